/*
 * Result of a cash-flow check: a status flag and a message, both read-only because the class has
 * no setters.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class CashFlowCheckHttpResult implements Serializable {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
