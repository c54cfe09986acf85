/*
 * Holds one order's data for several order kinds in a single Serializable object: amounts, client
 * and warehouse references, line-detail lists, links to related orders, scan and print settings,
 * and totals computed locally. Most members are plain getters and setters, but many getters
 * replace a missing value with a default such as zero, one, an empty string or a new object, so
 * the null handling differs from getter to getter. When orderType is "purchaseApply", the
 * order-date, planned-inbound-date and product-warehouse accessors switch to fields inherited from
 * PurchaseApplyOrderResultTDO, so orderType must be set before those values are written or read.
 * The order-flow group decides, through isBindFlow, whether the processed and split flags may be
 * changed. The owner configuration, loaded on first use, decides whether getOrderTotalMoney
 * reports the contract amount or the delivered amount.
 */
package com.dorbelia.mobile.bean.order2;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.dorbelia.mobile.bean.order2.ocr.OtherAmtVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bean.sales.ApproveNodeAndLogVO;
import com.zalvania.base.bean.wms.OrderVoWmsCargoVO;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.bean.wms.WmsStockProductDetailVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.OrderUpdateLogVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.RemotePrintUser;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends PurchaseApplyOrderResultTDO and reads and writes its applyDate, planReceiveDate,
 * receiveWHDescr and receiveWHId fields directly, so one instance can carry a purchase-apply order
 * as well as the other order kinds handled here.
 */
public class OrderVO extends PurchaseApplyOrderResultTDO implements Serializable {
    /**
     * Status strings meant for orderStatus. The field is a plain String and its setter stores
     * whatever it is given, so nothing in this class checks that a stored status is one of these
     * values.
     */
    public static final String ORDER_STATUS_WAIT = "wait";
    public static final String ORDER_STATUS_UNDELIVERED = "unDelivered";
    public static final String ORDER_STATUS_PARTIALDELIVERED = "partialDelivered";
    public static final String ORDER_STATUS_ALLDELIVERED = "allDelivered";
    public static final String ORDER_STATUS_STOP = "stop";
    /**
     * A value for orderPaidStatus. getUnpaidAmt compares orderPaidStatus against two other literal
     * overcharge values, not against this constant, so adding a new status here has no effect on
     * that method.
     */
    public static final String ORDER_PAID_STATUS_WAITSALESPAID = "waitSalesPaid";
    /**
     * Values meant for the type field. getType returns an empty string when type is null or empty,
     * so comparing these constants with getType() needs no null check.
     */
    public static final String TYPE_ENCLOSURE = "enclosure";
    public static final String TYPE_OCRING = "ocring";
    public static final String TYPE_KFOCR = "kfocr";
    public static final String TYPE_OCRED = "ocred";

    /**
     * Lightweight links to orders related to this one, with one list per related kind.
     * getRelevanceProcessOrderIds turns the process list into an id list. The other lists are
     * returned as stored and may be null.
     */
    private List<SimpleOrderVO> relevanceLogisticsOrderVOs;
    private List<SimpleOrderVO> relevanceProcessOrderVOs;
    private List<SimpleOrderVO> relevancePurchaseOrderVOs;
    private List<SimpleOrderVO> relevancePurchaseApplyOrderVOs;
    private List<SimpleOrderVO> relevanceSalesOrderVOs;
    private List<SimpleOrderVO> relevanceRefundOrderVOs;

    /**
     * The local-prefixed fields hold totals and helper values kept beside the order data. Their
     * getters differ: some pass the value through BigDecimalUtils.nullToZero, while getLocalCount,
     * getLocalCountAmt, getLocalTotalBox, getLocalPaidAmt and the out-total getters return the
     * field as stored. A caller doing arithmetic on the latter must therefore handle null itself.
     */
    private List<Long> localPostProIdList;
    private OrderProductFlags localOrderProductFlags;
    private ClientInfoVO localClient;
    private BigDecimal localOrderAmt;

    private BigDecimal localCount;//总数量
    private BigDecimal localCountAmt;//总金额
    private BigDecimal localRefundCount;//总退货数量
    private BigDecimal localRefundCountAmt;//总退货金额
    private BigDecimal localActualReturnAmt;//实退总金额
    private BigDecimal localWriteoffPrepaidAmt;//本单核销金额
    private BigDecimal localTotalProductAmt;
    private BigDecimal localTotalBox;
    private BigDecimal localTotalVolume;
    private BigDecimal localTotalWeight;
    private BigDecimal localOutTotalBox;
    private BigDecimal localOutTotalVolume;
    private BigDecimal localOutTotalWeight;
    private BigDecimal localDisplayExpense;
    private BigDecimal localInTotalInventoryReduction;//入库采购减少库存数
    private BigDecimal localOutTotalInventoryReduction;//入库销售减少库存数
    private BigDecimal localTotalDeliveryAmt;
    private BigDecimal localPaidAmt;
    private BigDecimal localOrderDebtAmt;
    private BigDecimal localSalesPurchaseDeliveryCount;
    private BigDecimal localCalculateGrossProfitProductAmt;

    /**
     * Primitive long, so it starts at 0 and cannot be null, unlike the boxed Long ids declared
     * below it.
     */
    private long localReturnClientId;
    /**
     * These boxed ids may be null. Getters such as getFlowId, getExampleId, getDestWHId and
     * getSrcWHId pass them through ParseUtils.unboxLong. Others, such as getCloudOrderId,
     * getRefundOrderId and getDeliveryOrderId, hand back the raw Long. Whether a caller needs a
     * null check depends on which getter it uses.
     */
    private Long flowId;
    private Long exampleId;
    private Long refundOrderId;
    private Long salesOrderId;
    private Long purOrderId;
    private Long receiveOrderId;
    private Long deliveryOrderId;
    private Long refundPaymentOrderId;
    private Long cloudOrderId;
    /**
     * Warehouse ids for the source, destination and product sides. For purchaseApply orders,
     * prodWHId and prodWHDescr are bypassed in favour of the inherited receive-warehouse fields.
     */
    private Long srcWHId;
    private Long destWHId;
    private Long prodWHId;
    private Long replacementMsgId;
    private Long payWayId;
    private Long recycleBinId;
    private Long prodWmsWHId;
    private String wmsExpDelyDate;
    private String wmsFileInfoIds;
    private String wmsRemark;
    private String cloudShopFileInfoIds;
    private String destWHDescr;
    private String prodWHDescr;
    private String srcWHDescr;
    private String compareOrderNumber;
    private String orderLogisticsNumber;
    private String orderLogisticsCompareNumber;
    private String orderLogisticsDelyDate;

    private List<OrderUpdateLogVO> orderUpdateLog;
    private List<Long> logisticOrderIds;
    private String type;
    private String delyWay;//配送方式
    private List<OrderDetailVO> details; // 型号详情列表
    private List<OrderDetailVO> inDetails; // 其中入库内容
    private List<OrderDetailVO> outDetails; // 其中出库内容
    private String source;
    private String approveState;
    private String delyDate;// 交货日期
    private String planInDate;//计划入库日期
    private Long processStepId;
    /**
     * Primitive long like localReturnClientId, so an order with no value set reports 0 here.
     */
    private long salesClientUserInfoId;

    private String scanType;
    private List<WMSCargoVO> cargoList;
    /**
     * Primitive booleans start as false, so an order built without these values reads as not
     * boxing, not checked and not rejected.
     */
    private boolean boxingFlag;
    private boolean checkFlag;
    private boolean rejectFlag;
    private String payStatus;//付款状态 waitSalesPaid

    private String remark;//备注
    private BigDecimal unpaidAmt;//未付金额
    private List<AddressVO> addressList; // 收货地址列表
    private List<Long> clientAddrIdList;
    private String refuseReason;//采购确认订单驳回原因
    private boolean ocrFlag;
    private List<OrderStepVO> processStepVOs;
    private List<OCRLogVO> ocrLogVOS;

    private String inScanType;     //手持扫描类型
    private boolean inScanFlag;       //手持是否可以手持入库操作

    private String outScanType;    //手持扫描类型
    private boolean outScanFlag;      //手持是否可以手持出库操作

