/*
 * Shows one order from a client or supplier statement: the order, its fund totals and its item
 * rows arrive through intent extras and KeyedTransferStore. onCreate binds the views, builds the
 * PagedListLoader and calls initData. initData reads the extras and stored objects, loads owner
 * flags, picks the date wording, then fills the total row, the order header and the item list, in
 * that order. Tapping a BOM item row opens its product group. Tapping the linked-business row
 * opens the matching order detail screen when the user has view permission, then closes this
 * screen with RESULT_OK.
 */
package com.dorbelia.mobile.activity.data.second;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.ProductGroupActivity;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N;
import com.dorbelia.mobile.adapter.data.StatementDetailAdapter;
import com.dorbelia.mobile.bean.data2.account.StatementDetailVO;
import com.dorbelia.mobile.bean.data2.account.StatementFundVO;
import com.dorbelia.mobile.bean.data2.account.StatementOrderVO;
import com.dorbelia.mobile.bill.DeliveryDetailActivity3;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.report.util2.PagedListLoader;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for one statement entry; most of its state is set once in initData and then only read by
 * the binders and click handlers.
 */
public class BaseAccountItemActivity extends BaseHttpActivity {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshView swipeRefresh;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_4)
    LinearLayout ll_4;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.cfv_total)
    CustomFillLayout cfv_total;
    @BindView(R.id.rl_remark)
    RelativeLayout rl_remark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.tvBranchName)
    TextView tvBranchName;
    @BindView(R.id.llBranchName)
    LinearLayout llBranchName;
    @BindView(R.id.contractAmt)
    TextView contractAmt;
    @BindView(R.id.deliveryReceivingAmt)
    TextView deliveryReceivingAmt;
    @BindView(R.id.payReceivedAmt)
    TextView payReceivedAmt;
    @BindView(R.id.debtDueAmt)
    TextView debtDueAmt;


    @BindView(R.id.tv_contractAmt_cn)
    TextView tv_contractAmt_cn;
    @BindView(R.id.deliveryReceivingAmt_cn)
    TextView deliveryReceivingAmt_cn;
    @BindView(R.id.payReceivedAmt_cn)
    TextView payReceivedAmt_cn;
    @BindView(R.id.debtDueAmt_cn)
    TextView debtDueAmt_cn;
    @BindView(R.id.im_orderStatusImg)
    ImageView im_orderStatusImg;
    @BindView(R.id.v_3)
    View v_3;
    @BindView(R.id.v_4)
    View v_4;
    @BindView(R.id.tv_accountDate_cn)
    TextView tv_accountDate_cn;
    @BindView(R.id.tv_partnerExpensesAmt)
    TextView tv_partnerExpensesAmt;
    @BindView(R.id.ll_account_associate_business)
    LinearLayout ll_account_associate_business;
    @BindView(R.id.ll_account_detail)
    LinearLayout ll_account_detail;
    @BindView(R.id.tv_associateBusiness_cn)
    TextView tv_associateBusiness_cn;
    @BindView(R.id.tv_accountDate)
    DateView tv_accountDate;
    @BindView(R.id.tv_associateBusinessNumber)
    TextView tv_associateBusinessNumber;
    @BindView(R.id.tv_refundStatus)
    TextView tv_refundStatus;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Holds the rows shown in lv_data; initData seeds it with the order's detail list and the
     * adapter is built from its items.
     */
    private PagedListLoader<StatementDetailVO> refreshHelper;

    private StatementDetailAdapter detailAdapter;
    /**
     * Detail rows of the order taken from orderVO; bindOrderInfo, bindTotalRow and the item click
     * handler all read this list.
     */
    List<StatementDetailVO> detailList;
    /**
     * Read from the "orderId" extra and put back into the extras when a detail screen is opened.
     */
    private String orderId;
    /**
     * Summary of the order (orderVO.getSum()), used for the remark and the sticky total row.
     */
    private StatementDetailVO summaryVO;
    /**
     * Business type of the order; it picks the amount labels, the linked-order wording and which
     * detail screen opens.
     */
    private String bizType;
    /**
     * Fund totals read from the transfer store under "statementFundVO"; may be null, in which case
     * the amount rows show zeros.
     */
    private StatementFundVO fundVO;
    private String clientName;
    /**
     * Compared with "clientAccountItem" and "supplierAccountItem" to choose client-side or
     * supplier-side wording and behaviour; it is also passed to the adapter.
     */
    protected String accountType;
    /**
     * Set from the owner's business settings in loadOwnerFlags; when true, the date label reads as
     * a delivery or receiving date instead of a sale or purchase date.
     */
    private boolean logisticsFlag;
    private boolean orderCancelFlag;
    private boolean clientSkuFlag;
    private boolean inventoryOutFlag;
    /**
     * The initial true is replaced in initData, because bundle.getBoolean returns false when the
     * key is absent.
     */
    private boolean selectColorFlag = true;
    private boolean selectColorNumFlag;
    private boolean snFlag;
    private boolean showBranchFlag;
    private boolean showSkuFlag;
    private String showStatus;
    private DecimalFormat decimalFormat = new DecimalFormat("0.####");
    /**
     * Formats every money figure to exactly two decimals, e.g. 1234.5 becomes "1234.50".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    /**
     * The statement order read from the transfer store under "statementOrderVO"; it supplies the
     * header, detail rows, summary and bizType.
     */
    private StatementOrderVO orderVO;
    /**
     * Read from the "type" extra; the value "delivery" switches the date label to its logistics
     * form.
     */
    private String deliveryType;

    private boolean showYardsFlag; //是否显示码数

    /**
     * Holds the last URL passed to isEventCodeAllowed.
     */
    private String requestUrl;

    /**
     * Left empty; this screen fills itself from the transfer store and extras.
     */
    @Override
    protected void onResult(HttpResult result) {

    }

    /**
     * Records the URL and allows it only when it contains the statement page-list path, so any
     * other URL is refused.
     */
    @Override
    protected boolean isEventCodeAllowed(String url) {
        requestUrl = url;
        return url.contains("/report/account/statement/pageList");
    }

    /**
     * Builds the screen from the layout and the data it was started with.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        name = BaseAccountItemActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_supplier_account_detail);
        // Views must be bound before the loader is built, because PagedListLoader takes the bound
        // swipeRefresh.
        ButterKnife.bind(this);
        refreshHelper = new PagedListLoader<StatementDetailVO>(swipeRefresh);
        // Runs last, since it uses both the bound views and refreshHelper.
        initData();
    }

    /**
     * Reads all incoming data and fills the screen. The order of steps matters: owner flags are
     * loaded before the date label is chosen, and bindOrderInfo runs after that label so refund
     * orders can overwrite it with the refund date.
     */
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        clientName = bundle.getString("clientName");
        title_txt.setText(clientName);
        deliveryType = getIntent().getStringExtra("type");
        orderId = bundle.getString("orderId");
        clientSkuFlag = bundle.getBoolean("clientSkuFlag");
        inventoryOutFlag = bundle.getBoolean("inventoryOutFlag");
        selectColorFlag = bundle.getBoolean("selectColorFlag");
        selectColorNumFlag = bundle.getBoolean("selectColorNumFlag");
        snFlag = bundle.getBoolean("SNFlag");
        showSkuFlag = bundle.getBoolean("showSkuFlag");
        showBranchFlag = bundle.getBoolean("isShowBranch");
        // Fund and order objects come from the shared transfer store by key rather than from the
        // extras bundle.
        KeyedTransferStore keyedTransferStore = KeyedTransferStore.getInstance(false);
        fundVO = keyedTransferStore.getData(StatementFundVO.class, "statementFundVO");
        orderVO = keyedTransferStore.getData(StatementOrderVO.class, "statementOrderVO");
        // An explicit false default; a missing key leaves the yard count hidden in the adapter.
        showYardsFlag = bundle.getBoolean("showYardsFlag", false); //是否显示码数

        // The remark row appears only when the order, its summary and a non-empty remark all
        // exist; otherwise it is hidden.
        if (orderVO != null && orderVO.getSum() != null && !TextUtils.isEmpty(orderVO.getSum().getRemark())) {
            rl_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(orderVO.getSum().getRemark());
        } else {
            rl_remark.setVisibility(View.GONE);
        }

        if ("stop".equals(orderVO.getOrderStatus())) {
            im_orderStatusImg.setVisibility(View.VISIBLE);
        } else {
            im_orderStatusImg.setVisibility(View.GONE);
        }

        // There is no else branch, so when the flag is false the branch row keeps the visibility
        // it has in the layout.
        if (showBranchFlag) {
            llBranchName.setVisibility(View.VISIBLE);
            tvBranchName.setText(orderVO.getBranchName());
        }

        detailList = orderVO.getDetailVOs();

        // The loader receives the same list that the click handler indexes by position.
        refreshHelper.setItems(detailList);
        bizType = orderVO.getBizType();
        summaryVO = orderVO.getSum();
        // Only the exact value "open" shows the account detail block; any other value hides it.
        showStatus = bundle.getString("isShow");
        if (showStatus.equals("open")) {
            ll_account_detail.setVisibility(View.VISIBLE);
        } else {
            ll_account_detail.setVisibility(View.GONE);
        }
        // Must run before the date-label choice below, which reads logisticsFlag.
        loadOwnerFlags();

        // Date label table. Client account: "delivery" type with logistics shows delivery_date,
        // otherwise sale_date. Supplier side: "delivery" type with logistics shows receiving_date,
        // otherwise str_purchase_date. For example, a supplier account with type "delivery" and
        // logisticsFlag false shows str_purchase_date.
        if (accountType.equals("clientAccountItem")) {
            if (deliveryType.equals("delivery")) {
                if (!logisticsFlag) {
                    tv_accountDate_cn.setText(getResources().getString(R.string.sale_date));
                } else {
                    tv_accountDate_cn.setText(getResources().getString(R.string.delivery_date));
                }
            } else {
                tv_accountDate_cn.setText(getResources().getString(R.string.sale_date));
            }
        } else {
            if (deliveryType.equals("delivery")) {
                if (!logisticsFlag) {
                    tv_accountDate_cn.setText(getResources().getString(R.string.str_purchase_date));
                } else {
                    tv_accountDate_cn.setText(getResources().getString(R.string.receiving_date));
                }
            } else {
                tv_accountDate_cn.setText(getResources().getString(R.string.str_purchase_date));
            }
        }
        // Both binders depend on summaryVO, detailList, fundVO and bizType, which are all assigned
        // above.
        bindTotalRow();
        bindOrderInfo();

        ViewUtils.checkLayoutAnimation(lv_data);
        // The adapter receives the owner settings and the display flags; rounding, SN detail and
        // SKU visibility are set right after construction, before the adapter is attached to the
        // list.
        detailAdapter = new StatementDetailAdapter(activity, refreshHelper.getItems(), R.layout.listview_flow_detail,
                OwnerVO.getOwnerVO(), accountType, clientSkuFlag, showYardsFlag, inventoryOutFlag);
        detailAdapter.setRoundingFlags(selectColorFlag, selectColorNumFlag);
        detailAdapter.setShowSnDetail(snFlag);
        detailAdapter.setShowSku(showSkuFlag);
        lv_data.setAdapter(detailAdapter);
        lv_data.setOnItemClickListener(itemClickListener);
    }

    /**
     * Fills the order header, fund rows, linked-business label, refund badge and date. It does
     * this only when the order has detail rows; with no rows, nothing here changes the views.
     */
    void bindOrderInfo() {

        if ((detailList == null || detailList.size() <= 0)) {
        } else {
            swipeRefresh.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);

            // Uses the fundVO field, which may be null; bindFundAmounts then shows zero amounts.
            bindFundAmounts(fundVO);
            title_txt.setText(orderVO.getClientName());
            tv_associateBusinessNumber.setText(orderVO.getOrderNumber());
            // Sales-type values ("salesOrder", "ocring", "enclosure", "ocred", "kfocr") share the
            // sales-order wording. Any bizType not listed keeps the label from the layout.
            if (!TextUtils.isEmpty(orderVO.getBizType())) {
                if ("salesOrder".equals(bizType) || "ocring".equals(bizType) || "enclosure".equals(bizType) || "ocred".equals(bizType) || "kfocr".equals(bizType)) {
                    tv_associateBusiness_cn.setText(getResources().getString(R.string.about_sale_order));
                } else if (bizType.equals("purchaseOrder")) {
                    tv_associateBusiness_cn.setText(getResources().getString(R.string.about_purchase_order));
                } else if (bizType.equals("receiveOrder")) {
                    tv_associateBusiness_cn.setText(getResources().getString(R.string.about_receive_order));
                } else if (bizType.equals("deliveryOrder")) {
                    tv_associateBusiness_cn.setText(getResources().getString(R.string.about_delivery_order));
                } else if (bizType.equals("salesRefund") || bizType.equals("purchaseRefund")) {
                    tv_associateBusiness_cn.setText(getResources().getString(R.string.link_refund_order));
                    // Refund orders also replace the date label chosen in initData, which is why
                    // this binder runs after that choice.
                    tv_accountDate_cn.setText(getResources().getString(R.string.refund_date));
                }
            }
            // The badge shows whenever the refund amount is non-zero. Only sales/purchase orders
            // and sales/purchase refunds get text and styling here; other types show the badge as
            // the layout defines it.
            if (orderVO != null && orderVO.getRefundAmt() != 0) {
                tv_refundStatus.setVisibility(View.VISIBLE);
                String bizType = orderVO.getBizType();
                double refundAmt = orderVO.getRefundAmt();
                if (("salesOrder".equals(bizType) || "purchaseOrder".equals(bizType)) && refundAmt != 0) {
                    // Example: a sales order with refundAmt 12.5 shows the written-off label, the
                    // currency symbol and "12.50" in the blue paid style.
                    tv_refundStatus.setText(getResources().getString(R.string.str_write_offed) + CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(new BigDecimal(refundAmt)));
                    tv_refundStatus.setTextColor(activity.getResources().getColor(R.color.color_00A6F5));
                    tv_refundStatus.setBackground(activity.getResources().getDrawable(R.drawable.order_status_shape_for_pay));
                }
                if (("salesRefund".equals(bizType) || "purchaseRefund".equals(bizType)) && refundAmt != 0) {
                    tv_refundStatus.setText(getResources().getString(R.string.str_write_off) + CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(new BigDecimal(refundAmt)));
                    tv_refundStatus.setTextColor(activity.getResources().getColor(R.color.nopay));
                    tv_refundStatus.setBackground(activity.getResources().getDrawable(R.drawable.order_status_shape_for_no_pay));
                }
            } else {
                tv_refundStatus.setVisibility(View.GONE);
            }
            // Shows the order date from orderVO as given.
            tv_accountDate.setText(orderVO.getDate());
            if (detailList.size() != 0) {
                ll_account_associate_business.setAlpha((float) 1);
                ll_account_associate_business.setClickable(true);
            } else {
                ll_account_associate_business.setAlpha((float) 0.5);
                ll_account_associate_business.setClickable(false);
            }
        }

    }


    /**
     * 绑定金额
     */
    private void bindFundAmounts(StatementFundVO fundVO) {
        // Fills the four amount rows for the order's bizType. Both refund types hide rows three
        // and four and show the actual refund and the returned amount. Purchase orders show
        // contract, received, paid and unpaid/overpaid amounts. Every other type shows contract,
        // delivered, received and unreceived/overcharged amounts. A null fundVO shows "0.00" in
        // every visible row.
        String emptyStr = "";

        // The salesRefund and purchaseRefund branches bind identical views and texts; only the
        // matched type differs.
        if ("salesRefund".equals(bizType)) {
            v_3.setVisibility(View.GONE);
            v_4.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
            ll_4.setVisibility(View.GONE);
            tv_contractAmt_cn.setText(getResources().getString(R.string.str_refund_actual));
            if (fundVO != null) {
                String unPaidAmt1 = moneyFormat.format(new BigDecimal(fundVO.getActualRefundAmt()));
                String partnerExpensesAmt = emptyStr;
                // The partner-expenses suffix is appended only for a non-zero amount. Example:
                // actual refund 80 with partner expenses 5 gives symbol + "80.00" + label + symbol
                // + "5.00" + ")".
                if (fundVO.getPartnerExpensesAmt() != 0f) {
                    partnerExpensesAmt = getResources().getString(R.string.other_partner_amt_1) + CurrencyUtils.getCurrencySymbol(activity)
                            + moneyFormat.format(fundVO.getPartnerExpensesAmt()) + ")";
                }
                contractAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + unPaidAmt1 + (TextUtils.isEmpty(partnerExpensesAmt) ? emptyStr : partnerExpensesAmt));
                deliveryReceivingAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(new BigDecimal(fundVO.getRefundAmt())));
            } else {
                contractAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
                deliveryReceivingAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
            }
            deliveryReceivingAmt_cn.setText(getResources().getString(R.string.return_amt));
        } else if ("purchaseRefund".equals(bizType)) {
            v_3.setVisibility(View.GONE);
            v_4.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
            ll_4.setVisibility(View.GONE);
            tv_contractAmt_cn.setText(getResources().getString(R.string.str_refund_actual));
            if (fundVO != null) {

                String unPaidAmt1 = moneyFormat.format(new BigDecimal(fundVO.getActualRefundAmt()));
                String partnerExpensesAmt = emptyStr;
                if (fundVO.getPartnerExpensesAmt() != 0f) {
                    partnerExpensesAmt = getResources().getString(R.string.other_partner_amt_1) + CurrencyUtils.getCurrencySymbol(activity)
                            + moneyFormat.format(fundVO.getPartnerExpensesAmt()) + ")";
                }
                contractAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + unPaidAmt1 + (TextUtils.isEmpty(partnerExpensesAmt) ? emptyStr : partnerExpensesAmt));
                deliveryReceivingAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(new BigDecimal(fundVO.getRefundAmt())));
            } else {
                contractAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
                deliveryReceivingAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
            }
            deliveryReceivingAmt_cn.setText(getResources().getString(R.string.return_amt));
        } else if ("purchaseOrder".equals(bizType)) {
            // The purchase branch shows all four rows, with supplier-side labels for the received
            // and paid amounts.
            v_3.setVisibility(View.VISIBLE);
            v_4.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.VISIBLE);
            ll_4.setVisibility(View.VISIBLE);
            tv_contractAmt_cn.setText(getResources().getString(R.string.contract_amt_name));
            deliveryReceivingAmt_cn.setText(getResources().getString(R.string.receivedAmt2));
            payReceivedAmt_cn.setText(getResources().getString(R.string.paidAmt));
            if (fundVO != null) {
                // Contract and delivered amounts come as strings; an empty string becomes "0.00"
                // before parsing. For example, "1234.5" shows as symbol + "1234.50".
                String contractAmt1 = moneyFormat.format(new BigDecimal(TextUtils.isEmpty(fundVO.getContractAmt()) ? "0.00" : fundVO.getContractAmt()));
                contractAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + contractAmt1);
                String deldAmt = moneyFormat.format(new BigDecimal(TextUtils.isEmpty(fundVO.getDeldAmt()) ? "0.00" : fundVO.getDeldAmt()));
                deliveryReceivingAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + deldAmt);
                payReceivedAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(new BigDecimal(fundVO.getPaidAmt())));
                // On a supplier account with a positive overcharge, the fourth row shows the
                // overpaid amount; otherwise it shows the unpaid amount, even when that is zero.
                if (accountType.equals("supplierAccountItem") && fundVO.getOverchargeAmt() > 0) {  //总账 供应商已多付
                    debtDueAmt_cn.setText(getResources().getString(R.string.overPaidAmt));
                    debtDueAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(new BigDecimal(fundVO.getOverchargeAmt())));
                } else {
                    debtDueAmt_cn.setText(getResources().getString(R.string.str_noPurchasePaid2));   //供应商未付
                    debtDueAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(new BigDecimal(fundVO.getUnPaidAmt())));
                }
                // The partner-expenses line is written only for client or supplier accounts, and
                // it is blank when the amount is 0.
                if ("clientAccountItem".equals(accountType) || "supplierAccountItem".equals(accountType)) {
                    String partnerExpensesAmt = fundVO.getPartnerExpensesAmt() != 0f ? (getResources().getString(R.string.other_partner_amt_1) + CurrencyUtils.getCurrencySymbol(activity)
                            + moneyFormat.format(fundVO.getPartnerExpensesAmt()) + ")") : emptyStr;
                    tv_partnerExpensesAmt.setText(partnerExpensesAmt);
                }
            } else {
                // Without fund data the fourth label is reset to the unpaid wording, because no
                // overcharge can be known.
                contractAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
                deliveryReceivingAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
                payReceivedAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
                debtDueAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
                debtDueAmt_cn.setText(getResources().getString(R.string.str_noPurchasePaid2));
            }
        } else {
            // Fallback for every other bizType, including the sales types, using receivable
            // wording.
            v_3.setVisibility(View.VISIBLE);
            v_4.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.VISIBLE);
            ll_4.setVisibility(View.VISIBLE);
            tv_contractAmt_cn.setText(getResources().getString(R.string.contract_amt_name));
            deliveryReceivingAmt_cn.setText(getResources().getString(R.string.str_delivery_amt));
            payReceivedAmt_cn.setText(getResources().getString(R.string.receivablesed));
            if (fundVO != null) {
                String contractAmt1 = moneyFormat.format(new BigDecimal(TextUtils.isEmpty(fundVO.getContractAmt()) ? "0.00" : fundVO.getContractAmt()));
                contractAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + contractAmt1);
                String deldAmt = moneyFormat.format(new BigDecimal(TextUtils.isEmpty(fundVO.getDeldAmt()) ? "0.00" : fundVO.getDeldAmt()));
                deliveryReceivingAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + deldAmt);
                payReceivedAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(new BigDecimal(fundVO.getPaidAmt())));
                // Mirrors the supplier rule: only a client account with a positive overcharge
                // shows the overcharged amount instead of the unreceived amount.
                if (accountType.equals("clientAccountItem") && fundVO.getOverchargeAmt() > 0) {
                    debtDueAmt_cn.setText(getResources().getString(R.string.str_overchargeSalesPaid));
                    debtDueAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(new BigDecimal(fundVO.getOverchargeAmt())));
                } else {
                    debtDueAmt_cn.setText(getResources().getString(R.string.unreceivables));
                    debtDueAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(new BigDecimal(fundVO.getUnPaidAmt())));
                }
                if ("clientAccountItem".equals(accountType) || "supplierAccountItem".equals(accountType)) {
                    String partnerExpensesAmt = fundVO.getPartnerExpensesAmt() != 0f ? (getResources().getString(R.string.other_partner_amt_1) + CurrencyUtils.getCurrencySymbol(activity)
                            + moneyFormat.format(fundVO.getPartnerExpensesAmt()) + ")") : emptyStr;
                    tv_partnerExpensesAmt.setText(partnerExpensesAmt);
                }
            } else {
                contractAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
                deliveryReceivingAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
                payReceivedAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
                debtDueAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
                debtDueAmt_cn.setText(getResources().getString(R.string.unreceivables));
            }
        }
    }


    /**
     * 绑定列表底部吸底数据
     */
    private void bindTotalRow() {
        // Builds the sticky total row at the bottom of the list and hands it to cfv_total. The
        // first item is a ThousandsEntity holding the total label, the quantity and an optional
        // piece count. Next comes the total amount text, then an optional tax/discount text. Each
        // text item, but not the entity, also goes into integerMap with -1.
        List<Object> data = new ArrayList<>();
        Map<String, Integer> integerMap = new HashMap<>();
        if (summaryVO != null) {
            // A null quantity falls back to the number of detail rows, or "0" when the list itself
            // is null; for example, 3 rows gives "3".
            String displayQty = summaryVO.getDisplayQty();
            if (displayQty == null) {
                displayQty = detailList == null ? "0" : String.valueOf(detailList.size());
            }
            ThousandsEntity thousandsEntity = new ThousandsEntity();
            thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(getResources().getString(R.string.totalSum)));

            BigDecimal rawTotalAmt = summaryVO.getRawTotalAmt();
            int pieceQty = summaryVO.getPieceQty();
            String emptyStr = "";
            // An empty quantity is normalised to "".
            if (TextUtils.isEmpty(displayQty)) {
                displayQty = "";
            }
            // Quick orders always show a quantity of "1", overriding the values above.
            if (summaryVO.isQuickFlag()) {
                displayQty = "1";
            }
            // With multi-unit quantities, "0" and "" become an empty prefix. The display pieces
            // are then taken from ReportUtil.getCurrentDisplay() after the build call, not from
            // its return value, so the two calls belong together.
            if (summaryVO.getParallelMultiUnitDisplayQty() != null) {
                String desc = ("0".equals(displayQty) || "".equals(displayQty) ? "" : displayQty);
                displayQty = ReportUtil.buildDisplayQty(activity, desc, summaryVO.getParallelMultiUnitDisplayQty());
                thousandsEntity.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDisplayData());
            } else {
                thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(displayQty, 1, false));
            }
            // The piece count is added when the owner has yard display on and the quantity is not
            // "0". Example: pieceQty 3 adds "(3" followed by the piece unit text.
            if (OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag() && !"0".equals(displayQty)) {
                String yardsLabel = "(" + pieceQty + getResources().getString(R.string.pi);
                thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(yardsLabel, 1, false));
            }
            data.add(thousandsEntity);

            // The raw total is appended through BigDecimal.toString, not moneyFormat, so 1500.5
            // shows as "1500.5"; a null total shows "0".
            data.add(getResources().getString(R.string.totalAmt2) + CurrencyUtils.getCurrencySymbol(activity) + (rawTotalAmt == null ? BigDecimal.ZERO : rawTotalAmt));
            // The key must match the text added just above exactly, so both lines build the same
            // string.
            integerMap.put(getResources().getString(R.string.totalAmt2) + CurrencyUtils.getCurrencySymbol(activity) + (rawTotalAmt == null ? BigDecimal.ZERO : rawTotalAmt), -1);

            // Tax and discount texts are built only for non-zero amounts. Example: tax 6 with no
            // discount adds "(" + tax label + symbol + "6.00" + ")". When both are present they
            // are joined with ";" inside one pair of parentheses.
            String tax = summaryVO.getTaxAmt() != 0f ? (getResources().getString(R.string.str_tax) + CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(summaryVO.getTaxAmt())) : emptyStr;
            String cheap = summaryVO.getCheapAmt() != 0f ? (getResources().getString(R.string.str_cheap_amt) + CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(summaryVO.getCheapAmt())) : emptyStr;
            if (!TextUtils.isEmpty(tax) && !TextUtils.isEmpty(cheap)) {
                data.add("(" + tax + ";" + cheap + ")");
                integerMap.put("(" + tax + ";" + cheap + ")", -1);
            } else if (!TextUtils.isEmpty(tax) && TextUtils.isEmpty(cheap)) {
                data.add("(" + tax + ")");
                integerMap.put("(" + tax + ")", -1);
            } else if (TextUtils.isEmpty(tax) && !TextUtils.isEmpty(cheap)) {
                data.add("(" + cheap + ")");
                integerMap.put("(" + cheap + ")", -1);
            }
        } else {
            // Without a summary the row has two plain texts and integerMap stays empty.
            data.add(getResources().getString(R.string.totalSum) + "0");
            data.add(getResources().getString(R.string.totalAmt2) + CurrencyUtils.getCurrencySymbol(activity) + "0.00");
        }

        // Passes the mixed list, the "app" string and the map together.
        cfv_total.setMixedItems(data, "app", integerMap);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    // 列表中点击某一个商品跳出详情
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        // Only client and supplier statements react to taps, and only BOM rows open anything. The
        // position indexes detailList directly.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 销售客户对账和采购商对账 点这个跳转
            if (accountType.equals("clientAccountItem") || "supplierAccountItem".equals(accountType)) {
                // Repeated taps on the same view id are ignored while throttled.
                if (throttler.isThrottled(view.getId())) {
                    return;
                }

                if (detailList.get(position).isBom()) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ProductGroupActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderDetailId", detailList.get(position).getOrderDetailId());
                    bundle.putString("bizType", bizType);
                    bundle.putString("reportType", accountType);
                    bundle.putString("productName", detailList.get(position).getProductName());
                    // The report name follows the account side: client gives "CustomerStatement",
                    // anything else "VendorStatement".
                    if (accountType.equals("clientAccountItem")) {
                        bundle.putString("reportName", "CustomerStatement");
                    } else {
                        bundle.putString("reportName", "VendorStatement");
                    }
                    bundle.putString("orderDate", orderVO.getDate());
                    // The colour flags are forwarded only when the owner's item settings enable
                    // contrast colour numbers.
                    if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                        bundle.putBoolean("selectColorFlag", selectColorFlag);
                        bundle.putBoolean("selectColorNumFlag", selectColorNumFlag);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }

    };

    /**
     * Handles the back arrow and the linked-business row, after the same throttle check used for
     * list taps.
     */
    @OnClick({R.id.title_back_img, R.id.ll_account_associate_business})
    public void onClick(View v) {
        if (throttler.isThrottled(v.getId())) {
            return;
        }
        if (v.getId() == R.id.title_back_img) {
            onBackPressed();
        } else if (v.getId() == R.id.ll_account_associate_business) {
            openOrderDetail();
        }
    }

    /**
     * 点击按条件打开订单详情
     */
    public void openOrderDetail() {
        // Opens the detail screen for this order's bizType. The incoming extras are reused with
        // "orderId" set. Each type needs its matching view permission; without it a no-permission
        // toast is shown and the screen stays open. A bizType not matched here does nothing.
        Intent openIntent = new Intent();
        // Intent.putExtras adds these extras after "orderType" is set, so an "orderType" key in
        // the incoming extras would replace that value.
        Bundle openIntentbundle = getIntent().getExtras();
        // All six permissions are queried up front, although each branch uses only one.
        boolean salesAudit = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "sales", false);
        boolean purchaseAudit = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "purchase", false);
        boolean receiveAudit = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "receive", false);
        boolean deliveryAudit = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "delivery", false);
        boolean SRAudit = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "salesRefund", false);
        boolean PRAudit = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "purchaseRefund", false);

        // Sales orders open the sale/purchase detail screen with orderType "sales".
        if (bizType.equals("salesOrder")) {
            if (salesAudit) {
                openIntentbundle.putString("orderId", orderId);
                openIntent.putExtra("orderType", "sales");
                openIntent.setClass(activity, SalePurchaseDetailActivity3.class);
                openIntent.putExtras(openIntentbundle);
                startActivity(openIntent);
                finishWithOk();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
            }

        } else if ("kfocr".equals(bizType) || "ocring".equals(bizType) || "enclosure".equals(bizType)) {
            // These three sales types open the quick sales detail screen, use the sales permission
            // and set no orderType.
            if (salesAudit) {
                openIntentbundle.putString("orderId", orderId);
                openIntent.setClass(activity, QuickSalesDetailActivity3_N.class);
                openIntent.putExtras(openIntentbundle);
                startActivity(openIntent);
                finishWithOk();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
            }

        } else if (bizType.equals("ocred")) {
            if (salesAudit) {
                openIntentbundle.putString("orderId", orderId);
                openIntent.putExtra("orderType", "sales");
                // "ocred" orders use the same screen as sales orders and add isOcrFlag true.
                openIntent.putExtra("isOcrFlag", true);
                openIntent.setClass(activity, SalePurchaseDetailActivity3.class);
                openIntent.putExtras(openIntentbundle);
                startActivity(openIntent);
                finishWithOk();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
            }

        } else if (bizType.equals("purchaseOrder")) {
            // Purchase orders use the same detail screen as sales orders, told apart by orderType
            // "purchase".
            if (purchaseAudit) {
                openIntentbundle.putString("orderId", orderId);
                openIntent.putExtra("orderType", "purchase");
                openIntent.setClass(activity, SalePurchaseDetailActivity3.class);
                openIntent.putExtras(openIntentbundle);
                startActivity(openIntent);
                finishWithOk();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
            }
        } else if (bizType.equals("receiveOrder")) {
            if (receiveAudit) {
                // Receive and delivery orders share DeliveryDetailActivity3 and differ only in
                // orderType and the permission checked.
                openIntentbundle.putString("orderId", orderId);
                openIntent.putExtra("orderType", "receive");
                openIntent.setClass(activity, DeliveryDetailActivity3.class);
                openIntent.putExtras(openIntentbundle);
                startActivity(openIntent);
                finishWithOk();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
            }
        } else if (bizType.equals("deliveryOrder")) {
            if (deliveryAudit) {
                openIntentbundle.putString("orderId", orderId);
                openIntent.putExtra("orderType", "delivery");
                openIntent.setClass(activity, DeliveryDetailActivity3.class);
                openIntent.putExtras(openIntentbundle);
                startActivity(openIntent);
                finishWithOk();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
            }
        } else if (bizType.equals("salesRefund")) {
            // Sales and purchase refunds share RefundDetailActivity3, with orderType set to the
            // bizType itself.
            if (SRAudit) {
                openIntentbundle.putString("orderId", orderId);
                openIntent.putExtra("orderType", "salesRefund");
                openIntent.setClass(activity, RefundDetailActivity3.class);
                openIntent.putExtras(openIntentbundle);
                startActivity(openIntent);
                finishWithOk();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
            }
        } else if (bizType.equals("purchaseRefund")) {
            if (PRAudit) {
                openIntentbundle.putString("orderId", orderId);
                openIntent.putExtra("orderType", "purchaseRefund");
                openIntent.setClass(activity, RefundDetailActivity3.class);
                openIntent.putExtras(openIntentbundle);
                startActivity(openIntent);
                finishWithOk();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
            }
        }

    }

    /**
     * Sets RESULT_OK before finishing so the starting screen sees that a detail screen was opened.
     */
    private void finishWithOk() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Reads the owner settings from PrintDataManager; when they are null, both flags keep their
     * previous values, false on first use.
     */
    public void loadOwnerFlags() {
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVO != null) {
            logisticsFlag = ownerVO.getOwnerBizVO().isLogisticsFlag();
            orderCancelFlag = ownerVO.getOwnerBizVO().isOrderCancelFlag();
        }
    }


    /**
     * clearData is inherited and runs after the base class's teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearData();
    }
}
