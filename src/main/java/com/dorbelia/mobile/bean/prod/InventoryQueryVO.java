/*
 * Collects the filters, sort orders and ids of one stock list query, with paging inherited from
 * PageParams. Most fields are plain get/set pairs stored as given, and lists are kept by reference
 * rather than copied. Sorting can be set in two ways: sortList, built with addSortList and emptied
 * with clearSortList, and the paired id/order fields for unit, average-cost unit and spec
 * template. Category filtering uses prodTypeIds, which addProdTypeId grows or resets.
 */
package com.dorbelia.mobile.bean.prod;

import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The stock list query: the page (PageParams), what to search, warehouses, branches, labels, which quantities to show, and the ids of one stock row, batch, serial number or production date to look up.
 */
public class InventoryQueryVO extends PageParams {
    /**
     * The query type is free text; nothing here checks it against a set of values.
     */
    private String queryType;
    private String mobileSearch;
    private Long id;
    private Long invId;
    private Long invDetailId;
    private Long invBatchId;
    private Long invSnId;
    private Long snId;
    private Long produceDateId;
    private Long prodId;
    private Long prodSpecId;
    private Long prodColorId;
    private Long parentId;
    /**
     * A Boolean wrapper, so null (not set) is distinct from false; the same holds for emptySnFlag,
     * emptyProduceDateFlag and bomFlag.
     */
    private Boolean prodAvailable;
    private List<Long> branchIdList;
    /**
     * prodWHId and prodWHIds are two separate id lists; setting one leaves the other as it was.
     */
    private List<Long> prodWHId;
    private List<Long> prodWHIds;
    private List<String> labelNames;
    private Long specLabelId;
    private String showQtyType;
    /**
     * These display switches are primitives, so each is false until set.
     */
    private boolean showDefaultType;
    private boolean showPositiveQty;
    private boolean showNegativeAndZeroQty;
    private boolean shoesHatsModuleFlag;
    private Boolean emptySnFlag;
    private Boolean emptyProduceDateFlag;
    private List<QuerySortVO> sortList;
    private Long sortUnitId;
    private String sortUnitOrder;
    private Long sortAvgCostUnitId;
    private String sortAvgCostUnitOrder;
    /**
     * A primitive long, unlike the other ids: it is 0 when never set, and its setter turns null
     * into 0, so the getter never returns null.
     */
    private long sortSpecTmplId;
    private String sortSpecTmplOrder;
    /**
     * This field and those down to prodTypeNames have a setter but no getter in this class, so
     * within it they are only written.
     */
    private Long qtyTypeParallelUnitId;
    private Boolean bomFlag;
    private String beginProduceDate;
    private String endProduceDate;
    private String eqBarcode;
    private String eqSnNumber;
    private List<String> prodTypeNames;
    private List<Long> prodTypeIds;

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getInvId() {
        return invId;
    }

    public void setInvId(Long invId) {
        this.invId = invId;
    }

    public Long getInvDetailId() {
        return invDetailId;
    }

    public void setInvDetailId(Long invDetailId) {
        this.invDetailId = invDetailId;
    }

