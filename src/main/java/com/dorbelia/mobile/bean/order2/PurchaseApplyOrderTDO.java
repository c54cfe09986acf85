/*
 * Holds a whole purchase-apply order, with its lines in a details list of
 * PurchaseApplyOrderDetailTDO. The header carries dates, branch and warehouse ids, statuses, order
 * number and type, and cost and expense fields. It also holds file ids, client address ids,
 * several Boolean flags, owner configuration and print settings, and a version. Every setter
 * stores its argument unchanged except setOwnerCfg, which clears the client SKU flag on the owner
 * item before keeping the config. Getters return fields as stored, so unset fields read as null.
 * Lists and nested objects are held by reference, so the caller and this object share them.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.BaseVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PurchaseApplyOrderTDO extends BaseVO
        implements Serializable, Cloneable {

    private String applyDate;
    /**
     * boxingFlag, matrixProductFlag, measFlag, scanFlag and traditionalProductFlag are Boolean
     * wrappers that stay null until set, so unboxing them without a check throws
     * NullPointerException.
     */
    private Boolean boxingFlag;
    private Long branchId;
    private String branchOwnBy;
    /**
     * Held by reference as given; duplicate or null ids are not filtered.
     */
    private List<Long> clientAddrIdList;
    private String compareOrderNumber;
    /**
     * cost is a BigDecimal while orderCost and expense are Strings. The class keeps all three
     * separately and derives none from another or from costAmtList.
     */
    private BigDecimal cost;
    private List<PaymentProxyVO> costAmtList;
    private String deliveryStatus;
    private Long deliveryWHId;
    /**
     * Each line keeps its own deliveryWHId, receiveWHId and salesOrderId. Setting the header
     * values does not push them into the lines, and the lines do not update the header.
     */
    private List<PurchaseApplyOrderDetailTDO> details;
    private String expense;
    /**
     * Kept as one String, unlike the list-typed clientAddrIdList; nothing here splits it.
     */
    private String fileInfoIds;
    private String headOwnBy;
    private Boolean matrixProductFlag;
    private Boolean measFlag;
    private String orderApplyStatus;
    private String orderCost;
    private String orderNumber;
    private String orderType;
    /**
     * Within this class the field is written only by setOwnerCfg, which is where the client SKU
     * flag gets cleared.
     */
    private OwnerVO ownerCfg;
    private PageDisplayFlagJsonVO pageDisplayFlagJson;
    private String planReceiveDate;
    /**
     * The print settings are held apart from ownerCfg; setting one does not touch the other.
     */
    private OwnerPrintVO print;
    private String receiveStatus;
    private Long receiveWHId;
    private String remark;
    private Long salesOrderId;
    private Boolean scanFlag;
    private Boolean traditionalProductFlag;
    private Long version;

    public String getApplyDate() {
        return applyDate;
    }

    public Boolean getBoxingFlag() {
        return boxingFlag;
    }

    public Long getBranchId() {
        return branchId;
    }

    public String getBranchOwnBy() {
        return branchOwnBy;
    }

    public List<Long> getClientAddrIdList() {
        return clientAddrIdList;
    }

    public String getCompareOrderNumber() {
        return compareOrderNumber;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public List<PaymentProxyVO> getCostAmtList() {
        return this.costAmtList;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public Long getDeliveryWHId() {
        return deliveryWHId;
    }

    public List<PurchaseApplyOrderDetailTDO> getDetails() {
        return details;
    }

    public String getExpense() {
        return expense;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public String getHeadOwnBy() {
        return headOwnBy;
    }

    public Boolean getMatrixProductFlag() {
        return matrixProductFlag;
    }

    public Boolean getMeasFlag() {
        return measFlag;
    }

    public String getOrderApplyStatus() {
        return orderApplyStatus;
    }

    public String getOrderCost() {
        return this.orderCost;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public OwnerVO getOwnerCfg() {
        return ownerCfg;
    }

    public PageDisplayFlagJsonVO getPageDisplayFlagJson() {
        return this.pageDisplayFlagJson;
    }

    public String getPlanReceiveDate() {
        return planReceiveDate;
    }

    public OwnerPrintVO getPrint() {
        return this.print;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public Long getReceiveWHId() {
        return receiveWHId;
    }

    public String getRemark() {
        return remark;
    }

    public Long getSalesOrderId() {
        return salesOrderId;
    }

    public Boolean getScanFlag() {
        return scanFlag;
    }

    public Boolean getTraditionalProductFlag() {
        return this.traditionalProductFlag;
    }

    public Long getVersion() {
        return version;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setBoxingFlag(Boolean boxingFlag) {
        this.boxingFlag = boxingFlag;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setBranchOwnBy(String branchOwnBy) {
        this.branchOwnBy = branchOwnBy;
    }

    public void setClientAddrIdList(List<Long> clientAddrIdList) {
        this.clientAddrIdList = clientAddrIdList;
    }

    public void setCompareOrderNumber(String compareOrderNumber) {
        this.compareOrderNumber = compareOrderNumber;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public void setCostAmtList(List<PaymentProxyVO> costAmtList) {
        this.costAmtList = costAmtList;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setDeliveryWHId(Long deliveryWHId) {
        this.deliveryWHId = deliveryWHId;
    }

    public void setDetails(List<PurchaseApplyOrderDetailTDO> details) {
        this.details = details;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public void setHeadOwnBy(String headOwnBy) {
        this.headOwnBy = headOwnBy;
    }

    public void setMatrixProductFlag(Boolean matrixProductFlag) {
        this.matrixProductFlag = matrixProductFlag;
    }

    public void setMeasFlag(Boolean measFlag) {
        this.measFlag = measFlag;
    }

    public void setOrderApplyStatus(String orderApplyStatus) {
        this.orderApplyStatus = orderApplyStatus;
    }

    public void setOrderCost(String orderCost) {
        this.orderCost = orderCost;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * The flag is cleared on the caller's own OwnerVO before that same reference is stored, so the
     * caller's object changes too and getOwnerCfg returns it with the flag null. A null config
     * skips the clearing and is stored as null. A non-null one must yield a non-null item from
     * getOwnerItemVO, because that result is used directly.
     */
    public void setOwnerCfg(OwnerVO ownerCfg) {
        if (ownerCfg != null) {
            ownerCfg.getOwnerItemVO().setClientSkuFlag(null);
        }
        this.ownerCfg = ownerCfg;
    }

    public void setPageDisplayFlagJson(PageDisplayFlagJsonVO pageDisplayFlagJson) {
        this.pageDisplayFlagJson = pageDisplayFlagJson;
    }

    public void setPlanReceiveDate(String planReceiveDate) {
        this.planReceiveDate = planReceiveDate;
    }

    public void setPrint(OwnerPrintVO print) {
        this.print = print;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setReceiveWHId(Long receiveWHId) {
        this.receiveWHId = receiveWHId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Sets only the header value; each line's salesOrderId in details stays as it was.
     */
    public void setSalesOrderId(Long salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public void setScanFlag(Boolean scanFlag) {
        this.scanFlag = scanFlag;
    }

    public void setTraditionalProductFlag(Boolean traditionalProductFlag) {
        this.traditionalProductFlag = traditionalProductFlag;
    }

    /**
     * Stored as given; nothing here increments or compares it, and each details line carries a
     * version of its own.
     */
    public void setVersion(Long version) {
        this.version = version;
    }
}
