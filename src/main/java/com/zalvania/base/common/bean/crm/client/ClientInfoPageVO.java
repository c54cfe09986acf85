/*
 * Models one client bill record, extending BaseVO with amount, order, payment and branch fields.
 * Most accessors return the stored value unchanged. A few derive their result: getPaidAmt replaces
 * null with zero, the two pay-way-category getters depend on the payment channel being "online",
 * and getQueryBranchIds prunes invalid ids from the stored list in place. Two transient flags,
 * isDataFromCache and hasSetAmtInfo, carry client-side state alongside the record's data and start
 * as false.
 */
package com.zalvania.base.common.bean.crm.client;

import android.text.TextUtils;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClientInfoPageVO extends BaseVO {
    /**
     * Most amounts are primitive double and default to 0 when never set, whereas paidAmt and
     * waitPayAmt are BigDecimal and start as null, so code that combines them has to convert
     * between the two types.
     */
    private double advanceAmt;
    /**
     * Wrapper Boolean, so getArrearsFlag can return null; unlike the primitive booleans below, it
     * has no false default.
     */
    private Boolean arrearsFlag;
    /**
     * 可用
     */
    private boolean available;
    private String backupTelephone;
    private boolean bizDataFlag;
    /**
     * 门店id
     */
    private Long branchId;
    /**
     * 账单权限下门店集合
     */
    private ArrayList<Long> branchIdList;
    private String branchName;
    /**
     * 订单类别
     */
    private String category;
    /**
     * 客户分类
     */
    private String clientClassify;
    private Long clientClassifyId;
    private String clientId;
    /**
     * The setter keeps the caller's list instance rather than a copy, so edits to that list show
     * through getClientSalesIds.
     */
    private List<Long> clientSalesIds;
    /**
     * 客户类别
     */
    private String clientType;
    private double contractAmt;
    private String createByName;
    private double deldAmt;
    /**
     * 在线支付显示的支付方式类别
     */
    private String displayPayWayCategory;
    private Long masterBranchId;
    private String name;
    private String orderAmtType;
    private String orderDate;
    private String orderId;
    private String orderNumber;
    private String orderPaidStatus;
    private String orderPaidStatusName;
    private String orderPaymentAmtType;
    /**
     * 订单状态
     */
    private String orderStatus;
    /**
     * 订单类型
     */
    private String orderType;
    /**
     * 已收金额
     */
    private BigDecimal paidAmt;
    /**
     * 支付通道
     */
    private String payChannel;
    private String payDate;
    /**
     * 支付状态
     */
    private String payStatus;
    /**
     * 支付方式
     */
    private String payWay;
    /**
     * 在线支付的支付方式类别
     */
    private String payWayCategory;
    /**
     * 支付渠道 线上支付:online
     */
    private String payWayChannel;
    /**
     * Long wrapper, so a record without a print count returns null from getPrintCount rather than
     * 0.
     */
    private Long printCount;
    /**
     * 账单门店id 集合
     */
    private ArrayList<Long> queryBranchIds;
    private double refundAmt;
    private String remark;
    /**
     * 此账单来源
     */
    private String source;
    private String telephone;
    private long total;
    private String type;
    private double unpaidAmt;
    private BigDecimal waitPayAmt;
    private double writeoffPrepaidAmt;
    private boolean writeoffPrepaidFlag;
    /**
     * Marked transient as per-instance state kept apart from the record's data; where default Java
     * serialization applies they are skipped, and a restored object has them back at false.
     */
    private transient boolean isDataFromCache = false;
    /**
     * Read by isHasSetAmtInfo and written by setHasSetAmtInfo; nothing in this class sets it, so
     * it stays false until a caller does.
     */
    private transient boolean hasSetAmtInfo = false;

    /**
     * @return 预收款余额
     */
    public double getAdvanceAmt() {
        return advanceAmt;
    }

    public Boolean getArrearsFlag() {
        return arrearsFlag;
    }

    public String getBackupTelephone() {
        return backupTelephone;
    }

    public Long getBranchId() {
        // Unlike the other getters, this passes the stored branchId through ParseUtils.unboxLong
        // before returning it, so the result, notably for a null branchId, depends on that helper.
        return ParseUtils.unboxLong(branchId);
    }

    public ArrayList<Long> getBranchIdList() {
        return branchIdList;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCategory() {
        return category;
    }

    public String getClientClassify() {
        return clientClassify;
    }

    public Long getClientClassifyId() {
        return clientClassifyId;
    }

    public String getClientId() {
        return clientId;
    }

    public List<Long> getClientSalesIds() {
        return clientSalesIds;
    }

    public String getClientType() {
        return clientType;
    }

    /**
     * @return 总账单
     */
    public double getContractAmt() {
        return contractAmt;
    }

    public String getCreateByName() {
        return createByName;
    }

    /**
     * @return 已开票金额
     */
    public double getDeldAmt() {
        return deldAmt;
    }

    public String getDisplayPayWayCategory() {
        return displayPayWayCategory;
    }

    public Long getMasterBranchId() {
        return masterBranchId;
    }

    public String getName() {
        return name;
    }

    public String getOrderAmtType() {
        return orderAmtType;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderPaidStatus() {
        return orderPaidStatus;
    }

    public String getOrderPaidStatusName() {
        return orderPaidStatusName;
    }

    public String getOrderPaymentAmtType() {
        return orderPaymentAmtType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public BigDecimal getPaidAmt() {
        // Never returns null: an unset or null paidAmt comes back as BigDecimal.ZERO, so callers
        // can chain add or compareTo directly, and setPaidAmt(null) reads back as 0.
        return this.paidAmt == null ? BigDecimal.ZERO : this.paidAmt;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPayWayCategory() {
        // Ignores the payWayCategory field and returns displayPayWayCategory only when
        // payWayChannel equals "online" and the display value is neither null nor empty; every
        // other case yields "", never null. For example, channel "online" with display "X" gives
        // "X", channel "online" with display null gives "", and channel null gives "" because the
        // literal-first equals tolerates null.
        return "online".equals(payWayChannel) && !TextUtils.isEmpty(displayPayWayCategory) ? displayPayWayCategory : "";
    }

    public String getPayWayChannel() {
        return payWayChannel;
    }

    public Long getPrintCount() {
        return printCount;
    }

    public ArrayList<Long> getQueryBranchIds() {
        // Null and empty lists both yield null, so callers must null-check even when an empty list
        // was stored.
        if (queryBranchIds == null || queryBranchIds.isEmpty()) {
            return null;
        }
        // Removal goes through the Iterator because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<Long> iterator = queryBranchIds.iterator();
        while (iterator.hasNext()) {
            Long next = iterator.next();
            // Drops null entries and any id at or below 0; the null check must come first, since
            // next <= 0 unboxes and would throw NullPointerException on a null element.
            if (next == null || next <= 0) {
                iterator.remove();
            }
        }
        // Returns the stored list itself, now pruned, so this getter changes state, including the
        // list the caller passed to setQueryBranchIds. For example, [3, null, 0, -1, 7] becomes
        // [3, 7]. [0, -2] becomes an empty list, which this call returns as empty rather than
        // null; only a later call turns it into null through the empty check.
        return queryBranchIds;
    }

    /**
     * @return 支付渠道为online时返回支付方式类别，否则返回空串
     */
    public String getRealPayWayCategory() {
        // Unlike getPayWayCategory, this reads the payWayCategory field directly and does not
        // check it for emptiness, so an online record with no category set returns null rather
        // than "".
        return "online".equals(payWayChannel) ? payWayCategory : "";
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public String getRemark() {
        return remark;
    }

    public String getSource() {
        return source;
    }

    public String getTelephone() {
        return telephone;
    }

    public long getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public double getUnpaidAmt() {
        return unpaidAmt;
    }

    public double getWriteoffPrepaidAmt() {
        return writeoffPrepaidAmt;
    }

    public boolean isAvaliable() {
        // Reads the primitive available field, so it is false until setAvaliable(true) is called.
        return available;
    }

    public boolean isBizDataFlag() {
        return bizDataFlag;
    }

    public boolean isDataFromCache() {
        return isDataFromCache;
    }

    public boolean isHasSetAmtInfo() {
        return hasSetAmtInfo;
    }

    public boolean isWriteoffPrepaidFlag() {
        return writeoffPrepaidFlag;
    }

    public void setAdvanceAmt(double advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public void setArrearsFlag(Boolean arrearsFlag) {
        this.arrearsFlag = arrearsFlag;
    }

    public void setAvaliable(boolean available) {
        this.available = available;
    }

    public void setBackupTelephone(String backupTelephone) {
        this.backupTelephone = backupTelephone;
    }

    public void setBizDataFlag(boolean bizDataFlag) {
        this.bizDataFlag = bizDataFlag;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setBranchIdList(ArrayList<Long> branchIdList) {
        this.branchIdList = branchIdList;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClientClassify(String clientClassify) {
        this.clientClassify = clientClassify;
    }

    public void setClientClassifyId(Long clientClassifyId) {
        this.clientClassifyId = clientClassifyId;
    }

    public void setClientSalesIds(List<Long> clientSalesIds) {
        this.clientSalesIds = clientSalesIds;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * @param contractAmt 总账单
     */
    public void setContractAmt(double contractAmt) {
        this.contractAmt = contractAmt;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public void setDataFromCache(boolean isDataFromCache) {
        this.isDataFromCache = isDataFromCache;
    }

    /**
     * @param deldAmt 已开票金额
     */
    public void setDeldAmt(double deldAmt) {
        this.deldAmt = deldAmt;
    }

    public void setDisplayPayWayCategory(String displayPayWayCategory) {
        this.displayPayWayCategory = displayPayWayCategory;
    }

    public void setHasSetAmtInfo(boolean hasSetAmtInfo) {
        this.hasSetAmtInfo = hasSetAmtInfo;
    }

    public void setMasterBranchId(Long masterBranchId) {
        this.masterBranchId = masterBranchId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderAmtType(String orderAmtType) {
        this.orderAmtType = orderAmtType;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderPaidStatus(String orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    public void setOrderPaidStatusName(String orderPaidStatusName) {
        this.orderPaidStatusName = orderPaidStatusName;
    }

    public void setOrderPaymentAmtType(String orderPaymentAmtType) {
        this.orderPaymentAmtType = orderPaymentAmtType;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        // Null is accepted and kept; getPaidAmt maps it back to zero on read.
        this.paidAmt = paidAmt;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPayWayCategory(String payWayCategory) {
        // Setting this alone does not change getPayWayCategory, which reads displayPayWayCategory
        // instead; the value is visible only through getRealPayWayCategory.
        this.payWayCategory = payWayCategory;
    }

    public void setPayWayChannel(String payWayChannel) {
        // Both category getters compare this value with "online" case-sensitively, so "Online" or
        // " online" gives their non-online result.
        this.payWayChannel = payWayChannel;
    }

    public void setPrintCount(Long printCount) {
        this.printCount = printCount;
    }

    public void setQueryBranchIds(ArrayList<Long> queryBranchIds) {
        // Keeps the caller's list instance, so the later pruning in getQueryBranchIds removes
        // entries from that same list.
        this.queryBranchIds = queryBranchIds;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnpaidAmt(double unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    public void setWriteoffPrepaidAmt(double writeoffPrepaidAmt) {
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }

    public void setWriteoffPrepaidFlag(boolean writeoffPrepaidFlag) {
        this.writeoffPrepaidFlag = writeoffPrepaidFlag;
    }

}
