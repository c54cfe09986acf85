/*
 * Holds one order row for the list screen. Its fields are mostly public, with accessors beside
 * them. The constructor that takes an OrderListVOCheckable copies the BaseVO fields, the owner id
 * and the order content from that item. The same constructor derives the displayed order number
 * from the source and cloud status. The no-arg constructor leaves every field at its default, and
 * the relevance lists and planCashDate are filled only through their setters.
 */
package com.dorbelia.pad.module.sales.bean;

import com.dorbelia.mobile.bean.order2.OrderFlowGroupVO;
import com.dorbelia.mobile.bean.order2.SimpleOrderVO;
import com.zalvania.base.http.bean.BaseVO;

import java.util.List;

/**
 * Extends BaseVO, whose id, creator and update fields the list-item constructor fills through the
 * inherited setters, next to the order fields declared here.
 */
public class PadOrderListVO extends BaseVO {

    /**
     * Row selection state; it is public so it can be toggled directly, and isChecked() and
     * setChecked() read and write this same field.
     */
    public boolean isChecked;

    /**
     * Private, unlike most fields here, so it is reached only through getOwnerId and setOwnerId;
     * the list-item constructor copies it from the source.
     */
    private Long ownerId;

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Leaves every field at its Java default: null for objects and boxed numbers, 0.0 for doubles
     * and false for booleans, so getPrintCount reports 0 until a count is set.
     */
    public PadOrderListVO() {
    }

    /**
     * 			销售订单ID
     */
    public Long orderId;
    /**
     * 			订单类型:SalesOrder-销售单,Purchase-采购单,QuickSalesOrder-快捷销售单,
     * 			QuickPurchaseOrder-快捷采购单
     */
    public String orderType;
    /**
     * 			订单号
     */
    public String orderNumber;
    /**
     * 			客户名称
     */
    public String clientName;
    /**
     * 			订单日期
     */
    public String orderDate;
    /**
     * Copied as a plain string; this class does no date parsing or formatting, which also holds
     * for orderDate and planCashDate.
     */
    public String delyDate;
    /**
     * 			合同总额|付款总额含税(该字段仅供查询对比使用)
     */
    public double contractAmt;
    /**
     * 			已交付数量 （交付金额也用这个字段）
     */
    public double deldAmt;
    /**
     * 			未收|未付(当合同总额小于已付款金额，此字段为负数)
     */
    public double unpaidAmt;
    /**
     * 			合同退款总额
     */
    public double refundAmt;
    /**
     * 			OrderStatusEnum（ 状态）
     */
    public String orderStatus;
    /**
     * This status and the next are stored as received strings; nothing in this class compares or
     * maps them.
     */
    public String orderPaidStatus;
    public String refundStatus;
    /**
     * 			是否有生产单-microBuild
     */
    public boolean hasOrderFlag;
    /**
     * 			收货地址
     */
    public String address;
    /**
     * relevanceNumber and relevanceId are both strings, unlike the boxed Long orderId, so they are
     * copied with no numeric conversion.
     */
    public String relevanceNumber;
    public String relevanceId;
    /**
     * 			IMPORT-导入 、""-正常数据、DELETE -删除
     */
    public String type;
    /**
     * 			超收金额|超付金额
     */
    public double overpaidAmt;
    /**
     * A boxed Long like destWHId, so either can hold null when the source has none.
     */
    public Long srcWHId;
    /**
     * 			仓库名称
     */
    public String srcWHName;
    /**
     * 			目标仓库
     */
    public Long destWHId;
    /**
     * 			目标仓库名称
     */
    public String destWHName;
    /**
     * 			备注
     */
    public String remark;
    /**
     * 			单据创建人名
     */
    public String createByName;
    /**
     * 			订单来源，cloudShop-单据来源于云商城
     */
    public String source;
    /**
     * 			业务员id(绑定云商城订单使用)
     */
    public String userCodeId4XS;
    /**
     * 			打印次数
     */
    public Long printCount;
    /**
     * 			云商城订单状态
     */
    public String cloudStatus;
    /**
     * 			所属员工id
     */
    public String ownBy;

    public String ownByName; // 所属员工名称

    /**
     * Stored independently of the flag on the next line; nothing here ties the amount to zero when
     * the flag is false.
     */
    public double writeoffPrepaidAmt;//已从客户预付款中核销金额
    public boolean writeoffPrepaidFlag;//是否从客户预付款中核销

