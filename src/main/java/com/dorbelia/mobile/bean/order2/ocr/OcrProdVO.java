package com.dorbelia.mobile.bean.order2.ocr;

import java.io.Serializable;

/**
 * Answer of an OCR order approval: a message when the request was already applied, or a tip to
 * show when tipFlag is set.
 */
public class OcrProdVO implements Serializable {
    private String appliedMessage;
    private boolean tipFlag;
    private String tipContent;

    public String getAppliedMessage() {
        return appliedMessage;
    }

    public boolean isTipFlag() {
        return tipFlag;
    }

    public String getTipContent() {
        return tipContent;
    }
}
