/*
 * Carries the filters of a product category query on top of the paging parameters inherited from
 * PageParams: id, parent, fuzzy search text, branch, creation date range, purchase and sale flags,
 * default-category display and a sort list. Every filter is a boxed or reference type that stays
 * null until it is set, so an unset filter stays distinct from false or zero. The parent filter is
 * the only one with its own clearing method.
 */
package com.zalvania.base.bean.prod;

import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;

import java.util.List;

/**
 * 分类相关 查询
 */
public class ProdTypeQueryVO extends PageParams {

    private Long id; // 商品分类ID
    private Long parentId; // 父商品分类
    private String mobileSearch; //简写，模糊搜索
    private Long branchId; //商家ID
    private Boolean showDefaultType;  //是否显示【默认分类】
    private List<QuerySortVO> sortList;

    private String beginCreateDate;
    private String endCreateDate;
    private Boolean canPurchase; // true 查询可采购，false 查询不可采购
    private Boolean canSale; // true 查询可销售，false 查询不可销售
    private Boolean needClientClasify;

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public Long getBranchId() {
        return branchId;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public Long getId() {
        return id;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public Boolean getNeedClientClasify() {
        return needClientClasify;
    }

    /**
     * Null before any setParentId call, or after setParentIdNull: no parent filter is set.
     */
    public Long getParentId() {
        return parentId;
    }

    public Boolean getShowDefaultType() {
        return showDefaultType;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    /**
     * Returns the boxed value, which is null when never set; unboxing it in a condition would then
     * throw NullPointerException. The same holds for isCanSale.
     */
    public Boolean isCanPurchase() {
        return canPurchase;
    }

    public Boolean isCanSale() {
        return canSale;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setCanPurchase(Boolean canPurchase) {
        this.canPurchase = canPurchase;
    }

    public void setCanSale(Boolean canSale) {
        this.canSale = canSale;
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

    public void setNeedClientClasify(Boolean needClientClasify) {
        this.needClientClasify = needClientClasify;
    }

    /**
     * Takes a primitive long, so this setter always stores a non-null value, and passing a null
     * Long would throw while unboxing; clearing the filter goes through setParentIdNull instead.
     */
    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setParentIdNull(){
        this.parentId = null;
    }

    public void setShowDefaultType(Boolean showDefaultType) {
        this.showDefaultType = showDefaultType;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }
}
