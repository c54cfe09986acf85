/*
 * Generic report list over rows of type T, built on the helper delegate. It keeps the query in
 * pageParams, sends it through HttpManager and shows the returned pages in extendListView. Filter,
 * date, search, scan and sort callbacks each write their part of the query, and the search and
 * scan paths then reset to page 0 and call requestData. Every load path (first page, pull-down
 * refresh or pull-up load) ends in requestData, and the activity feeds responses back through
 * handleResult into showListData. dataList accumulates the pages and is shared with the list
 * holder used for full-screen viewing.
 */
package com.dorbelia.mobile.report.base2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.FullScreenLookActivity2;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceQueryVO;
import com.dorbelia.mobile.product.ui.activity.ProductZxingActivity;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.report.view.ExtendListView;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.zalvania.base.bean.LogisticOrderQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.BillFilterButton;
import com.zalvania.base.view.slideview.StatementFilterUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 流程报表同种样式列表类型
 */

public class BaseReportViewBinding<T> extends BaseHelperFuncViewBinding {

    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.filter_button)
    protected BillFilterButton filter_button;

    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;

    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;

    private ReportListener callback;

    protected HttpManager requestManager;
    protected String tagKey;
    protected String requestKey;
    protected PageParams pageParams;

    protected Type resultType;
    protected OwnerVO ownerVO;
    protected Type listType;

    protected String pageTag = "";
    protected String detailRequestKey = "";

    protected Type summaryType;
    protected String summaryRequestKey = "";

    protected CallOnceGuard clickGuard = new CallOnceGuard();
    protected List<T> dataList = new ArrayList<>();

    private FullScreenLookActivity2.ListHolder<T> listHolder;
    protected boolean branchFlag = true;
    protected boolean colorFlag = true;
    protected boolean contrastColorFlag;
    protected String lastKeyword = "";
    protected String scanCode = "";
    protected String dateType = "";
    protected int scanType = 0;


    /**
     * Stays 0 until a result for request code 1 arrives, then becomes 1 for RESULT_OK and 2 for
     * any other result code.
     */
    protected int resultState = 0;

    public BaseReportViewBinding(Activity context) {
        activity = context;
        // initExtras runs before the views are bound and before subclass field initializers have
        // run. An override must not rely on subclass fields already having their declared values.
        initExtras();
        bindActivity(context);
    }

    @Override
    public void loadData() {
        super.loadData();

        showSubmitButton();

        {
            // 左边返回按钮
            View titleLeft = activity.findViewById(R.id.title_back_img);
            if (titleLeft != null) {
                titleLeft.setOnClickListener(clickListener);
            }
        }

        if (showSortBar) {
            if (slideHelper != null) {
                slideHelper.showDefault(false);
            }
        }

        bindSlideRefresh();

        if ((title_txt != null) && (!TextUtils.isEmpty(reportTitle))) {
            title_txt.setText(reportTitle);
        }

        // These report types hide the title bar's content container. For any other type the
        // container keeps its visibility.
        if ("SaleFlow".equals(reportType) || "PurchaseFlow".equals(reportType)
                || "DeliveryDetailsReportActivity".equals(reportType)
                || "ReceivingDetailsReportActivity".equals(reportType) || "SaleDebt".equals(reportType)
                || "PurchaseArrears".equals(reportType) || "SalesPerformance".equals(reportType)
                || "processFlow".equals(reportType) || "ClientSales".equals(reportType)
                || "VendorPurchase".equals(reportType) || "FundFlowReportActivity".equals(reportType)
                || "Income".equals(reportType) || "Expense".equals(reportType)
                || "NetProfitsReport".equals(reportType) || "clientAccount".equals(reportType)
                || "supplierAccount".equals(reportType)
                || "CloudStoreProduct".equals(reportType)
                || "BranchApplyFlow".equals(reportType) || "PurchaseApplyFlow".equals(reportType)
                || "deliveryDetail".equals(reportType) || "ReceivingDetail".equals(reportType)
                || "salesRefund_".equals(reportType) || "purchaseRefund_".equals(reportType)
                || "PurchaseAndSaleReport".equals(reportType)
        ) {
            slide_title_view.findViewById(R.id.content_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearch() {
        // Account reports open the store popup in its sum variant with the current branchFlag.
        // Every other type uses the plain popup.
        if ("clientAccount".equals(reportType) || "supplierAccount".equals(reportType)) {
            storeHelper.showWithSum(activity, reportType, branchFlag);
        } else {
            storeHelper.show(activity, reportType);
        }
    }

    public void onReset() {
        // Filters are cleared before the list is sent back to its first page, so the query is
        // already reset by then.
        resetFilters();
        resetListState();
    }

    @Override
    public void onDateTypeChanged(String dateType) {
        super.onDateTypeChanged(dateType);
        this.dateType = dateType;
        LogUtils.logTaggedEvent("zfx_reportDateType = ", dateType);
    }

    @Override
    public void onFilterChanged(boolean isSubmit, List<SelectItemModel> displayList, List<SelectItemModel> selectedList) {
        // The caller's list is refilled in place rather than replaced, so whoever holds that
        // reference sees the new filters.
        displayList.clear();
        displayList.addAll(ReportFilterFactory.buildDefaultReportFilters(activity, reportType, isSubmit, selectedList, searchKeyword, branchFlag));
    }

    @Override
    public void onFilterApply() {
        // Only ReportQueryVO queries carry product type ids. For other query types only the hook
        // runs.
        if (pageParams instanceof ReportQueryVO) {
            ((ReportQueryVO) pageParams).setProdTypeIds(ReportUtil.idsOfProdTypes(slideHelper.getSelectedProdTypes()));
        }

        onFilterChanged();
    }

    @Override
    public void onFilterCancel() {
        // Cancelling resets the drawer to its defaults and clears the product type ids before the
        // hook is notified.
        slideHelper.showDefault(false);
        if (pageParams instanceof ReportQueryVO) {
            ((ReportQueryVO) pageParams).setProdTypeIds(null);
        }
        onFilterChanged();
    }

    @Override
    public void onDateRangeSelected(String beginDate, String endDate) {
        setDateRange(beginDate, endDate);
    }

    @Override
    public void setDateRange(String beginDate, String endDate) {
        // After-service queries take only the end date, and beginDate is not stored for them.
        if (pageParams instanceof AfterServiceQueryVO) {
            ((AfterServiceQueryVO) pageParams).setEndCreateDate(endDate);
        } else if (pageParams instanceof ReportQueryVO) {
            // dateType comes from onDateTypeChanged. With "produceDate" the range goes into the
            // produce dates and the plain pair is nulled, otherwise the reverse, so at most one
            // pair is sent. For example, after dateType "produceDate" a range lands in
            // produceBeginDate and produceEndDate, while beginDate and endDate become null.
            if ("produceDate".equals(dateType)) {
                ((ReportQueryVO) pageParams).setProduceBeginDate(beginDate);
                ((ReportQueryVO) pageParams).setProduceEndDate(endDate);
                ((ReportQueryVO) pageParams).setBeginDate(null);
                ((ReportQueryVO) pageParams).setEndDate(null);
            } else {
                ((ReportQueryVO) pageParams).setBeginDate(beginDate);
                ((ReportQueryVO) pageParams).setEndDate(endDate);
                ((ReportQueryVO) pageParams).setProduceBeginDate(null);
                ((ReportQueryVO) pageParams).setProduceEndDate(null);
            }
        } else if (pageParams instanceof LogisticOrderQueryVO) {
            ((LogisticOrderQueryVO) pageParams).setBeginCreateDate(beginDate);
            ((LogisticOrderQueryVO) pageParams).setEndCreateDate(endDate);
        }
    }

    @Override
    public void onSharePicture() {
        // Reads the second entry of getReportFields, which returns null in this class. A subclass
        // that allows sharing must return an array of at least two entries.
        FileViewNavigator.openImageWithName(activity, reportType, getReportFields()[1]);
    }

    protected void bindSlideRefresh() {
        // The two runnables route the statement-type actions to the onSlideReset and onSlideLoad
        // hooks.
        StatementFilterUtils.handleStatementTypes(slideHelper.compactItems(), refreshTask, loadTask);
    }

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            onSlideReset();
        }
    };

    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            onSlideLoad();
        }
    };

    public void onSlideReset() {
    }

    public void onSlideLoad() {
    }

    /**
     * Expects pageParams to be a ReportQueryVO, since it is cast without a check. It clears the
     * scan code, sort, search and drawer state and the search-related query fields, then rebuilds
     * showProperties from the owner flags.
     */
    protected void resetFilters() {
        scanCode = null;
        dateHelper.resetSort();
        storeHelper.clearSearch();
        slideHelper.refreshView();
        ((ReportQueryVO) pageParams).setMobileSearch(null);
        ((ReportQueryVO) pageParams).setExactSnNumber(null);
        ((ReportQueryVO) pageParams).setProdTypeName(null);
        ((ReportQueryVO) pageParams).setProdTypeIds(null);
        ((ReportQueryVO) pageParams).setBranchIds(null);
        // With both owner flags on, the list becomes "prodColor" and "colorNumber"; with neither
        // it is empty. colorFlag is only ever raised here, while contrastColorFlag follows its
        // owner flag both ways.
        List<String> list = new ArrayList<>();
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
            colorFlag = true;
            list.add("prodColor");
        }
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
            contrastColorFlag = true;
            list.add("colorNumber");
        } else {
            contrastColorFlag = false;
        }
        ((ReportQueryVO) pageParams).setShowProperties(list);
        ReportFilterUtils.clearQueryFields(reportType, (ReportQueryVO) pageParams);
    }

    protected String encodeQueryKey() {
        // Serialises the query without paging to JSON and Base64-encodes it. It then turns '/',
        // '+' and '=' into _a, _b and _c and drops line breaks, so the same filters give the same
        // key on every page.
        return Base64.encodeToString(GsonUtils.toJson2(copyQueryParams()).getBytes(), Base64.DEFAULT).replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
    }

    protected ReportQueryVO copyQueryParams() {
        ReportQueryVO copyParams = ((ReportQueryVO) pageParams).clone();
        copyParams.setPageNum(null);
        copyParams.setPageSize(null);
        return copyParams;
    }

    protected void requestData() {
        // The load-start callback fires for a fresh first-page load, or whenever the list is still
        // empty. Paging and pull-down refreshes over existing rows skip it.
        if (!dataList.isEmpty()) {
            if (extendListView != null && extendListView.isFirstPage() &&
                    !extendListView.isRefreshing() && !extendListView.isPullRefresh()) {
                notifyCallbackLoad();
            }
        } else {
            notifyCallbackLoad();
        }

        onBeforeLoad();

        // A plain PageParams is created when no query was set, so the request below always has a
        // body.
        if (pageParams == null) {
            pageParams = new PageParams();
        }


        if (extendListView != null) {
            // When the list exists, the page number and size come from it and overwrite whatever
            // the query held.
            pageParams.setPageNum(extendListView.getPageNumber());
            pageParams.setPageSize(extendListView.getPageSize());
        }
        if (requestManager == null) {
            // No manager is fetched for a missing or destroyed activity, and the method then
            // returns without sending anything.
            if (activity != null && !activity.isDestroyed()) {
                requestManager = HttpManager.getInstance();
            } else {
                return;
            }
        }
        requestManager.post(requestKey, GsonUtils.toJson2(pageParams), resultType, pageTag);
        // The detail list request, and for AfterServiceReport the summary GET, are sent only with
        // the first page (page number 0).
        if (!TextUtils.isEmpty(detailRequestKey) && pageParams.getPageNum() == 0) {
            requestManager.post(detailRequestKey, GsonUtils.toJson2(pageParams), listType, pageTag);
        }

        if ("AfterServiceReport".equals(reportType) && pageParams.getPageNum() == 0) {
            requestManager.get(summaryRequestKey, summaryType, pageTag);
        }
    }

    protected void resetListState() {
        if (extendListView != null) {
            extendListView.requestFirstPage();
        }
    }

    protected void onBeforeLoad() {
    }

    public void onFilterChanged() {
    }

    public void setRequestManager(HttpManager requestManager) {
        this.requestManager = requestManager;
    }

    public FullScreenLookActivity2.ListHolder<T> getListHolder() {
        if (listHolder == null) {
            listHolder = new ReportListHolder<>();
        }
        return listHolder;
    }

    protected void showListData(List<T> items) {
        extendListView.setPullRefresh(false);
        // On the first page the earlier rows are dropped, so a refresh replaces the list while
        // later pages add to it.
        if (extendListView != null && extendListView.isFirstPage()) {
            dataList.clear();
        }
        if (items == null || items.isEmpty()) {
            onEmptyList();
        } else {
            onItemsAdded(items);
            dataList.addAll(items);
        }
        // The holder gets dataList itself, so it sees every later page added to the same list.
        getListHolder().setList(dataList);

        if (extendListView != null) {
            // The list view receives only this page's items, not the accumulated rows.
            extendListView.setRefreshData(items);
        }
        finishListRefresh();
    }

    protected void appendListData(List<T> items) {
        extendListView.setPullRefresh(false);
        if (extendListView != null && extendListView.isFirstPage()) {
            dataList.clear();
        }
        if (items != null && !items.isEmpty()) {
            onItemsAdded(items);
            // onPageLoaded gets the page number the request was sent with, which requestData
            // stored in pageParams.
            onPageLoaded(items, pageParams.getPageNum());
            dataList.addAll(items);
        }
        getListHolder().setList(dataList);

        if (extendListView != null) {
            extendListView.appendLoadData(items);
        }
        finishListRefresh();
    }

    protected void onItemsAdded(List<T> items) {
    }

    protected void onPageLoaded(List<T> items, int pageNumber) {
    }

    protected void onEmptyList() {
    }

    protected void finishListRefresh() {
        if (extendListView != null) {
            extendListView.expandAllGroups();
        }
    }

    protected void onTimeSpanExceeded() {
    }

    @Override
    public void onFirstPageRequested() {
        requestData();
    }

    protected void handleResult(HttpResult result) {
        // A missing result or missing data is treated like an empty page and goes to onEmptyList.
        // Otherwise the data must be a PageVO of rows.
        List<T> items = (result == null || result.getData() == null) ? null
                : ((PageVO<T>) result.getData()).getList();
        showListData(items);
    }

    @Override
    public void onSortReset() {
        // Sorting is reset to an empty list on ReportQueryVO queries. Other query types are left
        // alone.
        if (pageParams instanceof ReportQueryVO) {
            ((ReportQueryVO) pageParams).setSortList(new ArrayList<>());
        }
    }

    @Override
    public void onSortModelsUpdated(List<SortModel> oldSortModels) {
        // The list is refilled in place, like the filter list, from the factory's models for the
        // report type.
        oldSortModels.clear();
        oldSortModels.addAll(ReportFilterFactory.buildSortModels(activity, reportType));
    }

    protected void showError(String errorMsg) {
        if (extendListView != null) {
            extendListView.showEmpty();
        }
        // errorMsg must not be null. When it contains the fixed message that the search time span
        // may not exceed 24 months, the onTimeSpanExceeded hook runs after the list shows empty.
        if (errorMsg.contains("搜索时间跨度不可以超过24个月")) {
            onTimeSpanExceeded();
        }
    }

    protected boolean checkCallback(String type, String beginTime, boolean expand) {
        // Submission is refused when no listener is set.
        return callback != null && callback.canSubmit(type, beginTime, expand);
    }

    @Override
    public boolean hasProductTypeFilter() {
        // Needs setOwnerVO to have been called first, which the activity does in initReportView.
        return ownerVO.getOwnerItemVO().isProductTypeFlag();
    }

    protected String[] getReportFields() {
        return null;
    }

    protected void initExtras() {
    }

    protected void showSearchPanel() {
        searchHelper.setEnabledState(true);
    }

    protected void hideSearch() {
        searchHelper.setEnabledState(false);
    }

    @Override
    public void onSearch(String keyword, OrderSearchVO order) {
        // Typed searches reset scanType to 0, so applyScanFilter sends the keyword as a fuzzy
        // mobile search and never as an exact serial number.
        scanType = 0;
        scanCode = keyword;
        applyScanFilter();
        if (extendListView != null) {
            extendListView.setPageNumber(0);
        }
        requestData();
    }

    @Override
    public void onScanRequest(String keyword) {
        super.onScanRequest(keyword);
        Intent intent = new Intent(activity, ProductZxingActivity.class);
        intent.putExtra("from", "reportSaoma");
        // Request code 666 is the one onScanResult checks for. The result comes back through the
        // activity's onActivityResult.
        activity.startActivityForResult(intent, 666);
    }

    public void onScanResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 666
                && resultCode == Activity.RESULT_OK
                && data != null) {
            String code = data.getStringExtra("resultsCode");
            // scanType comes from the scanner result and defaults to 0. applyScanFilter uses it to
            // decide whether the code is treated as an exact serial number.
            scanType = data.getIntExtra("resultScanType", 0);
            if (storeHelper != null) {
                // The code is also put into the store popup's search before the query is rebuilt
                // and reloaded from page 0.
                storeHelper.search(code);
            }

            scanCode = code;
            applyScanFilter();
            if (extendListView != null) {
                extendListView.setPageNumber(0);
            }
            requestData();
        } else if ((requestCode == 1)) {
            if (resultCode == Activity.RESULT_OK) {
                resultState = 1;
            } else {
                resultState = 2;
            }
        }

    }

    protected boolean matchesSearch(String eventCode) {
        String requestKey = this.requestKey;
        // Returns false when requestKey is null. Otherwise it returns true when eventCode contains
        // the main or the detail request key, and eventCode must not be null.
        return requestKey != null && (eventCode.contains(requestKey) || eventCode.contains(detailRequestKey));
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    protected void applyScanFilter() {
        // While the store popup is showing, the search is limited to the "prodType" search type.
        // Otherwise no type is sent.
        if (storeHelper.isPopupShowing()) {
            List<String> mobileSearchType = new ArrayList<>();
            mobileSearchType.add("prodType");
            ((ReportQueryVO) pageParams).setMobileSearchType(mobileSearchType);
        } else {
            ((ReportQueryVO) pageParams).setMobileSearchType(null);
        }
        // An exact serial search is used only for scan type 2, outside AfterServiceReport and with
        // branchFlag off; every other case sends the code as mobileSearch. One of the two fields
        // is set and the other is nulled. For example, scan type 2 with branchFlag true still goes
        // to mobileSearch.
        if (scanType == 2 && !"AfterServiceReport".equals(reportType) && !branchFlag) {
            ((ReportQueryVO) pageParams).setExactSnNumber(scanCode);
            ((ReportQueryVO) pageParams).setMobileSearch(null);
        } else {
            ((ReportQueryVO) pageParams).setMobileSearch(scanCode);
            ((ReportQueryVO) pageParams).setExactSnNumber(null);
        }
    }

    void setCallback(ReportListener callback) {
        this.callback = callback;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // clickGuard.check returning true means the click is treated as a repeat of the same
            // view id and is ignored.
            if (clickGuard.check(v.getId())) {
                return;
            }
            if (v.getId() == R.id.title_back_img) {
                activity.onBackPressed();
            } else if (v.getId() == R.id.ll_submit) {
                sortHelper.show(activity, ll_submit);
            }
        }
    };

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void showSubmitButton() {
        // The button is shown and wired only when both views are bound in the layout.
        if (ll_submit != null && iv_submit != null) {
            ll_submit.setVisibility(View.VISIBLE);
            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);
            ll_submit.setOnClickListener(clickListener);
        }
    }

    public void notifyCallbackLoad() {
        if (callback != null) {
            callback.onStart2();
        }
    }

    public void notifyCallbackRefresh() {
        if (callback != null) {
            callback.clearData();
        }
    }

    protected void adjustRefreshDistance(boolean globalListOnly) {
        if (context == null) return;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (globalListOnly) {
            // Global lists use a fixed 80. Otherwise the distance is 64 dp converted with the
            // screen density, so 192 at density 3.0.
            srv_list_container.setDistanceToTriggerSync(80);
        } else {
            int dynamicDistance = (int) (metrics.density * 64.0F);
            srv_list_container.setDistanceToTriggerSync(dynamicDistance);
        }
    }

    public static class ReportListHolder<T> implements FullScreenLookActivity2.ListHolder<T> {
        /**
         * Keeps the reference it is given, so it reflects later changes to that list.
         */
        List<T> items;

        @Override
        public void setList(List<T> items) {
            this.items = items;
        }

        @Override
        public List<T> getList2() {
            return items;
        }
    }

    protected void loadData2() {
        requestData();
    }

    @Override
    public void onLoad() {
        // Pull-up loads the next page: appendLoadData has already advanced the page number.
        requestData();
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh from the swipe layout reloads through the same requestData path.
        requestData();
    }
}
