/*
 * Built through setters alone; with no getters, its three fields leave the class only through
 * serialization.
 */
package com.dorbelia.mobile.module.user.after.vo;

import java.io.Serializable;

/**
 * The customer's rating of a finished after-sales order.
 */
public class AssessmentVO implements Serializable {

    private String orderNum;
    /**
     * assessStatus is a free string; nothing here limits its values.
     */
    private String assessStatus;
    private String content;

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setAssessStatus(String assessStatus) {
        this.assessStatus = assessStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
