/*
 * Carries one order record with its rows as a mutable Serializable bean: text fields, a branch id,
 * a Long id, a list of RefundFlowDetailVO rows and a sum of the same RefundFlowDetailVO type. Each
 * setter stores its argument and each getter returns it, with no validation, copying or computed
 * totals. So sum and refundAmt hold only what callers set and are not recomputed from detailVOs.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;
import java.util.List;

public class RefundFlowOrderVO implements Serializable {


    /**
     * isGift and id have no access modifier, so code in this package can set them without the
     * setters; through the bean accessors, isGift maps to a property named gift.
     */
    boolean isGift;//是否赠品
    private String orderNumber;
    private String date;
    private List<RefundFlowDetailVO> detailVOs;
    private String bizType;
    private String clientName;
    /**
     * clientId and orderId are Strings here, whereas DeliveryFlowOrderVO keeps them as long, so
     * values passed between the two types need converting.
     */
    private String clientId;
    private String backupTelephone;
    private long branchId;
    private String branchName;
    /**
     * totalAmt is a String while refundAmt is a double that reads 0.0 until set; the two are kept
     * apart and never compared here.
     */
    private String totalAmt;
    private RefundFlowDetailVO sum;
    private String orderId;
    private String telephone;
    private double refundAmt;
    Long id;


    public boolean isGift() {
        return isGift;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getDate() {
        return date;
    }

    public List<RefundFlowDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public String getBizType() {
        return bizType;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getBackupTelephone() {
        return backupTelephone;
    }

    public long getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public RefundFlowDetailVO getSum() {
        return sum;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTelephone() {
        return telephone;
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public Long getId() {
        return id;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDetailVOs(List<RefundFlowDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setBackupTelephone(String backupTelephone) {
        this.backupTelephone = backupTelephone;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setSum(RefundFlowDetailVO sum) {
        this.sum = sum;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