    /**
     * Each difference quantity is paired with a separate sign string. The quantity getters pass
     * through BigDecimalUtils.nullToZero, but the sign strings are returned exactly as stored and
     * may be null.
     */
    private BigDecimal inputLabelBalanceQty;//标签贴数差值
    private BigDecimal onekeyTotalCost;//一键制单的总金额
    private String inputLabelBalanceSign;//标签贴数差异正负号
    private BigDecimal inputBalanceQty;//数量差值
    private String inputBalanceSign;//数量差异正负号
    private List<WmsStockProductDetailVO> unconfirmedDetails;//数量确认采购单未确认部分
    private boolean wmsConfirmStatus;//采购确认单是否关联商品仓库
    private boolean syncDeliveryFlag;//同步老数据使用，删除新数据
    private boolean syncInvDetailIdFlag;//同步老数据使用，更新库存明细ID
    private boolean measFlag;//主打计量单位
    private boolean clientSkuFlag;//客户级sku开关

    /**
     * getPaymentSaveList creates this object on first access and keeps it, so callers can add to
     * it without a null check. Setting it to null makes the next read create a new, empty
     * instance.
     */
    private PaymentProxyListVO paymentSaveList;

    private List<PaymentProxyVO> otherAmtList;//其他金额列表
    /**
     * getOwnerCfg fills this from OwnerVO.getOwnerVO() when it is null. getRealOwnerCfg returns
     * the field without that fallback, which lets a caller tell whether a configuration was ever
     * set or loaded.
     */
    private OwnerVO ownerCfg;

    //启用物流单应用时，此处存放套打中物流单中需要打印的其它费用数据.
    private OtherAmtVO otherAmtVO;
    //订单复制开关
    private boolean isCopy;

    private ApproveNodeAndLogVO approveNodeAndLog;
    /**
     * Plain flags with no derived logic; they keep whatever the setters or deserialisation put in
     * them.
     */
    private boolean orderNumberIsRepeated;
    private boolean needCalculation;

    private String fileInfoIds;    // OCR相关图片ID拼接
    private String shareUrl;
    //来源于多仓WMS的订单确认
    private String appliedMessage;
    //重复订单追溯（已删除的单号）
    private String trashedOrderNumber;

    private String _sysMessage;

    private boolean needSetSapceProdDate;
    /**
     * When this is null, getPageDisplayFlagJson returns a fresh PageDisplayFlagJsonVO but does not
     * store it. Changes made to that returned object are lost unless it is first assigned with
     * setPageDisplayFlagJson.
     */
    private PageDisplayFlagJsonVO pageDisplayFlagJson;

    private List<Long> wmsOrderIds;        // 关联多仓的单据ids -- 出库单

    // 批量制单的自适配
    private boolean matrixProductFlag;

    /**
     * Boolean fields named isX have accessors named isX/setX without the prefix, for example
     * isNewOrder and setNewOrder, or isShared and setShared.
     */
    private boolean isNewOrder;

    //订单流水组关联信息
    private OrderFlowGroupVO orderFlowGroup;

    private List<RemotePrintUser> remoteUsers;

    /**
     * These start as false here. Their setters ignore writes while isBindFlow() is true, so a
     * value can be changed only while no flow entry is bound.
     */
    private Boolean isProcessed=false;//订单行里是否应用处理
    private Boolean isInDecompd=false;//订单行里是否应用进行拆分
    private Boolean isOutDecompd=false;//订单行里是否进销拆分

    /**
     * Kept boxed so the absence of a value can be stored, but getWriteoffPrepaidFlag reads null as
     * false.
     */
    private Boolean writeoffPrepaidFlag;//本单核销预收款金额为0时，是否自动删除

    /**
     * Starts as "offline". isOnlinePaymentFlag is true only for the exact string "online", so any
     * other value, including null, counts as not online.
     */
    private String payChannel = "offline";//下单方式

    //应收款
    private BigDecimal orderTotalMoney;

    //线上收款需要参数
    private String payBy; //是否开启线上收款支付佣金 true:开启方，false:合作方
    /**
     * Stored boxed. getPrintCount returns it through ParseUtils.unboxLong rather than as stored.
     */
    private Long printCount;//打印次数

    private OwnerPrintVO print;

    /**
     * Package-private and true by default, unlike the other boolean flags in this class, which
     * start false.
     */
    boolean correctUnitRade = true;
    private String ownBy;//公司标识
    private String ownByName;//公司名称
    /**
     * Public field initialised with an empty BranchInfoListVO, so it starts non-null and can be
     * read or replaced directly without an accessor.
     */
    public BranchInfoListVO simpleBranchVO = new BranchInfoListVO();

    private BigDecimal currentOutPaidAmt; //（此笔出库）页面本次（出货金额+其他金额）相加
    private List<PaymentProxyVO> costAmtList;
    /**
     * A nested structure with one inner PaymentProxyVO list per entry, unlike the flat
     * otherAmtList and costAmtList.
     */
    private List<List<PaymentProxyVO>> logisticsOtherAmtList;

    private BigDecimal advanceAmt;
    private BigDecimal cheapAmt;
    private ClientInfoVO client;
    private Long clientId;
    private String clientName;
    private String cloudStatus;
    private BigDecimal contractAmt;
    private BigDecimal cost;
    private BigDecimal deldAmt;
    private String deliveredStatus;
    private BigDecimal deliveryAmt;
    private Long destWmsWHId;
    private BigDecimal differenceAmt;
    private BigDecimal discountRate;
    private BigDecimal expense;
    private boolean hasPurOrderFlag;
    private boolean hasSalesOrderFlag;
    private boolean hasSyncServer;
    private boolean isAfterTax;
    private boolean isContractAmt;
    private boolean isHasDelivery;
    private boolean isOneKeyDeal;
    private boolean isSameTagBarcode;
    private boolean isShared;
    /**
     * getMaxAdvanceAmt turns null into zero with its own check rather than through
     * BigDecimalUtils.nullToZero.
     */
    private BigDecimal maxAdvanceAmt;
    private BigDecimal notIncludedQuickReceivedAmt;
    private BigDecimal oneKeyOrderCost;
    private BigDecimal orderCost;
    private String orderDate;
    private String orderNumber;
    private String orderPaidStatus;
    private List<Long> orderProcessStepIdList;
    /**
     * getOrderStatus and getOrderPaidStatus return these as stored, so they may be null.
     * getUnpaidAmt compares against string literals with the literal first, so a null status is
     * handled there.
     */
    private String orderStatus;
    private String orderType;
    private BigDecimal otherAmt;
    private BigDecimal otherPaidAmt;
    private BigDecimal overpaidAmt;
    private BigDecimal paidAmt;
    private boolean parallelUnitReadonlyFlag;
    private Long parentProcessId;
    private BigDecimal partnerExpensesAmt;
    private String planCashDate;
    private String processOrderCreateBy;
    private Long ownerId;
    private String processStepName;
    private Long processStepNum;
    private String processType;
    private BigDecimal quickReceivedAmt;
    private boolean readonlyFlag;
    private BigDecimal receivedAmt;
    private BigDecimal refundAmt;
    private Long refundPaymentId;
    private String refundStatus;
    private Long relatedOrderId;
    private String relatedOrderNumber;
    private String relatedOrderType;
    private boolean relatedWMS;
    private Long replacementOrderId;
    private boolean resetTax;
    private Long salesRefundOrderId;
    private boolean scanFlag;
    private BigDecimal selfExpensesAmt;
    private BigDecimal srcContractAmt;
    private Long srcWmsWHId;
    private BigDecimal taxAmt;
    private BigDecimal taxRate;
    private BigDecimal totalAmt;
    private BigDecimal totalCost;
    /**
     * waitPay is a flag, and waitPayAmt is read and written through getPayWaitAmt and
     * setPayWaitAmt, whose names differ from the field.
     */
    private boolean waitPay;
    private BigDecimal waitPayAmt;
    private List<OrderVoWmsCargoVO> wmsStockCargoes;
    private boolean writeoffFlag;
    private BigDecimal writeoffPrepaidAmt;

