/*
 * Carries one quick-sale order as a flat set of values: header fields, the detail lines in
 * details, payment and refund records, logistics data and print settings. Each getter and setter
 * reads or writes its one field directly, with no checks, copying or cross-field rules. Lists,
 * maps and nested objects are therefore shared by reference with whoever set them, and changes
 * made through either side show up in both. Only getWriteoffPrepaidAmt and getWriteoffPrepaidFlag
 * alter what they return, and only when their field is null. Calls can come in any order, and a
 * field that was never set reads back as null, apart from those two.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.RemotePrintUser;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.logistics.bean.LogisticOrderListVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Java serialization writes the fields themselves, so every object held here, such as the details
 * list and its PostOrderDetailVO entries, OwnerVO or the printMap values, must also be
 * serializable at runtime, or writing this object fails with NotSerializableException.
 */
public class QuickSalePostOrderVO implements Serializable {
    private Long id;        // id
    /**
     * type and orderType are two separate strings. Nothing here derives one from the other, so
     * each must be set to whatever its reader expects.
     */
    private String type;    // 单据类型
    private String orderNumber; // 单号
    private String remark;  // 备注
    private String ownBy;   // 归属者
    private Long branchId;  // 租户
    /**
     * orderDate, delyDate, planCashDate and orderLogisticsDelyDate are plain strings. No format is
     * parsed or checked here, so each keeps whatever text the producer wrote.
     */
    private String orderDate;   // 订单日期
    private String orderType;
    /**
     * salesOrderId and compareOrderNumber are kept apart, and setting one does not update the
     * other.
     */
    private Long salesOrderId;  // 本单的销售订单 id
    private String orderStatus; // 订单状态
    private String orderPaidStatus;
    private String compareOrderNumber; // 销售订单号
    private String delyWay; // 配送方式
    /**
     * Every flag here is a Boolean wrapper, so it can be null as well as true or false. Unboxing
     * an unset flag, as in if (getMeasFlag()), throws NullPointerException. Only
     * writeoffPrepaidFlag gets a null default, and that happens in its getter.
     */
    private Boolean togetherReceiveFlag;
    private String delyDate;    // 收货日期
    private Boolean measFlag;   // 多单位标识
    private Boolean boxingFlag; // 按箱标识
    private String payWay;  // 付款方式
    private List<Long> clientAddrIdList;    // 配送地址id,0表示提货
    private String fileInfoIds; // 云端id（用来回显单据图片的）
    private String wmsRemark;   //云仓备注
    private Long clientId;  // 客户id
    private Boolean ocrFlag; // true：来源智能识别数据
    private String planCashDate; //预计到款日期
    /**
     * The value is stored as given and never checked against the two codes listed, so any other
     * string passes through unchanged.
     */
    private String orderAmtType; //单据金额类型 order_amt:总金额 need_pay_amt:应付金额
    private Boolean togetherProcurementFlag;//采购关联收货的标记 true:关联 false：不关联
    private Boolean logisticChange; //true: 物流单有修改了

    /**
     * Setting orderLogisticsCompareNumber, orderLogisticsNumber or orderLogisticsDelyDate does not
     * touch logisticChange, which changes only through setLogisticChange.
     */
    private String orderLogisticsCompareNumber;
    private String orderLogisticsNumber;
    private String orderLogisticsDelyDate;
    private OwnerVO ownerCfg;//租户控制对象
    private Boolean clientSkuFlag;//客户sku是否启用 true:启用 false 不启用

    /**
     * writeoffFlag, writeoffPrepaidFlag and writeoffPrepaidAmt are independent. Setting the amount
     * sets neither flag, and clearing a flag leaves the amount in place.
     */
    private Boolean writeoffFlag;//是否对冲 true:是 false 不是
    private BigDecimal writeoffPrepaidAmt;//对冲使用的预收款
    private Boolean writeoffPrepaidFlag;//是否使用预收款

