/*
 * Holds the filter, paging and sort criteria for an order list query, on top of the page number
 * and size inherited from PageParams. Screens fill it through setters. Most criteria are single
 * values, lists of ids or names, or begin/end dates kept as strings. clear() returns it to a
 * starting state: first page, 20 rows, most filters null and a computed default for
 * beginOrderDate. Sorting lives in sortList, which the two addSortList overloads grow either by
 * replacing the list or by skipping duplicate columns. setMobileSearch can also wipe remark, and
 * getUnfinishedQuery unboxes its nullable field.
 */
package com.zalvania.base.bean;

import android.text.TextUtils;

import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * pageNum and pageSize are fields of PageParams, as are the setSalesOrderId through
 * setVoucherSearchConfition setters that clear() calls.
 */
public class OrderQueryVO extends PageParams {
    private Long id;
    private String phone;
    private Long clientId;
    private Long prodId;
    private Long prodSpecId;
    private Long prodColorId;
    private Long produceDateId;

    private String orderNumber;
    private String remark;
    /**
     * orderStatus and orderStatusName are separate lists, and nothing here keeps them the same
     * length or in step.
     */
    private List<String> orderStatus;// 订单状态
    private List<String> orderStatusName;// 订单状态
    private List<String> orderPaidStatus;// 支付状态
    private List<String> orderPaidStatusName;// 支付状态
    private List<String> orderApproveStates;// 审批状态
    private List<String> refundStatus;//退货状态
    private List<String> orderApplyStatus;// 申请支付状态
    //WMS发货状态
    private List<Long> wmsStatusIds = new ArrayList<>();
    //入库状态
    private List<Long> wmsInStatusIds = new ArrayList<>();
    //出库状态
    private List<Long> wmsOutStatusIds = new ArrayList<>();
    private List<String> orderType;
    /**
     * clientType is a single string while clientTypeId and clientTypeName are lists; clear() nulls
     * all three.
     */
    private String clientType;
    private List<Long> clientTypeId;
    private List<String> clientTypeName;
    private List<String> createByName;
    // 订单来源
    private List<String> source;
    private List<String> hasPrint;
    private String createBy;
    private String clientName;
    private String clientSku;
    private String prodName;
    private String prodSpecName;
    private String prodColorName;
    private String address;
    /**
     * The date bounds here and below are plain strings, and this class neither parses them nor
     * checks their order, so a begin after an end is stored as given.
     */
    private String beginDelyDate;
    private String endDelyDate;
    private String beginCreateDate;
    private String endCreateDate;
    private String beginOrderDate;
    private String endOrderDate;
    /**
     * orderBy is a single string kept apart from sortList; clear() nulls both.
     */
    private String orderBy;

    // 交货开始时间
    private String planReceiveDateBeginDate;
    // 交货结束时间
    private String planReceiveDateEndDate;
    // 申请付款开始时间
    private String applyDateBeginDate;
    // 申请付款结束时间
    private String applyDateEndDate;
    /**
     * The amount bounds are boxed Doubles, so each can be null, and clear() sets both back to
     * null.
     */
    private Double beginContractAmt;
    private Double endContractAmt;
    private List<QuerySortVO> sortList;
    /**
     * Stored boxed and nullable, but getUnfinishedQuery hands out a primitive boolean.
     */
    private Boolean unfinishedQuery; // 查询未完成状态
    /**
     * Setting this to empty also clears remark; see setMobileSearch.
     */
    private String mobileSearch;
    private String sourceOrderStatus;
    // 业务员名字
    private List<String> ownByName;
    // 业务员Id列表
    private List<String> ownByList;
    // 机构Id列表
    private List<Long> branchIdList;

    // 出库仓库id
    private List<Long> prodWHId;
    // 进仓
    private List<Long> destWHId;
    // 出仓
    private List<Long> srcWHId;
    // 终端Id列表
    private List<Long> userInfoId;

    /**
     * This is the only array-typed criterion, and getTypes and setTypes pass the array reference
     * through without copying.
     */
    private String[] types;

    // 是否赠品
    private Boolean giftFlag;

    //构建OrderSearchVO
    private OrderSearchVO orderSearchVO;

    //生产日期开始时间
    private String beginProduceDate;

    //生产日期结束时间
    private String endProduceDate;

    //生产日期为空标识
    private Boolean emptyProduceDateFlag;

    //序列号为空标识
    private Boolean emptySnFlag;

    //序列号Id
    private Long snId;

