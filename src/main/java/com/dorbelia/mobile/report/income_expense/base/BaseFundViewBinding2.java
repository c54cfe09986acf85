/*
 * Drives the fund income or expense report screen: it builds the query object, the slide filters
 * with a fee category and a dependent fee detail item, the date range, the toolbar actions and the
 * paged result list with its totals. loadData creates pageParams and the shared capitalTypes list,
 * checks branch permission, runs the base load, then wires the toolbar, the date range and a cache
 * refresh. Filter, date and sort changes write into pageParams and end in resetPageAndQuery, which
 * restarts at page 0. Responses pass through matchesSearch, which stores the tagKey, and
 * handleResult then branches on that stored key. Print, email and share all reuse the same Base64
 * query payload.
 */
package com.dorbelia.mobile.report.income_expense.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.CapitalFlowDetailAdapter;
import com.dorbelia.mobile.adapter.data.InComeBranchTotalAdapter;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.bean.data2.CapitalFlowVO;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.widget.dialog.AppReportMultiFilterDialog;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.common.bean.sys.CashFlowCategoryByCashFlowTypeVO;
import com.zalvania.base.common.bean.sys.CashFlowCategoryVO;
import com.zalvania.base.common.bean.sys.CashFlowDetailByCategoryIdVO;
import com.zalvania.base.common.bean.sys.CashFlowDetailVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.slideview.SlideSelectView_N;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * View binding for the fund income and expense report.
 */
public class BaseFundViewBinding2 extends BaseReportViewBinding<CapitalFlowDetailVO> {

    /**
     * Read from the owner's business info in onListReady and passed on to the list item click
     * listener; it stays false when ownerVO is null.
     */
    private boolean logisticsFlag;
    /**
     * Created on the first result that carries branch totals and reused after that through
     * setItems.
     */
    private InComeBranchTotalAdapter branchTotalAdapter;
    /**
     * Set only inside encodeSearchJson; onEmail reads it right after calling that method.
     */
    private String reportType3;
    /**
     * Stays null until a category list load returns data, and onFilterChanged uses that to decide
     * whether to load categories.
     */
    private SelectItemModel categoryModel;

    @BindView(4333)
    AppDateRangeView dateRangeView;
    @BindView(7397)
    BaseToolbar toolbar;
    @BindView(6101)
    ListView lvExpandBranch;
    @BindView(5083)
    ImageView ivExpandBranch;
    @BindView(8607)
    TextView tv_totalAmt;

    /**
     * Always prints two decimals with no grouping, so 1500 becomes "1500.00" and 12.345 is rounded
     * to two places.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * The same list instance goes into pageParams and into every applyFilters call. loadData adds
     * "cashFlow" and "businessModule", and onListReady adds "Inte" or "Return".
     */
    private List<String> capitalTypes = new ArrayList<>();
    /**
     * True only when the user has branch view permission. It controls the branch ids used for the
     * cache refresh, whether branch totals are filled in, and the isShowBranch extra.
     */
    private boolean displayBranchTotal = false;


    /**
     * Creates the fund-flow report view binding.
     *
     * @param activity current activity
     */
    BaseFundViewBinding2(Activity activity) {
        super(activity);
    }

