package com.zalvania.base.common.bean.crm.client;

import java.io.Serializable;

/**
 * One client class as /crm/client/classify/save takes it: id (none for a new one), name and the
 * client type it belongs to.
 */
public class ClientClassifyVOSubmit implements Serializable {

    private Long id;
    private String clientClassify;
    private String clientType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClientClassify() {
        return clientClassify;
    }

    public void setClientClassify(String clientClassify) {
        this.clientClassify = clientClassify;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
