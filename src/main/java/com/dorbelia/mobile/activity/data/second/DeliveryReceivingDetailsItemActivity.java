/*
 * Shows one sales-delivery or purchase-receiving reminder order from the intent and lets the user
 * set this time's quantity for each detail line before sending it to the server. The activityType
 * extra picks the sales or purchase variant, and that choice sets the labels, request paths and
 * the orderType passed to other screens. onCreate reads the intent, builds the number keyboard,
 * loads yard details when the order uses yards, then binds the order to the list. Edits from the
 * keyboard, the parallel-unit dialog or the yard selection screen all write into detailList.
 * Submitting copies non-zero lines into selectedDetails and posts them, sometimes after a
 * receiving check whose answer may first ask, through a dialog, whether to collect payment at the
 * same time.
 */
package com.dorbelia.mobile.activity.data.second;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.ProductGroupActivity;
import com.dorbelia.mobile.adapter.data.AddressListAdapter;
import com.dorbelia.mobile.adapter.data.DeliveryRemindAdapter3;
import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindDetailVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindOrderVO;
import com.dorbelia.mobile.bean.fee.Status;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.order2.ReceiveCheckVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.activity.BaseReportWithSearchActivity;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.BillFilterButton;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.NetworkUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发货/收货提醒详情页
 */
public class DeliveryReceivingDetailsItemActivity extends BaseReportWithSearchActivity implements DeliveryRemindAdapter3.OnQuantityClickListener {
    @BindView(R.id.ll_ignore_message)
    protected LinearLayout ll_ignore_message;//忽略消息
    @BindView(R.id.tv_ignore)
    protected TextView tv_ignore;//忽略消息
    @BindView(R.id.tv_clientname)
    protected TextView tv_clientname;//客户名称
    @BindView(R.id.tv_delivery_receiving_ordernumber)
    protected TextView tv_delivery_receiving_ordernumber;//订单编号
    @BindView(R.id.tv_planDates)
    protected TextView tv_planDates;//计划时间
    @BindView(R.id.tv_actualDates)
    protected TextView tv_actualDates;//实际时间
    @BindView(R.id.listview)
    protected CustomListView listview;//详情页listview
    @BindView(R.id.addressListView)
    protected CustomListView addressListView;//客户地址
    @BindView(R.id.view)
    protected View view;
    @BindView(R.id.rl_associate_business)
    protected RelativeLayout rl_associate_business;
    /**
     * Set from the answer in the confirm dialog and sent as the together-receive flag of the
     * update request.
     */
    private boolean togetherReceiveFlag;//true 一起收款
    @BindView(R.id.title_txt)
    protected TextView title_txt;//标题
    @BindView(R.id.tv_tel)
    protected TextView tv_tel;//电话
    /**
     * Created in bindOrderData as a DeliveryRemindAdapter3 over detailList, so it stays null when
     * no order was passed in; every edit path calls notifyDataSetChanged on it.
     */
    private BaseAdapter adapter;
    /**
     * Built in onCreate only after initInputListener has run, so the callback it receives is never
     * null.
     */
    private NumberKeyboardPopup inputDialog;
    private InputCallback inputListener;
    private String activityType;
    /**
     * Taken from the "orderDetail" extra; it may be null when only an "orderId" string is given,
     * and then bindOrderData binds nothing.
     */
    private DeliveryRemindOrderVO remindOrder;
    private long orderId;
    /**
     * Rows shown and edited on screen, filled once from remindOrder.getDetailVOs() in
     * bindOrderData; list positions index this list.
     */
    private List<DeliveryRemindDetailVO> detailList = new ArrayList<DeliveryRemindDetailVO>();
    /**
     * Rebuilt on each submit by submitDelivery from the rows whose quantity is not zero;
     * sendRemindUpdate refuses to send while it is empty.
     */
    private List<DeliveryRemindDetailVO> selectedDetails = new ArrayList<DeliveryRemindDetailVO>();
    @BindView(R.id.tv_backTel)
    protected TextView tv_backTel;//备用电话
    /**
     * Order details returned by the yard list request; onQuantityClick looks up the matching entry
     * here for the yard selection screen, and onActivityResult writes the chosen yards back into
     * it.
     */
    private List<OrderDetailVO> orderDetailList = new ArrayList<OrderDetailVO>();
    /**
     * Keeps at most four decimals and drops trailing zeros, so 12.50000 is shown as "12.5" and 3
     * as "3".
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.####");
    private DecimalFormat amountFormat = new DecimalFormat("0.######");
    /**
     * Response type of the receiving check, so onResult can cast the data to ReceiveCheckVO.
     */
    protected Type receiveCheckType = new TypeToken<HttpResult<ReceiveCheckVO>>() {
    }.getType();
    @BindView(R.id.txt_associateLogistics)
    protected TextView txt_associateLogistics;//关联物流单
    /**
     * Only assigned from a receiving check response, so it stays null on the yards path, where no
     * check is sent, and is then sent as null in the update.
     */
    private String orderLogisticsNumber;//物流单编号
    @BindView(R.id.txt_planDate)
    protected TextView txt_planDate;//计划发货日期
    @BindView(R.id.txt_actualDate)
    protected TextView txt_actualDate;//实际发货日期
    @BindView(R.id.txt_delivery_receive_list)
    protected TextView txt_delivery_receive_list;//名称
    @BindView(R.id.txt_oneKey_delivery_receive)
    protected TextView txt_oneKey_delivery_receive;//一键发货

