package com.dorbelia.mzcommon.cache;

import com.zalvania.base.http.bean.PageParams;

/**
 * Common filters of the client queries: the client type and whether only available clients are asked for,
 * on the paging of every list query.
 */
public class CommonClientInfoQueryVOSubmit extends PageParams {

    protected String clientType;

    protected Boolean available;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
