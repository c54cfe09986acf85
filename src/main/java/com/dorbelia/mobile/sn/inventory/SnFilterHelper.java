/*
 * Static helpers that turn server results and the shared SnSelectionState into filter options for
 * serial-number inventory screens. applyWarehouseResult and applyBatchResult refill the
 * selection's warehouse and batch lists from an HttpResult. buildFilterItems then reads those
 * lists to build a warehouse option group keyed "yardWarehouse" and a production-date item, so
 * results should be applied before the items are built. checkWarehouse marks a warehouse option
 * and getYardWarehouseId reads the checked one, both finding the group through findItemByKey.
 */
package com.dorbelia.mobile.sn.inventory;

import android.app.Activity;
import android.view.View;

import com.dorbelia.biz.product.view.ProdDatePickBuilder;
import com.dorbelia.biz.product.view.ProdDatePickView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.sn.z_model.SnSelectionState;
import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.SelectDateItemModel;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class SnFilterHelper {

    /**
     * Only these four fields are set; every other field of the OrderVO keeps its default value.
     */
    public static OrderVO buildOrderFilter(long srcWhId, long prodWhId, long clientId, long orderId) {
        OrderVO vo = new OrderVO();
        vo.setSrcWHId(srcWhId);
        vo.setProdWHId(prodWhId);
        vo.setClientId(clientId);
        vo.setId(orderId);
        return vo;
    }

    /**
     * Linear scan that returns the first item whose key equals the given key, or null when none
     * matches; each item's key must be non-null because equals is called on it, while a null
     * argument simply matches nothing.
     */
    public static SelectItemModel findItemByKey(List<SelectItemModel> list, String key) {
        for (SelectItemModel item : list) {
            if (item.getKey().equals(key)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the id of the first checked option in the "yardWarehouse" group, parsed with
     * ReportUtil.parseLongSafe, or 0 when the group is missing or nothing is checked, so callers
     * cannot tell those two cases apart.
     */
    public static long getYardWarehouseId(List<SelectItemModel> modelList) {
        SelectItemModel model = findItemByKey(modelList, "yardWarehouse");
        if (model != null) {
            for (SubSelectItemModel sub : model.getValues()) {
                if (sub.isChecked()) {
                    return ReportUtil.parseLongSafe(sub.getId());
                }
            }
        }
        return 0L;
    }

    public static void applyBatchResult(SnSelectionState selection, HttpResult result) {
        // A null result or null data becomes an empty list; the cast is unchecked, so the data
        // must really hold InventoryBatchListVO elements.
        List<InventoryBatchListVO> raw = result == null || result.getData() == null ? new ArrayList<>() : (List<InventoryBatchListVO>) result.getData();
        OrderProductHelper2.indexBatchListsByKey(raw);

        // Only the first group's invBatchList is kept; batches in any later groups are not copied
        // into the selection.
        List<InventoryBatchVO> flat = raw.isEmpty()
                ? new ArrayList<>()
                : raw.get(0).getInvBatchList();

        // Clearing and refilling keeps the same list object, so anything holding
        // selection.batchList sees the new contents.
        selection.batchList.clear();
        selection.batchList.addAll(flat);
    }

    public static void applyWarehouseResult(SnSelectionState selection, HttpResult result) {
        // A non-null result with null data passes the cast and is caught by the null check below,
        // leaving the list empty.
        List<WarehouseListVO> list = result == null ? new ArrayList<>() : (List<WarehouseListVO>) result.getData();
        selection.warehouseList.clear();
        if (list != null && list.size() > 0) {
            selection.warehouseList.addAll(list);
        }
    }

    /**
     * Builds zero, one or two items in order: the warehouse group, skipped for the "transfer"
     * order type or when the owner's separate-warehouse flag is off, then the production-date item
     * when the shelf-life flag is set; the listener may be null.
     */
    public static List<SelectItemModel> buildFilterItems(Activity activity, SnSelectionState selection,
                                                         DateSelectListener listener) {
        List<SelectItemModel> modelList = new ArrayList<>();

        // 分仓库存
        if (!"transfer".equals(selection.orderType) && OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag()) {
            SelectItemModel wareHouse = new SelectItemModel("yardWarehouse", activity.getString(R.string.company_setting_repertory));
            List<SubSelectItemModel> childList = wareHouse.getValues();
            for (WarehouseListVO item : selection.warehouseList) {
                // Only available warehouses become options, and the id string is passed twice to
                // the option constructor.
                if (item.isAvailable()) {
                    String id = String.valueOf(item.getId());
                    childList.add(new SubSelectItemModel(id, item.getName(), id));
                }
            }
            wareHouse.setValues(childList);
            modelList.add(wareHouse);
        }

        // 生产日期
        if (selection.productFlags.isShelfLifeFlag()) {
            SelectDateItemModel selectDate = new SelectDateItemModel("DateFilter", "生产日期", activity.getString(R.string.please));
            selectDate.setSelectDateType(new Boolean[]{true, false});
            InventoryBatchVO currentBatch = selection.snapshotBatch;
            if (currentBatch != null) {
                // When a batch was already chosen, its number becomes the date item's default.
                selectDate.setDefDate(currentBatch.getNumber());
            }
            ProdDatePickBuilder builder = new ProdDatePickBuilder(activity);
            ProdDatePickBuilder.ProdDatePickConfig config = builder.new ProdDatePickConfig();
            config.setEnabled(true);
            config.setBatchRequired(true);
            config.setBatches(selection.batchList);
            // On a pick, the caller's listener receives the batch first, then the date item's own
            // date listener receives the batch number, each only if set.
            config.setCallback(new ProdDatePickBuilder.BatchSelectListener() {
                @Override
                public void onBatchSelected(int number, InventoryBatchVO batchVO) {
                    if (listener != null) {
                        listener.onBatchSelected(batchVO);
                    }
                    if (selectDate.getDateSelectListener() != null) {
                        selectDate.getDateSelectListener().onDateSelected(batchVO.getNumber());
                    }
                }
            });
            builder.setConfig(config);
            selectDate.setDatePickerBuilder(builder);
            selectDate.setOnClickListener(new SelectDateItemModel.ItemClickListener() {
                @Override
                public void onClick(View v, com.bigkoo.pickerview.view.BasePickerView builder) {
                    // A new InventoryBatchVO carrying the snapshot's number and id is shown, not
                    // the snapshot object; with no snapshot, it carries neither.
                    InventoryBatchVO selected = new InventoryBatchVO();
                    if (selection.snapshotBatch != null) {
                        selected.setNumber(selection.snapshotBatch.getNumber());
                        selected.setId(selection.snapshotBatch.getId());
                    }
                    // The cast assumes the picker handed to the click listener is a
                    // ProdDatePickView.
                    ProdDatePickView view = (ProdDatePickView) builder;
                    view.showWithBatch(selected);
                }
            });
            modelList.add(selectDate);
        }

        return modelList;
    }

    /**
     * Marks every option whose key equals the id as a decimal string, so 12 matches key "12"; no
     * option is ever unmarked, so earlier marks stay.
     */
    public static void checkWarehouse(List<SelectItemModel> modelList, long warehouseId) {
        SelectItemModel wareHouse = findItemByKey(modelList, "yardWarehouse");
        if (wareHouse != null) {
            for (SubSelectItemModel sub : wareHouse.getValues()) {
                if (String.valueOf(warehouseId).equals(sub.getKey())) {
                    sub.setState(true);
                }
            }
        }
    }

    public interface DateSelectListener {
        void onBatchSelected(InventoryBatchVO batchVO);
    }
}
