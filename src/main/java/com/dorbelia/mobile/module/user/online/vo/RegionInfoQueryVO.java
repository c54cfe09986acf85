package com.dorbelia.mobile.module.user.online.vo;

import java.io.Serializable;

/**
 * Query of the regions under a parent region code.
 */
public class RegionInfoQueryVO implements Serializable {

    private String parentCode;

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
