/*
 * Runs the sales-refund and purchase-refund flow report screen on top of the paging report base.
 * It builds a ReportQueryVO from the date range, the toolbar search and the slide filters, then
 * loads pages from /report/flow/refund/pageList and shows the rows in an expandable list grouped
 * by date. loadData sets up the query, permissions and widgets, and onBeforeLoad and
 * onFilterChanged copy the filter state into pageParams before requests. handleResult blanks
 * repeated dates, while onDataReceived fills the totals strip and, when branch view is allowed,
 * the per-branch totals for the first page. The same encoded query feeds email, printing and the
 * print URL, and tapping an order opens its detail screen.
 */
package com.dorbelia.mobile.report.salerefund_purchaserefund.base;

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
import com.dorbelia.mobile.activity.data.PurchaseRefundItemActivity;
import com.dorbelia.mobile.activity.data.SaleRefundItemActivity;
import com.dorbelia.mobile.adapter.data.RefundFlowAdapter;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.flow.RefundFlowDetailVO;
import com.dorbelia.mobile.bean.data2.flow.RefundFlowOrderVO;
import com.dorbelia.mobile.bean.http.DateResultListVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.net.ServerUrls;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.report.base2.PagingReportViewBinding;
import com.dorbelia.mobile.report.util2.BranchTotalAdapterManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.report.util2.SalesFlowExpressionUtil;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.view.TipPopup;
import com.dorbelia.mobile.widget.dialog.AppReportMultiFilterDialog;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The first type argument is the row type held in dataList. The second is the packet that carries
 * the page rows, the overall total and the branch totals.
 */
