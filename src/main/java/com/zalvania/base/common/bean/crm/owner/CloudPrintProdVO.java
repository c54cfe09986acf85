package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class CloudPrintProdVO extends BaseCloudPrintVO implements Serializable {
    private String printUrl;

    private String createBy;


    private String prodName;

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }
}
