package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

/**
 * Cloud print request for a client's page: who created the client, the page's url, the client
 * type and the client's name.
 */
public class CloudPrintClientVO extends BaseCloudPrintVO implements Serializable {

    private String createBy;
    private String printUrl;
    private String clientType;
    private String clientName;

    public CloudPrintClientVO(String createBy, String printUrl, String clientType, String clientName) {
        this.createBy = createBy;
        this.printUrl = printUrl;
        this.clientType = clientType;
        this.clientName = clientName;
    }
}
