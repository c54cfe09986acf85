package com.dorbelia.mobile.module.user.online.vo;

import java.io.Serializable;

/**
 * Query of the certificate types allowed for a business type.
 */
public class CertTypeQueryVO implements Serializable {

    private String businessTypeCode;

    public void setBusinessTypeCode(String businessTypeCode) {
        this.businessTypeCode = businessTypeCode;
    }
}
