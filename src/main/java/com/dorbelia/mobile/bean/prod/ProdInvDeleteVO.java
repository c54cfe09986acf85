package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

/**
 * Body of /prod/inventory/canBeDeleted/check and /prod/inventory/delete: the stock row, its
 * product-warehouse link and, for the delete, whether every row of that product goes.
 */
public class ProdInvDeleteVO implements Serializable {
    private Long id;
    private Long prodWHId;
    private Boolean overallType;

    public void setId(Long id) {
        this.id = id;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public void setOverallType(Boolean overallType) {
        this.overallType = overallType;
    }
}