    /**
     * Resets the query for a fresh search, with paging back to page 0 and 20 rows. Fields not
     * assigned below keep their values, among them orderApproveStates, orderApplyStatus, the three
     * wms status lists, the planReceiveDate and applyDate bounds, branchIdList and orderSearchVO.
     */
    public void clear() {
        this.pageNum = 0;
        this.pageSize = 20;

        // These inherited setters are called with null so those PageParams values are cleared
        // along with this class's own.
        this.setSalesOrderId(null);
        this.setPurchaseOrderId(null);
        this.setDelyOrderId(null);
        this.setRecvOrderId(null);
        this.setProcessOrderIds(null);
        this.setUseRange(null);
        this.setVoucherSearchConfition(null);

        this.id = null;
        this.createBy = null;
        this.beginCreateDate = null;
        this.endCreateDate = null;
        this.orderBy = null;
        this.orderType = null;
        this.clientId = null;
        this.clientName = null;
        this.phone = null;
        this.orderNumber = null;
        this.remark = null;
        this.orderStatus = null;
        this.orderStatusName = null;
        this.orderPaidStatus = null;
        this.orderPaidStatusName = null;
        this.createByName = null;
        this.source = null;
        this.clientSku = null;
        this.prodId = null;
        this.prodName = null;
        this.clientType = null;
        this.clientTypeId = null;
        this.clientTypeName = null;
        this.refundStatus = null;
        this.address = null;
        this.beginDelyDate = null;
        this.endDelyDate = null;
        // Unlike its neighbours, beginOrderDate is not nulled. It gets the string
        // DateUtils.getDateOffset returns for an offset of -434, so a cleared query still carries
        // a begin order date while endOrderDate stays null.
        beginOrderDate = DateUtils.getDateOffset(-434);
        this.endOrderDate = null;
        beginContractAmt = null;
        endContractAmt = null;
        this.sortList = null;
        this.unfinishedQuery = null;
        this.mobileSearch = null;
        sourceOrderStatus = null;
        hasPrint = null;
        ownByName = null;
        ownByList = null;

        // The product spec and colour ids are cleared here, but prodSpecName and prodColorName are
        // not.
        prodSpecId = null;
        prodColorId = null;
        prodWHId=null;
        types = null;
        srcWHId = null;
        destWHId = null;
        userInfoId = null;
        giftFlag = null;
        // emptyProduceDateFlag is cleared along with the produce date bounds, while emptySnFlag
        // and snId are left as they were.
        beginProduceDate = null;
        endProduceDate = null;
        produceDateId = null;
        emptyProduceDateFlag = null;
    }

