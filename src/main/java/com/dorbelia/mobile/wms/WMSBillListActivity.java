/*
 * Shows warehouse bills in two swipeable tabs, unpaid and all, filtered by a date range, drop-down
 * filters and a sort order, and lets the user pay several bills at once. The title view's helpers
 * (ReportFilterController, SortController and a lazily built DateRangePicker) all write into one
 * shared WMSBillQueryVO, and refreshCurrentList hands that query to the visible
 * WMSBillListFragment and asks it to reload. Warehouse and owner lookup lists are requested once
 * at creation, and their results feed the filter panel. In batch mode the fragment reports each
 * tick through onItemChecked, which keeps selectedPayItems, totalAmount and the select-all
 * checkbox in step until the pay button opens the payment dialog for the chosen bills.
 */
package com.dorbelia.mobile.wms;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnDateTypeSelectListener;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.stock.stockcloud.bean.StockManagerVO;
import com.dorbelia.mobile.activity.stock.stockcloud.bean.StockWarehouseVO;
import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.report.util2.ReportFilterController;
import com.dorbelia.mobile.report.util2.SortController;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.view.DateRangePicker;
import com.dorbelia.mobile.view.DateRangePickerBuilder;
import com.dorbelia.mobile.wms.adapter.BillListAdapter;
import com.dorbelia.mobile.wms.bean.OrderItem;
import com.dorbelia.mobile.wms.bean.WMSBillDetailVO;
import com.dorbelia.mobile.wms.bean.WMSBillQueryVO;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.view.SortPopWin;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.pay.PayWithWriteoffAmtDialog;
import com.zalvania.pay.SimplePayComponent;
import com.zalvania.pay.bean.WMSPayIntentData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host screen that owns the shared query and the batch-payment selection, and relays filter, sort,
 * date and check events to whichever of the two list fragments is current.
 */
