/*
 * Drives a paged sales-flow or purchase-flow report screen, picking endpoints, titles, permissions
 * and labels by whether reportType is "SaleFlow". loadData builds the query in initParams, then
 * the paging flow calls onBeforeLoad to finish it, handleResult and onDataReceived to post-process
 * rows and fill the totals bar, and onListReady to attach the adapter whose taps open a detail
 * screen. Filters, sort, date range and toolbar actions all mutate the shared pageParams and then
 * call reloadPage. A batch-payment mode adds per-order checkboxes and posts the checked order ids
 * to fetch amounts before opening the batch payment screen.
 */
package com.dorbelia.mobile.report.saleflow_purchaseflow.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.PurchaseFlowReportDetailActivity2;
import com.dorbelia.mobile.activity.data.SaleFlowReportDetailActivity2;
import com.dorbelia.mobile.activity.data.second.BatchPaymentActivity;
import com.dorbelia.mobile.adapter.data.SalesFlowAdapter;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.SalesFlowOrderAmtBatchVO;
import com.dorbelia.mobile.bean.data2.SalesFlowOrderVO;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowDateVO;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowDetailVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.net.ServerUrls;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.report.base2.PagingReportViewBinding;
import com.dorbelia.mobile.report.util2.BranchTotalAdapterManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.report.util2.SalesFlowExpressionUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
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
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One binding serves both report kinds; every branch on reportType treats exactly "SaleFlow" as
 * sales and any other value as purchase.
 */
