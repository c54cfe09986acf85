/*
 * Serializable mutable bean holding one payment against an account order: ids, order-pay number,
 * status and date as strings, amounts as doubles, and voucher data as both a list and a single
 * voucher. It has no logic, and each field is read and written only through its own getter and
 * setter, so callers fill it field by field and pass it on. Three fields start with a value:
 * payType is "APP", frontEnd is "app" and source is an empty string. Every other field starts at
 * null or 0.0 until set.
 */
package com.zalvania.pay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding, removing or retyping a field changes it.
 */
public class AccountOrderPayVO implements Serializable {
    /**
     * Boxed Long ids stay null until set, so callers must check for null before unboxing.
     */
    private Long id;
    private Long accountOrderId;  // 订单id Long
    private String orderPayNo;    // String
    private String payStatus;     // String
    private String payDate;       // String
    private String tradeType;     // String
    /**
     * Holds "APP" until setPayType replaces it, and the setter accepts null.
     */
    private String payType = "APP";       // String  默认"APP"
    /**
     * Amount fields are primitive doubles that default to 0.0, so an amount that was never set
     * reads the same as one set to zero.
     */
    private double totalAmt;      // double
    private double accountAmt;    // double
    /**
     * voucherList and voucher are stored independently and nothing here keeps them in step. The
     * setters keep the caller's reference, so later changes to that list show through
     * getVoucherList.
     */
    private List<VoucherVO> voucherList;
    private Long branchId;      // Long
    private double amt;            // double
    private String payWay;        // String
    private Long paymentId;        // Long
    private Long billingRecordId;  // Long
    private String remark;        // String
    private String currency;      // String
    private String frontEnd = "app";        // String   默认"app"
    /**
     * Starts as an empty string rather than null, so reading source without setting it gives "".
     */
    private String source= "";          // String
    /**
     * Holds a double like the other amounts and likewise defaults to 0.0.
     */
    private double vouchertAmt;    // double
    private Long   companyId;      // Long
    private VoucherVO voucher;

    public double getAccountAmt() {
        return accountAmt;
    }

    public Long getAccountOrderId() {
        return accountOrderId;
    }

    public double getAmt() {
        return amt;
    }

    public Long getBillingRecordId() {
        return billingRecordId;
    }

    public Long getBranchId() {
        return branchId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getFrontEnd() {
        return frontEnd;
    }

    public Long getId() {
        return id;
    }

    public String getOrderPayNo() {
        return orderPayNo;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayWay() {
        return payWay;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    public String getRemark() {
        return remark;
    }

    public String getSource() {
        return source;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public String getTradeType() {
        return tradeType;
    }

    public VoucherVO getVoucher() {
        return voucher;
    }

    public List<VoucherVO> getVoucherList() {
        return voucherList;
    }

    public double getVouchertAmt() {
        return vouchertAmt;
    }

    public void setAccountAmt(double accountAmt) {
        this.accountAmt = accountAmt;
    }

    public void setAccountOrderId(Long accountOrderId) {
        this.accountOrderId = accountOrderId;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public void setBillingRecordId(Long billingRecordId) {
        this.billingRecordId = billingRecordId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFrontEnd(String frontEnd) {
        this.frontEnd = frontEnd;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderPayNo(String orderPayNo) {
        this.orderPayNo = orderPayNo;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setVoucher(VoucherVO voucher) {
        this.voucher = voucher;
    }

    public void setVoucherList(List<VoucherVO> voucherList) {
        this.voucherList = voucherList;
    }

    public void setVouchertAmt(double vouchertAmt) {
        this.vouchertAmt = vouchertAmt;
    }
}