    /**
     * Load payment way and other cached filter data.
     */
    private void loadPayCacheData() {
        // These cached lists feed the slide filter options, so they are refreshed before the
        // filters are rebuilt.
        MZDataCacheType[] needCacheNames = new MZDataCacheType[]{
                MZDataCacheType.payWayList, MZDataCacheType.customer_classify,
                MZDataCacheType.vendor_classify, MZDataCacheType.createBy};
        // Asks the shared service to keep the screen on before the refresh starts.
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);
        // On each successful completion the session is cleared and the slide items are emptied and
        // rebuilt from defaults, so the filters pick up the refreshed lists. A completion that
        // reports failure changes nothing.
        HighRefreshDataCache.getInstance().refreshByIdsWithCallback(false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType cacheName, boolean result) {
                if (result) {
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                    if (slideHelper != null) {
                        slideHelper.getItems().clear();
                        slideHelper.showDefault(false);
                    }
                }
            }
        }, ReportFilterFactory.getBranchIds(activity, displayBranchTotal), needCacheNames);
    }

    /**
     * Handle category selection. When category changes, refresh the fee detail list.
     * Also remove fee detail filter if no category is selected.
     */
    private void onCategorySelected(SelectItemModel currentModel) {
        // Only the fee category item matters here; selections on any other key are ignored.
        if ("categoryIds".equals(currentModel.getKey())) {
            List<Long> ids = new ArrayList<>();
            for (SubSelectItemModel subSelectItemModel : currentModel.getSelectedSub()) {
                // The ids must be numeric strings, because Long.parseLong throws
                // NumberFormatException on any other value.
                ids.add(Long.parseLong(subSelectItemModel.getId()));
            }
            // An empty selection removes the fee detail item and its ids from the query. Any
            // selection fetches the matching details instead.
            if (ids.isEmpty()) {
                // Remove fee detail filter if no category selected
                List<SelectItemModel> allItems = slideHelper.getItems();
                SelectItemModel detailItem = IncomeExpenseFilterHelper.findFeeDetailItem(allItems);
                if (detailItem != null) {
                    allItems.remove(detailItem);
                }
                ((ReportQueryVO) pageParams).setDetailIds(null);
                slideHelper.updateItem(detailItem);
                slideHelper.showDefault(false);
            } else {
                queryCategoryDetails(ids);
            }
        }
    }

    /**
     * Request fee detail data by category IDs.
     *
     * @param ids category IDs
     */
    private void queryCategoryDetails(List<Long> ids) {
        // The request carries every selected category id at once, with allFlag set to true.
        CashFlowDetailByCategoryIdVO vo = new CashFlowDetailByCategoryIdVO();
        vo.setCategoryId(ids);
        vo.setAllFlag(true);
        Type resultType = new TypeToken<HttpResult<List<CashFlowDetailVO>>>() {}.getType();
        // The response is stored under cash_category_detail. The callback then reads the list back
        // from that cache and does not check the result flag.
        HighRefreshDataCache.getInstance().fetchUrl("/sys/cashFlow/category/detail/list", GsonUtils.toJson2(vo), resultType, MZDataCacheType.cash_category_detail, false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType cacheName, boolean result) {
                Type resultType = new TypeToken<List<CashFlowDetailVO>>(){}.getType();
                List<CashFlowDetailVO> detailList = (List<CashFlowDetailVO>) HighRefreshDataCache.getInstance().getObject(MZDataCacheType.cash_category_detail, resultType);
                // Build fee detail slide item and register it
                List<SelectItemModel> allItems = slideHelper.getItems();
                SelectItemModel existingDetail = IncomeExpenseFilterHelper.findFeeDetailItem(allItems);
                SelectItemModel newDetailItem = IncomeExpenseFilterHelper.buildFeeDetailItem(activity, existingDetail, detailList);
                if (existingDetail != null) {
                    allItems.remove(existingDetail);
                }
                // Rebuilds the item list with the new detail item placed right after the category
                // item. For example, [date, categoryIds, payWay] becomes [date, categoryIds,
                // detail, payWay]. If no item has the key categoryIds, the detail item is left
                // out.
                List<SelectItemModel> allItemsNew = new ArrayList<>();
                for (SelectItemModel item : allItems) {
                    allItemsNew.add(item);
                    if (item.getKey().equals("categoryIds")) {
                        allItemsNew.add(newDetailItem);
                    }
                }
                slideHelper.showWithItems(false, allItemsNew);
            }
        });
    }

    /**
     * Load category list from cache or server.
     * isIncome: true = load category for income, false = load for expenses
     */
    private void loadCategoryList(boolean isIncome) {
        // Income categories are requested for the types feeIncome and Inte, and expense categories
        // for expensePayment and Return.
        CashFlowCategoryByCashFlowTypeVO vo = new CashFlowCategoryByCashFlowTypeVO();
        List<String> types = new ArrayList<>();
        if (isIncome) {
            types.add("feeIncome");
            types.add("Inte");
            vo.setCashFlowTypes(types);
        } else {
            types.add("expensePayment");
            types.add("Return");
            vo.setCashFlowTypes(types);
        }
        String postData = GsonUtils.toJson2(vo);
        Type resultType = new TypeToken<HttpResult<List<CashFlowCategoryVO>>>() {
        }.getType();
        // Income and expense lists use separate cache keys, so loading one does not overwrite the
        // other.
        MZDataCacheType cacheName = isIncome ? MZDataCacheType.report_cash_in_category : MZDataCacheType.report_cash_expense_category;
        HighRefreshDataCache.getInstance().fetchUrl("/sys/cashFlow/category/list", postData, resultType, cacheName, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType mzDataCacheType, boolean b) {
                Type resultType = new TypeToken<List<CashFlowCategoryVO>>(){}.getType();
                List<CashFlowCategoryVO> categories = (List<CashFlowCategoryVO>) HighRefreshDataCache.getInstance().getObject(mzDataCacheType, resultType);
                // Setting categoryModel marks the load as done. The slide items are then cleared
                // and rebuilt from defaults. When the cache returns null, the field stays null and
                // the next onFilterChanged tries again.
                if (categories != null) {
                    categoryModel = new SelectItemModel("categoryIds", context.getString(R.string.fee_type));
                    BaseFundViewBinding2.this.slideHelper.getItems().clear();
                    BaseFundViewBinding2.this.slideHelper.showDefault(false);
                }
            }
        });
    }

    /**
     * Toggles the branch list and its arrow and mirrors the state into the query's display-branch
     * flag; no query is sent here. Any visibility other than GONE or VISIBLE leaves everything
     * unchanged.
     */
    private void toggleBranchList(View v) {
        if (lvExpandBranch.getVisibility() == View.GONE) {
            ivExpandBranch.setImageResource(com.zalvania.base.R.mipmap.uparrow);
            lvExpandBranch.setVisibility(View.VISIBLE);
            ((ReportQueryVO) pageParams).setDisplayBranchTotalFlag(true);
        } else if (lvExpandBranch.getVisibility() == View.VISIBLE) {
            ivExpandBranch.setImageResource(com.zalvania.base.R.mipmap.downarrow);
            lvExpandBranch.setVisibility(View.GONE);
            ((ReportQueryVO) pageParams).setDisplayBranchTotalFlag(false);
        }
    }


    /**
     * A date change only copies the view's start and end dates into pageParams through
     * onPositionChanged. A query runs only when the range is confirmed.
     */
    private void bindDateRangeListener() {
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                onPositionChanged(0);
            }

            @Override
            public void onPositionChanged(int position) {
                // Sync dateRangeView selection to pageParams
                ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
            }

            @Override
            public void onDateRangeConfirmed(String startDate, String endDate) {
                resetPageAndQuery();
            }
        });
        // The type is applied after the callback is attached, so any position change it triggers
        // is already copied into pageParams.
        dateRangeView.setType(reportType);
    }

    /**
     * Menus are matched by their icon resource id. Every click returns true, including clicks on
     * unmatched menus.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                ReportFilterUtils.setupToolbarMenus(reportType , toolbar);
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                if (menu.getId() == R.mipmap.v26_icon_order_pop_print) {
                    onPrint();
                } else if (menu.getId() == R.mipmap.v26_icon_order_send_email) {
                    onEmail();
                } else if (menu.getId() == R.mipmap.v26_icon_sale_pop_more_search) {
                    // On confirm, the dialog's query object replaces pageParams entirely before
                    // the query restarts at page 0.
                    ReportFilterUtils.openFilterSearch(activity, new AppReportMultiFilterDialog.OnFilterConfirmListener() {
                        @Override
                        public void onFilterConfirmed(ReportQueryVO tempQueryVO) {
                            pageParams = tempQueryVO;
                            resetPageAndQuery();
                        }
                    }, reportType, storeHelper,(ReportQueryVO)pageParams);
                } else if (menu.getId() == R.mipmap.v26_icon_pop_image_share) {
                    onSharePicture();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * Complete on-click email.
     */
    @Override
    public void onEmail() {
        // Email fields: the title is used both as the order number and as the theme. Because
        // encodeSearchJson runs on the line before setReportName, reportType3 is already current.
        // With an empty reportType it stays null, which falls through to CapitalExpense2.
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(reportTitle);
        emailData.setTheme(reportTitle);
        emailData.setSendType("report");
        emailData.setBaseData(encodeSearchJson());
        emailData.setReportName("Income".equals(reportType3) ? "CapitalIncome2" : "CapitalExpense2");
        emailData.setClientName("");

        ReportUtil.openSendEmail(activity, emailData, pageParams);
    }

    /**
     * Adjusts the filter items and hooks up the fee type selection.
     *
     * @param fromReset     reset flag passed by the base binding
     * @param selectModels  complete filter options
     * @param viewModelList options for the current user
     */
    @Override
    public void onFilterChanged(boolean fromReset, List<SelectItemModel> selectModels, List<SelectItemModel> viewModelList) {
        // The base filter handling runs first, then default types are chosen. The method stops
        // early when the filter set has no fee category item.
        super.onFilterChanged(fromReset, selectModels, viewModelList);
        IncomeExpenseFilterHelper.selectDefaultTypes(selectModels);
        SelectItemModel categoryModel = IncomeExpenseFilterHelper.findCategoryItem(selectModels);
        if (categoryModel == null) {
            return;
        }
        // Listener: open the fee detail filter item as long as the fee type is selected.
        categoryModel.setCallback(new SlideSelectView_N.OnItemSelectCallback() {
            @Override
            public void onItemSelected(SelectItemModel vm, int position) {
                onCategorySelected(vm);
            }
        });
        // This checks the field, not the local variable of the same name, so categories load only
        // until a load has returned data. A reportType of "Income" loads income categories and any
        // other value loads expense categories.
        if (this.categoryModel == null) {
            if (reportType.equals("Income")) {
                loadCategoryList(true);
            } else {
                loadCategoryList(false);
            }
        }
    }

    /**
     * Shares the report as an image.
     */
    @Override
    public void onSharePicture() {
        // The shared image is the print URL, the second element of getReportFields.
        String file = getReportFields()[1];
        FileViewNavigator.openImageWithName(activity, reportType, file);
    }

    /**
     * Resets the fund-flow filter fields.
     */
    @Override
    protected void resetFilters() {
        // Clears every fund-specific filter, sets the capital types back to the shared list and
        // resets the date view type, then rebuilds the slide items from defaults.
        super.resetFilters();
        ((ReportQueryVO) pageParams).setPayWay(null);
        ((ReportQueryVO) pageParams).setPayWayIds(null);
        ((ReportQueryVO) pageParams).setOrderStatuses(null);
        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
        ((ReportQueryVO) pageParams).setDetailIds(null);
        ((ReportQueryVO) pageParams).setUserInfoIds(null);
        ((ReportQueryVO) pageParams).setCategoryIds(null);//设置默认值
        ((ReportQueryVO) pageParams).setCapitalTypes(capitalTypes);//设置默认值
        dateRangeView.setType(reportType);
        slideHelper.showDefault(false);
    }

    /**
     * Sets client type and paging before building the query key.
     */
    @Override
    protected String encodeQueryKey() {
        // An "Expense" report queries vendors and anything else queries customers; an empty
        // reportType leaves the client type as it is. The page number and size are copied in just
        // before the key is built, so the key covers a single page.
        if (!TextUtils.isEmpty(reportType)) {
            if (reportType.equals("Expense")) {
                ((ReportQueryVO) pageParams).setClientType("vendor");
            } else {
                ((ReportQueryVO) pageParams).setClientType("customer");
            }
        }
        pageParams.setPageNum(extendListView.getPageNumber());
        pageParams.setPageSize(extendListView.getPageSize());
        return super.encodeQueryKey();
    }

    /**
     * Returns the report title and its print url.
     */
    @Override
    protected String[] getReportFields() {
        // The first element is the localized title. The second is the PDF print URL, built from
        // the report id, the encoded search JSON and the stored user token. For an Income report,
        // the URL has reportName=CapitalIncome2.
        String reportId;
        String[] fields = new String[2];
        if (reportType.equals("Income")) {
            reportId = "CapitalIncome2";
            fields[0] = activity.getResources().getString(R.string.incomefund_report);
        } else {
            reportId = "CapitalExpense2";
            fields[0] = activity.getResources().getString(R.string.expensefund_report);
        }
        fields[1] = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + reportId +
                "&searchJson=" + encodeSearchJson()
                + "&printType=pdf&access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
        return fields;
    }

    /**
     * Stores the tag key and tells whether it belongs to this report.
     */
    @Override
    protected boolean matchesSearch(String tagKey) {
        // This has a side effect: the key is stored for handleResult. The method accepts the
        // page-list request and the two cash-flow category endpoints.
        this.tagKey = tagKey;
        return tagKey.contains(requestKey)
                || tagKey.contains("/sys/cashFlow/category/list")
                || tagKey.contains("/sys/cashFlow/category/detail/list");
    }

    /**
     * Finalise fund-flow filter payload before loading board data.
     */
    @Override
    protected void onBeforeLoad() {
        // Copies the current slide selections into pageParams before each load.
        IncomeExpenseFilterHelper.applyFilters(pageParams, slideHelper.getItems(), capitalTypes);
    }

    /**
     * Trigger data loading when fund-flow filter selection changes.
     */
    @Override
    public void onFilterApply() {
        // Applies the selections, then restarts from page 0.
        IncomeExpenseFilterHelper.applyFilters(pageParams, slideHelper.getItems(), capitalTypes);
        resetPageAndQuery();
    }

    /**
     * Handles the data result of a finished request.
     *
     * @param result http result data
     */
    @Override
    protected void handleResult(HttpResult result) {
        // The branch is picked from the tagKey that matchesSearch stored. The page-list response
        // fills the totals and the rows. The detail-list response updates the fee detail filter.
        if (tagKey.contains(requestKey)) {
            CapitalFlowVO flowVO = ((CapitalFlowVO) result.getData());
            List<CapitalFlowDetailVO> vos = null;
            if (flowVO != null) {
                vos = flowVO.getDetailVOs();
                // A zero total is shown as the literal "0.00". Otherwise a total of 1500 shows as
                // the tip text, then the currency symbol, then "1500.00".
                if (flowVO.getTotalAmt() != 0) {
                    // Total of all results
                    tv_totalAmt.setText(activity.getResources().getString(R.string.contains_tip) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(flowVO.getTotalAmt()));
                } else {
                    tv_totalAmt.setText(activity.getResources().getString(R.string.contains_tip) + CurrencyUtils.getCurrencySymbol(activity) + "0.00");
                }
                // Fill the branch totals list
                if (displayBranchTotal) {
                    if (branchTotalAdapter == null) {
                        branchTotalAdapter = new InComeBranchTotalAdapter(activity, flowVO.getBranchTotalList(), R.layout.item_branch_total_amt);
                        lvExpandBranch.setAdapter(branchTotalAdapter);
                    } else {
                        branchTotalAdapter.setItems(flowVO.getBranchTotalList());
                    }
                }

                ReportUtil.applyLabelStyle(tv_totalAmt);
            }
            // When the response has no data object, vos is null and is passed on as null.
            showListData(vos);
        } else if (tagKey.contains("/sys/cashFlow/category/detail/list")) {
            List<SelectItemModel> itemModelList = slideHelper.getItems();
            SelectItemModel categoryModel = IncomeExpenseFilterHelper.findCategoryItem(itemModelList);
            SelectItemModel feeDetailModel = IncomeExpenseFilterHelper.findFeeDetailItem(itemModelList);
            SelectItemModel freshFeeDetail = IncomeExpenseFilterHelper.buildFeeDetailItem(activity, feeDetailModel, (List<CashFlowDetailVO>) result.getData());
            // If a detail item already exists, it keeps its identity and only takes the new
            // values. Otherwise the freshly built item is inserted.
            if (feeDetailModel != null) {
                feeDetailModel.setValues(freshFeeDetail.getValues());
            } else {
                // The new detail item is placed right after the category item, and only when that
                // index is at most size. With five items and the category at index 2, it is
                // inserted at 3. With the category at index 4, it is appended at 5.
                int categoryModelIndex = itemModelList.indexOf(categoryModel);
                int detailModelIndex = categoryModelIndex + 1;
                if (detailModelIndex <= itemModelList.size()) {
                    itemModelList.add(detailModelIndex, freshFeeDetail);
                }
                feeDetailModel = freshFeeDetail;
            }
            // The detail item is selected at one past the category's slide position; a category at
            // position 2 selects the detail at position 3.
            slideHelper.updateItem(feeDetailModel);
            if (categoryModel != null) {
                int categoryModelPosition = slideHelper.getItemIndex(categoryModel);
                slideHelper.applySelection(feeDetailModel, categoryModelPosition + 1);
            }

        } else if (tagKey.contains("/sys/cashFlow/category/list")) {
        }
    }


    /**
     * Called by the activity on every resume, so returning to the page always reloads from page 0.
     */
    public void reloadData() {
        resetPageAndQuery();
    }

    /**
     * Reset pageNumber = 0 and send query.
     */
    public void resetPageAndQuery() {
        // The page number must be reset before loadData2, or the query would continue from the
        // previous page.
        extendListView.setPageNumber(0);
        loadData2();
    }

    /**
     * Encode search key: report filter conditions.
     */
    protected String encodeSearchJson() {
        // Sets the client type and report name the same way encodeQueryKey does, and also records
        // reportType3 for the email.
        if (!TextUtils.isEmpty(reportType)) {
            if (reportType.equals("Expense")) {
                ((ReportQueryVO) pageParams).setClientType("vendor");
                reportType3 = "Expense";
                ((ReportQueryVO) pageParams).setReportName("Expense");
            } else {
                reportType3 = "Income";
                ((ReportQueryVO) pageParams).setClientType("customer");
                ((ReportQueryVO) pageParams).setReportName(reportType3);
            }
        }
        // Clearing paging on the shared pageParams makes the payload cover all results, not one
        // page. encodeQueryKey sets paging again before the next page query.
        pageParams.setPageSize(null);
        pageParams.setPageNum(null);

        // Base64.DEFAULT output is made URL-friendly: "/" becomes "_a", "+" becomes "_b", "="
        // becomes "_c" and line breaks are dropped. For example, "ab+/=" becomes "ab_b_a_c".
        String json = Base64.encodeToString(GsonUtils.toJson2(pageParams).getBytes(), Base64.DEFAULT)
                .replace("/", "_a")
                .replace("+", "_b")
                .replace("=", "_c")
                .replace("\n", "");
        return json;
    }

    /**
     * Reset pageNumber = 0 and set sortList, then send query.
     */
    @Override
    public void onSortQueryChanged(List<QuerySortVO> sortVOS) {
        ((ReportQueryVO) pageParams).setSortList(sortVOS);
        // The sort list is stored on the query first, so the reload from page 0 uses it.
        resetPageAndQuery();
    }

    /**
     * Prints the report as a pdf file.
     */
    @Override
    public void onPrint() {
        // The PDF file name is the compact current date, then "&&", then the title. The payload
        // comes from encodeQueryKey, so it carries the current page settings.
        CloudPrintHelper2.printHtmlReport(ReportUtil.compactDateFormat.format(new Date()) + "&&" + reportTitle + ".pdf",
                reportType.equals("Income") ? "CapitalIncome2" : "CapitalExpense2", encodeQueryKey(), activity, reportType);
    }

    @Override
    protected void initExtras() {
        // Sets the fund report layout on the activity.
        activity.setContentView(R.layout.activity_report_fund_income_expense_table);
    }

    @Override
    public void onFilterCancel() {
        // Rebuilds the default items and clears the detail ids before applying. applyFilters then
        // re-reads the default selections and the query runs again.
        slideHelper.showDefault(false);
        ((ReportQueryVO) pageParams).setDetailIds(null);
        onFilterApply();
    }

    /**
     * Clears the total and the branch totals.
     */
    @Override
    protected void onTimeSpanExceeded() {
        // Blanks the total text and empties the branch list when it is shown, leaving no stale
        // figures from the previous range.
        tv_totalAmt.setText("");
        if (displayBranchTotal) {
            if (branchTotalAdapter != null) {
                branchTotalAdapter.setItems(new ArrayList<>());
            }
        }
    }

    /**
     * Sets up the query, the branch view, toolbar and date range, then loads data.
     */
    @Override
    public void loadData() {
        // These base types are added to the existing list, and onListReady later adds one more
        // type that depends on the report.
        capitalTypes.add("cashFlow");
        capitalTypes.add("businessModule");
        // Each load starts from a fresh query object holding the shared capitalTypes list.
        pageParams = new ReportQueryVO();
        ((ReportQueryVO) pageParams).setCapitalTypes(capitalTypes);

        showSearch = false;

        // Branch permission turns on branch totals, the search flag and a clickable expand arrow;
        // without it, search stays off.
        if (ReportFilterFactory.hasBranchViewPermission(reportType, context)) {
            displayBranchTotal = true;
            showSearch = true;
            ivExpandBranch.setVisibility(View.VISIBLE);
            ivExpandBranch.setOnClickListener(v -> toggleBranchList(v));
        } else {
            showSearch = false;
        }
        // The toolbar, the date listener and the cache refresh are set up only after the base load
        // returns.
        super.loadData();

        initToolbar();
        bindDateRangeListener();
        loadPayCacheData();
    }

    /**
     * Sets the request key, title and list adapter for the report type.
     */
    @Override
    protected void onListReady() {
        if (ownerVO != null) {
            logisticsFlag = ownerVO.getOwnerBizVO().isLogisticsFlag();
        }
        // Picks the request key, title and extra capital type for the report. "Income" gets the
        // income endpoint and "Inte", and any other type gets the expense endpoint and "Return".
        if (reportType.equals("Income")) {
            requestKey = "/report/account/income/pageList";
            reportTitle = activity.getResources().getString(R.string.incomefund_report);
            capitalTypes.add("Inte");
        } else {
            requestKey = "/report/account/expense/pageList";
            reportTitle = activity.getResources().getString(R.string.expensefund_report);
            capitalTypes.add("Return");
        }
        // Page responses are parsed as a CapitalFlowVO that wraps the detail rows, the total and
        // the branch totals.
        resultType = new TypeToken<HttpResult<CapitalFlowVO>>() {
        }.getType();
        CapitalFlowDetailAdapter adapter = new CapitalFlowDetailAdapter(activity, dataList, R.layout.listview_income_expense_report, activity.getResources(), reportType);
        extendListView.setAdapter(adapter);
        // listView item click
        lv_data.setOnItemClickListener(
                IncomeExpenseItemClickFactory.createItemClickListener(activity, dataList, reportType, pageParams, scanCode, logisticsFlag));
    }

    /**
     * Open full screen report, with the time range described in the title.
     */
    @Override
    public void onTitleClick() {
        // The title shows "begin ~ end" when either date is set; when both are empty, the range
        // stays an empty string.
        String beginDate = "";
        String endDate = "";
        if (pageParams instanceof ReportQueryVO) {
            beginDate = ((ReportQueryVO) pageParams).getBeginDate();
            endDate = ((ReportQueryVO) pageParams).getEndDate();
        }
        String dateRange = "";
        if (!TextUtils.isEmpty(beginDate) || !TextUtils.isEmpty(endDate)) {
            dateRange = String.format("%1$s ~ %2$s", beginDate, endDate);
        }
        Bundle extras = new Bundle();
        // The full-screen view is told whether to show branches, using the same permission-based
        // flag as this screen.
        extras.putBoolean("isShowBranch", displayBranchTotal);
        ReportUtil.openFullScreenReport(activity, reportType, dateRange, null, pageParams, extras);
    }
}
