/*
 * Drives the search bar above the stock in/out list: a date range view with tabs and a filter
 * dialog for warehouse and order status. Every change is written into the query owned by
 * InOutStocksController, reached through the root fragment, and refreshList then reloads page one.
 * initView sets up the date range first and the filters second. The status filter is built at once
 * from the dictionary cache. The warehouse filter is added whenever the warehouse LiveData emits.
 * setInStock and readArguments have to come before the views are bound, because initView reads
 * inStock and applyFilters reads orderNumber.
 */
package com.dorbelia.mobile.module.business.stock.cargo.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseVO;
import com.dorbelia.mobile.dict.DictCache;
import com.dorbelia.mobile.module.business.stock.cargo.viewmodel.StockInOutViewModel;
import com.dorbelia.mobile.module.business.stock.cargo.vo.DictVO;
import com.dorbelia.mobile.module.business.stock.cargo.vo.OrderStockInOutQueryVO;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.widget.dialog.AppFilterDialog;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mobile.widget.view.ButtonArrowView;
import com.zalvania.base.component.factory.FactoryManager;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class InOutStocksHeaderController extends BaseController {

    @BindView(R.id.dateRangeView)
    AppDateRangeView dateRangeView;
    @BindView(R.id.btn_filter)
    ButtonArrowView btnFilter;

    /**
     * The filter groups shown in the dialog. The dialog can replace this list in onFilterApplied.
     */
    private List<AppFilterAdapter.FilterType> filterTypes = new ArrayList<>();
    /**
     * Kept together with its observer so a later initFilters can detach the old observer before
     * attaching a new one.
     */
    private LiveData<List<WarehouseVO>> warehouseData;
    private Observer<List<WarehouseVO>> warehouseObserver;

    private boolean inStock;
    /**
     * Taken from the fragment arguments and copied into the query by applyFilters.
     */
    private String orderNumber;
    private long xsOrderId;

    private void initFilters() {
        if (filterTypes.size() != 0) {
            filterTypes.clear();
        }

        // observeForever is not tied to a lifecycle, so a previous observer stays attached until
        // it is removed here. Without this step, a second call would add the warehouse filter
        // twice.
        if (warehouseData != null && warehouseObserver != null) {
            warehouseData.removeObserver(warehouseObserver);
        }
        warehouseData = getController(StockInOutViewModel.class).loadWarehouses();
        warehouseObserver = new Observer<List<WarehouseVO>>() {
                @Override
                public void onChanged(List<WarehouseVO> warehouseVOS) {
                    // A null or empty warehouse list adds no warehouse group.
                    if (warehouseVOS == null
                        || warehouseVOS.size() == 0) return;

                    AppFilterAdapter.FilterType filterType = new AppFilterAdapter.FilterType().setResTitle(R.string.wms_stock_filter_warehouse);
                    for (WarehouseVO warehouseVO : warehouseVOS) {
                        filterType.addData(AppFilterAdapter.FilterItem.build()
                            .setTitle(warehouseVO.getName())
                            .setKey(warehouseVO.getId()));
                    }
                    // Inserted at index 1, after the first group already in the list.
                    filterTypes.add(1, filterType);
                }
            };
        warehouseData.observeForever(warehouseObserver);
        // 收发状态
        AppFilterAdapter.FilterType orderStatusFilter
            = new AppFilterAdapter.FilterType()
            .setResTitle(inStock ? R.string.wms_stock_in_filter_status : R.string.wms_stock_out_filter_status);
        // The dictionary key depends on inStock, so in and out pages list different status values.
        // Each entry's dictValue becomes the item key that applyFilters parses.
        List<DictVO> dictVOList = FactoryManager.getInstance().getFactory(DictCache.class)
            .getDictList(inStock ? "orderStockIn.status.v3" : "orderStockOut.status.v3");
        for (DictVO dictVO : dictVOList) {
            orderStatusFilter.addData(AppFilterAdapter.FilterItem.build()
                .setTitle(dictVO.getDescCN())
                .setKey(dictVO.getDictValue())
            );
        }
        filterTypes.add(orderStatusFilter);

        // apply the initial filter state to the query
        applyFilters();
    }

    private void initDateRange() {
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                // A changed range is always applied as a finish-date range, whichever tab is
                // selected.
                onPositionChanged(0);
            }

            @Override
            public void onDateRangeConfirmed(String startDate, String endDate) {

            }

            @Override
            public void onPositionChanged(int position) {
                // All eight date bounds are cleared first, so only the pair for the selected tab
                // is sent. For example, tab 1 on the out page sets only the create dates.
                OrderStockInOutQueryVO query = getQuery();
                query.setBeginFinishDate(null);
                query.setEndFinishDate(null);
                query.setBeginArrivalDate(null);
                query.setEndArrivalDate(null);
                query.setBeginCreateDate(null);
                query.setEndCreateDate(null);
                query.setBeginPlanFinishDate(null);
                query.setEndPlanFinishDate(null);
                switch (position) {
                    case 0:
                        // 完成日期
                        query.setBeginFinishDate(dateRangeView.getStartDate());
                        query.setEndFinishDate(dateRangeView.getEndDate());
                        break;
                    case 1:
                        // 入库：到货日期    出库：制单日期
                        if (inStock) {
                            query.setBeginArrivalDate(dateRangeView.getStartDate());
                            query.setEndArrivalDate(dateRangeView.getEndDate());
                        } else {
                            query.setBeginCreateDate(dateRangeView.getStartDate());
                            query.setEndCreateDate(dateRangeView.getEndDate());
                        }
                        break;
                    case 2:
                        // 入库：制单日期    出库：计划出货时间
                        if (inStock) {
                            query.setBeginCreateDate(dateRangeView.getStartDate());
                            query.setEndCreateDate(dateRangeView.getEndDate());
                        } else {
                            query.setBeginPlanFinishDate(dateRangeView.getStartDate());
                            query.setEndPlanFinishDate(dateRangeView.getEndDate());
                        }
                        break;
                }

                refreshList();
            }
        });
        // Set after the callback is attached, so any callback fired by setType already reaches
        // this handler.
        dateRangeView.setType(inStock ? "in" : "out");
    }

    /**
     * Clears the search text, date type and checks, and rewrites the query without reloading. The
     * list's onRefresh calls this and then loads itself.
     */
    public void resetFilters() {
        OrderStockInOutQueryVO query = getQuery();
        query.setMobileSearch(null);

        dateRangeView.setType(inStock ? "in" : "out");
        clearFilterChecks();
        applyFilters();
    }

    @Override
    public void onStart() {
    }

    public OrderStockInOutQueryVO getQuery() {
        return ((BaseFragment) getHost().getRoot()).getPageByClass(InOutStocksController.class).getQuery();
    }

    public void refreshList() {
        ((BaseFragment) getHost().getRoot()).getPageByClass(InOutStocksController.class).loadData(true);
    }

    public void applyFilters() {
        OrderStockInOutQueryVO query = getQuery();
        // Groups are matched by title resource id, so a group with any other title is ignored.
        for (AppFilterAdapter.FilterType filterType : filterTypes) {
            if (filterType.getId() == R.string.wms_stock_filter_warehouse) {
                List<Long> values = new ArrayList<>();
                for (AppFilterAdapter.FilterItem item : filterType.getDatas()) {
                    if (item.isChecked()) {
                        // Keys are turned to text and parsed. For example, a key of 12 becomes
                        // "12" and then 12L. A key that is not numeric throws
                        // NumberFormatException.
                        values.add(Long.valueOf(String.valueOf(item.getKey())));
                    }
                }
                // No checked item means null, which leaves the query without a warehouse
                // condition, not with an empty list.
                query.setWareHouseIdList(values.size() == 0 ? null : values);
            } else if (filterType.getId() == R.string.wms_stock_in_filter_status
                || filterType.getId() == R.string.wms_stock_out_filter_status) {
                // 入/出库状态
                List<Integer> values = new ArrayList<>();
                for (AppFilterAdapter.FilterItem item : filterType.getDatas()) {
                    if (item.isChecked()) {
                        values.add(Integer.valueOf(String.valueOf(item.getKey())));
                    }
                }
                query.setOrderStatusList(values.size() == 0 ? null : values);
            }
        }

        // A checked status of -1 also sets the changed flag to 1. Otherwise the flag is cleared.
        if (query.getOrderStatusList() != null
            && query.getOrderStatusList().contains(-1)) { // 已变更

            query.setXsChanged(1);
        } else {
            query.setXsChanged(null);
        }

        // An order number from the arguments is applied only when non-empty and is never cleared
        // here, so it stays in effect across resets.
        if (!TextUtils.isEmpty(orderNumber)) {
            query.setOrderNumber(orderNumber);
        }
    }

    /**
     * Only unchecks items. The query keeps its old values until applyFilters runs.
     */
    public void clearFilterChecks() {
        for (AppFilterAdapter.FilterType filterType : filterTypes) {
            if (filterType.getId() == R.string.wms_stock_filter_warehouse) {
                for (AppFilterAdapter.FilterItem item : filterType.getDatas()) {
                    item.setChecked(false);
                }
            } else if (filterType.getId() == R.string.wms_stock_in_filter_status
                || filterType.getId() == R.string.wms_stock_out_filter_status) { // [入库单|出库单]状态
                for (AppFilterAdapter.FilterItem item : filterType.getDatas()) {
                    item.setChecked(false);
                }
            }
        }
    }

    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            // A missing xsOrderId defaults to 0, and a missing orderNumber to null.
            xsOrderId = bundle.getLong("xsOrderId", 0);
            orderNumber = bundle.getString("orderNumber", null);
        }
    }

    @Override
    public void initView(View view) {
        initDateRange();
        initFilters();
    }

    /**
     * The search key stays in the query until resetFilters sets it to null.
     */
    public void search(String key) {
        OrderStockInOutQueryVO query = getQuery();
        query.setMobileSearch(key);

        refreshList();
    }

    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    @OnClick(R.id.btn_filter)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_filter) {
            DialogFactory.showFilterDialog(getContext2(), new AppFilterDialog.OnFilterListener() {
                @Override
                public void onFilterApplied(List<AppFilterAdapter.FilterType> types) {
                    // Adopts the dialog's list of groups, so later resets and applies act on what
                    // the user just edited.
                    filterTypes = types;

                    applyFilters();

                    refreshList();
                }

                @Override
                public boolean isResetBlocked() {
                    clearFilterChecks();

                    applyFilters();

                    refreshList();

                    return true;
                }
            }, filterTypes).show();
        }
    }

    @Override
    public int getViewId() {
        return R.id.lay_searchBar;
    }
}
