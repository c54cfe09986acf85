/*
 * Runs the payment flow behind a PayPopup. The popup's choices go through payByWay and
 * payByMethod, and wallet payments first pass a balance fetch and a password check. Every path
 * ends in startPay, which queues a list of HTTP tasks in one activity container and patches later
 * task bodies from earlier results. The order code from order creation is kept in
 * pendingOrderCode, which handlePayStatus reads, as does checkPayStatus when a WeChat pay event
 * arrives over EventBus. init must come before show or any payment, since it sets the activity,
 * the PayCallback and the page tag; onDetach unregisters and clears them.
 */
package com.zalvania.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bus.WXPayNotifyEvent;
import com.zalvania.base.component.BaseComponent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.BaseHttpContainer;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.util.ProgressDialogManager;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.view.PayPopup;
import com.zalvania.base.widget.utils.AppUtils;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.MainThreadUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.pay.bean.AccountOrderPayVO;
import com.zalvania.pay.bean.AccountProductDetailVO;
import com.zalvania.pay.bean.AccountProductVO;
import com.zalvania.pay.bean.CheckPassVO;
import com.zalvania.pay.bean.PayOrderVO;
import com.zalvania.pay.bean.PayResult;
import com.zalvania.pay.bean.SignRequestParam;
import com.zalvania.pay.bean.WechatPaySign;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PayPopup.PayListener, so the popup's three buttons land in payByWay; outcomes are
 * reported back through the PayCallback given to init.
 */
public class PayManager extends BaseComponent implements PayPopup.PayListener {
    private Activity activity;
    private PayPopup popup;
    private PayCallback callback;
    /**
     * Order code of the order in progress. It is set when order creation returns, emptied after a
     * status result and nulled on detach; an empty or null value makes checkPayStatus do nothing.
     */
    private String pendingOrderCode;
    /**
     * Set when a status check confirms payment, so the popup's dismiss listener skips onDismissed.
     */
    boolean paySucceeded;
    private AtomicBoolean notCancelable = new AtomicBoolean(false);
    /**
     * Two-decimal pattern used by buildPayOrder to round product prices.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Empty by default. setBuyMemberFee or setBuyBranch make startPay fetch the product list and
     * price the order from a product.
     */
    private String buyType = "";
    /**
     * Applied to the popup through setMzVisible when show first creates it.
     */
    boolean closeable = true;
    /**
     * Chooses which partner id launchWechatPay and launchWechatSignPay put into the request.
     */
    boolean xiaoshangMode = false;
    /**
     * payWay and payType are rewritten by startPay before the pay and sign tasks are built,
     * because both builders read them at build time.
     */
    protected String payWay = null;
    protected String payType = "APP";

    /**
     * Tagged so that the product-list handler in startPay can find this task with
     * HttpTask.findByTag and swap its body before it is sent.
     */
    private HttpTask<PayOrderVO> buildCreateOrderRequest(final String paymentMethod,
            final BigDecimal amount) {
        final PayOrderVO order = buildPayOrderVO(paymentMethod, amount);
        return new HttpTask<PayOrderVO>().withUrl("/bss/account/order/create")
                .withBody(order)
                .withResponseType(new TypeToken<HttpResult<PayOrderVO>>() {}.getType())
                .withTag("createAccountOrderTask");
    }

    /**
     * The creation, begin and end dates all get the current time in DateUtils2.dateFormat. The
     * channel comes from toChannelName; for example, "MB" gives "WALLET". When a callback is set,
     * the object returned by its adjustOrder is what gets sent.
     */
    public PayOrderVO buildPayOrderVO(String paymentMethod, BigDecimal amount) {
        PayOrderVO order = new PayOrderVO();
        order.setChannel(toChannelName(false, paymentMethod));
        order.setTotalAmt(BigDecimalUtils.safeValue(amount));
        order.setTimeNum(Long.parseLong("0"));
        order.setOrderCreateDate(DateUtils2.dateFormat.format(new Date()));
        order.setOrderBeginDate(DateUtils2.dateFormat.format(new Date()));
        order.setOrderEndDate(DateUtils2.dateFormat.format(new Date()));
        return callback != null ? callback.adjustOrder(order) : order;
    }

