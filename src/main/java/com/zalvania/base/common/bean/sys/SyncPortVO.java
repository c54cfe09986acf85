/*
 * Read-only result made of a flag and a tips message, with no setters here.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class SyncPortVO implements Serializable {

    private boolean flag;
    private String tips;

    public boolean isFlag() {
        return flag;
    }

    public String getTips() {
        return tips;
    }
}
