/*
 * Carries one client row of sales payment figures: id, client identity and phone, the contract
 * amount, and the paid, unpaid, advance, overcharge and expense amounts plus a ratio, all through
 * plain getters and setters with no calculation between them.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;

public class SalesArrearsDetailVO implements Serializable {

    /**
     * Fields are package-private, so classes in this package can read and write them directly
     * without going through the accessors.
     */
    double advanceAmt;  //已预付
    /**
     * Primitive fields default to 0 when never set, so an absent id or amount reads the same as an
     * explicit zero; only the two String fields can be null.
     */
    long clientId;
    String clientName;
    String clientPhone; //联系人电话
    double contractAmt;
    long id;
    double overchargeAmt;   //超额付款
    double paidAmt;         //已付款金额
    double partnerExpensesAmt;  //费用金额
    /**
     * Stored as given; nothing here derives it from the other amounts, so it agrees with them only
     * as far as the value passed to the setter does.
     */
    double ratio;
    double unPaidAmt;   //待付款金额

    public double getAdvanceAmt() {
        return advanceAmt;
    }

    public long getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public double getContractAmt() {
        return contractAmt;
    }

    public long getId() {
        return id;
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

    public double getRatio() {
        return ratio;
    }

    public double getUnPaidAmt() {
        return unPaidAmt;
    }

    public void setAdvanceAmt(double advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public void setContractAmt(double contractAmt) {
        this.contractAmt = contractAmt;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setUnPaidAmt(double unPaidAmt) {
        this.unPaidAmt = unPaidAmt;
    }

}
