/*
 * Holds one order's statement data as a mutable Serializable bean: identifiers, client and branch
 * details, dates, status, money amounts, a list of StatementDetailVO rows, a single
 * StatementDetailVO total and a StatementFundVO total. Each field is written only through its
 * setter and read back unchanged through its getter. Nothing is computed, checked or kept
 * consistent between fields here; for instance, sum is not derived from detailVOs.
 */
package com.dorbelia.mobile.bean.data2.account;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that value, and instances serialized before the change will then fail
 * to deserialize.
 */
public class StatementOrderVO implements Serializable {

    private String backupTelephone;
    private String bizType;
    /**
     * The primitive long ids (branchId, clientId and id) read 0 when never set, so a 0 cannot be
     * told apart from an unset id.
     */
    private long branchId;
    private String branchName;
    private long clientId;
    private String clientName;
    private String date;
    private String deldDate;
    /**
     * The setter stores the caller's list reference and the getter hands back that same reference,
     * so later changes to the list through either side show in this object. The field stays null
     * until it is set.
     */
    private List<StatementDetailVO> detailVOs;
    private long id;
    private String orderId;
    private String orderNumber;
    private String orderStatus;
    /**
     * Amounts here are double, whereas StatementVO holds priorUnPaidAmt as a BigDecimal. Combining
     * them needs a conversion, and double arithmetic rounds in binary: for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double refundAmt;
    private String remark;
    /**
     * The total reuses the same StatementDetailVO type as each entry of detailVOs, so anything
     * typed to take a row also accepts the total.
     */
    private StatementDetailVO sum;
    private StatementFundVO sumFundVO;
    private String telephone;
    private double totalAmt;

    public String getBackupTelephone() {
        return backupTelephone;
    }

    public String getBizType() {
        return bizType;
    }

    public long getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public long getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getDate() {
        return date;
    }

    public String getDeldDate() {
        return deldDate;
    }

    public List<StatementDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public long getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public String getRemark() {
        return remark;
    }

    public StatementDetailVO getSum() {
        return sum;
    }

    public StatementFundVO getSumFundVO() {
        return sumFundVO;
    }

    public String getTelephone() {
        return telephone;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setBackupTelephone(String backupTelephone) {
        this.backupTelephone = backupTelephone;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeldDate(String deldDate) {
        this.deldDate = deldDate;
    }

    public void setDetailVOs(List<StatementDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSum(StatementDetailVO sum) {
        this.sum = sum;
    }

    public void setSumFundVO(StatementFundVO sumFundVO) {
        this.sumFundVO = sumFundVO;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }
}
