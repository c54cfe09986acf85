package com.dorbelia.mzcommon.cache;

import com.zalvania.base.http.bean.PageParams;

import java.io.Serializable;

/**
 * Common filters of the client queries: the client type and whether only available clients are asked for.
 */
public class CommonClientInfoQueryVOSubmit extends PageParams implements Serializable {

    protected String clientType;

    protected Boolean available;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