    /**
     * Built on first use by showConfirmDialog and reused for later checks.
     */
    private CustomTipDialog confirmDialog;
    private String requestPath = "";

    /**
     * 加载码单明细
     */
    private void loadDetailYards() {
        // Only the sales reminder type selects the delivery path; any other value, including null,
        // falls through to the receive path.
        if ("DeliveryDetailsReportActivity".equals(activityType)) {//销售发货提醒
            requestPath = "/report/remind/delivery/detailYards/list";
        } else {//采购到货提醒
            requestPath = "/report/remind/receive/detailYards/list";
        }
        // The request body holds only the order id.
        Map map = new HashMap();
        map.put("orderId", orderId);
        Type type = new TypeToken<HttpResult<List<OrderDetailVO>>>() {
        }.getType();
        // The reply is accepted by isEventCodeAllowed and handled in onResult, which copies the
        // yards onto rows with the same order detail id.
        httpClient.post(requestPath, GsonUtils.toJson2(map), type, name);
    }

    private void bindOrderData() {
        // Without an order nothing is bound, the adapter stays null and the list is empty.
        if (remindOrder == null) return;
        List<String> list = remindOrder.getAddressList();
        // The address list is only given an adapter when there is at least one address.
        if (list != null && list.size() > 0) {
            AddressListAdapter adapter2 = new AddressListAdapter(activity, list);
            addressListView.setAdapter(adapter2);
        }
        OwnerVO owner = OwnerVO.getOwnerVO();
        // The adapter keeps detailList itself, so adding the rows after building it but before
        // setAdapter is enough for them to appear.
        adapter = new DeliveryRemindAdapter3(activity, detailList, activityType, owner, remindOrder);
        ((DeliveryRemindAdapter3) adapter).setShowWarehouse(OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag());
        ((DeliveryRemindAdapter3) adapter).setListener(this);
        detailList.addAll(remindOrder.getDetailVOs());
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(itemClickListener);

        //订单编号
        tv_delivery_receiving_ordernumber.setText(remindOrder.getOrderNumber());
        // The link to the related order is only made visible and clickable when the order has a
        // number.
        if (!TextUtils.isEmpty(remindOrder.getOrderNumber())) {
            rl_associate_business.setAlpha(1f);
            rl_associate_business.setClickable(true);
        }
        tv_planDates.setText(remindOrder.getPlanDelyDate());
        tv_actualDates.setText(remindOrder.getDelyDates());
        tv_clientname.setText(remindOrder.getClientName());
        title_txt.setText(remindOrder.getClientName());
        //电话
        if (!TextUtils.isEmpty(remindOrder.getTelephone())) {
            // A non-empty phone number is shown in parentheses, e.g. "(123)"; an empty one hides
            // the view.
            tv_tel.setText("(" + remindOrder.getTelephone() + ")");
            tv_tel.setVisibility(View.VISIBLE);
        } else {
            tv_tel.setVisibility(View.GONE);
        }
        //备用电话
        if (!TextUtils.isEmpty(remindOrder.getBackupTelephone())) {
            tv_backTel.setText("(" + remindOrder.getBackupTelephone() + ")");
            tv_backTel.setVisibility(View.VISIBLE);
        } else {
            tv_backTel.setVisibility(View.GONE);
        }
    }


