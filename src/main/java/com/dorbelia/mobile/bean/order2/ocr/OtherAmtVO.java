package com.dorbelia.mobile.bean.order2.ocr;

import java.io.Serializable;

/**
 * The other amounts of an OCR order: who pays them (payBy).
 */
public class OtherAmtVO implements Serializable {
    private String payBy;

    public String getPayBy() {
        return payBy;
    }

    public void setPayBy(String payBy) {
        this.payBy = payBy;
    }
}
