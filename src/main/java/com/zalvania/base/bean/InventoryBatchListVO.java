/*
 * Serializable holder of a list of inventory batches and a list of all batches, tagged with a
 * group key.
 */
package com.zalvania.base.bean;

import java.io.Serializable;
import java.util.List;

public class InventoryBatchListVO implements Serializable {

    private List<InventoryBatchVO> invBatchList;
    private List<InventoryBatchVO> allInvBatchList;
    /**
     * Plain string key. This class does not check it against the batches in either list.
     */
    private String groupKey;

    public List<InventoryBatchVO> getInvBatchList() {
        return invBatchList;
    }

    public void setInvBatchList(List<InventoryBatchVO> invBatchList) {
        this.invBatchList = invBatchList;
    }

    public List<InventoryBatchVO> getAllInvBatchList() {
        return allInvBatchList;
    }

    public void setAllInvBatchList(List<InventoryBatchVO> allInvBatchList) {
        this.allInvBatchList = allInvBatchList;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }
}
