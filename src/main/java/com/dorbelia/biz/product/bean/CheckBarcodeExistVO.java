/*
 * Plain serializable holder for a barcode, a product id and a sku, with one getter and setter
 * each; prodId is a boxed Long, so it can stay null.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;

public class CheckBarcodeExistVO implements Serializable {

    private String barcode;

    private Long prodId;

    private String sku;

    public String getBarcode() {
        return barcode;
    }

    public Long getProdId() {
        return prodId;
    }

    public String getSku() {
        return sku;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
