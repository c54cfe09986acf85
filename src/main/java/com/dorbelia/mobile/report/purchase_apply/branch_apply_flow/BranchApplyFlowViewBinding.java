/*
 * Drives the purchase apply and branch apply flow reports. loadData builds the query in
 * initQueryParams, which also starts a refresh of cached filter data; it then lets the paging base
 * load and wires up the toolbar and the date range view. Each refresh resets the page to 0 and
 * calls loadData2. Page responses fill dataList grouped by date, while the total response fills
 * the totals layout and, in branch mode, the per-branch totals helper. pageParams is shared state:
 * the date view, side filters, sort, filter dialog and reset all edit or replace it before a
 * refresh.
 */
package com.dorbelia.mobile.report.purchase_apply.branch_apply_flow;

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
import com.dorbelia.mobile.activity.data.second.BaseApplyFlowDetailActivity;
import com.dorbelia.mobile.adapter.data.PurchaseApplyFlowAdapter;
import com.dorbelia.mobile.adapter.data.PurchaseApplyFlowAdapter2;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.flow.ReportDetailVO;
import com.dorbelia.mobile.bean.data2.purchase_apply.PurchaseApplyFlowDateVO;
import com.dorbelia.mobile.bean.data2.purchase_apply.PurchaseApplyFlowVO;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.order.filter.ReportQueryFilter;
import com.dorbelia.mobile.report.base2.PagingReportViewBinding;
import com.dorbelia.mobile.report.util2.BranchTotalAdapterManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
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
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves two reports: reportType "BranchApplyFlow" selects the branch apply flow, and any other
 * type selects the purchase apply flow. Both use the same pageList and total URLs, told apart by
 * the query type.
 */
public class BranchApplyFlowViewBinding extends PagingReportViewBinding<PurchaseApplyFlowDateVO, PacketPagingReportList<ReportDetailVO, PurchaseApplyFlowDateVO>> {


    @BindView(7397)
    BaseToolbar toolbar;
    @BindView(4333)
    AppDateRangeView dateRangeView;
    @BindView(4175)
    CustomFillLayout cfv_total;

    /**
     * Shown only in branch mode, where loadData makes it visible; it holds the per-branch totals.
     */
    @BindView(5481)
    LinearLayout layoutExpandBranch;
    /**
     * Holds the same value given to pageParams.setType. copyQueryParams writes it back onto every
     * copy.
     */
    private String applyType;//param http请求参数type

