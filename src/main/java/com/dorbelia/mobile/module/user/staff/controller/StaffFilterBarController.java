/*
 * Runs the staff list's filter bar: shows or hides the branch filter and role-manager entries by
 * permission, keeps the sort options and filter groups, and opens sort and filter dialogs whose
 * results go to the StaffController of the hosting activity. initView has to run before
 * refreshFilterItems or resetFilters, because it adds the one branch filter group that
 * buildFilterItems reads at index 0. Each dialog result replaces the stored lists, so reopening a
 * dialog shows the last chosen state. Sort and filter results are applied at once through
 * applySort and applyFilter.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.module.user.staff.RoleActivity;
import com.dorbelia.mobile.module.user.staff.RoleManagerActivity;
import com.dorbelia.mobile.module.user.staff.helper.StaffPermissionHelper;
import com.dorbelia.mobile.widget.dialog.AppFilterDialog;
import com.dorbelia.mobile.widget.dialog.AppSortDialog;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.dorbelia.mobile.widget.dialog.adapter.AppSortAdapter;
import com.dorbelia.mobile.widget.view.ButtonArrowView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.widget.controller.BaseFilterBarController;
import com.zalvania.base.widget.dialog.callback.ConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class StaffFilterBarController extends BaseFilterBarController {
    @BindView(R.id.txv_setRole)
    AppCompatTextView txvSetRole;
    @BindView(R.id.txv_roleManager)
    AppCompatTextView txvRoleManager;
    @BindView(R.id.btn_sort)
    ButtonArrowView btnSort;
    @BindView(R.id.btn_filter)
    ButtonArrowView btnFilter;
    /**
     * Replaced by the dialog's own list after each sort change; resetFilters clears the checked
     * state of whatever list is held.
     */
    private List<AppSortAdapter.SortItem> sortItems = new ArrayList<>();
    private List<AppFilterAdapter.FilterType> filterTypes = new ArrayList<>();


    /**
     * For a user who is not the main branch owner this gives three items (locked, createDate,
     * clear); a main branch owner also gets branch name first. The clear entry has no key and only
     * resets the sort.
     */
    private void buildSortItems() {
        if (sortItems.size() != 0) {
            sortItems.clear();
        }
        if (StaffPermissionHelper.isMainBranchOwner())
            sortItems.add(AppSortAdapter.SortItem.build().setKey("shortName").setResTitle(R.string.branch_name));
        sortItems.add(AppSortAdapter.SortItem.build().setKey("locked").setResTitle(R.string.is_nose));
        sortItems.add(AppSortAdapter.SortItem.build().setKey("createDate").setResTitle(R.string.str_create_date));
        sortItems.add(AppSortAdapter.SortItem.build().setClear(true).setResTitle(R.string.clear_sort));
    }


    /**
     * 构建筛选条件
     */
    private void buildFilterItems() {
        // Read without a size check, so initView must already have added the branch group or this
        // throws.
        AppFilterAdapter.FilterType type0 = filterTypes.get(0);
        if (type0 != null) {
            // Emptied first so that repeated refreshes rebuild the branch list rather than append
            // duplicates.
            type0.getDatas().clear();
            List<BranchCacheVO> voList = OwnerVO.getOwnerVO().getBranchCacheVOList();
            for (BranchCacheVO vo : voList) {
                AppFilterAdapter.FilterItem item = AppFilterAdapter.FilterItem.build().setKey(vo.getId()).setTitle(vo.getShortName());
                // The main branch starts checked only when the global setting hides other stores'
                // data; the ids are compared as primitive longs, not as boxed objects.
                if (vo.getId().longValue() == OwnerVO.getOwnerVO().getMainBranchId().longValue() && !OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData()) {
                    item.setChecked(true);
                }
                type0.addData(item);
            }
        }
    }

    public void refreshFilterItems() {
        buildFilterItems();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The branch filter needs both main-branch ownership and the branch:data:view permission;
        // failing either hides the button.
        if (StaffPermissionHelper.isMainBranchOwner() && PermissionManager.hasPermission("branch:data:view")) {
            btnFilter.setVisibility(View.VISIBLE);
        } else {
            btnFilter.setVisibility(View.GONE);
        }
        if (StaffPermissionHelper.canViewRole()) {
            txvRoleManager.setVisibility(View.VISIBLE);
        } else {
            txvRoleManager.setVisibility(View.GONE);
        }
        // Adds the branch group only once, so calling initView again does not stack a second group
        // or overwrite a list the filter dialog has put in place.
        if (filterTypes.size() == 0)
            filterTypes.add(AppFilterAdapter.FilterType.build().setTitle(getContext2().getString(R.string.branch_shop_filter)));//筛选
        // Builds a fresh sort list, so any earlier sort selection is lost here.
        buildSortItems();//构建排序数据
    }

    @OnClick({R.id.btn_filter, R.id.txv_setRole, R.id.txv_roleManager, R.id.btn_sort})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_sort) { //排序
            // The arrow is turned while the sort dialog is open and turned back by the dismiss
            // callback below.
            btnSort.setDirection(true);
            DialogFactory.showSortDialog(getContext2(), new AppSortDialog.OnSortChangedListener() {
                @Override
                public void onSortChanged(View view, List<AppSortAdapter.SortItem> items, List<QuerySortVO> querySortVOList, int position) {
                    // The dialog's list, with its checked states, becomes the one shown next time.
                    sortItems = items;
                    AppSortAdapter.SortItem typ = items.get(position);
                    // With no item at the tapped position, neither the button label nor the query
                    // sort is updated.
                    if (typ == null) {
                        return;
                    }
                    if (!typ.isClear()) {
                        // Label is the item title followed by asc when isChecked is true and desc
                        // when false, for example create date plus asc.
                        btnSort.setText(String.format("%s%s", typ.getTitle(getContext2()), getContext2().getString(typ.isChecked() ? R.string.asc : R.string.desc)));
                    } else {
                        btnSort.setText(getContext2().getString(R.string.sort));
                    }

                    ((BaseSupportActivity) getActivity3()).getController(StaffController.class).applySort(querySortVOList);
                }
            }, sortItems).setDismissCallback(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    btnSort.setDirection(false);
                }
            }).showAt(getView2());
        } else if (view.getId() == R.id.btn_filter) { //筛选
            DialogFactory.showFilterDialog(getContext2(), new AppFilterDialog.OnFilterListener() {
                @Override
                public void onFilterApplied(List<AppFilterAdapter.FilterType> types) {
                    // Stored so that the next filter dialog opens with these selections.
                    filterTypes = types;
                    ((BaseSupportActivity) getActivity3()).getController(StaffController.class).applyFilter(types);
                }

                @Override
                public boolean isResetBlocked() {
                    // Reset rebuilds the branch group with its default check state and then sends
                    // a null filter to StaffController to clear the applied one.
                    refreshFilterItems();
                    ((BaseSupportActivity) getActivity3()).getController(StaffController.class).applyFilter(null);
                    return true;
                }
            }, filterTypes).show();
        } else if (view.getId() == R.id.txv_roleManager) {
            getContext2().startActivity(new Intent(getContext2(), RoleManagerActivity.class));
        } else if (view.getId() == R.id.txv_setRole) {
            getContext2().startActivity(new Intent(getContext2(), RoleActivity.class));
        }
    }

    /**
     * Sort items go back to an unchecked null state and the label to the plain sort text; btnSort
     * is null-checked because this may run after the views were unbound.
     */
    public void resetFilters() {
        for (AppSortAdapter.SortItem item : sortItems) {
            item.setChecked(null);
        }
        if (btnSort != null) {
            btnSort.setText(R.string.sort);
        }
        refreshFilterItems();
    }
}
