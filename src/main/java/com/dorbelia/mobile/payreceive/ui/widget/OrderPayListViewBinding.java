/*
 * Drives the screen that lists an order's payments (or receipts), shows its totals and hands off
 * to editing. `loadIntentData` pulls the order, payments, payment list and permission from
 * `TransferStore`; `initView` then wires the refresh gestures and the adapter and, for orders that
 * are not new, asks `OrderListController` for the list, which returns in `onOrderListLoaded`.
 * `updateSummary` recomputes the received amount and calls `updateUnpaidText`, which sets the
 * shared fields `unpaidAmt`, `remainingAmt` and `outPaidAmt`. `calcOutPaidAmt` reads those fields
 * when a row or the add button is tapped, so the summary must run before any edit is opened.
 * Leaving the screen puts data back into `TransferStore` and sets an activity result.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.PaymentAdapter;
import com.dorbelia.mobile.base.BindableController;
import com.dorbelia.mobile.base.ControllerView;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.deal.controller.OrderListController;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.PaymentSorter;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds the payment list views and also acts as the controller callback, so server results come
 * back to `onOrderListLoaded` on this object.
 */
public class OrderPayListViewBinding extends BindableController<OrderPayListViewBinding.PayListView>
        implements OrderListController.Callback {

    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.title_txt)
    TextView title_txt;

    @BindView(R.id.tv_delivery_amt)
    TextView tv_delivery_amt;
    @BindView(R.id.tv_list_header)
    DateView tv_list_header;
    @BindView(R.id.tv_order_amt)
    TextView tv_order_amt;
    @BindView(R.id.tv_pay_amt)
    TextView tv_pay_amt;
    @BindView(R.id.tv_unpay_amt)
    ThousandsTextView tv_unpay_amt;
    @BindView(R.id.top_bottom_btn0)
    TextView top_bottom_btn0;
    @BindView(R.id.top_bottom_btn1)
    TextView top_bottom_btn1;
    @BindView(R.id.top_bottom_btn2)
    TextView top_bottom_btn2;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    ImageView iv_submit;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshView swipeRefresh;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.fl_list)
    FrameLayout fl_list;
    @BindView(R.id.top_bottom_view)
    View top_bottom_view;
    @BindView(R.id.ll_list_header)
    LinearLayout ll_list_header;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    /**
     * Checked with the clicked view id at the start of `onClick`; when it returns true the click
     * is dropped.
     */
    protected CallOnceGuard clickFilter = new CallOnceGuard();
    private OrderVO order;
    /**
     * Rounding is set to HALF_UP in `initView` before any amount is formatted, so 1.005 shows as
     * "1.01".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private OrderListController presenter;
    /**
     * The list shown by the adapter; the field is reassigned on every load, so the adapter is
     * given the new list each time through `setPayments`.
     */
    private List<PaymentProxyVO> payments = new ArrayList<PaymentProxyVO>();
    private PaymentProxyListVO paymentProxyList = new PaymentProxyListVO();
    private PaymentAdapter orderAdapter;    //单据列表
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    //当前页面总的未收金额
    private BigDecimal unpaidAmt;
    //一键对账的金额
    private BigDecimal onekeyPaymentAmt;
    /**
     * Stays null unless `TransferStore` holds a permission; a null permission still shows the add
     * button.
     */
    private LocalOrderPermission permission;
    /**
     * A separate copy of the last server-loaded list, returned as the edit list when an existing
     * order's screen closes.
     */
    List<PaymentProxyVO> editedPayments = new ArrayList<>();
    /**
     * Once set true by a returning edit result, it stays true and is passed on to the edit screen
     * and to the order.
     */
    boolean hasSyncServer = false;  //是否已同步到服务器

    /**
     * 全局记录总共还多少款未收
     */
    private BigDecimal remainingAmt = BigDecimal.ZERO;  //订单总的未付款

    /**
     * 点击某一条时记录该条之前的未收款
     */
    private BigDecimal outPaidAmt = BigDecimal.ZERO;
    /**
     * These two flags stop a second list request while one is pending; `stopRefreshing` clears
     * them when the list arrives.
     */
    private boolean refreshing = false;
    private boolean loadingMore;
    /**
     * Y position of the last touch-down on the empty view, compared on touch-up to tell a drag
     * from a tap.
     */
    private int touchStartY;

    public OrderPayListViewBinding(OrderPayListViewBinding.PayListView model) {
        super(model);
    }

    /**
     * Both arguments must be non-null. Refund goes in btn1 and write-off in btn2; when only one
     * amount is non-zero it uses btn1, and the whole row hides when both are zero unless btn0 is shown.
     */
    void updateTopButtons(BigDecimal refundAmt, BigDecimal writeoffPrepaidAmt) {
        // Shows the row first; only the all-zero branch may hide it again, and only when btn0 is
        // not visible.
        top_bottom_view.setVisibility(View.VISIBLE);
        // With refund 12.50 and write-off 3.00, btn1 reads the refund label and "12.50" and btn2
        // reads the write-off label and "3.00".
        if (refundAmt.compareTo(BigDecimal.ZERO) != 0 && writeoffPrepaidAmt.compareTo(BigDecimal.ZERO) != 0) {
            top_bottom_btn1.setText(activity.getString(R.string.str_return_amt_money_colon) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(refundAmt));
            // The write-off label formats `order.getLocalWriteoffPrepaidAmt()` and not the
            // argument; `initView` passes that same value in.
            top_bottom_btn2.setText(activity.getString(R.string.write_off_tip) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(order.getLocalWriteoffPrepaidAmt()));
            top_bottom_btn1.setVisibility(View.VISIBLE);
            top_bottom_btn2.setVisibility(View.VISIBLE);
        } else if (refundAmt.compareTo(BigDecimal.ZERO) != 0) {
            top_bottom_btn1.setText(activity.getString(R.string.str_return_amt_money_colon) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(refundAmt));
            top_bottom_btn1.setVisibility(View.VISIBLE);
            top_bottom_btn2.setVisibility(View.GONE);
        } else if (writeoffPrepaidAmt.compareTo(BigDecimal.ZERO) != 0) {
            top_bottom_btn1.setText(activity.getString(R.string.write_off_tip) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(order.getLocalWriteoffPrepaidAmt()));
            top_bottom_btn1.setVisibility(View.VISIBLE);
            top_bottom_btn2.setVisibility(View.GONE);
        } else if (top_bottom_btn0.getVisibility() != View.VISIBLE) {
            top_bottom_view.setVisibility(View.GONE);
        }
    }

    /*更新订单金额(包括总的未收/未付金额)*/
    private void updateSummary() {
        // Only settled entries count: with entries of 50 (paid), 30 ("waitPay") and 20 (paid),
        // payAmt is 70.
        BigDecimal payAmt = BigDecimal.ZERO;

        // An empty or null list swaps the list views for the no-data view; otherwise the date
        // headers are also recomputed.
        if (payments != null && payments.size() > 0) {
            for (int i = 0; i < payments.size(); i++) {
                //已支付/已收到
                if (!"waitPay".equals(payments.get(i).getPayStatus())) {
                    payAmt = payAmt.add(payments.get(i).getAmt());
                }
            }

            rl_no_data.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
            lv_data.setVisibility(View.VISIBLE);
            fl_list.setVisibility(View.VISIBLE);

            markDateHeaders();
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            lv_data.setVisibility(View.GONE);
            fl_list.setVisibility(View.GONE);
        }

        // receivedAmt is the settled total plus `otherPaidAmt`; the ledger test below and
        // `updateUnpaidText` both read it.
        if (order != null) {
            //先设置收款金额
            order.setReceivedAmt(payAmt.add(order.getOtherPaidAmt()));
        }
        String amtInfoStr;
        // Purchase and process orders use "unpaid/more paid" wording; every other type uses "not
        // received/more received".
        if ("purchase".equals(order.getOrderType()) || "process".equals(order.getOrderType())) {
            tv_pay_amt.setText(activity.getString(R.string.str_paid_amt_money_colon) + CurrencyUtils.getCurrencySymbol(activity)
                    + amountFormat.format(AmountCalculator.sumPaidAmt(paymentProxyList)));

            String noPayStr = activity.getResources().getString(R.string.order_pay_unpaid) + CurrencyUtils.getCurrencySymbol(activity);
            String needPayStr = activity.getResources().getString(R.string.more_pay) + CurrencyUtils.getCurrencySymbol(activity);
            String partnerAmtStr = activity.getResources().getString(R.string.order_pay_partner_amt) + CurrencyUtils.getCurrencySymbol(activity);
            // Element 0 is the display text and element 1 a numeric string; `new BigDecimal`
            // throws if element 1 cannot be parsed.
            String[] amtTexts = AmountCalculator.buildReceivableTexts(order, noPayStr, needPayStr, partnerAmtStr);
            amtInfoStr = amtTexts[0];
            // `unpaidAmt` must be set before `updateUnpaidText` runs, which may zero it or negate
            // it into `remainingAmt`.
            unpaidAmt = new BigDecimal(amtTexts[1]);
        } else {
            tv_pay_amt.setText(activity.getString(R.string.order_pay_receive_amount) + CurrencyUtils.getCurrencySymbol(activity)
                    + amountFormat.format(AmountCalculator.sumPaidAmt(paymentProxyList)));

            String noPayStr = activity.getResources().getString(R.string.order_pay_no_receive) + CurrencyUtils.getCurrencySymbol(activity);
            String needPayStr = activity.getResources().getString(R.string.more_receive) + CurrencyUtils.getCurrencySymbol(activity);
            String partnerAmtStr = activity.getResources().getString(R.string.order_pay_partner_amt) + CurrencyUtils.getCurrencySymbol(activity);
            String[] amtTexts = AmountCalculator.buildReceivableTexts(order, noPayStr, needPayStr, partnerAmtStr);
            amtInfoStr = amtTexts[0];
            unpaidAmt = new BigDecimal(amtTexts[1]);
        }

        updateUnpaidText(amtInfoStr);

        // A ledger order is one in "wait" status with a non-zero received amount; it shows only
        // btn0 with that amount.
        boolean isLedged = !TextUtils.isEmpty(order.getOrderStatus()) && "wait".equals(order.getOrderStatus()) && (order.getReceivedAmt().compareTo(BigDecimal.ZERO) != 0);
        if (isLedged) {//挂账
            top_bottom_btn0.setVisibility(View.VISIBLE);
            top_bottom_btn1.setVisibility(View.GONE);
            top_bottom_btn2.setVisibility(View.GONE);
            top_bottom_view.setVisibility(View.VISIBLE);
            top_bottom_btn0.setText(activity.getString(R.string.more_receive) + CurrencyUtils.getCurrencySymbol(activity)
                    + amountFormat.format(order.getReceivedAmt()));
        } else {
            top_bottom_btn0.setVisibility(View.GONE);
            // btn0 was just set to GONE, so the row hides only when btn1 and btn2 are hidden too;
            // in `initView`, `updateTopButtons` runs after this and can show them again.
            if (top_bottom_btn0.getVisibility() == View.GONE &&
                    top_bottom_btn1.getVisibility() == View.GONE &&
                    top_bottom_btn2.getVisibility() == View.GONE
                    ) {
                top_bottom_view.setVisibility(View.GONE);
            }
        }
    }

    /*更新页面未收款文字*/
    private void updateUnpaidText(String unpaid) {
        // Both running amounts restart from zero on every summary update, so they never build up
        // across reloads.
        remainingAmt = outPaidAmt = BigDecimal.ZERO;
        tv_unpay_amt.setPrecision(-1);
        tv_unpay_amt.setMutilNumberFormat(true);
        // An over-received text holds the "more" marker; its amount becomes the outstanding figure
        // and `unpaidAmt` drops to zero, so a new entry starts with nothing unpaid.
        if (unpaid.contains(activity.getResources().getString(R.string.more_first))) { // 多收 排在第一个字符
            tv_unpay_amt.setText(unpaid);
            tv_unpay_amt.setTextColor(Color.parseColor("#FFFE3824"));
            outPaidAmt = remainingAmt = unpaidAmt;
            unpaidAmt = BigDecimal.ZERO;
        } else {
            // Unlike `updateSummary`, this ledger test uses status alone and ignores the received
            // amount.
            boolean isLedged = !TextUtils.isEmpty(order.getOrderStatus()) && "wait".equals(order.getOrderStatus());
            if (isLedged) {//只针对挂账单
                remainingAmt = order.getReceivedAmt();
                outPaidAmt = order.getReceivedAmt();
            }
            tv_unpay_amt.setTextColor(Color.parseColor("#FF333333"));
            // A stopped order always shows zero outstanding and returns early; `remainingAmt` and
            // `outPaidAmt` stay at zero, since "stop" is not "wait".
            if ("stop".equals(order.getOrderStatus())) {
                tv_unpay_amt.setText(activity.getResources().getString(R.string.order_pay_no_receive) + CurrencyUtils.getCurrencySymbol(activity) + "0.00");
                unpaidAmt = BigDecimal.ZERO;
                return;
            }
            //非挂账单，从总未收中扣除
            if (!isLedged) {
                // With no contract amount, no delivery and the `checkAmounts` test passing, the
                // outstanding figure is the negated refundable amount, computed as if the order
                // had been delivered.
                if ((!order.isContractAmt()) && (!order.isHasDelivery()) && BigDecimalUtils.checkAmounts(order.getReceivedAmt(), BigDecimal.ZERO)) {
                    // The delivery flag is set on a serialized copy so that the displayed `order`
                    // keeps its own value.
                    OrderVO temOrder = SerializeUtils.copyBySerialization(order);
                    temOrder.setHasDelivery(true);
                    BigDecimal refundAmt = AmountCalculator.calcRefundableAmt(temOrder);
                    remainingAmt = remainingAmt.subtract(refundAmt);
                } else {
                    // `remainingAmt` is zero here, so it becomes the negated unpaid amount: unpaid
                    // 100.00 gives -100.00.
                    remainingAmt = remainingAmt.subtract(unpaidAmt);
                }
            }
            tv_unpay_amt.setText(unpaid);
        }
    }

    public static OrderPayListViewBinding create(OrderPayListViewBinding.PayListView model) {
        return new OrderPayListViewBinding(model);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the edit or add payment flow; other codes and cancelled results are
        // ignored.
        if (requestCode == 1 && resultCode
                == activity.RESULT_OK) {  //编辑付款或添加付款
            // A true flag from the edit screen is kept; a missing or false flag leaves the current
            // value.
            if (data != null && data.getExtras() != null && data.getBooleanExtra("hasSyncServer", false)) {
                hasSyncServer = true;
            }
            Log.i(tag, ">>> hasSyncServer " + hasSyncServer);

            // Existing orders reload from the server; new orders have only local data, so the list
            // is read back from `TransferStore`.
            if (!order.isNewOrder()) {
                presenter.requestOrderList();
            } else {
                // The header marking, summary and adapter update below all use this new list
                // object.
                payments = TransferStore.getInstance(false).getDataList(PaymentProxyVO.class);
                updateSummary();
                markDateHeaders();
                orderAdapter.setPayments(payments);
                orderAdapter.notifyDataSetChanged();
            }

        }
    }

    public void finishWithResult() {
        Intent intent = new Intent();
        Bundle mbudle = new Bundle();
        // Header flags are cleared before the payments are handed back.
        for (PaymentProxyVO payment : payments) {
            payment.setShowHeader(null);
        }
        if (paymentProxyList == null) {
            paymentProxyList = new PaymentProxyListVO();
        }

        // Without an order, the result is OK with no intent and nothing is put into
        // `TransferStore`.
        if (order == null) {
            activity.setResult(activity.RESULT_OK);
            return;
        }

        // New orders return every local payment as the add list; existing ones return the server
        // copy as the edit list, along with the sync flag and the last outstanding amount.
        if (order.isNewOrder()) {
            paymentProxyList.setPaymentOrderVOAddList(payments);
        } else {
            paymentProxyList.setPaymentOrderVOEditList(editedPayments);
            order.setHasSyncServer(hasSyncServer);
            order.setCurrentOutPaidAmt(outPaidAmt);
        }
        //回传前存储
        TransferStore.getInstance(true).putData(order).putData(paymentProxyList);
        // The bundle is empty; the data goes back through `TransferStore` put above, not through
        // the intent.
        intent.putExtras(mbudle);
        activity.setResult(activity.RESULT_OK, intent);
    }

    /**
     * Each flag ends only its own spinner, so a pull-to-refresh and a load-more can be ended by
     * one call.
     */
    protected void stopRefreshing() {
        if (refreshing) {
            swipeRefresh.setRefreshing(false);
            refreshing = false;
        }

        if (loadingMore) {
            swipeRefresh.setLoading(false);
            loadingMore = false;
        }
    }

    @Override
    public void onOrderListLoaded(List<PaymentProxyVO> data) {
        stopRefreshing();
        // The previous list object is emptied before the field is pointed at the new data.
        payments.clear();
        payments = data;
        // `editedPayments` gets its own copy of the new data, so later changes to `payments` don't
        // change it.
        editedPayments.clear();
        editedPayments.addAll(data);
        markDateHeaders();
        // Sets the edit list before `updateSummary`, whose paid total comes from
        // `paymentProxyList`.
        paymentProxyList.setPaymentOrderVOEditList(payments);
        updateSummary();
        orderAdapter.setPayments(payments);
        orderAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View v) {
        // Runs before the model check, so every click is passed to the guard first.
        if (clickFilter.check(v.getId())) return;
        if (model == null) return;

        if (v.getId() == R.id.title_back_img) {
            finishWithResult();
            activity.finish();
        } else if (v.getId() == R.id.ll_submit) {
            openEditPay(-1, "add");
        }
    }

    public int getLayoutId() {
        return R.layout.activity_order_pay_list;
    }

    public void initView() {
        top_bottom_btn2.setText(activity.getString(R.string.against_money) + CurrencyUtils.getCurrencySymbol(activity));
        // Set here before `loadIntentData` and the first `updateSummary` format any amount.
        amountFormat.setRoundingMode(RoundingMode.HALF_UP);

        // Must run first: it sets `order`, and the rest of `initView` needs it; a null order ends
        // setup here.
        loadIntentData();

        if (order == null) {
            return;
        }

        // Refresh gestures exist only for orders on the server; new orders disable swipe refresh.
        if (order != null && !order.isNewOrder()) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (!refreshing) {
                        refreshing = true;
                        presenter.requestOrderList();
                    }
                }
            });

            swipeRefresh.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
                @Override
                public void onLoad() {
                    if (!loadingMore) {
                        loadingMore = true;
                        presenter.requestOrderList();
                    }
                }
            });

            // Puts the refresh controls back in their idle state before the first request.
            stopRefreshing();

            // Lets the empty view trigger a reload by dragging, since the swipe container is
            // hidden when there is no data.
            rl_no_data.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            touchStartY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            int touchEndY = (int) event.getY();
                            // Any vertical movement between down and up counts as a drag; a tap
                            // with no movement does not reload.
                            if (Math.abs(touchStartY - touchEndY) > 0) {
                                if (!refreshing) {
                                    refreshing = true;
                                    presenter.requestOrderList();
                                }
                            }
                            break;
                    }
                    // Returning true takes the down event, which is needed for the up event to
                    // reach this listener.
                    return true;
                }
            });
        } else {
            swipeRefresh.setEnabled(false);
        }

        // Created after the listeners but before any request; the listeners only call it when they
        // fire later.
        presenter = new OrderListController(activity, this, tag);
        presenter.setOrderInfo(String.valueOf(order.getId()), order.getOrderType());

        // The add button shows when no permission was passed in or when create is allowed.
        if (permission == null || permission.isCreatePaymentPermission()) {
            ll_submit.setVisibility(View.VISIBLE);
            iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
        } else {
            ll_submit.setVisibility(View.GONE);
        }

        // Runs with the passed-in payments so totals show before the server list arrives.
        updateSummary(); //先初始化重要信息，先是默认值


        String otherExtraTxt = "";
        // Rounded to cents before the zero test, so a rounding difference of 0.004 adds no note.
        BigDecimal differenceAmt = order.getDifferenceAmt().setScale(2, RoundingMode.HALF_UP);
        if (differenceAmt.compareTo(BigDecimal.ZERO) != 0) { //有抹零金额则显示文案
            otherExtraTxt = "(" + activity.getString(R.string.about_balance_amt_tip)//抹零
                    + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(order.getDifferenceAmt()) + ")";
        }

        if ("purchase".equals(order.getOrderType())) { // 采购
            title_txt.setText(activity.getString(R.string.str_pay_list));
            tv_delivery_amt.setText(activity.getResources().getString(R.string.receive_amt_tip) + CurrencyUtils.getCurrencySymbol(activity)
                    + amountFormat.format(order.getDeliveryAmt()) + otherExtraTxt);
            tv_order_amt.setText(activity.getResources().getString(R.string.contract_amt_tip1) + CurrencyUtils.getCurrencySymbol(activity)
                    + amountFormat.format(AmountCalculator.calcContractAmt(order, order.getOrderType())));
        } else if ("process".equals(order.getOrderType())) {  //委外
            title_txt.setText(activity.getString(R.string.str_pay_list));
            tv_delivery_amt.setText(activity.getResources().getString(R.string.receive_amt_tip) + CurrencyUtils.getCurrencySymbol(activity)
                    + amountFormat.format(order.getDeliveryAmt())+otherExtraTxt);
            tv_order_amt.setText(activity.getResources().getString(R.string.contract_amt_tip2) + CurrencyUtils.getCurrencySymbol(activity)
                    + amountFormat.format(AmountCalculator.calcContractAmt(order, order.getOrderType())));
        } else {   //销售单、费用单
            title_txt.setText(activity.getString(R.string.str_collection_list));
            tv_delivery_amt.setText(activity.getResources().getString(R.string.delivery_amt_tip) + CurrencyUtils.getCurrencySymbol(activity)
                    + amountFormat.format(order.getDeliveryAmt()) + otherExtraTxt);
            tv_order_amt.setText(activity.getResources().getString(R.string.payreceive_contract_amt_tip) + CurrencyUtils.getCurrencySymbol(activity)
                    + amountFormat.format(AmountCalculator.calcContractAmt(order, order.getOrderType())));
        }

        // Runs after `updateSummary`, so for a ledger order it may show btn1 or btn2 again next to
        // btn0.
        updateTopButtons(order.getRefundAmt(), order.getLocalWriteoffPrepaidAmt());

        ViewUtils.checkLayoutAnimation(lv_data);
        // The adapter starts with the current list; later loads replace it through `setPayments`.
        orderAdapter = new PaymentAdapter(payments, activity);
        lv_data.setAdapter(orderAdapter);
        lv_data.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtils.logTaggedEvent("zy_list", firstVisibleItem + "==" + visibleItemCount + "==" + totalItemCount);
                if (payments != null && payments.size() > 0) {
                    try {
                        // Parsing then formatting keeps just the leading date: parsing reads only
                        // the start of the text, so "2020-01-05 10:00" shows as "2020-01-05".
                        tv_list_header.setText(dateFormat.format(dateFormat.parse(payments.get(firstVisibleItem).getPayDate())));
                    } catch (ParseException e) {
                        tv_list_header.setText(payments.get(firstVisibleItem).getPayDate());
                        e.printStackTrace();
                    }
                }
            }
        });
        lv_data.setOnItemClickListener(itemClickListener);

        if (order != null && !order.isNewOrder()) {
            presenter.requestOrderList();
        }
    }

    private void openEditPay(int position, String payFlag) {
        // Must come first: it sets `onekeyPaymentAmt`, which is null until this runs and is read
        // below.
        String currentOutPaidAmt = calcOutPaidAmt(position);
        //跳转前存储
        TransferStore.getInstance(true).putData(order).putData(payments).putData(paymentProxyList).putData(permission);
        Intent intent = new Intent();
        Bundle mbudle = new Bundle();
        // The screen closes with a result that asks for the edit page; the data that page needs
        // was put into `TransferStore` just above.
        mbudle.putString("jumpTo", "editPay");
        mbudle.putString("unPaidAmt", unpaidAmt.toString());
        mbudle.putString("onekeyPayment", onekeyPaymentAmt.toString());
        mbudle.putString("type", payFlag);
        mbudle.putString("originalOutPaidAmt", outPaidAmt.toString());
        mbudle.putString("outPaidAmt", currentOutPaidAmt);
        mbudle.putInt("position", position);
        mbudle.putBoolean("hasSyncServer", hasSyncServer);
        intent.putExtras(mbudle);

        // Finishing sends this bundle as the result; position -1 tells the receiver that this is
        // an add.
        activity.setResult(activity.RESULT_OK, intent);
        activity.finish();
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
           openEditPay(position, "edit");
        }
    };

    /**
     * Returns the outstanding amount to show on the edit screen and sets `onekeyPaymentAmt`;
     * position -1 means add. With unpaid 100.00, `remainingAmt` -100.00 and a tapped row of 30.00,
     * it returns "-130.00" and sets the one-key amount to 130.00.
     */
    private String calcOutPaidAmt(int position) {
        String currentOutPaidAmt;
        //左侧金额在总未收的减法（负数）
        if (unpaidAmt.compareTo(BigDecimal.ZERO) != 0) {
            //点击右边列表时，减法，负数。
            if (position > -1) {
                // The tapped row's own amount is taken out of the outstanding figure and added to
                // the one-key amount, because editing that row frees it.
                currentOutPaidAmt = remainingAmt.subtract(payments.get(position).getAmt()).toString();
                onekeyPaymentAmt = unpaidAmt.add(payments.get(position).getAmt());
            } else {      //点击新增按钮时，上面是所有未收加总
                currentOutPaidAmt = remainingAmt.toString();
                onekeyPaymentAmt = unpaidAmt;
            }
        } else {
            //点击右边列表时
            if (position > -1) {
                // With nothing unpaid, the one-key amount is the part of the row not covered by
                // `outPaidAmt`: with `outPaidAmt` 20.00 and a row of 50.00 it is 30.00; when
                // `outPaidAmt` is at least the row, it is zero.
                currentOutPaidAmt = remainingAmt.subtract(payments.get(position).getAmt()).toString();

                //当前支付来自支付和退款的总和
                if (outPaidAmt.compareTo(BigDecimal.ZERO) == 1) {
                    //一键抵消
                    if (outPaidAmt.compareTo(payments.get(position).getAmt()) == -1) {
                        onekeyPaymentAmt = payments.get(position).getAmt().subtract(outPaidAmt);
                    } else {
                        onekeyPaymentAmt = BigDecimal.ZERO;
                    }
                } else {
                    //一键抵消
                    if (outPaidAmt.abs().compareTo(payments.get(position).getAmt().abs()) == -1) {
                        onekeyPaymentAmt = payments.get(position).getAmt().subtract(outPaidAmt);
                    } else {
                        onekeyPaymentAmt = BigDecimal.ZERO;
                    }
                }
            } else {    //当前选中为空时，最上面总未收为0，一键抵消按全款来算
                // When adding with nothing unpaid, there is nothing to settle in one step, so the
                // one-key amount is zero.
                currentOutPaidAmt = remainingAmt.toString();
                onekeyPaymentAmt = BigDecimal.ZERO;
            }
        }
        return currentOutPaidAmt;
    }

    //读取传入的界面数据
    private void loadIntentData() {
        // `getExtras()` must not be null, because the sync flag is read from it below.
        Bundle budle = activity.getIntent().getExtras();
        order = TransferStore.getInstance(false).getData(OrderVO.class);
        List<PaymentProxyVO> paymentOrderVOs = TransferStore.getInstance(false).getDataList(PaymentProxyVO.class);
        if (paymentOrderVOs != null) {
            payments = paymentOrderVOs;
        }

        PaymentProxyListVO localPaymentProxyList = TransferStore.getInstance(false).getData(PaymentProxyListVO.class);
        if (localPaymentProxyList != null) {
            paymentProxyList = localPaymentProxyList;
        }

        LocalOrderPermission localPermission = TransferStore.getInstance(false).getData(LocalOrderPermission.class);
        if (localPermission != null) {
            permission = localPermission;
        }

        hasSyncServer = budle.getBoolean("hasSyncServer");
        // For a new order, a saved add list replaces the passed payment list.
        if (paymentProxyList != null && order != null && paymentProxyList.getPaymentOrderVOAddList() != null && order.isNewOrder()) {
            payments = paymentProxyList.getPaymentOrderVOAddList();
        }
    }

    private void markDateHeaders() {
        if (payments != null && payments.size() > 0) {
            // The list is sorted first, so equal pay dates sit next to each other and one header
            // per date group is enough.
            PaymentSorter.sortPaymentsByPayDate(payments, true);
            for (int i = 0; i < payments.size(); i++) {
                if (i == 0) {
                    payments.get(i).setShowHeader(true);
                } else {
                    // A row gets a header when its pay date differs from the row above; rows that
                    // match are not changed.
                    if (!payments.get(i).getPayDate().equals(payments.get(i - 1).getPayDate())) {
                        payments.get(i).setShowHeader(true);
                    }
                }
            }
        }
    }

    public interface PayListView extends ControllerView {
    }
}