public class BaseRefundViewBinding2 extends PagingReportViewBinding<DateResultListVO<RefundFlowOrderVO>, PacketPagingReportList<RefundFlowDetailVO, DateResultListVO<RefundFlowOrderVO>>> {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.dateRangeView)
    AppDateRangeView dateRangeView;
    @BindView(R.id.cfv_total)
    CustomFillLayout cfv_total;
    @BindView(R.id.layout_expand_branch)
    LinearLayout layoutExpandBranch;

    /**
     * Set by onFilterChanged from the slide filters and cleared by resetFilters; passed on to the
     * detail screen.
     */
    private boolean showYardsFlag;
    /**
     * Set only in onFilterChanged and passed to the detail screen as SNFlag.
     */
    private boolean snFlag;
    /**
     * Taken from the owner settings in initBoxFlag; when true, fillTotalLayout adds a cartons
     * total.
     */
    private boolean boxFlag;
    /**
     * These permission flags are computed once in loadData. They decide which totals
     * fillTotalLayout shows, and two of them are passed to the detail screen.
     */
    private boolean avePricePermission;
    private boolean grossProfitPermission;
    private boolean salesPriceViewPermission;

    /**
     * Shows up to six decimals with trailing zeros dropped, so 2.50 prints as 2.5, while
     * amountFormat always shows two decimals.
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Set as a side effect of encodeSearchParam and written into the query as its report name.
     */
    private String reportName;

    /**
     * These filter lists are handed to SaleRefundFilterUtil.applyFilterParams together with the
     * slide items on every load and filter change.
     */
    private List<String> clientClassifyFilter = new ArrayList<>();
    private List<String> prodTypeFilter = new ArrayList<>();
    private List<String> createByFilter = new ArrayList<>();
    /**
     * Consulted on each child click in the list; when its check returns true the click is ignored.
     */
    protected CallOnceGuard clickGuard2 = new CallOnceGuard();


    /**
     * True only for the exact sales refund type when the user may view branches; branchExpander is
     * created and used only under this flag.
     */
    private boolean showBranch = false;
    private BranchTotalAdapterManager branchExpander;

    BaseRefundViewBinding2(Activity activity) {
        super(activity);
    }

    /**
     * Refreshes the cached filter data (customer or vendor classification, product type and
     * creator) for the selected branches and keeps the screen on meanwhile. When the callback
     * reports true, the session is cleared and the slide filter panel is reset to its defaults.
     */
    private void initDataCache() {
        // Customer classification is used only for the exact type "salesRefund_"; every other type
        // loads vendor classification.
        MZDataCacheType[] cacheTypes = {"salesRefund_".equals(reportType) ?
                MZDataCacheType.customer_classify : MZDataCacheType.vendor_classify,
                MZDataCacheType.prodType,
                MZDataCacheType.createBy};

        IMZService mzService = ServiceLocator.getInstance().getService(IMZService.class);
        mzService.setKeepScreenOn(true, activity);
        DataCache.DataCacheCallback callback = new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType mzDataCacheType, boolean b) {
                if (b) {
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                    if (slideHelper != null) {
                        slideHelper.showDefault(false);
                    }
                }
            }
        };
        //  参数缓存
        HighRefreshDataCache.getInstance().refreshByIdsWithCallback(false, callback,
                ReportFilterFactory.getBranchIds(activity, showBranch), cacheTypes);
    }

    /**
     * boxFlag keeps its previous value, false at first, when there is no owner.
     */
    private void initBoxFlag() {
        if (ownerVO != null) {
            boxFlag = ownerVO.getOwnerItemVO().isBoxFlag();
        }
    }

    /**
     * Position 0 filters by business date and position 1 by production date. Each case clears the
     * other pair, so only one kind of date filter is set in pageParams.
     */
    private void initDateRangeView() {
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onPositionChanged(int position) {
                switch (position) {
                    case 0:
                        ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                        ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
                        ((ReportQueryVO) pageParams).setProduceBeginDate(null);
                        ((ReportQueryVO) pageParams).setProduceEndDate(null);
                        break;
                    case 1:
                        //  生产日期
                        ((ReportQueryVO) pageParams).setProduceBeginDate(dateRangeView.getStartDate());
                        ((ReportQueryVO) pageParams).setProduceEndDate(dateRangeView.getEndDate());
                        ((ReportQueryVO) pageParams).setBeginDate(null);
                        ((ReportQueryVO) pageParams).setEndDate(null);
                        break;
                }
            }

            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                // Any range change is stored as a business date range, which clears the production
                // dates.
                onPositionChanged(0);
            }

            @Override
            public void onDateRangeConfirmed(String startDate, String endDate) {
                // Only confirming the range reloads; a range change alone just updates pageParams.
                refreshFirstPage();
            }
        });
        dateRangeView.setType(reportType);
    }

    /**
     * Menus come from ReportFilterUtils by report type, and clicks are dispatched by the icon
     * resource id of the tapped menu.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                ReportFilterUtils.setupToolbarMenus(reportType, toolbar);
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                if (menu.getId() == R.mipmap.v26_icon_order_pop_print) {
                    // 打印
                    onPrint();
                } else if (menu.getId() == R.mipmap.v26_icon_order_send_email) {
                    // 邮件
                    onEmail();
                } else if (menu.getId() == R.mipmap.v26_icon_sale_pop_more_search) {
                    // 搜索
                    ReportFilterUtils.openFilterSearch(activity, new AppReportMultiFilterDialog.OnFilterConfirmListener() {
                        @Override
                        public void onFilterConfirmed(ReportQueryVO queryVO) {
                            // The dialog's query replaces pageParams entirely before page one is
                            // reloaded.
                            pageParams = queryVO;
                            refreshFirstPage();
                        }
                    }, reportType, storeHelper, (ReportQueryVO) pageParams);
                } else if (menu.getId() == R.mipmap.v26_icon_pop_image_share) {
                    onSharePicture();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    public void onEmail() {
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(reportTitle);
        emailData.setTheme(reportTitle);
        emailData.setReportName("salesRefund_".equals(reportType) ? "SalesReturn" : "PurchaseReturn");
        emailData.setSendType("report");
        emailData.setBaseData(encodeSearchParam());

        ReportUtil.openSendEmail(activity,emailData,pageParams);
    }

    @Override
    protected void resetFilters() {
        super.resetFilters();
        ((ReportQueryVO) pageParams).setType(null);
        ((ReportQueryVO) pageParams).setMobileSearch(null);
        ((ReportQueryVO) pageParams).setMobileSearchType(null);
        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
        ((ReportQueryVO) pageParams).setProdWHIds(null);
        ((ReportQueryVO) pageParams).setClientType(null);
        ((ReportQueryVO) pageParams).setProdTypeIds(null);
        ((ReportQueryVO) pageParams).setCreateByName(null);
        ((ReportQueryVO) pageParams).setOwnByName(null);
        ((ReportQueryVO) pageParams).setGift(null);
        ((ReportQueryVO) pageParams).setSnFlag(null);
        ((ReportQueryVO) pageParams).setShowYardsFlag(false);
        showYardsFlag = false;
        dateRangeView.setType(reportType);
        if (slideHelper != null) {
            slideHelper.showDefault(false);
        }
    }

    @Override
    protected String[] getReportFields() {
        // Index 0 is the title. Index 1 is a PDF print page URL built from the base address, the
        // print name, the encoded query and the stored user token.
        String[] reportFields = new String[2];
        reportFields[0] = reportTitle;
        String printName = "salesRefund_".equals(reportType) ? "SalesReturn" : "PurchaseReturn";
        String url = ServerUrls.getBaseUrl2() +
                "page/print/printHtml.jsp?reportName=" + printName +
                "&searchJson=" + encodeSearchParam() +
                "&printType=pdf" + "&access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
        reportFields[1] = url;
        return reportFields;
    }

    /**
     * Runs before each request. It sets the business type and client type from reportType, then
     * copies the slide filters and the scan filter into pageParams.
     */
    @Override
    protected void onBeforeLoad() {
        super.onBeforeLoad();
        //  设置业务类型

        if (!TextUtils.isEmpty(reportType)) {
            // Unlike the exact "salesRefund_" checks elsewhere, any type containing "sales" counts
            // as a sales refund here.
            if (reportType.contains("sales")) {
                ((ReportQueryVO) pageParams).setType("salesRefund");
                ((ReportQueryVO) pageParams).setClientType("customer");
            } else {
                ((ReportQueryVO) pageParams).setClientType("vendor");
                ((ReportQueryVO) pageParams).setType("purchaseRefund");
            }
        }
        //  通用过滤条件
        SaleRefundFilterUtil.applyFilterParams(pageParams, slideHelper.compactItems(), clientClassifyFilter, prodTypeFilter, createByFilter);
        applyScanFilter();
    }


    /**
     * Recomputes the query filters and the display flags (colour, colour number, yards, serial
     * number) from the slide items, then reloads from page one.
     */
    @Override
    public void onFilterChanged() {
        SaleRefundFilterUtil.applyFilterParams(pageParams, slideHelper.compactItems(), clientClassifyFilter, prodTypeFilter, createByFilter);
        colorFlag = SaleRefundFilterUtil.isProdColorChecked();
        contrastColorFlag = SaleRefundFilterUtil.isColorNumberChecked();
        showYardsFlag = SaleRefundFilterUtil.applyShowYardsFlag(ownerVO, pageParams, slideHelper.compactItems());
        snFlag = SaleRefundFilterUtil.isSnChecked(slideHelper.compactItems());
        refreshFirstPage();
    }


    /**
     * After the base class handles the result, this blanks the date of each row that repeats the
     * last shown date, so each date appears once. Rows dated A, A, B, B end up as A, empty, B,
     * empty, and a row with an empty date leaves the last shown date unchanged.
     */
    @Override
    protected void handleResult(HttpResult httpResult) {
        super.handleResult(httpResult);
        String oldDate = "";

        for (DateResultListVO<RefundFlowOrderVO> dateResultListVO : dataList) {
            if (TextUtils.isEmpty(oldDate)) {
                oldDate = dateResultListVO.getDate();
                continue;
            }
            if (oldDate.equals(dateResultListVO.getDate())) {
                dateResultListVO.setDate("");
            } else {
                if (!TextUtils.isEmpty(dateResultListVO.getDate())) {
                    oldDate = dateResultListVO.getDate();
                }

            }
        }
        // The adapters must be notified because the dates were changed in place.
        extendListView.notifyAdapters();
    }

    @Override
    public void onSortQueryChanged(List<QuerySortVO> querySortVOS) {
        ((ReportQueryVO) pageParams).setSortList(querySortVOS);
        refreshFirstPage();
    }


    @Override
    public void onPrint() {
        super.onPrint();
        // The file name joins the current compact date and the title with "&&", and the print and
        // flow names follow the exact "salesRefund_" check.
        CloudPrintHelper2.printHtmlReport(ReportUtil.compactDateFormat.format(new Date()) + "&&" + reportTitle + ".pdf",
                "salesRefund_".equals(reportType) ? "SalesReturn" : "PurchaseReturn",
                encodeQueryKey(),
                activity,
                "salesRefund_".equals(reportType) ? "SalesRefundFlow" : "PurchaseRefundFlow");
    }

    @Override
    protected void initExtras() {
        // The generated binding requires toolbar, dateRangeView, cfv_total and
        // layout_expand_branch, so each must exist in this layout.
        activity.setContentView(R.layout.activity_report_sales_purchase_refund_table);
    }


    /**
     * Does the same as refreshFirstPage: it resets to page zero and loads.
     */
    public void reloadFirstPage() {
        extendListView.setPageNumber(0);
        loadData2();
    }

    public void refreshFirstPage() {
        extendListView.setPageNumber(0);
        loadData2();
    }

    /**
     * Serializes pageParams to JSON and Base64-encodes it. It then replaces "/", "+" and "=" with
     * "_a", "_b" and "_c" and strips newlines so the result can sit in a URL query. It first sets
     * the client type and report name on pageParams; with an empty reportType, the previous
     * reportName is kept.
     */
    protected String encodeSearchParam() {
        if (!TextUtils.isEmpty(reportType)) {
            if (reportType.contains("sales")) {
                ((ReportQueryVO) pageParams).setClientType("customer");
                reportName = "SalesRefundFlow";
            } else {
                ((ReportQueryVO) pageParams).setClientType("vendor");
                reportName = "PurchaseRefundFlow";
            }
        }
        ((ReportQueryVO) pageParams).setReportName(reportName);
        return Base64.encodeToString(GsonUtils.toJson2((ReportQueryVO) pageParams).getBytes(), Base64.DEFAULT).replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
    }


    /**
     * Builds the totals strip in a fixed order. Quantity comes first, then the return and raw
     * total amounts when sales price viewing is allowed, then cartons when boxFlag is set, then
     * gross profit for sales reports with both average price and profit permission. A null detail
     * gives zero placeholders for the same items, and gross profit then shows "-".
     */
    public void fillTotalLayout(RefundFlowDetailVO refundFlowDetailVO, CustomFillLayout customFillLayout, boolean haveTips) {
        List<ThousandsEntity> entities = new ArrayList<>();
        ThousandsEntity boxItem = new ThousandsEntity();
        ThousandsEntity amountItem = new ThousandsEntity();
        ThousandsEntity totalAmountItem = new ThousandsEntity();
        ThousandsEntity totalQuantityItem = new ThousandsEntity();
        ThousandsEntity grossProfitItem = new ThousandsEntity();
        entities.add(totalQuantityItem);
        String cartons = activity.getResources().getString(R.string.str_total_cartons);
        // A custom carton title from the owner replaces the default label.
        if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
            cartons = ownerVO.getOwnerItemVO().getTittltNameCn() + ":";
        }
        totalQuantityItem.add(activity.getResources().getString(R.string.return_qty_tip), 0);
        if (refundFlowDetailVO != null) {
            String displayQty = refundFlowDetailVO.getDisplayQty() == null ? "0" : refundFlowDetailVO.getDisplayQty();
            BigDecimal pieceQty = refundFlowDetailVO.getPieceQty() != null ? refundFlowDetailVO.getPieceQty() : BigDecimal.ZERO;
            // The pieces text is empty when the piece count is zero, so a yards total then reads
            // as "(" followed only by the unit text.
            String pieces = !BigDecimalUtils.isZero(pieceQty) ? new DecimalFormat("0.######").format(pieceQty) : "";
            if (refundFlowDetailVO.getParallelMultiUnitDisplayQty() != null) {
                // A quantity of "0" is passed as empty, so the multi-unit text is not prefixed
                // with zero.
                displayQty = ReportUtil.buildDisplayQty(activity, "0".equals(displayQty) ? "" : displayQty,
                        refundFlowDetailVO.getParallelMultiUnitDisplayQty());
                totalQuantityItem.addAll(ReportUtil.markRichFlagList2(ReportUtil.getCurrentDisplay().getUnits()));
            } else {
                totalQuantityItem.add(displayQty, 1);
            }
            // With yards enabled and a nonzero quantity, the piece count follows. For example,
            // quantity 12 with 3 pieces appends "(3" and the piece unit string.
            if (ownerVO.getOwnerBizVO().isYardsFlag() && !"0".equals(displayQty)) {
                totalQuantityItem.add("(" + pieces + activity.getResources().getString(R.string.pi), 1);

            }


            String totalAmtStr = activity.getResources().getString(R.string.str_return_amt) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(refundFlowDetailVO.getRefundAmt());
            // The raw total amount is shown unformatted, or as "0" when absent, while the return
            // amount goes through the two-decimal format.
            String rawTotalAmtStr = activity.getResources().getString(R.string.str_raw_total_amt) + CurrencyUtils.getCurrencySymbol(activity) + (refundFlowDetailVO.getRawTotalAmt() == null ? "0" : refundFlowDetailVO.getRawTotalAmt());

            if (salesPriceViewPermission) {
                amountItem.add(totalAmtStr, 1);
                totalAmountItem.add(rawTotalAmtStr, 1);
                entities.add(amountItem);
                entities.add(totalAmountItem);

            }

            if (boxFlag) {
                boxItem.add(cartons, 0);
                // Cartons arrive as text and are reparsed, so "2.50" shows as 2.5 and a missing
                // value shows as 0.
                boxItem.add(quantityFormat.format(new BigDecimal(refundFlowDetailVO.getCartons() != null ? refundFlowDetailVO.getCartons() : "0")), 1);
                entities.add(boxItem);
            }

        } else {
            totalQuantityItem.add("0", 1);
            if (salesPriceViewPermission) {
                amountItem.add(activity.getResources().getString(R.string.str_return_amt) + CurrencyUtils.getCurrencySymbol(activity) + "0.00", 1);
                totalAmountItem.add(activity.getResources().getString(R.string.str_raw_total_amt) + CurrencyUtils.getCurrencySymbol(activity) + "0.00", 1);
                entities.add(amountItem);
                entities.add(totalAmountItem);

            }

            if (boxFlag) {
                boxItem.add(cartons, 0);
                boxItem.add("0", 1);
                entities.add(boxItem);
            }
        }

        // Gross profit shows "-" when there is no detail or no profit value.
        String liRunAmt = "-";
        if (refundFlowDetailVO != null && refundFlowDetailVO.getRawGrossProfitAmt() != null) {
            liRunAmt = amountFormat.format(refundFlowDetailVO.getRawGrossProfitAmt());
        }


        if (reportType.contains("sales")) {
            if (avePricePermission && grossProfitPermission) {
                grossProfitItem.add(activity.getResources().getString(R.string.str_gross_profit) + CurrencyUtils.getCurrencySymbol(activity) + liRunAmt, 1);
                grossProfitItem.setHaveTip(haveTips);
                // Tapping the profit item shows a popup with the refund gross profit text built
                // from the owner settings.
                grossProfitItem.setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new TipPopup(context, v,
                                SalesFlowExpressionUtil
                                        .buildRefundProfitText(context, ownerVO), true
                        ).show();
                    }
                });
                entities.add(grossProfitItem);

            }
        }

        // Marks the rich-text flags across all entities before handing them to the layout.
        ReportUtil.markRichFlagEntities(entities);
        customFillLayout.setEntities(entities, "app");


    }

    @Override
    protected void onTimeSpanExceeded() {
        cfv_total.setVisibility(View.GONE);
        if (showBranch) {
            branchExpander.bindFlowAdapter(reportType, this, new ArrayList<>());
        }
    }

    @Override
    public void loadData() {
        requestKey = "/report/flow/refund/pageList";
        pageParams = new ReportQueryVO();
        List<String> list = new ArrayList<>();
        // Owner colour settings pre-select the colour and colour-number columns in the query and
        // set the matching flags.
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
            colorFlag = true;
            list.add("prodColor");
        }
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
            contrastColorFlag = true;
            list.add("colorNumber");
        }
        ((ReportQueryVO) pageParams).setShowProperties(list);
        // The type token gives Gson the full generic shape of the response, which erased generics
        // cannot supply.
        resultType = new TypeToken<HttpResult<PacketPagingReportList<RefundFlowDetailVO, DateResultListVO<RefundFlowOrderVO>>>>() {
        }.getType();
        if (reportType.contains("sales")) {
            reportTitle = activity.getResources().getString(R.string.report_salerefund);
        } else {
            reportTitle = activity.getResources().getString(R.string.report_purchaserefund);
        }

        initBoxFlag();

        showSearch = false;
        // Branch view and search are offered only for the exact "salesRefund_" type with branch
        // permission.
        if ("salesRefund_".equals(reportType) && ReportFilterFactory.hasBranchViewPermission(reportType, context)) {
            showSearch = true;
            showBranch = true;
            layoutExpandBranch.setVisibility(View.VISIBLE);
        } else {
            showSearch = false;
        }

        avePricePermission = ReportPermissionManager.getInstance().hasViewPermission(activity, "biz:inventory:view:avePrice", true);
        boolean profitPermission = ReportPermissionManager.getInstance().hasViewPermission(activity, "gross:profit:view", true);
        // Purchase reports reuse the average price permission as their profit permission and check
        // purchase price instead of sales price.
        if (reportType.contains("sales")) {
            grossProfitPermission = profitPermission;
            salesPriceViewPermission = ReportPermissionManager.getInstance().hasViewPermission(activity, "biz:prod:view:salesPrice", true);
        } else {
            grossProfitPermission = avePricePermission;
            salesPriceViewPermission = ReportPermissionManager.getInstance().hasViewPermission(activity, "biz:prod:view:purchasePrice", true);
        }

        super.loadData();
        initToolbar();
        initDateRangeView();
        adjustRefreshDistance(showBranch);
        initDataCache();

        SalesFlowExpressionUtil.fetchFormula(ownerVO, "refundGrossProfit");
    }

    @Override
    protected void onDataReady() {
        if (showBranch) {
            branchExpander = BranchTotalAdapterManager.create(activity, layoutExpandBranch, (ReportQueryVO) pageParams);
        }
    }

    @Override
    protected void onDataReceived(PacketPagingReportList<RefundFlowDetailVO, DateResultListVO<RefundFlowOrderVO>> reportList) {
        super.shouldIntercept(tagKey, reportList);
        // Totals and branch totals are refreshed only for page zero; later pages return here
        // without touching them.
        if (pageParams.getPageNum() != 0) {
            return;
        }
        cfv_total.setVisibility(View.VISIBLE);
        fillTotalLayout(reportList.getTotal(), cfv_total, true);
        if (showBranch) {
            branchExpander.bindFlowAdapter(reportType, this, reportList.getBranchTotalList());
        }
    }

    @Override
    protected void onListReady() {
        RefundFlowAdapter adapter = new RefundFlowAdapter(activity, dataList, reportType);
        extendListView.setAdapter(adapter);
        ((ExpandableListView) lv_data).setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A click rejected by the guard returns false and opens nothing.
                if (clickGuard2.check(v.getId())) {
                    return false;
                }
                Intent intent = new Intent();
                if (reportType.contains("sales")) {
                    intent.setClass(activity, SaleRefundItemActivity.class);
                } else {
                    intent.setClass(activity, PurchaseRefundItemActivity.class);
                }
                Bundle bundle = new Bundle();
                List<DateResultListVO<RefundFlowOrderVO>> records = dataList;
                // The group position picks the date row, and the child position picks the order
                // within it.
                RefundFlowOrderVO orderVO = records.get(groupPosition).getOrderVOs().get(childPosition);

                // The order is passed both as JSON in preferences and as a serializable extra.
                PrefUtils.putString(activity, GsonUtils.toJson2(orderVO), "SP_REPORT_ITEM_REFUND");
                bundle.putBoolean("showYardsFlag", showYardsFlag);
                bundle.putBoolean("SNFlag", snFlag);
                bundle.putBoolean("isShowBranch", showBranch);
                bundle.putSerializable("RefundFlowOrderVO", orderVO);
                bundle.putString("mobileSearch", scanCode);
                bundle.putString("beginDate", ((ReportQueryVO) pageParams).getBeginDate());
                bundle.putString("endDate", ((ReportQueryVO) pageParams).getEndDate());
                bundle.putString("orderId", String.valueOf(orderVO.getOrderId()));
                // Colour selection flags are passed only when the owner enables contrast colour
                // numbers.
                if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                    bundle.putBoolean("selectColorFlag", colorFlag);
                    bundle.putBoolean("selectColorNumFlag", contrastColorFlag);
                }
                bundle.putBoolean("hasViewAvePricePermission", avePricePermission);
                bundle.putBoolean("hasViewGrossProfit", grossProfitPermission);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                return true;
            }
        });
    }
}
