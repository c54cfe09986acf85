/*
 * Pairs a client classification id with its name, both written through setters; OwnerPriceVO holds
 * a list of these in clientClassifyList.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class ClientClassifyMultiPriceVO implements Serializable {

    private Long clientClassifyId;
    private String clientClassifyName;

    public void setClientClassifyId(Long clientClassifyId) {
        this.clientClassifyId = clientClassifyId;
    }

    public void setClientClassifyName(String clientClassifyName) {
        this.clientClassifyName = clientClassifyName;
    }
}
