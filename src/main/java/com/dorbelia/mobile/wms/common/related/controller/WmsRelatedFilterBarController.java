/*
 * Provides the filter button for the related-document lists. When its view is created it loads the
 * warehouses through StockInOutViewModel into a single "warehouse" filter group. The filter button
 * opens a dialog over those groups. Applying the filter stores the dialog's groups and passes them
 * to the inbound or outbound list controller, and a reset sends that controller a null filter. A
 * pull refresh in the inbound list calls clearChecks to uncheck every item here.
 */
package com.dorbelia.mobile.wms.common.related.controller;

import android.view.View;

import androidx.lifecycle.Observer;

import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseVO;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.module.business.stock.cargo.viewmodel.StockInOutViewModel;
import com.dorbelia.mobile.widget.dialog.AppFilterDialog;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.controller.BaseFilterBarController;

import java.util.ArrayList;
import java.util.List;

public class WmsRelatedFilterBarController extends BaseFilterBarController {

    private boolean inbound;
    /**
     * Holds the groups shown in the dialog; it is replaced by the list the dialog returns when a
     * filter is applied.
     */
    private List<AppFilterAdapter.FilterType> filterTypes = new ArrayList<>();

    private void loadWarehouses() {
        // Cleared before each load so a repeated view creation does not add a second warehouse
        // group.
        if (filterTypes.size() != 0) {
            filterTypes.clear();
        }
        getController(StockInOutViewModel.class).loadWarehouses().observeForever(new Observer<List<WarehouseVO>>() {
            @Override
            public void onChanged(List<WarehouseVO> warehouseVOList) {
                // A null or empty warehouse result adds no group, so the dialog then has nothing
                // to filter on.
                if (warehouseVOList == null || warehouseVOList.size() == 0) {
                    return;
                }
                List<AppFilterAdapter.FilterItem> filterItems = new ArrayList<>();
                for (WarehouseVO warehouseVO : warehouseVOList) {
                    // Each item is keyed by the warehouse id, and the list controller later parses
                    // that key back into a Long.
                    filterItems.add(AppFilterAdapter.FilterItem.build().setTitle(warehouseVO.getName()).setKey(warehouseVO.getId()));
                }
                filterTypes.add(AppFilterAdapter.FilterType.build().setTitle(getContext2().getString(R.string.warehouse_tip)).setDatas(filterItems));
            }
        });
    }

    /**
     * Unchecks items in place but keeps the groups, so the next dialog shows the same warehouses
     * with nothing selected.
     */
    public void clearChecks() {
        for (AppFilterAdapter.FilterType filterType : filterTypes) {
            for (AppFilterAdapter.FilterItem filterItem : filterType.getDatas())
                filterItem.setChecked(false);
        }
    }

    public void setInbound(boolean inbound) {
        this.inbound = inbound;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Warehouses are requested each time the view is created.
        loadWarehouses();
    }

    @OnClick({R.id.btn_filter})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_filter) {
            // The current filterTypes are handed to the dialog, so choices made before show up
            // again as checked.
            DialogFactory.showFilterDialog(getContext2(), new AppFilterDialog.OnFilterListener() {
                @Override
                public boolean isResetBlocked() {
                    // A reset reloads the current direction's list with a null filter, which
                    // clears the warehouse condition on an inbound refresh.
                    if (inbound) {
                        ((WmsRelatedInController)((BaseSupportActivity)getActivity3()).getController(WmsRelatedInController.class)).applyFilter(null);
                    } else {
                        ((WmsRelatedOutController)((BaseSupportActivity)getActivity3()).getController(WmsRelatedOutController.class)).applyFilter(null);
                    }
                    // Returning false lets the dialog go on with its own reset.
                    return false;
                }

                @Override
                public void onFilterApplied(List<AppFilterAdapter.FilterType> list) {
                    // The applied list becomes the source of the next dialog and of clearChecks.
                    filterTypes = list;
                    if (inbound) {
                        ((WmsRelatedInController)((BaseSupportActivity)getActivity3()).getController(WmsRelatedInController.class)).applyFilter(list);
                    } else {
                        ((WmsRelatedOutController)((BaseSupportActivity)getActivity3()).getController(WmsRelatedOutController.class)).applyFilter(list);
                    }
                }
            }, filterTypes).show();
        }
    }
}
