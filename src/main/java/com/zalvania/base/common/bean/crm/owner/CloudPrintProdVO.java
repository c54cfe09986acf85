package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

/**
 * Cloud print request for a product's page: who created the product, the page's url and the product's
 * name.
 */
public class CloudPrintProdVO extends BaseCloudPrintVO implements Serializable {

    private String createBy;
    private String printUrl;
    private String prodName;

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }
}
