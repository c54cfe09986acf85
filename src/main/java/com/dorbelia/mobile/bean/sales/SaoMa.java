package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

/**
 * One scan result for a sales screen: where the scan was started (from), the scanned text, whether a success tip shows, and the scan type.
 */
public class SaoMa implements Serializable {
    private String from;
    private String result;
    private boolean resultTip;
    private int scanType;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isResultTip() {
        return resultTip;
    }

    public void setResultTip(boolean resultTip) {
        this.resultTip = resultTip;
    }

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }
}
