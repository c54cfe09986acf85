/*
 * Carries one order record as a mutable Serializable bean: text fields such as the date and order
 * number, primitive long ids, a double totalAmt, a sum of the same ReportDetailVO type as each
 * detail row, and lists of ReportDetailVO rows, address strings and DeliveryFlowRelevanceVO
 * entries. Each setter stores its argument as given and each getter returns the stored value.
 * Nothing is validated, copied or derived here, so callers may fill and read the fields in any
 * order.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;
import java.util.List;

public class DeliveryFlowOrderVO implements Serializable {


    private String date;
    private String orderNumber;
    private String bizType;
    /**
     * Because the getter is isGift() and the setter is setGift(boolean), bean introspection sees a
     * property named gift, not isGift; it reads false until set.
     */
    private boolean isGift;
    private String clientName;
    /**
     * clientId is a primitive long, as are orderId and id below, so an unset id reads as 0, not
     * null.
     */
    private long clientId;
    private String backupTelephone;
    private double totalAmt;
    private ReportDetailVO sum;
    /**
     * The lists are kept by reference. A caller that changes a list after passing it to
     * setDetailVOs, setAddressVOs or setRelevanceVOs, or after reading it back, changes this
     * object's contents too. Each list is null until set.
     */
    private List<ReportDetailVO> detailVOs;
    private List<String> addressVOs;
    private List<DeliveryFlowRelevanceVO> relevanceVOs;
    private String telephone;
    private String branchName;
    private long orderId;
    private long id;

    public String getDate() {
        return date;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getBizType() {
        return bizType;
    }

    public boolean isGift() {
        return isGift;
    }

    public String getClientName() {
        return clientName;
    }

    public long getClientId() {
        return clientId;
    }

    public String getBackupTelephone() {
        return backupTelephone;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public ReportDetailVO getSum() {
        return sum;
    }

    public List<ReportDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public List<String> getAddressVOs() {
        return addressVOs;
    }

    public List<DeliveryFlowRelevanceVO> getRelevanceVOs() {
        return relevanceVOs;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getBranchName() {
        return branchName;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getId() {
        return id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public void setBackupTelephone(String backupTelephone) {
        this.backupTelephone = backupTelephone;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setSum(ReportDetailVO sum) {
        this.sum = sum;
    }

    public void setDetailVOs(List<ReportDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }

    public void setAddressVOs(List<String> addressVOs) {
        this.addressVOs = addressVOs;
    }

    public void setRelevanceVOs(List<DeliveryFlowRelevanceVO> relevanceVOs) {
        this.relevanceVOs = relevanceVOs;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setId(long id) {
        this.id = id;
    }
}
