/*
 * Carries report filter criteria as a mutable bean built on PageParams. Callers set only the
 * filters a report needs and read them back through the getters. Nothing is validated or derived,
 * so any field left unset stays null except the few given defaults. Dates are plain strings, and
 * list filters are stored as the caller's own list objects. Several flag getters turn a null
 * wrapper into false. processOrderFlowType is set either directly as a string or chosen from a
 * boolean, and clone adds no copying of its own to the superclass copy.
 */
package com.zalvania.base.bean;

import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Cloneable so that Object.clone, when reached through super.clone, accepts this type.
 * Every filter is optional, and no setter checks how fields relate to each other, such as a begin
 * date before an end date or beginQty below endQty.
 */
public class ReportQueryVO extends PageParams implements Cloneable {
    /**
     * productId and productName are independent fields. Setting one neither fills nor clears the
     * other, so a query can carry both, either or neither.
     */
    private Long productId;
    private String productName;
    private Long clientId;
    private String clientName;
    private String clientType;
    /**
     * A list, unlike clientType just above, which is a single string. The two have separate
     * accessors and are never kept in step.
     */
    private List<String> clientTypeId;
    private String clientSku;
    private String year;
    private String month;
    private Boolean unfinishedQuery;
    private List<String> orderStatus;
    private List<String> stepIds;
    private String uniSign;
    private String snNumber;
    private String exactSnNumber;
    /**
     * Starts as an empty list rather than null, so getWmsInStatusIds can be iterated before any
     * setter call. Calling setWmsInStatusIds(null) still makes the getter return null afterwards.
     */
    private List<Long> wmsInStatusIds = new ArrayList<>();
    /**
     * Has the same empty-list default as wmsInStatusIds but its own list. The in and out status
     * filters only share one list if a caller passes the same list to both setters.
     */
    private List<Long> wmsOutStatusIds = new ArrayList<>();

    private List<String> capitalTypes;//账本类型
    /**
     * Dates are stored as strings with no parsing, so an empty or malformed value is kept exactly
     * as given. Each begin/end pair is two independent fields, and nothing checks their order.
     */
    private String beginDate;
    private String endDate;
    private String beginCreateDate;
    private String endCreateDate;
    private String beginProduceDate;
    private String endProduceDate;
    /**
     * A second pair, separate from beginProduceDate/endProduceDate above. Each pair has its own
     * accessors, and setting one pair leaves the other unchanged.
     */
    private String produceBeginDate;
    private String produceEndDate;

    /**
     * 订单日期
     */
    private String beginOrderDate;
    /**
     * Forms a range with beginOrderDate. Either end may be null while the other is set, because
     * each is set on its own.
     */
    private String endOrderDate;
    /**
     * Boolean wrappers like this one have three states: null, true and false. Unlike isGift and
     * isSnFlag, their getters return the stored value unchanged, so null can reach the caller.
     */
    private Boolean showInventoryFlag;
    private String type;
    private Boolean showFlag;

    private List<String> hasPrint;
    private String salesPerformance;
    private List<String> prodWHIds;
    /**
     * Separate from orderPaidStatuses on the next line. Each has its own getter and setter, and
     * setting either one leaves the other as it was.
     */
    private List<String> orderPaidStatus;
    private List<String> orderPaidStatuses;//订单支付状态
    private String mobileSearch;
    private List<String> mobileSearchType;
    private List<String> prodTypeIds;
    private String prodTypeName;
    private List<String> categoryIds;
    private List<String> clientClassifyIds;
    private List<String> refundStatuses;
    private List<String> createByName;
    private List<String> ownByName;
    private List<String> ownByList;
    private List<String> payWayIds;
    private List<String> userInfoIds;
    private List<String> detailIds;
    /**
     * Separate from orderStatus declared above. Neither field is copied into the other, so a
     * caller reading one does not see values set through the other.
     */
    private List<String> orderStatuses;
    private List<String> orderCreateByIds;
    private List<String> orderCreateByNames;