    /**
     * Amounts are BigDecimal and keep the scale they were given. BigDecimal.equals treats 1.0 and
     * 1.00 as different, so compare amounts with compareTo. paidAmt and unpaidAmt are not kept
     * consistent with each other or with any total.
     */
    private BigDecimal paidAmt; //已付金额
    private BigDecimal unpaidAmt; //未付金额

    /**
     * scanType is a free string and is not validated against the listed codes. It is set
     * separately from scanFlag, and neither is derived from the other.
     */
    private String scanType;//type  5：合并单  1：采购单  3：自定义  4：示例单)
    private BigDecimal partnerExpensesAmt;//外包费用

    /**
     * details is null until setDetails is called, and it keeps the list object and its line order
     * exactly as supplied.
     */
    private List<PostOrderDetailVO> details;

    /**
     * paymentSaveList holds a single PaymentProxyListVO, while otherAmtList is a separate list of
     * PaymentProxyVO. Filling one leaves the other untouched.
     */
    private PaymentProxyListVO paymentSaveList;//付款或收款记录信息 模式：代理
    private List<PaymentProxyVO> otherAmtList; //其他收款金额 模式：代理
    /**
     * refundPaymentOrderId and refundPaymentId are used for purchase returns, while refundStatus
     * and salesRefundOrderId are used for sales returns. Nothing here stops both groups from being
     * set on the same object.
     */
    private Long refundPaymentOrderId; //采购退货用：退货退款单Id
    private Long refundPaymentId; //采购退货用：收款id
    /**
     * printMap, keyed by String, and the single print object are independent. Setting one does not
     * place anything in the other.
     */
    private Map<String, OwnerPrintVO> printMap;
    private String refundStatus; //销售退货用：退款状态(已退款、未退款、部分退款)
    private Long salesRefundOrderId;//销售退货用：销售退货单Id
    private List<LogisticOrderListVO> salesLogisticOrderList; // 相关销售单的物流信息
    private List<RemotePrintUser> remoteUsers;
    private Boolean rejectFlag;//true:采购退货 WMS拒绝 false : 未被拒绝
    private Boolean scanFlag; //true:扫码 false不是
    /**
     * taxAmt is not computed from taxRate here. For example, setTaxRate(new BigDecimal("0.13"))
     * leaves taxAmt at its previous value, null included.
     */
    private BigDecimal taxRate; //税率
    private BigDecimal taxAmt; //税额
    private BigDecimal cheapAmt; //优惠
    /**
     * cost, contractAmt, deldAmt, refundAmt and selfExpensesAmt are stored as given and never
     * summed or checked against one another.
     */
    private BigDecimal cost; //成本
    private BigDecimal contractAmt; //合同金额
    private BigDecimal deldAmt; //实发金额
    private BigDecimal refundAmt;//退款金额
    private BigDecimal selfExpensesAmt;//物流费用
    private OwnerPrintVO print;

    public Boolean getBoxingFlag() {
        return boxingFlag;
    }

    public Long getBranchId() {
        return branchId;
    }

    public BigDecimal getCheapAmt() {
        return cheapAmt;
    }

    public List<Long> getClientAddrIdList() {
        return clientAddrIdList;
    }

    public Long getClientId() {
        return clientId;
    }

    public Boolean getClientSkuFlag() {
        return clientSkuFlag;
    }

    public String getCompareOrderNumber() {
        return compareOrderNumber;
    }

