/*
 * A serializable, mutable bean that carries one bill detail record: tenant, shipper and warehouse
 * identity, charge dates, many amount fields, status codes with their display names, and the list
 * of order settlement details. Setters store exactly what they are given, including null. Some
 * getters do not return the field as stored: some amount and code fields pass through
 * ParseUtils.unboxDouble or ParseUtils.unboxInt, some strings pass through
 * StringUtils.defaultIfEmpty, and getOldBillingFlag maps null to false. Every other getter returns
 * its field directly and may return null. Callers need to know which group a getter is in before
 * relying on a non-null result.
 */
package com.dorbelia.mobile.wms.bean;

import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Only the default constructor exists, so an instance starts with every field null, except
 * payCheck, which starts as false. Serializing an instance also serializes the contents of
 * orderResultVOList, so that step succeeds only if those elements are themselves serializable.
 */
public class WMSBillDetailVO implements Serializable {
    //id
    private Long id;
    //商家租户id
    private Long tenantId;
    //商家云代码
    private String tenantCloudCode;
    //商家db用户名
    private String tenantUsername;
    //商家公司名称
    private String tenantCompanyName;
    //老板姓名
     private String shipperBossName;
    //货主租户id
    private Long shipperId;
    //货主云代码
    private String shipperCloudCode;
    //货主公司名称
    private String shipperCompanyName;
    //订阅条目id
    private Long subscribeId;
    //账单id
    private Long billingId;
    //账单code
    private String billingCode;
    //仓库id
    private Integer warehouseId;

    //仓库code
    private String warehouseCode;
    //仓库名称
    private String warehouseName;
    //开始计费日期
    private String beginChargeDate;
    //结束计费日期
    private String endChargeDate;
    //金额类型
    private Integer amtType;
    /**
     * Display name kept beside amtType. Nothing in this class derives one from the other, so
     * calling setAmtType leaves this name unchanged, and callers must set both to keep them
     * consistent.
     */
    private String amtTypeName;
    //租金金额
    private Double rentalAmt;
    //租金模式
    private Integer rentalType;
    //总入库单量
    private Double totalInVolume;
	//总出库单量
	private Double totalOutVolume;
    //超量费用
    private Double overAmt;
    //结算金额
    private Double operateAmt;
    //优惠金额
    private Double cheapAmt;
    //账单金额
    private Double billingAmt;
    //支付金额
    private Double payAmt;
    //账单生成日期
    private String billCreateDate;
    //审核日期
    private String approvalDate;
    //审核人
    private String approver;
    //账单状态
    private Integer billingStatus;
    /**
     * Display name for billingStatus, set separately; a status change does not update it.
     */
    private String billingStatusName;
    //支付状态
    private Integer payStatus;
    /**
     * Display name for payStatus, set separately; a status change does not update it.
     */
    private String payStatusName;
    //账单生成模式
    private Integer billingFlag;
    //账单备注
    private String billingRemark;
    //金额变更标记
    private Integer changedFlag;
    //订单结算明细
    private List<WMSBillOrderDetailVO> orderResultVOList;
    /**
     * A primitive, so it cannot be null, unlike the other flags; its getter uses the boolean "is"
     * form.
     */
    private boolean payCheck;
    //货主拥有者id
    private Long shipperOwnerId;
    //销账金额
    private Double writeOffAmt;
    //是否老数据，null按false处理
    private Boolean oldBillingFlag;
    //账户余额
    private Double balanceAmt;
    //收款人
    private String paymentReceiver;
    //账单金额修改日期
    private String billingAmtUpdateDate;
    //商家所得
    private Double tenantIncome;
    //渠道金额
    private Double channelAmt;
    //平台最终收益
    private Double profitAmt;
    //原始金额
    private Double originalAmt;
    //平台分佣金额
    private Double profitReceiveAmt;
    //分佣模式
    private Integer sharingMode;
    //计费日期
    private String chargeDate;
    //最后修改日期
    private String lastUpdateDate;

    /**
     * Returns ParseUtils.unboxInt(amtType), not the raw field, so what a null field reads as is
     * decided by that helper. getBillingFlag works the same way. By contrast, getBillingStatus,
     * getPayStatus, getRentalType, getSharingMode, getChangedFlag and getWarehouseId return their
     * fields raw.
     */
    public Integer getAmtType() {
        return ParseUtils.unboxInt(amtType);
    }

    public String getAmtTypeName() {
        return amtTypeName;
    }

    /**
     * Passes the stored date through StringUtils.defaultIfEmpty, as getChargeDate, getBillingCode,
     * getTenantCompanyName and getWarehouseName also do. The other date getters, such as
     * getBeginChargeDate, getEndChargeDate and getBillCreateDate, return their fields raw, and
     * callers must handle null themselves.
     */
    public String getApprovalDate() {
        return StringUtils.defaultIfEmpty(approvalDate);
    }

    public String getApprover() {
        return approver;
    }

