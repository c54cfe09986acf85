/*
 * Runs the header above the after-sales list: the date range, sort and filter controls and the VIP
 * count summary. It turns their state into the list controller's AfterServiceQueryVO. Every change
 * follows the same order: fillQueryVO copies the date view and the in-memory sort and filter lists
 * into the query, then refreshList reloads the list from its first page. The list controller is
 * found through the host's root, as a page of a BaseFragment on a pad and otherwise as a
 * controller of a BaseSupportActivity. onPageViewCreated must run first, since it binds the
 * listeners and builds the sort and filter lists that fillQueryVO reads. resetQuery is what the
 * list's pull-to-refresh calls.
 */
package com.dorbelia.mobile.module.user.after.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.frame.business.util.BranchFilterHelper;
import com.dorbelia.mobile.module.user.after.service.AfterServiceViewModel;
import com.dorbelia.mobile.module.user.after.p.AfterServiceDisplayUtils;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceQueryVO;
import com.dorbelia.mobile.module.user.after.vo.VipVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.widget.dialog.AppFilterDialog;
import com.dorbelia.mobile.widget.dialog.AppSortDialog;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.dorbelia.mobile.widget.dialog.adapter.AppSortAdapter;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mobile.widget.view.ButtonArrowView;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.widget.dialog.callback.ConfirmListener;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class AfterSalesServicesHeaderController extends BaseController implements View.OnClickListener {

    @BindView(R.id.lay_vip)
    View layVIP;
    @BindView(R.id.lay_vipVisits)
    View layVIPVisits;
    @BindView(R.id.lay_importCount)
    View layImportCount;
    @BindView(R.id.lay_exportCount)
    View layExportCount;
    @BindView(R.id.txv_vipVisits)
    AppCompatTextView txvVIPVisits;
    @BindView(R.id.txv_importCount)
    AppCompatTextView txvImportCount;
    @BindView(R.id.txv_exportCount)
    AppCompatTextView txvExportCount;

    @BindView(R.id.dateRangeView)
    AppDateRangeView dateRangeView;
    @BindView(R.id.btn_sort)
    ButtonArrowView btnSort;
    @BindView(R.id.btn_filter)
    ButtonArrowView btnFilter;

    /**
     * Replaced by the dialog's list on each sort change; fillQueryVO sends every item whose
     * checked state is non-null.
     */
    private List<AppSortAdapter.SortItem> sortItems = new ArrayList<>();
    /**
     * Built by initFilterTypes and replaced by the dialog's list when filters are applied; only
     * the serviceType and state groups are read back into the query.
     */
    private List<AppFilterAdapter.FilterType> filterTypes = new ArrayList<>();

    private void loadVipInfo() {
        getController(AfterServiceViewModel.class).loadVipInfo(Message.from(getHost())).observeForever(new Observer<List<VipVO>>() {
            @Override
            public void onChanged(List<VipVO> vipVOS) {
                // A count of -1 hides its entry
                int[] counts = AfterServiceDisplayUtils.getDoorServiceCount(vipVOS);
                // The whole VIP block stays visible if at least one count is not -1.
                boolean isVisible = false;
                for (int i : counts) {
                    if (Integer.valueOf(i) != -1) {
                        isVisible = true;
                        break;
                    }
                }
                layVIP.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                // Each entry puts its label and count on two lines and passes the same newline to
                // styleSplitLabel. The later entries check the array length, so counts {3} shows
                // the visits entry with 3 and hides import and export.
                if (counts[0] != -1) {
                    layVIPVisits.setVisibility(View.VISIBLE);
                    txvVIPVisits.setText(getContext().getString(R.string.remaining_visits_of_VIP_package) + "\n" + counts[0]);
                    ReportUtil.styleSplitLabel(txvVIPVisits, "\n");
                } else {
                    layVIPVisits.setVisibility(View.GONE);
                }
                if (counts.length > 1 && counts[1] != -1) {
                    layImportCount.setVisibility(View.VISIBLE);
                    txvImportCount.setText(getContext().getString(R.string.import_count) + "\n" + counts[1]);
                    ReportUtil.styleSplitLabel(txvImportCount, "\n");
                } else {
                    layImportCount.setVisibility(View.GONE);
                }
                if (counts.length > 2 && counts[2] != -1) {
                    layExportCount.setVisibility(View.VISIBLE);
                    txvExportCount.setText(getContext().getString(R.string.export_count) + "\n" + counts[2]);
                    ReportUtil.styleSplitLabel(txvExportCount, "\n");
                } else {
                    layExportCount.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initFilterTypes() {
        // Clearing before the rebuild keeps repeated calls from duplicating groups.
        if (filterTypes.size() != 0)
            filterTypes.clear();
        // The helper adds its branch filter first, then the service type and state groups follow;
        // each item's key is the string sent in the query lists.
        BranchFilterHelper.addBranchFilter(getContext(), filterTypes);
        AppFilterAdapter.FilterType serviceTypeFilterType = new AppFilterAdapter.FilterType().setResTitle(R.string.serviceType);
        serviceTypeFilterType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.doorService).setKey("doorService"));
        serviceTypeFilterType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.importExportService).setKey("importExportService"));
        serviceTypeFilterType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.importService).setKey("importService"));
        serviceTypeFilterType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.exportService).setKey("exportService"));
        filterTypes.add(serviceTypeFilterType);
        AppFilterAdapter.FilterType stateFilterType = new AppFilterAdapter.FilterType().setResTitle(R.string.state);
        stateFilterType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.unconfirmed).setKey("unconfirmed"));
        stateFilterType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.toVisit).setKey("toVisit"));
        stateFilterType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.visited).setKey("visited"));
        stateFilterType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.finished).setKey("finished"));
        stateFilterType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.withdrew).setKey("withdrew"));
        stateFilterType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.refused).setKey("refused"));
        stateFilterType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.unprocessed).setKey("unprocessed"));
        // The item titled str_order_wait carries the key "draft".
        stateFilterType.addData(AppFilterAdapter.FilterItem.build().setResTitle(R.string.str_order_wait).setKey("draft"));
        filterTypes.add(stateFilterType);
    }

    private void initSortItems() {
        if (sortItems.size() != 0)
            sortItems.clear();
        sortItems.add(AppSortAdapter.SortItem.build().setResTitle(R.string.apply_date).setKey("applyDate"));
        sortItems.add(AppSortAdapter.SortItem.build().setResTitle(R.string.estimateDate).setKey("estimateDate"));
        // The clear-sort item has no key and is flagged as clear; onClick shows the plain sort
        // label when it is picked.
        sortItems.add(AppSortAdapter.SortItem.build().setResTitle(R.string.clear_sort).setClear(true));
    }

    private void bindListeners() {
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                // A changed range only resets dateType to applyDate through position 0; nothing
                // reloads until the range is confirmed.
                onPositionChanged(0);
            }

            @Override
            public void onPositionChanged(int position) {
                AfterServiceQueryVO queryVO = DeviceInfoUtils.isPad() ? ((BaseFragment) getHost().getRoot()).getPageByClass(AfterSalesServicesController.class).getQueryVO() : ((BaseSupportActivity) getHost().getRoot()).getController(AfterSalesServicesController.class).getQueryVO();
                // Positions other than 0 and 1 leave dateType unchanged.
                switch (position) {
                    case 0:
                        queryVO.setDateType("applyDate");
                        break;
                    case 1:
                        queryVO.setDateType("estimateDate");
                        break;
                }
            }

            @Override
            public void onDateRangeConfirmed(String startDate, String endDate) {
                // Confirming copies the chosen dates into the query, then reloads.
                fillQueryVO();
                refreshList();
            }
        });
        dateRangeView.setType("after_sales_service");
        // The buttons get click handling only if they were bound from the layout.
        if (btnSort != null) {
            btnSort.setOnClickListener(this);
        }
        if (btnFilter != null) {
            btnFilter.setOnClickListener(this);
        }
    }

    public void refreshList() {
        if (DeviceInfoUtils.isPad()) {
            ((BaseFragment) getHost().getRoot()).getPageByClass(AfterSalesServicesController.class).loadServices(true);
        } else {
            ((BaseSupportActivity) getHost().getRoot()).getController(AfterSalesServicesController.class).loadServices(true);
        }
    }

    public void applySearch(String search, OrderSearchVO orderSearchVO) {
        if (DeviceInfoUtils.isPad()) {
            ((BaseFragment) getHost().getRoot()).getPageByClass(AfterSalesServicesController.class).getQueryVO().setMobileSearch(search);
            ((BaseFragment) getHost().getRoot()).getPageByClass(AfterSalesServicesController.class).getQueryVO().setOrderSearchVO(orderSearchVO);
        } else {
            ((BaseSupportActivity) getHost().getRoot()).getController(AfterSalesServicesController.class).getQueryVO().setMobileSearch(search);
            ((BaseSupportActivity) getHost().getRoot()).getController(AfterSalesServicesController.class).getQueryVO().setOrderSearchVO(orderSearchVO);
        }
        // The search terms are set first, then fillQueryVO writes the remaining state before the
        // reload.
        fillQueryVO();
        refreshList();
    }


    public void fillQueryVO() {
        AfterServiceQueryVO queryVO = DeviceInfoUtils.isPad() ? ((BaseFragment) getHost().getRoot()).getPageByClass(AfterSalesServicesController.class).getQueryVO() : ((BaseSupportActivity) getHost().getRoot()).getController(AfterSalesServicesController.class).getQueryVO();
        // The dates are copied on every call, whatever else changed.
        queryVO.setBeginCreateDate(dateRangeView.getStartDate());
        queryVO.setEndCreateDate(dateRangeView.getEndDate());
        if (sortItems != null) {
            List<QuerySortVO> sortList = new ArrayList<>();
            for (AppSortAdapter.SortItem sortItem : sortItems) {
                // isChecked is a Boolean. Null means the item is not sorted, and true or false
                // gives the direction, shown as asc or desc on the button. With applyDate set to
                // true and the rest null, sortList holds one entry.
                if (sortItem.isChecked() != null) {
                    sortList.add(sortItem.getQuerySortVO());
                }
            }
            if (sortList.size() != 0) {
                queryVO.setSortList(sortList);
            } else {
                // With no active sort, the query gets null rather than an empty list.
                queryVO.setSortList(null);
            }
        }
        for (AppFilterAdapter.FilterType filterType : filterTypes) {
            // Groups are matched by their getId against the string resource used as their title;
            // groups with any other id are not written here.
            if (filterType.getId() == R.string.serviceType) {
                List<String> serviceTypeList = new ArrayList<>();
                for (AppFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    if (filterItem.isChecked()) serviceTypeList.add(String.valueOf(filterItem.getKey()));
                }
                // An empty selection is sent as null. With doorService and visited checked,
                // serviceTypeList is ["doorService"] and orderStatusList is ["visited"].
                if (serviceTypeList.size() == 0) serviceTypeList = null;
                queryVO.setServiceTypeList(serviceTypeList);
            } else if (filterType.getId() == R.string.state) {
                List<String> orderStatusList = new ArrayList<>();
                for (AppFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    if (filterItem.isChecked()) orderStatusList.add(String.valueOf(filterItem.getKey()));
                }
                if (orderStatusList.size() == 0) orderStatusList = null;
                queryVO.setOrderStatusList(orderStatusList);
            }
        }
    }

    public void clearFilterChecks() {
        for (AppFilterAdapter.FilterType filterType : filterTypes) {
            // Only the service type and state groups are unchecked; any other group keeps its
            // checks.
            if (filterType.getId() == R.string.serviceType) {
                for (AppFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    filterItem.setChecked(false);
                }
            } else if (filterType.getId() == R.string.state) {
                for (AppFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    filterItem.setChecked(false);
                }
            }
        }
    }

    @Override
    public int getViewId() {
        // Uses the same view id as the list controller.
        return R.id.lay_afterServices;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPageViewCreated(View view) {
        // The sort and filter lists are built here, and fillQueryVO reads both of them.
        bindListeners();
        initSortItems();
        initFilterTypes();
        loadVipInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_filter) {
            DialogFactory.showFilterDialog(getActivity(), new AppFilterDialog.OnFilterListener() {
                @Override
                public boolean isResetBlocked() {
                    // A reset in the filter dialog clears the checks, writes the query and reloads
                    // before it returns false.
                    clearFilterChecks();
                    fillQueryVO();
                    refreshList();
                    return false;
                }

                @Override
                public void onFilterApplied(List<AppFilterAdapter.FilterType> filters) {
                    // The dialog's list is adopted whole, so later fills read the dialog's checked
                    // state.
                    filterTypes = filters;
                    fillQueryVO();
                    refreshList();
                }
            }, filterTypes).show();
        } else if (id == R.id.btn_sort) {
            // The arrow points one way while the dialog is open; the dismiss callback turns it
            // back.
            btnSort.setDirection(true);
            DialogFactory.showSortDialog(getActivity(), new AppSortDialog.OnSortChangedListener() {
                @Override
                public void onSortChanged(View view, List<AppSortAdapter.SortItem> sortItems, List<QuerySortVO> sortList, int position) {
                    // The dialog's list is adopted, and position picks the item whose title and
                    // direction label the button.
                    AfterSalesServicesHeaderController.this.sortItems = sortItems;
                    AppSortAdapter.SortItem sortItem = sortItems.get(position);
                    if (sortItem != null) {
                        if (!sortItem.isClear()) {
                            // The label is the item's title followed by asc when checked is true,
                            // otherwise desc.
                            btnSort.setText(String.format("%s%s", sortItem.getTitle(getContext()), getContext().getString(sortItem.isChecked() ? R.string.asc : R.string.desc)));
                        } else {
                            btnSort.setText(getContext().getString(R.string.sort));
                        }
                    }
                    fillQueryVO();
                    refreshList();
                }
            }, sortItems).setDismissCallback(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    btnSort.setDirection(false);
                }
            }).showAtAnchor(v);
        }
    }

    public void resetQuery() {
        AfterServiceQueryVO queryVO = DeviceInfoUtils.isPad() ? ((BaseFragment) getHost().getRoot()).getPageByClass(AfterSalesServicesController.class).getQueryVO() : ((BaseSupportActivity) getHost().getRoot()).getController(AfterSalesServicesController.class).getQueryVO();
        // Search and order search are cleared, every sort state is set to null, the button label
        // is reset and the filters are unchecked, then the query is refilled and the list
        // reloaded.
        queryVO.setMobileSearch(null);
        queryVO.setOrderSearchVO(null);
        // Calls setType with the same value that bindListeners uses.
        dateRangeView.setType("after_sales_service");
        for (AppSortAdapter.SortItem sortItem : sortItems) {
            sortItem.setChecked(null);
        }
        btnSort.setText(getContext().getString(R.string.sort));
        clearFilterChecks();
        fillQueryVO();
        refreshList();
    }
}
