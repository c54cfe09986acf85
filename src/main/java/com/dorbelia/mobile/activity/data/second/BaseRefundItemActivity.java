/*
 * Shows the lines of one sales or purchase refund order, which arrives as a serialized
 * RefundFlowOrderVO, with a header, a totals strip and a list. onCreate binds the views and calls
 * setupViews. setupViews first resolves the price permission and the owner box flag, then
 * initFromIntent fills the header and draws the totals through refreshTotals, and only then is the
 * list adapter built. The slide switch shares expandState with refreshTotals and the adapter, so
 * flipping it redraws the totals and tells the adapter the new state. Tapping the linked order
 * opens its detail screen when the matching view permission is held, and tapping a line flagged as
 * BOM opens its components.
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

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.ProductGroupActivity;
import com.dorbelia.mobile.adapter.data.RefundItemAdapter;
import com.dorbelia.mobile.bean.data2.flow.RefundFlowDetailVO;
import com.dorbelia.mobile.bean.data2.flow.RefundFlowOrderVO;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BaseRefundItemActivity extends BaseHttpActivity {

    @BindView(R.id.title_txt)
    TextView tv_title_txt;
    @BindView(R.id.rl_showgrossprofit_purchaseprice)
    LinearLayout rl_showgrossprofit_purchaseprice;
    @BindView(R.id.slideSwitch)
    SlideSwitch slideSwitch;
    @BindView(R.id.ll_account_associate_business)
    LinearLayout ll_account_associate_business;
    @BindView(R.id.tv_associate_business_cn)
    TextView tv_associate_business_cn;
    @BindView(R.id.tv_associate_business_number)
    TextView tv_associate_business_number;
    @BindView(R.id.tv_accountDate_cn)
    TextView tv_accountDate_cn;
    @BindView(R.id.tv_accountDate)
    DateView tv_accountDate;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshView swipeRefresh;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_remark)
    RelativeLayout rl_remark;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.cfv_total)
    CustomFillLayout cfv_total;
    @BindView(R.id.tv_branch_name)
    TextView tvBranchName;
    @BindView(R.id.ll_branch_name)
    LinearLayout llBranchName;
    private String mobileSearch;//搜索列表界面的查询关键字
    private String beginDate;//开始日期
    private String endDate;//结束日期
    /**
     * Filled by readIntentParams in onResume, so it is null during onCreate and set only by the
     * time the linked-order row can be tapped.
     */
    private String orderId;
    /**
     * Not assigned in this class, yet it must be non-null before setupViews runs, because
     * setupViews and initFromIntent call contains on it. A value containing "sales" selects the
     * sales-price permission and the gross profit switch.
     */
    protected String orderType;// 用来区分 当前订单是销售退货还是 采购退货

    private RefundItemAdapter adapter;
    /**
     * Money always shows exactly two decimals, e.g. 12.5 becomes 12.50.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");
    private boolean showYardsFlag;
    private boolean selectColorFlag;
    private boolean selectColorNumFlag;
    private boolean snFlag;
    private boolean showBranchFlag;
    /**
     * This is the same list the adapter shows, and the item click listener indexes it by list
     * position, so the two must stay in step.
     */
    private List<RefundFlowDetailVO> detailVOs;
    RefundFlowOrderVO refundOrder;
    /**
     * Quantities keep up to six decimals and drop trailing zeros, e.g. 2.50 prints as 2.5 and 3
     * prints as 3.
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");
    private String bizType;
    /**
     * Read from the owner info in loadOwnerFlags; while that info is missing it stays false and
     * the cartons row is left out.
     */
    private boolean showBoxFlag;
    //控制显示毛利
    private String expandState = "isClosed";
    /**
     * Set in setupViews from the sales-price or purchase-price permission, chosen by orderType;
     * without it refreshTotals leaves out the refund amount and raw total rows.
     */
    private boolean hasPricePermission;

    private boolean hasAvePricePermission;  //采购价权限
    private boolean hasGrossProfitPermission;  //毛利权限
    private String filterText;
    private String searchText;

    /**
     * Needs the RefundFlowOrderVO extra, since refundOrder is dereferenced at once, and also needs
     * the views bound and orderType set. With no detail lines the data and no-data visibility is
     * left as the layout defines it.
     */
    private void initFromIntent() {
        showYardsFlag = getIntent().getBooleanExtra("showYardsFlag", false);
        refundOrder = (RefundFlowOrderVO) getIntent().getSerializableExtra("RefundFlowOrderVO");
        selectColorFlag = getIntent().getBooleanExtra("selectColorFlag", true);
        selectColorNumFlag = getIntent().getBooleanExtra("selectColorNumFlag", false);
        snFlag = getIntent().getBooleanExtra("SNFlag", false);
        showBranchFlag = getIntent().getBooleanExtra("isShowBranch", false);
        hasAvePricePermission = getIntent().getBooleanExtra("hasViewAvePricePermission", false);
        hasGrossProfitPermission = getIntent().getBooleanExtra("hasViewGrossProfit", false);
        detailVOs = refundOrder.getDetailVOs();
        if (detailVOs != null && detailVOs.size() > 0) {
            ll_data.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
            swipeRefresh.setEnabled(false); //单据详细列表无下拉刷新功能
        }

        tv_title_txt.setText(refundOrder.getClientName());
        tv_associate_business_number.setText(refundOrder.getOrderNumber());
        tv_accountDate.setText(refundOrder.getDate());
        bizType = refundOrder.getBizType();
        //销售单显示毛利，采购单不显示毛利
        if (orderType.contains("sales")) {
            // 毛利权限的逻辑
            if (hasAvePricePermission) {
                // The gross profit switch row appears only for sales orders whose caller granted
                // average purchase price viewing; other order types always hide it.
                rl_showgrossprofit_purchaseprice.setVisibility(View.VISIBLE);
            } else {
                rl_showgrossprofit_purchaseprice.setVisibility(View.GONE);
            }
        } else {
            rl_showgrossprofit_purchaseprice.setVisibility(View.GONE);
        }

        // The listener uses adapter, which setupViews creates only after this method returns. Each
        // toggle stores the new state, redraws the totals (the profit row depends on it) and
        // passes the state to the adapter.
        slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onClose(SlideSwitch slideSwitch) {
                expandState = "isClosed";
                refreshTotals();
                adapter.setOpenStatus(expandState);
            }

            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                expandState = "isOpened";
                refreshTotals();
                adapter.setOpenStatus(expandState);
            }
        });
        // The branch name is filled only when isShowBranch was passed as true; otherwise the row's
        // visibility is not touched.
        if (showBranchFlag) {
            llBranchName.setVisibility(View.VISIBLE);
            tvBranchName.setText(refundOrder.getBranchName());
        }

        refreshTotals();
    }

    /**
     * Rebuilds the whole totals strip from refundOrder.getSum() and replaces cfv_total's entities,
     * so repeated calls do not stack rows. Rows come in this order: quantity, then refund amount
     * and raw total (price permission), then cartons (showBoxFlag), then gross profit (switch open
     * plus both cost permissions). getSum() must be non-null, as its getters are called without a
     * check.
     */
    private void refreshTotals() {
        RefundFlowDetailVO sum = refundOrder.getSum();
        List<ThousandsEntity> entities = new ArrayList<>();
        ThousandsEntity ty_refundqty = new ThousandsEntity();
        ThousandsEntity ty_refundamt = new ThousandsEntity();
        ThousandsEntity ty_totalAmt = new ThousandsEntity();
        ThousandsEntity ty_cartons = new ThousandsEntity();
        ThousandsEntity ty_profit = new ThousandsEntity();

        entities.add(ty_refundqty);
        ty_refundqty.add(getResources().getString(R.string.return_qty_tip), 0);
        // The quantity starts as "-" and is replaced by the formatted display quantity when the
        // sum has one.
        String refundqty = "-";
        if (!TextUtils.isEmpty(sum.getDisplayQty())) {
            refundqty = ThousandsFormatUtils.formatNumbersInText(activity, sum.getDisplayQty(), -1);
        }
        BigDecimal piece = sum.getPieceQty() == null ? BigDecimal.ZERO : sum.getPieceQty();
        if (sum.getParallelMultiUnitDisplayQty() != null) {
            // A parallel multi-unit quantity is merged with the base text, and a placeholder "0"
            // or "-" is passed as empty so only the multi-unit part shows. The row's segments come
            // from ReportUtil.getCurrentDisplay(), read straight after the build call, not from
            // refundqty.
            refundqty = ReportUtil.buildDisplayQty(activity, "0".equals(refundqty) || "-".equals(refundqty) ? "" : refundqty, sum.getParallelMultiUnitDisplayQty());
            ty_refundqty.addAll(ReportUtil.getCurrentDisplay().getDisplayList());
        } else {
            ty_refundqty.add(refundqty, 1);
        }
        // For owners using yards the piece count is appended, with a null count shown as 0. It is
        // skipped only when the quantity text is exactly "0".
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag() && !"0".equals(refundqty)) {
            ty_refundqty.add("(" + piece + getResources().getString(R.string.pi), 1);
        }
        String refundamt;
        // A nonzero refund amount goes through BigDecimal and moneyFormat, e.g. 8.5 shows as 8.50;
        // zero prints the literal 0.00.
        if (refundOrder.getRefundAmt() != 0) {
            refundamt = getResources().getString(R.string.return_amt_tip) + CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(new BigDecimal(refundOrder.getRefundAmt()));
        } else {
            refundamt = getResources().getString(R.string.return_amt_tip) + CurrencyUtils.getCurrencySymbol(activity) + "0.00";
        }
        String refundTotalAmt;
        // The raw total string is shown as received, without reformatting; an empty or null value
        // shows 0.00.
        if (!TextUtils.isEmpty(sum.getRawTotalAmt())) {
            refundTotalAmt = getResources().getString(R.string.raw_total_amt_tip) + CurrencyUtils.getCurrencySymbol(activity) + sum.getRawTotalAmt();
        } else {
            refundTotalAmt = getResources().getString(R.string.raw_total_amt_tip) + CurrencyUtils.getCurrencySymbol(activity) + "0.00";
        }

        if (hasPricePermission) {
            ty_refundamt.add(refundamt, 1);
            ty_totalAmt.add(refundTotalAmt, 1);
            entities.add(ty_refundamt);
            entities.add(ty_totalAmt);
        }
        String cartonsText = getResources().getString(R.string.str_total_cartons);
        // Owners with a custom box label get that name plus a colon instead of the standard
        // cartons label.
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isBoxCustFlag()) {
            cartonsText = OwnerVO.getOwnerVO().getOwnerItemVO().getTittltNameCn() + ":";
        }
        if (showBoxFlag) {
            ty_cartons.add(cartonsText, 0);
            // A null cartons value shows "-".
            ty_cartons.add(sum.getCartons() == null ? "-" : qtyFormat.format(new BigDecimal(sum.getCartons())), 1);
            entities.add(ty_cartons);
        }
        // The profit text falls back to "-" when there is no sum or no raw gross profit amount.
        String profitText = refundOrder.getSum() == null || refundOrder.getSum().getRawGrossProfitAmt() == null ?
                "-"
                : moneyFormat.format(refundOrder.getSum().getRawGrossProfitAmt());
        // The profit row needs the average purchase price permission, the gross profit permission
        // and the switch set to open; if any one is missing the row is left out.
        if (hasAvePricePermission && "isOpened".equals(expandState)) {
            if (hasGrossProfitPermission) {
                entities.add(ty_profit);
                ty_profit.add(getResources().getString(R.string.str_gross_profit) + CurrencyUtils.getCurrencySymbol(activity) + profitText, 1);
            }
        }

        cfv_total.setEntities(entities, "app");
    }

    /**
     * 显示订单详情
     */
    public void openOrderDetail() {
        // Both permissions are looked up before bizType is checked, but only the one matching
        // bizType is used.
        boolean isReturnSalesViewAllowed = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "salesRefund", false);
        boolean isReturnPurchaseViewAllowed = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "purchaseRefund", false);
        // With a null bizType nothing happens and no message is shown.
        if (bizType != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            // Only a bizType of exactly "salesRefund" takes the sales branch; any other non-null
            // value is handled as a purchase refund.
            if (bizType.equals("salesRefund")) {
                if (isReturnSalesViewAllowed) {
                    intent.putExtra("orderType", "salesRefund");
                    intent.setClass(activity, RefundDetailActivity3.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // This screen finishes after launching the detail, so going back from the
                    // detail does not return here.
                    finish();
                } else {
                    ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                }
            } else {
                if (isReturnPurchaseViewAllowed) {
                    intent.putExtra("orderType", "purchaseRefund");
                    intent.setClass(activity, RefundDetailActivity3.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                }
            }
        }
    }

    /**
     * Runs from onResume, so the extras are read again each time the screen returns to the
     * foreground; openOrderDetail relies on the orderId read here.
     */
    public void readIntentParams() {
        Intent intent = getIntent();
        mobileSearch = intent.getStringExtra("mobileSearch");
        beginDate = intent.getStringExtra("beginDate");
        endDate = intent.getStringExtra("endDate");
        orderId = intent.getStringExtra("orderId");
    }

    /**
     * Uses the owner info held by PrintDataManager; if it is null, showBoxFlag keeps its current
     * value.
     */
    public void loadOwnerFlags() {
        OwnerVO ownerVo = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVo != null) {
            ownerVo.getOwnerBizVO().isLogisticsFlag();
            showBoxFlag = ownerVo.getOwnerItemVO().isBoxFlag();
        }
    }

    /**
     * Order matters here: hasPricePermission and showBoxFlag must be set before initFromIntent,
     * which ends with refreshTotals and reads both. The adapter is built afterwards from the
     * detailVOs that initFromIntent loaded.
     */
    public void setupViews() {
        rl_remark.setVisibility(View.GONE);

        if (orderType.contains("sales")) {
            //根据权限判断销售价是否显示
            hasPricePermission = ReportPermissionManager.getInstance().hasViewPermission(activity, "biz:prod:view:salesPrice", true);
        } else {
            //根据权限判断采购价是否显示
            hasPricePermission = ReportPermissionManager.getInstance().hasViewPermission(activity, "biz:prod:view:purchasePrice", true);
        }

        loadOwnerFlags();
        tv_associate_business_cn.setText(getResources().getString(R.string.link_refund_order));
        tv_accountDate_cn.setText(getResources().getString(R.string.refund_date));

        initFromIntent();
        ViewUtils.checkLayoutAnimation(lv_data);
        adapter = new RefundItemAdapter(activity, detailVOs, R.layout.listview_flow_detail, OwnerVO.getOwnerVO(), showYardsFlag, orderType);
        adapter.setDisplayFlags(selectColorFlag, selectColorNumFlag);
        adapter.setSnVisible(snFlag);
        //单据详细列表控制显示毛利
        if (orderType.contains("sales")) {
            // For non-sales order types the switch state is not passed to the adapter here.
            adapter.setOpenStatus(expandState);
        }
        lv_data.setAdapter(adapter);
        lv_data.setOnItemClickListener(itemClickListener);
    }

    @OnClick({R.id.title_back_img, R.id.ll_account_associate_business})
    public void onClick(View view) {
        // Taps repeated too quickly on the same view id are dropped before any action.
        if (throttler.isFastClick(view.getId())) return;
        if (view.getId() == R.id.title_back_img) {
            BaseRefundItemActivity.this.onBackPressed();
        } else {
            if (view.getId() == R.id.ll_account_associate_business) {    //点击关联单据跳转订单详情
                openOrderDetail();
            }
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Only lines flagged as BOM react; taps on other lines are ignored.
            if (throttler.isFastClick(view.getId())) return;
            if (detailVOs.get(i).isBom()) {
                Intent intent = new Intent();
                intent.setClass(activity, ProductGroupActivity.class);
                Bundle args = new Bundle();
                args.putLong("orderDetailId", detailVOs.get(i).getOrderDetailId());
                args.putString("bizType", bizType);
                // reportType is salesRefund only when orderType equals "sales" exactly; any other
                // value gives purchaseRefund.
                args.putString("reportType", orderType.equals("sales") ? "salesRefund" : "purchaseRefund");
                args.putString("productName", detailVOs.get(i).getProductName());
                args.putString("orderDate", refundOrder.getDate());
                // The color flags are forwarded only when the owner has the contrast color number
                // option on.
                if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                    args.putBoolean("selectColorFlag", selectColorFlag);
                    args.putBoolean("selectColorNumFlag", selectColorNumFlag);
                }
                intent.putExtras(args);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate, so it already holds this class's simple name while
        // the base onCreate runs.
        name = BaseRefundItemActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_supplier_account_detail);
        ButterKnife.bind(this);
        // activity must be set before setupViews, which hands it to the permission checks, the
        // formatting helpers and the adapter.
        activity = this;
        setupViews();
    }

    @Override
    protected void onResult(HttpResult result) {

    }

    @Override
    public void onResume() {
        super.onResume();
        readIntentParams();
    }

    /**
     * Stores the code in searchText and returns true only when filterText is non-null and the code
     * contains it, e.g. filterText "AB" with code "XABY" gives true. filterText is not assigned in
     * this class, so while it stays null the result is false.
     */
    @Override
    protected boolean isEventCodeAllowed(String s) {
        searchText = s;
        if (filterText != null && searchText.contains(filterText)) {
            return true;
        }
        return false;
    }
}
