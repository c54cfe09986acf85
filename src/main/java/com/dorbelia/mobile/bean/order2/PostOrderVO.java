/*
 * Holds one order's data as a serializable bean: header ids, status strings, String amounts and
 * dates, WH ids with separate Wms-named counterparts, many Boolean flags, and nested lists of
 * detail rows, payment entries, logistic orders and WMS cargoes. Accessors only store or return
 * their field, with no validation, conversion or derived value, so what one caller sets is exactly
 * what another later reads. No call depends on another or on call order, and the object holds no
 * state beyond its fields. On a new instance, isProcessed, isInDecompd and isOutDecompd start as
 * false and the primitive matrixProductFlag is false; every other field starts as null.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.bean.wms.OrderVoWmsCargoVO;
import com.zalvania.base.common.bean.OrderUpdateLogVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.RemotePrintUser;
import com.zalvania.logistics.bean.LogisticOrderListVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping members changes that value, and older serialized instances then fail to
 * deserialize. Java serialization of an instance also needs every non-null object it reaches,
 * including list elements, to be serializable itself.
 */
public class PostOrderVO implements Serializable {
    /**
     * Id fields here are Long wrappers, so null rather than zero means unset. Two ids must be
     * compared with equals, since == only compares references and gives true for equal values only
     * inside the small Long cache range of -128 to 127.
     */
    private Long id;

    private Long flowId;

    private String orderNumber;

    private String orderType;


    /**
     * The amounts from here to refundAmt are Strings, not BigDecimal. This class never parses them
     * or does arithmetic on them, so a caller that sums or compares amounts must convert them
     * first and decide how to treat null or non-numeric text.
     */
    private String contractAmt;  //订单总计

    private String partnerExpensesAmt; //对方承担费用

    private String selfExpensesAmt;  //自己承担费用

    private String deldAmt;  //实收金额

    private String cheapAmt;  //优惠金额

    private String taxAmt;   //税额

    private String unpaidAmt;  //应收金额

    private String refundAmt; //实退金额

    private Long clientId;

    private Long exampleId;

    private Long payWayId;

    private Long recycleBinId; //回收站ID

    private Long prodWHId;           // 成品仓库id

    /**
     * srcWHId and destWHId sit beside prodWHId, and each of the three has a Wms-named counterpart
     * further down. The class keeps the two sets independent and never copies a value from one
     * into the other.
     */
    private Long srcWHId;

    private Long destWHId;


    private Long processStepId;

    private String processType;

    private Long parentProcessId;

    private String orderStatus;

    private String orderPaidStatus;
    private OwnerVO ownerCfg;
    private List<Long> clientAddrIdList;

    /**
     * details, inDetails and outDetails are three separate lists of the same row type. Their
     * setters keep the caller's list object itself, so later changes to that list show through
     * this bean, and nothing here merges the three or checks them against each other.
     */
    private List<PostOrderDetailVO> details;

    /**
     * discountRate is a BigDecimal while the amounts above are Strings, so combining them needs an
     * explicit conversion. BigDecimal.equals treats 1.0 and 1.00 as different values, so value
     * checks should use compareTo.
     */
    private BigDecimal discountRate;

    //导入指定老板登录账号
    private String userCodeId4XS;

    private List<PostOrderDetailVO> inDetails;

    private List<PostOrderDetailVO> outDetails;

    /**
     * Its accessors are getPostOrderFlowGroupVO and setPostOrderFlowGroupVO rather than names
     * built from the field. Tools that derive property names from accessors therefore see a
     * property called postOrderFlowGroupVO, not orderFlowGroup, and a renamed accessor changes
     * that external name.
     */
    private PostOrderFlowGroupVO orderFlowGroup;

    private String remark;

    private String fileInfoIds;

    private String delyWay;

    /**
     * The dates from orderDate to planInDate are plain Strings with no format enforced here.
     * Parsing, format and time zone are left to the code that fills and reads them, and an empty
     * string is stored as readily as a valid date.
     */
    private String orderDate;

    private String delyDate;

    private String planCashDate;

    private String planInDate;

    // 代表是否excel导入
    private Boolean ocrFlag;

    private OrderUpdateLogVO orderUpdateLog;

