/*
 * Remote print user entry; printAsstFlag is the only field with a setter, and the rest are filled
 * by deserialization or reflection.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class MZRemotePrintUserVO implements Serializable {

    private boolean printAsstFlag;
    private String username;
    private Long id;
    /**
     * Read-only flag, false when it was not filled.
     */
    private boolean loginMzHelper;

    public boolean isPrintAsstFlag() {
        return printAsstFlag;
    }

    public void setPrintAsstFlag(boolean printAsstFlag) {
        this.printAsstFlag = printAsstFlag;
    }

    public String getUsername() {
        return username;
    }

    public Long getId() {
        return id;
    }

    public boolean isLoginMzHelper() {
        return loginMzHelper;
    }
}