    public double paidAmt;//已收 | 已付

    /**
     * Set only by the list-item constructor and it has no accessor, so callers read the field
     * directly; the no-arg constructor leaves it null.
     */
    public String orderNumberShow;//显示的单号，云商城订单待接单时显示"待接单"
    public double unDelyQty; //未交付数量
    public double unDelyPieceQty;//未交付件数

    public String relatedOrderType;//关联订单类型
    /**
     * Public and copied by reference in the list-item constructor, unlike the private relevance
     * lists below.
     */
    public List<String> process;//增值工序
    /**
     * These six relevance lists have accessors, but the list-item constructor does not copy them,
     * so an object built from a list item keeps them null until a setter is called.
     */
    private List<SimpleOrderVO> relevanceRefundOrderVOs;//关联退货单
    private List<SimpleOrderVO> relevancePurchaseOrderVOs;//关联采购单
    private List<SimpleOrderVO> relevanceSalesOrderVOs;//关联销售单
    private List<SimpleOrderVO> relevancePurchaseApplyOrderVOs;//关联采购申请单
    private List<SimpleOrderVO> relevanceProcessOrderVOs;//关联生产单
    private List<SimpleOrderVO> relevanceLogisticsOrderVOs;//关联物流单
    public OrderFlowGroupVO orderFlowGroup;//订单流程

    /**
     * Copied from the source through isFromOrder in the list-item constructor.
     */
    public boolean fromOrder;//标记是否是出入库列表生成的订单

    /**
     * Private with accessors; the list-item constructor does not copy it, so it stays null there
     * until setPlanCashDate is called.
     */
    private String planCashDate;


    /**
     * The accessors below read and write their fields directly, with no conversion or checks;
     * getPrintCount is the one getter that changes a value.
     */
    public String getAddress() {
        return address;
    }

    public String getClientName() {
        return clientName;
    }

    public String getCloudStatus() {
        return cloudStatus;
    }

    public double getContractAmt() {
        return contractAmt;
    }

    public String getCreateByName() {
        return createByName;
    }

    public double getDeldAmt() {
        return deldAmt;
    }

    public String getDelyDate() {
        return delyDate;
    }

    public Long getDestWHId() {
        return destWHId;
    }

