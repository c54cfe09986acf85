/*
 * Owns the filter dialog for the goods list. The dialog holds one quantity filter type with a
 * single "show inventory quantity" item, checked by default. Applying the dialog hands its filter
 * types to the list controller. Resetting re-checks the item and applies no filters, which also
 * means only valid cargo. The list controller calls updateFilterItem on refresh so the dialog's
 * check box matches the query.
 */
package com.dorbelia.mobile.wms.common.choose.controller;

import android.view.View;

import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.widget.dialog.AppFilterDialog;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.controller.BaseFilterBarController;

import java.util.ArrayList;
import java.util.List;

/**
 * wms 选择商品 筛选控制器
 */
public class WmsGoodsFilterBarController extends BaseFilterBarController {

    private AppFilterDialog filterDialog;

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // Forces the bar visible, since this controller is bound only in order-details mode.
        if(rootView != null) {
            View view = rootView.findViewById(getViewId());
            if(view.getVisibility() == View.GONE) view.setVisibility(View.VISIBLE);
        }

        // Built only once, so later onViewCreated calls keep the user's selections in the existing
        // dialog.
        if (filterDialog == null) {
            List<AppFilterAdapter.FilterType> filterTypeList = new ArrayList<>();
            AppFilterAdapter.FilterType inventoryType = AppFilterAdapter.FilterType.build()
                    .setTitle(getContext2().getString(R.string.qty_filter))
                    .addData(
                            AppFilterAdapter.FilterItem.build()
                                    .setTitle(getContext2().getString(R.string.show_goods_inventory_quantity)).setChecked(true)
                    );
            filterTypeList.add(inventoryType);
            // The returned dialog is kept and shown again on each filter tap.
            filterDialog = DialogFactory.showFilterDialog(getContext2(), new AppFilterDialog.OnFilterListener() {
                @Override
                public boolean isResetBlocked() {
                    // A reset re-checks the item and applies null filters, so the list reloads
                    // showing only valid cargo.
                    updateFilterItem(getContext2().getString(R.string.show_goods_inventory_quantity), true);
                    ((BaseSupportActivity)getActivity3()).getController(WmsChooseGoodsController.class).applyFilter(null);
                    return true;
                }

                @Override
                public void onFilterApplied(List<AppFilterAdapter.FilterType> filterTypeList) {
                    ((BaseSupportActivity)getActivity3()).getController(WmsChooseGoodsController.class).applyFilter(filterTypeList);
                }
            }, filterTypeList);

        }
    }

    @OnClick({R.id.btn_filter})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_filter) {
            // Calls refreshIfShowing first and then show, reusing the same dialog each time.
            filterDialog.refreshIfShowing();
            filterDialog.show();
        }
    }

    /**
     * Matches items by title across every filter type. It stops at the first match within a type
     * but keeps scanning the other types. Before the dialog exists, nothing happens.
     */
    public void updateFilterItem(String title, boolean checked) {
        if(filterDialog != null) {
            List<AppFilterAdapter.FilterType> filterTypes =  filterDialog.getFilterTypes();
            for (AppFilterAdapter.FilterType filterType: filterTypes) {
                for(AppFilterAdapter.FilterItem filterItem: filterType.getDatas()) {
                    if (filterItem.getTitle().equals(title)) {
                        filterItem.setChecked(checked);
                        break;
                    }
                }
            }
        }
    }
}
