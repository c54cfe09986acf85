/*
 * Adds warehouse and batch-number filters to the yard selection screen of a purchase or sales
 * line. initData copies the inherited warehouseId and batchId into the selected ids. It then posts
 * two requests: one for batches, filtered by the line's product, color, spec and warehouse, and
 * one for the warehouse list. onResult tells the responses apart by requestUrl, merges the
 * returned list into batchList or warehouseList, and calls showFilterSelectors to redraw both
 * slide selectors. Picking a warehouse clears the batches and requests them again for that
 * warehouse, so the batch selector is rebuilt when that response arrives.
 */
package com.dorbelia.mobile.activity.order;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderYards.OrderSelectYardsSlideView;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseQueryVO;
import com.zalvania.base.bean.InventoryBatchQueryVO;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.widget.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 带有过滤条件的 采购或销售页面选择匹
 */
public class BaseOrderSelectYardsFilterActivity<T extends OrderSelectYardsSlideView> extends BaseOrderSelectYardsActivity<T> {

    /**
     * A non-empty response is appended to what is already held, so any reload must clear this list
     * first, as the warehouse listener does.
     */
    protected List<InventoryBatchVO> batchList = new ArrayList<>();
    protected List<WarehouseListVO> warehouseList = new ArrayList<>();
    /**
     * Anonymous TypeToken subclasses keep the generic element types at runtime, which a class
     * literal would lose; each Type is handed to httpClient.post with its request.
     */
    protected Type batchListType = new TypeToken<HttpResult<List<InventoryBatchVO>>>() {
    }.getType();
    protected Type warehouseListType = new TypeToken<HttpResult<List<WarehouseListVO>>>() {
    }.getType();

    /**
     * Zero means nothing is selected: the query omits the warehouse, and the find methods return
     * null so no entry is preselected.
     */
    protected long selectedBatchId;
    protected long selectedWarehouseId;

    @Override
    protected void initData() {
        super.initData();

        selectedWarehouseId = warehouseId;
        selectedBatchId = batchId;
        loadInventoryBatches(selectedWarehouseId);
        loadWarehouses();
    }

    /**
     * The parameter shadows the field of the same name. Each criterion is set only when it is
     * positive, so a zero id widens the query instead of matching id 0.
     */
    private void loadInventoryBatches(long selectedWarehouseId) {
        InventoryBatchQueryVO queryVO = new InventoryBatchQueryVO();
        if (orderDetail.getProdId() > 0) {
            queryVO.setProdId(orderDetail.getProdId());
        }
        if (orderDetail.getColorId() > 0) {
            queryVO.setColorId(orderDetail.getColorId());
        }
        if (orderDetail.getSpecId() > 0) {
            queryVO.setSpecId(orderDetail.getSpecId());
        }

        if (selectedWarehouseId > 0) {
            queryVO.setProdWHId(selectedWarehouseId);
        }

        httpClient.post("/prod/inventory/batch/list", GsonUtils.toJson2(queryVO), batchListType, name);
        onStart2();
    }

    @Override
    protected void onResult(HttpResult result) {
        // requestUrl is matched by substring, so these checks pick out the two endpoints this
        // class posts; anything else falls through without action.
        if (requestUrl.contains("/prod/inventory/batch/list")) {
            List newList = (List) result.getData();
            if (newList != null && newList.size() > 0) {
                // Null or empty data clears the list, which lets the batch selector disappear
                // because showFilterSelectors skips an empty list.
                batchList.addAll(newList);
            } else {
                batchList.clear();
            }
            //　批号选择　更新
            viewBinding.refreshAdapter();
            showFilterSelectors();
        } else if (requestUrl.contains("/prod/warehouse/cacheList")) {
            List newList = (List) result.getData();
            if (newList != null && newList.size() > 0) {
                warehouseList.addAll(newList);
            } else {
                warehouseList.clear();
            }
            onWarehousesLoaded();
            showFilterSelectors();
        }
    }

    protected void onWarehousesLoaded() {
    }

    /**
     * Returns the first batch whose number equals batchNumber, or null; with duplicate numbers the
     * later ones are never found. batchNumber must not be null because equals is called on it.
     */
    protected InventoryBatchVO findBatchByNumber(String batchNumber) {
        for (InventoryBatchVO batchVO : batchList) {
            if (batchNumber.equals(batchVO.getNumber())) {
                return batchVO;
            }
        }

        return null;
    }

    private WarehouseListVO findWarehouseByName(String warehouseName) {
        for (WarehouseListVO warehouseListVO : warehouseList) {
            if (warehouseName.equals(warehouseListVO.getName())) {
                return warehouseListVO;
            }
        }

        return null;
    }

    protected List<String> getBatchNumbers() {
        List<String> batchNumbers = new ArrayList<>();
        for (InventoryBatchVO batchVO : batchList) {
            batchNumbers.add(batchVO.getNumber());
        }

        return batchNumbers;
    }

    private List<String> getWarehouseNames() {
        List<String> warehouseNames = new ArrayList<>();
        for (WarehouseListVO warehouseListVO : warehouseList) {
            warehouseNames.add(warehouseListVO.getName());
        }

        return warehouseNames;
    }

