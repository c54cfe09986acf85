/*
 * A serializable holder that pairs a print URL, its post parameter and size strings with the list
 * of target printer ids. Every accessor stores or returns the value as given, with no checks or
 * defaults.
 */
package com.zalvania.base.common.bean.print;

import java.io.Serializable;
import java.util.List;

/**
 * 三方云打印vo
 */
public class ThirdCloudPrintVO implements Serializable {
    private String postParam;
    private String printSize;
    private String printUrl;
    private List<Long> thirdPrinterIds;

    public String getPostParam() {
        return postParam;
    }

    public String getPrintSize() {
        return printSize;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public List<Long> getThirdPrinterIds() {
        return thirdPrinterIds;
    }

    public void setPostParam(String postParam) {
        this.postParam = postParam;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    /**
     * The list reference is kept as passed, so later changes to the caller's list show through
     * getThirdPrinterIds.
     */
    public void setThirdPrinterIds(List<Long> thirdPrinterIds) {
        this.thirdPrinterIds = thirdPrinterIds;
    }
}