    private String orderAmtType;

    private String compareOrderNumber;


    private String source;

    /**
     * cost is a BigDecimal while orderCost and expense are Strings. The class never relates these
     * values to one another or to the amounts above, so each must be set on its own.
     */
    private BigDecimal cost;

    private String expense;

    private String orderCost;

    private String orderLogisticsNumber;

    private String orderLogisticsCompareNumber;

    private String orderLogisticsDelyDate;

    private OwnerPrintVO print;

    private List<RemotePrintUser> remoteUsers;

    private PageDisplayFlagJsonVO pageDisplayFlagJson;

    /**
     * Wrapper flags like this one start as null. Unboxing a null getter result into a boolean, for
     * example in an if test, throws NullPointerException, so callers need a null check or
     * Boolean.TRUE.equals.
     */
    private Boolean readonlyFlag;

    private Boolean scanFlag;

    /**
     * Both signs are Strings, so a test must compare text such as "true" with equals, where case
     * matters, instead of unboxing. Each sign has a matching BigDecimal quantity just below, and
     * nothing here keeps a sign consistent with its quantity.
     */
    private String inputLabelBalanceSign;  //创建标签时多出的数量标识  true或者false
    private String inputBalanceSign;  //创建库存时多出的数量标识 true或者false
    private BigDecimal inputLabelBalanceQty;
    private BigDecimal inputBalanceQty;

    /**
     * @Description:创建标签时多出的数量标识
     */
    public void setInputLabelBalanceSign(String inputLabelBalanceSign) {
        this.inputLabelBalanceSign = inputLabelBalanceSign;
    }

    /**
     * @Description:创建库存时多出的数量标识
     */
    public void setInputBalanceSign(String inputBalanceSign) {
        this.inputBalanceSign = inputBalanceSign;

    }

    public void setInputLabelBalanceQty(BigDecimal inputLabelBalanceQty) {
        this.inputLabelBalanceQty = inputLabelBalanceQty;
    }

    public void setInputBalanceQty(BigDecimal inputBalanceQty) {
        this.inputBalanceQty = inputBalanceQty;
    }

    public Boolean getScanFlag() {
        return this.scanFlag;
    }

    /**
     * @Description:本单是否扫标签创建
     */
    public void setScanFlag(Boolean flag) {
        this.scanFlag = flag;
    }

    /**
     * scanType and scanFlag describe the order as a whole. The inScanFlag, inScanType, outScanFlag
     * and outScanType fields further down are separate, and none of them is derived from another.
     */
    private String scanType;

    public String getScanType() {
        return this.scanType;
    }

    public void setScanType(String type) {
        this.scanType = type;
    }


    private String approveState;

    private String type;

    private Long purOrderId;


    public String getUnpaidAmt() {
        return unpaidAmt;
    }

    public void setUnpaidAmt(String unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }


    public Long getPurOrderId() {
        return purOrderId;
    }

    public void setPurOrderId(Long purOrderId) {
        this.purOrderId = purOrderId;
    }

    public String getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(String refundAmt) {
        this.refundAmt = refundAmt;
    }

    public String getDeldAmt() {
        return deldAmt;
    }

    public void setDeldAmt(String deldAmt) {
        this.deldAmt = deldAmt;
    }

    public String getPartnerExpensesAmt() {
        return partnerExpensesAmt;
    }

    public void setPartnerExpensesAmt(String partnerExpensesAmt) {
        this.partnerExpensesAmt = partnerExpensesAmt;
    }