    /**
     * Returns a one-element array holding the position of selectedBatchId in batchList, or null
     * when no id is selected or it is not in the list. For example, id 42 on the third batch gives
     * {2}. The result is passed to showSlide as the preselection.
     */
    protected int[] findSelectedBatchIndex() {
        int[] indices = new int[1];
        if (selectedBatchId > 0) {
            int matchIndex = -1;
            for (int i = 0; i < batchList.size(); i++) {
                InventoryBatchVO batchVO = batchList.get(i);
                if (selectedBatchId == batchVO.getId()) {
                    matchIndex = i;
                    break;
                }
            }

            if (matchIndex != -1) {
                indices[0] = matchIndex;
            } else {
                return null;
            }

            return indices;
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String requestUrl) {
        return super.isEventCodeAllowed(requestUrl) ||
                requestUrl.contains("/prod/inventory/batch/list") ||
                requestUrl.contains("/prod/warehouse/cacheList");
    }

    public void loadWarehouses() {
        WarehouseQueryVO queryVO = new WarehouseQueryVO();
        httpClient.post("/prod/warehouse/cacheList", GsonUtils.toJson2(queryVO), warehouseListType, name);
    }

    /**
     * Matches on the inherited warehouseId, not selectedWarehouseId, and returns an empty string
     * when no warehouse matches.
     */
    protected String getSelectedWarehouseName() {
        for (WarehouseListVO warehouseVO : warehouseList) {
            if (warehouseId == warehouseVO.getId()) {
                return warehouseVO.getName();
            }
        }

        return "";
    }

    private int[] findSelectedWarehouseIndex() {
        int[] indices = new int[1];
        if (selectedWarehouseId > 0) {
            int matchIndex = -1;
            for (int i = 0; i < warehouseList.size(); i++) {
                WarehouseListVO warehouseVO = warehouseList.get(i);
                if (selectedWarehouseId == warehouseVO.getId()) {
                    matchIndex = i;
                    break;
                }
            }

            if (matchIndex != -1) {
                indices[0] = matchIndex;
            } else {
                return null;
            }

            return indices;
        } else {
            return null;
        }
    }

    /**
     * Existing slides are dismissed first, so each call redraws both selectors from the current
     * lists instead of stacking new ones.
     */
    public void showFilterSelectors() {
        viewBinding.dismissSlide();
        // 仓库选择
        if (!isReadOnly()) {
            final List<String> names = getWarehouseNames();
            // The warehouse selector appears only when the screen is editable, warehouses are
            // loaded, and the owner's business settings have the separate-warehouse flag.
            if (names != null && names.size() > 0 && OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag()) {
                String[] nameArray = names.toArray(new String[names.size()]);
                viewBinding.showSlide(getString(R.string.company_setting_repertory), nameArray, 11, new SlideSelectView.FoldSelectListener() {
                    @Override
                    public void onFoldChanged(int index, HashMap<Integer, Boolean> selectedIndices) {
                        // chosen is the new state of the tapped entry: true when it was selected,
                        // false when it was deselected.
                        boolean chosen = selectedIndices.get(index);

                        if (chosen) {
                            String warehouseName = nameArray[index];
                            WarehouseListVO warehouseVO = findWarehouseByName(warehouseName);
                            if (warehouseVO != null) {
                                selectedWarehouseId = warehouseVO.getId();
                                // A batch belongs to one warehouse, so the batch choice and list
                                // are reset before the reload; otherwise the new batches would be
                                // appended to the old ones.
                                selectedBatchId = 0;
                                batchList.clear();
                                loadInventoryBatches(selectedWarehouseId);
                            } else {
                                selectedWarehouseId = 0;
                            }
                        } else {
                            // Deselecting removes the warehouse filter and empties the batches
                            // without a new request. The immediate redraw therefore shows only the
                            // warehouse selector.
                            selectedWarehouseId = 0;
                            selectedBatchId = 0;
                            batchList.clear();
                            showFilterSelectors();
                        }
                    }
                }, findSelectedWarehouseIndex(), true);
            }
        }

        // 批号
        final List<String> batchNumbers = getBatchNumbers();
        if (batchNumbers != null && batchNumbers.size() > 0) {
            // The "all" entry is appended last, and the listener recognises it by that position.
            // For example, three batches give four entries, and index 3 means all.
            batchNumbers.add(getString(R.string.all_batch_number));
            String[] numberArray = batchNumbers.toArray(new String[batchNumbers.size()]);
            viewBinding.showSlide(getString(R.string.batch_number), numberArray, 11, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int index, HashMap<Integer, Boolean> selectedIndices) {
                    boolean chosen = selectedIndices.get(index);
                    if (chosen) {
                        String batchNumber = numberArray[index];

                        // 选中的为 “全部”
                        if (index == batchNumbers.size() - 1) {
                            selectedBatchId = 0;
                            // 选批号
                        } else {
                            InventoryBatchVO batchVO = findBatchByNumber(batchNumber);
                            if (batchVO != null) {
                                selectedBatchId = batchVO.getId();
                            } else {
                                selectedBatchId = 0;
                            }
                        }
                    } else {
                        // Deselecting also zeroes the inherited batchId, not only the selection
                        // held here.
                        selectedBatchId = 0;
                        batchId = 0;
                    }
                }
            }, findSelectedBatchIndex(), true);

        }
    }
}
