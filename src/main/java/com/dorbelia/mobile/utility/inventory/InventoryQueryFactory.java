/*
 * Builds the inventory query for one list row: the product id and the query type always come from
 * the row and the InventoryTextState, while at most one row id (inventory, SN, batch or detail) is
 * copied, chosen by the current view. A null item gives an empty query.
 */
package com.dorbelia.mobile.utility.inventory;

import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.InventoryQueryVO;

public class InventoryQueryFactory {
    public static InventoryQueryVO create(InventoryListVO item, InventoryTextState textState) {
        InventoryQueryVO queryVO = new InventoryQueryVO();
        if (item == null) {
            return queryVO;
        }

        if (textState.isDefaultState()) {
            queryVO.setInvId(item.getId());
        }else if(textState.isOpenSN()){
            queryVO.setInvSnId(item.getSnId());
        } else if (textState.isOpenProduce()) {
            queryVO.setInvBatchId(item.getInvBatchId());
        } else if (textState.isOpenYards()) {
            queryVO.setInvDetailId(item.getInvDetailId());
        }
        queryVO.setId(item.getProdId());
        queryVO.setQueryType(textState.getQueryType());
        return queryVO;
    }
}
