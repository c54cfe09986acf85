/*
 * Result of a check holding two flags, one for sku and one for barcode; both default to false
 * until set.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;

public class ProdAttrExistCheckRes implements Serializable {
    private boolean skuFlag;

    private boolean barcodeFlag;

    public boolean isBarcodeFlag() {
        return barcodeFlag;
    }

    public boolean isSkuFlag() {
        return skuFlag;
    }

    public void setBarcodeFlag(boolean barcodeFlag) {
        this.barcodeFlag = barcodeFlag;
    }

    public void setSkuFlag(boolean skuFlag) {
        this.skuFlag = skuFlag;
    }
}
