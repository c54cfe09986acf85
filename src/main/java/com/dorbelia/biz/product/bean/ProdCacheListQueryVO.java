/*
 * Query parameters for listing product cache entries. It extends PageParams with filters by id,
 * owner, product type and warehouse, plus a creation date range, a search text, an order type,
 * sort rules and a product version. All fields start null except isPartial, which starts true.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;

import java.util.List;

public class ProdCacheListQueryVO extends PageParams {
    /**
     * The date bounds are kept as strings. This class does no parsing or range check, so an end
     * date before the begin date is passed on unchanged.
     */
    private String beginCreateDate;
    private String endCreateDate;
    private Long id;
    private String mobileSearch; // 手机端搜索字段
    private String orderType;
    private Long ownerId;
    private Long prodTypeId;
    /**
     * Carried as a plain Long; this class neither compares nor updates it.
     */
    private Long prodVersion;
    private List<QuerySortVO> sortList;
    private Long warehouseId;
    /**
     * Initialised to true for every new query object.
     */
    private boolean isPartial = true;

    public ProdCacheListQueryVO() {
    }

    public String getBeginCreateDate() {
        return this.beginCreateDate;
    }

    public String getEndCreateDate() {
        return this.endCreateDate;
    }

    public Long getId() {
        return this.id;
    }

    public String getMobileSearch() {
        return this.mobileSearch;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public Long getProdTypeId() {
        return this.prodTypeId;
    }

    public Long getProdVersion() {
        return this.prodVersion;
    }

    public List<QuerySortVO> getSortList() {
        return this.sortList;
    }

    public Long getWarehouseId() {
        return this.warehouseId;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setProdTypeId(Long prodTypeId) {
        this.prodTypeId = prodTypeId;
    }

    public void setProdVersion(Long prodVersion) {
        this.prodVersion = prodVersion;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
