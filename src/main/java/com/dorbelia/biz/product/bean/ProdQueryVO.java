/*
 * Holds the filter, sort and paging criteria for one product query, with the paging part coming
 * from PageParams. Most members are plain accessors. A few helpers change the lists in place:
 * addProdTypeId grows or replaces the category filter, addSortList adds a sort column at most
 * once, and clearSortList empties the sort list. clear() resets only a subset of the filters
 * between searches. Every list stays null until a setter or helper fills it, so callers reading a
 * getter must expect null.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class ProdQueryVO extends PageParams {
    private Long id;
    private String name;
    private String sku;
    private String labelName;
    /**
     * Combined free-text filter; it is one of the few fields clear() resets, while name and sku
     * keep their values across searches.
     */
    private String nameSkuRemLab;
    private String eqBarcode;
    /**
     * labelNames and labelNameList are separate fields with separate accessors, and only
     * labelNameList is reset by clear().
     */
    private List<String> labelNames;
    private List<String> labelNameList;
    private List<String> prodTypeNameList;
    private Boolean available;
    private List<Long> branchIds;       // 用于多门店查询
    private Long orderBranchId;          // 开单时选择的门店
    private Long clientId;
    private String remark;
    private String unitId;
    private String unitName;
    /**
     * Held as text rather than a number, so this class does no parsing or range check on it.
     */
    private String salePrice;
    private Long warehouseId;
    private List<Long> warehouseIds;
    private String warehouseName;
    /**
     * Both create-date bounds are plain strings; no format or order between begin and end is
     * checked here.
     */
    private String beginCreateDate;
    private String endCreateDate;
    private Boolean canShopDisplay;     // 是否可在商城展示
    private Boolean canDelete;          // 是否可以删除
    private List<Long> prodTypeIdList;  // 用于按商品分类筛选查询
    private List<Long> prodIds;         // 用于选择多品使用
    private Long excludeProdId;         // 排除某个商品
    private List<Integer> labelIdList;  // 按商品标签筛选
    private String orderType;           // 查询排序类型（asc或desc）
    private String orderBy;             // 用于查询排序的字段
    private Boolean needWmsWh;          // 是否需要查询库位库存
    private List<QuerySortVO> sortList; // 查询的排序字段（支持多字段排序）
    private Boolean buyFlag;    //高级查询
    private Boolean bomFlag;    //高级查询  是否是组合品
    private Boolean showPositiveQty;//高级查询  库存数量差异 是否大于零
    private Boolean showNegativeAndZeroQty;//高级查询  库存数量差异 是否小于等于零
    private String eqSnNumber;//高级查询  序列号
    private String mobileSearch;//商城查询
    private Boolean isBom;                // 是否组合品
    /**
     * Sets available to true and nulls nameSkuRemLab, sortList, labelNameList and prodTypeIdList.
     * Every other filter keeps its value, including name, sku, branchIds, warehouseIds and the
     * PageParams fields, so a caller reusing the object must reset those itself. Because sortList
     * is nulled rather than emptied, the next addSortList builds a new list, and a list obtained
     * earlier from getSortList is left as it was.
     */
    public void clear() {
        available = true;
        nameSkuRemLab = null;
        sortList = null;             // 查询的排序字段
        labelNameList = null;
        prodTypeIdList = null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getNameSkuRemLab() {
        return nameSkuRemLab;
    }

    public void setNameSkuRemLab(String nameSkuRemLab) {
        this.nameSkuRemLab = nameSkuRemLab;
    }

    public String getEqBarcode() {
        return eqBarcode;
    }

    public void setEqBarcode(String eqBarcode) {
        this.eqBarcode = eqBarcode;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }

    public void setLabelNames(List<String> labelNames) {
        this.labelNames = labelNames;
    }

    public List<String> getProdTypeNameList() {
        return prodTypeNameList;
    }

    public void setProdTypeNameList(List<String> prodTypeNameList) {
        this.prodTypeNameList = prodTypeNameList;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public List<Long> getBranchIds() {
        return branchIds;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public Long getOrderBranchId() {
        return orderBranchId;
    }

    public void setOrderBranchId(Long orderBranchId) {
        this.orderBranchId = orderBranchId;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public List<Long> getWarehouseIds() {
        return warehouseIds;
    }

    public void setWarehouseIds(List<Long> warehouseIds) {
        this.warehouseIds = warehouseIds;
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

    public Boolean getCanShopDisplay() {
        return canShopDisplay;
    }

    public void setCanShopDisplay(Boolean canShopDisplay) {
        this.canShopDisplay = canShopDisplay;
    }

    public Boolean getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(Boolean canDelete) {
        this.canDelete = canDelete;
    }

    public List<Long> getProdTypeIdList() {
        return prodTypeIdList;
    }

    public void setProdTypeIdList(List<Long> prodTypeIdList) {
        this.prodTypeIdList = prodTypeIdList;
    }

    /**
     * Creates the list on first use and then appends. With clearAll true the call replaces the
     * whole filter with one id: after adding 3 and 5, addProdTypeId(7, true) leaves [7].
     * Duplicates are not checked, so adding 5 twice gives [5, 5]. The list is changed in place, so
     * a list handed in through setProdTypeIdList is modified directly.
     */
    public void addProdTypeId(long prodTypeId, boolean clearAll) {
        if (prodTypeIdList == null) {
            prodTypeIdList = new ArrayList<>();
        }
        if (clearAll) {
            prodTypeIdList.clear();
        }
        prodTypeIdList.add(prodTypeId);
    }

    public List<Long> getProdIds() {
        return prodIds;
    }

    public void setProdIds(List<Long> prodIds) {
        this.prodIds = prodIds;
    }

    public Long getExcludeProdId() {
        return excludeProdId;
    }

    public void setExcludeProdId(Long excludeProdId) {
        this.excludeProdId = excludeProdId;
    }

    public List<Integer> getLabelIdList() {
        return labelIdList;
    }

    public void setLabelIdList(List<Integer> labelIdList) {
        this.labelIdList = labelIdList;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * Unlike the other Boolean getters, this one passes the stored value through
     * ParseUtils.unboxBoolean instead of returning the field as it is.
     */
    public Boolean getNeedWmsWh() {
        return ParseUtils.unboxBoolean(needWmsWh);
    }

    public void setNeedWmsWh(Boolean needWmsWh) {
        this.needWmsWh = needWmsWh;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    /**
     * Adds the entry only when no existing entry has an equal sort column, so the first entry for
     * a column wins. For example, adding price ascending and then price descending keeps only
     * price ascending. To change a column's direction, call clearSortList and add the entries
     * again. Entries keep their insertion order.
     */
    public void addSortList(QuerySortVO querySortVO) {
        if (sortList == null) {
            sortList = new ArrayList<>();
        }

        boolean add = true;
        for (QuerySortVO s : sortList) {
            // The match uses equals on the sort column of the entry already in the list.
            if (s.getSortColumn().equals(querySortVO.getSortColumn())) {
                add = false;
                break;
            }
        }
        if (add) {
            sortList.add(querySortVO);
        }
    }

    /**
     * Empties the list in place and keeps the same list object, which differs from clear(). It
     * does nothing when the list is still null.
     */
    public void clearSortList() {
        if (sortList != null) {
            sortList.clear();
        }
    }

    public Boolean getBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(Boolean buyFlag) {
        this.buyFlag = buyFlag;
    }

    public Boolean getBomFlag() {
        return bomFlag;
    }

    public void setBomFlag(Boolean bomFlag) {
        this.bomFlag = bomFlag;
    }

    public Boolean getShowPositiveQty() {
        return showPositiveQty;
    }

    public void setShowPositiveQty(Boolean showPositiveQty) {
        this.showPositiveQty = showPositiveQty;
    }

    public Boolean getShowNegativeAndZeroQty() {
        return showNegativeAndZeroQty;
    }

    public void setShowNegativeAndZeroQty(Boolean showNegativeAndZeroQty) {
        this.showNegativeAndZeroQty = showNegativeAndZeroQty;
    }

    public String getEqSnNumber() {
        return eqSnNumber;
    }

    public void setEqSnNumber(String eqSnNumber) {
        this.eqSnNumber = eqSnNumber;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    /**
     * Reads the boxed field through ParseUtils.unboxBoolean so callers get a primitive. setBom
     * only stores primitives, so that setter never makes the field null.
     */
    public boolean isBom() {
        return ParseUtils.unboxBoolean(isBom);
    }

    public void setBom(boolean bom) {
        isBom = bom;
    }

    public List<String> getLabelNameList() {
        return labelNameList;
    }

    public void setLabelNameList(List<String> labelNameList) {
        this.labelNameList = labelNameList;
    }


}
