/*
 * Runs an in-app payment for an order amount as a chain of HTTP calls whose replies all arrive in
 * onResult, which picks the next step by matching the stored request URL. submitPay starts the
 * chain. The wallet way first checks the balance and a password. Other ways create an order, then
 * a payment record, then either query the status directly (wallet, voucher), fetch a QR code
 * (SWIFT), or fetch a signature and hand off to the Alipay SDK or the WeChat SDK. The Alipay
 * result returns through payResultHandler and the WeChat result through an EventBus event; both
 * end in a server status query whose success finishes the screen. Steps share state through fields
 * such as payWay, payType, amount, orderCode and orderId, and subclasses hook in through empty
 * methods like setPayLoading, showQrCode and onPayFailed.
 */
package com.zalvania.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bus.WXPayNotifyEvent;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.service.IDialogService;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;
import com.zalvania.base.widget.dialog.DialogManager.ManagedDialog;
import com.zalvania.base.widget.utils.AppUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.pay.bean.AccountGetQrCode;
import com.zalvania.pay.bean.AccountOrderPayVO;
import com.zalvania.pay.bean.CheckPassVO;
import com.zalvania.pay.bean.PayOrderVO;
import com.zalvania.pay.bean.PayResult;
import com.zalvania.pay.bean.SignRequestParam;
import com.zalvania.pay.bean.WechatPaySign;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base activity for payment screens; payWay and amount must be set before submitPay is called.
 */
public class BasePayActivity2 extends BaseHttpActivity {

    protected int payStep = 1;

