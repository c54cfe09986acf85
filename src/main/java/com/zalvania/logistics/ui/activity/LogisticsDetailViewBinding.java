package com.zalvania.logistics.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.OrderUpdateLogVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.CommonListAdapter;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.view.ItemViewHolder;
import com.zalvania.base.view.MZAttachmentView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.ViewAnimations;
import com.zalvania.base.view.VisibilityScrollListener;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.HtmlUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.DateView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.EnterpriseSpeciallineUnloadVO;
import com.zalvania.logistics.bean.LocalLogisticsParam;
import com.zalvania.logistics.bean.LocalLogisticsPopItem;
import com.zalvania.logistics.bean.LogisticOrderDiscountVO;
import com.zalvania.logistics.bean.LogisticOrderListVO;
import com.zalvania.logistics.bean.LogisticOrderUpdateVO;
import com.zalvania.logistics.bean.LogisticOrderVO;
import com.zalvania.logistics.bean.LogisticStatus;
import com.zalvania.logistics.status.LogisticStatusHelper;
import com.zalvania.logistics.ui.adapter.OrderUpdateLogAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogisticsDetailViewBinding extends LogisticsBaseActivity {
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    private boolean bottomBarVisible = true;


    private void updateScrollAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ll_logistic_remind.getVisibility() == View.VISIBLE) {
                ScrollView scrollView = activity.findViewById(R.id.sv_view);
                scrollView.setOnScrollChangeListener(new VisibilityScrollListener(
                        ll_logistic_remind, new VisibilityScrollListener.VisibilityCallback() {
                    @Override
                    public void onVisible(View view) {
                        // 触发动画
                        ViewAnimations.animateScaleRotate(iv_logistic_remind, 0.6f, 1f, 20f, 1000);
                    }

                    @Override
                    public void onInvisible(View view) {
                    }
                }));
            } else {
                ScrollView scrollView = activity.findViewById(R.id.sv_view);
                scrollView.setOnScrollChangeListener(null);
            }
        }
    }


    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setResTitle(R.string.logistic_info)
                );
                toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_sale_list));
                if (bottomBarVisible) {
                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_sale_more));
                }
                balanceStatus = LogisticStatusHelper.toLogisticStatus(orderVO);
                String orderStatus = orderVO.getOrderStatus() == null ? "" : orderVO.getOrderStatus();
                String paymentStatus = orderVO.getPaymentStatus() == null ? "" : orderVO.getPaymentStatus();
                if (editable) {
                    switch (orderStatus) {
                        case "":
                            toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_logistics_pop_save_for_draft).setResTitle(R.string.save_for_draft).setLinkId(R.mipmap.v26_icon_order_sale_more));
                            break;
                        case "wait":
                            toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_logistics_pop_save_for_draft).setResTitle(R.string.save_for_draft).setLinkId(R.mipmap.v26_icon_order_sale_more));
                            toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_logistics_pop_retry_order).setResTitle(R.string.retry_order).setLinkId(R.mipmap.v26_icon_order_sale_more));
                            toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_logistics_pop_cancel_order).setResTitle(R.string.cancel_order).setLinkId(R.mipmap.v26_icon_order_sale_more));
                            break;
                        case "undispatch":
                        case "unpickup":
                            switch (paymentStatus) {
                                case "refund":
                                    break;
                                case "unpaid":
                                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_logistics_pop_retry_order).setResTitle(R.string.retry_order).setLinkId(R.mipmap.v26_icon_order_sale_more));
                                    break;
                                case "paid":
                                    if (orderVO.getBalanceAmt().compareTo(BigDecimal.ZERO) > 0) {
                                        toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_logistics_pop_retry_order).setResTitle(R.string.retry_order).setLinkId(R.mipmap.v26_icon_order_sale_more));
                                    }
                                    break;
                            }
                            toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_logistics_pop_cancel_order).setResTitle(R.string.cancel_order).setLinkId(R.mipmap.v26_icon_order_sale_more));
                            break;
                        case "delivering":
                        case "normalSign":
                        case "abnormalSign":
                            toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_pop_image_share).setResTitle(R.string.share_picture).setLinkId(R.mipmap.v26_icon_order_sale_more));
                            toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_pop_print).setResTitle(R.string.share_print).setLinkId(R.mipmap.v26_icon_order_sale_more));
                            break;
                    }
                }

                if (!orderStatus.equals("")) {
                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v28_icon_share_order).setResTitle(R.string.share_order).setLinkId(R.mipmap.v26_icon_order_sale_more));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                if (menu.getId() == R.mipmap.v26_icon_order_sale_list) {
                    //跳到所有订单列表
                    ServiceLocator.getInstance().getService(IMZService.class).exitApp(activity);
                } else if (menu.getId() == R.mipmap.v26_icon_order_logistics_pop_save_for_draft) {
                    //暂存
                    ((LogisticsDetailActivity) activity).saveOrder(null, true, false);
                } else if (menu.getId() == R.mipmap.v26_icon_order_logistics_pop_retry_order) {
                    //重新下单
                    ((LogisticsDetailActivity) activity).clearOrderCache();
                } else if (menu.getId() == R.mipmap.v26_icon_order_logistics_pop_cancel_order) {
                    //取消订单
                    if ((orderVO.isShared() || "cloudShop".equals(orderVO.getSource())) && orderVO.getId() != null) {
                        ((LogisticsDetailActivity) activity).showConfirmDialog("update_cancel_order", "", false, false);
                    } else {
                        ((LogisticsDetailActivity) activity).showConfirmDialog("cancel_order", "", false, false);
                    }
                } else if (menu.getId() == R.mipmap.v26_icon_pop_image_share) {
                    ((LogisticsDetailActivity) activity).openActivityService();

                } else if (menu.getId() == R.mipmap.v26_icon_order_pop_print) {
                    ((LogisticsDetailActivity) activity).printOrderPdf();

                } else if (menu.getId() == R.mipmap.v28_icon_share_order) {
                    ((LogisticsDetailActivity) activity).shareOrder();

                }
                return true;
            }


        });
        toolbar.rebuild();
    }


    private void refreshMzAttachments() {
        ServiceLocator.getInstance().getService(IMZService.class).openDetail(activity,orderListVO);
    }

    private void updateClientInfo() {
        LogisticOrderUpdateVO logisticOrderUpdateVO = new LogisticOrderUpdateVO();
        logisticOrderUpdateVO.setOrderId(orderVO.getId());
        logisticOrderUpdateVO.setConsignee(orderVO.getDetailVO().getConsignee());
        logisticOrderUpdateVO.setConsigneeContactNo(orderVO.getDetailVO().getConsigneeContactNo());
        HttpTask task = new HttpTask<>();
        task.withUrl("/order/logistic/updateClientInfo").withResponseType(new TypeToken<HttpResult<Boolean>>() {
        }.getType()).withTag("/order/logistic/updateClientInfo").withBody(logisticOrderUpdateVO);
        HttpContainerFactory.getActivityContainer(getActivity(), false).addTask(task).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                refreshMzAttachments();
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                refreshMzAttachments();
            }
        });
    }

    // 发货地址和收货地址都已填写时返回 true，否则按需提示
    private boolean checkAddressesFilled(Boolean isSendSide, boolean showTip) {
        if (orderVO.getDetailVO() != null
                && (orderVO.getDetailVO().getRecvAddressVO() == null || orderVO.getDetailVO().getDelyAddressVO() == null)) {
            if (showTip) {
                if (orderVO.getDetailVO().getDelyAddressVO() == null) {
                    ToastUtils.showShortToastWithFallback(activity, activity.getString(R.string.str_please_fill_send_receive_address_tip));
                    if (isSendSide != null && isSendSide) {
                        return true;
                    }
                } else if (orderVO.getDetailVO().getRecvAddressVO() == null) {
                    ToastUtils.showShortToastWithFallback(activity, activity.getString(R.string.str_please_fill_customer_receive_address_tip));
                    if (isSendSide != null && !isSendSide) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @BindView(R.id.tv_logistic_plan_date)
    protected DateView tv_logistic_plan_date;
    @BindView(R.id.lv_logistics_receive_address)
    protected ListView lv_logistics_receive_address;

    @BindView(R.id.iv_order_logistics_send_address_right)
    protected ImageView iv_order_logistics_send_address_right;

    @BindView(R.id.iv_logistic_remind)
    protected ImageView iv_logistic_remind;
    @BindView(R.id.ll_logistic_remind)
    protected LinearLayout ll_logistic_remind;

    @BindView(R.id.tv_logistic_order_number)
    protected TextView tv_logistic_order_number;

    @BindView(R.id.view_order_logistics_send_address_right)
    protected View view_order_logistics_send_address_right;

    @BindView(R.id.tv_order_logistics_send_address)
    protected TextView tv_order_logistics_send_address;

    @BindView(R.id.tv_order_logistics_receive_address)
    protected TextView tv_order_logistics_receive_address;

    @BindView(R.id.tv_set_order_logistics_send_address_default)
    protected TextView tv_set_order_logistics_send_address_default;

    @BindView(R.id.tv_forecast_freight)
    protected TextView tv_forecast_freight;

    @BindView(R.id.et_remark)
    protected CursorLocationEdit et_remark;

    @BindView(R.id.tv_logistic_reject_reason)
    protected TextView tv_logistic_reject_reason;

    @BindView(R.id.tv_logistic_delivery_no)
    protected TextView tv_logistic_delivery_no;

    @BindView(R.id.tv_logistic_remind)
    protected TextView tv_logistic_remind;

    @BindView(R.id.tv_goods_info)
    protected TextView tv_goods_info;

    @BindView(R.id.tv_logistics_receiver)
    protected TextView tv_logistics_receiver;
    @BindView(R.id.tv_logistics_sender)
    protected TextView tv_logistics_sender;
    @BindView(R.id.iv_logistics_state)
    protected ImageView iv_logistics_state;
    @BindView(R.id.card_logistics_state)
    protected CardView card_logistics_state;

    @BindView(R.id.iv_agree_protocol)
    protected ImageView iv_agree_protocol;
    @BindView(R.id.ll_agree_protocol)
    protected LinearLayout ll_agree_protocol;
    @BindView(R.id.ll_logistics_bottom)
    protected LinearLayout ll_logistics_bottom;

    @BindView(R.id.cus_provider_view)
    protected LogisticProviderView cus_provider_view;

    @BindView(R.id.tv_agree_protocol)
    protected TextView tv_agree_protocol;
    @BindView(R.id.ll_mz_logistics_container)
    protected LinearLayout ll_mz_logistics_container;

    @BindView(R.id.lv_logistics_coupon_list)
    protected CustomListView lv_logistics_coupon_list;

    @BindView(R.id.tv_client_name)
    protected TextView tv_client_name;
    @BindView(R.id.tv_logistic_plan_date_title)
    protected TextView tv_logistic_plan_date_title;

    @BindView(R.id.tv_logistic_attachment_label)
    protected TextView tv_logistic_attachment_label;

    @BindView(R.id.tv_mz_attachment_label)
    protected TextView tv_mz_attachment_label;

    @BindView(R.id.tv_log)
    protected TextView tv_log;

    @BindView(R.id.tv_more_log)
    protected TextView tv_more_log;

    @BindView(R.id.lv_log)
    protected ListView lv_log;

    @BindView(R.id.iv_open_close_log)
    protected ImageView iv_open_close_log;

    @BindView(R.id.ll_log)
    protected LinearLayout ll_log;

    @BindView(R.id.mzav_attachment)
    protected MZAttachmentView mzav_attachment;

    @BindView(R.id.mzav_attachment_logistics)
    protected MZAttachmentView mzav_attachment_logistics;

    @BindView(R.id.tv_logistics_discount)
    protected TextView tv_logistics_discount;

    @BindView(R.id.tv_logistics_pay_for_another)
    protected TextView tv_logistics_pay_for_another;

    @BindView(R.id.tv_pay_and_submit_order)
    protected TextView tv_pay_and_submit_order;
    @BindView(R.id.tv_submit_order)
    protected TextView tv_submit_order;

    @BindView(R.id.iv_logistic_balance)
    protected ImageView iv_logistic_balance;

    @BindView(R.id.tv_protocol_expect_amt)
    protected ThousandsTextView tv_protocol_expect_amt;

    @BindView(R.id.tv_logistics_plan_send_date_label)
    protected TextView tv_logistics_plan_send_date_label;
    @BindView(R.id.tv_logistics_plan_send_date)
    protected DateView tv_logistics_plan_send_date;
    @BindView(R.id.rl_client)
    protected RelativeLayout rl_client;
    @BindView(R.id.tv_order_logistics_send_address_default_label)
    protected TextView tv_order_logistics_send_address_default_label;
    @BindView(R.id.iv_order_logistics_send_address_right_2)
    protected ImageView iv_order_logistics_send_address_right_2;

    @BindColor(1259)
    protected int content_font_bg;
    @BindColor(1553)
    protected int color_default;
    @BindView(R.id.logistic_detail_convert_sales)
    protected TextView logisticDetailConvertSales;

    protected OrderUpdateLogAdapter logAdapter;
    protected boolean logsExpanded = false;
    private CommonListAdapter receiveAddressAdapter;
    private LocalLogisticsParam localParam;
    private OwnerVO owner;
    private List<AddressVO> receiveAddressList = new ArrayList<AddressVO>();

    private List<OrderUpdateLogVO> displayedLogs = new ArrayList<OrderUpdateLogVO>();
    private List<OrderUpdateLogVO> allLogs = new ArrayList<>();
    private CallOnceGuard clickFilter = new CallOnceGuard();

    private boolean editable = true;
    private CommonListAdapter discountAdapter;
    private List<LogisticOrderDiscountVO> discountList = new ArrayList<>();
    private LogisticOrderVO orderVO;
    private boolean pendingFlag = false;
    private LogisticStatus balanceStatus = LogisticStatusHelper.toLogisticStatus(new LogisticOrderVO());
    private List<LocalLogisticsPopItem> popItems = new ArrayList<>();
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");
    private DecimalFormat shortFormat = new DecimalFormat("0.##");
    private DecimalFormat preciseFormat = new DecimalFormat("0.######");
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private boolean microOperatorShowFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
    private LogisticOrderListVO orderListVO;



    public static LogisticsDetailViewBinding newInstance() {
        LogisticsDetailViewBinding activity = new LogisticsDetailViewBinding();
        return activity;
    }

    private void onPayAndSubmitClick() {
        String orderStatus = orderVO.getOrderStatus() == null ? "" : orderVO.getOrderStatus();
        String paymentStatus = orderVO.getPaymentStatus() == null ? "" : orderVO.getPaymentStatus();
        BigDecimal balanceAmt = orderVO.getBalanceAmt();
        switch (orderStatus) {
            case "wait":
            case "":
                ((LogisticsDetailActivity) activity).onPayClicked();
                break;
            case "unpickup":
            case "undispatch":
                if (LogisticStatusHelper.isPaymentPending(paymentStatus, balanceAmt)) {
                    ((LogisticsDetailActivity) activity).onPayClicked();
                } else {
                    ((LogisticsDetailActivity) activity).clearOrderCache();
                }
                break;
            case "abnormalSign":    //重新下单  点击的文字是(重新下单)
            case "normalSign":
            case "cancel":
            case "reject":
            case "delivering":
            case "undelivery":
            case "rejectDispatch":
            case "rejectPickup":
                ((LogisticsDetailActivity) activity).clearOrderCache();
                break;
        }
    }

    private void onSubmitClick() {
        String orderStatus = orderVO.getOrderStatus() == null ? "" : orderVO.getOrderStatus();
        String paymentStatus = orderVO.getPaymentStatus() == null ? "" : orderVO.getPaymentStatus();
        BigDecimal balanceAmt = orderVO.getBalanceAmt();
        switch (orderStatus) {
            case "":
            case "unpickup":
            case "wait":    //确认订单
            case "undispatch": //点击的文字是（保存）
                ((LogisticsDetailActivity) activity).saveOrder(null, false, false);
                break;
            case "delivering":   //配送中,付款
            case "undelivery":   //拆单未配送
            case "normalSign":  //正常签收，付款
            case "abnormalSign": //异常签收，付款
                if (LogisticStatusHelper.isPaymentPending(paymentStatus, balanceAmt)) {
                    ((LogisticsDetailActivity) activity).onPayClicked();
                }
                break;
            case "cancel":
            case "reject":
            case "rejectDispatch":
            case "rejectPickup":
                break;
        }
    }

    private boolean isFinanceRole() {  //是否财务角色
        return !RoleManager.getInstance().isLaoBan() && RoleManager.getInstance().isCaiWu();
    }

    private void showSendAddress(String fullAddress) {
        tv_order_logistics_send_address.setTextColor(content_font_bg);
        tv_order_logistics_send_address_default_label.setVisibility(View.GONE);
        view_order_logistics_send_address_right.setVisibility(View.VISIBLE);
        tv_set_order_logistics_send_address_default.setVisibility(View.VISIBLE);
        iv_order_logistics_send_address_right.setVisibility(View.GONE);
        iv_order_logistics_send_address_right_2.setVisibility(View.VISIBLE);

        tv_order_logistics_send_address.setText(fullAddress);
        if (orderVO.getDetailVO().isDelyAddrDefault()) {
            tv_set_order_logistics_send_address_default.setBackgroundResource(R.drawable.logistics_sender_defaulted);
            tv_set_order_logistics_send_address_default.setTextColor(Color.WHITE);
        } else {
            tv_set_order_logistics_send_address_default.setBackgroundResource(R.drawable.logistics_sender_default);
            tv_set_order_logistics_send_address_default.setTextColor(Color.parseColor("#333333"));
        }

    }

    public void setItemsClickable(boolean clickable) {
        int[] idArray = new int[]{
                R.id.tv_delivery_method,
                R.id.rl_goods_info,
                R.id.rl_sender_info,
                R.id.rl_receiver_info,
                R.id.rl_plan_send_time,
                R.id.rl_logistics_discount,
                R.id.iv_agree_protocol,
                R.id.rl_send_address,
                R.id.tv_set_order_logistics_send_address_default,
                R.id.rl_receive_address,
                R.id.rl_logistics_dealer,
                R.id.tv_logistic_order_number,
                R.id.ll_agree_protocol,
                R.id.tv_submit_order,
                R.id.rl_pay_for_another,
                R.id.rl_client

        };
        for (int i : idArray) {
            activity.findViewById(i).setClickable(clickable);
        }
        if (!clickable) {
            lv_logistics_receive_address.setOnItemClickListener(null);
        }
        if (isPayButton(tv_submit_order)) {
            tv_submit_order.setClickable(true);
        }
    }

    public void setOrderListVO(LogisticOrderListVO orderListVO) {
        this.orderListVO = orderListVO;
    }

    public LogisticsDetailViewBinding bindData(LocalLogisticsParam localParam, LogisticOrderVO orderVO, OwnerVO owner) {
        this.localParam = localParam;
        this.orderVO = orderVO;
        this.owner = owner;
        return this;
    }

    public void setEditable(boolean editable) {
        if (!editable) {
            mzav_attachment.setOnlyShowImagesFlag(true);

        } else {
            mzav_attachment.setOnlyShowImagesFlag(false);
        }
        refreshAttachments();

        this.editable = editable;
        tv_pay_and_submit_order.setEnabled(editable);
        tv_submit_order.setEnabled(editable);
        if (isPayButton(tv_submit_order)) {
            tv_submit_order.setEnabled(true);
        }
        if (isPayButton(tv_pay_and_submit_order)) {
            tv_pay_and_submit_order.setEnabled(true);
        }
        et_remark.setEnabled(editable);
    }


    public void setIconsVisible(boolean visible) {
        int[] ids = new int[]{
                R.id.iv_client_right,
                R.id.plan_path,
                R.id.iv_goods_info_path,
                R.id.iv_order_logistics_send_address_right,
                R.id.iv_order_logistics_receive_address_right,
                R.id.iv_logistics_dealer_path,
                R.id.iv_logistics_sender_path,
                R.id.iv_logistics_receiver_path,
                R.id.iv_logistics_plan_send_date_path,
                R.id.iv_logistics_discount_path};
        for (int id : ids) {
            View view = activity.findViewById(id);
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
        if (visible) {
            if (tv_set_order_logistics_send_address_default.getVisibility() == View.VISIBLE) {
                iv_order_logistics_send_address_right_2.setVisibility(View.VISIBLE);
                iv_order_logistics_send_address_right.setVisibility(View.GONE);
            } else {
                iv_order_logistics_send_address_right_2.setVisibility(View.GONE);
            }
        } else {
            iv_order_logistics_send_address_right_2.setVisibility(View.GONE);
        }
    }

    void updateBottomButtons(LogisticOrderVO orderVO) {
        Log.v("updateBottomBtn", "order = " + orderVO.getOrderStatus() + ", payment = " + orderVO.getPaymentStatus());
        String orderStatus = orderVO.getOrderStatus() == null ? "" : orderVO.getOrderStatus();
        String paymentStatus = orderVO.getPaymentStatus() == null ? "" : orderVO.getPaymentStatus();
        BigDecimal balanceAmt = orderVO.getBalanceAmt();
        tv_pay_and_submit_order.setVisibility(View.VISIBLE);
        tv_submit_order.setVisibility(View.VISIBLE);

        switch (orderStatus) {
            case "":
            case "wait":
                tv_submit_order.setText(activity.getString(R.string.commit_order));
                tv_pay_and_submit_order.setText(activity.getString(R.string.pay_and_submit_order));
                break;
            case "undispatch":
            case "unpickup":
                tv_submit_order.setText(activity.getString(R.string.save));
                if (LogisticStatusHelper.isPaymentPending(paymentStatus, balanceAmt)) {
                    tv_pay_and_submit_order.setText(activity.getString(R.string.save_and_pay));
                    if (isFinanceRole()) {
                        tv_pay_and_submit_order.setEnabled(true);
                        tv_submit_order.setVisibility(View.GONE);
                        tv_pay_and_submit_order.setText(activity.getString(R.string.pay_order));
                    }
                } else {
                    tv_pay_and_submit_order.setText(activity.getString(R.string.retry_order));
                }
                break;
            case "normalSign":
            case "abnormalSign":
            case "delivering":
            case "undelivery":
                if (LogisticStatusHelper.isPaymentDue(paymentStatus, balanceAmt)) {
                    tv_submit_order.setText(activity.getString(R.string.pay_order));
                    if (isFinanceRole()) {
                        tv_submit_order.setEnabled(true);
                        tv_pay_and_submit_order.setVisibility(View.GONE);
                    }
                } else {
                    tv_submit_order.setVisibility(View.GONE);
                }
                tv_pay_and_submit_order.setText(activity.getString(R.string.retry_order));
                break;
            case "cancel":
            case "reject":
            case "rejectPickup":
            case "rejectDispatch":
                tv_submit_order.setVisibility(View.GONE);
                tv_pay_and_submit_order.setText(activity.getString(R.string.retry_order));
                break;

        }
    }




    public boolean hasPayButton() {
        return isPayButton(tv_pay_and_submit_order) || isPayButton(tv_submit_order);
    }

    public LogisticOrderVO fillAttachmentIds(LogisticOrderVO orderVO) {
        String ids = mzav_attachment.getSelectedNames();
        orderVO.setFileInfoIds(ids);
        String cloudShopIds = mzav_attachment.getSelectedNamesByType("cloudShop");
        orderVO.setCloudShopFileInfoIds(cloudShopIds);
        String logisticIds = mzav_attachment_logistics.getSelectedNamesByType("logistic");
        orderVO.setLogisticFileInfoIds(logisticIds);
        String logisticClientIds = mzav_attachment_logistics.getSelectedNamesByType("client_logistic");
        orderVO.setClientFileInfoIds(logisticClientIds);


        this.orderVO = orderVO;
        return orderVO;
    }



    public LogisticOrderVO fillRemark(LogisticOrderVO orderVO) {
        if (orderVO.getDetailVO() != null) {
            orderVO.getDetailVO().setRemark(et_remark.getText().toString().trim());
        }
        this.orderVO = orderVO;
        return orderVO;
    }

    public void hideClient() {
        rl_client.setVisibility(View.GONE);
    }

    private boolean isPayButton(TextView tvButton) {
        return tvButton.getVisibility() == View.VISIBLE && activity.getResources().getString(R.string.pay_order).equals(tvButton.getText());
    }

    public void refreshAttachments() {
        String ids = orderVO.getFileInfoIds();
        String cloudShopFileInfoIds = orderVO.getCloudShopFileInfoIds();


        mzav_attachment.clearItems();
        String cloudShopFileUrl = ServiceLocator.getInstance().getService(IMZService.class).resolveUrl("cloudShop");
        mzav_attachment.showImages(cloudShopFileInfoIds, "cloudShop", cloudShopFileUrl);

        String fileUrl = ServiceLocator.getInstance().getService(IMZService.class).resolveUrl("");
        mzav_attachment.showImages(ids, "", fileUrl);


        mzav_attachment.refreshList();
    }

    public boolean isProviderVisible() {
        return cus_provider_view.getVisibility() == View.VISIBLE;
    }

    public void onAttachmentResult(int requestCode, int resultCode, Intent data) {
        mzav_attachment.handleActivityResult(requestCode, resultCode, data);
        mzav_attachment_logistics.handleActivityResult(requestCode, resultCode, data);
    }

    protected void toggleLogExpand() {
        if (!logsExpanded) {
            iv_open_close_log.setImageResource(R.mipmap.v26_icon_order_close);
            tv_more_log.setText(activity.getResources().getString(R.string.list_more_close));
            displayedLogs.clear();
            displayedLogs.addAll(allLogs);
            logAdapter.notifyDataSetChanged();
        } else {
            iv_open_close_log.setImageResource(R.mipmap.v26_icon_order_open);
            tv_more_log.setText(activity.getResources().getString(R.string.list_more_open));
            if (allLogs != null && allLogs.size() > 2) {
                displayedLogs.clear();
                displayedLogs.add(allLogs.get(0));
                displayedLogs.add(allLogs.get(1));
                logAdapter.notifyDataSetChanged();
            }
        }
        logsExpanded = !logsExpanded;
    }

    public void updateDeclareState(LogisticOrderVO orderVO) {
        updateProtocolState(orderVO, false);
    }

    @OnClick({R.id.rl_pay_for_another, R.id.rl_logistics_discount, R.id.rl_client, R.id.iv_agree_protocol,
            R.id.rl_receive_address, R.id.rl_sender_info, R.id.rl_receiver_info, R.id.rl_plan_send_time, R.id.rl_more, R.id.rl_goods_info,
            R.id.tv_set_order_logistics_send_address_default, R.id.rl_send_address, R.id.rl_logistics_dealer, R.id.tv_logistic_order_number,
            R.id.ll_agree_protocol, R.id.tv_pay_and_submit_order, R.id.tv_submit_order, R.id.card_logistics_state, R.id.logistic_detail_convert_sales,
            R.id.tv_delivery_method})
    public void clicks(View view) {
        if (clickFilter.check(view.getId())) return;

        int id = view.getId();
        if (id == R.id.ll_agree_protocol) {
            ServiceLocator.getInstance().getService(IMZService.class).shareContent(activity,"logisticServiceProtocol.pdf");
        } else if (id == R.id.tv_pay_and_submit_order) {
            onPayAndSubmitClick();
        } else if (id == R.id.tv_submit_order) {
            onSubmitClick();
        } else if (id == R.id.rl_more) {
            toggleLogExpand();
        } else if (id == R.id.card_logistics_state) {
            LogisticStatusHelper.showStatusTip(activity, orderVO.getOrderStatus());
        } else if (id == R.id.logistic_detail_convert_sales) {
            updateClientInfo();
        }

        String orderStatus = orderVO.getOrderStatus() == null ? "" : orderVO.getOrderStatus();
        switch (orderStatus) {
            case "wait":
            case "":
            case "unpickup":
            case "undispatch":
                int i = view.getId();
                if (i == R.id.rl_client) {
                    if (ClientPermissionManager.getInstance().hasViewPermission(activity,"","customer",false)) {
                        ((LogisticsDetailActivity) activity).openClientDetail();
                    }else{
                        ToastUtils.showShortToastWithFallback(activity, activity.getString(R.string.no_this_permission));
                    }


                } else if (i == R.id.rl_goods_info) {
//                        物品信息
                    if (!checkAddressesFilled(null, true)) return;

                    ((LogisticsDetailActivity) activity).openGoodsInfo();

                } else if (i == R.id.rl_sender_info) {
//                        寄件人信息
                    if (!checkAddressesFilled(null, true)) return;

                    ((LogisticsDetailActivity) activity).showShareMenu(activity.findViewById(android.R.id.content), false);

                } else if (i == R.id.rl_receiver_info) {
//                        收件人信息
                    if (!checkAddressesFilled(null, true)) return;

                    ((LogisticsDetailActivity) activity).showShareMenu(activity.findViewById(android.R.id.content), true);

                } else if (i == R.id.rl_plan_send_time) {
//                        计划发货时间
                    if (!checkAddressesFilled(null, true)) return;

                    ((LogisticsDetailActivity) activity).updateShareMenu();


                } else if (i == R.id.rl_pay_for_another) {
//                        代付
                    if (!checkAddressesFilled(null, true)) return;

                    ((LogisticsDetailActivity) activity).showProxyAmountDialog();

                } else if (i == R.id.rl_logistics_discount) {
                    if (!checkAddressesFilled(null, true)) return;

                    ((LogisticsDetailActivity) activity).showSelectLogisticsCouponPopWin(activity.findViewById(android.R.id.content));
                } else if (i == R.id.iv_agree_protocol) {
                    if (!checkAddressesFilled(null, true)) return;

                    ((LogisticsDetailActivity) activity).toggleDeclared();

                } else if (i == R.id.rl_send_address) {
                    ((LogisticsDetailActivity) activity).openAddressSelect(true);

                } else if (i == R.id.tv_set_order_logistics_send_address_default) {
                    if (orderVO.getDetailVO() != null && orderVO.getDetailVO().getDelyAddressVO() != null) {
                        boolean deliveryDefault = orderVO.getDetailVO().isDelyAddrDefault();
                        orderVO.getDetailVO().setDelyAddrDefault(!deliveryDefault);
                        ((LogisticsDetailActivity) activity).setDeliveryDefault(orderVO.getDetailVO().isDelyAddrDefault());

                        String fullAddress = orderVO.getDetailVO().getDelyAddressVO().getFullAddress();
                        if (!TextUtils.isEmpty(fullAddress)) {
                            showSendAddress(fullAddress);
                        }
                    }

                } else if (i == R.id.rl_receive_address) {
                    ((LogisticsDetailActivity) activity).openAddressSelect(false);

                } else if (i == R.id.rl_logistics_dealer) {
                    if (!checkAddressesFilled(null, true)) return;

                    ((LogisticsDetailActivity) activity).openSpeciallineSelect(false);

                }
                return;
        }
    }

    public void updateProtocolState(LogisticOrderVO orderVO, boolean fromToggle) {
        this.orderVO = orderVO;
        ll_agree_protocol.setVisibility(View.VISIBLE);
        if (orderVO.isDeclared()) {
            iv_agree_protocol.setImageResource(R.drawable.selected);
        } else {
            iv_agree_protocol.setImageResource(R.drawable.not_select);
        }

        if (!orderVO.isDeclared()) {
            tv_pay_and_submit_order.setEnabled(false);
            tv_submit_order.setEnabled(false);
        } else {
            if (fromToggle) {
                tv_pay_and_submit_order.setEnabled(true);
                tv_submit_order.setEnabled(true);
            }
        }
    }


    public void refreshAttachmentSection() {
        if (orderVO != null) {
            //照片

            if ( TextUtils.isEmpty(orderVO.getLogisticFileInfoIds()) && TextUtils.isEmpty(orderVO.getClientFileInfoIds())) {
                tv_logistic_attachment_label.setVisibility(View.GONE);
            } else {
                tv_logistic_attachment_label.setVisibility(View.VISIBLE);

                mzav_attachment_logistics.clearItems();
                if (!TextUtils.isEmpty(orderVO.getLogisticFileInfoIds())) {
                    String logisticFileUrl = ServiceLocator.getInstance().getService(IMZService.class).resolveUrl("logistic");
                    mzav_attachment_logistics.showImages(orderVO.getLogisticFileInfoIds(), "logistic", logisticFileUrl);
                }
                if (!TextUtils.isEmpty(orderVO.getClientFileInfoIds())) {
                    String clientFileUrl = ServiceLocator.getInstance().getService(IMZService.class).resolveUrl("client_logistic");
                    mzav_attachment_logistics.showImages(orderVO.getClientFileInfoIds(), "client_logistic", clientFileUrl);
                }
                mzav_attachment_logistics.refreshList();
            }


            if (!LogisticStatusHelper.isNotStartedStatus(orderVO.getOrderStatus(), orderVO.getPaymentStatus())) {
                mzav_attachment.setOnlyShowImagesFlag(true);
                if (TextUtils.isEmpty(orderVO.getFileInfoIds()) && TextUtils.isEmpty(orderVO.getCloudShopFileInfoIds())) {
                    tv_mz_attachment_label.setVisibility(View.GONE);
                } else {
                    tv_mz_attachment_label.setVisibility(View.VISIBLE);
                }
            } else {
                mzav_attachment.setOnlyShowImagesFlag(false);
                tv_mz_attachment_label.setVisibility(View.VISIBLE);
            }

            refreshAttachments();
        }
    }

    public void showClientName(LogisticOrderVO orderVO) {
        this.orderVO = orderVO;
        if (!TextUtils.isEmpty(orderVO.getClientName())) {
            tv_client_name.setText(orderVO.getClientName());
        }
    }

    public void showReceiver(LogisticOrderVO orderVO) {
        this.orderVO = orderVO;
        String displayRecv = orderVO.getDetailVO().getConsignee();
        if (!TextUtils.isEmpty(orderVO.getDetailVO().getConsigneeContactNo())) {
            displayRecv += "(";
            displayRecv += orderVO.getDetailVO().getConsigneeContactNo();
            displayRecv += ")";
        }
        tv_logistics_receiver.setText(displayRecv);
    }

    public void showSender(LogisticOrderVO orderVO) {
        this.orderVO = orderVO;
        String sender = orderVO.getDetailVO().getConsignor();
        if (!TextUtils.isEmpty(orderVO.getDetailVO().getConsignorContactNo())) {
            sender += "(";
            sender += orderVO.getDetailVO().getConsignorContactNo();
            sender += ")";
        }
        tv_logistics_sender.setText(sender);
    }


    public void showAmounts(LogisticOrderVO orderVO) {

        updateFreightDisplay(orderVO);


    }

    public void updateLogs() {
        if (orderVO.isShared() || "cloudShop".equals(orderVO.getSource())) {
            if (orderVO != null && orderVO.getUpdateLog() != null && orderVO.getUpdateLog().size() > 0) {
                ll_log.setVisibility(View.VISIBLE);
                lv_log.setVisibility(View.VISIBLE);
                allLogs.clear();
                displayedLogs.clear();
                allLogs = new ArrayList<>(orderVO.getUpdateLog());

                if (allLogs != null && allLogs.size() > 0) {
                    if (allLogs.size() > 2) {
                        if (logsExpanded) {
                            displayedLogs.addAll(allLogs);
                        } else {
                            displayedLogs.add(allLogs.get(0));
                            displayedLogs.add(allLogs.get(1));
                        }
                        rl_more.setVisibility(View.VISIBLE);
                    } else {
                        displayedLogs.addAll(allLogs);
                        rl_more.setVisibility(View.GONE);
                    }
                }
                logAdapter.notifyDataSetChanged();
                return;
            }
        }
        ll_log.setVisibility(View.GONE);
        lv_log.setVisibility(View.GONE);

    }

    public void updateHeaderInfo(LogisticOrderVO orderVO) {
        showClientName(orderVO);
        showReceiver(orderVO);
        showSender(orderVO);
        showDeliveryAddress(orderVO);
        showGoodsInfo(orderVO);


    }

    public void updateStatusInfo(LogisticOrderVO orderVO) {
        String orderStatus = orderVO.getOrderStatus() == null ? "" : orderVO.getOrderStatus();
        int resId = LogisticStatusHelper.getStatusIcon(orderStatus, orderVO.getPaymentStatus());
        if (-1 == resId) {
            card_logistics_state.setVisibility(View.GONE);
        } else {
            card_logistics_state.setVisibility(View.VISIBLE);
            iv_logistics_state.setImageResource(resId);
        }
        if (!TextUtils.isEmpty(orderVO.getRejectReason())) {
            tv_logistic_reject_reason.setVisibility(View.VISIBLE);

            switch (orderStatus) {
                case "rejectPickup":
                    tv_logistic_reject_reason.setText(activity.getString(R.string.refust_reson_tip_reject_pickup) + orderVO.getRejectReason());
                    break;
                case "rejectDispatch":
                    tv_logistic_reject_reason.setText(activity.getString(R.string.refust_reson_tip_reject_disptach) + orderVO.getRejectReason());
                    break;
                default:
                    tv_logistic_reject_reason.setText(activity.getString(R.string.refust_reson_tip) + orderVO.getRejectReason());
            }
        } else {
            tv_logistic_reject_reason.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderVO.getDeliveryNo())) {
            tv_logistic_delivery_no.setVisibility(View.VISIBLE);
            tv_logistic_delivery_no.setText(activity.getString(R.string.logistics_transport_number_tip) + orderVO.getDeliveryNo());
        } else {
            tv_logistic_delivery_no.setVisibility(View.GONE);

        }
    }

    public void updateRemind(LogisticOrderVO orderVO) {
        if (TextUtils.isEmpty(orderVO.getLogisticRemind())) {
            ll_logistic_remind.setVisibility(View.GONE);
        } else {
            ll_logistic_remind.setVisibility(View.VISIBLE);
            String remindStr = "       " + orderVO.getLogisticRemind();
            tv_logistic_remind.setText(remindStr);
        }
        updateScrollAnimation();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_detail;
    }

    public void updateDiscounts(LogisticOrderVO orderVO) {
        discountList.clear();
        if (orderVO.getDiscountVOList() != null)
            discountList.addAll(orderVO.getDiscountVOList());
        discountAdapter.notifyDataSetChanged();

    }

    public void setBottomVisible(boolean visible) {
        bottomBarVisible = visible;
        if (visible) {
            ll_mz_logistics_container.setVisibility(View.VISIBLE);
            ll_logistics_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_mz_logistics_container.setVisibility(View.GONE);
            ll_logistics_bottom.setVisibility(View.GONE);
        }
        toolbar.rebuild();
    }

    @Override
    public void loadData() {
        super.loadData();
        setupToolbar();
        tv_forecast_freight.setText(activity.getString(R.string.forecast_freight_all_word) + CurrencyUtils.getYenSymbol() + activity.getString(R.string.str_amt_zero));
        mzav_attachment.setup("DORBELIA", activity);
        mzav_attachment_logistics.setup("DORBELIA", activity);
        mzav_attachment_logistics.setOnlyShowImagesFlag(true);
        receiveAddressAdapter = new CommonListAdapter<AddressVO>(activity, receiveAddressList, R.layout.logistic_address_list_item, ServiceLocator.getInstance().getService(IMZService.class).getAppName()) {
            @Override
            public void convert(ItemViewHolder viewHolder, AddressVO item) {

            }

            @Override
            public void convert(ItemViewHolder viewHolder, AddressVO item, int position) {
                TextView tv_address = (TextView) viewHolder.getView(R.id.tv_address);
                tv_address.setTextColor(content_font_bg);
                if (receiveAddressList.size() == position+1) {
                    tv_address.setText(item.getFullAddress());
                } else {
                    tv_address.setText(item.getFullAddress() + ";");

                }
            }
        };


        lv_logistics_receive_address.setAdapter(receiveAddressAdapter);
        lv_logistics_receive_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!LogisticStatusHelper.isNotStartedStatus(orderVO.getOrderStatus(), orderVO.getPaymentStatus()))
                    return;
                ((LogisticsDetailActivity) activity).openAddressSelect(false);
            }
        });

        logAdapter = new OrderUpdateLogAdapter(activity, displayedLogs);
        lv_log.setAdapter(logAdapter);
        lv_log.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((LogisticsDetailActivity) activity).openMzPage(displayedLogs.get(position).getChangeBrief());
            }
        });


        discountAdapter = new CommonListAdapter<LogisticOrderDiscountVO>(activity, discountList, R.layout.item_logistic_selected_coupon, ServiceLocator.getInstance().getService(IMZService.class).getAppName()) {
            @Override
            public void convert(ItemViewHolder viewHolder, LogisticOrderDiscountVO item) {
                TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
                tv_title.setText(item.getDiscountDesc());
            }
        };
        lv_logistics_coupon_list.setAdapter(discountAdapter);

        updateDeclareState(orderVO);
        showAmounts(null);

        cus_provider_view.setVisibility(View.GONE);
    }


    public void updateFreightDisplay(LogisticOrderVO orderVO) {
        iv_logistic_balance.setVisibility(View.GONE);
        String amountPrefix = CurrencyUtils.getYenSymbol();
        String topLabel, topAmount;
        String bottomLabel = "", bottomAmount;
        if (orderVO != null) {
            if ("paid".equals(orderVO.getPaymentStatus()) && orderVO.getBalanceAmt().compareTo(BigDecimal.ZERO) != 0) {
                if ("reject".equals(orderVO.getOrderStatus()) || "cancel".equals(orderVO.getOrderStatus())) {//已付款、已拒绝或已取消，价格显示已付款实付运费
                    topLabel = activity.getResources().getString(R.string.about_paid_amt_tip);
                    String amountStr = moneyFormat.format(orderVO.getPayAmt());
                    if (microOperatorShowFlag) {
                        amountStr = ThousandsFormatUtils.formatNumbersInText(activity, amountStr, -1);
                    }
                    topAmount = amountPrefix + (orderVO.getPayAmt().compareTo(BigDecimal.ZERO) == 0 ? "" : amountStr);
                    bottomAmount = "";
                } else {//已付款、未全部支付（差额价）
                    topLabel = activity.getResources().getString(R.string.about_balance_amt_tip);
                    String amountStr = moneyFormat.format(orderVO.getBalanceAmt());
                    if (microOperatorShowFlag) {
                        amountStr = ThousandsFormatUtils.formatNumbersInText(activity, amountStr, -1);
                    }
                    topAmount = amountPrefix + amountStr;
                    bottomLabel = activity.getResources().getString(R.string.about_paid_amt_tip);
                    String amountStr2 = moneyFormat.format(orderVO.getPayAmt());
                    if (microOperatorShowFlag) {
                        amountStr2 = ThousandsFormatUtils.formatNumbersInText(activity, amountStr2, -1);
                    }
                    bottomAmount = amountPrefix + (orderVO.getPayAmt().compareTo(BigDecimal.ZERO) == 0 ? "" : amountStr2);
                    tv_protocol_expect_amt.setVisibility(View.VISIBLE);
                }
                if (orderVO.getBalanceAmt().compareTo(BigDecimal.ZERO) > 0) {
                    //已付款之后需要补款的标识
                    iv_logistic_balance.setVisibility(View.VISIBLE);
                    iv_logistic_balance.setImageResource(R.mipmap.v41_icon_logistic_the_difference_is_not_paid);
                } else if (orderVO.getBalanceAmt().compareTo(BigDecimal.ZERO) < 0) {
                    //已付款之后退款的标识
                    iv_logistic_balance.setVisibility(View.VISIBLE);
                    iv_logistic_balance.setImageResource(R.mipmap.v41_icon_logistic_no_balance_refund);
                }
            } else {
                if (orderVO.isAmtUpdateFlag()) {//已改价
                    topLabel = activity.getResources().getString(R.string.about_actual_pay_tip);
                    String amountStr = moneyFormat.format(orderVO.getLocalUserPay());
                    if (microOperatorShowFlag) {
                        amountStr = ThousandsFormatUtils.formatNumbersInText(activity, amountStr, -1);
                    }
                    topAmount = amountPrefix + amountStr;
                    bottomAmount = "";
                } else if (orderVO.getProxyAmt().compareTo(BigDecimal.ZERO) == 1 && (TextUtils.isEmpty(orderVO.getPaymentStatus()) || "unpaid".equals(orderVO.getPaymentStatus()))) {//预付代付金额
                    topLabel = activity.getResources().getString(R.string.about_actual_pay_tip);
                    String amountStr = moneyFormat.format(orderVO.getLocalUserPay());
                    if (microOperatorShowFlag) {
                        amountStr = ThousandsFormatUtils.formatNumbersInText(activity, amountStr, -1);
                    }
                    topAmount = amountPrefix + amountStr;
                    bottomLabel = activity.getResources().getString(R.string.about_freight_tip);
                    String amountStr2 = moneyFormat.format(orderVO.getLocalUserPay().subtract(orderVO.getProxyAmt()));
                    if (microOperatorShowFlag) {
                        amountStr2 = ThousandsFormatUtils.formatNumbersInText(activity, amountStr2, -1);
                    }
                    bottomAmount = amountPrefix + (orderVO.getLocalUserPay().subtract(orderVO.getProxyAmt()).compareTo(BigDecimal.ZERO) == 1 ? amountStr2 : "");
                    tv_protocol_expect_amt.setVisibility(View.VISIBLE);
                } else {
                    if ("paid".equals(orderVO.getPaymentStatus()) || "refund".equals(orderVO.getPaymentStatus())) {//已付款、已全部支付运费
                        topLabel = activity.getResources().getString(R.string.about_paid_amt_tip);
                        String amountStr = moneyFormat.format(orderVO.getPayAmt());
                        if (microOperatorShowFlag) {
                            amountStr = ThousandsFormatUtils.formatNumbersInText(activity, amountStr, -1);
                        }
                        topAmount = amountPrefix + (orderVO.getPayAmt().compareTo(BigDecimal.ZERO) == 0 ? "" : amountStr);
                    } else {//未付款运费
                        topLabel = activity.getResources().getString(R.string.about_freight_tip);
                        String amountStr = moneyFormat.format(orderVO.getLocalUserPay());
                        if (microOperatorShowFlag) {
                            amountStr = ThousandsFormatUtils.formatNumbersInText(activity, amountStr, -1);
                        }
                        topAmount = amountPrefix + (orderVO.getLocalUserPay().compareTo(BigDecimal.ZERO) == 0 ? "" : amountStr);
                    }
                    tv_protocol_expect_amt.setVisibility(View.GONE);
                    bottomAmount = "";
                }
            }
        } else {
            topLabel = activity.getResources().getString(R.string.about_freight_tip);
            amountPrefix = CurrencyUtils.getYenSymbol();
            topAmount = amountPrefix + "0.00";
            tv_protocol_expect_amt.setVisibility(View.GONE);
            bottomAmount = "";
        }
        Spanned tl = HtmlUtils.buildDualFontText(topLabel, "", "30", topAmount, "", "48");
        if (tl != null) {
            tv_forecast_freight.setText(tl);
        }
        Spanned bl = HtmlUtils.buildDualFontText(bottomLabel, "", "30", bottomAmount, "", "30");
        if (bl != null) {
            tv_protocol_expect_amt.setText(bl);
        }
    }

    public void showGoodsInfo(LogisticOrderVO orderVO) {
        this.orderVO = orderVO;
        StringBuffer sb = new StringBuffer("");
        if (!TextUtils.isEmpty(orderVO.getDetailVO().getGoodsName())) {
            sb.append(orderVO.getDetailVO().getGoodsName());
            sb.append(",");
        }
        if (!TextUtils.isEmpty(orderVO.getDetailVO().getGoodsQty())) {
            String qtyStr = preciseFormat.format(new BigDecimal(orderVO.getDetailVO().getGoodsQty()));
            if (microOperatorShowFlag) {
                qtyStr = ThousandsFormatUtils.formatNumbersInText(activity, qtyStr, -1);
            }
            sb.append(qtyStr);

            sb.append(activity.getResources().getString(R.string.box));
            sb.append(",");
        }
        if (orderVO.getDetailVO().getGoodsWeight() != null) {
            String weightStr = preciseFormat.format(orderVO.getDetailVO().getGoodsWeight());
            if (microOperatorShowFlag) {
                weightStr = ThousandsFormatUtils.formatNumbersInText(activity, weightStr, -1);
            }
            sb.append(weightStr);
            sb.append(activity.getResources().getString(R.string.ton));
            sb.append(",");
        }
        if (orderVO.getDetailVO().getGoodsVolume() != null) {
            String volumeStr = preciseFormat.format(orderVO.getDetailVO().getGoodsVolume());
            if (microOperatorShowFlag) {
                volumeStr = ThousandsFormatUtils.formatNumbersInText(activity, volumeStr, -1);
            }
            sb.append(volumeStr);
            sb.append("");
        }
        String info = sb.toString();
        if (info.endsWith(",")) {
            info = info.substring(0, info.length() - 1);
        }
        tv_goods_info.setText(info);

        et_remark.setText(orderVO.getDetailVO().getRemark());
    }

    public void showOrderNo(LogisticOrderVO orderVO) {
        this.orderVO = orderVO;
        tv_logistic_order_number.setText(activity.getString(R.string.logistics_order_no) + orderVO.getOrderNo());
    }

    public void showProxyAmount(LogisticOrderVO orderVO) {
        this.orderVO = orderVO;
        String amountStr = moneyFormat.format(orderVO.getProxyAmt());
        if (microOperatorShowFlag) {
            amountStr = ThousandsFormatUtils.formatNumbersInText(activity, amountStr, -1);
        }
        tv_logistics_pay_for_another.setText(amountStr);

        updateFreightDisplay(orderVO);
    }

    @Override
    public void unbind() {
        mzav_attachment.release();
        mzav_attachment_logistics.release();
        super.unbind();
    }

    @Override
    public void onEvent(int eventType, Object... args) {
        super.onEvent(eventType, args);
        switch (eventType) {
            case 1001:  // BIND_DATA
                bindData((LocalLogisticsParam) args[0],
                        (LogisticOrderVO) args[1],
                        (OwnerVO) args[2]);
                break;
            case 1002:  // HIDE_CLIENT
                hideClient();
                break;
            case 1003:  // SHOW_DELIVERY
                showDeliveryAddress((LogisticOrderVO) args[0]);
                break;
            default:
                break;
        }
    }

    public void showSendDate(LogisticOrderVO orderVO) {
        this.orderVO = orderVO;
        if (LogisticStatusHelper.isShippingWithPayment(orderVO.getOrderStatus(), orderVO.getPaymentStatus())) {
            tv_logistics_plan_send_date_label.setText(activity.getString(R.string.str_time_to_delivery));
            try {
                if (!TextUtils.isEmpty(orderVO.getDelyDate())) {
                    Date delyDate = dateFormat.parse(orderVO.getDelyDate());
                    String dateStr = dateFormat.format(delyDate);

                    tv_logistics_plan_send_date.setText(dateStr);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            tv_logistics_plan_send_date_label.setText(activity.getString(R.string.schedule_time_to_delivery));
            if (!TextUtils.isEmpty(orderVO.getDetailVO().getMinPlanDelyDate())) {
                //规划发货时间
                try {
                    Date delyDate = DateUtils2.dateFormat.parse(orderVO.getDetailVO().getMinPlanDelyDate());
                    String dateStr = DateUtils2.dateFormat.format(delyDate);

                    if (!TextUtils.isEmpty(orderVO.getDetailVO().getTimeRange())) {
                        if (activity.getString(R.string.str_time_two_submit).equals(orderVO.getDetailVO().getTimeRange())) {
                            dateStr += "  " + activity.getString(R.string.str_time_two);
                        } else {
                            dateStr += "  " + orderVO.getDetailVO().getTimeRange();
                        }
                    }

                    tv_logistics_plan_send_date.setText(dateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } else {
                tv_logistics_plan_send_date.setHint(activity.getString(R.string.str_plan_time_tip));//计划发货时间
                tv_logistics_plan_send_date.setHintTextColor(activity.getResources().getColor(R.color.color_999999));
            }
        }
    }

    public void showProvider(EnterpriseSpeciallineUnloadVO orderVO) {
        if (orderVO == null) {
            cus_provider_view.setVisibility(View.GONE);
        } else {
            cus_provider_view.setVisibility(View.VISIBLE);
            cus_provider_view.fillData(orderVO, microOperatorShowFlag);
        }
    }

    public void showReceiveAddress(LogisticOrderVO orderVO) {
        this.orderVO = orderVO;
        if (orderVO.getDetailVO().getRecvAddressVO() != null) {
            String fullAddress = orderVO.getDetailVO().getRecvAddressVO().getFullAddress();
            if (!TextUtils.isEmpty(fullAddress)) {
                receiveAddressList.clear();
                receiveAddressList.add(new AddressVO(fullAddress));
                receiveAddressAdapter.notifyDataSetChanged();
                tv_order_logistics_receive_address.setVisibility(View.GONE);//TextView
                lv_logistics_receive_address.setVisibility(View.VISIBLE);
                tv_order_logistics_receive_address.setText(fullAddress);
                tv_order_logistics_receive_address.setTextColor(content_font_bg);
            } else {
                receiveAddressList.clear();
                receiveAddressAdapter.notifyDataSetChanged();
                tv_order_logistics_receive_address.setVisibility(View.VISIBLE);
                lv_logistics_receive_address.setVisibility(View.GONE);
                tv_order_logistics_receive_address.setText(activity.getString(R.string.please_revice_address));
                tv_order_logistics_receive_address.setTextColor(color_default);
            }
        } else {
            receiveAddressList.clear();
            receiveAddressAdapter.notifyDataSetChanged();
            tv_order_logistics_receive_address.setVisibility(View.VISIBLE);
            lv_logistics_receive_address.setVisibility(View.GONE);
            tv_order_logistics_receive_address.setText(activity.getString(R.string.please_revice_address));
            tv_order_logistics_receive_address.setTextColor(color_default);
        }
    }

    public void showDeliveryAddress(LogisticOrderVO orderVO) {
        this.orderVO = orderVO;

        tv_order_logistics_send_address_default_label.setVisibility(View.GONE);
        if (orderVO.getDetailVO().getDelyAddressVO() != null) {
            //发货地址
            String fullAddress = orderVO.getDetailVO().getDelyAddressVO().getFullAddress();
            if (!TextUtils.isEmpty(fullAddress)) {
                //设置默认标识
                if (!TextUtils.isEmpty(orderVO.getDetailVO().getDelyAddressVO().getAddressType())) {
                    showSendAddress("(" + orderVO.getDetailVO().getDelyAddressVO().getAddressType() + ")" + fullAddress);
                } else {
                    showSendAddress(fullAddress);
                }
            } else {
                tv_order_logistics_send_address.setText(activity.getString(R.string.please_delivery_address));
                tv_order_logistics_send_address.setTextColor(color_default);
                iv_order_logistics_send_address_right.setVisibility(View.VISIBLE);
                iv_order_logistics_send_address_right_2.setVisibility(View.GONE);
                view_order_logistics_send_address_right.setVisibility(View.GONE);
                tv_set_order_logistics_send_address_default.setVisibility(View.GONE);
            }
        } else {
            tv_order_logistics_send_address.setText(activity.getString(R.string.please_delivery_address));
            tv_order_logistics_send_address.setTextColor(color_default);
            iv_order_logistics_send_address_right.setVisibility(View.VISIBLE);
            iv_order_logistics_send_address_right_2.setVisibility(View.GONE);
            view_order_logistics_send_address_right.setVisibility(View.GONE);
            tv_set_order_logistics_send_address_default.setVisibility(View.GONE);
        }
    }

    public void bindOrder(LogisticOrderVO orderVO) {
        super.handleEvent(orderVO);
        showClientName(orderVO);
        showGoodsInfo(orderVO);
        showReceiver(orderVO);
        showSender(orderVO);
        showDeliveryAddress(orderVO);
        showReceiveAddress(orderVO);
        updateDeclareState(orderVO);
        showSendDate(orderVO);
        showProxyAmount(orderVO);

        updateRemind(orderVO);
//        工单编号
        if (orderVO.getId() != null) {
            showOrderNo(orderVO);
            showPlanDate(orderVO);
            updateStatusInfo(orderVO);
            updateDiscounts(orderVO);
            showAmounts(orderVO);
            updateFreightDisplay(orderVO);
            refreshAttachmentSection();
            updateLogs();
        }

        if (orderVO.getId() != null) {
            if (OrderPermissionManager.getInstance().hasCreatePermission(activity, "sales", false)){
                logisticDetailConvertSales.setVisibility(View.VISIBLE);
            }else {
                logisticDetailConvertSales.setVisibility(View.GONE);
            }
            if (!OwnerVO.getOwnerVO().getOwnerMZServiceVO().isMzLogisticsFlag()) {
                logisticDetailConvertSales.setVisibility(View.GONE);
            }
            if (orderVO.getRelateOrderId() != null) {//已有关联的工单
                logisticDetailConvertSales.setVisibility(View.GONE);
            }
            String orderStatus = orderVO.getOrderStatus() == null ? "" : orderVO.getOrderStatus();
            switch (orderStatus) {
                case "cancel":
                case "reject":
                case "undispatch":
                case "":
                case "wait":
                case "unpickup":
                case "rejectPickup":
                case "rejectDispatch":
                    logisticDetailConvertSales.setVisibility(View.GONE);
                    break;
            }
        }

        //不是从列表进入的，不可以转工单
        if(localParam != null){
            if(!localParam.getFromTag().equals("list")){
                logisticDetailConvertSales.setVisibility(View.GONE);
            }
        }

        toolbar.rebuild();
    }


    public void showPlanDate(LogisticOrderVO orderVO) {

        String orderStatus = orderVO.getOrderStatus() == null ? "" : orderVO.getOrderStatus();
        String paymentStatus = orderVO.getPaymentStatus() == null ? "" : orderVO.getPaymentStatus();

        if (LogisticStatusHelper.isRejectedOrRefundable(orderStatus, paymentStatus)
                || TextUtils.isEmpty(orderVO.getDetailVO().getPlanArriveDate())) {
            tv_logistic_plan_date_title.setText(activity.getString(R.string.logistics_time));
            tv_logistic_plan_date.setText("--");
        } else {
            Date date = null;
            try {
                String label;
                if (LogisticStatusHelper.isSignedForPayment(orderStatus, paymentStatus)) {
                    label = activity.getString(R.string.logistics_receiver_time);
                    if (!TextUtils.isEmpty(orderVO.getArriveDate())) {
                        date = dateFormat.parse(orderVO.getArriveDate());
                    }
                } else {
                    label = activity.getString(R.string.logistics_time);
                    if (!TextUtils.isEmpty(orderVO.getDetailVO().getPlanArriveDate())) {
                        date = dateFormat.parse(orderVO.getDetailVO().getPlanArriveDate());
                    }
                }
                if (date != null) {
                    tv_logistic_plan_date_title.setText(label);
                    tv_logistic_plan_date.setText(dateFormat.format(date));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
