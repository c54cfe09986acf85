/*
 * Collects the fields of an after-service order for sending. It has the same kinds of fields as
 * AfterServiceDetailVO, but lacks branchName, assessStatus, content, operatorTelephone and
 * payTime, and has no addressIsOk. Accessors read or write one field unchanged, except the two
 * amount getters, which go through BigDecimalUtils.orZero. Being Serializable, it can travel
 * between screens in an Intent or Bundle.
 */
package com.dorbelia.mobile.module.user.after.vo;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * desc   售后服务请求体
 */
public class AfterServicePostVO implements Serializable {
    /**
     * This is a primitive, so an unset id is 0. branchId and addressId are Long and may be null.
     */
    private long id;
    private Long branchId; //网点id
    private String clientName;  //公司名称
    private String orderNum; //售后服务单号
    private String username;
    private String telephone;
    private String serviceType;
    private Long addressId;
    /**
     * addressVO, addressId and addressStr are stored independently. Setting one never fills in the
     * others.
     */
    private ServiceAddressVO addressVO;
    private String remark;
    private String applyDate;  //申请时间
    private String resetDate;   //系统重置时间
    private String wishDateStr; // 客户希望
    /**
     * estimateDate, estimateTime and estimateDateStr are three unrelated fields. Nothing here
     * derives the string form from the other two.
     */
    private String estimateDate;
    private String estimateTime;
    private String estimateDateStr;
    private String doorDate;
    private String doorTime;
    private String serviceTime;
    /**
     * Both amounts are BigDecimal and may be stored as null.
     */
    private BigDecimal estimateAmt;
    private BigDecimal amt;
    private String oldSoftware;
    private String serviceContent;
    private String orderStatus;
    private String payStatus;
    private String fileType; // 文件类型
    private String fileTypeOther;
    private String operatorEmpCode; // 业务人员
    private String operatorEmpName;
    private String operatorUsername; // 业务人员
    private String employeeCode; // 客服
    private String employeeName;
    private String employeeUsername; // 客服 username
    private String resource = "XS"; //数据来源
    private String qqNumber;    //qq
    private String reason;
    private String addressStr;
    private String ownerName; //公司所有者


    public Long getAddressId() {
        return addressId;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public ServiceAddressVO getAddressVO() {
        return addressVO;
    }

    /**
     * Returns BigDecimalUtils.orZero(amt) rather than the raw field, the same treatment
     * getEstimateAmt gives estimateAmt.
     */
    public BigDecimal getAmt() {
        return BigDecimalUtils.orZero(amt);
    }

    public String getApplyDate() {
        return applyDate;
    }

    /**
     * Spelled Branch here, unlike the Brnach accessors of AfterServiceDetailVO, so copying code
     * must pair the two by hand.
     */
    public Long getBranchId() {
        return branchId;
    }

    public String getClientName() {
        return clientName;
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
     * Setters store values as given, without trimming, null checks or cross-field updates.
     */
    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public void setAddressVO(ServiceAddressVO addressVO) {
        this.addressVO = addressVO;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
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
     * Takes a primitive long, so the id cannot be set to null.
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
     * Replaces the "XS" that every new instance starts with. Null is accepted.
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

    public void setWishDateStr(String wishDateStr) {
        this.wishDateStr = wishDateStr;
    }
}
