/*
 * Carries one row of an order receipt or payment detail list: client, order, branch, warehouse,
 * payment-channel and many amount fields. Most BigDecimal getters pass their field through
 * BigDecimalUtils.nonNull, and several Long getters turn null into 0, while the old/original
 * amount getters return the raw field. Some values are derived on read: getUnpaidAmt subtracts
 * waitPayAmt from unpaidAmt. The two switch readers and writers all share the single checkValue
 * string, so the last setter called decides both switches.
 */
package com.zalvania.base.common.bean.crm.client;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Desc:订单收款详情列表使用
 */
public class ClientPaymentVO extends BaseVO {

    /**
     * Read through getMasterBranchId, which returns 0L when this is null, so a caller cannot tell
     * an unset branch from branch id 0.
     */
    private Long masterBranchId;
    private String masterBranchName;
    private String masterBranchFullName;

    /**
     * Primitive, so an unset client id reads as 0.
     */
    private long clientId;//客户id
    private String clientName;//客户名称
    private String type;//付款/收款
    private String orderId;//订单id
    private String orderNumber;//订单编号
    private String orderDate;//下单时间
    private String orderStatus;//订单状态(中文)
    private String orderType;//订单类型(中文)
    private BigDecimal amt;//本次付款/收款额
    private BigDecimal taxAmt;//本次收款合计(税)/本次付款合计(税)
    private BigDecimal rawTotalAmt;// 本次收款合计(无税)/本次付款合计(无税)
    private String orderPaidStatus;
    private String unpaidOrderNumber;// 客户应付/应收
    /**
     * Holds the gross amount owed; getUnpaidAmt returns it minus waitPayAmt, while
     * getOriginalUnpaidAmt returns it unchanged.
     */
    private BigDecimal unpaidAmt;//客户应付金额

    private String payDate;//付款日期

    private Long paymentId;//支付记录id
    private Long srcWHId;//仓库id
    private List<Long> clientBranchIds;
    private List<Long> branchIds;
    private String clientType;//客户类型
    private String refundStatus;// 退货状态(中文)
    private String orderStatusName;// 订单状态(中文)

    private String compareOrderNumber;//付款关联编号
    private String createByName;//下单人
    private Long clientCreatedBranchId;
    private String orderPaidStatusName;//款项状态(中文)
    private BigDecimal oldPayAmt;//原支付金额
    private BigDecimal oldAdvanceAmt;//原预收额(预付额)
    private BigDecimal advanceAmt;//预收额(预付额)
    private BigDecimal oldAmt;//原产品金额
    private BigDecimal orderAmt;//订单总金额
    private BigDecimal discountRate;//订单整单折扣率
    private BigDecimal partnerExpensesAmt;//合伙人费用
    private BigDecimal selfExpensesAmt;
    private BigDecimal contractAmt;//合同额

    private BigDecimal paidAmt;//已收额(已付额)

    private BigDecimal cheapAmt;//优惠金额
    /**
     * Marked transient, like originalPaidAmt below, so Java serialization and serializers that
     * honour the modifier skip it and it is null after such a round trip; getShowPaidAmt still
     * routes it through nonNull.
     */
    private transient BigDecimal showPaidAmt;//已付额（实缴额）
    private transient BigDecimal originalPaidAmt;//原已付额
    private BigDecimal oldOrderAdvanceAmt;//原订单预付额
    private BigDecimal orderAdvanceAmt;//订单预付额
    private BigDecimal writeoffPrepaidAmt;//订单总核销预收
    private BigDecimal oldWriteoffPrepaidAmt;
    /**
     * Starts at BigDecimal.ZERO instead of null, and this class declares a getter but no setter
     * for it.
     */
    private BigDecimal writeoffPrepaidAmtOrder = BigDecimal.ZERO;
    private BigDecimal oldOrderWriteOffAmt;//原订单核销总额
    private BigDecimal orderWriteOffAmt;//订单核销总额
    private BigDecimal receiptPaymentAmount;//已收全款总额
    private BigDecimal showUnpaidAmt;//合同应付额
    private BigDecimal waitPayAmt;//在途额
    private BigDecimal refundAmt; //已退货额
    private BigDecimal originalContractAmt; // 原同款额
    private BigDecimal unpaidContractAmt;// 同款额
    private BigDecimal deldAmt;//历史线下收款金额
    private String delDate;// 历史线下收款日期
    private BigDecimal unpaidDeldAmt;
    private String delyDate; //线下付款日期

