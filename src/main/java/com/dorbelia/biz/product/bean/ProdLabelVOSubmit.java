package com.dorbelia.biz.product.bean;

import java.io.Serializable;

/**
 * A label of a product, as it is submitted with the product.
 */
public class ProdLabelVOSubmit implements Serializable {
    private Long id;
    private Long prodId;
    private String name;

    public ProdLabelVOSubmit() {
    }

    public ProdLabelVOSubmit(String name) {
        this.name = name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public String getName() {
        return name;
    }
}
