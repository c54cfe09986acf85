/*
 * Stock line for a product in a WMS warehouse: product name, colour, spec, SKU, unit, quantity and
 * cartons, file infos, the warehouse name, and a select flag. The warehouse name and file infos
 * have only getters; all the other values can also be set.
 */
package com.zalvania.base.bean.wms;

import java.io.Serializable;
import java.math.BigDecimal;

public class WmsStockProductDetailVO implements Serializable {

    /**
     * False until set, and it travels with the rest of the data when the object is serialized.
     */
    private boolean select;
    /**
     * A single string, which nothing here parses.
     */
    private String xsFileInfos;
    private String wmsWarehouseName;
    private String prodName;
    private String unitName;
    private String prodSpecName;
    /**
     * Cartons and qty are BigDecimal and may be null, so callers must check before doing
     * arithmetic.
     */
    private BigDecimal cartons;
    private String productSku;
    private String prodColorName;
    private BigDecimal qty;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getXsFileInfos() {
        return xsFileInfos;
    }

    public String getWmsWarehouseName() {
        return wmsWarehouseName;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public BigDecimal getCartons() {
        return cartons;
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getProdColorName() {
        return prodColorName;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }
}
