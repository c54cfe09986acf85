/*
 * Records the quantity of one product dimension held in one warehouse, along with ids for the
 * dimension, the prodDimStkId record and the warehouse. clone gives a field-by-field copy, and
 * getQty returns the quantity passed through BigDecimalUtils.stripTrailingZeros.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 描述： 商品尺寸规格仓库数量
 */

public class ProdDimWarehouseQtyVO implements Serializable, Cloneable {
    private Long id;
    private Long prodDimId;
    private Long prodDimStkId;
    private Long prodWHId;
    private BigDecimal qty;

    @Override
    public Object clone() {
        // Object.clone copies every field, and Long and BigDecimal are immutable, so the copy can
        // be changed without affecting the original. Because the class implements Cloneable, the
        // catch is not reached, so temp is not left null.
        ProdDimWarehouseQtyVO temp = null;
        try {
            temp = (ProdDimWarehouseQtyVO) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return temp;
    }
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProdDimId() {
        return prodDimId;
    }

    public void setProdDimId(Long prodDimId) {
        this.prodDimId = prodDimId;
    }

    public Long getProdDimStkId() {
        return prodDimStkId;
    }

    public void setProdDimStkId(Long prodDimStkId) {
        this.prodDimStkId = prodDimStkId;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public BigDecimal getQty() {
        return BigDecimalUtils.stripTrailingZeros(qty);
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }
}
