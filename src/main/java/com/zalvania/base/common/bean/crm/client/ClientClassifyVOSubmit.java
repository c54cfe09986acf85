package com.zalvania.base.common.bean.crm.client;

import java.io.Serializable;

public class ClientClassifyVOSubmit implements Serializable {

    private String clientClassify;

    public String getClientClassify() {
        return clientClassify;
    }
}