    /**
     * Only BOM rows open the product group screen; taps on other rows do nothing.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Repeated fast taps on the same view id are dropped.
            if (throttler.isFastClick(view.getId())) return;
            if (detailList.get(position).isBom()) {
                Intent intent = new Intent();
                intent.setClass(activity, ProductGroupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("orderDetailId", detailList.get(position).getOrderDetailId());

                // The report type follows the same sales-or-other split as the request paths.
                if ("DeliveryDetailsReportActivity".equals(activityType)) {//销售发货提醒
                    bundle.putString("reportType", "DeliveryRemind");
                } else {
                    bundle.putString("reportType", "ReceiveRemind");
                }

                // The bizType extra is passed on unchanged from this screen's own intent.
                bundle.putString("bizType", getIntent().getStringExtra("bizType"));


                bundle.putString("productName", detailList.get(position).getProductName());
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    };

    /**
     * Last event code seen by isEventCodeAllowed; onResult branches on this value, so it must hold
     * the path of the result being handled.
     */
    private String requestUrl;

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Stored even when the code is then rejected.
        requestUrl = eventCode;
        // Matching uses contains, so a path with extra text around it is still accepted.
        return eventCode.contains("/report/remind/delivery/update") ||
                eventCode.contains("/order/purchase/receiving/check") ||
                eventCode.contains("/report/remind/receive/update") ||
                eventCode.contains("/report/remind/delivery/detailYards/list") ||
                eventCode.contains("/report/remind/receive/detailYards/list") ||
                eventCode.contains("/order/receive/update");
    }

    @Override
    protected void onResult(HttpResult result) {
        // Each returned detail is matched against every row, and its yards are copied to all rows
        // with the same order detail id; rows whose id is null are skipped.
        if (requestUrl.contains("/report/remind/delivery/detailYards/list") ||
                requestUrl.contains("/report/remind/receive/detailYards/list")) {
            if (result.getData() != null) {
                List<OrderDetailVO> data = (List<OrderDetailVO>) result.getData();
                if (data != null && data.size() > 0) {
                    // The returned details are appended, not replacing what is there, and later
                    // serve the yard selection lookup in onQuantityClick.
                    orderDetailList.addAll(data);
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = 0; j < detailList.size(); j++) {
                            if (detailList.get(j).getOrderDetailId() != null && detailList.get(j).getOrderDetailId().equals(data.get(i).getId())) {
                                detailList.get(j).setDetailYards(data.get(i).getDetailYards());
                            }
                        }
                    }
                }
            }
        } else if (requestUrl.contains("/report/remind/delivery/update")) {
            // Enables the send button again, which sendRemindUpdate disabled before posting; a
            // true result shows the save toast and closes the screen, a false one keeps it open.
            tv_ignore.setClickable(true);
            Boolean d = (Boolean) result.getData();
            if (d) {
                ToastUtils.showShortToast(activity, getString(R.string.save_ok));
                finish();
            }
        } else if (requestUrl.contains("/report/remind/receive/update")) {
            tv_ignore.setClickable(true);
            Boolean d = (Boolean) result.getData();
            if (d) {
                ToastUtils.showShortToast(activity, getString(R.string.save_ok));
                finish();
            }
        } else if (requestUrl.contains("/order/purchase/receiving/check")) {
            // The returned order number is kept for the update request that follows.
            ReceiveCheckVO result1 = (ReceiveCheckVO) result.getData();
            orderLogisticsNumber = result1.getOrderNumber();//获取后台返回的采购一键收货订单号
            // When the server reports a receiving flag, the user is asked first, with the server
            // tip or, if that is empty, two joined resource strings as the message; otherwise the
            // update is sent at once with together-receive off.
            if (result1.isReceiveFlag()) {
                String receiveTip = result1.getReceiveTip();
                String info = TextUtils.isEmpty(receiveTip) ? getString(R.string.sale_order_deliveried_check_info) + getString(R.string.sale_order_chek_info2)
                        : receiveTip;
                showConfirmDialog(info);
            } else {
                sendRemindUpdate(false);
            }
        } else {
            // Any other accepted path, such as the order receive update, enables the send button
            // again.
            tv_ignore.setClickable(true);
            String data = ((Status) result).getData();
            if (requestUrl.contains("/order/purchase/receiving/check")) {
                if ("false".equals(data)) {
                    ToastUtils.showShortToast(activity, getString(R.string.save_ok));
                    finish();
                } else {
                    showConfirmDialog(data);
                }
            }
        }
    }

    /**
     * posi is the row position that onQuantityClick handed to showWithFormat as a string, so "3"
     * writes row 3 of detailList.
     */
    public void initInputListener() {
        inputListener = new InputCallback() {
            @Override
            public void onInput(String inputcount, String posi, int type) {
                // Empty input leaves the row's quantity as it was, but the keyboard is hidden
                // either way.
                if (!TextUtils.isEmpty(inputcount)) {
                    // The typed text becomes the exact decimal, e.g. "2.5" stores 2.5 as this
                    // time's quantity.
                    BigDecimal bigDecimal = new BigDecimal(inputcount);
                    detailList.get(Integer.parseInt(posi)).setDelyQtyNow(bigDecimal);
                    adapter.notifyDataSetChanged();
                }
                inputDialog.hide();
            }

            @Override
            public void cancel() {
                inputDialog.hide();
            }
        };
    }

    /**
     * 一键发货/收货
     */
    public void oneKeyDelivery() {
        // The button is disabled during the check, and every branch below enables it again.
        txt_oneKey_delivery_receive.setClickable(false);
        String orderStatus = remindOrder == null ? null : remindOrder.getOrderStatus();
        // An empty or missing status does nothing; fully delivered, fully received and stopped
        // orders only show a toast.
        if (!TextUtils.isEmpty(orderStatus)) {
            if ("alldelivered".equals(orderStatus)) {
                ToastUtils.showShortToast(activity, getString(R.string.your_order_all_delivery));
                txt_oneKey_delivery_receive.setClickable(true);
            } else if ("allreceived".equals(orderStatus)) {
                ToastUtils.showShortToast(activity, getString(R.string.your_order_all_receive));
                txt_oneKey_delivery_receive.setClickable(true);
            } else if ("stop".equals(orderStatus)) {
                ToastUtils.showShortToast(activity, getString(R.string.refuse_order_not_one_key_delivery));
                txt_oneKey_delivery_receive.setClickable(true);
            } else {
                txt_oneKey_delivery_receive.setClickable(true);
                // Fills each row's quantity for this time with what is still not delivered or
                // received and marks its yards; nothing is sent here, the user still has to press
                // send.
                if (detailList.size() > 0) {
                    for (DeliveryRemindDetailVO deliveryRemindDetailVO : detailList) {
                        // In parallel-unit mode the per-unit remaining quantities become this
                        // time's quantities, but only when ReportUtil reports something remaining.
                        if (ReportUtil.isParallelUnitMode(remindOrder)) {
                            ReportParallelMultiUnitVO parallelUnits = deliveryRemindDetailVO.getParallelMultiUnitDisplayNoDeldQty();
                            if (ReportUtil.hasRemainingQty(parallelUnits)) {
                                deliveryRemindDetailVO.setParallelMultiUnitDisplayDelyQtyNow(SerializeUtils.copyBySerialization(parallelUnits));
                                List<OrderDetailYardsVO> detailYardList = deliveryRemindDetailVO.getDetailYards();
                                if (detailYardList != null && detailYardList.size() > 0) {
                                    for (int i = 0; i < detailYardList.size(); i++) {
                                        OrderDetailYardsVO orderDetailYardsVO = detailYardList.get(i);
                                        // Only yards that were not yet marked get logisticsNow, so
                                        // it tells which yards this step marked and which already
                                        // were.
                                        if (!orderDetailYardsVO.getLogistics()) {
                                            orderDetailYardsVO.setLogisticsNow(true);
                                        }
                                        orderDetailYardsVO.setLogistics(true);
                                    }
                                }
                            }
                        } else {
                            // Rows whose remaining quantity is null or compares equal to zero are
                            // left untouched; a remaining 5 sets this time to 5, and a negative
                            // value is copied as well.
                            if (deliveryRemindDetailVO.getFastNoDeldQty() != null && deliveryRemindDetailVO.getFastNoDeldQty().compareTo(BigDecimal.ZERO) != 0) {
                                deliveryRemindDetailVO.setDelyQtyNow(deliveryRemindDetailVO.getFastNoDeldQty());
                                List<OrderDetailYardsVO> detailYardList = deliveryRemindDetailVO.getDetailYards();
                                if (detailYardList != null && detailYardList.size() > 0) {
                                    for (int i = 0; i < detailYardList.size(); i++) {
                                        OrderDetailYardsVO orderDetailYardsVO = detailYardList.get(i);
                                        if (!orderDetailYardsVO.getLogistics()) {
                                            orderDetailYardsVO.setLogisticsNow(true);
                                        }
                                        orderDetailYardsVO.setLogistics(true);
                                    }
                                }
                            }
                        }
                    }
                    // One refresh after all rows are filled, and only when there are rows.
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            txt_oneKey_delivery_receive.setClickable(true);
        }
    }

    /**
     * Called from submitDelivery for yard orders, from onResult when the check needs no question,
     * and from the confirm dialog with the user's choice.
     */
    public void sendRemindUpdate(boolean togetherReceiveFlag) {
        tv_ignore.setClickable(false);
        String message = "";
        String path = "";
        if ("DeliveryDetailsReportActivity".equals(activityType)) {//销售发货提醒
            message = getString(R.string.not_deliver);
            path = "/report/remind/delivery/update";
        } else {
            message = getString(R.string.not_receive);
            path = "/report/remind/receive/update";
        }
        // With no selected lines a toast tells the user there is nothing to deliver or receive,
        // and the button is enabled again.
        if (selectedDetails.isEmpty()) {
            ToastUtils.showShortToast(activity, message);
            tv_ignore.setClickable(true);
        } else {
            Type type = new TypeToken<HttpResult<Boolean>>() {
            }.getType();
            // Only warns when there is no network; the request below is still posted.
            checkNetwork();

            // The body carries the order id, the selected lines, the together-receive choice and
            // the order number from the check.
            DeliveryRemindOrderVO order = new DeliveryRemindOrderVO();
            order.setOrderId(orderId);
            order.setDetailVOs(selectedDetails);
            order.setTogetherReceiveFlag(togetherReceiveFlag);
            order.setOrderLogisticsNumber(orderLogisticsNumber);
            String json = GsonUtils.toJson2(order);

            httpClient.post(path, json, type, name);
        }
    }

    @Override
    public String setDefaultDateRange() {
        // The first of the month is built by taking the first seven characters of today's
        // formatted date and adding "-01", which relies on the format beginning with year and
        // month.
        SimpleDateFormat dateformat = DateUtils2.dateFormat;
        String firstDay = dateformat.format(new Date()).substring(0, 7) + "-01";
        String now = dateformat.format(new Date());
        String defaultDateRangeLabel = firstDay;
        // For both reminder types the range is today to today instead of month start to today.
        if (activityType.equals("DeliveryDetailsReportActivity")
                || activityType.equals("ReceivingDetailsReportActivity")) {
            firstDay = now;
            defaultDateRangeLabel = firstDay;
        }
        ((ReportQueryVO) this.queryParams).setBeginDate(defaultDateRangeLabel);
        ((ReportQueryVO) this.queryParams).setEndDate(now);
        return defaultDateRangeLabel + " ~ " + now;
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void initViews() {
        // Looks up by id the base class views that ButterKnife does not bind here; title_txt is
        // bound by ButterKnife too and gets the same view again.
        filterButton = (BillFilterButton) findViewById(R.id.filter_button);
        titleView = (SlideTitleView) findViewById(R.id.slide_title_view);
        toolbarLayout = (LinearLayout) findViewById(R.id.ll_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerContent = (RelativeLayout) findViewById(R.id.rl_left);
        slideSelectView = (SlideSelectView) findViewById(R.id.slide_view);
        moreLayout = (LinearLayout) findViewById(R.id.ll_submit);
        moreImage = (ImageView) findViewById(R.id.iv_submit);
        title_txt = (TextView) findViewById(R.id.title_txt);
        rootView = findViewById(R.id.pop_main_view);
    }

    @Override
    public void initFilterViews() {
        // Reads the entry type and order first, since the text changes below and all later steps
        // depend on them.
        activityType = getIntent().getStringExtra("activityType");
        remindOrder = (DeliveryRemindOrderVO) getIntent().getSerializableExtra("orderDetail");
        if (remindOrder != null) {
            orderId = remindOrder.getOrderId();
        } else {
            // When no order object was passed, the id comes from a string extra; if that is empty,
            // orderId stays 0, and a non-numeric value makes parseLong throw.
            String id = getIntent().getStringExtra("orderId");
            if (!TextUtils.isEmpty(id)) {
                orderId = Long.parseLong(id);
            }
        }

        // The ignore-message row is always shown and relabelled as the send button.
        ll_ignore_message.setVisibility(View.VISIBLE);
        tv_ignore.setText(getString(R.string.send));
        //根据不同入口，更改文字
        if ("DeliveryDetailsReportActivity".equals(activityType)) {//销售发货提醒
            txt_associateLogistics.setText(getString(R.string.about_sale_order));

        } else {
            // Only the purchase variant changes the labels; the sales variant keeps the layout
            // text except for the related-order label.
            txt_associateLogistics.setText(getString(R.string.about_purchase_order));
            txt_planDate.setText(getString(R.string.plan_receiving_date));
            txt_actualDate.setText(getString(R.string.receiving_order));
            txt_delivery_receive_list.setText(getString(R.string.receiving_list));
            txt_oneKey_delivery_receive.setText(getString(R.string.onekay_receiving));
        }
    }

    /**
     * 编辑本次数量：码单模式跳转选择码单，否则弹出数量输入
     */
    @Override
    public void onQuantityClick(final int position) {
        // Each tap stores the tapped row position.
        this.selectedPosition = position;
        //箱开关
        boolean boxFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isBoxFlag();
        // Direct quantity entry is used when the box setting is on or the order has no yards;
        // otherwise the user picks yards on a separate screen.
        if (boxFlag || !this.remindOrder.isYardsFlag()) {
            if (ReportUtil.isParallelUnitMode(this.remindOrder)) {
                //多计量单位弹层

                ReportUtil.showParallelUnitDialog(this.activity, this.remindOrder.getOwnerVO(), detailList.get(position), "DeliveryDetailsReportActivity".equals(activityType), new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                //开通数字键盘
                inputDialog.setKeyboardType(2);

                // Six digits is the default; a custom digit setting replaces it, and if reading or
                // parsing that setting fails, six is kept and only a log line is written.
                int digitsCount = 6;
                try {
                    if (remindOrder.getOwnerVO().getOwnerBizVO().isCustomDigitsFlag()) {
                        digitsCount = Integer.parseInt(remindOrder.getOwnerVO().getOwnerBizVO().getCustomDigitsVO().getQtyMinDigits());
                    }
                } catch (Exception e) {
                    Log.i("TAG", " digitsCount FORMAT ERROR ");
                }
                // The keyboard starts with the row's current quantity for this time, formatted
                // like 2.5, or empty when none is set.
                String detailNoDeldQty = detailList.get(position).getDelyQtyNow() == null ? ""
                        : qtyFormat.format(detailList.get(position).getDelyQtyNow());
                // The row position travels as the tag string that onInput parses back into an
                // index.
                inputDialog.showWithFormat(String.valueOf(position), 0, detailNoDeldQty, getString(R.string.please_edit_sum),
                        1, digitsCount, YCDecimalFormat.newInstance());
            }
        } else {
            List<OrderDetailVO> orderDetailLoadYardsList = this.orderDetailList;
            // Yard selection needs the yard list loaded by loadDetailYards; until that has
            // returned, only a toast is shown.
            if (orderDetailLoadYardsList != null && orderDetailLoadYardsList.size() > 0) {
                OrderDetailVO orderDetailVO = null;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                OrderProductFlags orderProductFlags = new OrderProductFlags();
                orderProductFlags.setWareHouseFlag(this.remindOrder.isSeparateWareFlag());
                orderProductFlags.setYards(this.remindOrder.isYardsFlag());
                // Only the "detailed" yard mode sets the flag to true.
                orderProductFlags.setYardsMode("detailed".equals(this.remindOrder.getYardsMode()) ? true : false);
                if ("DeliveryDetailsReportActivity".equals(this.activityType)) {
                    //销售发货提醒 delivery  采购到货提醒 receive
                    bundle.putString("orderType", "delivery");
                } else {
                    bundle.putString("orderType", "receive");
                }
                bundle.putSerializable("orderProductFlag", orderProductFlags);
                // position indexes remindOrder's detail list, which matches detailList because
                // bindOrderData copied it in the same order.
                Long id = this.remindOrder.getDetailVOs().get(position).getOrderDetailId();
                // A row without an order detail id opens nothing.
                if (id != null) {
                    for (OrderDetailVO o : this.orderDetailList) {
                        if (id.equals(o.getId())) {
                            orderDetailVO = o;
                            break;
                        }
                    }

                    if (orderDetailVO != null) {
                        if (this.remindOrder.getDetailVOs() != null && this.remindOrder.getDetailVOs().size() > 0) {
                            if (this.remindOrder.getDetailVOs().get(position) != null) {
                                // The batch number and warehouse name from the reminder row are
                                // copied onto the loaded detail so the yard screen can show them.
                                orderDetailVO.setInvBatchDescr(this.remindOrder.getDetailVOs().get(position).getInvBatchNumber());
                                orderDetailVO.setProdWHDescr(this.remindOrder.getDetailVOs().get(position).getProdWHName());
                            }
                        }
                    }
                    bundle.putSerializable("PostOrderDetailVO", orderDetailVO);
                    intent.putExtras(bundle);
                    intent.setClass(activity, BaseSelectYardsDeliverReceiverActivity.class);
                    // Request code 11 is the one onActivityResult handles.
                    startActivityForResult(intent, 11);
                }
            } else {
                if ("DeliveryDetailsReportActivity".equals(this.activityType)) {
                    //数据获取异常提示
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.str_no_delivery_yards));
                } else {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.str_no_receive_yards));
                }
            }
        }
    }

    private int selectedPosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                if (data != null) {
                    Serializable orderSerializable = data.getSerializableExtra("postOrderDetailVO");
                    if (orderSerializable == null) {
                        return;
                    }
                    OrderDetailVO postOrderDetailVO = (OrderDetailVO) data.getSerializableExtra("postOrderDetailVO");
                    List<OrderDetailYardsVO> yardsVOList = postOrderDetailVO.getDetailYards();

                    // The first loaded detail with the same id takes the chosen yards, so a later
                    // yard screen opens with this choice.
                    for (OrderDetailVO o : this.orderDetailList) {
                        if (o.getId() != null && o.getId().equals(postOrderDetailVO.getId())) {
                            o.setDetailYards(yardsVOList);
                            break;
                        }
                    }
                    // The first row with the same order detail id takes the yards and the quantity
                    // shown on the yard screen, plus the per-unit quantities in parallel-unit
                    // mode.
                    for (DeliveryRemindDetailVO o : this.detailList) {
                        if (o.getOrderDetailId() == null) {
                            continue;
                        }
                        if (o.getOrderDetailId() != null && o.getOrderDetailId().equals(postOrderDetailVO.getId())) {
                            o.setDetailYards(yardsVOList);
                            o.setDelyQtyNow(postOrderDetailVO.getDisplayDelyQtyNow());
                            if (ReportUtil.isParallelUnitMode(this.remindOrder)) {
                                o.setParallelMultiUnitDisplayDelyQtyNow(ReportUtil.toParallelMultiUnit(this.remindOrder, postOrderDetailVO.getParallelUnitList()));
                            }
                            break;
                        }
                    }
                    this.adapter.notifyDataSetChanged();
                }

                break;
        }
    }

    /**
     * Collects the lines to send, builds a check request for every detail of the order, and then
     * either sends the update at once for yard orders or posts the receiving check first.
     */
    private void submitDelivery() {
        selectedDetails.clear();
        for (DeliveryRemindDetailVO detailVO : detailList) {
            // In parallel-unit mode a row is kept when any unit quantity is non-zero, and its
            // units are turned into a parallel unit list for the server.
            if (ReportUtil.isParallelUnitMode(this.remindOrder)) {
                if (ReportUtil.hasNonZeroQty(detailVO.getParallelMultiUnitDisplayDelyQtyNow())) {
                    DeliveryRemindDetailVO newDetailVO = new DeliveryRemindDetailVO();
                    newDetailVO.setOrderDetailId(detailVO.getOrderDetailId());
                    newDetailVO.setParallelUnitList(ReportUtil.toParallelUnitList(this.remindOrder, detailVO.getParallelMultiUnitDisplayDelyQtyNow()));
                    newDetailVO.setDetailYards(detailVO.getDetailYards());
                    selectedDetails.add(newDetailVO);
                }
            } else {
                // compareTo ignores scale, so 0.00 counts as zero and the row is left out, while
                // 0.5 is kept.
                if (detailVO.getDelyQtyNow() != null && detailVO.getDelyQtyNow().compareTo(new BigDecimal(0)) != 0) {
                    //只取本次数量不为0的明细行
                    DeliveryRemindDetailVO newDetailVO = new DeliveryRemindDetailVO();
                    newDetailVO.setOrderDetailId(detailVO.getOrderDetailId());
                    newDetailVO.setDelyQtyNow(detailVO.getDelyQtyNow());
                    newDetailVO.setDetailYards(detailVO.getDetailYards());
                    selectedDetails.add(newDetailVO);
                    // With multi-unit on but not in parallel mode, the unit list is built from the
                    // row as well.
                    if (ReportUtil.isMultiUnitEnabled(this.remindOrder)) {
                        newDetailVO.setParallelUnitList(ReportUtil.buildParallelUnitList(detailVO));
                    }
                }

            }
        }
        // The check request covers all order details, not only the selected ones.
        PostOrderVO postOrderVO = new PostOrderVO();
        postOrderVO.setId(remindOrder.getOrderId());
        List<PostOrderDetailVO> orderDetailList = new ArrayList<>();
        for (DeliveryRemindDetailVO vo : remindOrder.getDetailVOs()) {
            PostOrderDetailVO postOrderDetailVO = new PostOrderDetailVO();
            postOrderDetailVO.setId(vo.getOrderDetailId());
            postOrderDetailVO.setDisplayDeldQty(vo.getDeldQty().toString());

            // A missing quantity for this time is sent as "0"; 2.50 is sent as "2.5".
            postOrderDetailVO.setDisplayDelyQtyNow(vo.getDelyQtyNow() == null ? "0" : qtyFormat.format(vo.getDelyQtyNow()));
            postOrderDetailVO.setDetailYards(vo.getDetailYards());
            if (vo.getQty() != null) {
                postOrderDetailVO.setDisplayQty(qtyFormat.format(vo.getQty()));
            } else {
                postOrderDetailVO.setDisplayQty("0");
            }
            if (ReportUtil.isParallelUnitMode(this.remindOrder)) {
                List<OrderParallelUnitVO> unitVos = ReportUtil.buildOrderParallelUnits(this.remindOrder, vo);
                postOrderDetailVO.setParallelUnitList(unitVos);
                if (!CollectionUtils.isListEmpty(postOrderDetailVO.getParallelUnitList())) {
                    for (OrderParallelUnitVO unitVO : postOrderDetailVO.getParallelUnitList()) {
                        // The unit whose id matches the valuation unit replaces the delivered,
                        // current and total display values with its own.
                        if (vo.getValuationUnitId() == unitVO.getUnitId()) {
                            postOrderDetailVO.setDisplayDeldQty(unitVO.getDisplayDeldQty().toString());
                            postOrderDetailVO.setDisplayDelyQtyNow(qtyFormat.format(unitVO.getDisplayDelyQtyNow()));
                            postOrderDetailVO.setDisplayQty(qtyFormat.format(unitVO.getDisplayQty()));
                        }
                    }
                }

            }
            orderDetailList.add(postOrderDetailVO);
        }
        // Yard orders skip the receiving check, so orderLogisticsNumber is not set for them.
        if (remindOrder.isYardsFlag()) {
            sendRemindUpdate(false);
        } else {
            // These settings are written onto the object that OwnerVO.getOwnerVO() returns, the
            // same call that bindOrderData and onQuantityClick read from.
            OwnerVO owner = OwnerVO.getOwnerVO();
            owner.getOwnerItemVO().setClientSkuFlag(null);
            owner.getOwnerBizVO().setYardsFlag(remindOrder.isYardsFlag());
            owner.getOwnerBizVO().setYardsMode(remindOrder.getYardsMode());
            postOrderVO.setOwnerCfg(owner);
            postOrderVO.setDetails(orderDetailList);
            String json = GsonUtils.toJson2(postOrderVO);
            httpClient.post("/order/purchase/receiving/check", json, receiveCheckType, name);
        }

    }

    /**
     * One handler for the send row, the related-order link, the one-key button and the back arrow,
     * with fast repeat taps dropped.
     */
    @OnClick({R.id.ll_ignore_message, R.id.rl_associate_business, R.id.txt_oneKey_delivery_receive, R.id.title_back_img})
    public void onClick(View v) {
        if (throttler.isFastClick(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_ignore_message) {
            submitDelivery();
        } else if (id == R.id.rl_associate_business) {
            // Users for whom RoleManager reports isCangGuanType are refused before any permission
            // check.
            if (RoleManager.getInstance().isCangGuanType()) {
                ToastUtils.showShortToast(this.activity, this.getString(R.string.no_this_permission));
                return;
            }
            // Both permissions are read, but only the one for the current variant decides whether
            // the order detail screen opens.
            boolean isSaleHasViewPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "",
                    "sales", false);
            boolean isPurchaseHasViewPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "",
                    "purchase", false);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The order id goes in the bundle as a string and the order type as a separate extra.
            bundle.putString("orderId", String.valueOf(orderId));
            if ("DeliveryDetailsReportActivity".equals(activityType)) {
                if (isSaleHasViewPermission) {
                    intent.putExtra("orderType", "sales");
                    intent.setClass(activity, SalePurchaseDetailActivity3.class);
                } else {
                    ToastUtils.showShortToast(activity, this.getString(R.string.no_this_permission));
                    return;
                }
            } else {
                if (isPurchaseHasViewPermission) {
                    intent.putExtra("orderType", "purchase");
                    intent.setClass(activity, SalePurchaseDetailActivity3.class);
                } else {
                    ToastUtils.showShortToast(activity, this.getString(R.string.no_this_permission));
                    return;
                }
            }
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (id == R.id.txt_oneKey_delivery_receive) {
            oneKeyDelivery();
        } else if (id == R.id.title_back_img) {
            onBackPressed();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate and is the tag passed with every request on this
        // screen.
        name = DeliveryReceivingDetailsItemActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_receiving_details);
        ButterKnife.bind(this);
        // Must run first because it sets activityType, remindOrder and orderId, which every later
        // step reads.
        initFilterViews();

        //初始化数字键盘
        initInputListener();
        inputDialog = new NumberKeyboardPopup(activity, inputListener, 1);

        // Yard details are only requested for orders that use yards.
        if (remindOrder != null && remindOrder.isYardsFlag()) {
            loadDetailYards();
        }

        // Runs after the yard request is posted; the yard reply is matched against the rows in
        // detailList when it is handled.
        bindOrderData();
    }

    private void showConfirmDialog(String str) {
        // The dialog and its listener are built only once; later calls only update the message.
        if (confirmDialog == null) {
            confirmDialog = new CustomTipDialog(activity);
            confirmDialog.setTitleText(getString(R.string.receiving));
            confirmDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isConfirm, String chosenDate) {
                    // Confirming means collecting payment at the same time; either choice closes
                    // the dialog and sends the update.
                    if (isConfirm) {//同时收款
                        togetherReceiveFlag = true;
                    } else {
                        togetherReceiveFlag = false;
                    }
                    dialog.dismiss();
                    sendRemindUpdate(togetherReceiveFlag);

                }
            });
            // The dialog cannot be dismissed without a choice, so each check question ends in an
            // update request.
            confirmDialog.setCancelable(false);
        }

        // While the dialog is already open a second call is ignored and the first message stays.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setMessage(str);
        }
    }


    /**
     * Tells the user when there is no network; the request is sent anyway and its failure comes
     * back through the error handler.
     */
    private void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showShortToast(activity, getString(R.string.the_network_is_unavailable_please_check_network_settings));
        }
    }
}
