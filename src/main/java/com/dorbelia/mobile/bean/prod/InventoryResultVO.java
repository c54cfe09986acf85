package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

/**
 * Answer of a stock query (/prod/inventory/pageList and its totals): one page of stock rows, the
 * totals over all rows, over the rows with positive stock and over those with negative stock, and
 * who created the product (for the creator-only permission checks).
 */
public class InventoryResultVO implements Serializable {
    private InventoryPageVo inventoryPageVo;
    private InventorySumVO inventorySumVO;
    private InventorySumVO plusInventorySumVO;
    private InventorySumVO minusInventorySumVO;
    private String createBy;

    public InventoryPageVo getInventoryPageVo() {
        return inventoryPageVo;
    }

    public InventorySumVO getInventorySumVO() {
        return inventorySumVO;
    }

    public InventorySumVO getPlusInventorySumVO() {
        return plusInventorySumVO;
    }

    public InventorySumVO getMinusInventorySumVO() {
        return minusInventorySumVO;
    }

    public String getCreateBy() {
        return createBy;
    }
}