    public List<AddressVO> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressVO> addressList) {
        this.addressList = addressList;
    }

    public BigDecimal getAdvanceAmt() {
        return BigDecimalUtils.nullToZero(advanceAmt);
    }

    public void setAdvanceAmt(BigDecimal advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public boolean isAfterTax() {
        return isAfterTax;
    }

    public void setAfterTax(boolean afterTax) {
        isAfterTax = afterTax;
    }

    public String getAppliedMessage() {
        return appliedMessage;
    }

    public void setAppliedMessage(String appliedMessage) {
        this.appliedMessage = appliedMessage;
    }

    public ApproveNodeAndLogVO getApproveNodeAndLog() {
        return approveNodeAndLog;
    }

    public void setApproveNodeAndLog(ApproveNodeAndLogVO approveNodeAndLog) {
        this.approveNodeAndLog = approveNodeAndLog;
    }

    /**
     * approveState is written here and read back through getState.
     */
    public void setApproveState(String approveState) {
        this.approveState = approveState;
    }

    public List<WMSCargoVO> getCargoList() {
        return cargoList;
    }

    public void setCargoList(List<WMSCargoVO> cargoList) {
        this.cargoList = cargoList;
    }

    public BigDecimal getCheapAmt() {
        return BigDecimalUtils.nullToZero(cheapAmt);
    }

    public void setCheapAmt(BigDecimal cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public ClientInfoVO getClient() {
        return client;
    }

    public void setClient(ClientInfoVO client) {
        this.client = client;
    }

    public List<Long> getClientAddrIdList() {
        return clientAddrIdList;
    }

    public void setClientAddrIdList(List<Long> clientAddrIdList) {
        this.clientAddrIdList = clientAddrIdList;
    }

    /**
     * Returns a primitive long converted by ParseUtils.unboxLong, while setClientId accepts a
     * nullable Long.
     */
    public long getClientId() {
        return ParseUtils.unboxLong(clientId);
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public Long getCloudOrderId() {
        return cloudOrderId;
    }

    public void setCloudOrderId(Long cloudOrderId) {
        this.cloudOrderId = cloudOrderId;
    }

    public String getCloudShopFileInfoIds() {
        return cloudShopFileInfoIds;
    }

    public void setCloudShopFileInfoIds(String cloudShopFileInfoIds) {
        this.cloudShopFileInfoIds = cloudShopFileInfoIds;
    }

    public String getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(String cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public String getCompareOrderNumber() {
        return compareOrderNumber;
    }

    public void setCompareOrderNumber(String compareOrderNumber) {
        this.compareOrderNumber = compareOrderNumber;
    }

    public BigDecimal getContractAmt() {
        return BigDecimalUtils.nullToZero(contractAmt);
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public boolean isContractAmt() {
        return isContractAmt;
    }

    /**
     * Overloads setContractAmt(BigDecimal). A boolean argument sets the isContractAmt flag and a
     * BigDecimal sets the amount. A null literal can bind only to the BigDecimal version, because
     * boolean is primitive.
     */
    public void setContractAmt(boolean contractAmt) {
        isContractAmt = contractAmt;
    }

    public boolean isCopy() {
        return isCopy;
    }

    public void setCopy(boolean copy) {
        isCopy = copy;
    }

    public BigDecimal getCost() {
        return BigDecimalUtils.nullToZero(cost);
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public List<PaymentProxyVO> getCostAmtList() {
        return costAmtList;
    }

    public void setCostAmtList(List<PaymentProxyVO> costAmtList) {
        this.costAmtList = costAmtList;
    }

    /**
     * Returned as stored with no null-to-zero step, unlike most amount getters here.
     */
    public BigDecimal getCurrentOutPaidAmt() {
        return currentOutPaidAmt;
    }

    public void setCurrentOutPaidAmt(BigDecimal currentOutPaidAmt) {
        this.currentOutPaidAmt = currentOutPaidAmt;
    }

    public BigDecimal getDeldAmt() {
        return BigDecimalUtils.nullToZero(deldAmt);
    }

    public void setDeldAmt(BigDecimal deldAmt) {
        this.deldAmt = deldAmt;
    }

    public String getDeliveredStatus() {
        // Null and empty both come back as an empty string, so callers can compare or display the
        // status without a null check.
        return !TextUtils.isEmpty(deliveredStatus) ? deliveredStatus : "";
    }

    public void setDeliveredStatus(String deliveredStatus) {
        this.deliveredStatus = deliveredStatus;
    }

    public BigDecimal getDeliveryAmt() {
        return BigDecimalUtils.nullToZero(deliveryAmt);
    }

    public void setDeliveryAmt(BigDecimal deliveryAmt) {
        this.deliveryAmt = deliveryAmt;
    }

    public Long getDeliveryOrderId() {
        return deliveryOrderId;
    }

    public void setDeliveryOrderId(Long deliveryOrderId) {
        this.deliveryOrderId = deliveryOrderId;
    }

    public String getDelyDate() {
        return delyDate;
    }

    public void setDelyDate(String delyDate) {
        this.delyDate = delyDate;
    }

    public String getDelyWay() {
        return delyWay;
    }

    public void setDelyWay(String delyWay) {
        this.delyWay = delyWay;
    }

    public String getDestWHDescr() {
        // Only null is replaced by an empty string; an empty value is returned unchanged.
        // getSrcWHDescr behaves the same way.
        return destWHDescr == null ? "" : destWHDescr;
    }

    public void setDestWHDescr(String destWHDescr) {
        this.destWHDescr = destWHDescr;
    }

    public long getDestWHId() {
        return ParseUtils.unboxLong(destWHId);
    }

    public void setDestWHId(Long destWHId) {
        this.destWHId = destWHId;
    }

    /**
     * Declared to return Long but goes through ParseUtils.unboxLong, like the warehouse-id getters
     * that return a primitive long.
     */
    public Long getDestWmsWHId() {
        return ParseUtils.unboxLong(destWmsWHId);
    }

    public void setDestWmsWHId(Long destWmsWHId) {
        this.destWmsWHId = destWmsWHId;
    }

    /**
     * Unlike getInDetails and getOutDetails, this returns the field as stored, so it is null until
     * setDetails is called.
     */
    public List<OrderDetailVO> getDetails() {
        return details;
    }

    public void setDetails(List<OrderDetailVO> details) {
        this.details = details;
    }

    public BigDecimal getDifferenceAmt() {
        return BigDecimalUtils.nullToZero(differenceAmt);
    }

    public void setDifferenceAmt(BigDecimal differenceAmt) {
        this.differenceAmt = differenceAmt;
    }

    public BigDecimal getDiscountRate() {
        // A missing rate is returned as one rather than zero, so multiplying an amount by the
        // result leaves it unchanged when no rate has been set. For example, 200 × 1 stays 200,
        // whereas a zero would wipe out the amount.
        if (discountRate == null) {
            return BigDecimal.ONE;
        }
        return BigDecimalUtils.nullToZero(discountRate);
    }

    /**
     * Storing null brings back the default of one on the next read of getDiscountRate.
     */
    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    public long getExampleId() {
        return ParseUtils.unboxLong(exampleId);
    }

    public void setExampleId(Long exampleId) {
        this.exampleId = exampleId;
    }

    public BigDecimal getExpense() {
        return BigDecimalUtils.nullToZero(expense);
    }

    public void setExpense(BigDecimal expense) {
        this.expense = expense;
    }

    public int getFileInfoCounts() {
        // With no id string at all the count is zero.
        if (fileInfoIds == null) {
            return 0;
        }
        // Splits the comma-joined id list and counts only non-empty pieces. String.split drops
        // trailing empty pieces and the loop skips inner ones, so "12,,34," counts 2.
        String[] fileInfo = fileInfoIds.split(",");
        int count = 0;
        if (fileInfo != null && fileInfo.length != 0) {
            for (String str : fileInfo) {
                if (!TextUtils.isEmpty(str)) {
                    count += 1;
                }
            }
        }

        return count;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    /**
     * getFileInfoCounts recounts from this string on every call, so no count is cached and a new
     * value takes effect immediately.
     */
    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public long getFlowId() {
        return ParseUtils.unboxLong(flowId);
    }

    public void setFlowId(Long flowId) {
        this.flowId = flowId;
    }

    public Boolean getInDecompd() {
        return Boolean.FALSE;
    }

    /**
     * The write is dropped while isBindFlow() is true. If this flag must be applied, call it
     * before setOrderFlowGroup assigns a group with non-empty entries.
     */
    public void setInDecompd(Boolean inDecompd) {
        if (isBindFlow()) {
            return;
        }
        isInDecompd = inDecompd;
    }

    /**
     * Creates and stores an empty list on first access, so items a caller adds to the returned
     * list stay on this order.
     */
    public List<OrderDetailVO> getInDetails() {
        if (inDetails == null) {
            inDetails = new ArrayList<>();
        }
        return inDetails;
    }

    /**
     * Setting null does not leave callers with null: the next getInDetails call creates a new
     * empty list.
     */
    public void setInDetails(List<OrderDetailVO> inDetails) {
        this.inDetails = inDetails;
    }

    public String getInScanType() {
        return inScanType;
    }

    public void setInScanType(String inScanType) {
        this.inScanType = inScanType;
    }

    public BigDecimal getInputBalanceQty() {
        return BigDecimalUtils.nullToZero(inputBalanceQty);
    }

    public void setInputBalanceQty(BigDecimal inputBalanceQty) {
        this.inputBalanceQty = inputBalanceQty;
    }

    public String getInputBalanceSign() {
        return inputBalanceSign;
    }

    public void setInputBalanceSign(String inputBalanceSign) {
        this.inputBalanceSign = inputBalanceSign;
    }

    public BigDecimal getInputLabelBalanceQty() {
        return BigDecimalUtils.nullToZero(inputLabelBalanceQty);
    }

    public void setInputLabelBalanceQty(BigDecimal inputLabelBalanceQty) {
        this.inputLabelBalanceQty = inputLabelBalanceQty;
    }

    public String getInputLabelBalanceSign() {
        return inputLabelBalanceSign;
    }

    public void setInputLabelBalanceSign(String inputLabelBalanceSign) {
        this.inputLabelBalanceSign = inputLabelBalanceSign;
    }

    public BigDecimal getLocalActualReturnAmt() {
        return BigDecimalUtils.nullToZero(localActualReturnAmt);
    }

    public void setLocalActualReturnAmt(BigDecimal localActualReturnAmt) {
        this.localActualReturnAmt = localActualReturnAmt;
    }

    public BigDecimal getLocalCalculateGrossProfitProductAmt() {
        return BigDecimalUtils.nullToZero(localCalculateGrossProfitProductAmt);
    }

    public void setLocalCalculateGrossProfitProductAmt(BigDecimal localCalculateGrossProfitProductAmt) {
        this.localCalculateGrossProfitProductAmt = localCalculateGrossProfitProductAmt;
    }

    public ClientInfoVO getLocalClient() {
        return localClient;
    }

    public void setLocalClient(ClientInfoVO localClient) {
        this.localClient = localClient;
    }

    /**
     * Returned as stored and may be null, unlike getLocalTotalVolume and getLocalTotalWeight,
     * which pass through BigDecimalUtils.nullToZero.
     */
    public BigDecimal getLocalCount() {
        return localCount;
    }

    public void setLocalCount(BigDecimal localCount) {
        this.localCount = localCount;
    }

    public BigDecimal getLocalCountAmt() {
        return localCountAmt;
    }

    public void setLocalCountAmt(BigDecimal localCountAmt) {
        this.localCountAmt = localCountAmt;
    }

    public BigDecimal getLocalDisplayExpense() {
        return BigDecimalUtils.nullToZero(localDisplayExpense);
    }

    public void setLocalDisplayExpense(BigDecimal localDisplayExpense) {
        this.localDisplayExpense = localDisplayExpense;
    }

    public BigDecimal getLocalInTotalInventoryReduction() {
        return localInTotalInventoryReduction;
    }

    public void setLocalInTotalInventoryReduction(BigDecimal localInTotalInventoryReduction) {
        this.localInTotalInventoryReduction = localInTotalInventoryReduction;
    }

    public BigDecimal getLocalOrderAmt() {
        return BigDecimalUtils.nullToZero(localOrderAmt);
    }

    public void setLocalOrderAmt(BigDecimal localOrderAmt) {
        this.localOrderAmt = localOrderAmt;
    }

    public BigDecimal getLocalOrderDebtAmt() {
        return BigDecimalUtils.nullToZero(localOrderDebtAmt);
    }

    public void setLocalOrderDebtAmt(BigDecimal localOrderDebtAmt) {
        this.localOrderDebtAmt = localOrderDebtAmt;
    }

    public OrderProductFlags getLocalOrderProductFlags() {
        // Returns a new OrderProductFlags when the field is null but does not store it, so edits
        // to that returned object are lost. Assign one with setLocalOrderProductFlags first if the
        // flags must be kept.
        return localOrderProductFlags == null ? new OrderProductFlags() : localOrderProductFlags;
    }

    public void setLocalOrderProductFlags(OrderProductFlags localOrderProductFlags) {
        this.localOrderProductFlags = localOrderProductFlags;
    }

    public BigDecimal getLocalOutTotalBox() {
        return localOutTotalBox;
    }

    public void setLocalOutTotalBox(BigDecimal localOutTotalBox) {
        this.localOutTotalBox = localOutTotalBox;
    }

    public BigDecimal getLocalOutTotalInventoryReduction() {
        return localOutTotalInventoryReduction;
    }

    public void setLocalOutTotalInventoryReduction(BigDecimal localOutTotalInventoryReduction) {
        this.localOutTotalInventoryReduction = localOutTotalInventoryReduction;
    }

    /**
     * Returned as stored. The matching in-side total, getLocalTotalVolume, does go through
     * BigDecimalUtils.nullToZero.
     */
    public BigDecimal getLocalOutTotalVolume() {
        return localOutTotalVolume;
    }

    public void setLocalOutTotalVolume(BigDecimal localOutTotalVolume) {
        this.localOutTotalVolume = localOutTotalVolume;
    }

    public BigDecimal getLocalOutTotalWeight() {
        return localOutTotalWeight;
    }

    public void setLocalOutTotalWeight(BigDecimal localOutTotalWeight) {
        this.localOutTotalWeight = localOutTotalWeight;
    }

    public BigDecimal getLocalPaidAmt() {
        return localPaidAmt;
    }

    public void setLocalPaidAmt(BigDecimal localPaidAmt) {
        this.localPaidAmt = localPaidAmt;
    }

    public List<Long> getLocalPostProIdList() {
        return localPostProIdList;
    }

    public void setLocalPostProIdList(List<Long> localPostProIdList) {
        this.localPostProIdList = localPostProIdList;
    }

    public BigDecimal getLocalRefundCount() {
        return localRefundCount;
    }

    public void setLocalRefundCount(BigDecimal localRefundCount) {
        this.localRefundCount = localRefundCount;
    }

    public BigDecimal getLocalRefundCountAmt() {
        return localRefundCountAmt;
    }

    public void setLocalRefundCountAmt(BigDecimal localRefundCountAmt) {
        this.localRefundCountAmt = localRefundCountAmt;
    }

    public long getLocalReturnClientId() {
        return localReturnClientId;
    }

    public void setLocalReturnClientId(long localReturnClientId) {
        this.localReturnClientId = localReturnClientId;
    }

    public BigDecimal getLocalSalesPurchaseDeliveryCount() {
        return BigDecimalUtils.nullToZero(localSalesPurchaseDeliveryCount);
    }

    public void setLocalSalesPurchaseDeliveryCount(BigDecimal localSalesPurchaseDeliveryCount) {
        this.localSalesPurchaseDeliveryCount = localSalesPurchaseDeliveryCount;
    }

    public BigDecimal getLocalTotalBox() {
        return localTotalBox;
    }

    public void setLocalTotalBox(BigDecimal localTotalBox) {
        this.localTotalBox = localTotalBox;
    }

    public BigDecimal getLocalTotalDeliveryAmt() {
        return BigDecimalUtils.nullToZero(localTotalDeliveryAmt);
    }

    public void setLocalTotalDeliveryAmt(BigDecimal localTotalDeliveryAmt) {
        this.localTotalDeliveryAmt = localTotalDeliveryAmt;
    }

    public BigDecimal getLocalTotalProductAmt() {
        return BigDecimalUtils.nullToZero(localTotalProductAmt);
    }

    public void setLocalTotalProductAmt(BigDecimal localTotalProductAmt) {
        this.localTotalProductAmt = localTotalProductAmt;
    }

    public BigDecimal getLocalTotalVolume() {
        return BigDecimalUtils.nullToZero(localTotalVolume);
    }

    public void setLocalTotalVolume(BigDecimal localTotalVolume) {
        this.localTotalVolume = localTotalVolume;
    }

    public BigDecimal getLocalTotalWeight() {
        return BigDecimalUtils.nullToZero(localTotalWeight);
    }

    public void setLocalTotalWeight(BigDecimal localTotalWeight) {
        this.localTotalWeight = localTotalWeight;
    }

    public BigDecimal getLocalWriteoffPrepaidAmt() {
        return BigDecimalUtils.nullToZero(localWriteoffPrepaidAmt);
    }

    public void setLocalWriteoffPrepaidAmt(BigDecimal localWriteoffPrepaidAmt) {
        this.localWriteoffPrepaidAmt = localWriteoffPrepaidAmt;
    }

    public List<Long> getLogisticOrderIds() {
        return logisticOrderIds;
    }

    public void setLogisticOrderIds(List<Long> logisticOrderIds) {
        this.logisticOrderIds = logisticOrderIds;
    }

    public List<List<PaymentProxyVO>> getLogisticsOtherAmtList() {
        return logisticsOtherAmtList;
    }

    public void setLogisticsOtherAmtList(List<List<PaymentProxyVO>> logisticsOtherAmtList) {
        this.logisticsOtherAmtList = logisticsOtherAmtList;
    }

    public BigDecimal getMaxAdvanceAmt() {
        return maxAdvanceAmt != null ? maxAdvanceAmt : BigDecimal.ZERO;
    }

    public void setMaxAdvanceAmt(BigDecimal maxAdvanceAmt) {
        this.maxAdvanceAmt = maxAdvanceAmt;
    }

    public BigDecimal getNotIncludedQuickReceivedAmt() {
        return BigDecimalUtils.nullToZero(notIncludedQuickReceivedAmt);
    }

    public void setNotIncludedQuickReceivedAmt(BigDecimal notIncludedQuickReceivedAmt) {
        this.notIncludedQuickReceivedAmt = notIncludedQuickReceivedAmt;
    }

    public List<OCRLogVO> getOcrLogVOS() {
        return ocrLogVOS;
    }

    public void setOcrLogVOS(List<OCRLogVO> ocrLogVOS) {
        this.ocrLogVOS = ocrLogVOS;
    }

    public BigDecimal getOneKeyOrderCost() {
        return BigDecimalUtils.nullToZero(oneKeyOrderCost);
    }

    public void setOneKeyOrderCost(BigDecimal oneKeyOrderCost) {
        this.oneKeyOrderCost = oneKeyOrderCost;
    }

    public BigDecimal getOnekeyTotalCost() {
        return BigDecimalUtils.nullToZero(onekeyTotalCost);
    }

    public void setOnekeyTotalCost(BigDecimal onekeyTotalCost) {
        this.onekeyTotalCost = onekeyTotalCost;
    }

    public BigDecimal getOrderCost() {
        return BigDecimalUtils.nullToZero(orderCost);
    }

    public void setOrderCost(BigDecimal orderCost) {
        this.orderCost = orderCost;
    }

    public String getOrderDate() {
        // For purchaseApply orders the date lives in the inherited applyDate field and orderDate
        // is left untouched. Both this getter and its setter check orderType at call time, so
        // setOrderType must run before setOrderDate. Otherwise the value lands in orderDate and
        // will not be found once orderType becomes purchaseApply.
        if ("purchaseApply".equals(orderType)) {
            return applyDate;
        } else {
            return orderDate;
        }
    }

    public void setOrderDate(String orderDate) {
        if ("purchaseApply".equals(orderType)) {
            this.applyDate = orderDate;
        } else {
            this.orderDate = orderDate;
        }
    }

    public OrderFlowGroupVO getOrderFlowGroup() {
        return orderFlowGroup;
    }

    public void setOrderFlowGroup(OrderFlowGroupVO orderFlowGroup) {
        this.orderFlowGroup = orderFlowGroup;
    }

    public String getOrderLogisticsCompareNumber() {
        return orderLogisticsCompareNumber;
    }

    public void setOrderLogisticsCompareNumber(String orderLogisticsCompareNumber) {
        this.orderLogisticsCompareNumber = orderLogisticsCompareNumber;
    }

    public String getOrderLogisticsDelyDate() {
        return orderLogisticsDelyDate;
    }

    public void setOrderLogisticsDelyDate(String orderLogisticsDelyDate) {
        this.orderLogisticsDelyDate = orderLogisticsDelyDate;
    }

    public String getOrderLogisticsNumber() {
        return orderLogisticsNumber;
    }

    public void setOrderLogisticsNumber(String orderLogisticsNumber) {
        this.orderLogisticsNumber = orderLogisticsNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderPaidStatus() {
        return orderPaidStatus;
    }

    public void setOrderPaidStatus(String orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    public List<Long> getOrderProcessStepIdList() {
        return orderProcessStepIdList;
    }

    public void setOrderProcessStepIdList(List<Long> orderProcessStepIdList) {
        this.orderProcessStepIdList = orderProcessStepIdList;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Recomputes orderTotalMoney on every read and stores the result, so a value given to
     * setOrderTotalMoney is replaced by the next call. Any arrears type other than exactly
     * contractAmount, including null, selects the delivered amount. For example, with contractAmt
     * 500 and deldAmt 320, contractAmount gives 500 and any other type gives 320. Calling
     * getOwnerCfg may load the owner configuration as a side effect.
     */
    public BigDecimal getOrderTotalMoney() {
        // 按欠款类型取合同金额或出货金额
        if ("contractAmount".equals(getOwnerCfg().getOwnerBizVO().getArrearsType())) {
            orderTotalMoney = getContractAmt();
        } else {
            orderTotalMoney = getDeldAmt();
        }
        return orderTotalMoney;
    }

    public void setOrderTotalMoney(BigDecimal orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Changing orderType to or from purchaseApply switches which stored field the date,
     * planned-inbound-date and product-warehouse accessors use. Values written before the change
     * stay in the other field.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public List<OrderUpdateLogVO> getOrderUpdateLog() {
        return orderUpdateLog;
    }

    public void setOrderUpdateLog(List<OrderUpdateLogVO> orderUpdateLog) {
        this.orderUpdateLog = orderUpdateLog;
    }

    public BigDecimal getOtherAmt() {
        return BigDecimalUtils.nullToZero(otherAmt);
    }

    public void setOtherAmt(BigDecimal otherAmt) {
        this.otherAmt = otherAmt;
    }

    public List<PaymentProxyVO> getOtherAmtList() {
        return otherAmtList;
    }

    public void setOtherAmtList(List<PaymentProxyVO> otherAmtList) {
        this.otherAmtList = otherAmtList;
    }

    public OtherAmtVO getOtherAmtVO() {
        return otherAmtVO;
    }

    public void setOtherAmtVO(OtherAmtVO otherAmtVO) {
        this.otherAmtVO = otherAmtVO;
    }

    public BigDecimal getOtherPaidAmt() {
        return BigDecimalUtils.nullToZero(otherPaidAmt);
    }

    public void setOtherPaidAmt(BigDecimal otherPaidAmt) {
        this.otherPaidAmt = otherPaidAmt;
    }

    public Boolean getOutDecompd() {
        return Boolean.FALSE;
    }

    /**
     * Uses the same bound-flow guard as setInDecompd, so the write is ignored while isBindFlow()
     * is true.
     */
    public void setOutDecompd(Boolean outDecompd) {
        if (isBindFlow()) {
            return;
        }
        isOutDecompd = outDecompd;
    }

    public List<OrderDetailVO> getOutDetails() {
        // Created and stored on first access, like getInDetails, so additions to the returned list
        // persist on this order.
        if (outDetails == null) {
            outDetails = new ArrayList<>();
        }
        return outDetails;
    }

    public void setOutDetails(List<OrderDetailVO> outDetails) {
        this.outDetails = outDetails;
    }

    public String getOutScanType() {
        return outScanType;
    }

    public void setOutScanType(String outScanType) {
        this.outScanType = outScanType;
    }

    /**
     * Returned as stored, so it may be null. getQuickReceivedAmt and getCurrentOutPaidAmt behave
     * the same way.
     */
    public BigDecimal getOverpaidAmt() {
        return overpaidAmt;
    }

    public void setOverpaidAmt(BigDecimal overpaidAmt) {
        this.overpaidAmt = overpaidAmt;
    }

    public String getOwnBy() {
        // Null becomes an empty string; other values, including an empty one, are returned
        // unchanged.
        return ownBy == null ? "" : ownBy;
    }

    public void setOwnBy(String ownBy) {
        this.ownBy = ownBy;
    }

    public String getOwnByName() {
        return ownByName;
    }

    public void setOwnByName(String ownByName) {
        this.ownByName = ownByName;
    }

    public OwnerVO getOwnerCfg() {
        // Loads the owner configuration from OwnerVO.getOwnerVO() the first time it finds the
        // field null and keeps the returned object, so later reads on this order reuse it without
        // loading again.
        if (ownerCfg == null) {
            this.ownerCfg = OwnerVO.getOwnerVO();
        }
        return ownerCfg;
    }

    /**
     * Setting null here makes the next getOwnerCfg call load from OwnerVO.getOwnerVO() again.
     */
    public void setOwnerCfg(OwnerVO ownerCfg) {
        this.ownerCfg = ownerCfg;
    }

    public PageDisplayFlagJsonVO getPageDisplayFlagJson() {
        return pageDisplayFlagJson == null ? new PageDisplayFlagJsonVO() : pageDisplayFlagJson;
    }

    public void setPageDisplayFlagJson(PageDisplayFlagJsonVO pageDisplayFlagJson) {
        this.pageDisplayFlagJson = pageDisplayFlagJson;
    }

    public BigDecimal getPaidAmt() {
        return BigDecimalUtils.nullToZero(paidAmt);
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }

    public Long getParentProcessId() {
        return parentProcessId;
    }

    public void setParentProcessId(Long parentProcessId) {
        this.parentProcessId = parentProcessId;
    }

    public BigDecimal getPartnerExpensesAmt() {
        return BigDecimalUtils.nullToZero(partnerExpensesAmt);
    }

    public void setPartnerExpensesAmt(BigDecimal partnerExpensesAmt) {
        this.partnerExpensesAmt = partnerExpensesAmt;
    }

    public String getPayBy() {
        return payBy;
    }

    public void setPayBy(String payBy) {
        this.payBy = payBy;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public BigDecimal getPayWaitAmt() {
        return BigDecimalUtils.nullToZero(waitPayAmt);
    }

    public void setPayWaitAmt(BigDecimal waitPayAmt) {
        this.waitPayAmt = waitPayAmt;
    }

    public Long getPayWayId() {
        return payWayId;
    }

    public void setPayWayId(Long payWayId) {
        this.payWayId = payWayId;
    }

    public PaymentProxyListVO getPaymentSaveList() {
        if (null == paymentSaveList) {
            paymentSaveList = new PaymentProxyListVO();
        }
        return paymentSaveList;
    }

    public void setPaymentSaveList(PaymentProxyListVO paymentSaveList) {
        this.paymentSaveList = paymentSaveList;
    }

    public String getPlanCashDate() {
        return planCashDate;
    }

    public void setPlanCashDate(String planCashDate) {
        this.planCashDate = planCashDate;
    }

    public String getPlanInDate() {
        // For purchaseApply orders the planned date is the inherited planReceiveDate, and
        // planInDate is not touched. The same ordering rule as getOrderDate applies: set orderType
        // first.
        if ("purchaseApply".equals(orderType)) {
            return planReceiveDate;
        } else {
            return planInDate;
        }
    }

    public void setPlanInDate(String planInDate) {
        if ("purchaseApply".equals(orderType)) {
            this.planReceiveDate = planInDate;
        } else {
            this.planInDate = planInDate;
        }
    }

    public OwnerPrintVO getPrint() {
        return print;
    }

    public void setPrint(OwnerPrintVO print) {
        this.print = print;
    }

    /**
     * Declared Long but passed through ParseUtils.unboxLong, like getReplacementMsgId and
     * getPurOrderId.
     */
    public Long getPrintCount() {
        return ParseUtils.unboxLong(printCount);
    }

    public void setPrintCount(Long printCount) {
        this.printCount = printCount;
    }

    public String getProcessOrderCreateBy() {
        return processOrderCreateBy;
    }

    public void setProcessOrderCreateBy(String processOrderCreateBy) {
        this.processOrderCreateBy = processOrderCreateBy;
    }

    public Long getProcessStepId() {
        return processStepId;
    }

    public void setProcessStepId(Long processStepId) {
        this.processStepId = processStepId;
    }

    public String getProcessStepName() {
        // Null becomes an empty string, so the step name can be shown directly.
        return processStepName == null ? "" : processStepName;
    }

    public void setProcessStepName(String processStepName) {
        this.processStepName = processStepName;
    }

    public Long getProcessStepNum() {
        // Null becomes 0, so callers receive a non-null Long without changing the stored field.
        return processStepNum == null ? 0l : processStepNum;
    }

    public void setProcessStepNum(Long processStepNum) {
        this.processStepNum = processStepNum;
    }

    public List<OrderStepVO> getProcessStepVOs() {
        return processStepVOs;
    }

    public void setProcessStepVOs(List<OrderStepVO> processStepVOs) {
        this.processStepVOs = processStepVOs;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public Boolean getProcessed() {
        return Boolean.FALSE;
    }

    public void setProcessed(Boolean processed) {
        // Uses the same bound-flow guard as setInDecompd and setOutDecompd, so the flag cannot
        // change while a flow entry is bound.
        if (isBindFlow()) {
            return;
        }
        isProcessed = processed;
    }

    public String getProdWHDescr() {
        // purchaseApply orders keep their warehouse description in the inherited receiveWHDescr
        // field; the setter below routes writes the same way.
        if ("purchaseApply".equals(orderType)) {
            return receiveWHDescr;
        } else {
            return prodWHDescr;
        }
    }

    public void setProdWHDescr(String prodWHDescr) {
        if ("purchaseApply".equals(orderType)) {
            this.receiveWHDescr = prodWHDescr;
        } else {
            this.prodWHDescr = prodWHDescr;
        }
    }

    public Long getProdWHId() {
        // Both branches go through ParseUtils.unboxLong. For purchaseApply orders the id comes
        // from the inherited receiveWHId field instead of prodWHId.
        if ("purchaseApply".equals(orderType)) {
            return ParseUtils.unboxLong(receiveWHId);
        } else {
            return ParseUtils.unboxLong(prodWHId);
        }
    }

    public void setProdWHId(Long prodWHId) {
        if ("purchaseApply".equals(orderType)) {
            this.receiveWHId = prodWHId;
        } else {
            this.prodWHId = prodWHId;
        }
    }

    public Long getProdWmsWHId() {
        return ParseUtils.unboxLong(prodWmsWHId);
    }

    public void setProdWmsWHId(Long prodWmsWHId) {
        this.prodWmsWHId = prodWmsWHId;
    }

    public Long getPurOrderId() {
        return ParseUtils.unboxLong(purOrderId);
    }

    public void setPurOrderId(Long purOrderId) {
        this.purOrderId = purOrderId;
    }

    public BigDecimal getQuickReceivedAmt() {
        return quickReceivedAmt;
    }

    public void setQuickReceivedAmt(BigDecimal quickReceivedAmt) {
        this.quickReceivedAmt = quickReceivedAmt;
    }

    /**
     * Returns ownerCfg without the lazy load in getOwnerCfg, so null here means no configuration
     * has been set or loaded yet.
     */
    public OwnerVO getRealOwnerCfg() {
        return ownerCfg;
    }

    public Long getReceiveOrderId() {
        return receiveOrderId;
    }

    public void setReceiveOrderId(Long receiveOrderId) {
        this.receiveOrderId = receiveOrderId;
    }

    public BigDecimal getReceivedAmt() {
        return BigDecimalUtils.nullToZero(receivedAmt);
    }

    public void setReceivedAmt(BigDecimal receivedAmt) {
        this.receivedAmt = receivedAmt;
    }

    public Long getRecycleBinId() {
        return recycleBinId;
    }

    public void setRecycleBinId(Long recycleBinId) {
        this.recycleBinId = recycleBinId;
    }

    public BigDecimal getRefundAmt() {
        return BigDecimalUtils.nullToZero(refundAmt);
    }

    public void setRefundAmt(BigDecimal refundAmt) {
        this.refundAmt = refundAmt;
    }

    public Long getRefundOrderId() {
        return refundOrderId;
    }

    public void setRefundOrderId(Long refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    public Long getRefundPaymentId() {
        return refundPaymentId;
    }

    public void setRefundPaymentId(Long refundPaymentId) {
        this.refundPaymentId = refundPaymentId;
    }

    public Long getRefundPaymentOrderId() {
        return refundPaymentOrderId;
    }

    public void setRefundPaymentOrderId(Long refundPaymentOrderId) {
        this.refundPaymentOrderId = refundPaymentOrderId;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public Long getRelatedOrderId() {
        return relatedOrderId;
    }

    public void setRelatedOrderId(Long relatedOrderId) {
        this.relatedOrderId = relatedOrderId;
    }

    public String getRelatedOrderNumber() {
        return relatedOrderNumber;
    }

    public void setRelatedOrderNumber(String relatedOrderNumber) {
        this.relatedOrderNumber = relatedOrderNumber;
    }

    public String getRelatedOrderType() {
        return relatedOrderType;
    }

    public void setRelatedOrderType(String relatedOrderType) {
        this.relatedOrderType = relatedOrderType;
    }

    public List<SimpleOrderVO> getRelevanceLogisticsOrderVOs() {
        return relevanceLogisticsOrderVOs;
    }

    public void setRelevanceLogisticsOrderVOs(List<SimpleOrderVO> relevanceLogisticsOrderVOs) {
        this.relevanceLogisticsOrderVOs = relevanceLogisticsOrderVOs;
    }

    public List<Long> getRelevanceProcessOrderIds() {

        // Stays null unless ParseUtils.hasMoreThanOne accepts the list, so callers receive null
        // rather than an empty list in that case and must check for it.
        List<Long> relevanceProcessIds = null;
        if (ParseUtils.hasMoreThanOne(relevanceProcessOrderVOs)) {
            relevanceProcessIds = new ArrayList<>();
            // Collects each linked entry's related order id in list order, so the result lines up
            // index for index with relevanceProcessOrderVOs.
            for (int i = 0; i < relevanceProcessOrderVOs.size(); i++) {
                relevanceProcessIds.add(relevanceProcessOrderVOs.get(i).getRelatedOrderId());
            }
        }
        return relevanceProcessIds;
    }

    public List<SimpleOrderVO> getRelevanceProcessOrderVOs() {
        return relevanceProcessOrderVOs;
    }

    public void setRelevanceProcessOrderVOs(List<SimpleOrderVO> relevanceProcessOrderVOs) {
        this.relevanceProcessOrderVOs = relevanceProcessOrderVOs;
    }

    public List<SimpleOrderVO> getRelevancePurchaseApplyOrderVOs() {
        return relevancePurchaseApplyOrderVOs;
    }

    public void setRelevancePurchaseApplyOrderVOs(List<SimpleOrderVO> relevancePurchaseApplyOrderVOs) {
        this.relevancePurchaseApplyOrderVOs = relevancePurchaseApplyOrderVOs;
    }

    public List<SimpleOrderVO> getRelevancePurchaseOrderVOs() {
        return relevancePurchaseOrderVOs;
    }

    public void setRelevancePurchaseOrderVOs(List<SimpleOrderVO> relevancePurchaseOrderVOs) {
        this.relevancePurchaseOrderVOs = relevancePurchaseOrderVOs;
    }

    public List<SimpleOrderVO> getRelevanceRefundOrderVOs() {
        return relevanceRefundOrderVOs;
    }

    public void setRelevanceRefundOrderVOs(List<SimpleOrderVO> relevanceRefundOrderVOs) {
        this.relevanceRefundOrderVOs = relevanceRefundOrderVOs;
    }

    public List<SimpleOrderVO> getRelevanceSalesOrderVOs() {
        return relevanceSalesOrderVOs;
    }

    public void setRelevanceSalesOrderVOs(List<SimpleOrderVO> relevanceSalesOrderVOs) {
        this.relevanceSalesOrderVOs = relevanceSalesOrderVOs;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<RemotePrintUser> getRemoteUsers() {
        return remoteUsers;
    }

    public void setRemoteUsers(List<RemotePrintUser> remoteUsers) {
        this.remoteUsers = remoteUsers;
    }

    public Long getReplacementMsgId() {
        return ParseUtils.unboxLong(replacementMsgId);
    }

    public void setReplacementMsgId(Long replacementMsgId) {
        this.replacementMsgId = replacementMsgId;
    }

    public Long getReplacementOrderId() {
        return replacementOrderId;
    }

    public void setReplacementOrderId(Long replacementOrderId) {
        this.replacementOrderId = replacementOrderId;
    }

    public long getSalesClientUserInfoId() {
        return salesClientUserInfoId;
    }

    public void setSalesClientUserInfoId(long salesClientUserInfoId) {
        this.salesClientUserInfoId = salesClientUserInfoId;
    }

    public Long getSalesOrderId() {
        // Writes 0L into the field on the first null read. After that the field itself holds 0,
        // not only the returned value.
        if (salesOrderId == null) {
            salesOrderId = 0L;
        }
        return salesOrderId;
    }

    public void setSalesOrderId(Long salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public Long getSalesRefundOrderId() {
        return salesRefundOrderId;
    }

    public void setSalesRefundOrderId(Long salesRefundOrderId) {
        this.salesRefundOrderId = salesRefundOrderId;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public BigDecimal getSelfExpensesAmt() {
        return BigDecimalUtils.nullToZero(selfExpensesAmt);
    }

    public void setSelfExpensesAmt(BigDecimal selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public BigDecimal getSrcContractAmt() {
        return BigDecimalUtils.nullToZero(srcContractAmt);
    }

    public void setSrcContractAmt(BigDecimal srcContractAmt) {
        this.srcContractAmt = srcContractAmt;
    }

    public String getSrcWHDescr() {
        return srcWHDescr == null ? "" : srcWHDescr;
    }

    public void setSrcWHDescr(String srcWHDescr) {
        this.srcWHDescr = srcWHDescr;
    }

    public long getSrcWHId() {
        return ParseUtils.unboxLong(srcWHId);
    }

    public void setSrcWHId(Long srcWHId) {
        this.srcWHId = srcWHId;
    }

    public Long getSrcWmsWHId() {
        return ParseUtils.unboxLong(srcWmsWHId);
    }

    public void setSrcWmsWHId(Long srcWmsWHId) {
        this.srcWmsWHId = srcWmsWHId;
    }

    /**
     * Returns approveState, the value written by setApproveState.
     */
    public String getState() {
        return approveState;
    }

    public BigDecimal getTaxAmt() {
        return BigDecimalUtils.nullToZero(taxAmt);
    }

    public void setTaxAmt(BigDecimal taxAmt) {
        this.taxAmt = taxAmt;
    }

    public BigDecimal getTaxRate() {
        return BigDecimalUtils.nullToZero(taxRate);
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public BigDecimal getTotalAmt() {
        return BigDecimalUtils.nullToZero(totalAmt);
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    public BigDecimal getTotalCost() {
        return BigDecimalUtils.nullToZero(totalCost);
    }

    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }

    public String getTrashedOrderNumber() {
        return trashedOrderNumber;
    }

    public void setTrashedOrderNumber(String trashedOrderNumber) {
        this.trashedOrderNumber = trashedOrderNumber;
    }

    public String getType() {
        // Null and empty both become an empty string, matching getDeliveredStatus.
        return !TextUtils.isEmpty(type) ? type : "";
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<WmsStockProductDetailVO> getUnconfirmedDetails() {
        return unconfirmedDetails;
    }

    public void setUnconfirmedDetails(List<WmsStockProductDetailVO> unconfirmedDetails) {
        this.unconfirmedDetails = unconfirmedDetails;
    }

    public BigDecimal getUnpaidAmt() {
        // Overcharged purchase or sales payments report no unpaid amount, whatever value is
        // stored. For example, orderPaidStatus overchargeSalesPaid with unpaidAmt 80 gives 0,
        // while waitSalesPaid with 80 gives 80. The literal comes first in each comparison, so a
        // null status does not throw.
        boolean isStatusCheck = "overchargePurchasePaid".equals(getOrderPaidStatus()) || "overchargeSalesPaid".equals(getOrderPaidStatus());
        return isStatusCheck? BigDecimal.ZERO : BigDecimalUtils.nullToZero(unpaidAmt);
    }

    public void setUnpaidAmt(BigDecimal unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    public boolean isBoxingFlag() {
        return boxingFlag;
    }

    public void setBoxingFlag(boolean boxingFlag) {
        this.boxingFlag = boxingFlag;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public boolean isClientSkuFlag() {
        return clientSkuFlag;
    }

    public void setClientSkuFlag(boolean clientSkuFlag) {
        this.clientSkuFlag = clientSkuFlag;
    }

    public boolean isCorrectUnitRade() {
        // The field starts as true, so this reports true until it is set otherwise.
        return correctUnitRade;
    }

    public void setCorrectUnitRade(boolean correctUnitRade) {
        this.correctUnitRade = correctUnitRade;
    }

    public boolean isHasDelivery() {
        return isHasDelivery;
    }

    public void setHasDelivery(boolean hasDelivery) {
        isHasDelivery = hasDelivery;
    }

    public boolean isHasPurOrderFlag() {
        return hasPurOrderFlag;
    }

    public void setHasPurOrderFlag(boolean hasPurOrderFlag) {
        this.hasPurOrderFlag = hasPurOrderFlag;
    }

    public boolean isHasSalesOrderFlag() {
        return hasSalesOrderFlag;
    }

    public void setHasSalesOrderFlag(boolean hasSalesOrderFlag) {
        this.hasSalesOrderFlag = hasSalesOrderFlag;
    }

    public boolean isHasSyncServer() {
        return hasSyncServer;
    }

    public void setHasSyncServer(boolean hasSyncServer) {
        this.hasSyncServer = hasSyncServer;
    }

    public boolean isInScanFlag() {
        return inScanFlag;
    }

    public void setInScanFlag(boolean inScanFlag) {
        this.inScanFlag = inScanFlag;
    }

    public boolean isMatrixProductFlag() {
        return matrixProductFlag;
    }

    public void setMatrixProductFlag(boolean matrixProductFlag) {
        this.matrixProductFlag = matrixProductFlag;
    }

    public boolean isMeasFlag() {
        return measFlag;
    }

    public void setMeasFlag(boolean measFlag) {
        this.measFlag = measFlag;
    }

    public boolean isNeedCalculation() {
        return needCalculation;
    }

    public void setNeedCalculation(boolean needCalculation) {
        this.needCalculation = needCalculation;
    }

    public boolean isNeedSetSapceProdDate() {
        return needSetSapceProdDate;
    }

    public void setNeedSetSapceProdDate(boolean needSetSapceProdDate) {
        this.needSetSapceProdDate = needSetSapceProdDate;
    }

    public boolean isNewOrder() {
        return isNewOrder;
    }

    public void setNewOrder(boolean newOrder) {
        isNewOrder = newOrder;
    }

    public boolean isOcrFlag() {
        return ocrFlag;
    }

    public void setOcrFlag(boolean ocrFlag) {
        this.ocrFlag = ocrFlag;
    }

    public boolean isOneKeyDeal() {
        return isOneKeyDeal;
    }

    public void setOneKeyDeal(boolean oneKeyDeal) {
        isOneKeyDeal = oneKeyDeal;
    }

    public boolean isOnlinePaymentFlag() {
        // The literal comes first in the comparison, so a null payChannel yields false instead of
        // throwing.
        return "online".equals(payChannel) ;
    }

    public boolean isOrderNumberIsRepeated() {
        return orderNumberIsRepeated;
    }

    public void setOrderNumberIsRepeated(boolean orderNumberIsRepeated) {
        this.orderNumberIsRepeated = orderNumberIsRepeated;
    }

    public boolean isOutScanFlag() {
        return outScanFlag;
    }

    public void setOutScanFlag(boolean outScanFlag) {
        this.outScanFlag = outScanFlag;
    }

    public boolean isParallelUnitReadonlyFlag() {
        // Read-only mode for the whole order also makes parallel units read-only. With
        // readonlyFlag true, this returns true even after setParallelUnitReadonlyFlag(false),
        // while isReadonlyFlag still reports readonlyFlag alone.
        return parallelUnitReadonlyFlag || readonlyFlag;
    }

    public void setParallelUnitReadonlyFlag(boolean parallelUnitReadonlyFlag) {
        this.parallelUnitReadonlyFlag = parallelUnitReadonlyFlag;
    }

    public boolean isReadonlyFlag() {
        return readonlyFlag;
    }

    public void setReadonlyFlag(boolean readonlyFlag) {
        this.readonlyFlag = readonlyFlag;
    }

    public boolean isRejectFlag() {
        return rejectFlag;
    }

    public void setRejectFlag(boolean rejectFlag) {
        this.rejectFlag = rejectFlag;
    }

    public boolean isRelatedWMS() {
        return relatedWMS;
    }

    public void setRelatedWMS(boolean relatedWMS) {
        this.relatedWMS = relatedWMS;
    }

    public boolean isResetTax() {
        return resetTax;
    }

    public void setResetTax(boolean resetTax) {
        this.resetTax = resetTax;
    }

    public boolean isSameTagBarcode() {
        return isSameTagBarcode;
    }

    public void setSameTagBarcode(boolean sameTagBarcode) {
        isSameTagBarcode = sameTagBarcode;
    }

    public boolean isScanFlag() {
        return scanFlag;
    }

    public void setScanFlag(boolean scanFlag) {
        this.scanFlag = scanFlag;
    }

    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public boolean isSyncDeliveryFlag() {
        return syncDeliveryFlag;
    }

    public void setSyncDeliveryFlag(boolean syncDeliveryFlag) {
        this.syncDeliveryFlag = syncDeliveryFlag;
    }

    public boolean isSyncInvDetailIdFlag() {
        return syncInvDetailIdFlag;
    }

    public void setSyncInvDetailIdFlag(boolean syncInvDetailIdFlag) {
        this.syncInvDetailIdFlag = syncInvDetailIdFlag;
    }

    public boolean isWaitPay() {
        return waitPay;
    }

    public void setWaitPay(boolean waitPay) {
        this.waitPay = waitPay;
    }

    public boolean isWmsConfirmStatus() {
        return wmsConfirmStatus;
    }

    public void setWmsConfirmStatus(boolean wmsConfirmStatus) {
        this.wmsConfirmStatus = wmsConfirmStatus;
    }

    public String getWmsExpDelyDate() {
        return wmsExpDelyDate;
    }

    public void setWmsExpDelyDate(String wmsExpDelyDate) {
        this.wmsExpDelyDate = wmsExpDelyDate;
    }

    public String getWmsFileInfoIds() {
        return wmsFileInfoIds;
    }

    public void setWmsFileInfoIds(String wmsFileInfoIds) {
        this.wmsFileInfoIds = wmsFileInfoIds;
    }

    public List<Long> getWmsOrderIds() {
        return wmsOrderIds;
    }

    public void setWmsOrderIds(List<Long> wmsOrderIds) {
        this.wmsOrderIds = wmsOrderIds;
    }

    public String getWmsRemark() {
        return wmsRemark;
    }

    public void setWmsRemark(String wmsRemark) {
        this.wmsRemark = wmsRemark;
    }

    public List<OrderVoWmsCargoVO> getWmsStockCargoes() {
        return wmsStockCargoes;
    }

    public void setWmsStockCargoes(List<OrderVoWmsCargoVO> wmsStockCargoes) {
        this.wmsStockCargoes = wmsStockCargoes;
    }

    public boolean isWriteoffFlag() {
        return writeoffFlag;
    }

    public void setWriteoffFlag(boolean writeoffFlag) {
        this.writeoffFlag = writeoffFlag;
    }

    public BigDecimal getWriteoffPrepaidAmt() {
        return BigDecimalUtils.nullToZero(writeoffPrepaidAmt);
    }

    public void setWriteoffPrepaidAmt(BigDecimal writeoffPrepaidAmt) {
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }

    public Boolean getWriteoffPrepaidFlag() {
        // Null is reported as false, so callers can unbox the result without a null check.
        return writeoffPrepaidFlag == null ? false : writeoffPrepaidFlag;
    }

    public void setWriteoffPrepaidFlag(Boolean writeoffPrepaidFlag) {
        this.writeoffPrepaidFlag = writeoffPrepaidFlag;
    }

    public String get_sysMessage() {
        return _sysMessage;
    }

    public void set_sysMessage(String _sysMessage) {
        this._sysMessage = _sysMessage;
    }

    /**
     * True when the flow group has a non-empty sub-list holding at least one entry whose isEmpty()
     * is false. No group, no sub-list, an empty sub-list, or only empty entries all count as
     * unbound. setProcessed, setInDecompd and setOutDecompd check this before storing their value.
     */
    public boolean isBindFlow() {
        if (orderFlowGroup != null && !ParseUtils.isEmptyList(orderFlowGroup.getOrderFlowSubVOList())) {
            // Returns on the first non-empty entry. The sub-list is fetched again through
            // getOrderFlowSubVOList on each step of the loop.
            for (int i = 0; i < orderFlowGroup.getOrderFlowSubVOList().size(); i++) {
                if (!orderFlowGroup.getOrderFlowSubVOList().get(i).isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the boxed field as stored, so it may be null, unlike getClientId, which converts
     * through ParseUtils.unboxLong.
     */
    public Long getOwnerId() {
        return ownerId;
    }
}
