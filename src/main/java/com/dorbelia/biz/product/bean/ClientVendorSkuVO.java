/*
 * Holds branch, client and product ids, a product name, a sequence number, sku fields and an
 * availability flag. Most boxed fields are read through ParseUtils unbox helpers, so getClientId,
 * getProdId, getSequence and getSkuExact give callers primitive long, int and boolean rather than
 * nullable wrappers. branchId is the exception and is returned as a Long.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;

/**
 * 客户供应商sku信息
 */
public class ClientVendorSkuVO implements Serializable {
    private Long branchId;
    private Long clientId;
    private Long prodId;
    private String prodName;
    private Integer sequence;
    private String sku;
    private Boolean skuExact;
    private String skuQueryField;
    private String skuType;

    /**
     * Defaults to true, unlike the other flags here, so a new instance counts as available until
     * setAvailable(false) is called.
     */
    private boolean available = true;//是否可用

    /**
     * Returned as the boxed Long and so can be null, unlike the client and product ids below.
     */
    public Long getBranchId() {
        return branchId;
    }

    public long getClientId() {
        return ParseUtils.unboxLong(clientId);
    }

    public long getProdId() {
        return ParseUtils.unboxLong(prodId);
    }

    public String getProdName() {
        return prodName;
    }

    public int getSequence() {
        return ParseUtils.unboxInt(sequence);
    }

    public String getSku() {
        return sku;
    }

    public boolean getSkuExact() {
        return ParseUtils.unboxBoolean(skuExact);
    }

    public String getSkuQueryField() {
        return skuQueryField;
    }

    public String getSkuType() {
        return skuType;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuExact(Boolean skuExact) {
        this.skuExact = skuExact;
    }

    public void setSkuQueryField(String skuQueryField) {
        this.skuQueryField = skuQueryField;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

}