    /**
     * Builds the pay record with zero voucher and account amounts, and puts the amount, as a
     * double, in both totalAmt and amt. accountOrderId and paymentId stay unset until startPay
     * copies them from the order-creation result.
     */
    private HttpTask<AccountOrderPayVO> buildAccountPayRequest(final String method,
            final BigDecimal amount) {
        AccountOrderPayVO accountOrderPayVO = new AccountOrderPayVO();
        accountOrderPayVO.setPayStatus("notpaid");
        accountOrderPayVO.setPayWay(method);
        accountOrderPayVO.setPayType(payType);
        accountOrderPayVO.setAccountAmt(0.0d);
        accountOrderPayVO.setCurrency("RMB");
        accountOrderPayVO.setTotalAmt(BigDecimalUtils.safeValue(amount).doubleValue());
        accountOrderPayVO.setAmt(BigDecimalUtils.safeValue(amount).doubleValue());
        accountOrderPayVO.setPayDate(DateUtils2.dateFormat.format(new Date()));
        accountOrderPayVO.setRemark("");
        accountOrderPayVO.setVouchertAmt(0.0d);

        // The callback may return a different object, and that object becomes the body.
        if (callback != null) {
            accountOrderPayVO = callback.adjustPayVO(accountOrderPayVO);
        }

        final AccountOrderPayVO finalPayVO = accountOrderPayVO;
        return new HttpTask<AccountOrderPayVO>().withUrl("/bss/account/order/pay/create")
                .withBody(finalPayVO)
                .withResponseType(new TypeToken<HttpResult<AccountOrderPayVO>>() {}.getType())
                .withTag("createAccountPayOrderTask");
    }

