/*
 * Drives the search bar and filter dialog above the check-out list. It keeps its own list of
 * filter types, built in initView with one yes/no group, and hands that list to the filter dialog.
 * Applying filters swaps in the dialog's list, resetting unchecks the group, and both reload the
 * list through CheckOutController. Search keywords go into the CheckOutQueryVO that
 * CheckOutController gets from CheckOutQueryHolder, so both controllers share one query object.
 */
package com.dorbelia.mobile.module.user.check.controller;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.check.vo.CheckOutQueryVO;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.widget.dialog.AppFilterDialog;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.dorbelia.mobile.widget.view.ButtonArrowView;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseSupportActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 核对-结账主页
 */
public class CheckOutHeaderController extends BaseController {
    @BindView(R.id.btn_filter)
    ButtonArrowView btnFilter;
    private List<AppFilterAdapter.FilterType> filterTypes;


    public CheckOutHeaderController() {
        // Created here so the list is never null, even before initView runs.
        filterTypes = new ArrayList<>();
    }

    @Override
    public void initView(View contentView) {
        initFilterTypes();
    }

    private void initFilterTypes() {
        // Clearing first makes a repeat call rebuild the list rather than add a second copy of the
        // group.
        if (filterTypes.size() != 0) {
            filterTypes.clear();
        }

        AppFilterAdapter.FilterType exhibitionType = new AppFilterAdapter.FilterType().setResTitle(R.string.participate_exhibition_statistics);
        // Both items have the same key and differ only in their title resources.
        exhibitionType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.value_yes).setKey(""));
        exhibitionType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.value_no).setKey(""));

        filterTypes.add(exhibitionType);
        refreshFilter();
    }


    @Override
    public int getViewId() {
        return R.id.lay_searchBar;
    }

    @Override
    public void onStart() {

    }

    public void reloadList() {
        ((BaseSupportActivity) getHost().getRoot()).getController(CheckOutController.class).loadData(true);
    }

    public void refreshFilter() {

        getQuery();
        for (AppFilterAdapter.FilterType ft : filterTypes) {
            ft.getId();
        }

    }

    public void resetFilters() {
        for (AppFilterAdapter.FilterType ft : filterTypes) {

            // Only the group whose id equals participate_exhibition_statistics is reset; other
            // types keep their checked items.
            switch (ft.getId()) {

                case R.string.participate_exhibition_statistics: {
                    for (AppFilterAdapter.FilterItem itemFilterItem : ft.getDatas()) {
                        itemFilterItem.setChecked(false);
                    }
                }
                break;

                default:
                    break;
            }
        }

    }


    @OnClick({R.id.btn_filter})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_filter) {
            // The dialog receives the current filterTypes list.
            AppFilterDialog dialog = DialogFactory.showFilterDialog(getContext2(), new AppFilterDialog.OnFilterListener() {
                @Override
                public boolean isResetBlocked() {
                    resetFilters();
                    refreshFilter();
                    reloadList();
                    // The dialog gets true back after the reset has run and the list has been
                    // reloaded.
                    return true;
                }

                @Override
                public void onFilterApplied(List<AppFilterAdapter.FilterType> filterTypes) {
                    // Replaces the field with the dialog's list, so later resets act on the types
                    // the dialog returned.
                    CheckOutHeaderController.this.filterTypes = filterTypes;
                    refreshFilter();
                    reloadList();
                }
            }, filterTypes);

            dialog.show();
        }
    }

    /**
     * Called by CheckOutController on pull-to-refresh; it clears the search text and filters but
     * leaves reloading to the caller.
     */
    public void resetSearch() {
        CheckOutQueryVO query = getQuery();
        query.setMobileSearch(null);
        resetFilters();
        refreshFilter();
    }


    public void search(String keywords) {
        // Sets the keywords on the shared query, then reloads the list from scratch.
        getQuery().setMobileSearch(keywords);
        reloadList();
    }

    public CheckOutQueryVO getQuery() {
        return ((BaseSupportActivity) getHost().getRoot()).getController(CheckOutController.class).getQuery();
    }
}