    public String getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public void setSelfExpensesAmt(String selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    public String getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(String taxAmt) {
        this.taxAmt = taxAmt;
    }

    public Long getPayWayId() {
        return payWayId;
    }

    public void setPayWayId(Long payWayId) {
        this.payWayId = payWayId;
    }

    public String getApproveState() {
        return approveState;
    }

    public void setApproveState(String approveState) {
        this.approveState = approveState;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Boolean getReadonlyFlag() {
        return readonlyFlag;
    }

    public void setReadonlyFlag(Boolean readonlyFlag) {
        this.readonlyFlag = readonlyFlag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFlowId() {
        return flowId;
    }

    public void setFlowId(Long flowId) {
        this.flowId = flowId;
    }

    public String getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(String contractAmt) {
        this.contractAmt = contractAmt;
    }


    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCheapAmt() {
        return cheapAmt;
    }

    public void setCheapAmt(String cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public Long getProcessStepId() {
        return processStepId;
    }

    public void setProcessStepId(Long processStepId) {
        this.processStepId = processStepId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }


    public List<PostOrderDetailVO> getInDetails() {
        return inDetails;
    }

    public void setInDetails(List<PostOrderDetailVO> inDetails) {
        this.inDetails = inDetails;
    }

    public List<PostOrderDetailVO> getOutDetails() {
        return outDetails;
    }

    public void setOutDetails(List<PostOrderDetailVO> outDetails) {
        this.outDetails = outDetails;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getExampleId() {
        return exampleId;
    }

    public void setExampleId(Long exampleId) {
        this.exampleId = exampleId;
    }


    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }


    public BigDecimal getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    public OwnerVO getOwnerCfg() {
        return ownerCfg;
    }

    public void setOwnerCfg(OwnerVO ownerCfg) {
        this.ownerCfg = ownerCfg;
    }

    public List<Long> getClientAddrIdList() {
        return clientAddrIdList;
    }

    public void setClientAddrIdList(List<Long> clientAddrIdList) {
        this.clientAddrIdList = clientAddrIdList;
    }

    public Long getParentProcessId() {
        return parentProcessId;
    }

    public void setParentProcessId(Long parentProcessId) {
        this.parentProcessId = parentProcessId;
    }

    public String getOrderPaidStatus() {
        return orderPaidStatus;
    }

    public void setOrderPaidStatus(String orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    public String getDelyWay() {
        return delyWay;
    }

    public void setDelyWay(String delyWay) {
        this.delyWay = delyWay;
    }

    public String getDelyDate() {
        return delyDate;
    }

    public void setDelyDate(String delyDate) {
        this.delyDate = delyDate;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getPlanCashDate() {
        return planCashDate;
    }

    public void setPlanCashDate(String planCashDate) {
        this.planCashDate = planCashDate;
    }

    public String getPlanInDate() {
        return planInDate;
    }

    public void setPlanInDate(String planInDate) {
        this.planInDate = planInDate;
    }


    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public Boolean getOcrFlag() {
        return ocrFlag;
    }

    public void setOcrFlag(Boolean ocrFlag) {
        this.ocrFlag = ocrFlag;
    }

    public OrderUpdateLogVO getOrderUpdateLog() {
        return orderUpdateLog;
    }

    public void setOrderUpdateLog(OrderUpdateLogVO orderUpdateLog) {
        this.orderUpdateLog = orderUpdateLog;
    }

    public String getCompareOrderNumber() {
        return compareOrderNumber;
    }

    public void setCompareOrderNumber(String compareOrderNumber) {
        this.compareOrderNumber = compareOrderNumber;
    }


    public List<PostOrderDetailVO> getDetails() {
        return details;
    }

    public void setDetails(List<PostOrderDetailVO> details) {
        this.details = details;
    }

    public String getOrderAmtType() {
        return orderAmtType;
    }

    public void setOrderAmtType(String orderAmtType) {
        this.orderAmtType = orderAmtType;
    }

    /**
     * This getter and its setter work on the field orderFlowGroup. The external property name
     * follows these accessor names, so renaming them changes how the value is bound.
     */
    public PostOrderFlowGroupVO getPostOrderFlowGroupVO() {
        return orderFlowGroup;
    }

    public void setPostOrderFlowGroupVO(PostOrderFlowGroupVO orderFlowGroup) {
        this.orderFlowGroup = orderFlowGroup;
    }

    public Long getSrcWHId() {
        return srcWHId;
    }

    public void setSrcWHId(Long srcWHId) {
        this.srcWHId = srcWHId;
    }

    public Long getDestWHId() {
        return destWHId;
    }

    public void setDestWHId(Long destWHId) {
        this.destWHId = destWHId;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public String getExpense() {
        return expense;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOrderCost() {
        return orderCost;
    }

    public void setOrderCost(String orderCost) {
        this.orderCost = orderCost;
    }


    public String getOrderLogisticsNumber() {
        return orderLogisticsNumber;
    }

    public void setOrderLogisticsNumber(String orderLogisticsNumber) {
        this.orderLogisticsNumber = orderLogisticsNumber;
    }

    public OwnerPrintVO getPrint() {
        return print;
    }

    public void setPrint(OwnerPrintVO print) {
        this.print = print;
    }

    public PageDisplayFlagJsonVO getPageDisplayFlagJson() {
        return pageDisplayFlagJson;
    }

    public void setPageDisplayFlagJson(PageDisplayFlagJsonVO pageDisplayFlagJson) {
        this.pageDisplayFlagJson = pageDisplayFlagJson;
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

    public List<RemotePrintUser> getRemoteUsers() {
        return remoteUsers;
    }

    public void setRemoteUsers(List<RemotePrintUser> remoteUsers) {
        this.remoteUsers = remoteUsers;
    }

    /**
     * This is a primitive boolean, unlike the wrapper flags, so it is false rather than null until
     * set and its getter uses the is prefix. An unset value cannot be told apart from an explicit
     * false.
     */
    private boolean matrixProductFlag;
    private String processStepName;
    private Long processStepNum;

    /**
     * otherAmtList and costAmtList have the same element type but are kept apart, and
     * paymentSaveList further down is a separate PaymentProxyListVO holder. The class never moves
     * entries between these three.
     */
    private List<PaymentProxyVO> otherAmtList;
    private List<PaymentProxyVO> costAmtList;
    //矩阵页面进单后查看成品单需要的数据
    private List<LogisticOrderListVO> salesLogisticOrderList;

    //采购申请单生成的采购单或外发加工单（用户矩阵页面）
    protected Long purchaseApplyOrderId;


    /**
     * Methods may refer to fields declared further down, because Java instance fields are in scope
     * across the whole class body. The order of declarations in this class carries no meaning.
     */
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

    /**
     * relatedOrderId, relatedOrderNumber and relatedOrderType are set independently. Nothing here
     * keeps the number and type matching the id, so a caller that changes one must set the others
     * too.
     */
    private Long relatedOrderId;
    private String relatedOrderNumber;
    private String relatedOrderType;

    public List<PaymentProxyVO> getCostAmtList() {
        return costAmtList;
    }

    public void setCostAmtList(List<PaymentProxyVO> costAmtList) {
        this.costAmtList = costAmtList;
    }

    public List<PaymentProxyVO> getOtherAmtList() {
        return otherAmtList;
    }

    public void setOtherAmtList(List<PaymentProxyVO> otherAmtList) {
        this.otherAmtList = otherAmtList;
    }

    public boolean isMatrixProductFlag() {
        return matrixProductFlag;
    }

    public void setMatrixProductFlag(boolean matrixProductFlag) {
        this.matrixProductFlag = matrixProductFlag;
    }


    public void setProcessStepName(String processStepName) {
        this.processStepName = processStepName;
    }

    public Long getProcessStepNum() {
        return processStepNum;
    }

    public void setProcessStepNum(Long processStepNum) {
        this.processStepNum = processStepNum;
    }


    public PaymentProxyListVO getPaymentSaveList() {
        return paymentSaveList;
    }

    public void setPaymentSaveList(PaymentProxyListVO paymentSaveList) {
        this.paymentSaveList = paymentSaveList;
    }

    public List<LogisticOrderListVO> getSalesLogisticOrderList() {
        return salesLogisticOrderList;
    }

    public void setSalesLogisticOrderList(List<LogisticOrderListVO> salesLogisticOrderList) {
        this.salesLogisticOrderList = salesLogisticOrderList;
    }

    /**
     * This accessor drops the is prefix of the field isInDecompd, so accessor-based bean tools
     * name the property inDecompd. The same pattern gives outDecompd and processed for the two
     * pairs below.
     */
    public Boolean getInDecompd() {
        return isInDecompd;
    }

    public void setInDecompd(Boolean inDecompd) {
        isInDecompd = inDecompd;
    }

    public Boolean getOutDecompd() {
        return isOutDecompd;
    }

    public void setOutDecompd(Boolean outDecompd) {
        isOutDecompd = outDecompd;
    }

    public Boolean getProcessed() {
        return isProcessed;
    }

    public void setProcessed(Boolean processed) {
        isProcessed = processed;
    }

    // 加工单和工序切换是否成功
    private Boolean isProcessed = false;
    // 入库工序是否有拆件
    private Boolean isInDecompd = false;
    // 出库工序是否有拆件
    private Boolean isOutDecompd = false;
    private PaymentProxyListVO paymentSaveList;
    private Boolean togetherReceiveFlag;

    public Long getCloudOrderId() {
        return cloudOrderId;
    }

    public void setCloudOrderId(Long cloudOrderId) {
        this.cloudOrderId = cloudOrderId;
    }

    private Long cloudOrderId;
    private Boolean clientSkuFlag;
    private Boolean rejectFlag;
    /**
     * outScanFlag with outScanType and inScanFlag with inScanType form two independent pairs. Each
     * value is stored exactly as given, and neither pair falls back to scanFlag or scanType when
     * it is null.
     */
    private Boolean outScanFlag;
    private Boolean inScanFlag;
    private String inScanType;
    private String outScanType;

    /**
     * 操作人
     */
    private String ownBy;
    /**
     * 订单可修改 退货单
     */
    private Long salesRefundOrderId;

    // 多包裹单号配置 true: 获取单号, 否则改单
    private Boolean acquireDeliveryOrderNumberFlag;

    public String getOwnBy() {
        return ownBy;
    }

    public void setOwnBy(String ownBy) {
        this.ownBy = ownBy;
    }

    public Boolean getClientSkuFlag() {
        return this.clientSkuFlag;
    }

    public void setClientSkuFlag(Boolean clientSkuFlag) {
        this.clientSkuFlag = clientSkuFlag;
    }

    public Boolean getRejectFlag() {
        return rejectFlag;
    }

    public void setRejectFlag(Boolean rejectFlag) {
        this.rejectFlag = rejectFlag;
    }

    public Boolean getOutScanFlag() {
        return outScanFlag;
    }

    public void setOutScanFlag(Boolean outScanFlag) {
        this.outScanFlag = outScanFlag;
    }

    public Boolean getInScanFlag() {
        return inScanFlag;
    }

    public void setInScanFlag(Boolean inScanFlag) {
        this.inScanFlag = inScanFlag;
    }

    public String getInScanType() {
        return inScanType;
    }

    public void setInScanType(String inScanType) {
        this.inScanType = inScanType;
    }

    public String getOutScanType() {
        return outScanType;
    }

    public void setOutScanType(String outScanType) {
        this.outScanType = outScanType;
    }

    public Long getSalesRefundOrderId() {
        return salesRefundOrderId;
    }

    public void setSalesRefundOrderId(Long salesRefundOrderId) {
        this.salesRefundOrderId = salesRefundOrderId;
    }

    public Long getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(Long salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    /**
     * salesOrderId is stored apart from salesRefundOrderId and relatedOrderId. The class does not
     * check that any of them point at the same or different orders.
     */
    private Long salesOrderId; //退款单关联的销售单
    private Boolean logisticChange;  //是否有物流信息变更

    public Boolean getLogisticChange() {
        return logisticChange;
    }

    public void setLogisticChange(Boolean logisticChange) {
        this.logisticChange = logisticChange;
    }

    /**
     * taxRate is a String like taxAmt. The class never computes taxAmt from taxRate or from any
     * other amount, so both must be set by the caller.
     */
    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    private String taxRate;

    public Boolean getMeasFlag() {    //判断是否时多计量单位
        return measFlag;
    }

    public void setMeasFlag(Boolean measFlag) {
        this.measFlag = measFlag;
    }

    private Boolean measFlag;

    public Long getReplacementOrderId() {
        return replacementOrderId;
    }

    public void setReplacementOrderId(Long replacementOrderId) {
        this.replacementOrderId = replacementOrderId;
    }

    public Long getReplacementMsgId() {
        return replacementMsgId;
    }

    public void setReplacementMsgId(Long replacementMsgId) {
        this.replacementMsgId = replacementMsgId;
    }

    private Long replacementOrderId;
    private Long replacementMsgId;

    private Long refundPaymentId;

    public Long getRefundPaymentId() {
        return refundPaymentId;
    }

    public void setRefundPaymentId(Long refundPaymentId) {
        this.refundPaymentId = refundPaymentId;
    }

    public Boolean getSyncInvDetailIdFlag() {
        return syncInvDetailIdFlag;
    }

    public void setSyncInvDetailIdFlag(Boolean syncInvDetailIdFlag) {
        this.syncInvDetailIdFlag = syncInvDetailIdFlag;
    }

    private Boolean syncInvDetailIdFlag;  // true表示允许更新委外订单detail的inventoryDetailId

    public String getUserCodeId4XS() {
        return userCodeId4XS;
    }

    public void setUserCodeId4XS(String userCodeId4XS) {
        this.userCodeId4XS = userCodeId4XS;
    }

    /**
     * 退款单状态（全退、部分退款、未退款）
     */
    private String refundStatus;

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    /**
     * refundPaymentOrderId is a separate field from refundPaymentId. The two are never compared or
     * copied into each other here.
     */
    private Long refundPaymentOrderId;

    public Long getRefundPaymentOrderId() {
        return refundPaymentOrderId;
    }

    public void setRefundPaymentOrderId(Long refundPaymentOrderId) {
        this.refundPaymentOrderId = refundPaymentOrderId;
    }

    public BigDecimal getInputBalanceQty() {
        return inputBalanceQty;
    }

    public BigDecimal getInputLabelBalanceQty() {
        return inputLabelBalanceQty;
    }

    public String getInputBalanceSign() {
        return inputBalanceSign;
    }

    public String getInputLabelBalanceSign() {
        return inputLabelBalanceSign;
    }

    public String getWmsRemark() {
        return wmsRemark;
    }

    public void setWmsRemark(String wmsRemark) {
        this.wmsRemark = wmsRemark;
    }

    /**
     * wmsRemark is kept apart from remark. Setting one never changes the other.
     */
    private String wmsRemark;


    public Boolean getWriteoffFlag() {
        return writeoffFlag;
    }

    public void setWriteoffFlag(Boolean writeoffFlag) {
        this.writeoffFlag = writeoffFlag;
    }

    public void setWriteoffPrepaidAmt(BigDecimal writeoffPrepaidAmt) {
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }

    public void setWriteoffPrepaidFlag(Boolean writeoffPrepaidFlag) {
        this.writeoffPrepaidFlag = writeoffPrepaidFlag;
    }

    /**
     * writeoffFlag, writeoffPrepaidAmt and writeoffPrepaidFlag are assigned independently. Nothing
     * here ties the amount to either flag, so a zero or null amount can sit beside a true flag.
     */
    private Boolean writeoffFlag;
    private BigDecimal writeoffPrepaidAmt;
    private Boolean writeoffPrepaidFlag;

    public String getCloudShopFileInfoIds() {
        return cloudShopFileInfoIds;
    }

    public void setCloudShopFileInfoIds(String cloudShopFileInfoIds) {
        this.cloudShopFileInfoIds = cloudShopFileInfoIds;
    }

    /**
     * cloudShopFileInfoIds is a third id string, next to fileInfoIds and wmsFileInfoIds. Each is
     * stored as one opaque String that is not split or checked here.
     */
    private String cloudShopFileInfoIds;

    public void setTogetherReceiveFlag(Boolean togetherReceiveFlag) {
        this.togetherReceiveFlag = togetherReceiveFlag;
    }

    public Boolean getTogetherReceiveFlag() {
        return togetherReceiveFlag;
    }

    public String getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(String cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    /**
     * cloudStatus is held apart from orderStatus, approveState and refundStatus. No accessor maps
     * one status to another.
     */
    private String cloudStatus;

    public Long getSrcWmsWHId() {
        return srcWmsWHId;
    }

    public void setSrcWmsWHId(Long srcWmsWHId) {
        this.srcWmsWHId = srcWmsWHId;
    }

    public Long getDestWmsWHId() {
        return destWmsWHId;
    }

    public void setDestWmsWHId(Long destWmsWHId) {
        this.destWmsWHId = destWmsWHId;
    }

    public Long getProdWmsWHId() {
        return prodWmsWHId;
    }

    public void setProdWmsWHId(Long prodWmsWHId) {
        this.prodWmsWHId = prodWmsWHId;
    }

    /**
     * These three mirror srcWHId, destWHId and prodWHId. Setting one set leaves the other
     * untouched, so code that needs both must fill both.
     */
    private Long srcWmsWHId;
    private Long destWmsWHId;
    private Long prodWmsWHId;

    public Boolean getWmsConfirmStatus() {
        return wmsConfirmStatus;
    }

    public void setWmsConfirmStatus(Boolean wmsConfirmStatus) {
        this.wmsConfirmStatus = wmsConfirmStatus;
    }

    /**
     * Despite its name, this is a Boolean wrapper, not a status string, so it has only true, false
     * and null.
     */
    private Boolean wmsConfirmStatus;

    public Boolean getBoxingFlag() {
        return boxingFlag;
    }

    public void setBoxingFlag(Boolean boxingFlag) {
        this.boxingFlag = boxingFlag;
    }

    private Boolean boxingFlag;

    public List<OrderVoWmsCargoVO> getWmsStockCargoes() {
        return wmsStockCargoes;
    }

    public void setWmsStockCargoes(List<OrderVoWmsCargoVO> wmsStockCargoes) {
        this.wmsStockCargoes = wmsStockCargoes;
    }

    /**
     * The setter keeps the given list reference, so the caller and this bean share the same cargo
     * list.
     */
    private List<OrderVoWmsCargoVO> wmsStockCargoes;

    private Boolean relatedWMS;

    public Boolean getRelatedWMS() {
        return relatedWMS;
    }

    public void setRelatedWMS(Boolean relatedWMS) {
        this.relatedWMS = relatedWMS;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    private String refuseReason;

    /**
     * This list of step ids is separate from the single processStepId. Its setter stores the given
     * list itself, without copying it or removing duplicates.
     */
    public List<Long> getOrderProcessStepIdList() {
        return orderProcessStepIdList;
    }

    public void setOrderProcessStepIdList(List<Long> processStepIdList) {
        this.orderProcessStepIdList = processStepIdList;
    }

    private List<Long> orderProcessStepIdList;

    public String getWmsFileInfoIds() {
        return wmsFileInfoIds;
    }

    public void setWmsFileInfoIds(String wmsFileInfoIds) {
        this.wmsFileInfoIds = wmsFileInfoIds;
    }

    private String wmsFileInfoIds;
    public Boolean getAcquireDeliveryOrderNumberFlag() {
        return acquireDeliveryOrderNumberFlag;
    }

    public void setAcquireDeliveryOrderNumberFlag(Boolean acquireDeliveryOrderNumberFlag) {
        this.acquireDeliveryOrderNumberFlag = acquireDeliveryOrderNumberFlag;
    }
    /**
     * wmsExpDelyDate is a String like delyDate and orderLogisticsDelyDate. None of these dates is
     * derived from another.
     */
    public String getWmsExpDelyDate() {
        return wmsExpDelyDate;
    }

    public void setWmsExpDelyDate(String wmsExpDelyDate) {
        this.wmsExpDelyDate = wmsExpDelyDate;
    }

    private String wmsExpDelyDate;
    public Boolean getSyncDeliveryFlag() {
        return syncDeliveryFlag;
    }

    public void setSyncDeliveryFlag(Boolean syncDeliveryFlag) {
        this.syncDeliveryFlag = syncDeliveryFlag;
    }

    /**
     * syncDeliveryFlag is a wrapper, so it can be null as well as true or false, and nothing here
     * relates it to acquireDeliveryOrderNumberFlag or logisticChange.
     */
    private Boolean syncDeliveryFlag;

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    // 租户id
    protected Long branchId;

    public Long getPurchaseApplyOrderId() {
        return purchaseApplyOrderId;
    }

    public void setPurchaseApplyOrderId(Long purchaseApplyOrderId) {
        this.purchaseApplyOrderId = purchaseApplyOrderId;
    }

    /**
     * Nothing in this class reacts when recycleBinId is set; the value is stored and returned
     * exactly as given.
     */
    public Long getRecycleBinId() {
        return recycleBinId;
    }

    public void setRecycleBinId(Long recycleBinId) {
        this.recycleBinId = recycleBinId;
    }


}