    /**
     * Created only just before a WeChat request is sent; both WeChat send methods dereference it,
     * so they must run after the creation lines.
     */
    private IWXAPI wxApi;

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, the
     * main thread, so handleMessage runs on the UI thread even though payWithAlipay posts from a
     * background task.
     */
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only payWithAlipay posts here, always with what = 1, and msg.obj is then the raw
            // result map returned by PayTask.payV2.
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The outcome is still confirmed by the server status query, whose reply
                        // in onResult leads to onPaySuccess.
                        queryPayStatus();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        setPayLoading(true);
                        // Together with setPayLoading(true) above, this ends the loading state and
                        // clears data before the toast, then onPayFailed lets a subclass react.
                        setLoadingSuppressed(false);
                        clearData();
                        ToastUtils.showShortToast(activity, getString(R.string.pay_fail));
                        onPayFailed();
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 使用 orderInfo 调起支付宝支付
     */
    private void payWithAlipay(final String orderInfo) {
        // Runs on SchedulerProvider because payV2 blocks until the Alipay flow returns, which must
        // not happen on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                String newRequest = "";
                try {
                    newRequest = orderInfo;
                } catch (Exception ex) {

                    ex.printStackTrace();
                }

                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(newRequest, true);
                Log.i("msp", result.toString());

                // The result is handed back to the main thread with what = 1, the only code
                // payResultHandler handles.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payResultHandler.sendMessage(msg);
            }
        };

        // Adding System.nanoTime to the class name gives each payment task its own id, for example
        // "BasePayActivity2-123456789", even when one screen starts several.
        String taskId = getClass().getSimpleName() + "-" + System.nanoTime();
        SchedulerProvider.getInstance().execute(taskId, payRunnable);
    }

    /**
     * Holds the event code last passed to isEventCodeAllowed, and onResult dispatches on it, so a
     * reply is routed correctly only when isEventCodeAllowed saw that reply's code first; while it
     * is still null, onResult throws on contains.
     */
    protected String requestUrl;

    @Override
    protected void onResult(HttpResult result) {
        if (requestUrl.contains("/bss/account/order/create")) {
            PayOrderVO data = (PayOrderVO) result.getData();
            // orderCode and orderId from the new order are read next by fillAccountOrderPay,
            // queryPayStatus and requestSwiftQrCode; either retryPay value goes on to create the
            // payment record.
            orderCode = data.getOrderCode();
            orderId = data.getId();
            if (retryPay) {
                createAccountOrderPay();
            } else {
                createAccountOrderPay();
            }
        } else if (requestUrl.contains("/bss/account/order/pay/create")) {
            if (retryPay) {
                // With retryPay set, the payment record reply only ends the loading state and the
                // chain stops here.
                finishPayLoading();
            } else {
                AccountOrderPayVO data = (AccountOrderPayVO) result.getData();
                // Wallet ("MB") and voucher payments need no outside app, so the status is queried
                // at once; SWIFT goes on to the QR code request.
                if ("MB".equals(payWay) || "deductionVoucher".equals(payWay)) {
                    queryPayStatus();
                    return;
                } else if ("SWIFT".equals(payWay)) {
                    requestSwiftQrCode();
                    return;
                }

                // The remaining ways need an orderPayNo to ask for a signature; if it is empty the
                // branch ends with no reset and no message.
                if (!TextUtils.isEmpty(data.getOrderPayNo())) {
                    // 获取支付签名
                    requestPaySign(data);
                }
            }
        } else if (requestUrl.contains("/bss/account/order/pay/qrcode/get")) {
            AccountGetQrCode qrCodeData = (AccountGetQrCode) result.getData();
            String qrCode = qrCodeData.getQrCode();
            // A non-empty code goes to showQrCode, which is empty here, so only an overriding
            // subclass shows anything.
            if (!TextUtils.isEmpty(qrCode)) {
                // 收款二维码
                showQrCode(qrCode);
            }
        } else if (requestUrl.contains("/bss/account/order/pay/ali/sign/get")) {
            // 渠道-阿里  直调支付方式
            String data = (String) result.getData();
            // In this branch the reply data itself is the Alipay order string.
            payWithAlipay(data);
        } else if (requestUrl.contains("/bss/account/order/pay/wechat/qrcode/get")) {
            boolean isWeChatInstalled = DeviceInfoUtils.isWeChatInstalled(activity);
            // Without WeChat installed the chain stops: loading is released, data cleared and the
            // user asked to install it.
            if (!isWeChatInstalled) {
                setLoadingSuppressed(false);
                clearData();
                ToastUtils.showShortToast(activity, getString(R.string.please_wechat_install_pay));
                return;
            }

            WechatPaySign data = (WechatPaySign) result.getData();
            // The API object is created and registered with the app id before
            // sendWechatPayReqFromSign reads the wxApi field.
            wxApi = WXAPIFactory.createWXAPI(activity, AppUtils.getWxAppId(), false);
            wxApi.registerApp(AppUtils.getWxAppId());
            sendWechatPayReqFromSign(data);
        } else if (requestUrl.contains("/bss/account/order/pay/sign/get")) {
            SignResponse data = (SignResponse) result.getData();
            // Alipay takes paySign and every other way takes sign. For example, payWay "WECHAT"
            // with an empty sign reaches the else branch, which releases loading and logs but
            // shows no toast.
            String signStr = "";
            if ("ALIPAY".equals(payWay)) {
                signStr = data.paySign;
            } else {
                signStr = data.sign;
            }
            if (!TextUtils.isEmpty((signStr))) {
                LogUtils.logInfo(">>>  已获取签名，开始支付");
                if ("ALIPAY".equals(payWay)) {
                    payWithAlipay(data.paySign);
                } else {
                    boolean isWeChatInstalled = DeviceInfoUtils.isWeChatInstalled(activity);
                    if (!isWeChatInstalled) {
                        setLoadingSuppressed(false);
                        clearData();
                        ToastUtils.showShortToast(activity, getString(R.string.please_wechat_install_pay));
                        return;
                    }

                    wxApi = WXAPIFactory.createWXAPI(activity, AppUtils.getWxAppId(), false);
                    wxApi.registerApp(AppUtils.getWxAppId());
                    sendWechatPayReq(data);
                }
            } else {
                setLoadingSuppressed(false);
                clearData();
                LogUtils.logInfo(">>>  获取签名失败");
            }
        } else if (requestUrl.contains(UrlUtils.fillPathParam("/bss/account/order/pay/status/get/{orderCode}", orderCode))) {
            // Runs first, whichever way the status turns out.
            setPayLoading(true);
            // The cast unboxes the reply, so null data throws here.
            boolean data = (boolean) result.getData();
            if (data) {
                resetPayState();
                // 支付成功
                String from = getIntent().getStringExtra("from");
                // The caller's "from" extra picks the result code: "sales" gives 101,
                // "CompanyPrintSettingActivity2" gives RESULT_OK, and any other value sets none
                // before onPaySuccess runs.
                if ("sales".equals(from)) {
                    setResult(101);
                } else if ("CompanyPrintSettingActivity2".equals(from)) {
                    setResult(RESULT_OK);
                }
                onPaySuccess();
            } else {
                // 接口返回支付异常
                setLoadingSuppressed(false);
                // This failure path toasts but does not call onPayFailed, unlike the Alipay and
                // WeChat failure paths.
                clearData();
                ToastUtils.showShortToast(activity, getString(R.string.pay_fail));
            }
        } else if (requestUrl.contains("/bss/account/wallet/balance/get")) {
            // Loading is released before any dialog appears.
            setLoadingSuppressed(false);
            clearData();
            Double balance = (Double) result.getData();
            if (balance != null && balance > 0) {
                // amount is parsed as a double, so it must be numeric. For example, a balance of
                // 50.0 with amount "30" opens the password dialog, while amount "80", a null
                // balance or a zero balance reaches showBalanceDialog.
                if (balance >= (Double.parseDouble(amount))) {
                    // 显示密码弹窗。输入密码后直接发起支付
                    showPasswordDialog("wallet");
                } else {
                    // 或者钱包金额不足，提示“去充值”
                    showBalanceDialog();
                }
            } else {
                // 获取余额失败，或者钱包金额不足，提示“去充值”
                showBalanceDialog();
            }
        } else if (requestUrl.contains("/sys/common/passowrd/check")) {
            boolean b = (boolean) result.getData();
            if (b) {
                // 钱包支付
                if (!TextUtils.isEmpty(result.getEventParam()) && result.getEventParam().contains("mzWalletPay")) {
                    // Loading is restored here because the balance branch released it, then the
                    // flow continues as a wallet payment through startPay.
                    setLoadingSuppressed(true);
                    onStart2();
                    payWay = "MB";
                    payType = "WALLET";
                    startPay();
                } else {
                    // A successful check whose event param lacks "mzWalletPay" goes to the
                    // subclass hook; a false result only shows the password error toast.
                    handleOtherPasswordCheck(result.getEventParam());
                }
            } else {
                // 密码错误
                ToastUtils.showShortToast(activity, getString(R.string.password_error));
            }
        }
    }

    protected void checkWalletPassword(String passwordInput) {
        // Sends the entered password with check type "mzWalletPay"; the reply is handled by the
        // password branch of onResult.
        CheckPassVO passVO = new CheckPassVO();
        passVO.setCheckPasswordType("mzWalletPay");
        passVO.setPassword(passwordInput);
        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        httpClient.postData("/sys/common/passowrd/check", GsonUtils.toJson2(passVO), type, name);
    }

    /**
     * 判断是否可以支付，弹出提示，钱包支付时先查询余额
     */
    public synchronized void submitPay() {
        if (TextUtils.isEmpty(payWay)) {
            ToastUtils.showShortToast(activity, getString(R.string.select_pay_way));
            return;
        }

        if ("WECHAT".equals(payWay) && !DeviceInfoUtils.isWeChatInstalled(activity)) {
            ToastUtils.showShortToast(activity, getString(R.string.please_wechat_install_pay));
            return;
        }

        setLoadingSuppressed(true);
        onStart2();

        if ("MB".equals(payWay)) {
            queryWalletBalance();
        } else {
            startPay();
        }
    }

    /**
     * 开始支付
     */
    private void startPay() {
        // When the user service reports isLogin true, payment is refused and onListUpdated resets
        // the screen; otherwise setPayLoading(false) marks payment in progress.
        boolean isAccount = ServiceLocator.getInstance().getService(IUserService.class).isLogin();
        if (isAccount) {
            // 测试账号模式
            ToastUtils.showShortToast(activity, getString(R.string.str_test_account_can_not_pay));
            // 重置状态
            onListUpdated();
        } else {
            setPayLoading(false);
            // 防止重复点击支付
            ToastUtils.showShortToast(activity, getString(R.string.turrning_pay_not_repeat_pay));

            createOrder();
        }
    }

    private void createOrder() {
        // payOrder is a reused field serialized as it stands, so it must be refilled before each
        // request.
        fillPayOrder();
        // 创建订单，获取订单号后再创建支付流水
        String postData = GsonUtils.toJson2(payOrder);
        Type type = new TypeToken<HttpResult<PayOrderVO>>() {
        }.getType();
        httpClient.postData("/bss/account/order/create", postData, type, name);
    }

    private void createAccountOrderPay() {
        // 生成支付流水
        fillAccountOrderPay();
        LogUtils.logTaggedEvent("ch_pay", "2、accountorderpay/create request == " + GsonUtils.toJson2(accountPayOrder));
        Type type = new TypeToken<HttpResult<AccountOrderPayVO>>() {
        }.getType();
        httpClient.postData("/bss/account/order/pay/create", GsonUtils.toJson2(accountPayOrder), type, name);
    }

    public void finishPayLoading() {
        // Public entry that only ends the loading state, also used by the retryPay branch.
        setPayLoading(true);
    }

    /**
     * 查询支付状态
     */
    private void queryPayStatus() {
        // The same path is rebuilt from orderCode in isEventCodeAllowed and onResult to recognize
        // this reply.
        String api = UrlUtils.fillPathParam("/bss/account/order/pay/status/get/{orderCode}", orderCode);
        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        httpClient.getData(api, type, name);
    }

    /**
     * 查询用户钱包余额
     */
    private void queryWalletBalance() {
        Type type = new TypeToken<HttpResult<Double>>() {
        }.getType();
        // The Double reply feeds the balance branch of onResult.
        httpClient.getData("/bss/account/wallet/balance/get", type, name);
    }

    /**
     * 云闪付收款码
     */
    private void requestSwiftQrCode() {
        SignRequestParam qrCodeParam = new SignRequestParam();
        // orderCode serves as both orderPayNo and sourceBatchNo, and payType "NATIVE" with
        // frontEnd "pc" matches what fillAccountOrderPay sets for SWIFT.
        qrCodeParam.orderPayNo = orderCode;
        qrCodeParam.payType = "NATIVE";
        qrCodeParam.payWay = "SWIFT";
        qrCodeParam.frontEnd = "pc";
        qrCodeParam.sourceBatchNo = qrCodeParam.orderPayNo;
        String postData = GsonUtils.toJson2(qrCodeParam);
        Type type = new TypeToken<HttpResult<AccountGetQrCode>>() {
        }.getType();
        httpClient.postData("/bss/account/order/pay/qrcode/get", postData, type, name);
    }

    /**
     * Empty hook called with a non-empty QR code from the SWIFT reply.
     */
    protected void showQrCode(String codeImage) {
    }

    /**
     * 请求支付签名
     *
     * @param bean
     */
    private void requestPaySign(AccountOrderPayVO bean) {
        SignRequestParam signParam = new SignRequestParam();
        // The signature request pairs the record's orderPayNo with the current payType and payWay;
        // the reply is parsed as SignResponse.
        signParam.orderPayNo = bean.getOrderPayNo();
        signParam.payType = payType;
        signParam.payWay = payWay;
        Type type = new TypeToken<HttpResult<SignResponse>>() {
        }.getType();
        String postData = GsonUtils.toJson2(signParam);
        LogUtils.logTaggedEvent("-- postData == ", postData);
        httpClient.postData("/bss/account/order/pay/sign/get", postData, type, name);
    }

    private void sendWechatPayReq(SignResponse result) {
        // An empty sign and any exception, such as a null field inside the request, both lead to
        // the same reset and failure toast. After sendReq, the outcome arrives through a
        // WXPayNotifyEvent in onEventSuccess.
        try {
            if (!TextUtils.isEmpty(result.sign)) {
                PayReq request = new PayReq();
                request.appId = AppUtils.getWxAppId();
                request.partnerId = AppUtils.getAppIdForType("xiaoshang");
                request.prepayId = result.prepay_id;
                request.nonceStr = result.nonceStr;
                request.packageValue = "Sign=WXPay";
                request.timeStamp = result.timeStamp;
                request.sign = result.sign;
                wxApi.sendReq(request);
            } else {
                setPayLoading(true);
                LogUtils.logTaggedEvent("ch_pay", getString(R.string.pay_fail_wechat_data));

                setLoadingSuppressed(false);
                clearData();
                ToastUtils.showShortToast(activity, getString(R.string.pay_fail));
            }
        } catch (Exception e) {
            setPayLoading(true);
            LogUtils.logTaggedEvent("ch_pay", getString(R.string.pay_fail_wechat_data));
            LogUtils.logTaggedEvent("PAY_GET", "异常：" + e.getMessage());
            setLoadingSuppressed(false);
            clearData();
            ToastUtils.showShortToast(activity, getString(R.string.pay_fail));
        }
    }


    /**
     * Works like sendWechatPayReq but reads WechatPaySign getters. The timestamp is converted with
     * toString, so a null timestamp throws and lands in the catch, giving the failure toast.
     */
    private void sendWechatPayReqFromSign(WechatPaySign result) {
        try {
            if (!TextUtils.isEmpty(result.getSign())) {
                PayReq request = new PayReq();
                request.appId = AppUtils.getWxAppId();
                request.partnerId = AppUtils.getAppIdForType("xiaoshang");
                request.prepayId = result.getPrepay_id();
                request.nonceStr = result.getNonce_str();
                request.packageValue = "Sign=WXPay";
                request.timeStamp = result.getTimestamp().toString();
                request.sign = result.getSign();
                wxApi.sendReq(request);
            } else {
                setPayLoading(true);
                LogUtils.logTaggedEvent("ch_pay", getString(R.string.pay_fail_wechat_data));

                setLoadingSuppressed(false);
                clearData();
                ToastUtils.showShortToast(activity, getString(R.string.pay_fail));
            }
        } catch (Exception e) {
            setPayLoading(true);
            LogUtils.logTaggedEvent("ch_pay", getString(R.string.pay_fail_wechat_data));
            LogUtils.logTaggedEvent("PAY_GET", "异常：" + e.getMessage());
            setLoadingSuppressed(false);
            clearData();
            ToastUtils.showShortToast(activity, getString(R.string.pay_fail));
        }
    }

    /**
     * Default payment type. SWIFT records override it with "NATIVE", and the wallet password path
     * sets "WALLET".
     */
    protected String payType = "APP";
    /**
     * 支付方式
     */
    protected String payWay = null;

    /**
     * 金额、方式等 ==>支付
     */
    protected PayOrderVO payOrder = new PayOrderVO();
    protected AccountOrderPayVO accountPayOrder = new AccountOrderPayVO();

    /**
     * Filled from the order creation reply and sent as accountOrderId in the payment record.
     */
    protected Long orderId;
    protected String orderCode;
    /**
     * Decimal string parsed by both BigDecimal and Double.parseDouble, so a non-numeric value
     * throws in the fill and balance steps.
     */
    protected String amount;
    protected String payExtra;
    /**
     * When true, the chain stops after the payment record is created.
     */
    protected boolean retryPay = false;

    protected void fillPayOrder() {
        String channel = null;
        // "WECHAT" is sent as channel "WEIXIN", and every other way passes unchanged, for example
        // "ALIPAY" stays "ALIPAY".
        if ("WECHAT".equals(payWay)) {
            channel = "WEIXIN";
        } else {
            channel = payWay;
        }
        payOrder.setChannel(channel);
        payOrder.setTotalAmt(new BigDecimal(amount));
        // Sends whatever orderCode already holds, which is null before the first order reply.
        payOrder.setOrderCode(orderCode);
        payOrder.setTimeNum(Long.parseLong("0"));
        payOrder.setOrderCreateDate(DateUtils2.dateFormat.format(new Date()));
        payOrder.setOrderBeginDate(DateUtils2.dateFormat.format(new Date()));
        payOrder.setOrderEndDate(DateUtils2.dateFormat.format(new Date()));

    }

    protected void fillAccountOrderPay() {
        // The record carries amount as both totalAmt and amt, with zero account and voucher
        // amounts and status "notpaid".
        accountPayOrder.setPayStatus("notpaid");
        accountPayOrder.setPayWay(payWay);
        accountPayOrder.setPayType(payType);
        accountPayOrder.setAccountAmt(0.0);
        accountPayOrder.setAccountOrderId(orderId);
        accountPayOrder.setCurrency("RMB");
        accountPayOrder.setTotalAmt(Double.parseDouble(amount));
        accountPayOrder.setAmt(Double.parseDouble(amount));
        accountPayOrder.setPayDate(DateUtils2.dateFormat.format(new Date()));
        accountPayOrder.setRemark("");
        accountPayOrder.setVouchertAmt(0.0);
        // 云闪付新增参数
        if ("SWIFT".equals(payWay)) {
            accountPayOrder.setPayType("NATIVE");
            accountPayOrder.setFrontEnd("pc");
        }
    }

    /**
     * Default success handling: toast and close the screen; an override that skips finish keeps
     * the screen open.
     */
    protected void onPaySuccess() {
        ToastUtils.showShortToast(activity, getString(R.string.paid_ok));
        finish();

    }

    protected void resetPayState() {
        setLoadingSuppressed(false);
        clearData();
    }

    /**
     * Hook for passwords entered in a dialog opened with any type other than "wallet".
     */
    protected void onCustomPasswordChecked(String type, String password) {
        // default implementation is empty.
    }

    /**
     * Hook for successful password checks whose event param lacks "mzWalletPay".
     */
    protected void handleOtherPasswordCheck(String eventParam) {
        // default implementation is empty.
    }

    /**
     * 钱包支付密码弹窗
     */
    protected void showPasswordDialog(final String passType) {
        // Shows a password input dialog through IDialogService; the entered text is handled in
        // validateInput.
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        IDialogService dialogService = serviceLocator.getService(IDialogService.class);
        dialogService.showCustomDialog(new InputDialogListener() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setResTitle(R.string.edit_password)
                        .setResToast(R.string.password_not_null)
                        .setPassword(true)
                ;
            }

            @Override
            public void onShow() {

            }

            @Override
            public boolean validateInput(AppCompatEditText editData, ManagedDialog dialog, String data) {

                // After trimming, a valid password is sent for checking and the method returns
                // false; an invalid one returns true. The dialog service decides what the return
                // value does.
                String stringData = StringUtils.trimFully(data);

                if (StringUtils.isPasswordValid(activity, stringData)) {
                    if ("wallet".equals(passType)) {
                        checkWalletPassword(stringData);
                    } else {
                        onCustomPasswordChecked(passType, stringData);
                    }
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public void onClear() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void showBalanceDialog() {
        // Only dismisses the current dialog through the dialog service; it shows nothing itself.
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        IDialogService dialogService = serviceLocator.getService(IDialogService.class);
        dialogService.dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Loading is shown again before the balance query, because the balance branch releases it.
        if (103 == requestCode && Activity.RESULT_OK == resultCode) {
            // 去充值
            // 重新获取钱包余额、然后判断。
            setLoadingSuppressed(true);
            onStart2();
            queryWalletBalance();
        }
    }

    /**
     * Empty hook, called after an Alipay failure and after a WeChat event with a non-zero code.
     */
    public void onPayFailed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity field is used for toasts, SDK calls and the top-activity check in
        // onEventSuccess.
        activity = this;
        // Keeps the loading dialog from closing when the user taps outside it during payment.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Priority 100 delivers this before lower-priority subscribers of the same event, on the main
     * thread. Events are ignored unless their tag equals the stored pay notify tag.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventSuccess(WXPayNotifyEvent event) {
        if (null == event
                || null == event.getEventTag()
                || TextUtils.isEmpty(com.zalvania.base.util.AppContextHolder.getInstance().getPayNotifyTag())
                || !com.zalvania.base.util.AppContextHolder.getInstance().getPayNotifyTag().equals(event.getEventTag()))
            return;


        String nowActivityName = activity.toString();
        Activity topActivity = com.zalvania.base.util.AppContextHolder.getInstance().getTopActivity();
        String topActivityName = "";
        if (topActivity != null) {
            topActivityName = topActivity.toString();
        }
        LogUtils.logTaggedEvent("ch_http", "--- nowActivityName == " + nowActivityName + ", topActivityName == " + topActivityName);
        // Compares the identity strings of this activity and the top activity, so only the
        // instance currently on top handles the event.
        if (!nowActivityName.equals(topActivityName)) {
            // activity 与当前不匹配，不更新
            return;
        }

        // 不论是成功或者失败，都会有回调
        String eventCode = event.getEventCode();
        // setPayLoading(true) runs only when eventCode parses as an integer; a null or non-numeric
        // code skips it and still reaches the failure branch.
        try {
            int tempCode = Integer.parseInt(eventCode);
            setPayLoading(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // "0" goes on to the server status query; any other code, for example "-2", calls
        // onPayFailed and onListUpdated.
        if ("0".equals(eventCode)) {
            // 查询支付状态
            queryPayStatus();
        } else {
            onPayFailed();
            onListUpdated();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this screen's class name in AppContextHolder on every resume.
        com.zalvania.base.util.AppContextHolder.getInstance().setCurrentActivityName(activity.getClass().getName());
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Stores the code in requestUrl on every call, even when it returns false, and accepts
        // only the nine paths that onResult handles.
        requestUrl = eventCode;
        return eventCode.contains("/bss/account/order/create")
                || eventCode.contains("/bss/account/order/pay/wechat/qrcode/get")
                || eventCode.contains("/bss/account/order/pay/ali/sign/get")
                || eventCode.contains(UrlUtils.fillPathParam("/bss/account/order/pay/status/get/{orderCode}", orderCode))
                || eventCode.contains("/bss/account/order/pay/create")
                || eventCode.contains("/bss/account/wallet/balance/get")
                || eventCode.contains("/sys/common/passowrd/check")
                || eventCode.contains("/bss/account/order/pay/sign/get")
                || eventCode.contains("/bss/account/order/pay/qrcode/get");
    }

    @Override
    protected void showPackingError(MZResponsePacking packing) {
        // After the base error handling, the list state and the payment loading are reset.
        super.showPackingError(packing);
        onListUpdated();
        setPayLoading(true);
    }

    @Override
    protected void showHttpError(HttpErrorEvent event) {
        super.showHttpError(event);
        // 限流错误不重置状态
        if (event.getException() != null && "http_limit".equals(event.getException().getMessage())) {
            return;
        }
        onListUpdated();
        setPayLoading(true);
    }

    /**
     * Hook called with false when order creation starts and with true when the flow ends or fails.
     */
    public void setPayLoading(boolean resetInputParams) {
        // default implementation is empty.
    }
}