    /**
     * Created in onDataReady only when branchExpanded is true; handleResult and onTimeSpanExceeded
     * use it only under the same check.
     */
    private BranchTotalAdapterManager branchExpandHelper;
    /**
     * loadData sets this to true for reportType "BranchApplyFlow" before initQueryParams runs, so
     * the cache refresh in loadCacheData already sees the branch setting.
     */
    private boolean branchExpanded = false;
    /**
     * Gives cost and expense two decimals; for example, 12.5 becomes "12.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public BranchApplyFlowViewBinding(Activity activity) {
        super(activity);
    }

    /**
     * 加载本地缓存数据
     */
    private void loadCacheData() {
        // Refreshes the product type, creator and warehouse caches for the branch ids that
        // branchExpanded selects, and keeps the screen on while the refresh runs.
        MZDataCacheType[] types = {MZDataCacheType.prodType, MZDataCacheType.createBy, MZDataCacheType.warehouse};
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);
        HighRefreshDataCache.getInstance().refreshByIdsWithCallback(false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType type, boolean success) {
                if (success) {
                    // On success it clears the session and puts the side filter panel back to its
                    // defaults.
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                    // This runs from initQueryParams before super.loadData, so slideHelper may
                    // not exist yet.
                    if (slideHelper != null) {
                        slideHelper.showDefault(false);
                    }
                }
            }
        }, ReportFilterFactory.getBranchIds(activity, branchExpanded), types);

    }

    @Override
    protected void initExtras() {
        // Sets the table layout that holds the toolbar, date range view, totals and branch panel.
        activity.setContentView(R.layout.activity_report_apply_flow_table);
    }

    @Override
    public void loadData() {
        // Branch mode has to be decided here, before initQueryParams, because loadCacheData reads
        // branchExpanded.
        if ("BranchApplyFlow".equals(reportType)) {
            branchExpanded = true;
            layoutExpandBranch.setVisibility(View.VISIBLE);
        }

        // initQueryParams runs first, so pageParams, the request keys and the result types are all
        // set when super.loadData runs; refreshData then fetches page 0.
        initQueryParams();
        super.loadData();
        initToolbar();
        initDateRangeView();
        adjustRefreshDistance(branchExpanded);
        refreshData();
    }

    @Override
    protected void onDataReady() {
        if (branchExpanded) {
            // Built from pageParams as it stands now; handleResult hands it the per-branch totals
            // later.
            branchExpandHelper = BranchTotalAdapterManager.create(activity, layoutExpandBranch, (ReportQueryVO) pageParams);
        }
    }

    @Override
    protected void onListReady() {
        // The branch report uses PurchaseApplyFlowAdapter. The purchase report uses
        // PurchaseApplyFlowAdapter2 and also removes the list divider.
        if ("BranchApplyFlow".equals(reportType)) {
            PurchaseApplyFlowAdapter flowAdapter = new PurchaseApplyFlowAdapter(activity, dataList, reportType);
            extendListView.setAdapter(flowAdapter);
        } else {
            lv_data.setDivider(null);
            PurchaseApplyFlowAdapter2 adapter = new PurchaseApplyFlowAdapter2(activity, dataList, reportType);
            extendListView.setAdapter(adapter);
        }

        ((ExpandableListView) lv_data).setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The tapped child is cast to ReportOrderVO, and its fields fill the Bundle for
                // BaseApplyFlowDetailActivity.
                ReportOrderVO vo = (ReportOrderVO) dataList.get(groupPosition).getOrderVOs().get(childPosition);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("title", vo.getBranchName());
                bundle.putString("reportType", reportType);
                bundle.putString("bizType", vo.getBizType());
                bundle.putString("date", vo.getDate());
                bundle.putString("orderNumber", vo.getOrderNumber());
                bundle.putString("orderId", String.valueOf(vo.getOrderId()));
                // Passes on the color and color number flags set in initQueryParams or
                // onFilterChanged.
                bundle.putBoolean("selectColorFlag", colorFlag);
                bundle.putBoolean("selectColorNumFlag", contrastColorFlag);
                // The detail rows and the sum go through KeyedTransferStore under "detailVOS" and
                // "sumVO", not through the Bundle. The detail screen reads them by these keys.
                KeyedTransferStore transferStore = KeyedTransferStore.getInstance(true);
                transferStore.put(((ReportOrderVO) dataList.get(groupPosition).getOrderVOs().get(childPosition)).getDetailVOs(), "detailVOS");
                transferStore.put(((ReportOrderVO) dataList.get(groupPosition).getOrderVOs().get(childPosition)).getSum(), "sumVO");
                intent.setClass(activity, BaseApplyFlowDetailActivity.class);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 0);
                return false;
            }
        });
    }

    @Override
    protected boolean matchesSearch(String eventCode) {
        // Adds the total URL to whatever the base already matches, so total events also count.
        return super.matchesSearch(eventCode) || eventCode.contains("/report/flow/purchaseApply/total");
    }

    @Override
    protected void onBeforeLoad() {
        // Copies the side panel's filter items onto pageParams before every load.
        ReportQueryFilter.applyFilters(pageParams, slideHelper.getItems());
    }

    private void initQueryParams() {
        // A fresh query starts with date type applyDate, the same type that tab 0 of the date
        // range view sets.
        pageParams = new ReportQueryVO();
        ((ReportQueryVO) pageParams).setDateType("applyDate");
        if ("BranchApplyFlow".equals(reportType)) {
            // This title is reused in the email, the print URL and the printed file name.
            reportTitle = activity.getResources().getString(R.string.report_branch_apply);
            ((ReportQueryVO) pageParams).setType("branchApply");
            applyType = "branchApply";
        } else {
            reportTitle = activity.getResources().getString(R.string.report_purchase_apply);
            ((ReportQueryVO) pageParams).setType("purchaseApply");
            applyType = "purchaseApply";
        }
        List<String> showPropertiesList = new ArrayList<>();
        // Color number is added only when color is also on, so the list holds nothing,
        // "prodColor", or "prodColor" and "colorNumber"; an empty list is not set.
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
            colorFlag = true;
            showPropertiesList.add("prodColor");
            if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                contrastColorFlag = true;
                showPropertiesList.add("colorNumber");
            }
        }
        if (!CollectionUtils.isListNullOrEmpty(showPropertiesList)) {
            ((ReportQueryVO) pageParams).setShowProperties(showPropertiesList);
        }

        requestKey = "/report/flow/purchaseApply/pageList";
        detailRequestKey = "/report/flow/purchaseApply/total";

        // resultType parses page responses and listType parses the total response; handleResult
        // casts the total to PurchaseApplyFlowVO.
        resultType = new TypeToken<HttpResult<PacketPagingReportList<ReportDetailVO, PurchaseApplyFlowDateVO>>>() {
        }.getType();
        this.listType = new TypeToken<HttpResult<PurchaseApplyFlowVO>>() {
        }.getType();
        // Starts the cache refresh last, after all the request setup is done.
        loadCacheData();
    }

    /**
     * 初始化日期控件
     */
    private void initDateRangeView() {
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                // A changed range is applied as if tab 0 were picked, so the new dates are stored
                // with date type applyDate.
                onPositionChanged(0);
            }

            @Override
            public void onPositionChanged(int tabIndex) {
                // Tabs 0, 1 and 2 map to applyDate, receiveDate and deliveryDate, and any other
                // index leaves pageParams unchanged. This only edits the query; the fetch waits
                // for onDateRangeConfirmed.
                switch (tabIndex) {
                    case 0:
                        ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                        ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
                        ((ReportQueryVO) pageParams).setDateType("applyDate");
                        break;
                    case 1:
                        ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                        ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
                        ((ReportQueryVO) pageParams).setDateType("receiveDate");
                        break;
                    case 2:
                        ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                        ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
                        ((ReportQueryVO) pageParams).setDateType("deliveryDate");
                        break;
                }
            }

            @Override
            public void onDateRangeConfirmed(String startDate, String endDate) {
                refreshData();
            }
        });
        // The date view's type follows reportType; resetFilters sets it again.
        dateRangeView.setType(reportType);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {

            @Override
            public boolean apply(BaseToolbar toolbar) {
                // The menus shown depend on reportType, and every click is reported as handled by
                // returning true.
                ReportFilterUtils.setupToolbarMenus(reportType, toolbar);
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                // Menus are told apart by their icon resource id.
                if (menu.getId() == R.mipmap.v26_icon_order_pop_print) {
                    onPrint();
                } else if (menu.getId() == R.mipmap.v26_icon_order_send_email) {
                    onEmail();
                } else if (menu.getId() == R.mipmap.v26_icon_sale_pop_more_search) {
                    ReportFilterUtils.openFilterSearch(activity, new AppReportMultiFilterDialog.OnFilterConfirmListener() {
                        @Override
                        public void onFilterConfirmed(ReportQueryVO queryVO) {
                            // The dialog result replaces pageParams as a whole, so any field it
                            // does not carry is lost.
                            pageParams = queryVO;
                            refreshData();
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
    public void onFilterChanged() {
        // The same filter step as onBeforeLoad, plus reading back the color flags that the detail
        // screen later receives.
        ReportQueryFilter.applyFilters(pageParams, slideHelper.getItems());
        colorFlag = ReportQueryFilter.isProdColorChecked();
        contrastColorFlag = ReportQueryFilter.isColorNumberChecked();
        refreshData();

    }

    @Override
    public void onEmail() {
        EmailData emailData = new EmailData();
        // The report title fills both the order number and the theme. The base data is the encoded
        // query, which encodeSearchJson also stamps with reportName.
        emailData.setOrderNumber(reportTitle);
        emailData.setTheme(reportTitle);
        emailData.setReportName("BranchApplyFlow");
        emailData.setSendType("report");
        emailData.setBaseData(encodeSearchJson());
        emailData.setClientName("");
        ReportUtil.openSendEmail(activity, emailData, pageParams);
    }

    @Override
    protected void handleResult(HttpResult result) {
        // The total response is told apart from page responses by its event code containing
        // detailRequestKey.
        if (!result.getEventCode().contains(detailRequestKey)) {
            super.handleResult(result);

            // Each group carries a date, and any date equal to the last one shown is blanked, so a
            // date title appears once per run. For example, dates A, A, B, B become A, "", B, "".
            // An empty date leaves lastTitle as it was, so A, "", A becomes A, "", "".
            String lastTitle = "";
            for (PurchaseApplyFlowDateVO vo : dataList) {
                if (TextUtils.isEmpty(lastTitle)) {
                    lastTitle = vo.getDate();
                } else if (lastTitle.equals(vo.getDate())) {
                    vo.setDate("");
                } else if (!TextUtils.isEmpty(vo.getDate())) {
                    lastTitle = vo.getDate();
                }
            }
            // The adapters are told about the data only after the dates have been rewritten.
            extendListView.notifyAdapters();
        } else {
            try {
                // Cast to the listType set in initQueryParams. Any exception here, such as from
                // null data, is caught and printed, and the totals stay as they were.
                PurchaseApplyFlowVO date = ((HttpResult<PurchaseApplyFlowVO>) result).getData();
                fillTotalLayout(date.getTotal(), cfv_total);
                // branchExpandHelper exists only in branch mode, where onDataReady creates it.
                if (branchExpanded) {
                    branchExpandHelper.bindFlowAdapter(reportType, this, date.getBranchTotalList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新内容，重置分页
     */
    public void refreshData() {
        // Page 0 is set before loadData2, so the fetch starts from the first page.
        extendListView.setPageNumber(0);
        loadData2();
    }

    /**
     * 清空筛选字段
     */
    @Override
    protected void resetFilters() {
        // On top of the base reset, clears the creator, the receive and delivery warehouses and
        // the owner name.
        super.resetFilters();

        ((ReportQueryVO) pageParams).setCreateByName(null);
        ((ReportQueryVO) pageParams).setReceiveProdWHIds(null);
        ((ReportQueryVO) pageParams).setDeliveryProdWHIds(null);
        ((ReportQueryVO) pageParams).setOwnByName(null);
        dateRangeView.setType(reportType);
        // Then puts the side panel back to its defaults.
        slideHelper.showDefault(false);
    }

    @Override
    protected ReportQueryVO copyQueryParams() {
        ReportQueryVO params = super.copyQueryParams();
        params.setType(applyType);
        return params;
    }

    @Override
    protected String[] getReportFields() {
        // The link carries the encoded search and the stored user token as access_token, with
        // reportName BranchApplyFlow for both reports.
        String printUrl = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?" +
                "reportName=BranchApplyFlow&searchJson=" + encodeSearchJson() + "&printType=pdf&access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
        return new String[]{reportTitle, printUrl};
    }

    /**
     * This sets reportName on pageParams itself as a side effect. The Base64 characters "/", "+"
     * and "=" become "_a", "_b" and "_c", and line breaks from Base64.DEFAULT are removed. For
     * example, "a" encodes to "YQ==", which becomes "YQ_c_c".
     */
    protected String encodeSearchJson() {
        ((ReportQueryVO) pageParams).setReportName("BranchApplyFlow");
        String searchJson = GsonUtils.toJson2((ReportQueryVO) pageParams);
        // getBytes uses the platform default charset.
        String base64 = Base64.encodeToString(searchJson.getBytes(), Base64.DEFAULT);
        base64 = base64.replace("/", "_a");
        base64 = base64.replace("+", "_b");
        base64 = base64.replace("=", "_c");
        return base64.replace("\n", "");
    }

    @Override
    public void onSortQueryChanged(List<QuerySortVO> querySorts) {
        ((ReportQueryVO) pageParams).setSortList(querySorts);
        refreshData();
    }

    /**
     * 统计表格填充
     *
     * @param layout 填充布局
     */
    public void fillTotalLayout(ReportDetailVO sum, CustomFillLayout layout) {
        // Builds a quantity row, an optional cartons row and, for the branch report only, a cost
        // row, then formats and sets them. A null sum shows quantity "0", cost "0.00", cartons "0"
        // and expense "0.00".
        List<ThousandsEntity> list = new ArrayList<>();
        ThousandsEntity qtyEntity = new ThousandsEntity();
        qtyEntity.add(activity.getResources().getString(R.string.totalSum), 0);
        ThousandsEntity cost = new ThousandsEntity();
        cost.add(activity.getResources().getString(R.string.cost_tip), 0);
        String cs = "0.00";
        String quantity = "0";
        String cartons = "0";
        String expense = "0.00";
        if (sum != null) {
            quantity = sum.getDisplayQty();
            if (sum.getCost() != null) {
                cs = decimalFormat.format(sum.getCost());
            }
            cs = String.valueOf(cs);
            // Null cartons show "0"; any other value goes through qtyFormat.
            cartons = String.valueOf(sum.getCartons() == null ? "0" : BigDecimalUtils.qtyFormat.format(sum.getCartons()));
            if (sum.getExpense() != null) {
                expense = decimalFormat.format(sum.getExpense());
            }
        }
        // With parallel multi-unit quantities, a quantity of "0" is passed as empty and the row
        // takes the entities of the current display. Otherwise the single quantity is added.
        if (sum != null && sum.getParallelMultiUnitDisplayQty() != null) {
//            数量：
            quantity = ReportUtil.formatParallelUnitQty(activity, "0".equals(quantity) ? "" : quantity, sum.getParallelMultiUnitDisplayQty());
            qtyEntity.addAll(ReportUtil.getCurrentDisplay().getEntities());
        } else {
            qtyEntity.add(quantity, 1, true);
        }
        // The piece count is added only when the yards flag is on and quantity is not "0". With a
        // null sum, quantity stays "0", so sum is never read here.
        if (ownerVO.getOwnerBizVO().isYardsFlag() && !"0".equals(quantity)) {
//            件：
            qtyEntity.add("(" + sum.getPieceQty() + activity.getResources().getString(R.string.pi), 1, true);
        }

//        金额：
        cost.add(CurrencyUtils.getCurrencySymbol(activity) + cs, 1);
        // Expense is shown in brackets after the cost only when the expense average price flag is
        // on.
        if (ownerVO != null && ownerVO.getOwnerBizVO().isExpenseIncomeAveragePriceFlag()) {
            cost.add("(" + context.getResources().getString(R.string.str_data_expense), 0);
            cost.add(expense, 1);
            cost.add(")", 0);
        }
        list.add(qtyEntity);
        String totalCartons = activity.getResources().getString(R.string.str_total_cartons);
        // The box flag adds a cartons row. Its label is the custom title name plus ":" when the
        // custom box flag is on, and the default total cartons text otherwise.
        if (ownerVO != null && ownerVO.getOwnerItemVO().isBoxFlag()) {
            if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                totalCartons = ownerVO.getOwnerItemVO().getTittltNameCn() + ":";
            }
//            总箱数：
            ThousandsEntity cartonsEntity = new ThousandsEntity();
            cartonsEntity.add(totalCartons, 0);
            cartonsEntity.add(cartons, 1);
            list.add(cartonsEntity);
        }
        // Cost is shown only in the branch report.
        if ("BranchApplyFlow".equals(reportType)) {
            list.add(cost);
        }
        ReportUtil.formatThousandsEntities(list);
        layout.setEntities(list, "app");

    }

    @Override
    public void onScanResult(int requestCode, int resultCode, Intent data) {
        // Refreshes only when the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            refreshData();
        }

    }

    @Override
    public void onPrint() {
        // The file name is the formatted current date, then "&&", then the title, then ".pdf".
        String reportName = ReportUtil.dateFormat.format(new Date()) + "&&" + reportTitle + ".pdf";
        CloudPrintHelper2.printHtmlReport(reportName, "BranchApplyFlow", encodeQueryKey(), activity, "BranchApplyFlow");
    }


    @Override
    protected void onTimeSpanExceeded() {
        // Shows the null-sum zeros, and in branch mode binds an empty branch list.
        fillTotalLayout(null, cfv_total);
        if (branchExpanded) {
            branchExpandHelper.bindFlowAdapter(reportType, this, new ArrayList<>());
        }
    }
}