public class WMSBillListActivity extends BaseHttpActivity implements Tag, View.OnClickListener, ReportFilterController.FilterListener, SortController.SortCallback, BillListAdapter.OnItemCheckListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.drawer)
    protected DrawerLayout drawer;
    @BindView(R.id.left)
    protected RelativeLayout left;

    @BindView(R.id.tv_left_button)
    protected TextView tv_left_button;
    @BindView(R.id.tv_right_button)
    protected TextView tv_right_button;

    @BindView(R.id.title_view)
    protected SlideTitleView slideTitleView;

    @BindView(8986)
    protected ViewPager vPager;

    /**
     * Index 0 is the unpaid list and index 1 the full list; currentIndex, the tab buttons and the
     * pager pages all rely on this order.
     */
    protected ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Position of the visible page, used everywhere the code picks a fragment, and to choose the
     * "unpaid" or "all" default filters.
     */
    protected int currentIndex = 0;
    protected SortPopWin popupWindow;

    protected ArrayList<SortModel> sortModels = new ArrayList<>();
    protected String startDate;
    protected String endDate;
    protected String queryStartDate;
    protected String queryEndDate;
    protected boolean isMonthMode = false;
    private String requestUrl;
    private ReportFilterController reportHelper;
    private SortController sortHelper;
    private List<StockWarehouseVO> warehouseList;
    private List<StockManagerVO> managerList;
    private WMSBillQueryVO queryVO = new WMSBillQueryVO();
    /**
     * Bills chosen for batch payment; every add or remove here is matched by a change to
     * totalAmount so the dialog receives the summed balance of exactly these bills.
     */
    private ArrayList<WMSPayIntentData> selectedPayItems = new ArrayList<>();
    private Double totalAmount = 0d;
    @BindView(R.id.switch_view)
    protected SlideSelectView slideSelectView;
    @BindView(R.id.iv_income_expense_more)
    protected TextView iv_income_expense_more;

    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    private DateRangePicker datePicker;
    private String billDateTitle;
    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;

    @BindView(R.id.pay_layout)
    protected RelativeLayout pay_layout;
    @BindView(R.id.wms_bill_check)
    CheckBox wms_bill_check;
    @BindView(R.id.wms_bill_selected_count)
    TextView wms_bill_selected_count;
    @BindView(R.id.wms_bill_pay)
    TextView wms_bill_pay;



    /**
     * Keeps the activity in step with swipes and tab taps: leaving a page ends batch mode and
     * restarts that page's query from its first page.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only a real page change ends batch mode; performClick runs onClick for the toggle,
            // which hides the pay bar and clears the selection.
            if (currentIndex != position) {
                if (pay_layout.getVisibility() == View.VISIBLE) {
                    iv_income_expense_more.performClick();
                }
            }
            switch (position) {
                case 0:
                    currentIndex = 0;
                    updateTabStyle(0);
                    break;
                case 1:
                    currentIndex = 1;
                    updateTabStyle(1);
                    break;
            }
            // Only the selected fragment is flagged visible to the user, so the one that did not
            // become current is flagged hidden.
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).setUserVisibleHint(currentIndex == i);
            }


            // Passing false resets filters and sort but keeps the chosen date range when moving
            // between tabs.
            resetQuery(false);


            WMSBillListFragment fragment = (WMSBillListFragment) fragments.get(currentIndex);
            fragment.resetPage();
            refreshCurrentList();

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private String defaultDateLabel() {
        return getString(R.string.date);
    }

    /**
     * Sets the default range to an empty start and today as end, writes it into the query and
     * returns the text for the title, for example "" + "~" + today's formatted date.
     */
    private String buildDateRange() {
        startDate = endDate = "";
        endDate = DateUtils2.dateFormat.format(new Date());
        applyDateRange(startDate, endDate);
        return startDate + "~" + endDate;
    }

    private void initTitleView() {
        slideTitleView.setContentAndTitle(buildDateRange(), defaultDateLabel(), new SlideTitleView.ContentClickListener() {
            @Override
            public void onContentClick() {
                showDatePicker(ll_view);
            }
        });
    }

    /**
     * pageSize -1 together with pageNum 0 asks for the whole list in one response; both replies
     * arrive through onResult and are told apart by their URL.
     */
    private void loadLookupData() {
        Map params = new HashMap();
        params.put("status", "0");
        params.put("pageNum", "0");
        params.put("pageSize", "-1");
        //请求服务器，获取服务器仓库库存数据
        httpClient.sendJsonRequest(ServerUrls.getWmsRootUrl() + "xs/stock/warehouse/"
                , GsonUtils.toJson2(params), new TypeToken<HttpResult<List<StockWarehouseVO>>>() {
                }.getType(), name);



        //获取货主请求参数
        params = new HashMap();
        params.put("type", "tenant");
        httpClient.sendJsonRequest(ServerUrls.getWmsRootUrl() + "xs/manage/center/company/query", GsonUtils.toJson2(params), new TypeToken<HttpResult<List<StockManagerVO>>>() {
        }.getType(), name);

    }

    /**
     * The filter panel is wired to this activity, so it calls onFilterChanged to build its items
     * and onFilterApply or onFilterCancel when the user finishes.
     */
    private void initReportHelper() {
        reportHelper = ReportFilterController.createWithTitle(activity, slideTitleView);
        reportHelper.setDrawerEnabled(true);
        reportHelper.setFilterListener(this);
        reportHelper.ensureSlideView();
        reportHelper.showDefault(false);
    }

    /**
     * The activity's tag goes to the sort controller, so tag must be set before this runs.
     */
    private void initSortHelper() {
        sortHelper = SortController.create(activity, slideTitleView, tag);
        sortHelper.setEnabled(true);
        sortHelper.setCallback(this);
        sortHelper.setupSortTitle();
    }

    /**
     * The report and sort helpers are set up before the title view, which attaches its date
     * content to the same title view and writes the default dates into queryVO.
     */
    private void initPages() {
        initReportHelper();
        initSortHelper();
        initTitleView();

        title_back_img.setOnClickListener(this);



        // The string passed to newInstance picks the list type; onFilterChanged uses the same two
        // values to build tab-specific defaults.
        WMSBillListFragment orderFragment1 = WMSBillListFragment.newInstance("unpaid");
        fragments.add(orderFragment1);
        WMSBillListFragment orderFragment2 = WMSBillListFragment.newInstance("all");
        fragments.add(orderFragment2);

        tv_left_button.setText(getString(R.string.wms_bill_list_title_unpaid));
        tv_right_button.setText(getString(R.string.wms_bill_list_title_all));
        iv_income_expense_more.setText(getString(R.string.wms_bill_list_pay_batch));

        iv_income_expense_more.setOnClickListener(this);

        wms_bill_pay.setOnClickListener(this);

        DataFragmentPagerAdapter adapter = new DataFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so a fragment keeps its loaded list while the other
        // tab is shown.
        vPager.setOffscreenPageLimit(2);
        vPager.setCurrentItem(currentIndex);
        vPager.addOnPageChangeListener(new PageChangeListener());
        slideTitleView.setVisibility(View.VISIBLE);

        wms_bill_check.setOnCheckedChangeListener(this);
    }

    /**
     * 更新选择器样式
     *
     * @param type 0:日 1:月
     */
    private void updateDateMode(int type) {
        isMonthMode = type == 1;
        billDateTitle = type == 1 ? getString(R.string.bill_cycle) : defaultDateLabel();
        datePicker.setTitleText(billDateTitle);
        datePicker.setSpanValue(type == 1 ? 0 : 1);
        datePicker.setTodayOnly(isMonthMode);
    }

    /**
     * Gives the selected tab the primary text colour and filled shape, and the other tab white
     * text.
     */
    private void updateTabStyle(int index) {
        if (index == 0) {
            tv_left_button.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_left_button.setBackgroundResource(R.drawable.left_button_null_click_white_shape);
            tv_right_button.setTextColor(getResources().getColor(R.color.white));
            tv_right_button.setBackgroundResource(R.drawable.right_button_click_white_shape);
        } else {
            tv_right_button.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_right_button.setBackgroundResource(R.drawable.right_button_null_click_white_shape);
            tv_left_button.setBackground(null);
            tv_left_button.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * The picker is built once and reused; later calls only close the sort popup and reload the
     * current dates into it.
     */
    private void showDatePicker(View anchor) {
        if (datePicker == null) {
            datePicker = new DateRangePickerBuilder(this, new com.bigkoo.pickerview.listener.OnDateRangeSelectListener() {
                @Override
                public void onDateRangeSelected(String startTime, String endTime) {
                    startDate = startTime;
                    endDate = endTime;
                    // In month mode only the first seven characters of the start are shown, the
                    // same prefix that applyDateRange stores as the charge date.
                    if (isMonthMode) {
                        slideTitleView.setContent(startDate.substring(0, 7));
                    } else {
                        slideTitleView.setContent(startDate + "~" + endDate);
                    }
                    slideTitleView.setContentTitle(billDateTitle);
                    // Stores the raw range, rewrites the date part of queryVO, then reloads the
                    // visible list with it.
                    setQueryDates(startDate, endDate);
                    applyDateRange(startDate, endDate);
                    refreshCurrentList();
                }
            }, new OnDateTypeSelectListener() {
                @Override
                public void onDateTypeSelected(boolean isSwitchOn, int selectedItem) {
                    updateDateMode(selectedItem);
                }
            }, new com.bigkoo.pickerview.listener.OnDateSwitchListener() {
                @Override
                public void onDateSwitch(int orderType) {
                    // After a switch the mode is read back from the picker's span value, so the
                    // picker itself holds the current mode.
                    int type = datePicker.getSpanValue();
                    updateDateMode(type);
                }
            }).withTitle(!TextUtils.isEmpty(slideTitleView.getContentTitle()), defaultDateLabel()).build();
            datePicker.setFormatter(new com.bigkoo.pickerview.e.c_2.c_3() {
                @Override
                public String format(String value) {
                    return DateUtils.formatDefaultDate(activity, value);
                }
            });
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        datePicker.setDates(startDate, endDate);
    }

    /**
     * requestUrl holds the qualifier last passed to isEventCodeAllowed, which is how the two
     * lookup replies are told apart; a non-empty list calls showDefault(false) on the report
     * helper.
     */
    @Override
    protected void onResult(HttpResult result) {

        if (requestUrl.contains("xs/stock/warehouse/")) {

            warehouseList = (List<StockWarehouseVO>) result.getData();
            if (warehouseList != null && warehouseList.size() > 0) {
                reportHelper.showDefault(false);
            }

        } else if (requestUrl.contains("xs/manage/center/company/query")) {

            managerList = (List<StockManagerVO>) result.getData();
            if (managerList != null && managerList.size() > 0) {
                reportHelper.showDefault(false);
            }

        }
    }

    /**
     * Rebuilds compactList in place: first the default filters for the current tab, then warehouse
     * and owner filters, each added only once its lookup list has arrived.
     */
    @Override
    public void onFilterChanged(boolean needReset, List<SelectItemModel> compactList, List<SelectItemModel> fullList) {
        compactList.clear();
        compactList.addAll(ReportFilterFactory.buildDefaultReportFilters(activity, tag, needReset, fullList, currentIndex == 0 ? "unpaid" : "all", false));
        if (warehouseList != null)
            WMSBillFilterBuilder.buildWarehouseFilter(this, compactList, warehouseList);
        if (managerList != null)
            WMSBillFilterBuilder.buildOwnerFilter(this, compactList, managerList);
    }

    /**
     * Converts a bill into a payment entry, treating missing amounts as zero. The profit still
     * owed is profit minus received profit, floored at zero: 100 and 30 give 70, while 50 and 80
     * give 0. Only amount type 11 keeps its value as the order type; any other becomes 0.
     */
    WMSPayIntentData toPayIntent(WMSBillDetailVO vo) {
        WMSPayIntentData item = new WMSPayIntentData();
        item.setBillingId(vo.getBillingId());
        item.setBillingCode(vo.getBillingCode());
        item.setTenantId(vo.getTenantId());
        item.setShipperId(vo.getShipperId());
        item.setUnPayAmt(BigDecimal.valueOf(vo.getBalanceAmt() == null ? 0d : vo.getBalanceAmt()));
        item.setChannelAmt(BigDecimal.valueOf(vo.getChannelAmt() == null ? 0d : vo.getChannelAmt()));
        Double orderProfitAmt = vo.getProfitAmt() == null ? 0d : vo.getProfitAmt();
        Double orderReceivedProfitAmt = vo.getProfitReceiveAmt() == null ? 0d : vo.getProfitReceiveAmt();
        item.setProfitAmt(BigDecimal.valueOf(orderProfitAmt).subtract(BigDecimal.valueOf(orderReceivedProfitAmt)).max(BigDecimal.ZERO));
        item.setOrderType(vo.getAmtType() == 11 ? 11 : 0);
        return item;
    }

    /**
     * Day mode uses the approval start and end, month mode the charge date; clearing all three
     * first stops both from being sent together.
     */
    public void clearDateFilter() {
        queryVO.setApprovalDateStart(null);
        queryVO.setApprovalDateEnd(null);
        queryVO.setChargeDate(null);
    }

    /**
     * Resets filters, sort and paging in queryVO; with resetDate it also returns to day mode and
     * the default range ending today.
     */
    public void resetQuery(boolean resetDate) {
        reportHelper.refreshView();
        sortHelper.resetSort();
        reportHelper.showDefault(false);
        if (resetDate) {
            clearDateFilter();
            if (isMonthMode) {
                updateDateMode(0);
                billDateTitle = defaultDateLabel();
                slideTitleView.setContentTitle(billDateTitle);
            }
            buildDateRange();
            slideTitleView.setContent(startDate + "~" + endDate);
        }

        queryVO.setSortList(null);
        queryVO.setBillingAmtEnd(null);
        queryVO.setBillingAmtStart(null);
        queryVO.setAmtTypeList(null);
        queryVO.setPayStatusList(null);
        queryVO.setBillingFlagList(null);
        queryVO.setWarehouseIdList(null);
        queryVO.setTenantIdList(null);
        // Page 0 makes the next request start from the top of the list.
        queryVO.setPageNum(0);
    }

    protected void setQueryDates(String start, String end) {
        queryStartDate = start;
        queryEndDate = end;
    }

    /**
     * The fragment is returned to its first page before the filter items are copied into queryVO
     * and the list is reloaded.
     */
    @Override
    public void onFilterApply() {
        WMSBillListFragment fragment = (WMSBillListFragment) fragments.get(currentIndex);
        fragment.resetPage();
        WMSBillFilterBuilder.applyFilters(reportHelper.compactItems(), queryVO);
        refreshCurrentList();
    }

    /**
     * Empties the selection and unticks select-all; if the box was ticked, its listener also runs
     * onCheckedChanged, which turns checking off in the fragment.
     */
    public void clearSelection() {
        if (queryVO == null) {
            queryVO = new WMSBillQueryVO();
        }
        selectedPayItems.clear();
        totalAmount = 0d;
        wms_bill_check.setChecked(false);
        wms_bill_selected_count.setText(String.valueOf(selectedPayItems.size()));
        WMSBillListFragment fragment = (WMSBillListFragment) fragments.get(currentIndex);
        fragment.setQuery(queryVO);
    }


    /**
     * Restores the panel's default view first, then applies whatever the compact items now hold,
     * so the reload matches what the panel shows.
     */
    @Override
    public void onFilterCancel() {
        WMSBillListFragment fragment = (WMSBillListFragment) fragments.get(currentIndex);
        fragment.resetPage();
        reportHelper.showDefault(false);
        WMSBillFilterBuilder.applyFilters(reportHelper.compactItems(), queryVO);
        refreshCurrentList();
    }

    @Override
    public void onSortReset() {

    }

    /**
     * position indexes the current fragment's loaded bill list. Unticking removes the entry with
     * the same billing id; ticking appends a new entry.
     */
    @Override
    public void onItemChecked(int position, boolean checked) {
        WMSBillDetailVO vo = ((WMSBillListFragment) fragments.get(currentIndex)).getBillList().get(position);
        if (!checked) {
            for (WMSPayIntentData it : selectedPayItems) {
                if (it.getBillingId().equals(vo.getBillingId())) {
                    // The break right after removing is needed, since going on with the for-each
                    // over a changed list would throw a ConcurrentModificationException.
                    selectedPayItems.remove(it);
                    totalAmount -= vo.getBalanceAmt();
                    wms_bill_selected_count.setText(String.valueOf(selectedPayItems.size()));
                    if (wms_bill_check.isChecked()) {
                        // The listener is detached while the box is changed, otherwise
                        // onCheckedChanged would run updateSelection and clear or rebuild the
                        // whole selection.
                        wms_bill_check.setOnCheckedChangeListener(null);
                        wms_bill_check.setChecked(false);
                        wms_bill_check.setOnCheckedChangeListener(WMSBillListActivity.this);
                    }
                    break;
                }
            }
        } else {
            selectedPayItems.add(toPayIntent(vo));
            totalAmount += vo.getBalanceAmt();
            wms_bill_selected_count.setText(String.valueOf(selectedPayItems.size()));
            // Ticking the last unticked bill turns on select-all silently; for example, with 3
            // bills loaded, the third tick makes both counts 3.
            if (((WMSBillListFragment) fragments.get(currentIndex)).getBillList().size() == selectedPayItems.size()) {
                wms_bill_check.setOnCheckedChangeListener(null);
                wms_bill_check.setChecked(true);
                wms_bill_check.setOnCheckedChangeListener(WMSBillListActivity.this);
            }
        }
    }

    @Override
    public boolean hasProductTypeFilter() {
        return false;
    }

    /**
     * Fills the list passed in by the sort controller, not the field of the same name.
     */
    @Override
    public void onSortModelsUpdated(List<SortModel> sortModels) {
        sortModels.addAll(ReportFilterFactory.buildSortModels(this, tag));
    }

    /**
     * Every reload goes through here, so the visible fragment always receives the current queryVO
     * before it requests data.
     */
    public void refreshCurrentList() {
        ((WMSBillListFragment) fragments.get(currentIndex)).setQuery(queryVO);
        ((WMSBillListFragment) fragments.get(currentIndex)).requestData();
    }

    /**
     * An empty or null list clears sorting; either way the list is reloaded right away.
     */
    @Override
    public void onSortQueryChanged(List<QuerySortVO> models) {
        if (models != null && models.size() > 0) {
            List<OrderItem> orderList = new ArrayList<>();
            OrderItem it = new OrderItem();
            for (QuerySortVO model : models) {
                if ("asc".equals(model.getSortOrder())) {
                    it.setAsc(true);
                } else {
                    it.setAsc(false);
                }
                it.setColumn(model.getSortColumn());
            }
            orderList.add(it);
            queryVO.setSortList(orderList);
        } else {
            queryVO.setSortList(null);
        }
        refreshCurrentList();
    }

    /**
     * Copies the filter panel's current items into queryVO without reloading the list.
     */
    public void refreshReport() {
        WMSBillFilterBuilder.applyFilters(reportHelper.compactItems(), queryVO);
    }

    public void applyDateRange(String start, String end) {
        clearDateFilter();

        if (isMonthMode) {
            queryVO.setChargeDate(start.substring(0, 7));
        } else {
            queryVO.setApprovalDateStart(start);
            queryVO.setApprovalDateEnd(end);
        }
    }


    /**
     * Select-all switches checking on or off in the fragment and rebuilds the selection to match.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        WMSBillListFragment fragment = (WMSBillListFragment) fragments.get(currentIndex);
        fragment.setCheckable(b);
        updateSelection(b);
    }

    /**
     * The selection is always rebuilt from empty, and when turned on it takes every bill the
     * current fragment has loaded.
     */
    private void updateSelection(boolean b) {
        selectedPayItems.clear();
        totalAmount = 0d;
        wms_bill_selected_count.setText(String.valueOf(selectedPayItems.size()));
        if (b) {
            for (WMSBillDetailVO it : ((WMSBillListFragment) fragments.get(currentIndex)).getBillList()) {
                selectedPayItems.add(toPayIntent(it));
                totalAmount += it.getBalanceAmt();
                wms_bill_selected_count.setText(String.valueOf(selectedPayItems.size()));
            }
        }

    }

    @Override
    public void onClick(View view) {
        // RESULT_OK is returned to the caller whenever the back button closes this screen.
        if (view.getId() == R.id.title_back_img) {
            setResult(RESULT_OK);
            finish();
        } else if (view.getId() == R.id.iv_income_expense_more) {    //批量结算
            // The batch button toggles: hiding the pay bar clears the selection and ends batch
            // mode in the fragment, while showing it enables batch mode with this activity as the
            // check listener.
            if (pay_layout.getVisibility() == View.VISIBLE) {
                pay_layout.setVisibility(View.GONE);
                iv_income_expense_more.setText(R.string.wms_bill_list_pay_batch);
                ((WMSBillListFragment) fragments.get(currentIndex)).setBatchMode(false, null);
                selectedPayItems.clear();
                totalAmount = 0d;
                wms_bill_check.setChecked(false);
                wms_bill_selected_count.setText(String.valueOf(selectedPayItems.size()));

            } else {
                pay_layout.setVisibility(View.VISIBLE);
                iv_income_expense_more.setText(R.string.wms_bill_list_pay_cancel);
                ((WMSBillListFragment) fragments.get(currentIndex)).setBatchMode(true, this);
            }

        } else if (view.getId() == R.id.wms_bill_pay) {
            // A batch may only hold bills of one tenant; each entry is compared with the first,
            // and any difference stops with a toast and no dialog.
            if (selectedPayItems != null && selectedPayItems.size() != 0) {
                Long tenantId = selectedPayItems.get(0).getTenantId();
                for (WMSPayIntentData item : selectedPayItems) {
                    if (!item.getTenantId().equals(tenantId)) {
                        ToastUtils.showShortToast(this, getResources().getString(R.string.pls_select_order_from_same_owner));
                        return;
                    }
                }

                // The total is passed as a BigDecimal built from the summed double, next to the
                // list of payment entries.
                PayWithWriteoffAmtDialog.newInstanceForList(selectedPayItems, new BigDecimal(totalAmount),
                        (new PayWithWriteoffAmtDialog.PayResultCallback() {
                            @Override
                            public void onResult(SimplePayComponent.IPayListener.PAY_RESULT payResult) {
                                // A completed payment, or a failure that asks for a refresh,
                                // reloads the list and leaves batch mode if it is still on; PAYING
                                // only shows a tip.
                                if (payResult == SimplePayComponent.IPayListener.PAY_RESULT.PAID
                                        || payResult == SimplePayComponent.IPayListener.PAY_RESULT.PAY_FAILED_REFRESH) {
                                    ((WMSBillListFragment) fragments.get(currentIndex)).requestData();
                                    if (pay_layout.getVisibility() == View.VISIBLE) {
                                        iv_income_expense_more.performClick();
                                    }
                                    LogUtils.logInfo(">>>  payWithWriteoffAmtDialog payResult = " + payResult.toString());
                                } else if (payResult == SimplePayComponent.IPayListener.PAY_RESULT.PAYING) {
                                    ToastUtils.showShortToast(activity, getResources().getString(R.string.wms_bill_is_paying_tip));
                                }
                            }
                        })
                ).showDialog(getSupportFragmentManager());

            } else {
                ToastUtils.showShortToast(this, getResources().getString(R.string.pls_select_order_to_pay));
            }
        }
    }

    /**
     * Repeated taps on the same button are ignored while throttled; setCurrentItem triggers
     * onPageSelected when the page actually changes.
     */
    @OnClick({R.id.tv_left_button, R.id.tv_right_button})
    public void onListClick(View view) {
        if (throttler.isThrottled(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_left_button) {
            updateTabStyle(0);
            vPager.setCurrentItem(0);
        } else if (id == R.id.tv_right_button) {
            updateTabStyle(1);
            vPager.setCurrentItem(1);
        }
    }

    /**
     * name is set before super.onCreate, and tag before initPages passes it to the sort
     * controller; views are bound before initPages, which uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = WMSBillListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wms_bill_list);
        tag = "WMSBillReport";
        ButterKnife.bind(this);

        initPages();
        loadLookupData();
    }

    /**
     * Coming back to this screen with the pay bar open leaves batch mode, so any earlier selection
     * is dropped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pay_layout.getVisibility() == View.VISIBLE) {
                        iv_income_expense_more.performClick();
        }
    }

    /**
     * Records the qualifier for onResult and lets through only the warehouse and owner lookup
     * replies.
     */
    @Override
    protected boolean isEventCodeAllowed(String qualifier) {
        requestUrl = qualifier;
        return qualifier.contains("xs/stock/warehouse/") || qualifier.contains("xs/manage/center/company/query");
    }
}
