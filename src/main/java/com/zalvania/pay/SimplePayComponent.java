/*
 * Runs a WMS bill payment from order creation through a client payment app to a final status
 * check. prepareOrder builds the create-order body from the bills. executePay sends create-order
 * and, unless only recording, a sign request whose result launches Alipay or WeChat Pay. A
 * successful client result (Alipay status 9000, or a WeChat notify event with code "0") schedules
 * one status query 4.5 s later, and its answer goes to IPayListener. fetchAdvanceAmount loads the
 * prepaid balance that executePay may write off. The expected order is attach (sets the top tag
 * and registers on EventBus), prepareOrder, optionally fetchAdvanceAmount, then executePay;
 * release unregisters.
 */
package com.zalvania.pay;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bus.WXPayNotifyEvent;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.component.BaseComponent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.BaseHttpContainer;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.util.ProgressDialogManager;
import com.zalvania.base.widget.utils.AppUtils;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.MainThreadUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.pay.bean.PayResult;
import com.zalvania.pay.bean.QueryPayStatusParam;
import com.zalvania.pay.bean.WMSPayCreateParam;
import com.zalvania.pay.bean.WMSPayIntentData;
import com.zalvania.pay.bean.WMSPayResult;
import com.zalvania.pay.bean.WMSPaySignParam;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimplePayComponent extends BaseComponent {

    public interface IPayListener {
        enum PAY_RESULT {PAID, PAYING, PAY_FAILED, PAY_FAILED_REFRESH};

        void onPayResult(PAY_RESULT payResult);

        /**
         * Receives the balance from fetchAdvanceAmount, or ZERO when the response has no data or
         * the request fails.
         */
        void onAdvanceAmount(BigDecimal amount);
    }

    private IPayListener listener;
    private Activity activity;

    /**
     * Chooses the WeChat app id and partner key in sendWechatPay and executePay; prepareOrder sets
     * it back to MODEL_WMS.
     */
    private String modelName = "MODEL_WMS";
    private boolean payRunning = false;
    /**
     * Two fixed decimals with Locale.ROOT symbols, so the separator is always '.', e.g. 7 becomes
     * "7.00".
     */
    DecimalFormat amountFormat = new java.text.DecimalFormat("################0.00", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.ROOT));

    /**
     * Filled by fetchAdvanceAmount. executePay passes the offset choice through as enableWriteOff
     * only when this is positive.
     */
    BigDecimal advanceAmount;
    private long tenantId;
    private Long shipperId;
    /**
     * Built by prepareOrder and then changed by executePay, so prepareOrder must run before
     * executePay.
     */
    private WMSPayCreateParam createParam;
    /**
     * The create-order response. It supplies the pay numbers for the status query, and
     * scheduleStatusQuery checks it before querying.
     */
    WMSPayResult payResult;
    /**
     * The pay way of the last executePay. It selects the Alipay or WeChat branch and is sent in
     * the sign and status requests.
     */
    private String payWay = null;

    private void sendWechatPay(SignResponse signResponse,IWXAPI api){
        try {
            PayReq request = new PayReq();
            // appId and partnerId both follow modelName: MODEL_WMS uses the WMS channel and the
            // "wms" key, any other model uses the default WeChat id and "xiaoshang".
            request.appId = "MODEL_WMS".equals(modelName) ? AppUtils.useWmsChannel() : AppUtils.getWxAppId();
            request.partnerId = AppUtils.getAppIdForType("MODEL_WMS".equals(modelName) ? "wms" : "xiaoshang");
            request.prepayId = signResponse.prepay_id;
            request.nonceStr = signResponse.nonceStr;
            // The WeChat Pay SDK expects this fixed package value for app payments.
            request.packageValue = "Sign=WXPay";
            request.timeStamp = signResponse.timeStamp;
            request.sign = signResponse.sign;
            api.sendReq(request);
        }catch (Exception e){
            LogUtils.logTaggedEvent("ch_pay",getString(R.string.pay_fail_wechat_data));
            LogUtils.logTaggedEvent("PAY_GET", "异常：" + e.getMessage());
            ToastUtils.showShortToast(activity,getString(R.string.pay_fail));
        }
    }

    private HttpTask<WMSPayCreateParam> buildCreateOrderRequest() {
        HttpTask<WMSPayCreateParam> taskCreateOrder = new HttpTask<>();
        taskCreateOrder.withUrl(UrlUtils.getWmsHost() + "/xs/payment/order/create")
                .withBody(createParam)
                .withResponseType(new TypeToken<HttpResult<WMSPayResult>>() {
                }.getType());
        return taskCreateOrder;
    }

    /**
     * orderPayNo and sourceBatchNo are not set here; executePay's callback copies them from the
     * create-order response into this body.
     */
    private HttpTask<WMSPaySignParam> buildSignRequest() {
        WMSPaySignParam param = new WMSPaySignParam();
        param.setPayWay(payWay);
        param.setTenantId(tenantId);
        param.setXsOwnerId(OwnerVO.getOwnerVO().getId());

        HttpTask<WMSPaySignParam> taskSignReq = new HttpTask<>();
        taskSignReq.withUrl(UrlUtils.getWmsHost() + "/xs/payment/sign")
                .withBody(param)
                .withJson(true)
                .withResponseType(new TypeToken<HttpResult<SignResponse>>() {
                }.getType());
        return taskSignReq;
    }

    /**
     * Needs payResult to be non-null; scheduleStatusQuery returns before scheduling when it is
     * null.
     */
    private HttpTask buildPayStatusRequest() {
        QueryPayStatusParam param = new QueryPayStatusParam();
        param.setPaymentId(payResult.getPaymentId());
        param.setOrderPayNo(payResult.getOrderPayNo());
        param.setPayWay(payWay);
        param.setSourceBatchNo(payResult.getSourceBatchNo());

        HttpTask task = new HttpTask();
        task.withUrl(UrlUtils.getWmsHost() + "/xs/payment/status/get")
                .withBody(param)
                .withJson(true)
                .withResponseType(new TypeToken<HttpResult<String>>() {
                }.getType());
        return task;
    }

    public static SimplePayComponent create() {
        return new SimplePayComponent();
    }

    /**
     * Runs Alipay's payV2 on a background task because the call blocks until the Alipay flow
     * returns, then posts the outcome back to the main thread.
     */
    private void startAlipay(final String orderInfo, BaseHttpContainer container) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                String result = "";
                try {
                    result = orderInfo;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PayTask alipay = new PayTask(activity);
                // The second argument asks the Alipay SDK to show its own loading UI.
                Map<String, String> payResult = alipay.payV2(result, true);
                Log.i("msp", payResult.toString());

                MainThreadUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        PayResult payResultAlipay = new PayResult(payResult);
                        String resultStatus = payResultAlipay.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // Only status "9000" is taken as success and goes on to the
                            // server-side status check; any other status is reported as
                            // PAY_FAILED.
                            scheduleStatusQuery();
                        } else {
                            listener.onPayResult(IPayListener.PAY_RESULT.PAY_FAILED);
                            ToastUtils.showShortToast(activity, getString(R.string.pay_fail));
                        }
                    }
                });
            }
        };
        // System.nanoTime makes the task key unique per payment attempt.
        String taskKey = SimplePayComponent.class.getSimpleName()+ "-" + System.nanoTime();
        SchedulerProvider.getInstance().execute(taskKey, payRunnable);
    }

    /**
     * Clears the busy flag, turns off keep-screen-on, and after 4500 ms sends a single status
     * query. If payResult is null it stops once the flag is cleared.
     */
    private void scheduleStatusQuery() {
        resetPayingFlag();
        if(payResult == null){
            LogUtils.logInfo(">>> getPayResultStatusTask error,payOrderVO null");
            return;
        }
        IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
        service.setKeepScreenOn(false,activity);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.logInfo(">>>  requestPayResult ４５００");
                queryPayResult();
            }
        }, 4500);
    }

    /**
     * The flag clears 100 ms after the post, on the Looper of the calling thread.
     */
    void resetPayingFlag(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                payRunning = false;
            }
        }, 100);
    }

    /**
     * Builds createParam. Each bill's unpaid amount is formatted on its own, while the channel and
     * profit totals are summed raw and formatted once, e.g. channel amounts 1.005 and 2.004 total
     * 3.009 and are sent as 3.01. The list must be non-empty and each item's channel and profit
     * amounts must be non-null for the sums. The total amount comes from the caller and is not
     * checked against the details.
     */
    public void prepareOrder(List<WMSPayIntentData> intentDataList, BigDecimal _totalAmount){
        createParam = new WMSPayCreateParam();
        OwnerVO owner = OwnerVO.getOwnerVO();
        createParam.setOwnerId(owner.getId());
        String userName = PrefUtils.getStoredString(activity, "userName");
        createParam.setCreateBy(userName);
        createParam.setTotalAmount(new BigDecimal(amountFormat.format(_totalAmount)));

        modelName = "MODEL_WMS";
        BigDecimal totalChannelAmt = BigDecimal.ZERO;
        BigDecimal totalProfitAmt = BigDecimal.ZERO;
        List<WMSPayCreateParam.DetailVOListBean> detailVOListBeanList = new ArrayList<>();
        for(WMSPayIntentData data : intentDataList){
            WMSPayCreateParam.DetailVOListBean detailVO = new WMSPayCreateParam.DetailVOListBean();
            detailVO.setBillingCode(data.getBillingCode());
            detailVO.setBillingId(data.getBillingId());
            detailVO.setPayAmt(new BigDecimal(amountFormat.format(data.getUnPayAmt())));
            totalChannelAmt = totalChannelAmt.add(data.getChannelAmt());
            totalProfitAmt = totalProfitAmt.add(data.getProfitAmt());
            detailVO.setOrderType(data.getOrderType());
            detailVOListBeanList.add(detailVO);
        }
        createParam.setDetailVOList(detailVOListBeanList);

        // The first bill's shipper and tenant apply to the whole order; executePay later uses them
        // as the payer and the receiver.
        shipperId = intentDataList.get(0).getShipperId();
        tenantId = intentDataList.get(0).getTenantId();

        createParam.setTenantId(tenantId);
        createParam.setTotalChannelAmt(new BigDecimal(amountFormat.format(totalChannelAmt)));
        createParam.setTotalProfitAmt(new BigDecimal(amountFormat.format(totalProfitAmt)));

        // The operator comes from the stored "Name" preference, and createBy from "userName".
        String operator = PrefUtils.getStoredString(activity, "Name");
        createParam.setOperator(operator);
        createParam.setSource("XS");
    }

    @Override
    public void release() {
        // Unregisters from EventBus, undoing the register in attach, and clears the listener so
        // later callbacks have no target.
        ProgressDialogManager.getInstance().reset();
        EventBus.getDefault().unregister(this);
        super.release();
        listener = null;
    }

    /**
     * Handles WeChat pay results on the main thread. It ignores events whose tag differs from the
     * current top tag, and events that arrive while this component's activity is not the top
     * activity (compared by toString), so only the visible payment screen reacts.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventSuccess(WXPayNotifyEvent event) {
        if (event == null || event.getEventTag() == null || TextUtils.isEmpty(AppContextHolder.getInstance().getTopTag())) {
            return;
        }

        if (!AppContextHolder.getInstance().getTopTag().equals(event.getEventTag())) {
            LogUtils.logTaggedEvent("ch_http", "--- object tag == " + event.getEventTag() + ", top tag == " + AppContextHolder.getInstance().getTopTag());
            return;
        }
        String nowActivityName = activity.toString();
        Activity top = AppContextHolder.getInstance().getTopActivity();
        String topActivityName = "";
        if (top != null) {
            topActivityName = top.toString();
        }
        LogUtils.logTaggedEvent("ch_http", "--- nowActivityName == " + nowActivityName + ", topActivityName == " + topActivityName);
        if (!nowActivityName.equals(topActivityName)) {
            return;
        }

        //0成功
        if ("0".equals(event.getEventCode())) {
            scheduleStatusQuery();
        } else {
            listener.onPayResult(IPayListener.PAY_RESULT.PAY_FAILED);
        }
    }

    /**
     * With onlyRecord, only create-order is sent and PAID is reported on its response; otherwise a
     * payWay is required and a sign request follows. Example: advance 50 and offset true send
     * enableWriteOff true with advanceAmount 50; advance 0 and offset true send enableWriteOff
     * false with advanceAmount 0.
     */
    public void executePay(String payWay, boolean offset,boolean onlyRecord) {
        if(!onlyRecord && payWay == null){
            ToastUtils.showShortToast(activity,activity.getString(R.string.select_pay_way));
            return;
        }
        if(payRunning) {
            return;
        }
        payRunning = true;
        if(BigDecimalUtils.isPositive(advanceAmount)){
            createParam.setEnableWriteOff(offset);
        }else{
            createParam.setEnableWriteOff(false);
        }
        if(offset){
            createParam.setAdvanceAmount(advanceAmount);
        }else{
            createParam.setAdvanceAmount(null);
        }
        // The shipper pays and the tenant receives.
        createParam.setPayUserId(shipperId);
        createParam.setReceiptUserId(tenantId);
        createParam.setPayWay(payWay);

        // Saved so the sign callback and the later status query use this call's pay way.
        this.payWay = payWay;
        List<HttpTask> taskList = new ArrayList<>();
        taskList.add(buildCreateOrderRequest()); // 下单
        if(!onlyRecord){
            taskList.add(buildSignRequest());  // 签名
        }
        if(ParseUtils.isEmptyList(taskList)){
            payRunning = false;
            LogUtils.logInfo(">>> executePay taskList empty");
            return;
        }

        BaseHttpContainer container = HttpContainerFactory.getActivityContainer(SimplePayComponent.this.activity, true)
                .addTasks(taskList);
        container.request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                if(requestInfo.eventCode.contains("/xs/payment/order/create")){
                    // Stored for the status query. When only recording, the flow ends here with
                    // PAID and payRunning is not cleared by this path.
                    payResult = (WMSPayResult) result.getData();
                    String orderPayNo = payResult.getOrderPayNo();
                    String sourceBatchNo = payResult.getSourceBatchNo();
                    LogUtils.logInfo(">>>  orderPayNo = " + orderPayNo + "  sourceBatchNo = " + sourceBatchNo);
                    if(onlyRecord){
                        ToastUtils.showShortToast(activity,getString(R.string.paid_ok));
                        listener.onPayResult(IPayListener.PAY_RESULT.PAID);
                        return true;
                    }
                    // Copies the pay numbers into the queued sign task's body before that task is
                    // sent.
                    for(HttpTask task : taskList){
                        if(task.url.contains("/xs/payment/sign")){
                            ((WMSPaySignParam)task.body).setOrderPayNo(orderPayNo);
                            ((WMSPaySignParam)task.body).setSourceBatchNo(sourceBatchNo);
                        }
                    }
                }else if(requestInfo.eventCode.contains("/xs/payment/sign")){
                    // The busy flag clears 100 ms after the sign response, whichever branch
                    // follows.
                    resetPayingFlag();
                    SignResponse signResponse = (SignResponse)result.getData();
                    // Alipay needs a non-empty paySign and WeChat a non-empty sign; otherwise only
                    // a failure log is written.
                    if("ALIPAY".equals(SimplePayComponent.this.payWay) && !TextUtils.isEmpty(signResponse.paySign)) {
                        startAlipay(signResponse.paySign,container);
                        LogUtils.logInfo(">>>  已获取签名，开始支付");
                        return false;
                    }else if("WECHAT".equals(SimplePayComponent.this.payWay) && !TextUtils.isEmpty(signResponse.sign)){
                        boolean installed = DeviceInfoUtils.isWeChatInstalled(activity);
                        // Without WeChat installed, only a toast is shown; the listener is not
                        // told.
                        if(!installed){
                            ToastUtils.showShortToast(activity,getString(R.string.please_wechat_install_pay));
                        }else{
                            // The same app id is used for createWXAPI and registerApp so it
                            // matches the appId in the PayReq.
                            IWXAPI api = WXAPIFactory.createWXAPI(activity, "MODEL_WMS".equals(modelName) ? AppUtils.useWmsChannel() : AppUtils.getWxAppId(), false);
                            api.registerApp("MODEL_WMS".equals(modelName) ? AppUtils.useWmsChannel() : AppUtils.getWxAppId());
                            sendWechatPay(signResponse,api);
                            LogUtils.logInfo(">>>  已获取签名，开始支付");
                        }
                    }else{
                        LogUtils.logInfo(">>>  获取签名失败");
                        return false;
                    }
                }
                return true;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                // A failure of either request clears the flag at once and shows a failure toast;
                // the listener is not called here.
                payRunning = false;
                ToastUtils.showShortToast(activity,getString(R.string.pay_fail));
            }
        });
    }

    /**
     * Fills the two path placeholders by calling fillPathParam first with shipperId and then with
     * tenantId, so prepareOrder must have set both.
     */
    public void fetchAdvanceAmount(){
        String url = UrlUtils.fillPathParam("/xs/payment/advanceAmount/{shipperId}/{tenantId}",String.valueOf(shipperId));
        url = UrlUtils.fillPathParam(url,String.valueOf(tenantId));
        String realUrl = UrlUtils.getWmsHost() + url;
        LogUtils.logInfo(">>> getAdavanceAmt url = " + realUrl);
        HttpTask<BigDecimal> getAdvanceAmtTask = new HttpTask<>();
        getAdvanceAmtTask.withUrl(realUrl)
                .withResponseType(new TypeToken<HttpResult<BigDecimal>>() {
                }.getType())
                .withTag("getAdavanceAmt")
                .withForm(false);
        BaseHttpContainer container = HttpContainerFactory.getActivityContainer(SimplePayComponent.this.activity, false)
                .addTask(getAdvanceAmtTask);
        container.request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                // Defaults to ZERO when the response has no data, so the listener always gets a
                // non-null amount.
                advanceAmount = BigDecimal.ZERO;
                if (result.getData() != null) {
                    advanceAmount = (BigDecimal) result.getData();
                    LogUtils.logInfo(">>> getAdavanceAmt = " + advanceAmount.toString());
                }
                listener.onAdvanceAmount(advanceAmount);
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                LogUtils.logInfo(">>> getAdavanceAmt onFailed");
                listener.onAdvanceAmount(BigDecimal.ZERO);
            }
        });
    }

    /**
     * Sets the top tag that onEventSuccess compares against and registers this instance on
     * EventBus. Call it once per instance, since EventBus rejects a subscriber that is already
     * registered.
     */
    public SimplePayComponent attach(IPayListener _listener, Activity act,String tag) {
        super.attachActivity(act);
        activity = act;
        listener = _listener;
        AppContextHolder.getInstance().setTopTag(tag);
        EventBus.getDefault().register(this);
        return this;
    }

    /**
     * Sends one status request without a loading dialog. PAID, PAYING and PAY_FAILED each go to
     * the listener; a null or unknown status notifies no one. The session is cleared whether the
     * request succeeds or fails.
     */
    void queryPayResult() {
        BaseHttpContainer container = HttpContainerFactory.getActivityContainer(SimplePayComponent.this.activity, false)
                .setShowLoading(false)
                .addTask(buildPayStatusRequest());
        container.request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                String status = (String) result.getData();
                switch (status == null ? "" : status) {
                    case "PAID":
                        ToastUtils.showShortToast(activity,getString(R.string.paid_ok));
                        listener.onPayResult(IPayListener.PAY_RESULT.PAID);
                        break;
                    case "PAYING":
                        listener.onPayResult(IPayListener.PAY_RESULT.PAYING);
                        break;
                    case "PAY_FAILED":
                        ToastUtils.showShortToast(activity, getString(R.string.pay_fail));
                        listener.onPayResult(IPayListener.PAY_RESULT.PAY_FAILED);
                        break;
                    default:
                        break;
                }
                IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
                service.clearSession();
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
                service.clearSession();
                ToastUtils.showShortToast(activity,getString(R.string.pay_fail));
                // A failed status request is reported as PAY_FAILED, the same as a failed payment.
                listener.onPayResult(IPayListener.PAY_RESULT.PAY_FAILED);
            }
        });
    }
}
