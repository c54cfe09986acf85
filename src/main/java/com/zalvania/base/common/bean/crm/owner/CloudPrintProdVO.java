package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class CloudPrintProdVO extends BaseCloudPrintVO implements Serializable {

    private String prodName;

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }
}