    public String getDestWHName() {
        return destWHName;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public OrderFlowGroupVO getOrderFlowGroup() {
        return orderFlowGroup;
    }

    public Long getOrderId() {
        return orderId;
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

    public double getOverpaidAmt() {
        return overpaidAmt;
    }

    public String getOwnBy() {
        return ownBy;
    }

    public String getOwnByName() {
        return ownByName;
    }

    public double getPaidAmt() {
        return paidAmt;
    }

    public String getPlanCashDate() {
        return planCashDate;
    }

    /**
     * Maps a null printCount to 0L so callers always get a non-null value; a row whose source had
     * no count reports 0, while a count of 3 comes back as 3.
     */
    public Long getPrintCount() {
        if (printCount != null) {
            return printCount;
        }
        return 0L;
    }

    public List<String> getProcess() {
        return process;
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getRelatedOrderType() {
        return relatedOrderType;
    }

    public String getRelevanceId() {
        return relevanceId;
    }

    public List<SimpleOrderVO> getRelevanceLogisticsOrderVOs() {
        return relevanceLogisticsOrderVOs;
    }

    public String getRelevanceNumber() {
        return relevanceNumber;
    }

    public List<SimpleOrderVO> getRelevanceProcessOrderVOs() {
        return relevanceProcessOrderVOs;
    }

    public List<SimpleOrderVO> getRelevancePurchaseApplyOrderVOs() {
        return relevancePurchaseApplyOrderVOs;
    }

    public List<SimpleOrderVO> getRelevancePurchaseOrderVOs() {
        return relevancePurchaseOrderVOs;
    }

    public List<SimpleOrderVO> getRelevanceRefundOrderVOs() {
        return relevanceRefundOrderVOs;
    }

    public List<SimpleOrderVO> getRelevanceSalesOrderVOs() {
        return relevanceSalesOrderVOs;
    }

    public String getRemark() {
        return remark;
    }

    public String getSource() {
        return source;
    }

    public Long getSrcWHId() {
        return srcWHId;
    }

    public String getSrcWHName() {
        return srcWHName;
    }

    public String getType() {
        return type;
    }

    public double getUnDelyPieceQty() {
        return unDelyPieceQty;
    }

    public double getUnDelyQty() {
        return unDelyQty;
    }

    public double getUnpaidAmt() {
        return unpaidAmt;
    }

    public String getUserCodeId4XS() {
        return userCodeId4XS;
    }

    public double getWriteoffPrepaidAmt() {
        return writeoffPrepaidAmt;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isFromOrder() {
        return fromOrder;
    }

    public boolean isHasOrderFlag() {
        return hasOrderFlag;
    }

    public boolean isWriteoffPrepaidFlag() {
        return writeoffPrepaidFlag;
    }

    /**
     * Each setter only assigns its field, so writing a public field directly has the same effect
     * as calling its setter.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Writes the same public isChecked field that the list-item constructor copies from
     * OrderListVOCheckable.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCloudStatus(String cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public void setContractAmt(double contractAmt) {
        this.contractAmt = contractAmt;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public void setDeldAmt(double deldAmt) {
        this.deldAmt = deldAmt;
    }

    public void setDelyDate(String delyDate) {
        this.delyDate = delyDate;
    }

    public void setDestWHId(Long destWHId) {
        this.destWHId = destWHId;
    }

    public void setDestWHName(String destWHName) {
        this.destWHName = destWHName;
    }

    public void setFromOrder(boolean fromOrder) {
        this.fromOrder = fromOrder;
    }

    public void setHasOrderFlag(boolean hasOrderFlag) {
        this.hasOrderFlag = hasOrderFlag;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderFlowGroup(OrderFlowGroupVO orderFlowGroup) {
        this.orderFlowGroup = orderFlowGroup;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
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

    public void setOverpaidAmt(double overpaidAmt) {
        this.overpaidAmt = overpaidAmt;
    }

    public void setOwnBy(String ownBy) {
        this.ownBy = ownBy;
    }

    public void setOwnByName(String ownByName) {
        this.ownByName = ownByName;
    }

    public void setPaidAmt(double paidAmt) {
        this.paidAmt = paidAmt;
    }

    public void setPlanCashDate(String planCashDate) {
        this.planCashDate = planCashDate;
    }

    public void setPrintCount(Long printCount) {
        this.printCount = printCount;
    }

    public void setProcess(List<String> process) {
        this.process = process;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRelatedOrderType(String relatedOrderType) {
        this.relatedOrderType = relatedOrderType;
    }

    public void setRelevanceId(String relevanceId) {
        this.relevanceId = relevanceId;
    }

    public void setRelevanceLogisticsOrderVOs(List<SimpleOrderVO> relevanceLogisticsOrderVOs) {
        this.relevanceLogisticsOrderVOs = relevanceLogisticsOrderVOs;
    }

    public void setRelevanceNumber(String relevanceNumber) {
        this.relevanceNumber = relevanceNumber;
    }

    public void setRelevanceProcessOrderVOs(List<SimpleOrderVO> relevanceProcessOrderVOs) {
        this.relevanceProcessOrderVOs = relevanceProcessOrderVOs;
    }

    public void setRelevancePurchaseApplyOrderVOs(List<SimpleOrderVO> relevancePurchaseApplyOrderVOs) {
        this.relevancePurchaseApplyOrderVOs = relevancePurchaseApplyOrderVOs;
    }

    public void setRelevancePurchaseOrderVOs(List<SimpleOrderVO> relevancePurchaseOrderVOs) {
        this.relevancePurchaseOrderVOs = relevancePurchaseOrderVOs;
    }

    public void setRelevanceRefundOrderVOs(List<SimpleOrderVO> relevanceRefundOrderVOs) {
        this.relevanceRefundOrderVOs = relevanceRefundOrderVOs;
    }

    public void setRelevanceSalesOrderVOs(List<SimpleOrderVO> relevanceSalesOrderVOs) {
        this.relevanceSalesOrderVOs = relevanceSalesOrderVOs;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSrcWHId(Long srcWHId) {
        this.srcWHId = srcWHId;
    }

    public void setSrcWHName(String srcWHName) {
        this.srcWHName = srcWHName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnDelyPieceQty(double unDelyPieceQty) {
        this.unDelyPieceQty = unDelyPieceQty;
    }

    public void setUnDelyQty(double unDelyQty) {
        this.unDelyQty = unDelyQty;
    }

    public void setUnpaidAmt(double unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    public void setUserCodeId4XS(String userCodeId4XS) {
        this.userCodeId4XS = userCodeId4XS;
    }

    public void setWriteoffPrepaidAmt(double writeoffPrepaidAmt) {
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }

    public void setWriteoffPrepaidFlag(boolean writeoffPrepaidFlag) {
        this.writeoffPrepaidFlag = writeoffPrepaidFlag;
    }

    /**
     * 由列表项数据构造
     *
     * @param listVO
     */
    public PadOrderListVO(OrderListVOCheckable listVO) {

        // listVO must not be null; this first statement dereferences it, so a null argument raises
        // a NullPointerException before any field is set.
        isChecked = listVO.isChecked;

        //BaseVo
        setId(listVO.getId());
        // The BaseVO fields and ownerId go through setters, while the content fields below are
        // assigned directly; both give the same result because the setters only assign.
        setOwnerId(listVO.getOwnerId());
        setCreateBy(listVO.getCreateBy());
        setCreateDate(listVO.getCreateDate());
        setLastUpdateBy(listVO.getLastUpdateBy());
        setLastUpdateDate(listVO.getLastUpdateDate());
        //content
        this.orderId = listVO.getOrderId();
        this.orderType = listVO.getOrderType();
        this.orderNumber = listVO.getOrderNumber();
        this.clientName = listVO.getClientName();
        this.orderDate = listVO.getOrderDate();
        this.delyDate = listVO.getDelyDate();
        this.contractAmt = listVO.getContractAmt();
        this.deldAmt = listVO.getDeldAmt();
        this.unpaidAmt = listVO.getUnpaidAmt();
        this.refundAmt = listVO.getRefundAmt();
        this.orderStatus = listVO.getOrderStatus();
        this.orderPaidStatus = listVO.getOrderPaidStatus();
        this.refundStatus = listVO.getRefundStatus();
        this.hasOrderFlag = listVO.isHasOrderFlag();
        this.address = listVO.getAddress();
        this.relevanceNumber = listVO.getRelevanceNumber();
        this.relevanceId = listVO.getRelevanceId();
        this.type = listVO.getType();
        this.overpaidAmt = listVO.getOverpaidAmt();
        this.srcWHId = listVO.getSrcWHId();
        this.srcWHName = listVO.getSrcWHName();
        this.destWHId = listVO.getDestWHId();
        this.destWHName = listVO.getDestWHName();
        this.remark = listVO.getRemark();
        this.createByName = listVO.getCreateByName();
        this.source = listVO.getSource();
        this.userCodeId4XS = listVO.getUserCodeId4XS();
        // Copied as the boxed value, so a null here stays null in the field, and only
        // getPrintCount turns it into 0.
        this.printCount = listVO.getPrintCount();
        this.cloudStatus = listVO.getCloudStatus();
        this.ownBy = listVO.getOwnBy();
        this.ownByName = listVO.getOwnByName();
        this.writeoffPrepaidAmt = listVO.getWriteoffPrepaidAmt();
        this.writeoffPrepaidFlag = listVO.isWriteoffPrepaidFlag();
        this.paidAmt = listVO.getPaidAmt();
        // Must run after source, cloudStatus and orderNumber are assigned, since it reads all
        // three. A cloudShop order whose cloud status is waitReceive shows the fixed label; every
        // other case shows orderNumber. For example, source cloudShop with any other status gives
        // the order number itself.
        this.orderNumberShow = ("cloudShop".equals(this.getSource())) && "waitReceive".equals(this.getCloudStatus()) ? "待接单" : this.orderNumber;
        this.unDelyQty = listVO.getUnDelyQty();
        this.unDelyPieceQty = listVO.getUnDelyPieceQty();
        this.relatedOrderType = listVO.getRelatedOrderType();
        // Keeps the list reference returned by getProcess; no copy is made here.
        this.process = listVO.getProcess();
        this.orderFlowGroup = listVO.getOrderFlowGroup();
        // The last copy; orderNumberShow is the only field computed rather than copied, and fields
        // with no assignment here keep their defaults.
        this.fromOrder = listVO.isFromOrder();
    }
}
