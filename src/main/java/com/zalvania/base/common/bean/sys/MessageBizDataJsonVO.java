/*
 * Read-only business data of a message: button type, click event, order operation and
 * userCodeId4XS, all strings with getters and no setters, so they are filled from outside this
 * class.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class MessageBizDataJsonVO implements Serializable {

    private String messageButtonType;
    private String messageClickEvent;
    private String orderOperation;
    private String userCodeId4XS;

    public String getMessageButtonType() {
        return messageButtonType;
    }

    public String getMessageClickEvent() {
        return messageClickEvent;
    }

    public String getOrderOperation() {
        return orderOperation;
    }

    public String getUserCodeId4XS() {
        return userCodeId4XS;
    }
}
