/*
 * Shows the detail of one sales or purchase flow order: the line items, a totals block, links to
 * the full order and its delivery or receiving list, and buttons for one-step or batch payment.
 * onCreate binds the views and calls initData, which reads the launch extras and pulls the item
 * list and the summary VO from KeyedTransferStore, then runs refreshList and updateActionLabels.
 * The summary VO (flowDetailVO) is shared state: refreshList, loadOrderAmt and onActivityResult
 * write its unpaid amount, and submitOneKeyPay and startBatchPay read it. Single payment calls
 * loadOrderAmt and then submitOneKeyPay. Batch payment opens ReportBatchPayActivity with request
 * code 100, and onActivityResult handles what it returns.
 */
package com.dorbelia.mobile.activity.data.second;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.ProductGroupActivity;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N;
import com.dorbelia.mobile.adapter.data.SalesFlowDetailAdapter;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowDetailVO;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowOrderAmtVO;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.report.delivery_receiving.base.DeliveryReceivingReportActivity_N2;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.DateView;
import com.dorbelia.mobile.report.util2.PagedListLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseFlowReportDetailActivity extends BaseHttpActivity {

    @BindView(R.id.ll_delivery_receiving_details)
    LinearLayout ll_deliveryRreceivingDetail;
    @BindView(R.id.tv_associateDelivery)
    TextView tv_associateDelivery;
    @BindView(R.id.tv_salesPurchaseDetail)
    TextView tv_salesPurchaseDetail;

    private String clientId;
    private OwnerVO ownerVO;
    @BindView(R.id.tv_date)
    DateView tv_date;
    @BindView(R.id.mlistview)
    ListView mlistview;
    @BindView(R.id.tv_orderNumber)
    TextView tv_orderNumber;// 来单单号
    @BindView(R.id.tv_dataText)
    TextView tv_dataText;

    /**
     * quantityFormat keeps up to four decimals. cartonsFormat keeps up to six, so 3.5 prints as
     * "3.5" and 2 as "2". amountFormat always prints two decimals, so 12.3 prints as "12.30".
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.####");
    private DecimalFormat cartonsFormat = new DecimalFormat("0.######");
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * Compared with "SaleFlow" and "PurchaseFlow". In initData, loadOrderAmt, submitOneKeyPay and
     * startBatchPay, any value other than "SaleFlow", null included, takes the purchase branch.
     */
    protected String reportType;

    private String orderDate;
    private String orderId;
    private String beginDate;
    private String endDate;
    private List<SalesFlowDetailVO> detailList;
    private SalesFlowDetailVO flowDetailVO;
    private SalesFlowDetailAdapter detailAdapter;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshView swipeRefresh;
    @BindView(R.id.slideSwitch)
    SlideSwitch slideSwitch;
    @BindView(R.id.cfv_total)
    CustomFillLayout cfv_total;
    @BindView(R.id.rl_showgrossprofit_purchaseprice)
    LinearLayout rl_showgrossprofit_purchaseprice;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.ll_branchName)
    LinearLayout llBranchName;
    @BindView(R.id.tv_branchName)
    TextView tvBranchName;
    @BindView(R.id.ll_normal_bottom_operate)
    LinearLayout ll_normal_bottom_operate;
    @BindView(R.id.tv_simple_pay)
    TextView tv_simple_pay;
    @BindView(R.id.tv_complex_pay)
    TextView tv_complex_pay;

    private boolean logisticsOrderFlag;
    private boolean salesPriceFlag;
    private boolean avePricePermissionFlag;
    private boolean grossProfitPermissionFlag;

    /**
     * True when the user may see either the delivery detail report or the receiving detail report.
     * updateActionLabels uses it to show or hide the delivery/receiving entry.
     */
    private boolean deliveryReceivingFlag;

    // 是否按型号显示，默认开启
    private boolean selectColorFlag = true;
    //判断配色是否显示色号
    private boolean selectColorNumFlag;

    private boolean showYardsFlag;
    private boolean showSnFlag;
    private boolean showSkuFlag;
    private boolean showBranchFlag;

    /**
     * Either "isClosed" or "isOpened", set by the slide switch. The gross profit row in
     * showTotalSummary appears only when it is "isOpened", and the adapter gets the same string
     * through setOrderStatus.
     */
    private String slideState = "isClosed";
    private boolean boxFlag;

    private String bizType;
    private boolean microOperatorShowFlag;
    /**
     * Snapshot of the unpaid amount taken in startBatchPay. onActivityResult subtracts the amount
     * paid from it, so it must be set before request code 100 can return.
     */
    private BigDecimal unpaidAmt;//待收款/待付款

    /**
     * Built in onCreate around the bound swipe view. refreshList hands it the items, and the
     * adapter is built from its getItems().
     */
    private PagedListLoader<SalesFlowDetailVO> listHelper;

    /**
     * Only bill-of-materials rows react to a tap; they open ProductGroupActivity for that detail
     * line, and other rows do nothing. The reportName extra is "SalesFlow" for "SaleFlow" and
     * "PurchaseFlow" for "PurchaseFlow", and it is left out for any other report type.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Returns early when the throttler reports a fast click on this view id, so a quick
            // double tap opens only one screen.
            if (BaseFlowReportDetailActivity.this.throttler.isFastClick(view.getId())) {
                return;
            }
            if (detailList.get(position).isBom()) {
                Intent intent = new Intent();
                intent.setClass(activity, ProductGroupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("orderDetailId", detailList.get(position).getOrderDetailId());
                bundle.putString("bizType", bizType);
                bundle.putString("reportType", reportType);
                if ("SaleFlow".equals(reportType)) {
                    bundle.putString("reportName", "SalesFlow");
                } else if ("PurchaseFlow".equals(reportType)) {
                    bundle.putString("reportName", "PurchaseFlow");
                }
                bundle.putString("productName", detailList.get(position).getProductName());
                bundle.putString("orderDate", orderDate);
                // 型号、配色分别显示开关
                if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                    bundle.putBoolean("selectColorFlag", selectColorFlag);
                    bundle.putBoolean("selectColorNumFlag", selectColorNumFlag);
                }

                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    /**
     * One handler for the back button, the order detail row, the delivery/receiving entry and both
     * pay buttons. It branches on the view id after the same fast-click check that the list uses.
     */
    @OnClick({R.id.ll_delivery_receiving_details, R.id.title_back_img, R.id.ll_detailOrder, R.id.tv_simple_pay, R.id.tv_complex_pay})
    public void onBaseFlowReportDetailActivityClick(View view) {

        if (BaseFlowReportDetailActivity.this.throttler.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.title_back_img) {
            this.onBackPressed();
        } else if (view.getId() == R.id.ll_detailOrder) {
            openOrderDetail();
        } else if (view.getId() == R.id.ll_delivery_receiving_details) {
            //送货列表，到货列表
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("activityType", reportType);
            if (bizType != null && "purchaseOrder".equals(bizType)) {

                // Purchase orders get the receiving-list title; every other bizType, null
                // included, gets the delivery-list title.
                bundle.putString("activityType_cn", getString(R.string.report_receiving_list));
            } else {
                bundle.putString("activityType_cn", getString(R.string.report_delivery_list));
            }
            bundle.putString("relevanceId", orderId);
            bundle.putString("beginDate", beginDate);
            bundle.putString("endDate", endDate);
            bundle.putString("bizType", bizType);
            // When the summary VO or its detail id is missing, 0 is sent as relevanceDetailId, so
            // the extra is always present.
            if (flowDetailVO != null && flowDetailVO.getOrderDetailId() != null) {
                bundle.putLong("relevanceDetailId", flowDetailVO.getOrderDetailId());
            } else {
                bundle.putLong("relevanceDetailId", 0);
            }
            // 点击送货跳转对应客户
            if (!TextUtils.isEmpty(clientId)) {
                bundle.putString("clientId", clientId);
            }
            intent.putExtras(bundle);
            intent.setClass(activity, DeliveryReceivingReportActivity_N2.class);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_simple_pay) {
            //销售、采购流水详情，页面下方<单笔收款 / 单笔付款>按钮
            startBatchPay(true);
        } else if (view.getId() == R.id.tv_complex_pay) {
            //销售, 采购流水详情，页面下方<复杂收款 / 付款>
            startBatchPay(false);
        }
    }

    /**
     * Opens the full order screen chosen by bizType, after checking the matching view permission;
     * without it, a no-permission toast is shown. The extras bundle of this activity is reused and
     * gains "id" and "type". Purchase, sales, quick-sale and OCR targets finish this screen after
     * starting, while the two refund targets leave it on the back stack. An empty or unrecognised
     * bizType does nothing.
     */
    private void openOrderDetail() {
        Bundle bundle = getIntent().getExtras();
        Intent intent = new Intent();
        bundle.putString("orderId", bundle.getString("orderId"));
        bundle.putString("id", bundle.getString("orderId"));
        bundle.putString("type", bizType);
        intent.putExtras(bundle);

        // All four permissions are read before branching, although each branch uses only one of
        // them.
        boolean hasSalesPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "sales", false);
        boolean hasPurchasePermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "purchase", false);
        boolean hasSalesRefundPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "salesRefund", false);
        boolean hasPurchaseRefundPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "purchaseRefund", false);
        if (TextUtils.isEmpty(bizType)) {
            // 不做任何操作
        } else if ("purchaseOrder".equals(bizType)) {
            // 采购
            if (hasPurchasePermission) {
                intent.putExtra("orderType", "purchase");
                intent.setClass(activity, SalePurchaseDetailActivity3.class);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
            }

        } else if ("ocring".equals(bizType) || "kfocr".equals(bizType) || "enclosure".equals(bizType)) {
            // 快单销售
            if (hasSalesPermission) {
                intent.setClass(BaseFlowReportDetailActivity.this, QuickSalesDetailActivity3_N.class);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
            }

        } else if ("ocred".equals(bizType)) {
            // 智能销售
            if (hasSalesPermission) {
                // Intent.putExtras copies the bundle's entries, so the flag added to the bundle
                // after the first putExtras has to be copied in again to reach the intent.
                bundle.putBoolean("isOcrFlag", true);
                intent.putExtras(bundle);
                intent.setClass(BaseFlowReportDetailActivity.this, SalePurchaseDetailActivity3.class);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
            }
        } else if ("salesOrder".equals(bizType)) {
            // 销售
            if (hasSalesPermission) {
                intent.putExtra("orderType", "sales");
                intent.setClass(activity, SalePurchaseDetailActivity3.class);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
            }
        } else if (bizType.equals("purchaseRefund")) {
            if (hasPurchaseRefundPermission) {
                intent.putExtra("orderType", "purchaseRefund");

                intent.setClass(activity, RefundDetailActivity3.class);
                startActivity(intent);
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
            }

        } else if (bizType.equals("salesRefund")) {
            if (hasSalesRefundPermission) {
                intent.putExtra("orderType", "salesRefund");

                intent.setClass(activity, RefundDetailActivity3.class);
                startActivity(intent);
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
            }
        }
    }

    /**
     * Left empty; results of requests made here are handled in the callbacks passed to each task.
     */
    @Override
    protected void onResult(HttpResult result) {

    }

    /**
     * Rebuilds the totals block from the summary VO as a list of ThousandsEntity rows, in order:
     * quantity, cartons, total amount, gross profit, tax and discount, then self-paid expenses. It
     * is called again from both slide-switch callbacks, because the gross profit row depends on
     * slideState. The local ownerVO comes from PrintDataManager and hides the field of the same
     * name.
     */
    private void showTotalSummary(SalesFlowDetailVO vo) {

        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerVO();
        String strQty;


        List<ThousandsEntity> listenties = new ArrayList<ThousandsEntity>();
        ThousandsEntity total = new ThousandsEntity();
        total.add(activity.getResources().getString(R.string.totalSum), 0);
        ThousandsEntity cartons = new ThousandsEntity();
        ThousandsEntity rawTotalAmt = new ThousandsEntity();
        listenties.add(total);
        List<String> strNumbers = new ArrayList<>();
        strQty = vo.getDisplayQty();
        total.add(strQty, 1);

        strNumbers.add(strQty);
        // A null cartons value shows as "0", and an empty raw total amount also shows as "0".
        String strCartons = vo.getCartons() == null ? "0" : cartonsFormat.format(vo.getCartons());
        String strRawTotalAmt = TextUtils.isEmpty(vo.getRawTotalAmt()) ? "0" : vo.getRawTotalAmt();
        String strTaxAmt = "";
        String strCheapAmt = "";
        String strselfExpensesAmt = "";
        // The tax and discount labels are built only for non-zero amounts. They are shown further
        // down, and only when salesPriceFlag is set.
        if (vo.getTaxAmt() != 0) {
            strTaxAmt = getResources().getString(R.string.str_tax) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(vo.getTaxAmt());
        }

        if (vo.getCheapAmt() != 0) {
            strCheapAmt = getResources().getString(R.string.str_cheap_amt) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(vo.getCheapAmt());
        }
        // 多计量单位时显示平行件数
        if (vo.getParallelMultiUnitDisplayQty() != null) {
            // With parallel multi-unit quantities, the first row is cleared and refilled with the
            // total label plus the entities held by ReportUtil's instance. The returned string
            // replaces strQty, which the yards check below tests; a quantity of "0" is passed as
            // an empty string.
            strQty = ReportUtil.appendParallelUnitQty(activity, "0".equals(strQty) ? "" : strQty, vo.getParallelMultiUnitDisplayQty());
            total.clear();
            total.add(activity.getResources().getString(R.string.totalSum), 0);
            total.addAll(ReportUtil.getInstance().getEntities());
        }
        // Piece counts are added only when yards are enabled and the quantity is not exactly "0".
        // For example, a quantity of "12" with 3 pieces appends "(3" followed by the pieces label.
        if (ownerVO.getOwnerBizVO().isYardsFlag() && !"0".equals(strQty)) {
            total.add("(" + vo.getPieceQty() + getResources().getString(R.string.pi), 1);
            strNumbers.add(String.valueOf(vo.getPieceQty()));
        }
        if (ownerVO.getOwnerItemVO().isBoxFlag()) {
            String box = getResources().getString(R.string.str_total_cartons);
            // A custom carton title from the owner settings replaces the default "total cartons"
            // label when the custom flag is on.
            if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                box = OwnerVO.getOwnerVO().getOwnerItemVO().getTittltNameCn() + ":";
            }
            cartons.add(box, 0);
            cartons.add(strCartons, 1);
            listenties.add(cartons);
        }

        if (salesPriceFlag) {
            listenties.add(rawTotalAmt);
            rawTotalAmt.add(getResources().getString(R.string.totalAmt) + CurrencyUtils.getCurrencySymbol(activity) + strRawTotalAmt, 1);
        }
        String rawGrossProfit = vo.getRawGrossProfitAmt();
        // The gross profit row needs both permissions from the launch extras and the switch to be
        // open. An empty profit value is shown as "-".
        if (avePricePermissionFlag && "isOpened".equals(slideState) && grossProfitPermissionFlag) {
            ThousandsEntity grossTotal = new ThousandsEntity();
            listenties.add(grossTotal);
            if (!TextUtils.isEmpty(rawGrossProfit)) {
                grossTotal.add(getResources().getString(R.string.str_gross_profit) + CurrencyUtils.getCurrencySymbol(activity) + rawGrossProfit, 1);
            } else {
                grossTotal.add(getResources().getString(R.string.str_gross_profit) + CurrencyUtils.getCurrencySymbol(activity) + "-", 1);
            }
        }
        if (salesPriceFlag) {
            // Tax and discount share one bracketed row: both present gives "(tax;discount)", one
            // present gives just that one, and neither adds no row.
            if (!TextUtils.isEmpty(strTaxAmt) && !TextUtils.isEmpty(strCheapAmt)) {
                ThousandsEntity taxAmtSummary = new ThousandsEntity();
                listenties.add(taxAmtSummary);
                taxAmtSummary.add("(" + strTaxAmt + ";" + strCheapAmt + ")", 1);
            } else if (!TextUtils.isEmpty(strTaxAmt) && TextUtils.isEmpty(strCheapAmt)) {
                ThousandsEntity taxAmtSummary = new ThousandsEntity();
                listenties.add(taxAmtSummary);
                taxAmtSummary.add("(" + strTaxAmt + ")", 1);
            } else if (TextUtils.isEmpty(strTaxAmt) && !TextUtils.isEmpty(strCheapAmt)) {
                ThousandsEntity taxAmtSummary = new ThousandsEntity();
                listenties.add(taxAmtSummary);
                taxAmtSummary.add("(" + strCheapAmt + ")", 1);
            }
            if (vo.getSelfExpensesAmt() != 0) {
                strselfExpensesAmt = getResources().getString(R.string.order_other_self) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(vo.getSelfExpensesAmt()) + ")";
                ThousandsEntity selfExpenses = new ThousandsEntity();
                listenties.add(selfExpenses);
                selfExpenses.add(strselfExpensesAmt, 1);
            }
        }
        cfv_total.setData(listenties, "app");
    }

    /**
     * 获取订单的待收/待付金额，然后一键收付款
     */
    public void loadOrderAmt() {
        if (TextUtils.isEmpty(orderId)) {
            LogUtils.logInfo(">>> error orderType or orderId is null");
            return;
        }
        HttpTask<Map<String, String>> httpTask = new HttpTask<>();
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        map.put("orderType", "SaleFlow".equals(reportType) ? "sales" : "purchase");
        httpTask.withUrl("/order/getOrderAmt")
                .withResponseType(new TypeToken<HttpResult<SalesFlowOrderAmtVO>>() {
                }.getType())
                .withBody(map);
        HttpContainerFactory.getActivityContainer(this, true).addTask(httpTask)
                .execute(new HttpContainerCallback() {

                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {

                        if (result.getData() != null) {
                            SalesFlowOrderAmtVO amtVO = (SalesFlowOrderAmtVO) result.getData();
                            // Net unpaid is the order's unpaid amount minus the amount waiting to
                            // be paid, and it is clamped to zero if the sign flips. For example,
                            // 100 unpaid minus 120 waiting gives -20, which becomes 0; -50 minus
                            // -70 gives 20, which also becomes 0.
                            BigDecimal unpaidAmt = amtVO.getOrderUnpaidAmt().subtract(amtVO.getWaitPayAmt());
                            if (BigDecimalUtils.isPositive(amtVO.getOrderUnpaidAmt()) && BigDecimalUtils.isNegative(unpaidAmt)) {
                                unpaidAmt = BigDecimal.ZERO;
                            }
                            if (BigDecimalUtils.isNegative(amtVO.getOrderUnpaidAmt()) && BigDecimalUtils.isPositive(unpaidAmt)) {
                                unpaidAmt = BigDecimal.ZERO;
                            }
                            flowDetailVO.setOrderUnpaidAmt(unpaidAmt);
                        }

                        submitOneKeyPay();
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        submitOneKeyPay();
                    }
                });
    }

    /**
     * Shows either the list or the empty-data view. It decides whether the bottom pay buttons
     * appear, rewrites the summary VO's unpaid amount as a net figure rounded to two decimals,
     * redraws the totals and builds a new adapter. The pay buttons need the flow-payment
     * preference, an order type that does not contain "Refund", and a bizType that is null or does
     * not contain "ocr".
     */
    protected void refreshList() {

        if (detailList != null && detailList.size() > 0) {
            swipeRefresh.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            if (ownerVO.getPreferencesVO().getOwnerPreferencesReportVO().isSalesPurchaseFlowPaymentFlag()
                    && (TextUtils.isEmpty(flowDetailVO.getOrderType()) || !flowDetailVO.getOrderType().contains("Refund"))) {
                if (bizType == null || !bizType.contains("ocr")) { // ocr 类 bizType 不显示下方的收款按钮
                    ll_normal_bottom_operate.setVisibility(View.VISIBLE);
                } else {
                    ll_normal_bottom_operate.setVisibility(View.GONE);
                }
            } else {
                ll_normal_bottom_operate.setVisibility(View.GONE);
            }
            if (flowDetailVO != null) {
                // Same netting and clamping as in loadOrderAmt. The result is then formatted with
                // amountFormat and parsed back, which rounds it to two decimals before it is
                // stored for the pay buttons to read.
                BigDecimal unpaidAmt = flowDetailVO.getOrderUnpaidAmt().subtract(flowDetailVO.getWaitPayAmt());
                if (BigDecimalUtils.isPositive(flowDetailVO.getOrderUnpaidAmt()) && BigDecimalUtils.isNegative(unpaidAmt)) {
                    unpaidAmt = BigDecimal.ZERO;
                }
                if (BigDecimalUtils.isNegative(flowDetailVO.getOrderUnpaidAmt()) && BigDecimalUtils.isPositive(unpaidAmt)) {
                    unpaidAmt = BigDecimal.ZERO;
                }
                flowDetailVO.setOrderUnpaidAmt(new BigDecimal(amountFormat.format(unpaidAmt)));
                showTotalSummary(flowDetailVO);
            }
            listHelper.setItems(detailList);
            // Only this branch builds the adapter without slideState; every other report type gets
            // the current switch state.
            if ("purchaseOrder".equals(reportType)) {
                detailAdapter = new SalesFlowDetailAdapter(activity, OwnerVO.getOwnerVO(), listHelper.getItems(),
                        reportType, showYardsFlag, showSnFlag, showSkuFlag);
                mlistview.setAdapter(detailAdapter);
            } else {

                detailAdapter = new SalesFlowDetailAdapter(activity, slideState, OwnerVO.getOwnerVO(),
                        listHelper.getItems(), reportType, showYardsFlag, showSnFlag, showSkuFlag);
                mlistview.setAdapter(detailAdapter);
            }
            // 型号、配色分别显示开关
            detailAdapter.setDisplayFlags(selectColorFlag, selectColorNumFlag);
            mlistview.setOnItemClickListener(itemClickListener);
            if ("SaleFlow".equals(reportType)) {
            } else if ("PurchaseFlow".equals(reportType)) {
            }
        } else {
            swipeRefresh.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
            ll_normal_bottom_operate.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * ButterKnife.bind must run before the PagedListLoader is created, because the loader takes
     * the bound swipe view, and initData runs last because it reads the bound views and these
     * flags.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = BaseFlowReportDetailActivity.class.getSimpleName();
        setContentView(R.layout.activity_report_flow_detail);
        ButterKnife.bind(this);
        activity = this;
        ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            boxFlag = ownerVO.getOwnerItemVO().isBoxFlag();
            logisticsOrderFlag = ownerVO.getOwnerBizVO().isLogisticsFlag();
        }
        microOperatorShowFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        listHelper = new PagedListLoader<>(this.swipeRefresh);
        initData();

    }

    /**
     * Reads price permission, launch extras and the transferred data, wires the slide switch, and
     * then calls refreshList and updateActionLabels in that order. Boolean extras that are absent
     * read as false, so selectColorFlag ends up false unless the sender sets it, even though the
     * field starts as true.
     */
    protected void initData() {

        if ("SaleFlow".equals(reportType)) {
            salesPriceFlag = ProdPermissionManager.getInstance().bizProdViewSalesPrice();
        } else {
            salesPriceFlag = ProdPermissionManager.getInstance().bizProdViewPurchasePrice();
            // Purchase-type reports relabel the two bottom buttons with the payment wording in
            // place of the default collection text.
            tv_simple_pay.setText(getString(R.string.simple_pay_amt));
            tv_complex_pay.setText(getString(R.string.complex_pay_amt));
        }

        deliveryReceivingFlag = ReportPermissionManager.getInstance().fmsReportDeliveryDetail() || ReportPermissionManager.getInstance().fmsReportReceivingDetail();

        Bundle bundle = getIntent().getExtras();
        showYardsFlag = bundle.getBoolean("showYardsFlag");
        showSnFlag = bundle.getBoolean("showSnFlag");
        showSkuFlag = bundle.getBoolean("showSkuFlag");
        showBranchFlag = bundle.getBoolean("isShowBranch");
        bizType = bundle.getString("bizType");
        orderId = bundle.getString("orderId");
        // 当前单据所属客户id
        clientId = bundle.getString("clientId");
        beginDate = bundle.getString("beginDate");
        endDate = bundle.getString("endDate");
        orderDate = bundle.getString("date");
        avePricePermissionFlag = bundle.getBoolean("hasViewAvePricePermission");
        grossProfitPermissionFlag = bundle.getBoolean("hasViewGrossProfit");

        title_txt.setText(bundle.getString("title"));
        tv_orderNumber.setText(bundle.getString("orderNumber"));
        selectColorFlag = bundle.getBoolean("selectColorFlag");
        selectColorNumFlag = bundle.getBoolean("selectColorNumFlag");

        tv_date.setText(orderDate);

        if (showBranchFlag) {
            llBranchName.setVisibility(View.VISIBLE);
            tvBranchName.setText(bundle.getString("branchName"));
        }
        KeyedTransferStore store = KeyedTransferStore.getInstance(false);
        // The item list and the summary VO are taken from the shared transfer store under these
        // two keys, so the sender has to store them under the same keys before starting this
        // screen.
        detailList = store.getData(List.class, "SalesFlowDetailVOs");
        flowDetailVO = store.getData(SalesFlowDetailVO.class, "SalesFlowDetailVO");

        slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                slideState = "isOpened";
                if (flowDetailVO != null) {
                    showTotalSummary(flowDetailVO);
                }
                // Calls setOrderStatus on detailAdapter, which is only assigned in refreshList
                // when the list is not empty.
                detailAdapter.setOrderStatus(slideState);
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                slideState = "isClosed";
                detailAdapter.setOrderStatus(slideState);
                if (flowDetailVO != null) {
                    showTotalSummary(flowDetailVO);
                }
            }
        });

        // The delivery/receiving entry is dimmed and made unclickable when the matching report
        // permission is missing: receiving permission for a logistics purchase order, delivery
        // permission in every other case.
        if (logisticsOrderFlag && flowDetailVO != null && flowDetailVO.isLogisticsOrderFlag() && "purchaseOrder".equals(bizType)) {
            if (!ReportPermissionManager.getInstance().fmsReportReceivingDetail()) {
                ll_deliveryRreceivingDetail.setAlpha(0.5f);
                ll_deliveryRreceivingDetail.setClickable(false);
            }
        } else {
            if (!ReportPermissionManager.getInstance().fmsReportDeliveryDetail()) {
                ll_deliveryRreceivingDetail.setAlpha(0.5f);
                ll_deliveryRreceivingDetail.setClickable(false);
            }
        }
        refreshList();
        updateActionLabels();
    }

    /**
     * 按单据类型更新相关标签文字
     */
    void updateActionLabels() {
        if (TextUtils.isEmpty(bizType)) {
            return;
        }
        // 未开启物流时不显示送货/收货明细入口

        if (OwnerVO.getOwnerVO().getOwnerBizVO().isLogisticsFlag()) {
            if (deliveryReceivingFlag) {
                ll_deliveryRreceivingDetail.setVisibility(View.VISIBLE);
            } else {
                ll_deliveryRreceivingDetail.setVisibility(View.GONE);
            }
        } else {
            ll_deliveryRreceivingDetail.setVisibility(View.GONE);
        }

        if (bizType != null && "purchaseOrder".equals(bizType)) {
            tv_salesPurchaseDetail.setText(getResources().getString(R.string.about_purchase_order));
            tv_associateDelivery.setText(getResources().getString(R.string.str_link_report_receiving_list));
            tv_dataText.setText(getResources().getString(R.string.str_purchase_date));
        } else {
            // The gross profit switch row is offered only for non-purchase orders, and only to
            // users allowed to see average prices.
            if (avePricePermissionFlag) {
                rl_showgrossprofit_purchaseprice.setVisibility(View.VISIBLE);
            } else {
                rl_showgrossprofit_purchaseprice.setVisibility(View.GONE);
            }
            tv_salesPurchaseDetail.setText(getResources().getString(R.string.about_sale_order));
            tv_associateDelivery.setText(getResources().getString(R.string.str_link_report_delivery_list));
            tv_dataText.setText(getResources().getString(R.string.sale_date));
        }

        if (!TextUtils.isEmpty(flowDetailVO.getOrderType()) && flowDetailVO.getOrderType().contains("Refund")) {
            ll_deliveryRreceivingDetail.setVisibility(View.GONE);
            tv_dataText.setText(getResources().getString(R.string.refund_date));
            if ("purchaseRefund".equals(bizType)) {
                tv_salesPurchaseDetail.setText(getResources().getString(R.string.about_purchase_refund_order));
            } else {
                tv_salesPurchaseDetail.setText(getResources().getString(R.string.about_sales_refund_order));
            }
        }
    }

    /**
     * Set while a payment request is in flight and cleared on its result or failure, so repeated
     * taps send only one request.
     */
    boolean onekeyPaySubmitting = false;

    /**
     * Posts a one-item list with the order id and type to /payment/alone/batchSave. When the
     * unpaid amount is zero, it only shows an "already received" or "already paid" toast and sends
     * nothing. A successful response closes the screen whether or not the returned Boolean is
     * true; the success toast appears only when it is true.
     */
    void submitOneKeyPay() {

        if (BigDecimalUtils.isZero(flowDetailVO.getOrderUnpaidAmt())) {
            if ("SaleFlow".equals(reportType)) {
                ToastUtils.showToast(activity.getString(R.string.onekey_has_receive_amt_success));
            } else {
                ToastUtils.showToast(activity.getString(R.string.onekey_has_pay_amt_success));
            }
            return;
        }
        if (onekeyPaySubmitting) {
            return;
        }
        onekeyPaySubmitting = true;
        HttpTask<List<Map<String, String>>> httpTask = new HttpTask<>();
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        String orderType = flowDetailVO.getOrderType();
        // The summary VO's own order type is used when present; otherwise "sales" or "purchase" is
        // derived from reportType.
        map.put("orderType", TextUtils.isEmpty(orderType) ? ("SaleFlow".equals(reportType) ? "sales" : "purchase") : orderType);
        List<Map<String, String>> list = new ArrayList<>();
        list.add(map);
        httpTask.withUrl("/payment/alone/batchSave")
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType())
                .withBody(list);
        HttpContainerFactory.getActivityContainer(activity, true).addTask(httpTask)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        if (result.getData() != null && (Boolean) result.getData()) {
                            if ("SaleFlow".equals(reportType)) {
                                ToastUtils.showToast(activity.getString(R.string.onekey_receive_amt_success));
                            } else {
                                ToastUtils.showToast(activity.getString(R.string.onekey_pay_amt_success));
                            }
                        }
                        onekeyPaySubmitting = false;
                        BaseFlowReportDetailActivity.this.finish();
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        onekeyPaySubmitting = false;
                    }
                });
    }

    /**
     * A single payment goes through loadOrderAmt, so the amount comes fresh from the server. A
     * complex payment opens the batch pay screen with the unpaid amount held in the VO and request
     * code 100. For the complex path, clientId and orderId must be decimal numbers, since
     * Long.parseLong throws on anything else.
     */
    void startBatchPay(boolean isSinglePay) {
        if (isSinglePay) {//用api获取待收款/待付款
            loadOrderAmt();
            return;
        }
        String orderType;
        if ("SaleFlow".equals(reportType)) {
            orderType = "sales";
        } else {
            orderType = "purchase";
        }
        BigDecimal orderUnpaidAmt = flowDetailVO.getOrderUnpaidAmt();
        this.unpaidAmt = orderUnpaidAmt;
        ReportBatchPayActivity.start(this, orderType, Long.parseLong(clientId), Long.parseLong(orderId), orderUnpaidAmt, flowDetailVO.getBranchId(), 100);
    }


    /**
     * Handles only request code 100 with an "amt" extra. The paid amount is subtracted from the
     * unpaidAmt snapshot, rounded to two decimals and clamped at zero, keeping the snapshot's
     * sign. For example, 100 unpaid with 30 paid leaves 70, while 130 paid gives -30, which
     * becomes 0. A zero snapshot matches neither branch and leaves ZERO.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100 && data != null && data.getStringExtra("amt") != null) {
                BigDecimal unpaidAmt = BigDecimal.ZERO;
                BigDecimal paidAmt = new BigDecimal(data.getStringExtra("amt"));
                LogUtils.logInfo(">>>>>  paidAmt = " + paidAmt);
                BigDecimal result = new BigDecimal(amountFormat.format(this.unpaidAmt.subtract(paidAmt)));
                if (BigDecimalUtils.isPositive(this.unpaidAmt)) {
                    if (BigDecimalUtils.isNegative(result)) {
                        unpaidAmt = BigDecimal.ZERO;
                    } else {
                        unpaidAmt = result;
                    }
                } else if (BigDecimalUtils.isNegative(this.unpaidAmt)) {
                    if (BigDecimalUtils.isPositive(result)) {
                        unpaidAmt = BigDecimal.ZERO;
                    } else {
                        unpaidAmt = result;
                    }
                }
                flowDetailVO.setOrderUnpaidAmt(unpaidAmt);
            }
        }
    }
}
