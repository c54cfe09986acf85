package com.dorbelia.mobile.module.common.vo;

import java.io.Serializable;

/**
 * Request to turn a PDF (by its address, with an optional flag of extra data) into images.
 */
public class PdfToImageVO implements Serializable {

    private String pdfUrl;
    private String flag;

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
