/*
 * Narrows yards selection for requisitions by adding a batch filter. When no warehouse was passed
 * in, initWarehouseBatch turns the batch filter on and, if the user token has a common warehouse
 * id above zero, takes the owner's first default-flagged warehouse. showFilterSelectors then
 * offers that warehouse's batch numbers plus an "all" entry and stores the chosen batch id in
 * selectedBatchId. When the batch filter is off, the base class's selectors are used unchanged.
 */
package com.dorbelia.mobile.activity.order;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.slideview.SlideSelectView;

import java.util.HashMap;
import java.util.List;

public class OrderSelectYardsRequisitionActivity extends OrderSelectYardsActivity {


    @Override
    protected void initWarehouseBatch() {
        super.initWarehouseBatch();
        // Only a zero warehouse id triggers this; a warehouse passed in is kept as is and the
        // batch filter stays as the base class set it.
        if (warehouseId == 0L) {
            showBatchFilter = true;
            OwnerVO ownerVO = OwnerVO.getOwnerVO();
            // The default warehouse is looked up only when the token, its biz data, a positive
            // common warehouse id and a non-empty owner warehouse list are all present; otherwise
            // warehouseId stays 0 and no batch list is shown below.
            if (PrintDataManager.getInstance().getUserToken() != null &&
                    PrintDataManager.getInstance().getUserToken().getSelfBizDataJson() != null &&
                    PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId() > 0 &&
                    ownerVO.getWarehouseList() != null && ownerVO.getWarehouseList().size() > 0) {
                // The first warehouse marked default wins; with none marked, warehouseId stays 0.
                for (WarehouseListVO warehouseListVO : ownerVO.getWarehouseList()) {
                    if (warehouseListVO.isDefaultFlag()) {
                        warehouseId = warehouseListVO.getId();
                        break;
                    }
                }
            }
        }
    }

    //筛选配置---批次
    @Override
    public void showFilterSelectors(){
        if (showBatchFilter) {
            viewBinding.dismissSlide();
            // Without a warehouse there are no batches to offer, so nothing opens.
            if (warehouseId > 0) {
                final List<String> batchNumbers = getBatchNumbers();
                if (batchNumbers != null && batchNumbers.size() > 0) {
                    // The "all" entry is appended last, so its index is batchNumbers.size() - 1 in
                    // the listener.
                    batchNumbers.add(getString(R.string.all_batch_number));
                    final String[] batchArray = batchNumbers.toArray(new String[batchNumbers.size()]);
                    viewBinding.showSlideSelect(getString(R.string.batch_number), batchArray, 11,
                            new SlideSelectView.FoldSelectListener() {
                                @Override
                                public void onFoldChanged(int index, HashMap<Integer, Boolean> opens) {
                                    if (opens.get(index)) {
                                        String batchNumber = batchArray[index];
                                        // Picking "all", a number with no matching batch, or
                                        // closing the fold all reset selectedBatchId to 0, which
                                        // means no batch filter.
                                        if (index == batchNumbers.size() - 1) {
                                            selectedBatchId = 0L;
                                        } else {
                                            InventoryBatchVO batchVO = findBatchByNumber(batchNumber);
                                            if (batchVO != null) {
                                                selectedBatchId = batchVO.getId();
                                            } else {
                                                selectedBatchId = 0L;
                                            }
                                        }
                                    } else {
                                        selectedBatchId = 0L;
                                    }
                                }
                            }, findSelectedBatchIndex());
                }
            }
        } else {
            super.showFilterSelectors();
        }
    }
}
