package com.dorbelia.mobile.module.user.online.vo;

import java.io.Serializable;

/**
 * Query of the qualification types required for a merchant category (mcc).
 */
public class QualificationTypeQueryVO implements Serializable {

    private String mcc;

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }
}