public class BaseFlowViewBinding2 extends PagingReportViewBinding<SalesFlowDateVO,
        PacketPagingReportList<SalesFlowDetailVO, SalesFlowDateVO>> {
    /**
     * Totals bar above the list, filled by fillTotalLayout from the first page's total and hidden
     * when the selected time span is too long.
     */
    @BindView(R.id.cfv_total)
    com.zalvania.base.view.fill.CustomFillLayout cfv_total;
    /**
     * The three display flags are recomputed in onFilterChanged, reset in resetFilters, and only
     * read when passing options to the order detail screen.
     */
    private boolean showYardsFlag;
    private boolean showSnFlag;
    private boolean showSkuFlag = true;
    /**
     * Up to six fraction digits with trailing zeros dropped, so a carton total of 3.500000 shows
     * as "3.5" and 3.000000 as "3".
     */
    private DecimalFormat cartonsFormat = new DecimalFormat("0.######");
    /**
     * Always two decimals, used for tax, discount and self-paid amounts; 12.5 becomes "12.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    @BindView(R.id.dateRangeView)
    AppDateRangeView dateRangeView;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.layout_expand_branch)
    LinearLayout layoutExpandBranch;
    /**
     * Created in onDataReady only when isBranchMode is true; every later use sits behind the same
     * isBranchMode check, so it is never touched outside branch mode.
     */
    private BranchTotalAdapterManager branchExpandHelper;
     /**
      * Set in initParams only for the sales report when the branch view permission is granted; it
      * also decides which branch ids the cache refresh uses.
      */
     private boolean isBranchMode = false;

    /**
     * Bottom bar with select-all, count, cancel and confirm; visible only while batchPaymentMode
     * is on.
     */
    @BindView(R.id.id_bottom_operate)
    LinearLayout id_bottom_operate;
    @BindView(R.id.iv_all_select)
    ImageView iv_all_select;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * Read from the launching intent in initParams and cleared by resetFilters; onBeforeLoad
     * copies it into the query unless it is empty or "0".
     */
    private String clientId;
    private String beginDate;
    private String endDate;
    private SalesFlowAdapter adapter;
    /**
     * Controls whether the adapter shows a checkbox per order; turned on by either batch toolbar
     * menu and off by cancel or cancelBatchSelection.
     */
    private boolean batchPaymentMode = false;
    /**
     * Select-all state; updateCheckedUi pushes it onto every order, while refreshSelectAll derives
     * it back from the orders after a single toggle.
     */
    private boolean allSelected = false;

    /**
     * Resolved once in initParams; for the purchase report this flag takes the average-price
     * permission, not the gross-profit one.
     */
    private boolean hasGrossProfitPermission;
    private boolean hasAvePricePermission;
    private boolean hasPricePermission;

    BaseFlowViewBinding2(Activity activity) {
        super(activity);
    }

    @Override
    protected void initExtras() {
        // Sets the layout here so the bound views exist before loadData reads them.
        activity.setContentView(R.layout.activity_report_flow_table);
    }

    @Override
    protected void onTimeSpanExceeded() {
        cfv_total.setVisibility(View.GONE);
        // Clears the branch list as well as the totals so no stale branch figures remain for a
        // range that returned no data.
        if (isBranchMode) {
            branchExpandHelper.bindFlowAdapter(reportType,this,new ArrayList<>());

        }
    }

    @Override
    public void loadData() {
        // initParams must run before super.loadData. It creates pageParams and sets requestKey,
        // resultType, reportTitle and isBranchMode, which the base setup and adjustRefreshDistance
        // read.
        initParams();
        // Runs the base loading flow, which in turn calls the hooks below such as onDataReady,
        // onBeforeLoad and onListReady.
        super.loadData();
        setupToolbar();
        bindDateRangeView();
        // The refresh distance depends on whether the branch list is shown above the list.
        adjustRefreshDistance(isBranchMode);
        bindClickListeners();
    }

    private void loadCacheAndRefresh() {
        // The classify cache follows the report kind: customer classes for sales, vendor classes
        // for purchase; product type and creator caches are refreshed in both cases.
        MZDataCacheType[] cacheTypes = {
                "SaleFlow".equals(reportType) ? MZDataCacheType.customer_classify : MZDataCacheType.vendor_classify
                , MZDataCacheType.prodType,MZDataCacheType.createBy};
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true,activity);
        // On a successful refresh the filter panel is reset to its defaults so it uses the
        // refreshed lists; slideHelper may still be null when this runs, hence the check.
        HighRefreshDataCache.getInstance().refreshByIdsWithCallback(false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType cacheType, boolean isSuccess) {
                if (isSuccess) {
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                    if (slideHelper != null){
                        slideHelper.showDefault(false);
                    }
                }
            }
        }, ReportFilterFactory.getBranchIds(activity, isBranchMode), cacheTypes);
    }

    @Override
    protected void onDataReady() {
        if (isBranchMode) {
            // Needs pageParams cast to ReportQueryVO, so it must run after initParams has replaced
            // pageParams.
            branchExpandHelper = BranchTotalAdapterManager.create(activity, layoutExpandBranch, (ReportQueryVO) pageParams);

        }
    }

    @Override
    protected void onDataReceived(PacketPagingReportList<SalesFlowDetailVO, SalesFlowDateVO> data) {
        // Totals and branch totals come with the first page only; later pages leave the totals bar
        // as it is.
        if (pageParams.getPageNum() != 0) return;
        SalesFlowDetailVO total = data.getTotal();
        cfv_total.setVisibility(View.VISIBLE);
        fillTotalLayout(total, cfv_total,true);
        if (isBranchMode) {
            branchExpandHelper.bindFlowAdapter(reportType,this, data.getBranchTotalList());
        }
    }

    @Override
    protected void onListReady() {
        // The adapter wraps dataList itself, so the date blanking in handleResult and the check
        // flags set by the select helpers show up after notifyDataSetChanged.
        adapter = new SalesFlowAdapter(activity, dataList, reportType);
        extendListView.setAdapter(adapter);
        // Reapplies the current mode because onListReady can run while batch mode is already on.
        adapter.setShowSelect(batchPaymentMode);
        adapter.setListener(new SalesFlowAdapter.OnOrderActionListener() {
            @Override
            public void onOrderClick(int dateIndex, int orderIndex) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // dateIndex selects the date group and orderIndex the order inside it; both index
                // straight into dataList with no bounds check.
                SalesFlowOrderVO orderVO = dataList.get(dateIndex).getOrderVOs().get(orderIndex);
                bundle.putString("title", orderVO.getClientName());
                // A client id of zero or below is left out so the detail screen receives no
                // clientId at all.
                if (orderVO.getClientId() > 0) {
                    bundle.putString("clientId", String.valueOf(orderVO.getClientId()));
                }
                bundle.putBoolean("showYardsFlag", showYardsFlag);
                bundle.putBoolean("showSnFlag", showSnFlag);
                bundle.putBoolean("showSkuFlag", showSkuFlag);
                bundle.putString("orderNumber", orderVO.getOrderNumber());
                bundle.putString("beginDate", ((ReportQueryVO) pageParams).getBeginDate());
                bundle.putString("endDate", ((ReportQueryVO) pageParams).getEndDate());
                bundle.putString("activityType", reportType);
                bundle.putString("bizType", orderVO.getBizType());
                bundle.putString("date", orderVO.getDate());
                bundle.putString("orderId", String.valueOf(orderVO.getOrderId()));
                // Color choices are forwarded only when the owner has the contrast-color setting
                // enabled.
                if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                    bundle.putBoolean("selectColorFlag", colorFlag);
                    bundle.putBoolean("selectColorNumFlag", contrastColorFlag);
                }
                if (isBranchMode) {
                    bundle.putString("branchName", orderVO.getBranchName());
                    bundle.putBoolean("isShowBranch", isBranchMode);
                }
                // The order's detail rows and its sum travel through the transfer store rather
                // than the bundle.
                KeyedTransferStore intentTransfer = KeyedTransferStore.getInstance(true);
                intentTransfer.putData(dataList.get(dateIndex).getOrderVOs().get(orderIndex).getDetailVOs(), "SalesFlowDetailVOs");
                intentTransfer.putData(dataList.get(dateIndex).getOrderVOs().get(orderIndex).getSum(), "SalesFlowDetailVO");

                // With an empty reportType nothing is started, though the bundle and transfer data
                // have already been built.
                if (!TextUtils.isEmpty(reportType)) {
                    if (reportType.equals("SaleFlow")) {
                        // Only the sales detail receives the average-price and gross-profit
                        // permissions.
                        bundle.putBoolean("hasViewAvePricePermission", hasAvePricePermission);
                        bundle.putBoolean("hasViewGrossProfit", hasGrossProfitPermission);
                        intent.setClass(activity, SaleFlowReportDetailActivity2.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else {
                        intent.setClass(activity, PurchaseFlowReportDetailActivity2.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        }
                    }
                }

            @Override
            public void onCheckClick(int dateIndex, int orderIndex) {
                boolean check = dataList.get(dateIndex).getOrderVOs().get(orderIndex).isCheck();
                // Flips one order, then refreshSelectAll recounts so the select-all icon and
                // counter match the new state.
                dataList.get(dateIndex).getOrderVOs().get(orderIndex).setCheck(!check);
                refreshSelectAll();
            }
        });
    }

    private void bindClickListeners() {
        if ("SaleFlow".equals(reportType) ){
            tv_ok.setText(activity.getString(R.string.receive_payment_confirm));
        }else{
            tv_ok.setText(activity.getString(R.string.wms_bill_list_pay_confirm));
        }
        iv_all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling applies to every loaded order at once; see updateCheckedUi.
                allSelected = !allSelected;
                updateCheckedUi();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves batch mode: clears all checks, hides the checkboxes and bar, drops the
                // unpaid-amount filter, then reloads the full list.
                allSelected = false;
                batchPaymentMode = false;
                adapter.setShowSelect(false);
                updateCheckedUi();
                id_bottom_operate.setVisibility(View.GONE);
                pageParams.setOrderUnpaidAmtNotZeroFlag(Boolean.FALSE);
                reloadPage();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 这里可以判断 dataList 是否有数据
                if (!ParseUtils.isEmptyList(dataList)) {
                    // 提取ReportQueryVO POST 过去请求
                    ReportQueryVO checkQuery = buildCheckedQuery();
                    requestBatchPayment(checkQuery);
                } else {
                    String tip = activity.getString(R.string.batch_payment_empty_tip);
                    ToastUtils.showShortToastNoContext(tip);
                }
            }
        });
    }

    /**
     * Splits checked orders into refund ids ("salesRefund" or "purchaseRefund" order types) and
     * all other ids. If none are checked, a serialized copy of pageParams is sent instead, so the
     * server gets the whole filtered set. Example: orders A (sale, checked), B (refund, checked),
     * C (sale, unchecked) give salesOrderIds [A] and refundOrderIds [B].
     */
    private ReportQueryVO buildCheckedQuery() {
        ReportQueryVO query = new ReportQueryVO();
        List<Long> refundIds = new ArrayList<>();
        List<Long> salesOrderIds = new ArrayList<>();
        // 按日期折叠拿到全部的 sales/purchase IDs
        if (ParseUtils.isEmptyList(dataList)) {
        } else {
            for (SalesFlowDateVO savDateVO : dataList) {
                List<SalesFlowOrderVO> orderVOs = savDateVO.getOrderVOs();
                if (!ParseUtils.isEmptyList(orderVOs)) {
                    for (SalesFlowOrderVO orderVO : orderVOs) {
                        if (orderVO.isCheck()) {
                            // 退货单放入 refundOrderIds, 其余放入 salesOrderIds
                            if ("salesRefund".equals(orderVO.getOrderType())
                                    || "purchaseRefund".equals(orderVO.getOrderType())) {
                                refundIds.add(orderVO.getOrderId());
                            } else {
                                salesOrderIds.add(orderVO.getOrderId());
                            }
                        }
                    }
                }
            }
        }
        if (ParseUtils.isEmptyList(refundIds) && ParseUtils.isEmptyList(salesOrderIds)) {
            query = (ReportQueryVO) SerializeUtils.copyBySerialization(pageParams);
        } else {
            query.setSalesOrderIds(salesOrderIds);
            query.setRefundOrderIds(refundIds);
        }
        // The type is set in both branches, overwriting whatever the copied pageParams carried.
        if ("SaleFlow".equals(reportType)){
            query.setType("salesOrder");
        }else{
            query.setType("purchaseOrder");
        }
        return query;
    }

    private void bindDateRangeView() {
        // Position changes only edit pageParams; the request is sent when the range is confirmed.
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeChanged(String beginDate, String endDate) {onPositionChanged(0);}

            @Override
            public void onPositionChanged(int position) {
                switch (position) {
                    // Positions 0 and 1 both fill the order date range and clear the produce
                    // range; they differ only in dateType.
                    case 0:
                        ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                        ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
                        ((ReportQueryVO) pageParams).setProduceBeginDate(null);
                        ((ReportQueryVO) pageParams).setProduceEndDate(null);
                        ((ReportQueryVO) pageParams).setDateType("orderDate");
                        break;
                    case 1:
                        ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                        ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
                        ((ReportQueryVO) pageParams).setProduceBeginDate(null);
                        ((ReportQueryVO) pageParams).setProduceEndDate(null);
                        ((ReportQueryVO) pageParams).setDateType("deldDate");
                        break;
                    // The produce range excludes the order range: begin and end dates and dateType
                    // are cleared.
                    case 2:
                        ((ReportQueryVO) pageParams).setProduceBeginDate(dateRangeView.getStartDate());
                        ((ReportQueryVO) pageParams).setProduceEndDate(dateRangeView.getEndDate());
                        ((ReportQueryVO) pageParams).setBeginDate(null);
                        ((ReportQueryVO) pageParams).setEndDate(null);
                        ((ReportQueryVO) pageParams).setDateType(null);
                        break;
                }
            }
            @Override
            public void onDateRangeConfirmed(String beginDate, String endDate) { reloadPage();}
        });
        // Seeds the view with the report kind and the dates from the launching intent, which may
        // be null.
        dateRangeView.applyTypeWithDates(reportType, beginDate, endDate);
    }


    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                ReportFilterUtils.setupToolbarMenus(reportType, toolbar);
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // Menu ids are drawable resource ids, so each icon identifies its action.
                if (menu.getId() == R.mipmap.v26_icon_order_pop_print) {
                    onPrint();//打印
                } else if (menu.getId() == R.mipmap.v26_icon_order_send_email) {
                    onEmail();//邮件
                } else if (menu.getId() == R.mipmap.v26_icon_sale_pop_more_search) {
                    ReportFilterUtils.openFilterSearch(activity, new AppReportMultiFilterDialog.OnFilterConfirmListener() {
                        @Override
                        public void onFilterConfirmed(ReportQueryVO params) {
                            // The dialog's result replaces pageParams as a whole, so fields it
                            // does not carry are lost until onBeforeLoad fills them again.
                            pageParams = params;
                            reloadPage();
                        }
                    }, reportType, storeHelper, (ReportQueryVO)pageParams);
                } else if (menu.getId() == R.mipmap.v26_icon_pop_image_share) {
                    // Index 1 of getReportFields is the print page URL built from the current
                    // query.
                    FileViewNavigator.openImageWithName(activity, reportType, getReportFields()[1]);
                } else if (menu.getId() == R.mipmap.icon_batch_receive_payment) {
                    // Receive and pay menus behave the same: batch mode restricts the list to
                    // orders with unpaid amounts, then shows the checkboxes and bottom bar.
                    batchPaymentMode = true;
                    pageParams.setOrderUnpaidAmtNotZeroFlag(Boolean.TRUE);
                    reloadPage();
                    id_bottom_operate.setVisibility(View.VISIBLE);
                    adapter.setShowSelect(batchPaymentMode);
                } else if (menu.getId() == R.mipmap.icon_batch_pay_payment) {
                    batchPaymentMode = true;
                    pageParams.setOrderUnpaidAmtNotZeroFlag(Boolean.TRUE);
                    reloadPage();
                    id_bottom_operate.setVisibility(View.VISIBLE);
                    adapter.setShowSelect(batchPaymentMode);
                }
                return true;
            }
        });
        // Menus from apply take effect only after rebuild.
        toolbar.rebuild();
    }

    @Override
    public void onEmail() {
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(reportTitle);
        emailData.setTheme(reportTitle);
        emailData.setReportName("SaleFlow");
        emailData.setSendType("report");
        // The body of the mail is the encoded query, which also stamps type, sort and report name
        // onto pageParams.
        emailData.setBaseData(encodeQueryJson());
        emailData.setClientName("");
        ReportUtil.openSendEmail(activity, emailData, pageParams);
    }

    @Override
    protected void resetFilters() {
        super.resetFilters();
        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
        ((ReportQueryVO) pageParams).setUserInfoIds(null);
        ((ReportQueryVO) pageParams).setProdWHIds(null);
        ((ReportQueryVO) pageParams).setProdTypeIds(null);
        ((ReportQueryVO) pageParams).setMobileSearchType(null);
        ((ReportQueryVO) pageParams).setCreateByName(null);
        ((ReportQueryVO) pageParams).setOwnByName(null);
        ((ReportQueryVO) pageParams).setGift(null);
        ((ReportQueryVO) pageParams).setQtyTypeParallelUnitIds(null);
        ((ReportQueryVO) pageParams).setShowYardsFlag(false);

        ((ReportQueryVO) pageParams).setClientId(null);
        // Without clearing the field, onBeforeLoad would put the client id back into the query on
        // the next load.
        clientId = null;
        ((ReportQueryVO) pageParams).setShowSkuFlag(true);
        // restore default date type
        dateRangeView.setType(reportType);
        showYardsFlag = false;
        showSnFlag = false;
        showSkuFlag = true;
        // Passes true when the date type after reset is anything but "orderDate".
        slideHelper.showDefault(!"orderDate".equals(((ReportQueryVO) pageParams).getDateType()));
    }

    @Override
    protected ReportQueryVO copyQueryParams() {
        ReportQueryVO query = super.copyQueryParams();
        // Copies of the query carry the order type the server expects for this report kind.
        query.setType("SaleFlow".equals(reportType) ? "salesOrder" : "purchaseOrder");
        return query;
    }

    @Override
    protected String[] getReportFields() {
        // Index 0 is the title and index 1 the print URL; the URL carries the encoded query and
        // the stored user token.
        String[] strs = {"", ""};
        strs[0] = reportTitle;
        String pdfName = reportType;
        strs[1] = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + pdfName + "&searchJson=" + encodeQueryJson()
                + "&printType=pdf&access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
        return strs;
    }

    // 请求所选单据的收付款金额, 有数据时进入批量收付款页面
    protected void requestBatchPayment(ReportQueryVO params) {
        // Posted as a form; the callback only acts when the response holds a non-empty payment
        // list.
        HttpTask httpTask = new HttpTask<>();
        httpTask.withUrl("/report/flow/batchGetOrderAmt")
                .withResponseType(new TypeToken<HttpResult<SalesFlowOrderAmtBatchVO>>() {
                }.getType())
                .withBody(params)
                .withForm(true);
        HttpContainerFactory.getActivityContainer(activity, false)
                .addTask(httpTask)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult hrs, RequestInfo ri) {
                        SalesFlowOrderAmtBatchVO amtBatchVO = (SalesFlowOrderAmtBatchVO) hrs.getData();
                        if (amtBatchVO != null && !ParseUtils.isEmptyList(amtBatchVO.getPaymentProxyVOList())) {
                            // The amounts are handed to the payment screen through
                            // PrintDataManager, not the intent.
                            PrintDataManager.getInstance().setSalesFlowAmt(amtBatchVO);
                            BatchPaymentActivity.start(activity,
                                    ( "SaleFlow".equals(reportType) ? "sales" : "purchase"),
                                    amtBatchVO.getBranchId(),
                                    1
                            );
                        } else {
                            ToastUtils.showShortToastNoContext(
                                    activity.getString(R.string.batch_payment_empty_tip));
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }


    @Override
    protected void onBeforeLoad() {
        if (!TextUtils.isEmpty(reportType)) {
            ((ReportQueryVO) pageParams).setClientType(reportType.equals("SaleFlow") ? "customer" : "vendor");
        }
        applyScanFilter();
        // 默认为日期倒序
        List<QuerySortVO> sds = ((ReportQueryVO) pageParams).getSortList();
        // An empty or missing sort list gets the default of date descending, the same default used
        // in onSortQueryChanged and encodeQueryJson.
        if (sds == null || sds.isEmpty()) {
            sds = new ArrayList<>();
            sds.add(new QuerySortVO("date", "desc"));
            ((ReportQueryVO) pageParams).setSortList(sds);
        }
        // A clientId that does not parse as a long is logged and the query keeps whatever client
        // id it already had.
        if (!TextUtils.isEmpty(clientId) && !"0".equals(clientId)) {
            try {
                ((ReportQueryVO) pageParams).setClientId(Long.parseLong(clientId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Filter panel values are applied last, so they override earlier query fields they share.
        FlowFilterHelper.applyQueryFilters(pageParams, slideHelper.getItems());
    }

    @Override
    protected void handleResult(HttpResult result) {
        // The base call appends the new rows, after which the loop runs over every loaded row, not
        // just the new page.
        super.handleResult(result);
        // Blanks repeated dates so each date appears only on its first row. Example: dates 05-01,
        // 05-01, 05-02 become 05-01, "", 05-02. Rows already blanked by an earlier pass are
        // skipped since lastDate only takes non-empty dates.
        String lastDate = "";
        for (SalesFlowDateVO dateVO : dataList) {
            if (TextUtils.isEmpty(lastDate)) {
                lastDate = dateVO.getDate();
            } else {
                if (lastDate.equals(dateVO.getDate())) {
                    // 同一日期只在第一条显示
                    dateVO.setDate("");
                } else {
                    if (!TextUtils.isEmpty(dateVO.getDate())) {
                        lastDate = dateVO.getDate();
                    }
                }
            }
        }
        // A first page clears select-all; because updateCheckedUi then writes allSelected onto
        // every order, loading any page with select-all off also unchecks orders checked by hand.
        if (extendListView.getPageNumber() == 1) {
            allSelected = false;
        }
        updateCheckedUi();
        // Tells the list the load finished and refreshes it after the date blanking.
        extendListView.finishAndNotify();
    }

    @Override
    public void onFilterChanged() {
        FlowFilterHelper.applyQueryFilters(pageParams, slideHelper.getItems());
        // The color flags and the three display flags recomputed here are forwarded to the detail
        // screen on order tap.
        colorFlag = FlowFilterHelper.getProdColorChecked();
        contrastColorFlag =  FlowFilterHelper.getColorNumberChecked();
        showYardsFlag = FlowFilterHelper.resolveShowYardsFlag(ownerVO,
                pageParams, slideHelper.getItems());
        showSnFlag = FlowFilterHelper.resolveSnFlag(ownerVO, pageParams,
                slideHelper.getItems());
        showSkuFlag = FlowFilterHelper.resolveShowSkuFlag(ownerVO, pageParams, slideHelper.getItems());
        reloadPage();

    }


    public void cancelBatchSelection() {
        // Acts only while resultState is 1; unlike the cancel button it does not reload the page.
        if (resultState == 1) {
            allSelected = false;
            batchPaymentMode = false;
            adapter.setShowSelect(false);
            updateCheckedUi();
            id_bottom_operate.setVisibility(View.GONE);
            pageParams.setOrderUnpaidAmtNotZeroFlag(Boolean.FALSE);
        }
    }

    public void reloadPage() {
        // When resultState is 2 no request is sent; in every case resultState is reset to 0
        // afterwards.
        if (resultState !=2) {
            // Page zero restarts paging, which also makes onDataReceived refill the totals.
            extendListView.setPageNumber(0);
            loadData2();
        }
        resultState = 0;
    }

    /**
     * Builds the totals bar as a list of entities: quantity always, then cartons, amount and gross
     * profit when settings and permissions allow, then optional tax/discount and self-paid parts.
     * A null sum shows quantity "0", amount "0.00" and gross profit "0.00".
     */
    public void fillTotalLayout(SalesFlowDetailVO sum, com.zalvania.base.view.fill.CustomFillLayout fillLayout, boolean isAppTotal) {
        List<ThousandsEntity> entities = new ArrayList<>();
        /** 总数量 */
        ThousandsEntity qtyEntity = new ThousandsEntity();
        // The second add argument marks the part as label (0) or value (1).
        qtyEntity.add(activity.getResources().getString(R.string.totalSum),0);
        /**总件数*/
        ThousandsEntity cartonsEntity = new ThousandsEntity();
        /** 销售单总金额 */
        ThousandsEntity amountEntity = new ThousandsEntity();
        /** 毛利 */
        ThousandsEntity grossProfitEntity = new ThousandsEntity();
        /** 税额、优惠金额 */
        ThousandsEntity taxcheapAmt = new ThousandsEntity();
        /** 自费 */
        ThousandsEntity selfPaymentEntity = new ThousandsEntity();
        String tax = "";
        String cheap = "";
        String selfPayment = "";
        String grossProfit = "";
        String amount = "";
        String cartons = "0";
        if (sum != null) {
            String qtyDisplay = sum.getDisplayQty();
            qtyEntity.add(qtyDisplay,1);
            String pattern = "0.######";
            DecimalFormat decimalFormat = new DecimalFormat(pattern);
            String piece = sum.getPieceQty() + "";
            // A piece value that is empty or already holds a comma is kept as is; otherwise it is
            // normalized, so "12.500" becomes "12.5".
            if (TextUtils.isEmpty(piece) || piece.contains(",")) {
            } else {
                piece = decimalFormat.format(new BigDecimal(piece));
            }
            if (sum.getCartons() != null) {
                cartons = cartonsFormat.format(sum.getCartons());
            }
            amount = TextUtils.isEmpty(sum.getRawTotalAmt()) ? "0.00" : sum.getRawTotalAmt();
            // A missing raw gross profit shows as "-", unlike the "0.00" used when the whole sum
            // is null.
            grossProfit = TextUtils.isEmpty(sum.getRawGrossProfitAmt()) ? "-" : sum.getRawGrossProfitAmt();
            // Tax and discount texts are built only for non-zero values, and self payment only
            // when above zero, so zero parts stay out of the bar.
            if (sum.getTaxAmt() != 0) {
                tax = activity.getResources().getString(R.string.str_tax) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(sum.getTaxAmt());
            }
            if (sum.getCheapAmt() != 0) {
                cheap = activity.getResources().getString(R.string.str_cheap_amt) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(sum.getCheapAmt());
            }
            if (sum.getSelfExpensesAmt() > 0) {
                selfPayment = amountFormat.format(sum.getSelfExpensesAmt());
            }
            if (sum.getParallelMultiUnitDisplayQty() != null) {
                // A display of "0" is treated as empty before merging in the parallel units, and
                // the quantity entity is rebuilt from the shared current display.
                String parallelCurrentDisplay = "0".equals(qtyDisplay) ? "" : qtyDisplay;
                qtyDisplay = ReportUtil.buildDisplayQty(activity, parallelCurrentDisplay, sum.getParallelMultiUnitDisplayQty());
                qtyEntity.clear();
                qtyEntity.add(activity.getResources().getString(R.string.totalSum),0);
                qtyEntity.addAll(ReportUtil.markRichFlagList2(ReportUtil.getCurrentDisplay().getEntities()));
            }
            // With the yards setting on and a non-zero quantity, the piece count is appended both
            // to the entity and to the shared current display.
            if (ownerVO.getOwnerBizVO().isYardsFlag() && !"0".equals(qtyDisplay)) {
                String qtyDisplayMaster = qtyDisplay + "(" + piece + activity.getResources().getString(R.string.pi);
                qtyEntity.add("(" + piece + activity.getResources().getString(R.string.pi), 1);
                ReportUtil.getCurrentDisplay().setDisplay(qtyDisplayMaster);
                ReportUtil.getCurrentDisplay().getEntities().addAll(ReportUtil.toSingleDisplay("(" + piece + activity.getResources().getString(R.string.pi), ""));
            }
            entities.add(qtyEntity);
        } else {
            qtyEntity.add("0", 1,true);
            entities.add(qtyEntity);
            amount = "0.00";
            grossProfit = "0.00";
        }
        String str = activity.getResources().getString(R.string.str_total_cartons);
        // Cartons appear only when the owner has boxes enabled; the label is the owner's custom
        // title when the custom flag is set.
        if (ownerVO != null && ownerVO.getOwnerItemVO().isBoxFlag()){
            if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                cartonsEntity.add(ownerVO.getOwnerItemVO().getTittltNameCn() + ":",0);
            } else {
                cartonsEntity.add(str,0);
            }
            cartonsEntity.add(cartons,1);
            entities.add(cartonsEntity);
        }

        if (hasPricePermission){
            amountEntity.add(activity.getResources().getString(R.string.totalAmt)  + CurrencyUtils.getCurrencySymbol(activity) + amount,1);
            entities.add(amountEntity);
        }

        // Gross profit needs the sales report and both permissions; the tip icon appears only when
        // isAppTotal is true.
        if ("SaleFlow".equals(reportType) && hasAvePricePermission && hasGrossProfitPermission) {
            grossProfitEntity.add(activity.getResources().getString(R.string.str_gross_profit) + CurrencyUtils.getCurrencySymbol(activity) + grossProfit,1);
            grossProfitEntity.setHaveTip(isAppTotal);
            grossProfitEntity.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipPopup tipPopup = new TipPopup(context, v, SalesFlowExpressionUtil.buildGrossProfitText(context, ownerVO, "report"), true);
                    tipPopup.show();
                }
            });
            entities.add(grossProfitEntity);
        }

        // Tax and discount share one bracket: both give "(tax;discount)", one gives just that
        // part, neither adds nothing.
        if (!TextUtils.isEmpty(tax) && !TextUtils.isEmpty(cheap)) {
            taxcheapAmt.add("(" + tax + ";" + cheap + ")",1);
        } else if (!TextUtils.isEmpty(tax) && TextUtils.isEmpty(cheap)) {
            taxcheapAmt.add("(" + tax + ")",1);
        } else if (TextUtils.isEmpty(tax) && !TextUtils.isEmpty(cheap)) {
            taxcheapAmt.add("(" + cheap + ")",1);
        }
        if (!CollectionUtils.isListNullOrEmpty(taxcheapAmt.sourceData)) {
            entities.add(taxcheapAmt);
        }
        if (!TextUtils.isEmpty(selfPayment)) {
            selfPaymentEntity.add("(" + activity.getResources().getString(R.string.str_cost_self_payment_flow) +  CurrencyUtils.getCurrencySymbol(activity) + selfPayment + ")", 1);
            entities.add(selfPaymentEntity);
        }

        // Marks rich-text parts across all entities before the layout draws them.
        ReportUtil.markRichFlagEntities(entities);
        fillLayout.setEntities(entities,"app");
    }

    @Override
    public void onSortQueryChanged(List<QuerySortVO> queries) {
        // Clearing all sort columns falls back to date descending rather than sending an empty
        // sort.
        if (queries == null || queries.isEmpty()) {
            queries = new ArrayList<>();
            queries.add(new QuerySortVO("date", "desc"));
        }
        ((ReportQueryVO) pageParams).setSortList(queries);
        reloadPage();
    }

    @Override
    public void onPrint() {
        // The file name is a timestamp, "&&", the title and ".pdf"; the last argument maps the
        // report kind to "SalesFlow" or "PurchaseFlow".
        String fileName = ReportUtil.compactDateFormat.format(new Date()) + "&&" + reportTitle + ".pdf";
        CloudPrintHelper2.printHtmlReport(fileName, reportType, encodeQueryKey(), activity, "SaleFlow".equals(reportType) ? "SalesFlow" : "PurchaseFlow");
    }

    /**
     * 更新每行勾选按钮的显示状态
     */
    private void updateCheckedUi() {
        // Counts only when select-all is on, so the counter shows either every loaded order or
        // zero.
        int count = 0;
        if (!ParseUtils.isEmptyList(dataList)) {
            for (SalesFlowDateVO dateVO : dataList) {
                List<SalesFlowOrderVO> orderVOs = dateVO.getOrderVOs();
                if (!ParseUtils.isEmptyList(orderVOs)) {
                    for (SalesFlowOrderVO orderVO : orderVOs) {
                        if (allSelected) {
                            count += 1;
                            orderVO.setCheck(true);
                        } else {
                            orderVO.setCheck(false);
                        }
                    }
                }
            }
        }
        if (allSelected) {
            iv_all_select.setImageResource(R.drawable.ic_check_icon);
        } else {
            iv_all_select.setImageResource(R.drawable.ic_check_icon_normal);

        }
        tv_count.setText(String.valueOf(count));
        // Row checkboxes read each order's check flag, so the adapter must be refreshed after the
        // loop.
        adapter.notifyDataSetChanged();
    }

    /**
     * Mutates pageParams as well as encoding it: it sets type, default sort and report name, so
     * later requests carry these values too.
     */
    private String encodeQueryJson() {
        String reportName;
        if ("SaleFlow".equals(reportType)) {
            ((ReportQueryVO) pageParams).setType("salesOrder");
            reportName = "SalesFlow";
        } else {
            ((ReportQueryVO) pageParams).setType("purchaseOrder");
            reportName = "PurchaseFlow";
        }
        List<QuerySortVO> sds = ((ReportQueryVO) pageParams).getSortList();
        if (sds == null || sds.isEmpty()) {
            sds = new ArrayList<>();
            sds.add(new QuerySortVO("date", "desc"));
            ((ReportQueryVO) pageParams).setSortList(sds);
        }
        ((ReportQueryVO) pageParams).setReportName(reportName);
        ((ReportQueryVO) pageParams).setDateType(((ReportQueryVO) pageParams).getDateType());
        // Base64 output is made URL friendly by swapping "/", "+" and "=" for "_a", "_b" and "_c"
        // and dropping line breaks; for example "ab+/=" turns into "ab_b_a_c".
        return Base64.encodeToString(GsonUtils.toJson2((ReportQueryVO) pageParams).getBytes(), Base64.DEFAULT)
                .replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
    }

    /**
     * Runs before the base load and assumes reportType is already set, since reportType.equals
     * further down fails on null.
     */
    private void initParams() {
        // A fresh query replaces any previous one, so each loadData starts from default filters.
        pageParams = new ReportQueryVO();
        if (PrintDataManager.getInstance().getOwnerInfoWithContext(context).getOwnerBizVO().isParallUnitFlag())
            ((ReportQueryVO) (pageParams)).setQtyType("salesQty");
        List<String> showProperties = new ArrayList<>();
        // Enabled color and color-number settings turn their flags on and ask the server for those
        // columns.
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
            colorFlag = true;
            showProperties.add("prodColor");
        }
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
            contrastColorFlag = true;
            showProperties.add("colorNumber");
        }
        if (!CollectionUtils.isListNullOrEmpty(showProperties))
            ((ReportQueryVO) (pageParams)).setShowProperties(showProperties);
        // Gives the base parser the generic response type for pages of date groups with a detail
        // total.
        resultType = new TypeToken<HttpResult<PacketPagingReportList<SalesFlowDetailVO, SalesFlowDateVO>>>() {
        }.getType();

        // Each permission check passes true as its third argument; only the price permission key
        // differs by report kind.
        hasAvePricePermission = ReportPermissionManager.getInstance().hasViewPermission(activity, "biz:inventory:view:avePrice", true);
        boolean hasGrossPermission = ReportPermissionManager.getInstance().hasViewPermission(activity, "gross:profit:view", true);
        if ("SaleFlow".equals(reportType)) {
            this.hasGrossProfitPermission = hasGrossPermission;
            this.hasPricePermission = ReportPermissionManager.getInstance().hasViewPermission(activity, "biz:prod:view:salesPrice", true);
        } else {
            this.hasGrossProfitPermission = hasAvePricePermission;
            this.hasPricePermission = ReportPermissionManager.getInstance().hasViewPermission(activity, "biz:prod:view:purchasePrice", true);
        }

        // Dates from the intent are only used to seed the date range view in bindDateRangeView.
        clientId = activity.getIntent().getStringExtra("clientId");
        beginDate = activity.getIntent().getStringExtra("beginDate");
        endDate = activity.getIntent().getStringExtra("endDate");

        if (reportType.equals("SaleFlow")) {
            requestKey = "/report/flow/sales/pageList";
            reportTitle = activity.getString(R.string.report_sales_flow);
        } else {
            requestKey = "/report/flow/purchase/pageList";
            reportTitle = activity.getString(R.string.report_purchase_flow);
        }

        if ("SaleFlow".equals(reportType) && ReportFilterFactory.hasBranchViewPermission(reportType, activity)){//销售流水的时候，且有总部权限后，才能显示头部门店列表
            isBranchMode = true;
            // The branch header is shown only in branch mode; onDataReady then creates its helper.
            layoutExpandBranch.setVisibility(View.VISIBLE);
        }
        // Starts the cache refresh after isBranchMode is known, since the branch ids depend on it.
        loadCacheAndRefresh();
        SalesFlowExpressionUtil.fetchGrossProfitFormula(ownerVO);
    }

    /**
     * 全选时候, 根据选中的数量来判断是否全选
     */
    private void refreshSelectAll() {
        // Recounts after a single toggle: select-all is true only if no order is unchecked.
        // Example: three orders with two checked give a count of 2 and select-all off; an empty
        // list gives select-all on with a count of 0.
        int checkedOrderCount = 0;
        boolean selectedAll = true;
        if (!ParseUtils.isEmptyList(dataList)) {

            for (SalesFlowDateVO dateVO : dataList) {
                List<SalesFlowOrderVO> orderVOs = dateVO.getOrderVOs();
                if (!ParseUtils.isEmptyList(orderVOs)) {
                    for (SalesFlowOrderVO orderVO : orderVOs) {
                        if (!orderVO.isCheck()) {
                            selectedAll = false;
                        } else {
                            checkedOrderCount++;
                        }
                    }
                }
            }
        }

        allSelected = selectedAll;
        if (allSelected) {
            iv_all_select.setImageResource(R.drawable.ic_check_icon);
        } else {
            iv_all_select.setImageResource(R.drawable.ic_check_icon_normal);
        }
        tv_count.setText(String.valueOf(checkedOrderCount));
        // Refreshes the rows so the toggled checkbox redraws along with the header state.
        adapter.notifyDataSetChanged();
    }

}