    private String payWay;//支付式(如：微信/支付宝/转帐 等)
    private String payWayChannel;//实际支付渠道
    private String payWayId;//支付渠道
    private String payChannel;//支付方式
    private String payWayCategory;//支付方式类别编码
    private String displayPayWayCategory;

    private Long destWHId;//收货仓Id
    private String destWHName;//收货仓名称

    private String srcWHName;//发货仓名称
    private Long processStepId;//未完结流程步骤
    private String processStepName;//未完结流程步骤名称
    private Long orderPaymentAmtDetailId;//支付记录id
    private Long orderPaymentAmtId;//回款主表id
    private Long amtTypeId;//付款类型id（费用报销类必传）
    private Boolean hasOrderFlag;//是否关联订单
    private String orderAmtType;
    private String orderDataType;
    private String remark;
    private String payStatus;
    private Long relevanceId;
    private String relevanceNumber;
    private Long paymentOrderId;
    private String ownBy;
    private String planInDate;
    private String planCashDate;

    /**
     * Exposed as isDel and setDel; Java keeps fields and methods in separate namespaces, so the
     * shared name is allowed, and the primitive defaults to false.
     */
    private boolean isDel;
    private String category;//订单支付 1，其他支出(费用报销) 2，其他收入 3
    private boolean selected;
    private String paymentOrderSource;
    private boolean clientSkuFlag;
    //应收欠款转预收，需要传paidAmt,orderAdvanceAmt等字段
    private OwnerVO ownerCfg;
    //核销开关
    private String checkValue;
    private BigDecimal overpaidAmt;

    /**
     * True only when checkValue is exactly "writeOff"; calling equals on the literal makes a null
     * checkValue give false instead of throwing.
     */
    public boolean isOpenOfAgainstSwitch() {
        return "writeOff".equals(checkValue);
    }

    /**
     * True only for a paymentOrderSource of exactly "yd", compared case-sensitively; null gives
     * false.
     */
    public boolean isYDpayment() {
        return "yd".equals(paymentOrderSource);
    }

    /**
     * Reads the same checkValue as isOpenOfAgainstSwitch but matches "advance", so at most one of
     * the two switches can be true at a time.
     */
    public boolean isSelectOfPayreceiveSwitch() {
        return "advance".equals(checkValue);
    }

    /**
     * Overwrites checkValue. Example: setAgainstSwitch(true) followed by
     * setSelectOfPayreceiveSwitch(false) leaves "none", so the write-off switch then reads false
     * as well; call order decides the final state.
     */
    public void setSelectOfPayreceiveSwitch(boolean selectOfPayreceiveSwitch) {
        this.checkValue = selectOfPayreceiveSwitch ? "advance" : "none";
    }