    /**
     * Balance, billing, cheap, original, pay and write-off amounts are read through
     * ParseUtils.unboxDouble. Operate, over, rental, channel, profit, profit-receive and
     * tenant-income amounts, and both volume totals, are returned raw and can be null. Code that
     * adds amounts from both groups must check the raw ones first.
     */
    public Double getBalanceAmt() {
        return ParseUtils.unboxDouble(balanceAmt);
    }

    public String getBeginChargeDate() {
        return beginChargeDate;
    }

    public String getBillCreateDate() {
        return billCreateDate;
    }

    public Double getBillingAmt() {
        return ParseUtils.unboxDouble(billingAmt);
    }

    public String getBillingAmtUpdateDate() {
        return billingAmtUpdateDate;
    }

    public String getBillingCode() {
        return StringUtils.defaultIfEmpty(billingCode);
    }

    public Integer getBillingFlag() {
        return ParseUtils.unboxInt(billingFlag);
    }

    public Long getBillingId() {
        return billingId;
    }

    public String getBillingRemark() {
        return billingRemark;
    }

    /**
     * Returned raw, so it is null if never set or if set to null. Comparing it by unboxing can
     * throw NullPointerException, unlike getAmtType, which goes through a helper.
     */
    public Integer getBillingStatus() {
        return billingStatus;
    }

    public String getBillingStatusName() {
        return billingStatusName;
    }

    public Integer getChangedFlag() {
        return changedFlag;
    }

    public Double getChannelAmt() {
        return channelAmt;
    }

    public String getChargeDate() {
        return StringUtils.defaultIfEmpty(chargeDate);
    }

    public Double getCheapAmt() {
        return ParseUtils.unboxDouble(cheapAmt);
    }

    public String getEndChargeDate() {
        return endChargeDate;
    }

