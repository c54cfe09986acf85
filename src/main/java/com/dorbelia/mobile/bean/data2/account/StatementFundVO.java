/*
 * Carries one statement fund row for an order: record, order and sales order ids, the product
 * name, contract and delivered amounts as text, and the paid, unpaid, overcharge, expense and
 * refund amounts as doubles, plus an unpaid sum. The accessors only store and return values. No
 * field is derived from another here, so keeping the figures consistent is left to whoever fills
 * them.
 */
package com.dorbelia.mobile.bean.data2.account;

import java.io.Serializable;

public class StatementFundVO implements Serializable {

    /**
     * Refund figures are split between actualRefundAmt and refundAmt, each set on its own; neither
     * is computed from the other.
     */
    private double actualRefundAmt; //预付退货实退金额
    /**
     * Contract and delivered amounts are Strings while the other amounts are doubles. They keep
     * whatever text the setter received and must be parsed before any arithmetic with the double
     * fields.
     */
    private String contractAmt; //合同金额
    private String deldAmt; //应收账款
    /**
     * Primitive ids and amounts default to 0 when never set; only the String fields can be null.
     */
    private long id;
    private long orderId;
    private double overchargeAmt; //超额收款
    private double paidAmt; //实收账款
    private double partnerExpensesAmt;
    private String productName; //产品
    private double refundAmt; //预付退货未退金额
    private String soId;
    private double unPaidAmt; //未收账款
    /**
     * Held in its own field rather than computed from unPaidAmt, so it holds whatever value was
     * last set.
     */
    private double unPaidAmtSum;


    public double getActualRefundAmt() {
        return actualRefundAmt;
    }

    public String getContractAmt() {
        return contractAmt;
    }

    public String getDeldAmt() {
        return deldAmt;
    }

    public long getId() {
        return id;
    }

    public long getOrderId() {
        return orderId;
    }

    public double getOverchargeAmt() {
        return overchargeAmt;
    }

    public double getPaidAmt() {
        return paidAmt;
    }

    public double getPartnerExpensesAmt() {
        return partnerExpensesAmt;
    }

    public String getProductName() {
        return productName;
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public String getSoId() {
        return soId;
    }

    public double getUnPaidAmt() {
        return unPaidAmt;
    }

    public double getUnPaidAmtSum() {
        return unPaidAmtSum;
    }

    public void setActualRefundAmt(double actualRefundAmt) {
        this.actualRefundAmt = actualRefundAmt;
    }

    public void setContractAmt(String contractAmt) {
        this.contractAmt = contractAmt;
    }

    public void setDeldAmt(String deldAmt) {
        this.deldAmt = deldAmt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOverchargeAmt(double overchargeAmt) {
        this.overchargeAmt = overchargeAmt;
    }

    public void setPaidAmt(double paidAmt) {
        this.paidAmt = paidAmt;
    }

    public void setPartnerExpensesAmt(double partnerExpensesAmt) {
        this.partnerExpensesAmt = partnerExpensesAmt;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public void setSoId(String soId) {
        this.soId = soId;
    }

    public void setUnPaidAmt(double unPaidAmt) {
        this.unPaidAmt = unPaidAmt;
    }

    public void setUnPaidAmtSum(double unPaidAmtSum) {
        this.unPaidAmtSum = unPaidAmtSum;
    }
}
