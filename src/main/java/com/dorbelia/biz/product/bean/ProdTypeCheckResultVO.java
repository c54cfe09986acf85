package com.dorbelia.biz.product.bean;

import java.io.Serializable;

/**
 * Answer of the product type name check: whether a type of that name exists, and its id.
 */
public class ProdTypeCheckResultVO implements Serializable {
    private boolean exist;
    private Long prodTypeId;

    public boolean isExist() {
        return exist;
    }

    public Long getProdTypeId() {
        return prodTypeId;
    }
}
