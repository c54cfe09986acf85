package com.dorbelia.mobile.module.user.online.vo;

import java.io.Serializable;

/**
 * Query of the business categories under a parent category code.
 */
public class BusinessCategoryQueryVO implements Serializable {

    private String parentCode;

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