    /**
     * The response type is HttpResult<Boolean>, which verifyPasswordThenPay casts directly.
     */
    private HttpTask<CheckPassVO> buildCheckPasswordRequest(final String password) {
        final CheckPassVO request = new CheckPassVO();
        request.setCheckPasswordType("mzWalletPay");
        request.setPassword(password);
        return new HttpTask<CheckPassVO>().withUrl("/sys/common/passowrd/check").withBody(request)
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {}.getType());
    }

    /**
     * Builds the order body for a product purchase. The channel comes from payWay, with "WECHAT"
     * renamed "WEIXIN", and the total is getDiscountedPrice rounded to two places. It also sets
     * timeNum 12, a single product detail and an end date one year ahead. Example: a priceAmt of
     * 399.0 with discountFlag set gives a total of 300.00.
     */
    private PayOrderVO buildPayOrder(AccountProductVO selectedProduct) {
        String channel = payWay;
        if ("WECHAT".equals(channel)) {
            channel = "WEIXIN";
        }
        PayOrderVO tempOrderVO = new PayOrderVO();
        tempOrderVO.setChannel(channel);
        boolean discountFlag = PrefUtils.getBoolean2(activity, "discountFlag");
        // Going through the "0.00" string fixes the scale at two places, so 300.0 becomes 300.00.
        BigDecimal totalAmt = new BigDecimal(
                amountFormat.format(new BigDecimal(getDiscountedPrice(selectedProduct))));
        tempOrderVO.setTotalAmt(totalAmt);

        tempOrderVO.setOrderCreateDate(DateUtils2.dateFormat.format(new Date()));
        tempOrderVO.setOrderBeginDate(DateUtils2.dateFormat.format(new Date()));
        tempOrderVO.setOrderEndDate(DateUtils2.dateFormat.format(new Date()));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        tempOrderVO.setTimeNum(12L);
        List<AccountProductDetailVO> productDetailList = new ArrayList<AccountProductDetailVO>();
        AccountProductVO tempProductVO =
                AccountProductVO.generate(selectedProduct, Long.valueOf(12L));
        AccountProductDetailVO productDetailVO = new AccountProductDetailVO();
        productDetailVO.setId(tempProductVO.getId());
        productDetailVO.setBuyTime(tempProductVO.getBuyTime());
        productDetailList.add(productDetailVO);
        tempOrderVO.setProductDetailList(productDetailList);
        // The end date set above is replaced here by today plus one year, in yyyy-MM-dd form
        // unlike the other dates.
        calendar.add(Calendar.YEAR, 1);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String newDate = formatter.format(calendar.getTime());
        tempOrderVO.setOrderEndDate(newDate);
        tempOrderVO.setPayStatus("notpaid");
        return tempOrderVO;
    }

    /**
     * Asks for the state of pendingOrderCode outside the startPay list and is used after a WeChat
     * pay event. It does nothing while no order code is pending.
     */
    private void checkPayStatus() {
        if (TextUtils.isEmpty(pendingOrderCode)) {
            return;
        }

        HttpContainerFactory.getActivityContainer(activity, true)
                .addTask(buildPayStatusRequest(pendingOrderCode))
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        // handlePayStatus also checks that the result belongs to this order's
                        // status URL.
                        handlePayStatus(result, info);
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo info) {
                        // A failed request re-enables the pay options and shows the failure toast.
                        showLoading(true);
                        ToastUtils.showShortToast(activity, getString(R.string.pay_fail));
                        clearState();
                    }
                });
    }

    /**
     * The order code goes into the path; the body is empty and withForm(false) is set.
     */
    private HttpTask buildPayStatusRequest(String orderNo) {
        return new HttpTask<>()
                .withUrl(UrlUtils.fillPathParam("/bss/account/order/pay/status/get/{orderCode}",
                        orderNo))
                .withBody("").withForm(false)
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {}.getType());
    }

    /**
     * Returns 0.0 for null. Otherwise it returns priceAmt, less 99.0 when the "discountFlag"
     * preference is true; for example, 199.0 becomes 100.0.
     */
    private double getDiscountedPrice(AccountProductVO product) {
        if (product == null) {
            return 0.0d;
        }
        boolean discountFlag = PrefUtils.getBoolean2(activity, "discountFlag");
        double price = product.getPriceAmt();
        return discountFlag ? price - 99.0d : price;
    }

    /**
     * Asks for the product page with pageNum and pageSize both 0, tagged with buyType.
     */
    private HttpTask<Map> buildProductListRequest() {
        Map map = new HashMap<>();
        map.put("pageNum", 0);
        map.put("pageSize", 0);
        return new HttpTask<Map>().withUrl("/bss/account/product/pageList").withBody(map)
                .withResponseType(new TypeToken<HttpResult<PageVO<AccountProductVO>>>() {}.getType())
                .withTag(buyType);
    }


    /**
     * BalanceCallback casts its BigDecimal response.
     */
    private HttpTask buildWalletBalanceRequest() {
        return new HttpTask<>().withUrl("/bss/account/wallet/balance/get").withBody("")
                .withForm(false)
                .withResponseType(new TypeToken<HttpResult<BigDecimal>>() {}.getType());
    }

    /**
     * Acts only when the event code contains the status URL for the current pendingOrderCode, so
     * other results passed here from startPay's last branch are ignored.
     */
    private void handlePayStatus(final HttpResult result, final RequestInfo info) {
        String checkUrl =
                UrlUtils.fillPathParam("/bss/account/order/pay/status/get/{orderCode}",
                        pendingOrderCode);
        if (info.eventCode.contains(checkUrl)) {
            showLoading(true);
            // On success it runs onPaid and sets an activity result chosen by the "from" extra:
            // 101 for "sales", RESULT_OK for "CompanyPrintSettingActivity2", none otherwise. It
            // then marks paySucceeded and calls onPayFinish.
            if ((Boolean) result.getData()) {
                callback.onPaid();
                String tempFrom = activity.getIntent().getStringExtra("from");
                if ("sales".equals(tempFrom)) {
                    activity.setResult(101);
                } else if ("CompanyPrintSettingActivity2".equals(tempFrom)) {
                    activity.setResult(Activity.RESULT_OK);
                }
                paySucceeded = true;
                callback.onPayFinish();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.pay_fail));
            }
            // Clearing the code makes a later checkPayStatus return at once.
            pendingOrderCode = "";
        }
    }

    /**
     * The callback can veto a method through isSkipPay; otherwise the amount comes from
     * getPayAmount.
     */
    private void payByWay(String type) {
        if (!callback.isSkipPay(type)) {
            payByMethod(type, callback.getPayAmount());
        }
    }

    /**
     * The instance cannot pay until init attaches an activity and a callback.
     */
    public static PayManager create() {

        return new PayManager();
    }

    /**
     * Calls payV2 on a SchedulerProvider task and handles the result map on the main thread, where
     * the toast and the container are touched.
     */
    private void startAlipay(final String orderInfo, final BaseHttpContainer container) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                String payInfo;
                try {
                    payInfo = orderInfo;
                } catch (Exception e) {
                    e.printStackTrace();
                    payInfo = "";
                }
                PayTask alipay = new PayTask(activity);
                final Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());
                MainThreadUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        PayResult payResult = new PayResult(result);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // Only status "9000" finishes the container; any other status shows the
                        // failure toast.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            container.onFinish();
                        } else {
                            ToastUtils.showShortToast(activity, getString(R.string.pay_fail));
                        }
                    }
                });
            }
        };

        // 必须异步调用
        final String tag = PayManager.class.getSimpleName() + '-' + System.nanoTime();
        // nanoTime makes the tag distinct for each call.
        SchedulerProvider.getInstance().execute(tag, payRunnable);
    }

    /**
     * Disables the pay options, then builds the task list. For a product purchase the product list
     * comes first, followed by order creation, the pay record and, per method, a sign and/or
     * status task. Each result handler below edits tasks later in the list. Example: "ALIPAY"
     * without a voucher queues create, pay create, sign and status.
     */
    private void startPay(final String method, final BigDecimal amount) {
        showLoading(false);
        ToastUtils.showShortToast(activity, getString(R.string.turrning_pay_not_repeat_pay));
        final List<HttpTask> tasks = new ArrayList<>();
        // Placed ahead of order creation so its handler can replace the order body and amounts
        // with the product's price.
        if ("BuyMemberFee".equals(buyType)) {
            tasks.add(buildProductListRequest());
        } else if ("BuyBranch".equals(buyType)) {
            tasks.add(buildProductListRequest());
        }
        tasks.add(buildCreateOrderRequest(method, amount));

        // With a deduction voucher, the pay record uses payWay "deductionVoucher" and payType
        // "OTHER", and no sign or status task is added; the pay-record handler then calls
        // onPayRetry.
        boolean hasDeductionVoucher = callback.hasDeduction();
        if (hasDeductionVoucher) {
            payWay = "deductionVoucher";
            payType = "OTHER";
        } else {
            payWay = method;
            if ("MB".equals(method)) {
                payType = "WALLET";
            } else {
                payType = "APP";
            }
        }
        // Built only after payWay and payType are set, since this builder and buildSignRequest
        // read those fields.
        tasks.add(buildAccountPayRequest(payWay, amount));


        // method is non-null here because payByMethod rejects null and verifyPasswordThenPay
        // passes "MB". Any other method gets no extra task.
        if (!hasDeductionVoucher) {
            switch (method) {
                case "WECHAT":
                    tasks.add(buildSignRequest(null));
                    break;
                case "ALIPAY":
                    tasks.add(buildSignRequest(null));
                    // The status URL gets the real order code once order creation returns.
                    tasks.add(buildPayStatusRequest(""));
                    break;
                case "MB":
                    tasks.add(buildPayStatusRequest(""));
                    break;
            }
        }
        // The same container is later handed to startAlipay, so a successful Alipay result can
        // finish it.
        final BaseHttpContainer container = HttpContainerFactory
                .getActivityContainer(activity, true).addTasks(tasks);
        container.request(new HttpContainerCallback() {

            // Dispatches on the URL the result belongs to. The return value goes back to the
            // container: true after later tasks are patched, false on the failure, Alipay and
            // voucher-retry paths.
            @Override
            public boolean onResult(HttpResult result, RequestInfo info) {
                if (info.eventCode.contains("/bss/account/order/create")) {
                    // 将订单号填入后续请求
                    final PayOrderVO orderVO = (PayOrderVO) result.getData();
                    // The order id and paymentId go into the pay-record body; the order code goes
                    // into any sign-map bodies and the status URL. Tasks are matched by their url.
                    String orderCode = orderVO.getOrderCode();
                    Long accountOrderId = orderVO.getId();
                    for (HttpTask task : tasks) {
                        if ("/bss/account/order/pay/create".equals(task.url)) {
                            ((AccountOrderPayVO) task.body).setAccountOrderId(accountOrderId);
                            ((AccountOrderPayVO) task.body).setPaymentId(orderVO.getPaymentId());
                        } else if ("/bss/account/order/pay/ali/sign/get".equals(task.url)
                                || "/bss/account/order/pay/wechat/qrcode/get".equals(task.url)) {
                            ((Map) (task.body)).put("orderId", orderCode);
                        } else if ("/bss/account/order/pay/status/get/{orderCode}".equals(task.url)) {
                            task.url = UrlUtils.fillPathParam(
                                    "/bss/account/order/pay/status/get/{orderCode}", orderCode);
                        }
                    }
                    // Kept so handlePayStatus and checkPayStatus can build the same status URL.
                    pendingOrderCode = orderCode;
                    return true;
                } else if (info.eventCode.contains("/bss/account/order/pay/create")) {

                    // Voucher payments end here: the options are re-enabled and the caller is told
                    // through onPayRetry.
                    if (callback.hasDeduction()) {
                        showLoading(true);
                        callback.onPayRetry();
                        return false;
                    }
                    AccountOrderPayVO payVO = (AccountOrderPayVO) result.getData();
                    String orderPayNo = "";
                    // A missing payVO or empty orderPayNo returns false. Otherwise the number goes
                    // into the first sign task's body, which was built with null.
                    if (payVO != null && !TextUtils.isEmpty(orderPayNo = payVO.getOrderPayNo())) {
                        for (HttpTask task : tasks) {
                            if ("/bss/account/order/pay/sign/get".equals(task.url)) {
                                ((SignRequestParam) task.body).orderPayNo =
                                        payVO.getOrderPayNo();
                                break;
                            }
                        }
                        return true;
                    }
                    return false;
                } else if (info.eventCode.contains("/bss/account/order/pay/ali/sign/get")) {
                    String aliveOrderInfo = (String) result.getData();
                    startAlipay(aliveOrderInfo, container);
                    return false;
                } else if (info.eventCode.contains("/bss/account/order/pay/wechat/qrcode/get")) {
                    if (!DeviceInfoUtils.isWeChatInstalled(activity)) {
                        ToastUtils.showShortToast(activity,
                                getString(R.string.please_wechat_install_pay));
                        return false;
                    }
                    WechatPaySign payReq = (WechatPaySign) result.getData();
                    IWXAPI api =
                            WXAPIFactory.createWXAPI(activity, AppUtils.getWxAppId(), false);
                    api.registerApp(AppUtils.getWxAppId());
                    launchWechatPay(payReq, api);
                    return false;
                } else if (info.eventCode.contains("/bss/account/order/pay/sign/get")) {
                    // Alipay takes paySign and every other method takes sign from the same
                    // response.
                    SignResponse signRequestResponse = (SignResponse) result.getData();
                    String orderInfo = null;
                    if ("ALIPAY".equals(method)) {
                        orderInfo = signRequestResponse.paySign;
                    } else {
                        orderInfo = signRequestResponse.sign;
                    }
                    // Re-enables the pay options about 50 ms later, whichever branch follows.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            showLoading(true);
                        }
                    };
                    handler.postDelayed(runnable, 50);
                    // An empty signature stops here; the options still come back through the
                    // delayed runnable.
                    if (TextUtils.isEmpty(orderInfo)) {
                        LogUtils.logInfo(">>>  获取签名失败");
                        return false;
                    } else {
                        LogUtils.logInfo(">>>  已获取签名，开始支付");
                        if ("ALIPAY".equals(method)) {
                            startAlipay(orderInfo, container);
                            return false;
                        }
                        // For WeChat, a missing app only shows a toast. Otherwise the request goes
                        // out through launchWechatSignPay and the method falls through to return
                        // true.
                        if (!DeviceInfoUtils.isWeChatInstalled(activity)) {
                            ToastUtils.showShortToast(activity,
                                    getString(R.string.please_wechat_install_pay));
                        } else {
                            IWXAPI api = WXAPIFactory.createWXAPI(activity, AppUtils.getWxAppId(),
                                    false);
                            api.registerApp(AppUtils.getWxAppId());
                            launchWechatSignPay(signRequestResponse, api);
                        }
                    }
                } else if (info.eventCode.contains("/bss/account/product/pageList")) {
                    // A null page or an empty list shows an error toast and returns false.
                    if (result.getData() == null
                            || ParseUtils.isEmptyList(((PageVO) result.getData()).getList())) {
                        LogUtils.logInfo(">>> error BuyMemberFee");
                        ToastUtils.showShortToastNoContext("获取系统产品错误!");
                        return false;
                    }

                    List<AccountProductVO> productList = ((PageVO) result.getData()).getList();

                    AccountProductVO selectProduct = null;
                    // Takes the first product with a matching code: "0001" for BuyMemberFee, and
                    // "0030" or "0031" for BuyBranch. Products with an empty code are skipped.
                    for (AccountProductVO product : productList) {
                        if (TextUtils.isEmpty(product.getProductCode())) {
                            continue;
                        }
                        if ("BuyMemberFee".equals(buyType)) {
                            if (TextUtils.equals(product.getProductCode(), "0001")) {
                                selectProduct = product;
                                LogUtils.logInfo(">>> BuySystem productName = " +
                                        product.getProductName());
                                break;
                            }
                        } else if ("BuyBranch".equals(buyType)) {
                            if (TextUtils.equals(product.getProductCode(), "0030")
                                    || TextUtils.equals(product.getProductCode(), "0031")) {
                                selectProduct = product;
                                LogUtils.logInfo(">>> BuySystem productName = " +
                                        product.getProductName());
                                break;
                            }
                        }

                    }
                    // No match returns false without a toast.
                    if (selectProduct == null) {
                        LogUtils.logInfo(">>> no find BuyMemberFee");
                        return false;
                    }

                    // 按所选产品重建订单与支付金额
                    HttpTask createOrderTask =
                            HttpTask.findByTag(tasks, "createAccountOrderTask");
                    if (createOrderTask != null) {
                        LogUtils.logInfo(">>> update BuySystem");
                        // The new body comes from buildPayOrder, which does not call adjustOrder.
                        // The pay record's totalAmt and amt are set to the same two-place total.
                        PayOrderVO tempOrderVO = buildPayOrder(selectProduct);
                        createOrderTask.withBody(tempOrderVO);
                        HttpTask accountPayTask =
                                HttpTask.findByTag(tasks, "createAccountPayOrderTask");
                        if (accountPayTask != null) {
                            ((AccountOrderPayVO) accountPayTask.body)
                                    .setTotalAmt(tempOrderVO.getTotalAmt().doubleValue());
                            ((AccountOrderPayVO) accountPayTask.body)
                                    .setAmt(tempOrderVO.getTotalAmt().doubleValue());
                            LogUtils.logInfo(
                                    ">>> update createAccountPayOrderTask " + getDiscountedPrice(selectProduct));
                        }
                    } else {
                        LogUtils.logInfo(">>> no find BuyMemberFee");
                        return false;
                    }
                } else {
                    // Any other URL, here the status task, goes to handlePayStatus.
                    handlePayStatus(result, info);
                }
                return true;
            }

            // A failed task re-enables the options and shows the failure toast; pendingOrderCode
            // keeps its value.
            @Override
            public void onFailure(RequestInfo info) {
                showLoading(true);
                ToastUtils.showShortToast(activity, getString(R.string.pay_fail));
            }
        });
    }

    /**
     * Fills a WeChat PayReq from a WechatPaySign, using partnerId "xiaoshang" when xiaoshangMode
     * is set and "logistics" otherwise. An empty sign or any exception, such as one from a null
     * timestamp, re-enables the options, logs and shows the failure toast.
     */
    private void launchWechatPay(WechatPaySign payReq, IWXAPI msgApi) {
        try {
            if (!TextUtils.isEmpty(payReq.getSign())) {
                PayReq req = new PayReq();
                req.appId = AppUtils.getWxAppId();
                if (!xiaoshangMode) {
                    req.partnerId = AppUtils.getAppIdForType("logistics");
                } else {
                    req.partnerId = AppUtils.getAppIdForType("xiaoshang");
                }
                req.prepayId = payReq.getPrepay_id();
                req.nonceStr = payReq.getNonce_str();
                req.packageValue = "Sign=WXPay";
                req.timeStamp = payReq.getTimestamp().toString();
                req.sign = payReq.getSign();
                msgApi.sendReq(req);
            } else {
                showLoading(true);
                LogUtils.logTaggedEvent("ch_pay", getString(R.string.pay_fail_wechat_data));
                ToastUtils.showShortToast(activity, getString(R.string.pay_fail));
            }
        } catch (Exception e) {
            showLoading(true);
            LogUtils.logTaggedEvent("ch_pay", getString(R.string.pay_fail_wechat_data));
            LogUtils.logTaggedEvent("PAY_GET", "异常：" + e.getMessage());
            ToastUtils.showShortToast(activity, getString(R.string.pay_fail));
        }
    }

    /**
     * orderPayNo is null when queued and is filled from the pay-record result. payType and payWay
     * are copied now, and frontEnd is set to "pad" only on pad devices.
     */
    private HttpTask<SignRequestParam> buildSignRequest(String orderNo) {
        final SignRequestParam requestParam = new SignRequestParam();
        requestParam.orderPayNo = orderNo;
        requestParam.payType = payType;
        requestParam.payWay = payWay;
        if (DeviceInfoUtils.isPad()) {
            requestParam.frontEnd = "pad";
        }
        return new HttpTask<SignRequestParam>().withUrl("/bss/account/order/pay/sign/get")
                .withBody(requestParam)
                .withResponseType(new TypeToken<HttpResult<SignResponse>>() {}.getType());
    }

    /**
     * The argument becomes the popup's enabled state: false disables the pay options during a
     * request, and true re-enables them. If interceptLoading returns true, the popup is left
     * alone. Needs the callback set by init.
     */
    final void showLoading(boolean cancelable) {
        if (!callback.interceptLoading(cancelable) && popup != null) {
            popup.setPayOptionsEnabled(cancelable);
        }
    }

    /**
     * Works like launchWechatPay but reads the fields of a SignResponse, whose timeStamp is used
     * as given.
     */
    private void launchWechatSignPay(SignResponse payReq, IWXAPI msgApi) {
        try {
            if (!TextUtils.isEmpty(payReq.sign)) {
                PayReq req = new PayReq();
                req.appId = AppUtils.getWxAppId();
                if (!xiaoshangMode) {
                    req.partnerId = AppUtils.getAppIdForType("logistics");
                } else {
                    req.partnerId = AppUtils.getAppIdForType("xiaoshang");
                }
                req.prepayId = payReq.prepay_id;
                req.nonceStr = payReq.nonceStr;
                req.packageValue = "Sign=WXPay";
                req.timeStamp = payReq.timeStamp;
                req.sign = payReq.sign;
                msgApi.sendReq(req);
            } else {
                showLoading(true);
                LogUtils.logTaggedEvent("ch_pay", getString(R.string.pay_fail_wechat_data));
                ToastUtils.showShortToast(activity, getString(R.string.pay_fail));
            }
        } catch (Exception e) {
            showLoading(true);
            LogUtils.logTaggedEvent("ch_pay", getString(R.string.pay_fail_wechat_data));
            LogUtils.logTaggedEvent("PAY_GET", "异常：" + e.getMessage());
            ToastUtils.showShortToast(activity, getString(R.string.pay_fail));
        }
    }

    /**
     * Checks the wallet password. A true result starts the "MB" task list with the given amount;
     * false or a failed request shows the wrong-password toast.
     */
    final void verifyPasswordThenPay(String password, final BigDecimal amount) {
        HttpContainerFactory.getActivityContainer(activity, true)
                .addTask(buildCheckPasswordRequest(password))
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        if ((Boolean) result.getData()) {
                            startPay("MB", amount);
                        } else {
                            ToastUtils.showShortToast(activity, getString(R.string.password_error));
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo info) {
                        ToastUtils.showShortToast(activity, getString(R.string.password_error));
                    }
                });
    }

    public void dismissPopup() {
        if (null != popup && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Fetches the balance first; BalanceCallback then opens the password dialog or re-enables the
     * options.
     */
    public void payWithWallet(BigDecimal amount) {
        HttpContainerFactory.getActivityContainer(activity, true)
                .addTask(buildWalletBalanceRequest())
                .request(new BalanceCallback(this, amount));
    }

    void clearState() {
    }


    /**
     * Runs on the main thread ahead of lower-priority subscribers. It acts only when the event tag
     * equals the top tag set by init and this manager's activity is the top activity, compared by
     * toString, so another page's event is ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventSuccess(WXPayNotifyEvent event) {
        if (event == null
                || event.getEventTag() == null
                || TextUtils.isEmpty(AppContextHolder.getInstance().getTopTag())) {
            return;
        }

        if (!AppContextHolder.getInstance().getTopTag().equals(event.getEventTag())) {
            LogUtils.logTaggedEvent("ch_http", "--- object tag == " + event.getEventTag()
                    + ", top tag == " + AppContextHolder.getInstance().getTopTag());
            return;
        }

        String nowActivityName = activity.toString();
        Activity topActivity = AppContextHolder.getInstance().getTopActivity();
        String topActivityName = "";
        if (topActivity != null) {
            topActivityName = topActivity.toString();
        }
        LogUtils.logTaggedEvent("ch_http", "--- nowActivityName == " + nowActivityName
                + ", topActivityName == " + topActivityName);

        if (!nowActivityName.equals(topActivityName)) {
            return;
        }

        // Any accepted event re-enables the options; only event code "0" leads to a status check
        // for the pending order.
        showLoading(true);
        String eventCode = event.getEventCode();
        try {
            int code = Integer.parseInt(eventCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 微信支付返回的标志
        if ("0".equals(eventCode)) {
            checkPayStatus();
        }

    }

    /**
     * A null method asks the user to pick one. "MB" goes through the balance and password steps,
     * and every other value, "WECHAT" included, goes straight to startPay.
     */
    public void payByMethod(String method, BigDecimal amount) {
        if (null == method) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.select_pay_way));
            return;
        }

        if (method.equals("MB")) {
            payWithWallet(amount);
        } else if (method.equals("WECHAT")) {
            startPay(method, amount);
        } else {
            startPay(method, amount);
        }
    }

    /**
     * Maps a popup method to a channel name: "WECHAT" to "WEIXIN", "ALIPAY" to "ALIPAY", "MB" to
     * "WALLET", and anything else or empty to "". With toLower the result is lower-cased and
     * "weixin" becomes "wechatpay", so "MB" gives "wallet".
     */
    public String toChannelName(boolean toLower, String payWay) {
        String payWayString;
        if (TextUtils.isEmpty(payWay)) {
            payWayString = "";
        } else {
            switch (payWay) {
                case "WECHAT":
                    payWayString = "WEIXIN";
                    break;
                case "ALIPAY":
                    payWayString = "ALIPAY";
                    break;
                case "MB":
                    payWayString = "WALLET";
                    break;
                default:
                    payWayString = "";
                    break;
            }
        }

        if (toLower) {
            payWayString = payWayString.toLowerCase();
            if ("weixin".equals(payWayString)) {
                payWayString = "wechatpay";
            }
        }

        return payWayString;
    }

    /**
     * Request code 103 with RESULT_OK restarts the wallet flow with the callback's amount.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (103 == requestCode
                && Activity.RESULT_OK == resultCode) {
            payWithWallet(callback.getPayAmount());
        }
    }

    /**
     * onAttach runs before the callback is stored and uses only the activity. The pageTag becomes
     * the top tag that onEventSuccess compares against.
     */
    public PayManager init(PayCallback callback, Activity activity, String pageTag) {
        onAttach(activity);
        this.callback = callback;
        AppContextHolder.getInstance().setTopTag(pageTag);
        return this;
    }

    /**
     * Enables or disables the pay options and records the inverse in notCancelable.
     */
    public PayManager setCancelable(boolean cancelable) {
        if (popup != null) {
            popup.setPayOptionsEnabled(cancelable);
        }
        this.notCancelable.set(!cancelable);
        return this;
    }

    /**
     * Stores the flag for show to apply to a popup it creates, and passes it at once to an
     * existing popup via setMzVisible.
     */
    public PayManager setDismissOnOutside(boolean dismiss) {
        if (popup != null) {
            popup.setMzVisible(dismiss);
        }
        this.closeable = dismiss;
        return this;
    }

    public PayManager setPartnerXiaoshang() {
        this.xiaoshangMode = true;
        return this;
    }

    /**
     * Creates the popup once and reuses it. Dismissal restores the window alpha to 1 and calls
     * onDismissed unless a payment succeeded; each show dims the window to 0.4.
     */
    public void show(View viewById) {
        if (popup == null) {
            popup = new PayPopup(activity, this);
            popup.setMzVisible(closeable);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ViewUtils.setWindowAlpha(activity, 1f);
                    if (!paySucceeded) {
                        callback.onDismissed();
                        paySucceeded = false;
                    }
                }
            });
        }
        popup.showAtLocation(viewById, Gravity.CENTER, 0, 0);
        ViewUtils.setWindowAlpha(activity, 0.4f);
    }

    @Override
    public void onWechatPay() {
        payByWay("WECHAT");
    }

    @Override
    public void onAlipayPay() {
        payByWay("ALIPAY");
    }

    @Override
    public void onMzPay() {
        payByWay("MB");
    }

    /**
     * EventBus refuses a second registration of the same subscriber, so each attach needs a
     * matching onDetach.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        this.activity = activity;

        LogUtils.logInfo(">>> topActivity register= " + activity.toString());

        ProgressDialogManager.getInstance().attach(activity);

        EventBus.getDefault().register(this);
    }

    /**
     * Undoes onAttach and drops the popup, pending order and callback, so methods that use the
     * callback must not run afterwards.
     */
    @Override
    public void onDetach() {
        ProgressDialogManager.getInstance().reset();
        dismissPopup();
        EventBus.getDefault().unregister(this);
        popup = null;

        super.onDetach();
        pendingOrderCode = null;
        callback = null;
    }

    /**
     * Hooks the host page implements to steer and observe the payment.
     */
    public interface PayCallback {
        /**
         * Returning true makes the popup button for that method do nothing.
         */
        boolean isSkipPay(String method);

        /**
         * True makes startPay pay with a voucher and end after the pay record.
         */
        boolean hasDeduction();// 是否使用抵扣卷

        /**
         * True leaves the popup's options untouched in showLoading.
         */
        boolean interceptLoading(boolean show); // 返回true，则拦截了气泡框显示，否则原有功能执行

        void onPaid();

        /**
         * Called when a voucher payment's pay record returns.
         */
        void onPayRetry();

        void onPayFinish();

        /**
         * Called from the popup's dismiss listener unless the payment succeeded.
         */
        void onDismissed();

        /**
         * The returned object replaces the order body; adjustPayVO does the same for the pay
         * record.
         */
        PayOrderVO adjustOrder(PayOrderVO pvo);

        AccountOrderPayVO adjustPayVO(AccountOrderPayVO avo);

        /**
         * Amount used by popup-triggered payments and by onActivityResult.
         */
        BigDecimal getPayAmount();
    }

    /**
     * Switches startPay into product purchase with codes "0030" or "0031"; setBuyMemberFee uses
     * "0001".
     */
    public PayManager setBuyBranch() {
        buyType = "BuyBranch";
        return this;
    }

    public PayManager setBuyMemberFee() {
        buyType = "BuyMemberFee";
        return this;
    }

}
