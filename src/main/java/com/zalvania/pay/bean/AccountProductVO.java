/*
 * Product bean extending BaseVO, with price, deposit, description, photo, selection, permission
 * and timing fields, mostly behind plain getters and setters. productSonList holds child products
 * of this same type, so products can nest into a tree. The static generate method is the only
 * logic: it builds a new instance from part of another one and may replace its buy time with a
 * local expiry value.
 */
package com.zalvania.pay.bean;

import com.zalvania.base.http.bean.BaseVO;

import java.util.List;

public class AccountProductVO extends BaseVO {

    private double deposit;
    private String description;
    private String productCode;
    private boolean selected;
    private String permission;
    private String productName;
    private String buyTime;
    private String productPhoto;
    private double priceAmt;
    private Long number;
    private int timeNum;
    private String companyType;

    /**
     * Copies only deposit, description, id, buyTime, productName, productPhoto and productCode.
     * All other fields, such as priceAmt, number, selected and productSonList, keep their
     * defaults. A null source still returns a new, empty instance, never null. For example,
     * localExpireTime 1700000000000 makes buyTime "1700000000000".
     */
    public static AccountProductVO generate(AccountProductVO accountProduct, long localExpireTime) {
        AccountProductVO result = new AccountProductVO();
        if (accountProduct != null) {
            result.setDeposit(accountProduct.getDeposit());
            result.setDescription(accountProduct.getDescription());
            // The id is read and written through the accessors inherited from BaseVO.
            result.setId(accountProduct.getId());
            result.setBuyTime(accountProduct.getBuyTime());
            result.setProductName(accountProduct.getProductName());
            result.setProductPhoto(accountProduct.getProductPhoto());
            result.setProductCode(accountProduct.getProductCode());
            // With zero or a negative value, the copied buyTime is kept. The check sits inside the
            // null test, so a null source leaves buyTime null even when the time is positive.
            if (localExpireTime > 0) {
                result.setBuyTime(String.valueOf(localExpireTime));
            }
        }
        return result;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getCompanyType() {
        return companyType;
    }

    public double getDeposit() {
        return deposit;
    }

    public String getDescription() {
        return description;
    }

    public double getMouthAmt() {
        return mouthAmt;
    }

    public Long getNumber() {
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

    public List<AccountProductVO> getProductSonList() {
        return productSonList;
    }

    public int getTimeNum() {
        return timeNum;
    }

    public boolean isFirstPay() {
        return firstPay;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirstPay(boolean firstPay) {
        this.firstPay = firstPay;
    }

    public void setMouthAmt(double mouthAmt) {
        this.mouthAmt = mouthAmt;
    }

    public void setNumber(Long number) {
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

    public void setProductSonList(List<AccountProductVO> productSonList) {
        this.productSonList = productSonList;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTimeNum(int timeNum) {
        this.timeNum = timeNum;
    }

    /**
     * These fields are declared after the methods, which Java allows. They default to 0.0, false
     * and null until their setters run.
     */
    private double mouthAmt;
    private boolean firstPay;
    /**
     * Child products of this same type. The setter keeps the caller's list reference, and generate
     * does not copy it.
     */
    private List<AccountProductVO> productSonList;

    public AccountProductVO() {
    }

}
