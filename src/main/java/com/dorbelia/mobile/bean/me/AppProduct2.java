/*
 * Product bean with code, name, photo, description, prices, number, permission and status, plus
 * audit fields and a selected flag. Every member is a plain getter or setter, so values are stored
 * and returned exactly as set.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

public class AppProduct2 implements Serializable {
    private String companyType;

    private String createBy;

    private String createDate;

    /**
     * deposit, mouthAmt and priceAmt are doubles, unlike the BigDecimal price in
     * AccountProductsModel. Sums of them can pick up binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double deposit;

    private String description;

    /**
     * Primitive long id that is 0 when unset, so 0 cannot be told apart from a missing id.
     */
    private long id;

    private String lastUpdateBy;

    private String lastUpdateDate;

    private double mouthAmt;

    /**
     * Primitive int, so it reads 0 until set, and nothing here stops a negative value.
     */
    private int number;

    /**
     * Kept as a free string, as status is; no code here checks it against known values.
     */
    private String permission;

    private double priceAmt;

    private String productCode;

    private String productName;

    private String productPhoto;

    private String status;

    /**
     * Defaults to false and does not depend on any other field. isSelected returns exactly the
     * stored value, with no gray rule like the one in CompanyIndustryBean.
     */
    private boolean selected;

    public String getCompanyType() {
        return companyType;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public double getDeposit() {
        return deposit;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public double getMouthAmt() {
        return mouthAmt;
    }

    public int getNumber() {
        return number;
    }

    public String getPermission() {
        return permission;
    }

    public double getPriceAmt() {
        return priceAmt;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPhoto() {
        return productPhoto;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setMouthAmt(double mouthAmt) {
        this.mouthAmt = mouthAmt;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setPriceAmt(double priceAmt) {
        this.priceAmt = priceAmt;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPhoto(String productPhoto) {
        this.productPhoto = productPhoto;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