    public BigDecimal getContractAmt() {
        return contractAmt;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public BigDecimal getDeldAmt() {
        return deldAmt;
    }

    public String getDelyDate() {
        return delyDate;
    }

    public String getDelyWay() {
        return delyWay;
    }

    public List<PostOrderDetailVO> getDetails() {
        return details;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public Long getId() {
        return id;
    }

    public Boolean getLogisticChange() {
        return logisticChange;
    }

    public Boolean getMeasFlag() {
        return measFlag;
    }

    public Boolean getOcrFlag() {
        return ocrFlag;
    }

    public String getOrderAmtType() {
        return orderAmtType;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderLogisticsCompareNumber() {
        return orderLogisticsCompareNumber;
    }

    public String getOrderLogisticsDelyDate() {
        return orderLogisticsDelyDate;
    }

    public String getOrderLogisticsNumber() {
        return orderLogisticsNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderPaidStatus() {
        return orderPaidStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public List<PaymentProxyVO> getOtherAmtList() {
        return otherAmtList;
    }

    public String getOwnBy() {
        return ownBy;
    }

    public OwnerVO getOwnerCfg() {
        return ownerCfg;
    }

    public BigDecimal getPaidAmt() {
        return paidAmt;
    }

    public BigDecimal getPartnerExpensesAmt() {
        return partnerExpensesAmt;
    }

    public String getPayWay() {
        return payWay;
    }

    public PaymentProxyListVO getPaymentSaveList() {
        return paymentSaveList;
    }

    public String getPlanCashDate() {
        return planCashDate;
    }

    public OwnerPrintVO getPrint() {
        return print;
    }

    public Map<String, OwnerPrintVO> getPrintMap() {
        return printMap;
    }

    public BigDecimal getRefundAmt() {
        return refundAmt;
    }

    public Long getRefundPaymentId() {
        return refundPaymentId;
    }

    public Long getRefundPaymentOrderId() {
        return refundPaymentOrderId;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public Boolean getRejectFlag() {
        return rejectFlag;
    }

    public String getRemark() {
        return remark;
    }

    public List<RemotePrintUser> getRemoteUsers() {
        return remoteUsers;
    }

    public List<LogisticOrderListVO> getSalesLogisticOrderList() {
        return salesLogisticOrderList;
    }

    public Long getSalesOrderId() {
        return salesOrderId;
    }

    public Long getSalesRefundOrderId() {
        return salesRefundOrderId;
    }

    public Boolean getScanFlag() {
        return scanFlag;
    }

    public String getScanType() {
        return scanType;
    }

    public BigDecimal getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public BigDecimal getTaxAmt() {
        return taxAmt;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public Boolean getTogetherProcurementFlag() {
        return togetherProcurementFlag;
    }

    public Boolean getTogetherReceiveFlag() {
        return togetherReceiveFlag;
    }

    public String getType() {
        return type;
    }

    public BigDecimal getUnpaidAmt() {
        return unpaidAmt;
    }

    public String getWmsRemark() {
        return wmsRemark;
    }

    public Boolean getWriteoffFlag() {
        return writeoffFlag;
    }

    /**
     * Unlike the other getters, this one passes the field through BigDecimalUtils.nonNull instead
     * of returning it raw. When the field is null, the result can therefore differ from what was
     * stored.
     */
    public BigDecimal getWriteoffPrepaidAmt() {
        return BigDecimalUtils.nonNull(writeoffPrepaidAmt);
    }

    public Boolean getWriteoffPrepaidFlag() {
        // A null field reads as false. A fresh object returns false, setWriteoffPrepaidFlag(true)
        // makes it return true, and setWriteoffPrepaidFlag(null) returns it to false. The field
        // itself still holds null, so Java serialization writes null while readers going through
        // this getter see false.
        return writeoffPrepaidFlag == null ? false : writeoffPrepaidFlag;
    }

    public void setBoxingFlag(Boolean boxingFlag) {
        this.boxingFlag = boxingFlag;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setCheapAmt(BigDecimal cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public void setClientAddrIdList(List<Long> clientAddrIdList) {
        this.clientAddrIdList = clientAddrIdList;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setClientSkuFlag(Boolean clientSkuFlag) {
        this.clientSkuFlag = clientSkuFlag;
    }

    public void setCompareOrderNumber(String compareOrderNumber) {
        this.compareOrderNumber = compareOrderNumber;
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public void setDeldAmt(BigDecimal deldAmt) {
        this.deldAmt = deldAmt;
    }

    public void setDelyDate(String delyDate) {
        this.delyDate = delyDate;
    }

    public void setDelyWay(String delyWay) {
        this.delyWay = delyWay;
    }

    public void setDetails(List<PostOrderDetailVO> details) {
        this.details = details;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLogisticChange(Boolean logisticChange) {
        this.logisticChange = logisticChange;
    }

    public void setMeasFlag(Boolean measFlag) {
        this.measFlag = measFlag;
    }

    public void setOcrFlag(Boolean ocrFlag) {
        this.ocrFlag = ocrFlag;
    }

    public void setOrderAmtType(String orderAmtType) {
        this.orderAmtType = orderAmtType;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderLogisticsCompareNumber(String orderLogisticsCompareNumber) {
        this.orderLogisticsCompareNumber = orderLogisticsCompareNumber;
    }

    public void setOrderLogisticsDelyDate(String orderLogisticsDelyDate) {
        this.orderLogisticsDelyDate = orderLogisticsDelyDate;
    }

    public void setOrderLogisticsNumber(String orderLogisticsNumber) {
        this.orderLogisticsNumber = orderLogisticsNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderPaidStatus(String orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOtherAmtList(List<PaymentProxyVO> otherAmtList) {
        this.otherAmtList = otherAmtList;
    }

    public void setOwnBy(String ownBy) {
        this.ownBy = ownBy;
    }

    public void setOwnerCfg(OwnerVO ownerCfg) {
        this.ownerCfg = ownerCfg;
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }

    public void setPartnerExpensesAmt(BigDecimal partnerExpensesAmt) {
        this.partnerExpensesAmt = partnerExpensesAmt;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPaymentSaveList(PaymentProxyListVO paymentSaveList) {
        this.paymentSaveList = paymentSaveList;
    }

    public void setPlanCashDate(String planCashDate) {
        this.planCashDate = planCashDate;
    }

    public void setPrint(OwnerPrintVO print) {
        this.print = print;
    }

    public void setPrintMap(Map<String, OwnerPrintVO> printMap) {
        this.printMap = printMap;
    }

    public void setRefundAmt(BigDecimal refundAmt) {
        this.refundAmt = refundAmt;
    }

    public void setRefundPaymentId(Long refundPaymentId) {
        this.refundPaymentId = refundPaymentId;
    }

    public void setRefundPaymentOrderId(Long refundPaymentOrderId) {
        this.refundPaymentOrderId = refundPaymentOrderId;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRejectFlag(Boolean rejectFlag) {
        this.rejectFlag = rejectFlag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemoteUsers(List<RemotePrintUser> remoteUsers) {
        this.remoteUsers = remoteUsers;
    }

    public void setSalesLogisticOrderList(List<LogisticOrderListVO> salesLogisticOrderList) {
        this.salesLogisticOrderList = salesLogisticOrderList;
    }

    public void setSalesOrderId(Long salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public void setSalesRefundOrderId(Long salesRefundOrderId) {
        this.salesRefundOrderId = salesRefundOrderId;
    }

    public void setScanFlag(Boolean scanFlag) {
        this.scanFlag = scanFlag;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public void setSelfExpensesAmt(BigDecimal selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    public void setTaxAmt(BigDecimal taxAmt) {
        this.taxAmt = taxAmt;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public void setTogetherProcurementFlag(Boolean togetherProcurementFlag) {
        this.togetherProcurementFlag = togetherProcurementFlag;
    }

    public void setTogetherReceiveFlag(Boolean togetherReceiveFlag) {
        this.togetherReceiveFlag = togetherReceiveFlag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnpaidAmt(BigDecimal unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    public void setWmsRemark(String wmsRemark) {
        this.wmsRemark = wmsRemark;
    }

    public void setWriteoffFlag(Boolean writeoffFlag) {
        this.writeoffFlag = writeoffFlag;
    }

    /**
     * Stores the value as given, null included, because the null handling lives in
     * getWriteoffPrepaidAmt.
     */
    public void setWriteoffPrepaidAmt(BigDecimal writeoffPrepaidAmt) {
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }

    public void setWriteoffPrepaidFlag(Boolean writeoffPrepaidFlag) {
        this.writeoffPrepaidFlag = writeoffPrepaidFlag;
    }
}
