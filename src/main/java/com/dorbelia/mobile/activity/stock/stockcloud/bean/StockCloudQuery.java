/*
 * Carries the filters for a cloud-warehouse stock query on top of the paging fields inherited from
 * PageParams: a product id, a list of warehouse ids, a flag for showing zero-stock items and a
 * search text. All four fields start null, and nothing here checks them.
 */
package com.dorbelia.mobile.activity.stock.stockcloud.bean;

import com.zalvania.base.http.bean.PageParams;

import java.io.Serializable;
import java.util.List;

public class StockCloudQuery extends PageParams implements Serializable {

    /**
     * 是否显示0库存商品
     */
    private Integer showStorageQty;

    /**
     * 商品ID
     */
    private Long prodId;

    /**
     * 仓库ID集合
     */
    private List<Long> warehouseIdList;

    /**
     * 模糊查询，输入商品编号名称
     */
    private String mobileSearch;

    public String getMobileSearch() {
        return mobileSearch;
    }

    public Long getProdId() {
        return prodId;
    }

    public Integer getShowStorageQty() {
        return showStorageQty;
    }

    public List<Long> getWarehouseIdList() {
        return warehouseIdList;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public void setShowStorageQty(Integer showStorageQty) {
        this.showStorageQty = showStorageQty;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list also change this query.
     */
    public void setWarehouseIdList(List<Long> warehouseIdList) {
        this.warehouseIdList = warehouseIdList;
    }
}
