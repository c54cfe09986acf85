/*
 * Drives the paged fund flow report screen. `loadData` sets the request path, a fresh
 * `ReportQueryVO` as `pageParams`, the result type and the default capital types, then calls the
 * base load. After that it wires the toolbar and date range, refreshes caches and fetches
 * cash-flow categories. The date range, the filter dialog, sorting and the slide category filter
 * all change the shared `pageParams`, and `reloadData` restarts at page 0. `matchesSearch` records
 * the request URL in `tagKey`, and `handleResult` uses it to route category replies to
 * `categoryFilterHelper` and report pages to the base list. First-page results fill the totals
 * panel and branch totals. Email, print and share build their link from an encoded copy of the
 * query.
 */
package com.dorbelia.mobile.report.income_orders.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.CapitalFlowExpandableAdapter;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.bean.data2.CapitalFlowVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.report.base2.PagingReportViewBinding;
import com.dorbelia.mobile.report.income_expense.base.IncomeExpenseFilterHelper;
import com.dorbelia.mobile.report.util2.BranchTotalAdapterManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.widget.dialog.AppReportMultiFilterDialog;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.LogisticOrderQueryVO;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.CashFlowCategoryByCashFlowTypeVO;
import com.zalvania.base.common.bean.sys.CashFlowCategoryVO;
import com.zalvania.base.common.bean.sys.CashFlowDetailByCategoryIdVO;
import com.zalvania.base.common.bean.sys.CashFlowDetailVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.slideview.SlideSelectView_N;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FundFlowReportViewBinding2 extends PagingReportViewBinding<CapitalFlowVO, PacketPagingReportList<CapitalFlowDetailVO, CapitalFlowVO>> {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.dateRangeView)
    AppDateRangeView dateRangeView;

    @BindView(R.id.cfv_total)
    CustomFillLayout cfv_total;

    /**
     * Read from the owner's business settings in `loadData` and passed to the child click listener
     * built in `onListReady`.
     */
    private boolean logisticsFlag;

    /**
     * `beginDate` and `endDate` come from the launching intent's extras in `loadData`. `lookMode`
     * becomes "fullLook" in `onTitleClick`, after which `copyQueryParams` sends no paging.
     */
    private String beginDate = "", endDate = "", lookMode = "";

    /**
     * Plain two-decimal format with no grouping, e.g. 1234.5 gives "1234.50". Grouping is added
     * later by `ThousandsFormatUtils` only when the operator display setting is on.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * Filled in `loadData` with income, expense and Interturn, and copied into the query there and
     * in `encodeQuery`. `applyCategorySelection` does nothing while it is empty.
     */
    private List<String> capitalTypes = new ArrayList<>();
    /**
     * Created in `onDataReady` only when `showBranch` is true, so every use of it is guarded by
     * `showBranch`.
     */
    private BranchTotalAdapterManager branchHelper;
    @BindView(R.id.layout_expand_branch)
    LinearLayout layoutExpandBranch;
    /**
     * Set true in `loadData` when the user may view branches. It then shows the branch layout,
     * selects branch ids for the cache refresh, enables branch totals and is passed to the
     * full-screen report.
     */
    private boolean showBranch = false;
    /**
     * Holds the fetched cash-flow categories and details, builds the category filter items and
     * writes slide selections into the query.
     */
    private ReportFilterBuilder categoryFilterHelper = new ReportFilterBuilder();

    FundFlowReportViewBinding2(Activity activity) {
        super(activity);
    }

    /**
     * Refreshes the pay-way, customer/vendor classification and creator caches for the branch ids
     * chosen by `showBranch`. When a refresh reports the cache must be deleted, it clears the
     * session and empties the slide filter items, so `showDefault` rebuilds them.
     */
    private void loadCaches() {
        MZDataCacheType[] cacheTypes = new MZDataCacheType[]{
                MZDataCacheType.payWayList,
                MZDataCacheType.customer_classify,
                MZDataCacheType.vendor_classify,
                MZDataCacheType.createBy,
        };
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);
        HighRefreshDataCache.getInstance().refreshByIdsWithCallback(false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType mzDataCacheType, boolean needDeleteCache) {
                if (needDeleteCache) {
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                    // refresh
                    if (slideHelper != null) {
                        slideHelper.getItems().clear();
                        slideHelper.showDefault(false);
                    }
                }
            }
        }, ReportFilterFactory.getBranchIds(activity, showBranch), cacheTypes);
    }

    /**
     * Called when the category slide item changes. Each selected sub id is parsed as a long; a
     * non-numeric id throws `NumberFormatException`. Selecting ids "3" and "7" fetches details for
     * [3, 7]. Clearing every selection drops the cached details and removes the "feeDetail" item
     * instead.
     */
    private void applyCategorySelection(SelectItemModel model) {
        if (capitalTypes.isEmpty()) {
            return;
        }
        List<Long> ids = new ArrayList<>();
        for (SubSelectItemModel subModel : model.getSelectedSub()) {
            ids.add(Long.parseLong(subModel.getId()));
        }
        if (ids.isEmpty()) {
            categoryFilterHelper.clearDetails();
            SelectItemModel itemModel = categoryFilterHelper.findItem(slideHelper.getItems(), "feeDetail");
            if (itemModel != null) {
                slideHelper.removeItem(itemModel);
            }
            slideHelper.showDefault(false);
        } else {
            loadCategoryDetails(ids);
        }
    }

    /**
     * Requests categories for the three fixed cash-flow types whatever `cashFlowType` is passed.
     * The callback reads the list back from the cache under `report_cash_flow_category` rather
     * than from the reply. It then empties the slide items so `showDefault` rebuilds them with the
     * new categories.
     */
    private void loadCategories(final String cashFlowType) {
        CashFlowCategoryByCashFlowTypeVO vo = new CashFlowCategoryByCashFlowTypeVO();
        List<String> cashFlowTypes = new ArrayList<>();
        cashFlowTypes.add("expensePayment");
        cashFlowTypes.add("feeIncome");
        cashFlowTypes.add("Interturn");
        vo.setCashFlowTypes(cashFlowTypes);
        String postData = GsonUtils.toJson2(vo);
        Type type = new TypeToken<HttpResult<List<CashFlowCategoryVO>>>() {

        }.getType();
        String url = "/sys/cashFlow/category/list";
        HighRefreshDataCache.getInstance().fetchUrl(url, postData, type, MZDataCacheType.report_cash_flow_category, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType mzDataCacheType, boolean flag) {
                // A second `TypeToken` is needed because the cache stores the unwrapped list, not
                // the `HttpResult` envelope.
                Type type = new TypeToken<List<CashFlowCategoryVO>>() {

                }.getType();
                List<CashFlowCategoryVO> categoryList = HighRefreshDataCache.getInstance().getObject(MZDataCacheType.report_cash_flow_category, type);
                categoryFilterHelper.setCategories(categoryList);
                slideHelper.getItems().clear();
                slideHelper.showDefault(false);
            }
        });
    }

    /**
     * Fetches the details for the chosen category ids with `allFlag` set, and caches them under
     * `cash_category_detail`. Unlike `loadCategories`, the callback redraws without clearing the
     * items, so the current category selection stays.
     */
    private void loadCategoryDetails(List<Long> ids) {
        CashFlowDetailByCategoryIdVO vo = new CashFlowDetailByCategoryIdVO();
        vo.setCategoryId(ids);
        vo.setAllFlag(true);
        String postData = GsonUtils.toJson2(vo);
        LogUtils.logTaggedEvent("-- postData = ", postData);
        Type type = new TypeToken<HttpResult<List<CashFlowDetailVO>>>() {

        }.getType();
        String url = "/sys/cashFlow/category/detail/list";
        HighRefreshDataCache.getInstance().fetchUrl(url, postData, type,
                MZDataCacheType.cash_category_detail, false, new DataCache.DataCacheCallback() {
                    @Override
                    public void onComplete(MZDataCacheType mzDataCacheType, boolean needDeleteCache) {
                        Type type = new TypeToken<List<CashFlowDetailVO>>() {

                        }.getType();
                        List<CashFlowDetailVO> categoryList = HighRefreshDataCache.getInstance().getObject(MZDataCacheType.cash_category_detail, type);
                        categoryFilterHelper.setDetails(categoryList);
                        slideHelper.showDefault(false);
                    }
                });
    }

    /**
     * Fills the totals panel with four lines in a fixed order: total income, total expense, total
     * balance and period balance. Each line is label + currency symbol + amount. A null total
     * shows "0.00" for the first three, but the period balance is always formatted from
     * `periodBalance`.
     */
    private void showTotals(CapitalFlowDetailVO total, double periodBalance) {
        cfv_total.setVisibility(View.VISIBLE);
        boolean isOperatorOpend = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        List<String> datas = new ArrayList<>();
        String totalIncomeStr;
        String totalExpendStr;
        String totalBalanceStr;
        if (total != null) {
            totalIncomeStr = activity.getResources().getString(R.string.str_total_income_amt) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(total.getIncome());
            totalExpendStr = activity.getResources().getString(R.string.str_total_expend_amt) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(total.getExpense());
            totalBalanceStr = activity.getResources().getString(R.string.str_total_balance_amt) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(new BigDecimal(total.getBalance()));
        } else {
            totalIncomeStr = activity.getResources().getString(R.string.str_total_income_amt) + CurrencyUtils.getCurrencySymbol(activity) + "0.00";
            totalExpendStr = activity.getResources().getString(R.string.str_total_expend_amt) + CurrencyUtils.getCurrencySymbol(activity) + "0.00";
            totalBalanceStr = activity.getResources().getString(R.string.str_total_balance_amt) + CurrencyUtils.getCurrencySymbol(activity) + "0.00";
        }
        String balance = activity.getResources().getString(R.string.fund_flow_report_period_balance) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(new BigDecimal(periodBalance));
        // When the micro operator flag is on, every line gets thousands grouping with 2 decimals,
        // e.g. "...1234567.80" becomes "...1,234,567.80".
        if (isOperatorOpend) {
            totalIncomeStr = ThousandsFormatUtils.formatThousands(context, totalIncomeStr, 2);
            totalExpendStr = ThousandsFormatUtils.formatThousands(context, totalExpendStr, 2);
            totalBalanceStr = ThousandsFormatUtils.formatThousands(context, totalBalanceStr, 2);
            balance = ThousandsFormatUtils.formatThousands(context, balance, 2);
        }
        datas.add(totalIncomeStr);
        datas.add(totalExpendStr);
        datas.add(totalBalanceStr);
        datas.add(balance);
        cfv_total.setTexts(datas, "app");

        // Each label prefix is rebuilt exactly as it was built above, because `styleFillLabel` is
        // given the leading text to style within the panel.
        String totalIncomeLabel = activity.getResources().getString(R.string.str_total_income_amt) + CurrencyUtils.getCurrencySymbol(activity);
        ReportUtil.styleFillLabel(cfv_total, totalIncomeLabel);
        String totalExpendLabel = activity.getResources().getString(R.string.str_total_expend_amt) + CurrencyUtils.getCurrencySymbol(activity);
        ReportUtil.styleFillLabel(cfv_total, totalExpendLabel);
        String totalBalanceLabel = activity.getResources().getString(R.string.str_total_balance_amt) + CurrencyUtils.getCurrencySymbol(activity);
        ReportUtil.styleFillLabel(cfv_total, totalBalanceLabel);
        String balanceLabel = activity.getResources().getString(R.string.fund_flow_report_period_balance) + CurrencyUtils.getCurrencySymbol(activity);
        ReportUtil.styleFillLabel(cfv_total, balanceLabel);
    }

    /**
     * Wires the date picker to the query. Moving or changing the range only copies the view's
     * start and end dates into `pageParams`; only confirming the range reloads. The callback is
     * set before the report type and intent dates are applied, so anything those calls trigger
     * already reaches the query.
     */
    private void initDateRange() {
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onPositionChanged(int i) {
                ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
            }

            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                onPositionChanged(0);
            }

            @Override
            public void onDateRangeConfirmed(String startDate, String endDate) {
                reloadData();
            }
        });
        dateRangeView.applyTypeWithDates(reportType, beginDate, endDate);
    }

    /**
     * Sets up the toolbar menus for this report and routes clicks by icon resource id. Print and
     * email use the encoded query. The filter dialog replaces `pageParams` with the confirmed
     * query and reloads. Share opens an image using the print URL from `getReportFields()[1]` as
     * its file name.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                ReportFilterUtils.setupToolbarMenus("FundFlowReportActivity", toolbar);
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                if (menu.getId() == com.dorbelia.mobile.R.mipmap.v26_icon_order_pop_print) {
                    onPrint();
                } else if (menu.getId() == com.dorbelia.mobile.R.mipmap.v26_icon_order_send_email) {
                    onEmail();
                } else if (menu.getId() == com.dorbelia.mobile.R.mipmap.v26_icon_sale_pop_more_search) {
                    ReportFilterUtils.openFilterSearch(activity, new AppReportMultiFilterDialog.OnFilterConfirmListener() {
                        @Override
                        public void onFilterConfirmed(ReportQueryVO reportQueryVO) {
                            pageParams = reportQueryVO;
                            FundFlowReportViewBinding2.this.reloadData();
                        }
                    }, "FundFlowReportActivity", storeHelper, (ReportQueryVO) pageParams);
                } else if (menu.getId() == R.mipmap.v26_icon_pop_image_share) {
                    String title = reportType;
                    String fileName = getReportFields()[1];
                    FileViewNavigator.openImageWithName(activity, title, fileName);
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    public void onEmail() {
        // `encodeQuery` changes the live `pageParams` (capital types, report name, no paging, no
        // platform) rather than a copy; `onBeforeLoad` sets the platform again before the next
        // load.
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(reportTitle);
        emailData.setTheme(reportTitle);
        emailData.setReportName("CapitalFlow");
        emailData.setSendType("report");
        emailData.setBaseData(encodeQuery());
        emailData.setClientName("");
        ReportUtil.openSendEmail(activity, emailData, pageParams);
    }

    @Override
    public void onFilterChanged(boolean changed, List<SelectItemModel> filters, List<SelectItemModel> details) {
        categoryFilterHelper.initFilterItems(activity, reportType, filters);
        SelectItemModel categoryItem = IncomeExpenseFilterHelper.findCategoryItem(filters);
        if (categoryItem == null) {
            return;
        }
        categoryItem.setCallback(new SlideSelectView_N.OnItemSelectListener() {
            @Override
            public void onItemSelected(SelectItemModel model, int position) {
                applyCategorySelection(model);
            }
        });
    }

    @Override
    protected void resetFilters() {
        super.resetFilters();
        ((ReportQueryVO) pageParams).setPayWayIds(null);
        ((ReportQueryVO) pageParams).setCategoryIds(null);
        ((ReportQueryVO) pageParams).setDetailIds(null);
        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
        ((ReportQueryVO) pageParams).setSortList(null);

        ((ReportQueryVO) pageParams).setUserInfoIds(null);
        dateRangeView.setType(reportType);
        categoryFilterHelper.clearDetails();
        slideHelper.getItems().clear();
        slideHelper.showDefault(false);
    }

    @Override
    protected ReportQueryVO copyQueryParams() {
        ReportQueryVO query = ((ReportQueryVO) pageParams).clone();
        query.setReportName("CapitalFlow");
        query.setType(null);
        query.setPlatform(null);
        if ("fullLook".equals(lookMode)) {
            query.setPageNum(null);
            query.setPageSize(null);
        } else {
            query.setPageNum(extendListView.getPageNumber());
            query.setPageSize(extendListView.getPageSize());
        }
        query.setType("FundFlowReportActivity".equals(reportType) ? "salesOrder" : "purchaseOrder");
        return query;
    }

    @Override
    protected String[] getReportFields() {
        String key = encodeQueryKey();
        String[] fields = new String[]{"", ""};
        fields[0] = this.activity.getString(R.string.report_fundflow);
        fields[1] = ServerUrls.getBaseUrl2() + "CXF/rs/custom/print/report/CapitalFlow/" + key + "?access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
        return fields;
    }

    @Override
    protected boolean matchesSearch(String s) {
        tagKey = s;
        return s.contains(requestKey)
                || s.contains("/sys/cashFlow/category/list")
                || s.contains("/sys/cashFlow/category/detail/list");
    }

    @Override
    protected void onBeforeLoad() {
        ((ReportQueryVO) pageParams).setMobileSearch(scanCode);
        ((ReportQueryVO) pageParams).setPlatform("mobile");
        List<QuerySortVO> sortVOList = ((ReportQueryVO) pageParams).getSortList();
        if (sortVOList == null || sortVOList.isEmpty()) {
            sortVOList = new ArrayList<QuerySortVO>();
            QuerySortVO sortVO = new QuerySortVO("date", "desc");
            sortVOList.add(sortVO);
        }
        ((ReportQueryVO) pageParams).setSortList(sortVOList);
        categoryFilterHelper.applySelectionsToQuery(pageParams, slideHelper.getItems());
    }

    @Override
    public void onFilterChanged() {
        categoryFilterHelper.applySelectionsToQuery(pageParams, slideHelper.getItems());
        reloadData();
    }

    public void reloadOnResume() {
        reloadData();
    }

    /**
     * Restarts paging at page 0 before loading, so `onDataReceived` treats the reply as a first
     * page and refreshes the totals.
     */
    public void reloadData() {
        extendListView.setPageNumber(0);
        loadData2();
    }

    /**
     * Serializes the live query to JSON, Base64-encodes it and rewrites characters that clash in a
     * URL path. Base64's alphabet has no underscore, so the "_a", "_b" and "_c" codes can't mix
     * with real data; e.g. "ab+/==" becomes "ab_b_a_c_c".
     */
    public String encodeQuery() {
        ((ReportQueryVO) pageParams).setCapitalTypes(capitalTypes);
        ((ReportQueryVO) pageParams).setReportName("CapitalFlow");
        ((ReportQueryVO) pageParams).setPageSize(null);
        ((ReportQueryVO) pageParams).setPageNum(null);
        ((ReportQueryVO) pageParams).setPlatform(null);
        String baseData = GsonUtils.toJson2(((ReportQueryVO) pageParams));
        byte[] bytes = baseData.getBytes();
        String codes = Base64.encodeToString(bytes, Base64.DEFAULT);
        // replace Base64 characters so the result can be used in a URL path
        codes = codes.replace("/", "_a");
        codes = codes.replace("+", "_b");
        codes = codes.replace("=", "_c");
        // `Base64.DEFAULT` wraps output with line breaks, which are stripped so the key is one
        // path segment.
        codes = codes.replace("\n", "");
        return codes;
    }

    @Override
    protected void handleResult(HttpResult result) {
        // The detail endpoint is tested first. It removes the "feeDetail" item, refills its values
        // and re-inserts it just after the category item, but only when both items exist and
        // details were returned; otherwise the detail item stays removed. A category list reply
        // only redraws the filter.
        if (tagKey.contains("/sys/cashFlow/category/detail/list")
                || tagKey.contains("/sys/cashFlow/category/list")) {
            categoryFilterHelper.onQueryResult(tagKey, result);

            if (tagKey.contains("/sys/cashFlow/category/detail/list")) {
                SelectItemModel categoryModel = categoryFilterHelper.findItem(slideHelper.getItems(), "categoryIds");
                SelectItemModel detailItem = categoryFilterHelper.findItem(slideHelper.getItems(), "feeDetail");
                if (detailItem != null) {
                    slideHelper.removeItem(detailItem);
                }
                categoryFilterHelper.fillDetailValues(detailItem);
                if (categoryModel != null && detailItem != null
                        && !CollectionUtils.isListNullOrEmpty(detailItem.getValues())) {
                    int pos = slideHelper.getItemIndex(categoryModel);
                    slideHelper.applySelection(detailItem, pos + 1);
                }
            } else
                slideHelper.showDefault(false);
        } else {
            super.handleResult(result);
            // mark groups whose first detail date repeats the date tracked so far
            String date = "";
            for (CapitalFlowVO vo : dataList) {
                if (vo.getDetailVOs() != null && vo.getDetailVOs().size() > 0) {
                    if (TextUtils.isEmpty(date)) {
                        date = vo.getDetailVOs().get(0).getDate();
                    } else if (date.equals(vo.getDetailVOs().get(0).getDate())) {
                        vo.setLastPage(true);
                    } else if (!TextUtils.isEmpty(vo.getDetailVOs().get(0).getDate())) {
                        date = vo.getDetailVOs().get(0).getDate();
                    }
                }
            }
            extendListView.finishAndNotify();
        }
    }

    @Override
    public void onSortQueryChanged(List<QuerySortVO> sortVOList) {
        if (sortVOList == null || sortVOList.isEmpty()) {
            sortVOList = new ArrayList<QuerySortVO>();
            QuerySortVO sortVO = new QuerySortVO("date", "desc");
            sortVOList.add(sortVO);
        }
        ((ReportQueryVO) pageParams).setSortList(sortVOList);
        reloadData();
    }

    @Override
    public void onPrint() {
        // Prints from the key produced by the base `encodeQueryKey`, not from `encodeQuery`.
        CloudPrintHelper2.printReportPdf(reportTitle, "report", "CapitalFlow", encodeQueryKey(), activity, true);
    }

    @Override
    protected void initExtras() {
        activity.setContentView(R.layout.activity_report_fund_stream_table);
    }

    @Override
    public void onFilterCancel() {
        super.onFilterCancel();
        categoryFilterHelper.clearDetails();
        slideHelper.showDefault(false);
    }

    @Override
    protected void onTimeSpanExceeded() {
        cfv_total.setVisibility(View.GONE);
        if (showBranch)
            branchHelper.bindFlowAdapter(reportType, this, new ArrayList<>());
    }

    @Override
    public void loadData() {
        if (null != ownerVO) {
            logisticsFlag = ownerVO.getOwnerBizVO().isLogisticsFlag();
        }
        Intent intent = activity.getIntent();
        beginDate = intent.getStringExtra("beginDate");
        endDate = intent.getStringExtra("endDate");

        requestKey = "/report/account/capitalFlow/pageList";
        pageParams = new ReportQueryVO();
        resultType = new TypeToken<HttpResult<PacketPagingReportList<CapitalFlowDetailVO, CapitalFlowVO>>>() {
        }.getType();
        reportTitle = activity.getString(R.string.report_fundflow);

        capitalTypes.add("income");
        capitalTypes.add("expense");
        capitalTypes.add("Interturn");
        ((ReportQueryVO) pageParams).setCapitalTypes(capitalTypes);

        if (ReportFilterFactory.hasBranchViewPermission(reportType, activity)) {
            layoutExpandBranch.setVisibility(View.VISIBLE);
            showBranch = true;
        }
        super.loadData();

        initToolbar();
        initDateRange();
        adjustRefreshDistance(showBranch);
        loadCaches();
        loadCategories("all");
    }

    @Override
    protected void onDataReady() {
        if (showBranch)
            branchHelper = BranchTotalAdapterManager.create(activity, layoutExpandBranch, (ReportQueryVO) pageParams);
    }

    @Override
    protected void onDataReceived(PacketPagingReportList<CapitalFlowDetailVO, CapitalFlowVO> result) {
        if (pageParams.getPageNum() != 0) {
            return;
        }
        showTotals(result.getTotal(), result.getPeriodBalance());
        if (showBranch)
            branchHelper.bindFlowAdapter(reportType, this, result.getBranchTotalList());
    }

    @Override
    protected void onListReady() {
        CapitalFlowExpandableAdapter adapter = new CapitalFlowExpandableAdapter(activity, dataList, reportType);
        extendListView.setAdapter(adapter);
        ExpandableListView.OnChildClickListener onChildClickListener = IncomeOrderClickListeners.createChildClickListener(activity, dataList, reportType, pageParams, logisticsFlag);
        ((ExpandableListView) lv_data).setOnChildClickListener(onChildClickListener);
    }

    @Override
    public void onTitleClick() {
        lookMode = "fullLook";
        String beginDate = "";
        String endDate = "";
        if (pageParams instanceof ReportQueryVO) {
            beginDate = ((ReportQueryVO) pageParams).getBeginDate();
            endDate = ((ReportQueryVO) pageParams).getEndDate();
        } else if (pageParams instanceof LogisticOrderQueryVO) {
            beginDate = ((LogisticOrderQueryVO) pageParams).getBeginCreateDate();
            endDate = ((LogisticOrderQueryVO) pageParams).getEndCreateDate();
        }
        String dateStr = "";
        if (!TextUtils.isEmpty(beginDate) || !TextUtils.isEmpty(endDate)) {
            dateStr = String.format("%1$s ~ %2$s", beginDate, endDate);
        }
        Bundle args = new Bundle();
        args.putBoolean("isShowBranch", showBranch);

        ReportUtil.openFullScreenReport(activity, reportType, dateStr, null, pageParams, args);
    }
}
