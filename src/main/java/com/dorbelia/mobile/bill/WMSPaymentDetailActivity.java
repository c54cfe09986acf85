/*
 * Shows one WMS payment order. onCreate reads orderId, sets up the toolbar and the log widget's
 * callback, and requests the payment detail, which fills the top, fee and log widgets and the
 * paid/unpaid mark. The log widget asks for the log list through logCallback, and each loaded list
 * is followed by a delayed scroll to the bottom. The submit button opens a write-off pay dialog
 * built from the loaded detail, and every pay result reloads both the detail and the logs.
 */
package com.dorbelia.mobile.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.bean.WmsPaymentDetailVO;
import com.dorbelia.mobile.bill.bean.WmsPaymentLogVO;
import com.dorbelia.mobile.bill.widget.WMSPaymentDetailFeeListWidget;
import com.dorbelia.mobile.bill.widget.WMSPaymentDetailLogWidget;
import com.dorbelia.mobile.bill.widget.WMSPaymentDetailTopWidget;
import com.dorbelia.mobile.net.ServerUrls;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.pay.PayWithWriteoffAmtDialog;
import com.zalvania.pay.SimplePayComponent;
import com.zalvania.pay.bean.WMSPayIntentData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WMSPaymentDetailActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.iv_mark)
    ImageView iv_mark;
    @BindView(R.id.tv_submit)
    View tv_submit;
    @BindView(R.id.sc_content)
    ScrollView sc_content;
    @BindView(R.id.wms_log_widget)
    WMSPaymentDetailLogWidget wms_log_widget;
    @BindView(R.id.wms_fee_widget)
    WMSPaymentDetailFeeListWidget wms_fee_widget;
    @BindView(R.id.wms_top_widget)
    WMSPaymentDetailTopWidget wms_top_widget;

    private String orderId;
    private WmsPaymentDetailVO paymentDetailVO;

    /**
     * Handed to the log widget in initToolbar and also called by loadPaymentLogs.
     * "requestLogsList" fetches the logs, "rollView" scrolls down, and any other string is
     * ignored.
     */
    ResultCallback<String> logCallback = new ResultCallback<String>() {
        @Override
        public void call(String action) {
            switch (action) {
                case "rollView":
                    // The scroll runs 300 ms later on the main-thread handler rather than right
                    // away.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sc_content.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 300);
                    break;
                case "requestLogsList":
                    loadPaymentLogs();
                    break;
            }
        }
    };

    /**
     * Created with the activity on the main thread, so runnables it posts run there and may touch
     * views.
     */
    Handler handler = new Handler();

    private void initViews() {
        initToolbar();
    }


    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {

            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setResTitle(R.string.payment_detail));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                return true;
            }
        });
        toolbar.rebuild();
        // From here on the log widget can call back for logs or scrolling.
        wms_log_widget.setMethodCallBack(logCallback);
    }

    public static void start(Activity activity, String billId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(activity, WMSPaymentDetailActivity.class);
        bundle.putString("orderId", billId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Null data is treated as failure, which is only logged and never shown to the user. On
     * success the detail is stored before binding, because the submit click and buildPayIntentData
     * read paymentDetailVO.
     */
    public void loadPaymentDetail() {
        HttpTask task = new HttpTask();
        task.withUrl(ServerUrls.getBaseUrl() + UrlUtils.fillPathParam("xs/order/payment/get/{orderId}", orderId))
                .withResponseType(new TypeToken<HttpResult<WmsPaymentDetailVO>>() {
                }.getType()).withForm(false);

        HttpContainerFactory.getActivityContainer(this, true).addTask(task).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                if (result.getData() == null) {
                    onFailure(requestInfo);
                    return false;
                }
                paymentDetailVO = (WmsPaymentDetailVO) result.getData();

                bindPaymentDetail();
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                LogUtils.logTaggedEvent(name, ">>>  onFailed " + requestInfo.eventCode);
            }
        });
    }

    /**
     * Same request pattern as loadPaymentDetail, against the logs path for the same orderId.
     */
    public void loadPaymentLogs() {
        HttpTask task = new HttpTask();
        task.withUrl(ServerUrls.getBaseUrl() + UrlUtils.fillPathParam("xs/order/payment/logs/{orderId}/get", orderId))
                .withResponseType(new TypeToken<HttpResult<List<WmsPaymentLogVO>>>() {
                }.getType()).withForm(false);

        HttpContainerFactory.getActivityContainer(this, true).addTask(task).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                if (result.getData() == null) {
                    onFailure(requestInfo);
                    return false;
                }
                List<WmsPaymentLogVO> list = (List<WmsPaymentLogVO>) result.getData();

                if(list == null){
                    list = new ArrayList<>();
                }
                wms_log_widget.setLogList(list);
                // Scrolls to the bottom after each log load.
                logCallback.call("rollView");
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                LogUtils.logTaggedEvent(name, ">>>  onFailed " + requestInfo.eventCode);
            }
        });
    }

    /**
     * Requires paymentDetailVO to be set. A payStatus of 0 shows the unpaid mark and the submit
     * button, and any other status shows the paid mark and hides the button.
     */
    void bindPaymentDetail() {
        wms_top_widget.setPaymentDetailVO(paymentDetailVO);
        wms_fee_widget.setPaymentDetailVO(paymentDetailVO);
        wms_log_widget.setPaymentDetailVO(paymentDetailVO);

        iv_mark.setVisibility(View.VISIBLE);
        if (paymentDetailVO.getPayStatus() == 0) { // 未支付
            iv_mark.setImageResource(R.drawable.ic_wms_nopay);
            tv_submit.setVisibility(View.VISIBLE);
        } else {
            iv_mark.setImageResource(R.drawable.ic_wms_paid);
            tv_submit.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wms_payment_detail);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        initViews();
        loadPaymentDetail();
    }

    /**
     * Ignored until the detail has loaded, or when the balance equals zero. The dialog is created
     * on the first click and reused, so it keeps the amounts built at that point. The isAdded
     * check stops a second show while the dialog is already attached.
     */
    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if (this.paymentDetailVO == null) return;
                if (BigDecimalUtils.isEqual(paymentDetailVO.getBalanceAmt(), BigDecimal.ZERO)) {
                    // 没有待支付金额
                    return;
                }
                if (payDialog == null) {
                    payDialog = PayWithWriteoffAmtDialog.newInstance(buildPayIntentData(), new PayWithWriteoffAmtDialog.PayResultCallback() {
                        @Override
                        public void onResult(SimplePayComponent.IPayListener.PAY_RESULT result) {
                            if (result == SimplePayComponent.IPayListener.PAY_RESULT.PAYING) {
                                ToastUtils.showShortToast(activity, getResources().getString(R.string.wms_bill_is_paying_tip));
                            }
                            // The detail and logs reload after every result, PAYING included.
                            loadPaymentDetail();
                            loadPaymentLogs();
                        }
                    });
                }
                if (!payDialog.isAdded()) {
                    payDialog.showDialog(getSupportFragmentManager());
                }
                break;
        }
    }

    PayWithWriteoffAmtDialog payDialog;

    /**
     * The payment order's id and code fill the billing fields, the channel and profit amounts are
     * zero, and orderType is 11. balanceAmt is passed through unchanged.
     */
    WMSPayIntentData buildPayIntentData() {
        WMSPayIntentData data = new WMSPayIntentData();
        data.setBillingId(paymentDetailVO.getId());
        data.setBillingCode(paymentDetailVO.getCode());
        data.setTenantId(paymentDetailVO.getTenantId());
        data.setShipperId(paymentDetailVO.getShipperId());
        data.setUnPayAmt(paymentDetailVO.getBalanceAmt());
        data.setChannelAmt(BigDecimal.ZERO);

        data.setProfitAmt(BigDecimal.ZERO);
        data.setOrderType(11);

        return data;
    }
}
