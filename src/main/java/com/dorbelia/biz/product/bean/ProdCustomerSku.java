package com.dorbelia.biz.product.bean;

import java.io.Serializable;

/**
 * A customer's own code (SKU) for a product, as a branch's product info lists it.
 */
public class ProdCustomerSku implements Serializable {
    private String sku;

    public String getSku() {
        return sku;
    }
}
