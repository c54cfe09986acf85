/*
 * Holds one sync option row: a key, its display content, and whether the row is checked.
 */
package com.zalvania.base.common.bean.me;

import java.io.Serializable;

public class BranchSyncInfoVO implements Serializable {

    /**
     * Primitive, so a new row starts unchecked.
     */
    private boolean check;
    private String content;
    private String key;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getContent() {
        return content;
    }

    public String getKey() {
        return key;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
