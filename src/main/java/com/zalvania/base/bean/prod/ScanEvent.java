package com.zalvania.base.bean.prod;

import java.io.Serializable;

/**
 * A scan result handed on by ScanResultDispatcher to the open screen: where it came from, the
 * code read, whether a success tip is shown, and the scan type.
 */
public class ScanEvent implements Serializable {

    public String scanFrom;
    public String scanResult;
    public boolean isTipSuc;
    public int scanType;

    public ScanEvent(String scanFrom, String scanResult, boolean isTipSuc, int scanType) {
        this.scanFrom = scanFrom;
        this.scanResult = scanResult;
        this.isTipSuc = isTipSuc;
        this.scanType = scanType;
    }
}
