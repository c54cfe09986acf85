/*
 * Request for a product's remaining-stock detail list. It filters by product, warehouse, colour,
 * spec, batch, approval state, order, creation date and quantity range, and carries paging and
 * sort rules. Most getters return the field as stored; the two parallel-unit flags and the
 * quantity-type unit id pass through ParseUtils helpers, and the parallel-unit list getter returns
 * an empty list in place of null. Paging lives in its own int fields rather than coming from
 * PageParams, as it does in the log queries.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品库存余量明细列表请求 入参实体类
 */
public class InventoryDetailQueryVO implements Serializable {
    private String approveState;
    private String beginCreateDate;
    private Long colorId;
    private String endCreateDate;
    private Long id;
    /**
     * A single batch id and a list of batch ids are both carried, and the class does not reconcile
     * them, so a caller may set either one or both.
     */
    private Long invBatchId;
    private List<Long> invBatchIds;
    private String mobileSearch;
    private Long orderDetailId;
    private List<OrderDetailYardsVO> orderDetailYardsVOs;
    private String orderType;
    /**
     * Page number and page size are primitive ints, so they read 0 until set, and no lower bound
     * is enforced here.
     */
    private int pageNum;
    private int pageSize;
    /**
     * Flags are Boolean wrappers, so the field can hold null as well as true or false; their
     * getters do not return that raw value but pass it through ParseUtils.unboxBoolean.
     */
    private Boolean parallUnitFlag;
    private List<ProdUnitExtVO> parallUnitList;
    private Boolean parallelUnitReadonlyFlag;
    private Long prodId;
    private Long prodWHId;
    /**
     * The quantity range bounds and qtyStr are strings, so parsing them and comparing them as
     * numbers is left to whoever reads this object.
     */
    private String qtyBegin;
    private String qtyEnd;
    private String qtyStr;
    private Long qtyTypeParallelUnitId;
    private List<QuerySortVO> sortList;
    private Long specId;

    public String getApproveState() {
        return this.approveState;
    }

    public String getBeginCreateDate() {
        return this.beginCreateDate;
    }

    public Long getColorId() {
        return this.colorId;
    }

    public String getEndCreateDate() {
        return this.endCreateDate;
    }

    public Long getId() {
        return this.id;
    }

    public Long getInvBatchId() {
        return this.invBatchId;
    }

    public List<Long> getInvBatchIds() {
        return this.invBatchIds;
    }

    public String getMobileSearch() {
        return this.mobileSearch;
    }

    public Long getOrderDetailId() {
        return this.orderDetailId;
    }

    public List<OrderDetailYardsVO> getOrderDetailYardsVOs() {
        return this.orderDetailYardsVOs;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public Boolean getParallUnitFlag() {
        // The return type stays Boolean, but the value is routed through ParseUtils.unboxBoolean,
        // so callers never get the raw field.
        return ParseUtils.unboxBoolean(this.parallUnitFlag);
    }

    public List<ProdUnitExtVO> getParallUnitList() {
        // A null field yields a new empty ArrayList on each call, and that list is not stored.
        // Items added to it are lost and the field stays null until setParallUnitList runs: after
        // getParallUnitList().add(u), a second getParallUnitList().size() still returns 0.
        return this.parallUnitList == null ? new ArrayList<>() : this.parallUnitList;
    }

    public Boolean getParallelUnitReadonlyFlag() {
        // Same routing as getParallUnitFlag: the raw Boolean goes through ParseUtils.unboxBoolean
        // before it is returned.
        return ParseUtils.unboxBoolean(this.parallelUnitReadonlyFlag);
    }

    public Long getProdId() {
        return this.prodId;
    }

    public Long getProdWHId() {
        return this.prodWHId;
    }

    public String getQtyBegin() {
        return this.qtyBegin;
    }

    public String getQtyEnd() {
        return this.qtyEnd;
    }

    public String getQtyStr() {
        return this.qtyStr;
    }

    public Long getQtyTypeParallelUnitId() {
        // The field is returned through ParseUtils.unboxLong, while setQtyTypeParallelUnitId
        // stores exactly what it is given, so a value read back may not equal the one set when
        // that one was null.
        return ParseUtils.unboxLong(this.qtyTypeParallelUnitId);
    }

    public List<QuerySortVO> getSortList() {
        return this.sortList;
    }

    public Long getSpecId() {
        return this.specId;
    }

    public void setApproveState(String approveState) {
        this.approveState = approveState;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public void setInvBatchIds(List<Long> invBatchIds) {
        this.invBatchIds = invBatchIds;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderDetailYardsVOs(List<OrderDetailYardsVO> orderDetailYardsVOs) {
        this.orderDetailYardsVOs = orderDetailYardsVOs;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParallUnitFlag(Boolean parallUnitFlag) {
        this.parallUnitFlag = parallUnitFlag;
    }

    /**
     * Stores the caller's list itself, null included; a null is masked only on read, by
     * getParallUnitList, and never replaced in the field.
     */
    public void setParallUnitList(List<ProdUnitExtVO> parallUnitList) {
        this.parallUnitList = parallUnitList;
    }

    public void setParallelUnitReadonlyFlag(Boolean parallelUnitReadonlyFlag) {
        this.parallelUnitReadonlyFlag = parallelUnitReadonlyFlag;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public void setQtyBegin(String qtyBegin) {
        this.qtyBegin = qtyBegin;
    }

    public void setQtyEnd(String qtyEnd) {
        this.qtyEnd = qtyEnd;
    }

    public void setQtyStr(String qtyStr) {
        this.qtyStr = qtyStr;
    }

    public void setQtyTypeParallelUnitId(Long qtyTypeParallelUnitId) {
        this.qtyTypeParallelUnitId = qtyTypeParallelUnitId;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }
}
