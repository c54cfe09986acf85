/*
 * Carries a header with a list of OrderLogisticsDetailVO lines in details, plus ids, remarks,
 * file-id strings and several Boolean flags. It is a Serializable bean whose every accessor stores
 * or returns the field unchanged.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.util.List;

public class OrderLogisticsVO implements Serializable {
    /**
     * A List<Long>: both the list and its elements may be null, and the list is stored without
     * copying.
     */
    private List<Long> clientAddrIdList;
    private String compareOrderNumber;
    /**
     * deldAmt is a String here, whereas OrderListVO keeps deldAmt as a double, so any arithmetic
     * needs a parse step and must handle a null or non-numeric string.
     */
    private String deldAmt;
    private String delyDate;
    /**
     * Held by reference, so setDetails and getDetails share the caller's list; Java serialization
     * of this object also writes every detail line.
     */
    private List<OrderLogisticsDetailVO> details;
    /**
     * fileInfoIds and wmsFileInfoIds are kept as single strings, not lists, and no format is
     * enforced here.
     */
    private String fileInfoIds;
    /**
     * id and prodWmsWHId are Long wrappers that stay null until set.
     */
    private Long id;
    private String orderNumber;
    private String ownBy;
    private Long prodWmsWHId;
    /**
     * The flags use the Boolean wrapper, so each can be true, false or null. Writing if
     * (vo.getRelatedWMS()) throws NullPointerException when the value is null, while
     * Boolean.TRUE.equals(...) treats null as false.
     */
    private Boolean relatedWMS;
    private String remark;
    private Boolean syncDeliveryFlag;
    private Boolean syncInvDetailIdFlag;
    private Boolean wmsConfirmStatus;
    private String wmsFileInfoIds;
    private String wmsRemark;

    public List<Long> getClientAddrIdList() {
        return this.clientAddrIdList;
    }

    public String getCompareOrderNumber() {
        return this.compareOrderNumber;
    }

    public String getDeldAmt() {
        return this.deldAmt;
    }

    public String getDelyDate() {
        return this.delyDate;
    }

    public List<OrderLogisticsDetailVO> getDetails() {
        return this.details;
    }

    public String getFileInfoIds() {
        return this.fileInfoIds;
    }

    public Long getId() {
        return this.id;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public String getOwnBy() {
        return this.ownBy;
    }

    public Long getProdWmsWHId() {
        return this.prodWmsWHId;
    }

    public Boolean getRelatedWMS() {
        return this.relatedWMS;
    }

    public String getRemark() {
        return this.remark;
    }

    public Boolean getSyncDeliveryFlag() {
        return this.syncDeliveryFlag;
    }

    public Boolean getSyncInvDetailIdFlag() {
        return this.syncInvDetailIdFlag;
    }

    public Boolean getWmsConfirmStatus() {
        return this.wmsConfirmStatus;
    }

    public String getWmsFileInfoIds() {
        return this.wmsFileInfoIds;
    }

    public String getWmsRemark() {
        return this.wmsRemark;
    }

    public void setClientAddrIdList(List<Long> clientAddrIdList) {
        this.clientAddrIdList = clientAddrIdList;
    }

    public void setCompareOrderNumber(String compareOrderNumber) {
        this.compareOrderNumber = compareOrderNumber;
    }

    public void setDeldAmt(String deldAmt) {
        this.deldAmt = deldAmt;
    }

    public void setDelyDate(String delyDate) {
        this.delyDate = delyDate;
    }

    public void setDetails(List<OrderLogisticsDetailVO> details) {
        this.details = details;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOwnBy(String ownBy) {
        this.ownBy = ownBy;
    }

    public void setProdWmsWHId(Long prodWmsWHId) {
        this.prodWmsWHId = prodWmsWHId;
    }

    public void setRelatedWMS(Boolean relatedWMS) {
        this.relatedWMS = relatedWMS;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSyncDeliveryFlag(Boolean syncDeliveryFlag) {
        this.syncDeliveryFlag = syncDeliveryFlag;
    }

    public void setSyncInvDetailIdFlag(Boolean syncInvDetailIdFlag) {
        this.syncInvDetailIdFlag = syncInvDetailIdFlag;
    }

    public void setWmsConfirmStatus(Boolean wmsConfirmStatus) {
        this.wmsConfirmStatus = wmsConfirmStatus;
    }

    public void setWmsFileInfoIds(String wmsFileInfoIds) {
        this.wmsFileInfoIds = wmsFileInfoIds;
    }

    public void setWmsRemark(String wmsRemark) {
        this.wmsRemark = wmsRemark;
    }
}
