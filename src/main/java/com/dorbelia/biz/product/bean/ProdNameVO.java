/*
 * Serializable holder of a product name with its branch id, warehouse id and divide type. The
 * accessors store and return values unchanged, so null fields stay null.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;

public class ProdNameVO implements Serializable {
    private Long branchId;
    private Long prodWHId;
    private String prodDivideType;
    private String name;

    public Long getBranchId() {
        return branchId;
    }

    public String getName() {
        return name;
    }

    public String getProdDivideType() {
        return prodDivideType;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProdDivideType(String prodDivideType) {
        this.prodDivideType = prodDivideType;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }
}
