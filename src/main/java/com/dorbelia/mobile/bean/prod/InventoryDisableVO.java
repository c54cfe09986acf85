package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

/**
 * One closed (disabled) stock row of a product in the close history: the product, spec and colour and the quantity text shown.
 */
public class InventoryDisableVO implements Serializable {
    private Long id;
    private String prodName;
    private String specName;
    private String colorName;
    private String showQty;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getShowQty() {
        return showQty;
    }

    public void setShowQty(String showQty) {
        this.showQty = showQty;
    }
}
