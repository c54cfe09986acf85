/*
 * Holds the details of one after-service order: contacts, company, branch, address, service type
 * and content, dates and times as raw strings, estimated and final amounts, and the assigned
 * staff. Apart from the two amount getters and addressIsOk, every accessor reads or writes one
 * field unchanged, and no method checks or converts formats. Being Serializable, an instance can
 * be put into an Intent or Bundle and passed between screens.
 */
package com.dorbelia.mobile.module.user.after.vo;

import android.text.TextUtils;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * desc   服务单详情响应体
 */
public class AfterServiceDetailVO implements Serializable {
    /**
     * This is a primitive, so an id that was never set reads as 0 rather than null. The Long ids
     * below can be null.
     */
    private long id;
    private String ownerName;
    private Long branchId;
    private String branchName;
    private String username;
    private String telephone;
    private String qqNumber;
    private String clientName;
    private String serviceTime;
    /**
     * Every new instance starts with "XS". setResource replaces it, and null is accepted.
     */
    private String resource = "XS";
    private String serviceType;
    /**
     * The structured address is kept apart from addressStr and addressId. addressIsOk inspects
     * only this field.
     */
    private ServiceAddressVO addressVO;
    private String addressStr;
    private Long addressId;
    private String remark;
    /**
     * This date and the date and time fields below are plain strings in whatever format the caller
     * supplies. Nothing in this class parses or validates them.
     */
    private String applyDate;
    private String doorDate;
    private String doorTime;
    private String resetDate; //重置日期
    /**
     * Both amounts may be stored as null. Their getters return BigDecimalUtils.orZero of the field
     * rather than the raw value.
     */
    private BigDecimal estimateAmt;
    private BigDecimal amt;
    private String assessStatus;  // 评价状态
    private String reason;
    private String payStatus;
    private String serviceContent;
    private String operatorEmpCode;
    private String operatorEmpName;
    private String employeeName;
    private String employeeCode;
    private String employeeUsername;  //服务接单人username
    private String operatorTelephone;
    private String operatorUsername;
    private String orderStatus;
    private String fileType;
    private String fileTypeOther;
    private String content;
    private String orderNum;
    private String estimateDate;
    private String estimateTime;
    private String oldSoftware;
    private String estimateDateStr;
    private String wishDateStr;
    private String payTime;

    /**
     * True only when a structured address exists and its city is neither null nor empty;
     * TextUtils.isEmpty covers both cases. A filled addressStr or addressId alone still gives
     * false.
     */
    public boolean addressIsOk() {
        return addressVO != null && !TextUtils.isEmpty(addressVO.getCity());
    }


    public Long getAddressId() {
        return addressId;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public ServiceAddressVO getAddressVO() {
        return addressVO;
    }

    public BigDecimal getAmt() {
        return BigDecimalUtils.orZero(amt);
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getAssessStatus() {
        return assessStatus;
    }

    /**
     * The accessors for branchId and branchName are spelled Brnach. AfterServicePostVO uses
     * getBranchId and setBranchId, so code copying between the two classes has to map these names
     * by hand.
     */
    public Long getBrnachId() {
        return branchId;
    }

    public String getBrnachName() {
        return branchName;
    }

    public String getClientName() {
        return clientName;
    }

    public String getContent() {
        return content;
    }

    public String getDoorDate() {
        return doorDate;
    }

    public String getDoorTime() {
        return doorTime;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeUsername() {
        return employeeUsername;
    }

    public BigDecimal getEstimateAmt() {
        return BigDecimalUtils.orZero(estimateAmt);
    }

    public String getEstimateDate() {
        return estimateDate;
    }

    public String getEstimateDateStr() {
        return estimateDateStr;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileTypeOther() {
        return fileTypeOther;
    }

    public long getId() {
        return id;
    }

    public String getOldSoftware() {
        return oldSoftware;
    }

    public String getOperatorEmpCode() {
        return operatorEmpCode;
    }

    public String getOperatorEmpName() {
        return operatorEmpName;
    }

    public String getOperatorTelephone() {
        return operatorTelephone;
    }

    public String getOperatorUsername() {
        return operatorUsername;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getResetDate() {
        return resetDate;
    }

    public String getResource() {
        return resource;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUsername() {
        return username;
    }

    public String getWishDateStr() {
        return wishDateStr;
    }

    /**
     * Setters store values exactly as given, with no trimming or null checks. Setting addressId
     * does not touch addressVO or addressStr.
     */
    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    /**
     * Replacing or clearing addressVO directly changes what addressIsOk reports.
     */
    public void setAddressVO(ServiceAddressVO addressVO) {
        this.addressVO = addressVO;
    }

    /**
     * Null is accepted here. What getAmt then returns is decided by BigDecimalUtils.orZero.
     */
    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setAssessStatus(String assessStatus) {
        this.assessStatus = assessStatus;
    }

    /**
     * Writes branchId despite the Brnach spelling in the method name.
     */
    public void setBrnachId(Long branchId) {
        this.branchId = branchId;
    }

    public void setBrnachName(String branchName) {
        this.branchName = branchName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDoorDate(String doorDate) {
        this.doorDate = doorDate;
    }

    public void setDoorTime(String doorTime) {
        this.doorTime = doorTime;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEmployeeUsername(String employeeUsername) {
        this.employeeUsername = employeeUsername;
    }

    public void setEstimateAmt(BigDecimal estimateAmt) {
        this.estimateAmt = estimateAmt;
    }

    public void setEstimateDate(String estimateDate) {
        this.estimateDate = estimateDate;
    }

    public void setEstimateDateStr(String estimateDateStr) {
        this.estimateDateStr = estimateDateStr;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileTypeOther(String fileTypeOther) {
        this.fileTypeOther = fileTypeOther;
    }

    /**
     * Takes a primitive long, so the id can never be reset to null.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setOldSoftware(String oldSoftware) {
        this.oldSoftware = oldSoftware;
    }

    public void setOperatorEmpCode(String operatorEmpCode) {
        this.operatorEmpCode = operatorEmpCode;
    }

    public void setOperatorEmpName(String operatorEmpName) {
        this.operatorEmpName = operatorEmpName;
    }

    public void setOperatorTelephone(String operatorTelephone) {
        this.operatorTelephone = operatorTelephone;
    }

    public void setOperatorUsername(String operatorUsername) {
        this.operatorUsername = operatorUsername;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResetDate(String resetDate) {
        this.resetDate = resetDate;
    }

    /**
     * Overwrites the "XS" default. Passing null makes getResource return null.
     */
    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The class defines no equals or hashCode, so two instances with identical fields still
     * compare as different objects.
     */
    public void setWishDateStr(String wishDateStr) {
        this.wishDateStr = wishDateStr;
    }
}