    public Long getInvBatchId() {
        return invBatchId;
    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public Long getInvSnId() {
        return invSnId;
    }

    public void setInvSnId(Long invSnId) {
        this.invSnId = invSnId;
    }

    public Long getSnId() {
        return snId;
    }

    public void setSnId(Long snId) {
        this.snId = snId;
    }

    public Long getProduceDateId() {
        return produceDateId;
    }

    public void setProduceDateId(Long produceDateId) {
        this.produceDateId = produceDateId;
    }

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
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

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Boolean getProdAvailable() {
        return prodAvailable;
    }

    public void setProdAvailable(Boolean prodAvailable) {
        this.prodAvailable = prodAvailable;
    }

    public List<Long> getBranchIdList() {
        return branchIdList;
    }

    public void setBranchIdList(List<Long> branchIdList) {
        this.branchIdList = branchIdList;
    }

    public List<Long> getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(List<Long> prodWHId) {
        this.prodWHId = prodWHId;
    }

    public List<Long> getProdWHIds() {
        return prodWHIds;
    }

    public void setProdWHIds(List<Long> prodWHIds) {
        this.prodWHIds = prodWHIds;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }

    public void setLabelNames(List<String> labelNames) {
        this.labelNames = labelNames;
    }

    public Long getSpecLabelId() {
        return specLabelId;
    }

    public void setSpecLabelId(Long specLabelId) {
        this.specLabelId = specLabelId;
    }

    public String getShowQtyType() {
        return showQtyType;
    }

    public void setShowQtyType(String showQtyType) {
        this.showQtyType = showQtyType;
    }

    public boolean isShowDefaultType() {
        return showDefaultType;
    }

    public void setShowDefaultType(boolean showDefaultType) {
        this.showDefaultType = showDefaultType;
    }

    public boolean isShowPositiveQty() {
        return showPositiveQty;
    }

    public void setShowPositiveQty(boolean showPositiveQty) {
        this.showPositiveQty = showPositiveQty;
    }

    public boolean isShowNegativeAndZeroQty() {
        return showNegativeAndZeroQty;
    }

    public void setShowNegativeAndZeroQty(boolean showNegativeAndZeroQty) {
        this.showNegativeAndZeroQty = showNegativeAndZeroQty;
    }

    public boolean isShoesHatsModuleFlag() {
        return shoesHatsModuleFlag;
    }

    public void setShoesHatsModuleFlag(boolean shoesHatsModuleFlag) {
        this.shoesHatsModuleFlag = shoesHatsModuleFlag;
    }

    public Boolean getEmptySnFlag() {
        return emptySnFlag;
    }

    public void setEmptySnFlag(Boolean emptySnFlag) {
        this.emptySnFlag = emptySnFlag;
    }

    public Boolean getEmptyProduceDateFlag() {
        return emptyProduceDateFlag;
    }

    public void setEmptyProduceDateFlag(Boolean emptyProduceDateFlag) {
        this.emptyProduceDateFlag = emptyProduceDateFlag;
    }

    /**
     * Returns the live list or null, not a copy; addSortList and clearSortList change the same
     * list the caller holds.
     */
    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public Long getSortUnitId() {
        return sortUnitId;
    }

    public void setSortUnitId(Long sortUnitId) {
        this.sortUnitId = sortUnitId;
    }

    public String getSortUnitOrder() {
        return sortUnitOrder;
    }

    public void setSortUnitOrder(String sortUnitOrder) {
        this.sortUnitOrder = sortUnitOrder;
    }

    public Long getSortAvgCostUnitId() {
        return sortAvgCostUnitId;
    }

    public void setSortAvgCostUnitId(Long sortAvgCostUnitId) {
        this.sortAvgCostUnitId = sortAvgCostUnitId;
    }

    public String getSortAvgCostUnitOrder() {
        return sortAvgCostUnitOrder;
    }

    public void setSortAvgCostUnitOrder(String sortAvgCostUnitOrder) {
        this.sortAvgCostUnitOrder = sortAvgCostUnitOrder;
    }

    public long getSortSpecTmplId() {
        return sortSpecTmplId;
    }

    /**
     * Maps null to 0 because the field is a primitive: setSortSpecTmplId(null) stores 0, and
     * setSortSpecTmplId(12L) stores 12.
     */
    public void setSortSpecTmplId(Long sortSpecTmplId) {
        this.sortSpecTmplId = sortSpecTmplId == null ? 0L : sortSpecTmplId;
    }

    public String getSortSpecTmplOrder() {
        return sortSpecTmplOrder;
    }

    public void setSortSpecTmplOrder(String sortSpecTmplOrder) {
        this.sortSpecTmplOrder = sortSpecTmplOrder;
    }

    public void setQtyTypeParallelUnitId(Long qtyTypeParallelUnitId) {
        this.qtyTypeParallelUnitId = qtyTypeParallelUnitId;
    }

    public void setBomFlag(Boolean bomFlag) {
        this.bomFlag = bomFlag;
    }

    public void setBeginProduceDate(String beginProduceDate) {
        this.beginProduceDate = beginProduceDate;
    }

    public void setEndProduceDate(String endProduceDate) {
        this.endProduceDate = endProduceDate;
    }

    public void setEqBarcode(String eqBarcode) {
        this.eqBarcode = eqBarcode;
    }

    public String getEqSnNumber() {
        return eqSnNumber;
    }

    public void setEqSnNumber(String eqSnNumber) {
        this.eqSnNumber = eqSnNumber;
    }

    public void setProdTypeNames(List<String> prodTypeNames) {
        this.prodTypeNames = prodTypeNames;
    }

    public void setProdTypeIds(List<Long> prodTypeIds) {
        this.prodTypeIds = prodTypeIds;
    }

    /** Adds a sort entry unless one for the same column is already there (the first one wins). */
    public void addSortList(QuerySortVO querySortVO) {
        // Creates the list on first use, so an entry can be added without calling setSortList
        // first.
        if (sortList == null) {
            sortList = new ArrayList<>();
        }
        // Scans the entries by column name: with an entry for a column already held, adding a
        // second entry for that column in the other direction is ignored. To change the direction,
        // clear the list first and then add.
        for (QuerySortVO s : sortList) {
            if (s.getSortColumn().equals(querySortVO.getSortColumn())) {
                return;
            }
        }
        // Appends at the end, so entries keep the order in which they were added.
        sortList.add(querySortVO);
    }

    /** Empties the sort list in place; a null list stays null. */
    public void clearSortList() {
        // Clears the same list object, so a list passed to setSortList or taken from getSortList
        // is emptied too; a null list stays null, and the next addSortList creates a new one.
        if (sortList != null) {
            sortList.clear();
        }
    }

    /** Appends a category id; with clearAll it replaces the ones before. */
    public void addProdTypeId(long prodTypeId, boolean clearAll) {
        // Created on demand, so the first call works even when no list was set.
        if (prodTypeIds == null) {
            prodTypeIds = new ArrayList<>();
        }
        // With ids [3, 5], addProdTypeId(7, true) leaves [7] and addProdTypeId(7, false) gives [3,
        // 5, 7]. The clear acts on the stored list itself, which may be one the caller passed to
        // setProdTypeIds.
        if (clearAll) {
            prodTypeIds.clear();
        }
        // Duplicates are not checked, so adding 5 to [5] gives [5, 5].
        prodTypeIds.add(prodTypeId);
    }
}
