/*
 * Filled through setters only; no value is checked, so an unset field stays null and strings such
 * as action are passed on exactly as given.
 */
package com.dorbelia.mobile.module.user.meal.vo;

import java.io.Serializable;

/**
 * A change to a pending subscription application, such as withdrawing it (action WITHDRAW).
 */
public class ApplicationUpdateVO implements Serializable {

    private String action;
    private Long applicationId;
    private String source;
    private String createBy;
    private String operator;

    public void setAction(String action) {
        this.action = action;
    }

    public void setApplicationId(Long applicationId) {
        this.applicationId = applicationId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