    /**
     * Writes "writeOff" or "none" into checkValue, replacing whatever the advance switch or
     * setCheckValue stored before.
     */
    public void setAgainstSwitch(boolean againstSwitch) {
        this.checkValue = againstSwitch ? "writeOff" : "none";
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    //轮询提示消息使用字段
    private BigDecimal payAmt;//付款/收款额
    public String getDelyDate() {
        return delyDate;
    }

    public void setDelyDate(String delyDate) {
        this.delyDate = delyDate;
    }

    /**
     * Returns payAmt as stored, without nonNull, so it is null whenever the polling message never
     * set it.
     */
    public BigDecimal getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(BigDecimal payAmt) {
        this.payAmt = payAmt;
    }
    /**
     * Like most amount getters here, it hands back BigDecimalUtils.nonNull of the field rather
     * than the field itself, so callers need no null check of their own.
     */
    public BigDecimal getDeldAmt() {
        return BigDecimalUtils.nonNull(deldAmt);
    }

    public void setDeldAmt(BigDecimal deldAmt) {
        this.deldAmt = deldAmt;
    }

    public String getDelDate() {
        return delDate;
    }

    public void setDelDate(String delDate) {
        this.delDate = delDate;
    }

    public BigDecimal getRefundAmt() {
        return BigDecimalUtils.nonNull(refundAmt);
    }

    public void setRefundAmt(BigDecimal refundAmt) {
        this.refundAmt = refundAmt;
    }

    public BigDecimal getOriginalContractAmt() {
        return BigDecimalUtils.nonNull(originalContractAmt);
    }

    public void setOriginalContractAmt(BigDecimal originalContractAmt) {
        this.originalContractAmt = originalContractAmt;
    }

    public String getMasterBranchFullName() {
        return masterBranchFullName;
    }

    public void setMasterBranchFullName(String masterBranchFullName) {
        this.masterBranchFullName = masterBranchFullName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Maps a null branch id to 0L; getOrderBranchId further down does the same for orderBranchId.
     */
    public Long getMasterBranchId() {
        return masterBranchId == null ? 0L : masterBranchId;
    }

    public void setMasterBranchId(Long masterBranchId) {
        this.masterBranchId = masterBranchId;
    }

    public String getMasterBranchName() {
        return masterBranchName;
    }

    public void setMasterBranchName(String masterBranchName) {
        this.masterBranchName = masterBranchName;
    }

    public Long getClientId() {
        return clientId;
    }

    /**
     * Auto-unboxes into the primitive field, so a null argument throws NullPointerException before
     * anything is stored.
     */
    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * This class declares no setAmt; the getter still routes the field through nonNull.
     */
    public BigDecimal getAmt() {
        return BigDecimalUtils.nonNull(amt);
    }



    public BigDecimal getTaxAmt() {
        return BigDecimalUtils.nonNull(taxAmt);
    }

    public void setTaxAmt(BigDecimal taxAmt) {
        this.taxAmt = taxAmt;
    }

    public BigDecimal getRawTotalAmt() {
        return BigDecimalUtils.nonNull(rawTotalAmt);
    }

    public void setRawTotalAmt(BigDecimal rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public String getOrderPaidStatus() {
        return orderPaidStatus;
    }

    public void setOrderPaidStatus(String orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    public String getUnpaidOrderNumber() {
        return unpaidOrderNumber;
    }

    public void setUnpaidOrderNumber(String unpaidOrderNumber) {
        this.unpaidOrderNumber = unpaidOrderNumber;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    /**
     * Goes through getLongVaule, so a null paymentId comes back as 0; orderPaymentAmtDetailId,
     * orderPaymentAmtId and paymentOrderId are read the same way.
     */
    public Long getPaymentId() {
        return getLongVaule(paymentId);
    }

    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    public Long getSrcWHId() {
        return srcWHId;
    }

    public void setSrcWHId(Long srcWHId) {
        this.srcWHId = srcWHId;
    }

    public List<Long> getClientBranchIds() {
        return clientBranchIds;
    }

    public void setClientBranchIds(List<Long> clientBranchIds) {
        this.clientBranchIds = clientBranchIds;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this object, as
     * with getClientBranchIds.
     */
    public List<Long> getBranchIds() {
        return branchIds;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getCompareOrderNumber() {
        return compareOrderNumber;
    }

    public void setCompareOrderNumber(String compareOrderNumber) {
        this.compareOrderNumber = compareOrderNumber;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public Long getClientCreatedBranchId() {
        return clientCreatedBranchId;
    }

    public void setClientCreatedBranchId(Long clientCreatedBranchId) {
        this.clientCreatedBranchId = clientCreatedBranchId;
    }

    /**
     * Turns null into 0 and otherwise returns the value; the long result is autoboxed again by the
     * getters whose return type is Long.
     */
    private static long getLongVaule(Long v) {
        return v == null ? 0 : v;
    }

    /**
     * Net amount still unpaid: the stored unpaidAmt minus the in-transit amount, each routed
     * through nonNull. Example: unpaidAmt 100 and waitPayAmt 30 give 70; with waitPayAmt 130 the
     * result is -30, since nothing clamps it at zero.
     */
    public BigDecimal getUnpaidAmt() {
        return BigDecimalUtils.nonNull(unpaidAmt).subtract(BigDecimalUtils.nonNull(waitPayAmt));
    }

    /**
     * Stores the gross figure. Feeding getUnpaidAmt back in subtracts waitPayAmt a second time:
     * with 100 and 30, the getter gives 70, set(70) then makes it give 40; copy through
     * getOriginalUnpaidAmt to keep the stored value.
     */
    public void setUnpaidAmt(BigDecimal unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    /**
     * Unlike the current-amount getters, this and the other old/original amount getters return the
     * field as stored, so they can return null.
     */
    public BigDecimal getOldPayAmt() {
        return oldPayAmt;
    }

    public void setOldPayAmt(BigDecimal oldPayAmt) {
        this.oldPayAmt = oldPayAmt;
    }

    public BigDecimal getOldAdvanceAmt() {
        return oldAdvanceAmt;
    }

    public void setOldAdvanceAmt(BigDecimal oldAdvanceAmt) {
        this.oldAdvanceAmt = oldAdvanceAmt;
    }

    public BigDecimal getAdvanceAmt() {
        return BigDecimalUtils.nonNull(advanceAmt);
    }

    public void setAdvanceAmt(BigDecimal advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public BigDecimal getOldAmt() {
        return oldAmt;
    }

    public void setOldAmt(BigDecimal oldAmt) {
        this.oldAmt = oldAmt;
    }


    public BigDecimal getPaidAmt() {
        return BigDecimalUtils.nonNull(paidAmt);
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }

    public BigDecimal getCheapAmt() {
        return BigDecimalUtils.nonNull(cheapAmt);
    }

    public void setCheapAmt(BigDecimal cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public BigDecimal getShowPaidAmt() {
        return BigDecimalUtils.nonNull(showPaidAmt);
    }

    public void setShowPaidAmt(BigDecimal showPaidAmt) {
        this.showPaidAmt = showPaidAmt;
    }


    /**
     * Transient like showPaidAmt but, unlike it, returned without nonNull, so null is possible
     * here.
     */
    public BigDecimal getOriginalPaidAmt() {
        return originalPaidAmt;
    }

    public void setOriginalPaidAmt(BigDecimal originalPaidAmt) {
        this.originalPaidAmt = originalPaidAmt;
    }

    //原未付额，不扣除在途额
    public BigDecimal getOriginalUnpaidAmt() {
        return BigDecimalUtils.nonNull(unpaidAmt);
    }

    public BigDecimal getOldOrderAdvanceAmt() {
        return oldOrderAdvanceAmt;
    }

    public void setOldOrderAdvanceAmt(BigDecimal oldOrderAdvanceAmt) {
        this.oldOrderAdvanceAmt = oldOrderAdvanceAmt;
    }

    public BigDecimal getOrderAdvanceAmt() {
        return BigDecimalUtils.nonNull(orderAdvanceAmt);
    }

    public void setOrderAdvanceAmt(BigDecimal orderAdvanceAmt) {
        this.orderAdvanceAmt = orderAdvanceAmt;
    }

    public BigDecimal getWriteoffPrepaidAmt() {
        return BigDecimalUtils.nonNull(writeoffPrepaidAmt);
    }

    public void setWriteoffPrepaidAmt(BigDecimal writeoffPrepaidAmt) {
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }

    public BigDecimal getWriteoffPrepaidAmtOrder() {
        return BigDecimalUtils.nonNull(writeoffPrepaidAmtOrder);
    }

    public BigDecimal getOldWriteoffPrepaidAmt() {
        return oldWriteoffPrepaidAmt;
    }

    public void setOldWriteoffPrepaidAmt(BigDecimal oldWriteoffPrepaidAmt) {
        this.oldWriteoffPrepaidAmt = oldWriteoffPrepaidAmt;
    }

    public BigDecimal getOldOrderWriteOffAmt() {
        return oldOrderWriteOffAmt;
    }

    public void setOldOrderWriteOffAmt(BigDecimal oldOrderWriteOffAmt) {
        this.oldOrderWriteOffAmt = oldOrderWriteOffAmt;
    }

    public BigDecimal getOrderWriteOffAmt() {
        return BigDecimalUtils.nonNull(orderWriteOffAmt);
    }

    public void setOrderWriteOffAmt(BigDecimal orderWriteOffAmt) {
        this.orderWriteOffAmt = orderWriteOffAmt;
    }

    public BigDecimal getOrderAmt() {
        return BigDecimalUtils.nonNull(orderAmt);
    }

    public void setOrderAmt(BigDecimal orderAmt) {
        this.orderAmt = orderAmt;
    }

    /**
     * The stored rate is routed through nonNull like the amounts; the class applies no range check
     * to it.
     */
    public BigDecimal getDiscountRate() {
        return BigDecimalUtils.nonNull(discountRate);
    }

    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    public BigDecimal getPartnerExpensesAmt() {
        return BigDecimalUtils.nonNull(partnerExpensesAmt);
    }

    public void setPartnerExpensesAmt(BigDecimal partnerExpensesAmt) {
        this.partnerExpensesAmt = partnerExpensesAmt;
    }

    public BigDecimal getContractAmt() {
        return BigDecimalUtils.nonNull(contractAmt);
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public Long getDestWHId() {
        return destWHId;
    }

    public void setDestWHId(Long destWHId) {
        this.destWHId = destWHId;
    }

    public String getOrderAmtType() {
        return orderAmtType;
    }

    public void setOrderAmtType(String orderAmtType) {
        this.orderAmtType = orderAmtType;
    }

    public String getOrderDataType() {
        return orderDataType;
    }

    public void setOrderDataType(String orderDataType) {
        this.orderDataType = orderDataType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getOwnBy() {
        return ownBy;
    }

    public void setOwnBy(String ownBy) {
        this.ownBy = ownBy;
    }

    /**
     * Besides being read here, the in-transit amount is what getUnpaidAmt subtracts, so changing
     * it shifts that result.
     */
    public BigDecimal getWaitPayAmt() {
        return BigDecimalUtils.nonNull(waitPayAmt);
    }

    public void setWaitPayAmt(BigDecimal waitPayAmt) {
        this.waitPayAmt = waitPayAmt;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public BigDecimal getShowUnpaidAmt() {
        return BigDecimalUtils.nonNull(showUnpaidAmt);
    }

    public void setShowUnpaidAmt(BigDecimal showUnpaidAmt) {
        this.showUnpaidAmt = showUnpaidAmt;
    }

    public String getSrcWHName() {
        return srcWHName;
    }

    public void setSrcWHName(String srcWHName) {
        this.srcWHName = srcWHName;
    }

    public String getPayWayChannel() {
        return payWayChannel;
    }

    public void setPayWayChannel(String payWayChannel) {
        this.payWayChannel = payWayChannel;
    }

    public String getPayWayId() {
        return payWayId;
    }

    public void setPayWayId(String payWayId) {
        this.payWayId = payWayId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public BigDecimal getReceiptPaymentAmount() {
        return BigDecimalUtils.nonNull(receiptPaymentAmount);
    }

    public void setReceiptPaymentAmount(BigDecimal receiptPaymentAmount) {
        this.receiptPaymentAmount = receiptPaymentAmount;
    }

    public Long getOrderPaymentAmtDetailId() {
        return getLongVaule(orderPaymentAmtDetailId);
    }

    public void setOrderPaymentAmtDetailId(Long orderPaymentAmtDetailId) {
        this.orderPaymentAmtDetailId = orderPaymentAmtDetailId;
    }

    public Long getOrderPaymentAmtId() {
        return getLongVaule(orderPaymentAmtId);
    }

    public void setOrderPaymentAmtId(Long orderPaymentAmtId) {
        this.orderPaymentAmtId = orderPaymentAmtId;
    }

    public Long getAmtTypeId() {
        return amtTypeId;
    }

    public void setAmtTypeId(Long amtTypeId) {
        this.amtTypeId = amtTypeId;
    }

    /**
     * Maps null to 0L like getMasterBranchId; the fields it reads are declared below, which Java
     * allows because field position does not affect access from methods.
     */
    public Long getOrderBranchId() {
        return orderBranchId == null ? 0L : orderBranchId;
    }

    public void setOrderBranchId(Long orderBranchId) {
        this.orderBranchId = orderBranchId;
    }
    public String getOrderBranchName() {
        return orderBranchName;
    }

    public void setOrderBranchName(String orderBranchName) {
        this.orderBranchName = orderBranchName;
    }
    /**
     * Both start null; only the id has a 0L fallback on read, the name is returned as stored.
     */
    private Long orderBranchId;
    private String orderBranchName;

    public String getPlanCashDate() {
        return planCashDate;
    }

    public void setPlanCashDate(String planCashDate) {
        this.planCashDate = planCashDate;
    }

    public String getPaymentOrderSource() {
        return paymentOrderSource;
    }

    public void setPaymentOrderSource(String paymentOrderSource) {
        this.paymentOrderSource = paymentOrderSource;
    }

    public Long getPaymentOrderId() {
        return getLongVaule(paymentOrderId);
    }

    public void setPaymentOrderId(Long paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    /**
     * Primitive, so a new instance starts unselected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Primitive, so it reads false until set.
     */
    public boolean isClientSkuFlag() {
        return clientSkuFlag;
    }

    public void setClientSkuFlag(boolean clientSkuFlag) {
        this.clientSkuFlag = clientSkuFlag;
    }

    public OwnerVO getOwnerCfg() {
        return ownerCfg;
    }

    public void setOwnerCfg(OwnerVO ownerCfg) {
        this.ownerCfg = ownerCfg;
    }

    public String getPayWayCategory() {
        return payWayCategory;
    }

    public void setPayWayCategory(String payWayCategory) {
        this.payWayCategory = payWayCategory;
    }

    /**
     * Returns the raw string, which may be null or any value passed to setCheckValue, not only the
     * three the switch setters write.
     */
    public String getCheckValue() {
        return checkValue;
    }

    /**
     * Stores the value unchecked; anything other than "writeOff" or "advance" makes both switch
     * readers return false.
     */
    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }

    public String getDisplayPayWayCategory() {
        return displayPayWayCategory;
    }

    public void setDisplayPayWayCategory(String displayPayWayCategory) {
        this.displayPayWayCategory = displayPayWayCategory;
    }
}
