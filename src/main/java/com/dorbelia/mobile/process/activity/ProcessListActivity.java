/*
 * Shows a paged, filterable list of process orders loaded from "/order/process/pageList" on top of
 * BaseRefreshListActivity, which owns queryParams, pageNum, dataList and the request cycle.
 * onCreate binds the views, builds the toolbar, narrows the query from intent extras, refreshes
 * the creator cache and wires the date range picker. Quick filters, the slide filter panel,
 * sorting, date changes and barcode scans all write into the shared OrderQueryVO, then set pageNum
 * to 0 and call requestData. A response reaches the list only when the path recorded by
 * isEventCodeAllowed contains requestUrl. Tapping a row opens that order's detail screen.
 */
package com.dorbelia.mobile.process.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.OrderListAdapter;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bean.process.ProcessOrderListVO;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.product.ui.activity.ProductZxingActivity;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.SearchPopWin;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The list rows are OrderListVO items, but each response body is a ProcessOrderListVO that wraps
 * them; onResult unwraps it.
 */
public class ProcessListActivity extends BaseRefreshListActivity<OrderListVO> {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.dateRangeView)
    AppDateRangeView dateRangeView;

    /** 选中的付款状态 */
    private List<String> selectedPaidStatuses = new ArrayList<>();
    /** 选中的订单状态 */
    private List<String> selectedOrderStatuses = new ArrayList<>();
    /** 选中的入库状态ID */
    private List<Long> selectedWmsInStatusIds = new ArrayList<>();
    /** 选中的出库状态ID */
    private List<Long> selectedWmsOutStatusIds = new ArrayList<>();
    /**
     * Last event code passed to isEventCodeAllowed. onResult checks it against requestUrl, so
     * results of other requests are not put into this list. It stays null until that method has
     * run once.
     */
    private String requestPath;
    @Override
    protected String getPageRouteName() {
        return "ProcessListActivity";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the values are already set while the base class runs
        // its own creation steps.
        this.reportType = "ProcessListActivity";
        this.name = ProcessListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);

        // Lets the list scroll back to the position saved by setPendingScrollPosition when a row
        // is tapped.
        autoScrollEnabled = true;

        // Must run before initToolbar and initDateRangeView, because both use toolbar and
        // dateRangeView, which stay null until they are bound.
        ButterKnife.bind(this);
        initToolbar();
        // Writes straight into queryParams, so queryParams must already exist by this point.
        initIntentParams();
        loadDataCache();

        titleView.setContentVisiblity(false);

        initDateRangeView();
    }
    
    private void loadDataCache() {
        // 首次加载缓存
        MZDataCacheType[] types = {
                MZDataCacheType.createBy
        };
        
        // Keeps the screen on while the cache refresh below is running.
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);
        
        // Forces a refresh of only the createBy cache type. The callback runs per type with its
        // success flag.
        HighRefreshDataCache.getInstance().refreshTypesWithCallback(true, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType dataCacheType, boolean successful) {
                // Only on success is the session cleared and the filter items rebuilt. On failure
                // nothing is reloaded here and the current items stay.
                if (successful) {
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();

                    loadSelectItems(false);
                }
            }
        }, types);
    }

    private void initDateRangeView() {
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeChanged(String beginDate, String endDate) {
                // The range is written using the date mode in effect before produceDateMode is
                // cleared. No request is sent until the range is confirmed.
                setDateRange(beginDate, endDate);
                produceDateMode = false;
            }

            @Override
            public void onPositionChanged(int position) {
                // Position 1 selects produce-date filtering and every other position selects order
                // date. The current range is then re-applied so the dates move into the matching
                // pair of query fields.
                produceDateMode = position == 1;
                setDateRange(dateRangeView.getStartDate(), dateRangeView.getEndDate());
            }

            @Override
            public void onDateRangeConfirmed(String beginDate, String endDate) {
                setDateRange(beginDate, endDate);
                // A confirmed range restarts the list from its first page.
                pageNum = 0;
                requestData();
            }
        });
        // When the screen was opened for explicit process order ids, the picker skips its default
        // date range.
        List<Long> ids = (List<Long>) getIntent().getSerializableExtra("ids");
        if (!ParseUtils.isEmptyList(ids)) {
            dateRangeView.setIgnoreDefaultDate(true);
        }
        dateRangeView.setType("process");
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Adds a text menu with id 1 and a search icon menu with id 2.
                toolbar
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.process))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_sale_search))
                        ;
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // Clicks are matched against drawable and mipmap resource ids. The handler returns
                // true for every menu, including unmatched ones.
                if (menu.getId() == R.drawable.app_toolbar_ic_back) {
                    onBackPressed();
                } else if (menu.getId() == R.mipmap.v26_icon_order_sale_search) {
                    ProcessListActivity.this.showSearchPopup();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    protected void onResult(HttpResult result) {
        // Drops results whose recorded path does not contain requestUrl.
        if (this.requestPath.contains(requestUrl)){
            List<OrderListVO> orders = null;
            // A null result or null data passes null to onDataLoaded, and the base class then
            // handles the empty page.
            if(result != null && result.getData() != null) {
                orders = ((ProcessOrderListVO)result.getData()).getList();
            }
            this.onDataLoaded(orders);
        }
    }
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
            // Ignores a repeated tap on the same view id that comes too soon after the last one.
            if (throttler.isFastClick(view.getId())) return;
            // Saves the tapped position so the list can return to it after the detail screen
            // closes.
            setPendingScrollPosition(position);
            // The detail screen takes the order id as a string.
            ProcessDetailActivity3.startDetail(activity, String.valueOf(dataList.get(position).getId()));
        }
    };

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }

    @Override
    protected void initParams() {
        super.initParams();

        // The layout is set after super.initParams has finished its own setup.
        setContentView(R.layout.pro_drawer_activity_process_list);
    }
    @Override
    protected void onQuickFilterSelected(int position) {
        // Clears the slide panel and every filter field it fills, so a quick filter is applied
        // alone and not combined with earlier panel choices.
        slideSelectView.resetAllViews();
        ((OrderQueryVO)queryParams).setOrderPaidStatus(null);
        ((OrderQueryVO)queryParams).setOrderStatus(null);
        ((OrderQueryVO)queryParams).setClientTypeId(null);
        ((OrderQueryVO)queryParams).setUserInfoId(null);
        ((OrderQueryVO)queryParams).setProdWHId(null);
        ((OrderQueryVO)queryParams).setHasPrint(null);
        ((OrderQueryVO)queryParams).setOwnByList(null);
        ((OrderQueryVO)queryParams).setWmsInStatusIds(null);
        ((OrderQueryVO)queryParams).setWmsOutStatusIds(null);
        ((OrderQueryVO)queryParams).setOrderPaidStatus(null);
        ((OrderQueryVO)queryParams).setUnfinishedQuery(null);

        // Position -1 means no quick filter. The query goes out with all of the fields above
        // cleared.
        if (position == -1) { // 全部
            pageNum = 0;
            requestData();
        } else {
            // Quick-filter options come from the first select item. The key "unfinishedQuery" sets
            // that flag, and any other key filters paid status to the single value
            // "noPurchasePaid".
            String key = selectItems.get(0).getValues().get(position).getKey();
            if ("unfinishedQuery".equals(key)) {
                ((OrderQueryVO)queryParams).setUnfinishedQuery(true);
            } else {
                List<String> paidStatusList = new ArrayList<>();
                paidStatusList.add("noPurchasePaid");
                ((OrderQueryVO)queryParams).setOrderPaidStatus(paidStatusList);
            }
            pageNum = 0;
            requestData();
        }
    }

    @Override
    protected void onSelectionChanged() {
        // Once the slide panel changes, the quick-filter highlight is dismissed and the two fields
        // only the quick filter sets are cleared.
        slideSelectView.dismissQuickSelect();
        ((OrderQueryVO)queryParams).setUnfinishedQuery(null);
        ((OrderQueryVO)queryParams).setOrderPaidStatus(null);
    }
    @Override
    protected void resetSearchFilters() {
        ((OrderQueryVO)queryParams).setUnfinishedQuery(null);
        ((OrderQueryVO)queryParams).setOrderPaidStatus(null);
        ((OrderQueryVO)queryParams).setOrderStatus(null);
        ((OrderQueryVO)queryParams).setClientTypeId(null);
        ((OrderQueryVO)queryParams).setUserInfoId(null);
        ((OrderQueryVO)queryParams).setProdWHId(null);
        ((OrderQueryVO)queryParams).setSortList(null);
        ((OrderQueryVO)queryParams).setHasPrint(null);
        ((OrderQueryVO)queryParams).setOwnByList(null);
        ((OrderQueryVO)queryParams).setWmsInStatusIds(null);
        ((OrderQueryVO)queryParams).setWmsOutStatusIds(null);
        // Also clears the scan flag, so the next request is not sent as a serial-number scan
        // search.
        queryParams.setScanSnNumberFlag(null);

        super.resetSearchFilters();

        // Runs after the base reset and sets the date picker back to its "process" type.
        dateRangeView.setType("process");
    }

    @Override
    protected void onFilterReset() {
        // Puts the current search text back into the query after the base reset.
        super.onFilterReset();
        ((OrderQueryVO)queryParams).setMobileSearch(mobileSearchText);
    }

    /**
     * 初始化上个页面传来的值
     */
    protected void initIntentParams() {
        // Explicit ids take precedence over orderId. Long.valueOf throws NumberFormatException on
        // non-numeric orderId text. A fromOrderType other than "sales" or "purchase" leaves the
        // query unchanged.
        List<Long> processOrderIds = (List<Long>) getIntent().getSerializableExtra("ids");
        String fromOrderType = getIntent().getStringExtra("fromOrderType");
        Long saleOrPurchaseOrderId = !TextUtils.isEmpty(getIntent().getStringExtra("orderId")) ? Long.valueOf(getIntent().getStringExtra("orderId")) : null;
        if (processOrderIds != null) {
            queryParams.setProcessOrderIds(processOrderIds);
        } else if (saleOrPurchaseOrderId != null) {
            if ("sales".equals(fromOrderType)) { // 查询来源销售单的加工单
                queryParams.setSalesOrderId(saleOrPurchaseOrderId);
            } else if ("purchase".equals(fromOrderType)) { // 查询来源采购单的加工单
                queryParams.setPurchaseOrderId(saleOrPurchaseOrderId);
            }
        }
    }
    
    /**
     * 收到扫一扫的结果之后的处理
     */
    public void onScanResult(String result) {
        // onFilterReset copies this text into the query. The scan flag is set afterwards, so only
        // this request is marked as a scan search until resetSearchFilters or applySort clears it.
        mobileSearchText = result;
        pageNum = 0;
        onFilterReset();
        queryParams.setScanSnNumberFlag(true);
        requestData();
    }

    /**
     * 订单筛选条件
     */
    @Override
    protected void onSelectionApplied(boolean selectedDefaultValue) {
        // Reads the panel by fixed index: 1 paid status, 2 order status, 3 client type, 4
        // warehouse, 5 salesperson. Creator is an optional entry at 6, followed by print status
        // and then an optional out/in stock status pair. Each selected map links an option index
        // to its checked flag, and only checked entries are collected.
        super.onSelectionApplied(selectedDefaultValue);

        if (selectedDefaultValue) {
            // Paid status and order status pass option keys as strings. Client type, warehouse and
            // salesperson parse option ids with Long.valueOf.
            SelectItemModel paidStatusSelectItem = selectItems.get(1); // 付款状态
            if (paidStatusSelectItem.getSelectedMap() != null) {
                Set<Map.Entry<Integer,Boolean>> selectedSet = paidStatusSelectItem.getSelectedMap().entrySet();
                List<String> keyList = new ArrayList<>();
                for (Map.Entry<Integer,Boolean> entry : selectedSet) {
                    if (entry.getValue()) {
                        keyList.add(paidStatusSelectItem.getValues().get(entry.getKey()).getKey());
                    }
                }
                selectedPaidStatuses = keyList;
                ((OrderQueryVO)queryParams).setOrderPaidStatus(selectedPaidStatuses);
            }

            SelectItemModel orderStatusSelectItem = selectItems.get(2); // 订单状态
            ((OrderQueryVO)queryParams).setOrderStatus(null);
            if (orderStatusSelectItem.getSelectedMap() != null) {
                Set<Map.Entry<Integer,Boolean>> selectedSet = orderStatusSelectItem.getSelectedMap().entrySet();
                List<String> keyList = new ArrayList<>();
                for (Map.Entry<Integer,Boolean> entry : selectedSet) {
                    if (entry.getValue()) {
                        keyList.add(orderStatusSelectItem.getValues().get(entry.getKey()).getKey());
                    }
                }
                selectedOrderStatuses = keyList;
                ((OrderQueryVO)queryParams).setOrderStatus(selectedOrderStatuses);
            }

            SelectItemModel clientTypeSelectItem = selectItems.get(3); // 选中的客户类型ID
            ((OrderQueryVO)queryParams).setClientTypeId(null);
            if (clientTypeSelectItem.getSelectedMap() != null) {
                Set<Map.Entry<Integer,Boolean>> selectedSet = clientTypeSelectItem.getSelectedMap().entrySet();
                List<Long> keyList = new ArrayList<>();
                for (Map.Entry<Integer,Boolean> entry : selectedSet) {
                    if (entry.getValue()) {
                        keyList.add(Long.valueOf(clientTypeSelectItem.getValues().get(entry.getKey()).getId()));
                    }
                }
                ((OrderQueryVO)queryParams).setClientTypeId(keyList);
            }

            SelectItemModel warehouseSelectItem = selectItems.get(4); // 选中仓库的ID
            ((OrderQueryVO)queryParams).setProdWHId(null);
            if (warehouseSelectItem.getSelectedMap() != null) {
                Set<Map.Entry<Integer,Boolean>> selectedSet = warehouseSelectItem.getSelectedMap().entrySet();
                List<Long> keyList = new ArrayList<>();
                for (Map.Entry<Integer,Boolean> entry : selectedSet) {
                    if (entry.getValue()) {
                        keyList.add(Long.valueOf(warehouseSelectItem.getValues().get(entry.getKey()).getId()));
                    }
                }
                ((OrderQueryVO)queryParams).setProdWHId(keyList);
            }

            SelectItemModel userInfoSelectItem = selectItems.get(5); // 选中的客户业务员的ID
            ((OrderQueryVO)queryParams).setUserInfoId(null);
            if (userInfoSelectItem.getSelectedMap() != null) {
                Set<Map.Entry<Integer,Boolean>> selectedSet = userInfoSelectItem.getSelectedMap().entrySet();
                List<Long> keyList = new ArrayList<>();
                for (Map.Entry<Integer,Boolean> entry : selectedSet) {
                    if (entry.getValue()) {
                        keyList.add(Long.valueOf(userInfoSelectItem.getValues().get(entry.getKey()).getId()));
                    }
                }
                ((OrderQueryVO)queryParams).setUserInfoId(keyList);
            }

            // index points to the first slot whose meaning depends on whether a creator filter is
            // present. When item 6 has key "ownBy", it is read as creator usernames and index
            // moves to 7.
            int index = 6;
            SelectItemModel ownBySelectItem = selectItems.get(index); // 创建者
            if ("ownBy".equals(ownBySelectItem.getKey())) {
                ((OrderQueryVO)queryParams).setOwnByList(null);
                if (ownBySelectItem.getSelectedMap() != null) {
                    Set<Map.Entry<Integer,Boolean>> selectedSet = ownBySelectItem.getSelectedMap().entrySet();
                    List<String> keyList = new ArrayList<>();
                    for (Map.Entry<Integer,Boolean> entry : selectedSet) {
                        if (entry.getValue()) {
                            keyList.add(ownBySelectItem.getValues().get(entry.getKey()).getUserName());
                        }
                    }
                    ((OrderQueryVO)queryParams).setOwnByList(keyList);
                }
                index ++;
            } else {
                ((OrderQueryVO)queryParams).setOwnByList(null);
            }

            // Print status is always at index, which is 6 or 7. Option 0 adds "1" and option 1
            // adds "0". When neither is checked, the field stays null and printing does not
            // filter.
            SelectItemModel hasPrintSelectItem = selectItems.get(index); // 打印状态
            ((OrderQueryVO)queryParams).setHasPrint(null);
            Map<Integer, Boolean> hasPrintSelectedMap = hasPrintSelectItem.getSelectedMap();
            if (hasPrintSelectedMap != null && hasPrintSelectedMap.size() > 0) {
                List<String> printStatusList = new ArrayList<>();
                if (hasPrintSelectedMap.get(0))
                    printStatusList.add("1");
                if (hasPrintSelectedMap.get(1))
                    printStatusList.add("0");
                if (printStatusList.size() > 0) {
                    ((OrderQueryVO)queryParams).setHasPrint(printStatusList);
                } else {
                    ((OrderQueryVO)queryParams).setHasPrint(null);
                }

            }

            // The stock pair is read only if two items follow print status. With a creator filter,
            // index is 7, so out status is at 8, in status at 9, and at least 10 items are needed.
            // Without one, they are at 7 and 8 and 9 items are needed.
            if (selectItems.size()-1 >= index+2) { // 出库和入库状态
                int wmsOutStatusIndex = index + 1;
                SelectItemModel wmsOutStatusSelectItem = selectItems.get(wmsOutStatusIndex);
                ((OrderQueryVO)queryParams).setWmsOutStatusIds(null);
                if (wmsOutStatusSelectItem.getSelectedMap() != null) {
                    Set<Map.Entry<Integer,Boolean>> selectedSet = wmsOutStatusSelectItem.getSelectedMap().entrySet();
                    List<Long> keyList = new ArrayList<>();
                    for (Map.Entry<Integer,Boolean> entry : selectedSet) {
                        if (entry.getValue()) {
                            // Ids are parsed with Long.parseLong, which throws on non-numeric
                            // text.
                            keyList.add(Long.parseLong(wmsOutStatusSelectItem.getValues().get(entry.getKey()).getId()));
                            LogUtils.logInfo(">>>  select = " + wmsOutStatusSelectItem.getValues().get(entry.getKey()).getName());
                        }
                    }
                    selectedWmsOutStatusIds = keyList;
                    ((OrderQueryVO)queryParams).setWmsOutStatusIds(selectedWmsOutStatusIds);
                }

                int wmsInStatusIndex = wmsOutStatusIndex + 1;
                SelectItemModel wmsInStatusSelectItem = selectItems.get(wmsInStatusIndex);
                ((OrderQueryVO)queryParams).setWmsInStatusIds(null);
                if (wmsInStatusSelectItem.getSelectedMap() != null) {
                    Set<Map.Entry<Integer,Boolean>> selectedSet = wmsInStatusSelectItem.getSelectedMap().entrySet();
                    List<Long> keyList = new ArrayList<>();
                    for (Map.Entry<Integer,Boolean> entry : selectedSet) {
                        if (entry.getValue()) {
                            keyList.add(Long.parseLong(wmsInStatusSelectItem.getValues().get(entry.getKey()).getId()));
                            LogUtils.logInfo(">>>  select = " + wmsInStatusSelectItem.getValues().get(entry.getKey()).getName());
                        }
                    }
                    selectedWmsInStatusIds = keyList;
                    ((OrderQueryVO)queryParams).setWmsInStatusIds(selectedWmsInStatusIds);
                }
            }
        } else {
            ((OrderQueryVO)queryParams).setUnfinishedQuery(null);
            ((OrderQueryVO)queryParams).setOrderPaidStatus(null);
            ((OrderQueryVO)queryParams).setOrderStatus(null);
            ((OrderQueryVO)queryParams).setClientTypeId(null);
            ((OrderQueryVO)queryParams).setUserInfoId(null);
            ((OrderQueryVO)queryParams).setProdWHId(null);
            ((OrderQueryVO)queryParams).setSortList(null);
            ((OrderQueryVO)queryParams).setHasPrint(null);
            ((OrderQueryVO)queryParams).setOwnByList(null);
            ((OrderQueryVO)queryParams).setWmsInStatusIds(null);
            ((OrderQueryVO)queryParams).setWmsOutStatusIds(null);
        }

        // Every path above, including the full clear in the else branch, ends with a first-page
        // request.
        refreshReport();
    }

    public void setDateRange(String beginDate, String endDate) {
        // Only one pair of date fields is sent and the other pair is nulled, so the server filters
        // by either order date or produce date, never both.
        if (produceDateMode) {
            ((OrderQueryVO)queryParams).setBeginOrderDate(null);
            ((OrderQueryVO)queryParams).setEndOrderDate(null);
            ((OrderQueryVO)queryParams).setBeginProduceDate(beginDate);
            ((OrderQueryVO)queryParams).setEndProduceDate(endDate);
        } else {
            ((OrderQueryVO)queryParams).setBeginOrderDate(beginDate);
            ((OrderQueryVO)queryParams).setEndOrderDate(endDate);
            ((OrderQueryVO)queryParams).setBeginProduceDate(null);
            ((OrderQueryVO)queryParams).setEndProduceDate(null);
        }
    }

    @Override
    protected String getShelfLifeLabel() {
        return getString(R.string.process_new_order_date);
    }

    @Override
    public String setDefaultDateRange() {
        // The end date is today, formatted with DateUtils2.dateFormat. Which pair of fields is
        // filled follows produceDateMode, as in setDateRange.
        String today = DateUtils2.dateFormat.format(new Date());
        String firstDay = "";
        Log.i("TAG", ">>>>>> beginDate "+firstDay);
        if (produceDateMode) {
            ((OrderQueryVO)queryParams).setBeginOrderDate(null);
            ((OrderQueryVO)queryParams).setEndOrderDate(null);
            ((OrderQueryVO)queryParams).setBeginProduceDate(firstDay);
            ((OrderQueryVO)queryParams).setEndProduceDate(today);
        } else {
            ((OrderQueryVO)queryParams).setBeginOrderDate(firstDay);
            ((OrderQueryVO)queryParams).setEndOrderDate(today);
            ((OrderQueryVO)queryParams).setBeginProduceDate(null);
            ((OrderQueryVO)queryParams).setEndProduceDate(null);
        }

        // The returned label joins the two dates with " ~ ".
        return firstDay + " ~ " + today;
    }

    @Override
    protected void applySort(List<QuerySortVO> sortList) {
        super.applySort(sortList);
        if (queryParams != null) {
            // A sort change is not a scan search, so the scan flag is dropped before the sort list
            // is stored and the first page is requested again.
            queryParams.setScanSnNumberFlag(null);
        }

        ((OrderQueryVO)queryParams).setSortList(sortList);
        refreshReport();
    }

    @Override
    protected void initFilterViews() {
        filterEnabled = true;
        emptyHintVisible = true;
        // requestUrl is also used to filter responses in isEventCodeAllowed and onResult.
        requestUrl = "/order/process/pageList";

        // The adapter's editable flag comes from the machining permission for "process".
        boolean editAble = OrderPricePermission.getInstance().hasMachiningPermission(activity, "process");
        adapter = new OrderListAdapter(activity, dataList, R.layout.activity_sale_list_view, editAble, true, "process");

        // Parses each response as HttpResult<ProcessOrderListVO>, which is the type onResult casts
        // getData to.
        responseType = new TypeToken<HttpResult<ProcessOrderListVO>>(){}.getType();

        // The adapter, response type and query object are all created before super.initFilterViews
        // runs, so the base class finds them already in place.
        queryParams = new OrderQueryVO();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        super.initFilterViews();
        ((SwipeListView)listView).setCanSwipeFlag(false);
    }

    @Override
    protected void refreshReport() {
        // After the base refresh, the current orderSearch object is copied into the query and the
        // list restarts at page 0.
        super.refreshReport();
        pageNum = 0;
        ((OrderQueryVO)queryParams).setOrderSearchVO(orderSearch);
        requestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 0 is the scanner started from the search popup's tag listener.
            case 0:
                // On RESULT_OK the extras are read without a null check.
                if (Activity.RESULT_OK != resultCode) return;
                Bundle bundle = data.getExtras();
                // "resultsTip" set to true shows a toast before the search runs.
                if (bundle.getBoolean("resultsTip", false)) {
                    ToastUtils.showShortToast(activity, getString(R.string.scan_result_tip));
                }
                // The search runs first. The popup text is filled afterwards, and only when the
                // popup exists and the scanned code is not empty.
                onScanResult(bundle.getString("resultsCode"));

                if (searchPopup != null) {
                    if (!TextUtils.isEmpty(bundle.getString("resultsCode"))) {
                        mobileSearchText = bundle.getString("resultsCode");
                        searchPopup.setDefaultText(bundle.getString("resultsCode"));
                    }
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so the list is loaded again from its first page each time the screen comes back.
        resetPagination();
        super.onResume();
    }

    @Override
    protected void showSearchPopup() {
        super.showSearchPopup();

        // 设置扫ICON点击监听器-跳转到扫一扫界面
        searchPopup.setTagListener(new SearchPopWin.TagClickListener() {
            @Override
            public void onTagSelected(String text) {
                Intent intent = new Intent(activity, ProductZxingActivity.class);
                intent.putExtra("from", "orderListSaoma");
                startActivityForResult(intent, 0);
            }
        });
        //区域 加工列表 加工列表查询是否显示X叉号启用
        if (PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isSnManagerFlag() && TextUtils.isEmpty(mobileSearchText)) {
            searchPopup.showClearButton();
        }
    }

    @Override
    protected void requestData() {
        super.requestData();
    }

    @Override
    protected boolean isEventCodeAllowed(String code) {
        // Every event code is recorded, including ones that do not match, and onResult reads it
        // later. Only codes containing requestUrl are accepted.
        this.requestPath = code;
        return code.contains(requestUrl);
    }

}