    private String statementType;//报表账单类型
    private Boolean showYardsFlag;//显示米数
    private String orderNumber;//订单编码
    private String colorNumber;
    private String dateType;
    private Long relevanceDetailId;
    private String reportName;
    private List<String> qtyTypeParallelUnitIds;
    private String qtyType;
    private String bizType;
    private Long orderId;
    private Long userInfoId;
    private List<String> showProperties;
    private String platform;
    private String relevanceId;
    /**
     * A primitive boolean, so it starts as false and has no unset state, unlike the Boolean flags
     * around it.
     */
    private boolean displayBranchTotalFlag;
    private String userInfoName;
    private String categoryName;
    /**
     * Read through isGift, which maps null to false, and written through setGift rather than a
     * setter named after the field.
     */
    private Boolean isGift;
    private String payWay; //付款方式
    private String balance; // 收款/付款
    private Long orderDetailId;
    private String prodWHName;
    private String deliveryProdWHName;
    private String receiveProdWHName;
    private String clientClassify;
    /**
     * Read through isSnFlag, which returns false while this field is still null.
     */
    private Boolean snFlag;
    private Boolean subproductFlag; // 包含子商品
    private Boolean showClientSkuFlag; // 显示客户商品编码

    /**
     * Both quantity bounds start explicitly null, and the getters return them unchanged. Callers
     * comparing them with BigDecimal.compareTo need to check for null first.
     */
    private BigDecimal beginQty = null;
    private BigDecimal endQty = null;

    private String detailName;

    /**
     * The only flag that starts as true. isShowSkuFlag returns true until setShowSkuFlag(false) is
     * called.
     */
    private boolean showSkuFlag = true;

    // 商品规格
    private String prodSpecName;
    // 商品颜色
    private String prodColorName;

    // 是否显示预计出库量
    private Boolean showExpectedOutboundQty;

    /**
     * Held apart from the orderBy string below. Neither is built from the other, so a query can
     * carry a sort list, an order-by string, or both.
     */
    private List<QuerySortVO> sortList;

    /** 排序字段 */
    private String orderBy;

    private List<Long> branchIds; // 所属门店

    private String purchaseName;
    private String remark;

    /**
     * A different field from prodWHIds declared earlier, although both are string lists. Each has
     * its own accessors.
     */
    private List<String> prodWHId;
    private List<Long> receiveProdWHIds;
    private List<Long> deliveryProdWHIds;

    /**
     * Stored as the caller's own object, so changes made to it after setOrderSearchVO are visible
     * through getOrderSearchVO.
     */
    private OrderSearchVO orderSearchVO;
    private List<String> recycleBinCreateByIds;
    private List<String> recycleBinCreateByNames;

    /**
     * Defaults to "detailed". The boolean overload of setProcessOrderFlowType can only write
     * "summary" or "detailed", while the String overload stores any value.
     */
    private String processOrderFlowType = "detailed";

    public String getBalance() {
        return balance;
    }

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getBeginOrderDate() {
        return beginOrderDate;
    }

    public String getBeginProduceDate() {
        return beginProduceDate;
    }

    public BigDecimal getBeginQty() {
        return beginQty;
    }

    public String getBizType() {
        return bizType;
    }

    public List<Long> getBranchIds() {
        // Returns the stored list itself rather than a copy, so a caller that adds or removes ids
        // changes this query's filter in place. The other list getters behave the same way.
        return branchIds;
    }

    public List<String> getCapitalTypes() {
        return capitalTypes;
    }