    public Long getId() {
        return id;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    /**
     * The only getter here whose null handling is spelled out in this class. A null field reads as
     * false, so the result is never null. For example, setOldBillingFlag(null) followed by this
     * call gives false, and setOldBillingFlag(true) gives true. The field itself still holds null.
     */
    public Boolean getOldBillingFlag() {
        return null != oldBillingFlag ? oldBillingFlag : false;
    }

    public Double getOperateAmt() {
        return operateAmt;
    }

    /**
     * Returns the stored list reference itself, or null if none was set. Adding to or removing
     * from the returned list changes this bean's contents.
     */
    public List<WMSBillOrderDetailVO> getOrderResultVOList() {
        return orderResultVOList;
    }

    public Double getOriginalAmt() {
        return ParseUtils.unboxDouble(originalAmt);
    }

    public Double getOverAmt() {
        return overAmt;
    }

    public Double getPayAmt() {
        return ParseUtils.unboxDouble(payAmt);
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public String getPayStatusName() {
        return payStatusName;
    }

    public String getPaymentReceiver() {
        return paymentReceiver;
    }

    public Double getProfitAmt() {
        return profitAmt;
    }

    public Double getProfitReceiveAmt() {
        return profitReceiveAmt;
    }

    public Double getRentalAmt() {
        return rentalAmt;
    }

    public Integer getRentalType() {
        return rentalType;
    }

    public Integer getSharingMode() {
        return sharingMode;
    }

    public String getShipperBossName() {
        return shipperBossName;
    }

    public String getShipperCloudCode() {
        return shipperCloudCode;
    }

    public String getShipperCompanyName() {
        return shipperCompanyName;
    }

    public Long getShipperId() {
        return shipperId;
    }

    public Long getShipperOwnerId() {
        return shipperOwnerId;
    }

    public Long getSubscribeId() {
        return subscribeId;
    }

    public String getTenantCloudCode() {
        return tenantCloudCode;
    }

    /**
     * Only the company name is defaulted through StringUtils.defaultIfEmpty; getTenantCloudCode
     * and getTenantUsername return their fields raw.
     */
    public String getTenantCompanyName() {
        return StringUtils.defaultIfEmpty(tenantCompanyName);
    }

    public Long getTenantId() {
        return tenantId;
    }

    public Double getTenantIncome() {
        return tenantIncome;
    }

    public String getTenantUsername() {
        return tenantUsername;
    }

    public Double getTotalInVolume() {
        return totalInVolume;
    }

	public Double getTotalOutVolume() {
		return totalOutVolume;
	}

	public String getWarehouseCode() {
        return warehouseCode;
    }

    public Integer getWarehouseId() {
        return warehouseId;
    }

    /**
     * The warehouse name is defaulted, but getWarehouseCode returns its field raw.
     */
    public String getWarehouseName() {
        return StringUtils.defaultIfEmpty(warehouseName);
    }

    public Double getWriteOffAmt() {
        return ParseUtils.unboxDouble(writeOffAmt);
    }

    public boolean isPayCheck() {
        return payCheck;
    }

    /**
     * Every setter stores its argument as given, with no check. Any defaulting happens only on
     * read in the getters. Java serialization writes the fields, not the getter results, so a
     * serialized copy still carries the raw nulls.
     */
    public void setAmtType(Integer amtType) {
        this.amtType = amtType;
    }

    public void setAmtTypeName(String amtTypeName) {
        this.amtTypeName = amtTypeName;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public void setBalanceAmt(Double balanceAmt) {
        this.balanceAmt = balanceAmt;
    }

    public void setBeginChargeDate(String beginChargeDate) {
        this.beginChargeDate = beginChargeDate;
    }

    public void setBillCreateDate(String billCreateDate) {
        this.billCreateDate = billCreateDate;
    }

    public void setBillingAmt(Double billingAmt) {
        this.billingAmt = billingAmt;
    }

    public void setBillingAmtUpdateDate(String billingAmtUpdateDate) {
        this.billingAmtUpdateDate = billingAmtUpdateDate;
    }

    public void setBillingCode(String billingCode) {
        this.billingCode = billingCode;
    }

    public void setBillingFlag(Integer billingFlag) {
        this.billingFlag = billingFlag;
    }

    public void setBillingId(Long billingId) {
        this.billingId = billingId;
    }

    public void setBillingRemark(String billingRemark) {
        this.billingRemark = billingRemark;
    }

    public void setBillingStatus(Integer billingStatus) {
        this.billingStatus = billingStatus;
    }

    public void setBillingStatusName(String billingStatusName) {
        this.billingStatusName = billingStatusName;
    }

    public void setChangedFlag(Integer changedFlag) {
        this.changedFlag = changedFlag;
    }

    public void setChannelAmt(Double channelAmt) {
        this.channelAmt = channelAmt;
    }

    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
    }

    public void setCheapAmt(Double cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public void setEndChargeDate(String endChargeDate) {
        this.endChargeDate = endChargeDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    /**
     * A null argument is kept as null in the field; only getOldBillingFlag turns it into false.
     */
    public void setOldBillingFlag(Boolean oldBillingFlag) {
        this.oldBillingFlag = oldBillingFlag;
    }

    public void setOperateAmt(Double operateAmt) {
        this.operateAmt = operateAmt;
    }

    /**
     * Keeps the caller's list without copying it, so later changes the caller makes to that list
     * show through this bean.
     */
    public void setOrderResultVOList(List<WMSBillOrderDetailVO> orderResultVOList) {
        this.orderResultVOList = orderResultVOList;
    }

    public void setOriginalAmt(Double originalAmt) {
        this.originalAmt = originalAmt;
    }

    public void setOverAmt(Double overAmt) {
        this.overAmt = overAmt;
    }

    public void setPayAmt(Double payAmt) {
        this.payAmt = payAmt;
    }

    /**
     * Setting false is the same as never calling this, since false is the field's initial value.
     */
    public void setPayCheck(boolean payCheck) {
        this.payCheck = payCheck;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayStatusName(String payStatusName) {
        this.payStatusName = payStatusName;
    }

    public void setPaymentReceiver(String paymentReceiver) {
        this.paymentReceiver = paymentReceiver;
    }

    public void setProfitAmt(Double profitAmt) {
        this.profitAmt = profitAmt;
    }

    public void setProfitReceiveAmt(Double profitReceiveAmt) {
        this.profitReceiveAmt = profitReceiveAmt;
    }

    public void setRentalAmt(Double rentalAmt) {
        this.rentalAmt = rentalAmt;
    }

    public void setRentalType(Integer rentalType) {
        this.rentalType = rentalType;
    }

    public void setSharingMode(Integer sharingMode) {
        this.sharingMode = sharingMode;
    }

    public void setShipperBossName(String shipperBossName) {
        this.shipperBossName = shipperBossName;
    }

    public void setShipperCloudCode(String shipperCloudCode) {
        this.shipperCloudCode = shipperCloudCode;
    }

    public void setShipperCompanyName(String shipperCompanyName) {
        this.shipperCompanyName = shipperCompanyName;
    }

    public void setShipperId(Long shipperId) {
        this.shipperId = shipperId;
    }

    public void setShipperOwnerId(Long shipperOwnerId) {
        this.shipperOwnerId = shipperOwnerId;
    }

    public void setSubscribeId(Long subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setTenantCloudCode(String tenantCloudCode) {
        this.tenantCloudCode = tenantCloudCode;
    }

    public void setTenantCompanyName(String tenantCompanyName) {
        this.tenantCompanyName = tenantCompanyName;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setTenantIncome(Double tenantIncome) {
        this.tenantIncome = tenantIncome;
    }

    public void setTenantUsername(String tenantUsername) {
        this.tenantUsername = tenantUsername;
    }

    public void setTotalInVolume(Double totalInVolume) {
        this.totalInVolume = totalInVolume;
    }

	public void setTotalOutVolume(Double totalOutVolume) {
		this.totalOutVolume = totalOutVolume;
	}

	public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public void setWarehouseId(Integer warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public void setWriteOffAmt(Double writeOffAmt) {
        this.writeOffAmt = writeOffAmt;
    }
}
