/*
 * Serializable holder of an owner name and a sales name, exposed through getters only.
 */
package com.dorbelia.biz_login.bean;

import java.io.Serializable;

public class OwnerOrSalesVO implements Serializable {
    private String ownerName;
    private String salesName;

    public String getOwnerName() {
        return ownerName;
    }

    public String getSalesName() {
        return salesName;
    }
}