    public List<String> getCategoryIds() {
        return categoryIds;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getClientClassify() {
        return clientClassify;
    }

    public List<String> getClientClassifyIds() {
        return clientClassifyIds;
    }

    public Long getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientSku() {
        return clientSku;
    }

    public String getClientType() {
        return clientType;
    }

    public List<String> getClientTypeId() {
        return clientTypeId;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public List<String> getCreateByName() {
        return createByName;
    }

    public String getDateType() {
        return dateType;
    }

    public List<Long> getDeliveryProdWHIds() {
        return deliveryProdWHIds;
    }

    public String getDeliveryProdWHName() {
        return deliveryProdWHName;
    }

    public List<String> getDetailIds() {
        return detailIds;
    }

    public String getDetailName() {
        return detailName;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndOrderDate() {
        return endOrderDate;
    }

    public String getEndProduceDate() {
        return endProduceDate;
    }

    public BigDecimal getEndQty() {
        return endQty;
    }

    public String getExactSnNumber() {
        return exactSnNumber;
    }

    public String getFirstCreateByName() {
        // A null list and an empty list both give null, so the result cannot tell the two cases
        // apart.
        if (getCreateByName() == null || getCreateByName().size() == 0) {
            return null;
        }
        // For example, the list ["a", "b"] gives "a". Any names after the first are ignored by
        // this getter.
        return getCreateByName().get(0);
    }

    public List<String> getHasPrint() {
        return hasPrint;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public List<String> getMobileSearchType() {
        return mobileSearchType;
    }

    public String getMonth() {
        return month;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public List<String> getOrderCreateByIds() {
        return orderCreateByIds;
    }

    public List<String> getOrderCreateByNames() {
        return orderCreateByNames;
    }

    public Long getOrderDetailId() {
        return orderDetailId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public List<String> getOrderPaidStatus() {
        return orderPaidStatus;
    }

    public List<String> getOrderPaidStatuses() {
        return orderPaidStatuses;
    }

    public OrderSearchVO getOrderSearchVO() {
        return orderSearchVO;
    }

    public List<String> getOrderStatus() {
        return orderStatus;
    }

    public List<String> getOrderStatuses() {
        return orderStatuses;
    }

    public List<String> getOwnByList() {
        return ownByList;
    }

    public List<String> getOwnByName() {
        return ownByName;
    }

    public String getPayWay() {
        return payWay;
    }

    public List<String> getPayWayIds() {
        return payWayIds;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProdColorName() {
        return prodColorName;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public List<String> getProdTypeIds() {
        return prodTypeIds;
    }

    public String getProdTypeName() {
        return prodTypeName;
    }

    public List<String> getProdWHId() {
        return prodWHId;
    }

    public List<String> getProdWHIds() {
        return prodWHIds;
    }

    public String getProdWHName() {
        return prodWHName;
    }

    public String getProduceBeginDate() {
        return produceBeginDate;
    }

    public String getProduceEndDate() {
        return produceEndDate;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public String getQtyType() {
        return qtyType;
    }

    public List<String> getQtyTypeParallelUnitIds() {
        return qtyTypeParallelUnitIds;
    }

    public List<Long> getReceiveProdWHIds() {
        return receiveProdWHIds;
    }

    public String getReceiveProdWHName() {
        return receiveProdWHName;
    }

    public List<String> getRecycleBinCreateByIds() {
        return recycleBinCreateByIds;
    }

    public List<String> getRecycleBinCreateByNames() {
        return recycleBinCreateByNames;
    }

    public List<String> getRefundStatuses() {
        return refundStatuses;
    }

    public Long getRelevanceDetailId() {
        return relevanceDetailId;
    }

    public String getRelevanceId() {
        return relevanceId;
    }

    public String getRemark() {
        return remark;
    }

    public String getReportName() {
        return reportName;
    }

    public String getSalesPerformance() {
        return salesPerformance;
    }

    public Boolean getShowClientSkuFlag() {
        return showClientSkuFlag;
    }

    public Boolean getShowFlag() {
        return showFlag;
    }

    public Boolean getShowInventoryFlag() {
        return showInventoryFlag;
    }

    public List<String> getShowProperties() {
        return showProperties;
    }

    public String getSnNumber() {
        return snNumber;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public String getStatementType() {
        return statementType;
    }

    public List<String> getStepIds() {
        return stepIds;
    }

    public Boolean getSubproductFlag() {
        return subproductFlag;
    }

    public String getType() {
        return type;
    }

    public Boolean getUnfinishedQuery() {
        return unfinishedQuery;
    }

    public String getUniSign() {
        return uniSign;
    }

    public Long getUserInfoId() {
        return userInfoId;
    }

    public List<String> getUserInfoIds() {
        return userInfoIds;
    }

    public String getUserInfoName() {
        return userInfoName;
    }

    public List<Long> getWmsInStatusIds() {
        return wmsInStatusIds;
    }

    public List<Long> getWmsOutStatusIds() {
        return wmsOutStatusIds;
    }

    public String getYear() {
        return year;
    }

    public boolean isDisplayBranchTotalFlag() {
        return displayBranchTotalFlag;
    }

    public Boolean isGift() {
        // The conditional unboxes isGift only after the null test, so a null field gives false
        // instead of a NullPointerException. The Boolean returned is never null.
        return isGift == null ? false : isGift;
    }

    /**
     * Reads false until setShowExpectedOutboundQty has been called, the same null fallback as
     * isGift and isSnFlag.
     */
    public boolean isShowExpectedOutboundQty() {
        // Calling equals on the constant means a null field is never unboxed, so both null and
        // Boolean.FALSE give false.
        return Boolean.TRUE.equals(showExpectedOutboundQty);
    }

    /**
     * Returns true on a fresh instance because of the field default, unlike the other boolean
     * getters here.
     */
    public boolean isShowSkuFlag() {
        return showSkuFlag;
    }

    /**
     * Handles null the same way as isShowExpectedOutboundQty. showYardsFlag starts as null, so
     * this getter reads false until setShowYardsFlag has been called.
     */
    public boolean isShowYardsFlag() {
        return Boolean.TRUE.equals(showYardsFlag);
    }

    public Boolean isSnFlag() {
        // Maps null to false the same way as isGift, with the test written the other way round.
        // The result is never null.
        return snFlag != null ? snFlag : false;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setBeginOrderDate(String beginOrderDate) {
        this.beginOrderDate = beginOrderDate;
    }

    public void setBeginProduceDate(String beginProduceDate) {
        this.beginProduceDate = beginProduceDate;
    }

    public void setBeginQty(BigDecimal beginQty) {
        this.beginQty = beginQty;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public void setCapitalTypes(List<String> capitalTypes) {
        this.capitalTypes = capitalTypes;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setClientClassify(String clientClassify) {
        this.clientClassify = clientClassify;
    }

    public void setClientClassifyIds(List<String> clientClassifyIds) {
        this.clientClassifyIds = clientClassifyIds;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientSku(String clientSku) {
        this.clientSku = clientSku;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientTypeId(List<String> clientTypeId) {
        this.clientTypeId = clientTypeId;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public void setCreateByName(List<String> createByName) {
        this.createByName = createByName;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setDeliveryProdWHIds(List<Long> deliveryProdWHIds) {
        this.deliveryProdWHIds = deliveryProdWHIds;
    }

    public void setDeliveryProdWHName(String deliveryProdWHName) {
        this.deliveryProdWHName = deliveryProdWHName;
    }

    public void setDetailIds(List<String> detailIds) {
        this.detailIds = detailIds;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public void setDisplayBranchTotalFlag(boolean displayBranchTotalFlag) {
        this.displayBranchTotalFlag = displayBranchTotalFlag;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndOrderDate(String endOrderDate) {
        this.endOrderDate = endOrderDate;
    }

    public void setEndProduceDate(String endProduceDate) {
        this.endProduceDate = endProduceDate;
    }

    public void setEndQty(BigDecimal endQty) {
        this.endQty = endQty;
    }

    public void setExactSnNumber(String exactSnNumber) {
        this.exactSnNumber = exactSnNumber;
    }

    /**
     * Writes the isGift field. Passing null brings back the default, so isGift then returns false.
     */
    public void setGift(Boolean gift) {
        isGift = gift;
    }

    public void setHasPrint(List<String> hasPrint) {
        this.hasPrint = hasPrint;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public void setMobileSearchType(List<String> mobileSearchType) {
        this.mobileSearchType = mobileSearchType;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderCreateByIds(List<String> orderCreateByIds) {
        this.orderCreateByIds = orderCreateByIds;
    }

    public void setOrderCreateByNames(List<String> orderCreateByNames) {
        this.orderCreateByNames = orderCreateByNames;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderPaidStatus(List<String> orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    public void setOrderPaidStatuses(List<String> orderPaidStatuses) {
        this.orderPaidStatuses = orderPaidStatuses;
    }

    public void setOrderSearchVO(OrderSearchVO orderSearchVO) {
        this.orderSearchVO = orderSearchVO;
    }

    public void setOrderStatus(List<String> orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatuses(List<String> orderStatuses) {
        this.orderStatuses = orderStatuses;
    }

    public void setOwnByList(List<String> ownByList) {
        this.ownByList = ownByList;
    }

    public void setOwnByName(List<String> ownByName) {
        this.ownByName = ownByName;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPayWayIds(List<String> payWayIds) {
        this.payWayIds = payWayIds;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Maps true to "summary" and false to "detailed". For example, setProcessOrderFlowType(true)
     * stores "summary", and isShowSkuFlag is unaffected.
     */
    public void setProcessOrderFlowType(boolean summaryFlow) {
        this.processOrderFlowType = summaryFlow ? "summary" : "detailed";
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public void setProdTypeIds(List<String> prodTypeIds) {
        this.prodTypeIds = prodTypeIds;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    public void setProdWHId(List<String> prodWHId) {
        this.prodWHId = prodWHId;
    }

    public void setProdWHIds(List<String> prodWHIds) {
        this.prodWHIds = prodWHIds;
    }

    public void setProdWHName(String prodWHName) {
        this.prodWHName = prodWHName;
    }

    public void setProduceBeginDate(String produceBeginDate) {
        this.produceBeginDate = produceBeginDate;
    }

    public void setProduceEndDate(String produceEndDate) {
        this.produceEndDate = produceEndDate;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
    }

    public void setQtyType(String qtyType) {
        this.qtyType = qtyType;
    }

    public void setQtyTypeParallelUnitIds(List<String> qtyTypeParallelUnitIds) {
        this.qtyTypeParallelUnitIds = qtyTypeParallelUnitIds;
    }

    public void setReceiveProdWHIds(List<Long> receiveProdWHIds) {
        this.receiveProdWHIds = receiveProdWHIds;
    }

    public void setReceiveProdWHName(String receiveProdWHName) {
        this.receiveProdWHName = receiveProdWHName;
    }

    public void setRecycleBinCreateByIds(List<String> recycleBinCreateByIds) {
        this.recycleBinCreateByIds = recycleBinCreateByIds;
    }

    public void setRecycleBinCreateByNames(List<String> recycleBinCreateByNames) {
        this.recycleBinCreateByNames = recycleBinCreateByNames;
    }

    public void setRefundStatuses(List<String> refundStatuses) {
        this.refundStatuses = refundStatuses;
    }

    public void setRelevanceDetailId(Long relevanceDetailId) {
        this.relevanceDetailId = relevanceDetailId;
    }

    public void setRelevanceId(String relevanceId) {
        this.relevanceId = relevanceId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setSalesPerformance(String salesPerformance) {
        this.salesPerformance = salesPerformance;
    }

    public void setShowClientSkuFlag(Boolean showClientSkuFlag) {
        this.showClientSkuFlag = showClientSkuFlag;
    }

    /**
     * Takes a primitive, so once this is called the field can no longer be null and
     * isShowExpectedOutboundQty returns exactly the argument.
     */
    public void setShowExpectedOutboundQty(boolean showExpectedOutboundQty) {
        this.showExpectedOutboundQty = showExpectedOutboundQty;
    }

    public void setShowFlag(Boolean showFlag) {
        this.showFlag = showFlag;
    }

    public void setShowInventoryFlag(Boolean showInventoryFlag) {
        this.showInventoryFlag = showInventoryFlag;
    }

    public void setShowProperties(List<String> showProperties) {
        this.showProperties = showProperties;
    }

    public void setShowSkuFlag(boolean showSkuFlag) {
        this.showSkuFlag = showSkuFlag;
    }

    /**
     * Takes a primitive like setShowExpectedOutboundQty, so these setters cannot return
     * showYardsFlag to its initial null.
     */
    public void setShowYardsFlag(boolean showYardsFlag) {
        this.showYardsFlag = showYardsFlag;
    }

    /**
     * Accepts null, and isSnFlag then reads false again.
     */
    public void setSnFlag(Boolean snFlag) {
        this.snFlag = snFlag;
    }

    public void setSnNumber(String snNumber) {
        this.snNumber = snNumber;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public void setStatementType(String statementType) {
        this.statementType = statementType;
    }

    public void setStepIds(List<String> stepIds) {
        this.stepIds = stepIds;
    }

    public void setSubproductFlag(Boolean subproductFlag) {
        this.subproductFlag = subproductFlag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnfinishedQuery(Boolean unfinishedQuery) {
        this.unfinishedQuery = unfinishedQuery;
    }

    public void setUniSign(String uniSign) {
        this.uniSign = uniSign;
    }

    public void setUserInfoId(Long userInfoId) {
        this.userInfoId = userInfoId;
    }

    public void setUserInfoIds(List<String> userInfoIds) {
        this.userInfoIds = userInfoIds;
    }

    public void setUserInfoName(String userInfoName) {
        this.userInfoName = userInfoName;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through
     * getWmsInStatusIds. Passing null replaces the empty default.
     */
    public void setWmsInStatusIds(List<Long> wmsInStatusIds) {
        this.wmsInStatusIds = wmsInStatusIds;
    }

    public void setWmsOutStatusIds(List<Long> wmsOutStatusIds) {
        this.wmsOutStatusIds = wmsOutStatusIds;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public ReportQueryVO clone() {
        ReportQueryVO o = null;
        try {
            // Delegates the copy to the superclass and casts the result. Nothing after this
            // replaces the lists, sortList or orderSearchVO, so the copy shares those objects with
            // the source whenever the superclass copies references, as Object.clone does.
            o = (ReportQueryVO) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
    /**
     * detailed = 明细 (默认), summary = 汇总
     */
    public void setProcessOrderFlowType(String processOrderFlowType) {
        // Stores the value without checking it, so strings other than "detailed" and "summary" are
        // kept as given.
        this.processOrderFlowType = processOrderFlowType;
    }


}