    // 终端ID
    public List<Long> getUserInfoId() {
        return userInfoId;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up in
     * the query; every list setter in this class behaves the same way.
     */
    public void setUserInfoId(List<Long> userInfoId) {
        this.userInfoId = userInfoId;
    }

    public List<Long> getDestWHId() {
        return destWHId;
    }

    public void setDestWHId(List<Long> destWHId) {
        this.destWHId = destWHId;
    }

    public List<Long> getSrcWHId() {
        return srcWHId;
    }

    public void setSrcWHId(List<Long> srcWHId) {
        this.srcWHId = srcWHId;
    }

    public List<Long> getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(List<Long> prodWHId) {
        this.prodWHId = prodWHId;
    }

    public String[] getTypes() {
        return types;
    }

    public void setTypes(String[] types) {
        this.types = types;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(List<String> orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public List<String> getOrderType() {
        return orderType;
    }

    public void setOrderType(List<String> orderType) {
        this.orderType = orderType;
    }

    public Long getClientId() {
        return clientId;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getHasPrint() {
        return hasPrint;
    }

    public void setHasPrint(List<String> hasPrint) {
        this.hasPrint = hasPrint;
    }

    public List<String> getOrderPaidStatus() {
        return orderPaidStatus;
    }

    public void setOrderPaidStatus(List<String> orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    public List<String> getOrderPaidStatusName() {
        return orderPaidStatusName;
    }

    public void setOrderPaidStatusName(List<String> orderPaidStatusName) {
        this.orderPaidStatusName = orderPaidStatusName;
    }

    public List<String> getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(List<String> orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getBeginDelyDate() {
        return beginDelyDate;
    }

    public void setBeginDelyDate(String beginDelyDate) {
        this.beginDelyDate = beginDelyDate;
    }

    public String getEndDelyDate() {
        return endDelyDate;
    }

    public void setEndDelyDate(String endDelyDate) {
        this.endDelyDate = endDelyDate;
    }

    public Double getBeginContractAmt() {
        return beginContractAmt;
    }

    public void setBeginContractAmt(Double beginContractAmt) {
        this.beginContractAmt = beginContractAmt;
    }

    public Double getEndContractAmt() {
        return endContractAmt;
    }

    public void setEndContractAmt(Double endContractAmt) {
        this.endContractAmt = endContractAmt;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    /**
     * Appends sortVO, first emptying the list when clean is true, so clean=true leaves exactly one
     * entry. With [A, B], add(C, true) gives [C] and add(C, false) gives [A, B, C]. No duplicate
     * check is made, unlike the one-argument overload.
     */
    public void addSortList(QuerySortVO sortVO, boolean clean) {
        // The list is created lazily because sortList starts null and clear() sets it back to
        // null.
        if (sortList == null) {
            sortList = new ArrayList<>();
        }
        if (clean) {
            sortList.clear();
        }
        sortList.add(sortVO);
    }

    /**
     * Appends sortVO only if no existing entry has an equal sort column, so the first entry for a
     * column wins. With [price], adding another price entry changes nothing, while adding date
     * gives [price, date]. equals is called on each existing entry's column, so those columns must
     * be non-null.
     */
    public void addSortList(QuerySortVO sortVO) {
        if (sortList == null) {
            sortList = new ArrayList<>();
        }
        boolean add = true;
        for (QuerySortVO sortVO1:sortList){
            if (sortVO1.getSortColumn().equals(sortVO.getSortColumn())) {
                add = false;
                break;
            }
        }
        if (add){
            sortList.add(sortVO);
        }
    }

    /**
     * Empties the list in place, and a null list stays null, so getSortList may return either null
     * or an empty list afterwards.
     */
    public void clearSortList() {
        if(sortList != null)
            sortList.clear();
    }

    public String getBeginOrderDate() {
        return beginOrderDate;
    }

    public void setBeginOrderDate(String beginOrderDate) {
        this.beginOrderDate = beginOrderDate;
    }

    public String getEndOrderDate() {
        return endOrderDate;
    }

    public void setEndOrderDate(String endOrderDate) {
        this.endOrderDate = endOrderDate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Unboxes through ParseUtils.unboxBoolean so callers receive a primitive even though the field
     * can be null.
     */
    public boolean getUnfinishedQuery() {
        return ParseUtils.unboxBoolean(unfinishedQuery);
    }

    public void setUnfinishedQuery(Boolean unfinishedQuery) {
        this.unfinishedQuery = unfinishedQuery;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    /**
     * When the new value is null or empty per TextUtils.isEmpty, remark is cleared too. Order
     * matters: setRemark after setMobileSearch("") keeps that remark, while the reverse order
     * wipes it.
     */
    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
        if (TextUtils.isEmpty(this.mobileSearch)) {
            setRemark(null);
        }
    }

    public String getSourceOrderStatus() {
        return sourceOrderStatus;
    }

    public void setSourceOrderStatus(String sourceOrderStatus) {
        this.sourceOrderStatus = sourceOrderStatus;
    }

    public List<String> getCreateByName() {
        return createByName;
    }

    public void setCreateByName(List<String> createByName) {
        this.createByName = createByName;
    }

    public List<String> getSource() {
        return source;
    }

    public void setSource(List<String> source) {
        this.source = source;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientSku() {
        return clientSku;
    }

    public void setClientSku(String clientSku) {
        this.clientSku = clientSku;
    }

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public List<String> getOwnByName() {
        return ownByName;
    }

    public void setOwnByName(List<String> ownByName) {
        this.ownByName = ownByName;
    }

    public List<String> getOwnByList() {
        return ownByList;
    }

    public void setOwnByList(List<String> ownByList) {
        this.ownByList = ownByList;
    }

    public List<String> getOrderApplyStatus() {
        return orderApplyStatus;
    }

    public void setOrderApplyStatus(List<String> orderApplyStatus) {
        this.orderApplyStatus = orderApplyStatus;
    }

    /**
     * Reads orderApproveStates under a different name, and clear() does not reset it.
     */
    public List<String> getApprovalStatus() {
        return orderApproveStates;
    }

    public void setApprovalStatus(List<String> orderApproveStates) {
        this.orderApproveStates = orderApproveStates;
    }

    public String getApplyDateBeginDate() {
        return applyDateBeginDate;
    }

    public void setApplyDateBeginDate(String applyDateBeginDate) {
        this.applyDateBeginDate = applyDateBeginDate;
    }

    public String getApplyDateEndDate() {
        return applyDateEndDate;
    }

    public void setApplyDateEndDate(String applyDateEndDate) {
        this.applyDateEndDate = applyDateEndDate;
    }

    public List<String> getClientTypeName() {
        return clientTypeName;
    }

    public void setClientTypeName(List<String> clientTypeName) {
        this.clientTypeName = clientTypeName;
    }


    public String getPlanReceiveDateBeginDate() {
        return planReceiveDateBeginDate;
    }

    public void setPlanReceiveDateBeginDate(String planReceiveDateBeginDate) {
        this.planReceiveDateBeginDate = planReceiveDateBeginDate;
    }

    public String getPlanReceiveDateEndDate() {
        return planReceiveDateEndDate;
    }

    public void setPlanReceiveDateEndDate(String planReceiveDateEndDate) {
        this.planReceiveDateEndDate = planReceiveDateEndDate;
    }

    public List<Long> getClientTypeId() {
        return clientTypeId;
    }

    public void setClientTypeId(List<Long> clientTypeId) {
        this.clientTypeId = clientTypeId;
    }

    /**
     * Returned boxed, so null, true and false stay distinct, unlike getUnfinishedQuery.
     */
    public Boolean getGiftFlag() {
        return giftFlag;
    }

    public void setGiftFlag(Boolean giftFlag) {
        this.giftFlag = giftFlag;
    }

    public List<Long> getBranchIdList() {
        return branchIdList;
    }

    public void setBranchIdList(List<Long> branchIdList) {
        this.branchIdList = branchIdList;
    }

    /**
     * Returns the held OrderSearchVO reference. It is never built in this class, and clear()
     * leaves it in place.
     */
    public OrderSearchVO getOrderSearchVO() {
        return orderSearchVO;
    }

    public void setOrderSearchVO(OrderSearchVO orderSearchVO) {
        this.orderSearchVO = orderSearchVO;
    }

    public Long getProdSpecId() {
        return prodSpecId;
    }

    public void setProdSpecId(Long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public Long getProdColorId() {
        return prodColorId;
    }

    public void setProdColorId(Long prodColorId) {
        this.prodColorId = prodColorId;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public String getProdColorName() {
        return prodColorName;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
    }

    /**
     * The three wms status lists start as empty ArrayLists, so these getters return non-null lists
     * unless a setter stores null. clear() does not reset them.
     */
    public List<Long> getWmsStatusIds() {
        return wmsStatusIds;
    }

    public void setWmsStatusIds(List<Long> wmsStatusIds) {
        this.wmsStatusIds = wmsStatusIds;
    }

    public List<Long> getWmsInStatusIds() {
        return wmsInStatusIds;
    }

    public void setWmsInStatusIds(List<Long> wmsInStatusIds) {
        this.wmsInStatusIds = wmsInStatusIds;
    }

    public List<Long> getWmsOutStatusIds() {
        return wmsOutStatusIds;
    }

    public void setWmsOutStatusIds(List<Long> wmsOutStatusIds) {
        this.wmsOutStatusIds = wmsOutStatusIds;
    }

    public String getBeginProduceDate() {
        return beginProduceDate;
    }

    public void setBeginProduceDate(String beginProduceDate) {
        this.beginProduceDate = beginProduceDate;
    }

    public String getEndProduceDate() {
        return endProduceDate;
    }

    public void setEndProduceDate(String endProduceDate) {
        this.endProduceDate = endProduceDate;
    }

    public Long getProduceDateId() {
        return produceDateId;
    }

    public void setProduceDateId(Long produceDateId) {
        this.produceDateId = produceDateId;
    }

    public Boolean getEmptyProduceDateFlag() {
        return emptyProduceDateFlag;
    }

    public void setEmptyProduceDateFlag(Boolean emptyProduceDateFlag) {
        this.emptyProduceDateFlag = emptyProduceDateFlag;
    }

    public Long getSnId() {
        return snId;
    }

    public void setSnId(Long snId) {
        this.snId = snId;
    }

    /**
     * Boxed like emptyProduceDateFlag, so null, true and false are three separate states.
     */
    public Boolean getEmptySnFlag() {
        return emptySnFlag;
    }

    public void setEmptySnFlag(Boolean emptySnFlag) {
        this.emptySnFlag = emptySnFlag;
    }

    /**
     * clear() resets this to null, like the other status lists except orderApproveStates and
     * orderApplyStatus.
     */
    public List<String> getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(List<String> refundStatus) {
        this.refundStatus = refundStatus;
    }
}
