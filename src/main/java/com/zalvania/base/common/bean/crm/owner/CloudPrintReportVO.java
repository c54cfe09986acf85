/*
 * Cloud print request for a report, adding a name, a url and a post parameter string to the
 * inherited print user list; it has setters only.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class CloudPrintReportVO extends BaseCloudPrintVO implements Serializable {

    private String reportName;
    private String printUrl;
    private String postParam;

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    public void setPostParam(String postParam) {
        this.postParam = postParam;
    }
}
