/*
 * Builds the tablet header above the after-sales service list: a date range picker, a sort button,
 * a filter button and a VIP summary row. User choices live in two local lists, sort items and
 * filter groups, which the sort and filter dialogs replace when the user confirms. fillQueryVO
 * copies the dates, the checked sorts and the checked filter keys into the query object owned by
 * the AfterSalesServicesController page, which is found through the host's root fragment, and
 * refreshList then reloads the list. onPageViewCreated wires the date callback and builds both
 * lists before any dialog can open, then starts the VIP count load. resetQuery clears the search
 * fields, the sort marks and the filter checks, then rebuilds the query the same way.
 */
package com.dorbelia.pad.module.user.fragment.after.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.module.user.after.controller.AfterSalesServicesController;
import com.dorbelia.mobile.module.user.after.controller.AfterSalesServicesHeaderController;
import com.dorbelia.mobile.module.user.after.p.AfterServiceDisplayUtils;
import com.dorbelia.mobile.module.user.after.service.AfterServiceViewModel;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceQueryVO;
import com.dorbelia.mobile.module.user.after.vo.VipVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.widget.dialog.AppSortDialog;
import com.dorbelia.mobile.widget.dialog.adapter.AppSortAdapter;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.dialog.PadFilterDialog;
import com.dorbelia.pad.widget.dialog.adapter.PadFilterAdapter;
import com.dorbelia.pad.widget.view.PadButtonArrowView;
import com.dorbelia.pad.widget.view.PadDateRangeView;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PadAfterSalesServicesHeaderController
        extends AfterSalesServicesHeaderController {

    @BindView(R.id.dateRangeView)
    PadDateRangeView dateRangeView;
    @BindView(R.id.btnSort)
    PadButtonArrowView btnSort;
    @BindView(R.id.btnFilter)
    PadButtonArrowView btnFilter;

    @BindView(R.id.layCreate)
    View layCreate;
    @BindView(R.id.txvCreate)
    AppCompatTextView txvCreate;

    @BindView(R.id.layVIP)
    View layVIP;
    @BindView(R.id.txvVIPVisits)
    AppCompatTextView txvVIPVisits;
    @BindView(R.id.txvImportCount)
    AppCompatTextView txvImportCount;
    @BindView(R.id.txvExportCount)
    AppCompatTextView txvExportCount;

    /**
     * Sort options handed to the sort dialog and replaced by the dialog's list on every change. An
     * item counts as active when isChecked() is non-null, and true or false picks the ascending or
     * the descending label.
     */
    private List<AppSortAdapter.SortItem> sortItems2 = new ArrayList<>();
    /**
     * Filter groups handed to the filter dialog; the keys of checked items become the strings
     * written into the query.
     */
    private List<PadFilterAdapter.FilterType> filterTypes2 = new ArrayList<>();

    /**
     * Loads the VIP figures and fills the three VIP labels. Because observeForever has no
     * lifecycle owner, the observer keeps receiving every later emission. A count of -1 means the
     * figure is absent.
     */
    private void loadVipInfo() {
        AfterServiceViewModel serviceModel = getController(AfterServiceViewModel.class);
        serviceModel.loadVipInfo(Message.obtain(getHost()))
                .observeForever(new Observer<List<VipVO>>() {
                    @Override
                    public void onChanged(List<VipVO> vipVOS) {

                        int[] counts = AfterServiceDisplayUtils.getDoorServiceCount(vipVOS);

                        // the VIP row is shown when at least one count is not -1
                        boolean isShow = false;
                        for (int e : counts) {
                            if (e != -1) {
                                isShow = true;
                                break;
                            }
                        }
                        // Example: counts {5, -1, -1} show the row with visits 5, import 0 and
                        // export 0, while {-1, -1, -1} hide it.
                        layVIP.setVisibility(isShow ? View.VISIBLE : View.GONE);

                        if (layVIP.getVisibility() == View.VISIBLE) {
                            // The length checks let a shorter array fill only the leading labels.
                            // An empty array leaves isShow false, so the row is hidden and nothing
                            // is filled.
                            if (counts.length > 0) {
                                txvVIPVisits.setText(getContext2().getString(R.string.vip_visits) + (counts[0] != -1 ? counts[0] : "0"));
                                ReportUtil.formatTextView(txvVIPVisits);
                            }
                            if (counts.length > 1) {
                                txvImportCount.setText(getContext2().getString(R.string.orders_import_count) + (counts[1] != -1 ? counts[1] : "0"));
                                ReportUtil.formatTextView(txvImportCount);
                            }
                            if (counts.length > 2) {
                                txvExportCount.setText(getContext2().getString(R.string.orders_export_count) + (counts[2] != -1 ? counts[2] : "0"));
                                ReportUtil.formatTextView(txvExportCount);
                            }
                        }
                    }
                });
    }

    /**
     * Clears and rebuilds the two filter groups. fillQueryVO and clearFilterChecks find each group
     * by comparing getId() with these same title resource ids, so a title changed here must also
     * change there.
     */
    private void initFilterTypes() {
        if (filterTypes2.size() != 0) {
            filterTypes2.clear();
        }

        // 服务类型
        PadFilterAdapter.FilterType serviceType = new PadFilterAdapter.FilterType()
                .setResTitle(R.string.label_after_service_type);
        // These keys are what fillQueryVO writes into serviceTypeList.
        serviceType.addData(PadFilterAdapter.FilterItem.build()
                .setResTitle(R.string.label_door_service)
                .setKey("doorService"));
        serviceType.addData(PadFilterAdapter.FilterItem.build()
                .setResTitle(R.string.after_service_data_reset)
                .setKey("dataReset"));
        filterTypes2.add(serviceType);

        // 订单状态
        PadFilterAdapter.FilterType orderStatus = new PadFilterAdapter.FilterType()
                .setResTitle(R.string.label_y_order_status);
        // These keys are what fillQueryVO writes into orderStatusList.
        orderStatus.addData(PadFilterAdapter.FilterItem.build()
                .setResTitle(R.string.txt_unconfirm_order)
                .setKey("unconfirmed"));
        orderStatus.addData(PadFilterAdapter.FilterItem.build()
                .setResTitle(R.string.doorAfterServiceRecord_waitingSchedule)
                .setKey("toVisit"));
        orderStatus.addData(PadFilterAdapter.FilterItem.build()
                .setResTitle(R.string.doorAfterServiceRecord_hasSchedule)
                .setKey("visited"));
        orderStatus.addData(PadFilterAdapter.FilterItem.build()
                .setResTitle(R.string.doorAfterServiceRecord_finishService)
                .setKey("finished"));
        orderStatus.addData(PadFilterAdapter.FilterItem.build()
                .setResTitle(R.string.serviceOrder_record_changOrderPage_audit_status_returned)
                .setKey("withdrew"));
        orderStatus.addData(PadFilterAdapter.FilterItem.build()
                .setResTitle(R.string.doorAfterServiceRecord_denySchedule)
                .setKey("refused"));
        orderStatus.addData(PadFilterAdapter.FilterItem.build()
                .setResTitle(R.string.uncommitted)
                .setKey("unprocessed"));
        orderStatus.addData(PadFilterAdapter.FilterItem.build()
                .setResTitle(R.string.batch_title_temporarily)
                .setKey("draft"));
        filterTypes2.add(orderStatus);
    }

    /**
     * Clears and rebuilds the sort options: two date keys and a clear item.
     */
    private void initSortItems() {
        if (sortItems2.size() != 0) {
            sortItems2.clear();
        }

        sortItems2.add(AppSortAdapter.SortItem.build()
                .setResTitle(R.string.after_service_sort_apply_date)
                .setKey("applyDate"));
        sortItems2.add(AppSortAdapter.SortItem.build()
                .setResTitle(R.string.after_service_sort_estimate_date)
                .setKey("estimateDate"));
        // The clear item has no key. When it is chosen, the sort button label returns to the plain
        // sort title.
        sortItems2.add(AppSortAdapter.SortItem.build()
                .setResTitle(R.string.sort_clear)
                .setClear(true));
    }

    private void bindListeners() {
        // Date changes only update the query's date type, and only confirming a range triggers a
        // reload.
        dateRangeView.setOnDateCallBack(new PadDateRangeView.DateRangeCallback() {
            @Override
            public void onDatesChanged(String startDate, String endDate) {
                // Calls this callback's own onIndexSelected, so any change of dates resets the
                // date type to "applyDate".
                this.onIndexSelected(null, 0);
            }

            @Override
            public void onIndexSelected(Bundle bundle, int index) {
                AfterSalesServicesController controller =
                        ((BaseFragment) getHost().getRoot())
                                .getPageByClass(AfterSalesServicesController.class);
                AfterServiceQueryVO queryVO = controller.getQueryVO();
                // An index other than 0 or 1 leaves the current date type unchanged.
                switch (index) {
                    case 0:
                        queryVO.setDateType("applyDate");
                        break;

                    case 1:
                        queryVO.setDateType("estimateDate");
                        break;
                }
            }

            @Override
            public void onDateRangeConfirmed(Bundle bundle, String startDate, String endDate) {
                fillQueryVO();
                refreshList();
            }
        });
        // resetQuery passes the same type string to restore the date view.
        dateRangeView.setType("after_sales_service");

    }

    @Override
    public void fillQueryVO() {
        AfterSalesServicesController controller =
                ((BaseFragment) getHost().getRoot())
                        .getPageByClass(AfterSalesServicesController.class);
        AfterServiceQueryVO queryVO = controller.getQueryVO();
        queryVO.setBeginCreateDate(dateRangeView.getStartDate());
        queryVO.setEndCreateDate(dateRangeView.getEndDate());

        if (sortItems2 != null) {
            List<QuerySortVO> sortVOList = new ArrayList<>();
            for (AppSortAdapter.SortItem sortItem : sortItems2) {
                // isChecked() is a Boolean here, and null marks an item that takes no part in
                // sorting.
                if (sortItem.isChecked() != null) {
                    sortVOList.add(sortItem.getQuerySortVO());
                }
            }
            if (sortVOList.size() != 0) {
                queryVO.setSortList(sortVOList);
            } else {
                queryVO.setSortList(null);
            }
        }

        // Groups with any other id are ignored, so a new group added in initFilterTypes also needs
        // a branch here.
        for (PadFilterAdapter.FilterType filterType : filterTypes2) {
            if (filterType.getId() == R.string.label_after_service_type) {
                List<String> filterList = new ArrayList<>();
                for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    if (filterItem.isChecked()) {
                        filterList.add(String.valueOf(filterItem.getKey()));
                    }
                }
                if (filterList.size() == 0) {
                    filterList = null;
                }
                queryVO.setServiceTypeList(filterList);
            } else if (filterType.getId() == R.string.label_y_order_status) {
                List<String> filterList = new ArrayList<>();
                for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    if (filterItem.isChecked()) {
                        filterList.add(String.valueOf(filterItem.getKey()));
                    }
                }
                if (filterList.size() == 0) {
                    filterList = null;
                }
                queryVO.setOrderStatusList(filterList);
            }
        }
    }

    @Override
    public void clearFilterChecks() {
        for (PadFilterAdapter.FilterType filterType : filterTypes2) {
            if (filterType.getId() == R.string.label_after_service_type) {
                for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    filterItem.setChecked(false);
                }
            } else if (filterType.getId() == R.string.label_y_order_status) {
                for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    filterItem.setChecked(false);
                }
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPageViewCreated(View rootView) {
        bindListeners();
        initSortItems();
        initFilterTypes();

        loadVipInfo();
    }

    @Override
    @OnClick({R.id.btnSort, R.id.btnFilter, R.id.layCreate})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnFilter:
                // The dialog receives the current groups, and on confirm the groups it returns
                // replace filterTypes2 before the query is rebuilt.
                PadDialogFactory.createFilterDialog(getFragment().getActivity(),
                        new PadFilterDialog.FilterListener() {
                            @Override
                            public void onConfirm(List<PadFilterAdapter.FilterType> filterTypes) {
                                filterTypes2 = filterTypes;
                                fillQueryVO();
                                refreshList();
                            }

                            @Override
                            public boolean shouldReset() {
                                clearFilterChecks();
                                fillQueryVO();
                                refreshList();
                                return false;
                            }
                        }, filterTypes2).show();
                break;

            case R.id.btnSort:
                PadDialogFactory.createSortDialog(getFragment().getActivity(),
                        new AppSortDialog.OnSortChangedListener() {
                            @Override
                            public void onSortChanged(View v, List<AppSortAdapter.SortItem> sortItems, List<QuerySortVO> querySortList, int clickIndex) {
                                // The dialog's list becomes the new source that fillQueryVO reads.
                                sortItems2 = sortItems;

                                // The label follows the item that was clicked. Example: the
                                // apply-date item checked true shows its title followed by the
                                // ascending text.
                                AppSortAdapter.SortItem sortItem = sortItems.get(clickIndex);
                                if (sortItem != null) {
                                    if (!sortItem.isClear()) {
                                        btnSort.setText(String.format("%s%s",
                                                sortItem.getTitle(getContext2()),
                                                getContext2().getString(sortItem.isChecked() ?
                                                        R.string.asc : R.string.desc)));
                                    } else {
                                        btnSort.setText(getContext2().getString(R.string.label_sort));
                                    }
                                }

                                // When a start date is set, the sort button is capped at 114 dp;
                                // otherwise its width is unlimited.
                                if (!TextUtils.isEmpty(dateRangeView.getStartDate())) {
                                    btnSort.setMaxWidth(DensityUtils.dip2px(getContext2(), 114.0F));
                                } else {
                                    btnSort.setMaxWidth(Integer.MAX_VALUE);
                                }
                                fillQueryVO();
                                refreshList();
                            }
                        }, sortItems2).showAtOffset(v, 3);
                break;

            case R.id.layCreate:
                showMessage(2131296353);
                break;
        }
    }

    @Override
    public int getViewId() {
        return 2131298169;
    }

    @Override
    public void resetQuery() {
        AfterSalesServicesController servicesController = ((BaseFragment) getHost().getRoot())
                .getPageByClass(AfterSalesServicesController.class);
        AfterServiceQueryVO queryVO = servicesController.getQueryVO();

        queryVO.setMobileSearch(null);
        queryVO.setOrderSearchVO(null);

        dateRangeView.setType("after_sales_service");

        for (AppSortAdapter.SortItem sortItem : sortItems2) {
            sortItem.setChecked(null);
        }
        btnSort.setText(getContext2().getString(R.string.label_sort));
        clearFilterChecks();
        fillQueryVO();
        refreshList();
    }

}
