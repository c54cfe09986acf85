/*
 * A plain holder, nested in each cloud printer record, for that printer's paper settings. It has
 * no logic and only passes the values through.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

/**
 * The paper settings of a cloud printer (only some brands have them): model, paper size key and the custom width and length.
 */
public class PrintCfgJsonVO implements Serializable {
    /**
     * Boxed, so it stays null when no id is sent.
     */
    private Long id;
    private String printerModel;
    private String paperSize;
    /**
     * Width and length are kept as strings rather than numbers, so any parsing or unit handling
     * falls to the code that reads them.
     */
    private String dmPaperWidth;
    private String dmPaperLength;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPrinterModel() {
        return printerModel;
    }

    public void setPrinterModel(String printerModel) {
        this.printerModel = printerModel;
    }

    public String getPaperSize() {
        return paperSize;
    }

    public void setPaperSize(String paperSize) {
        this.paperSize = paperSize;
    }

    public String getDmPaperWidth() {
        return dmPaperWidth;
    }

    public void setDmPaperWidth(String dmPaperWidth) {
        this.dmPaperWidth = dmPaperWidth;
    }

    public String getDmPaperLength() {
        return dmPaperLength;
    }

    public void setDmPaperLength(String dmPaperLength) {
        this.dmPaperLength = dmPaperLength;
    }
}
