package com.zalvania.pay.checkout;

import com.zalvania.base.util.SchedulerProvider;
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
import com.zalvania.base.bus.WXPayNotifyEvent;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.service.IDialogService;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.dialog.DialogManager.ManagedDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;
import com.zalvania.base.widget.utils.AppUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.pay.R;
import com.zalvania.pay.SignResponse;
import com.zalvania.pay.bean.AccountGetQrCode;
import com.zalvania.pay.bean.AccountOrderPayVO;
import com.zalvania.pay.bean.CheckPassVO;
import com.zalvania.pay.bean.PayOrderVO;
import com.zalvania.pay.bean.PayResult;
import com.zalvania.pay.bean.SignRequestParam;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 支付
 */
public class PayFragment extends BaseHttpFragment {
	/**
	 * 用来标记当前页面的支付步骤。
	 * <p>
	 * 第一步：创建订单；
	 * Step 1: Create order;
	 * <p>
	 * 第二步：创建账户支付单（订单支付单）
	 * Step 2: Create account payment (order payment)
	 * <p>
	 * 第三步：余额支付时校验支付密码，余额的支付结果通过支付状态查询获取。
	 * Step 3: For balance payment the payment password is checked; the result is obtained through the payment status query.
	 * <p>
	 * 第四步：微信、支付宝请求支付的签名，扫码支付请求二维码；
	 * Step 4: WeChat and Alipay request the payment signature, scan payment requests a QR code;
	 * <p>
	 * 第五步：支付完成之后，查询支付结果
	 * Step 5: After the payment is completed, query the payment result
	 */
	protected int payStep = 2;

	/**
	 * 请求地址，用于标记名用。
	 * Requests address for flagged names.
	 */
	protected String requestUrl;

	/**
	 * 支付单号，创建订单后由接口返回。
	 * Order number, returned by the API when the order is created.
	 */
	protected String orderCode;

	/**
	 * 支付单的主键 ID；
	 * Order ID;
	 */
	protected Long accountOrderId;

	/**
	 * 支付总额
	 * Total amount of payment
	 */
	protected String totalAmount;
	/**
	 * 标记一个支付的状态，根据需要赋值；
	 * Mark the status of a payment and assign values as needed;
	 */
	protected String pendingState;

	/**
	 * 创建的是订单支付单，所以要先创建订单
	 * Create an order payment sheet, so create an order first
	 */
	protected PayOrderVO payOrder = new PayOrderVO();

	/**
	 * 最终的账户支付单
	 * The final account payment list
	 */
	protected AccountOrderPayVO accountPayOrder = new AccountOrderPayVO();

	/**
	 * 重新支付的标识
	 * Re payment identification
	 */
	protected boolean retryFlag = false;

	/**
	 * 支付方式如微信，支付宝，系统余额等
	 * The payment methods include WeChat, Alipay, and system balance
	 */
	protected String payWay = null;
	/**
	 * 支付类型如分APP和钱包支付，扫码支付则是NATIVE
	 * The payment type is divided into APP and wallet payments, and the scan code payment is NATIVE
	 */
	protected String payType = "APP";

	// 支付宝的支付结果回执
	// Payment receipt from Alipay
	private Handler payResultHandler = new Handler() {

		// The no-arg Handler runs on the looper of the thread that created the fragment. The
		// Alipay result is posted here from the worker thread so toasts and dialogs run on that
		// looper.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 支付宝支付结果
				// Alipay result
				case 1:
					// msg.obj is the map returned by payV2 in startAlipay.
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						onEmptyData();
						// 查询服务端的支付状态
						// Query the payment status from the server.
						queryPayStatus();
					} else {
						// Any status other than 9000 restores the dialog state and reports failure
						// without asking the server.
						setPayEnabled(true);
						setDialogSuppressed(false);
						hideLoading();
						ToastUtils.showShortToast(getActivity(), getString(R.string.pay_fail));
						onPayFailed();
					}
					break;
			}
		}
	};

	/**
	 * Created and registered only in the sign response branch of onResultSuccess, right before
	 * startWechatPay uses it.
	 */
	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The tag of this fragment's requests; set before super.onCreate, which registers for them.
		eventTag = PayFragment.class.getSimpleName();
		super.onCreate(savedInstanceState);
		// 加载对话框不可点击外部区域取消
		// The loading dialog can not be cancelled by touching outside
		loadingDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * payV2 blocks until the Alipay app returns, so it runs on a scheduler thread. Its result
	 * comes back through payResultHandler.
	 */
	private void startAlipay(final String orderInfo) {

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				String payInfo;
				try {
					payInfo = orderInfo;
				} catch (Exception e) {
					e.printStackTrace();
					payInfo = "";
				}
				// 构造PayTask 对象
				// Construct the PayTask object
				PayTask alipay = new PayTask(getActivity());
				// 调用支付接口，获取支付结果
				// Call the payment interface to get the payment result
				Map<String, String> result = alipay.payV2(payInfo, true);

				Log.i("msp", result.toString());

				// what = 1 is the only case handleMessage acts on.
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				payResultHandler.sendMessage(msg);
			}
		};
		/**
		 * 必须异步调用
		 * Asynchronous call
		 */
		SchedulerProvider.getInstance().execute(getClass().getSimpleName() + "-" + System.nanoTime(), payRunnable);

	}

	/**
	 * 第一步：创建订单
	 * Step 1: Create order
	 */
	private void createOrder() {
		// fillPayOrder must run first because the JSON is built from payOrder. totalAmount must
		// parse as a number, e.g. "12.50".
		fillPayOrder();
		String jsonOrder = GsonUtils.toJson2(payOrder);
		Type type = new TypeToken<HttpResult<PayOrderVO>>() {
		}.getType();
		// The response is routed by onResultSuccess, which matches requestUrl against this path.
		getHttpManager().post("/bss/account/order/create", jsonOrder, type, eventTag);
	}

	/**
	 * 第二步：创建支付单
	 * Step 2: Create a payment order
	 */
	private void createAccountPay() {
		// Reads accountOrderId, which is set from the create-order response.
		fillAccountPayOrder();
		LogUtils.logTaggedEvent("ch_pay", "2、accountorderpay/create request == " + GsonUtils.toJson2(accountPayOrder));
		Type type = new TypeToken<HttpResult<AccountOrderPayVO>>() {
		}.getType();
		getHttpManager().post("/bss/account/order/pay/create", GsonUtils.toJson2(accountPayOrder), type, eventTag);
	}

	/**
	 * 查询支付状态，用于判断是否支付成功
	 * Query the payment status to determine whether the payment is successful
	 */
	private void queryPayStatus() {
		String path = "/bss/account/order/pay/status/get/{orderCode}";
		// orderCode is filled into the path, e.g. "A1" gives ".../status/get/A1". isMyEvent and
		// onResultSuccess rebuild the same string, so orderCode must not change before the
		// response arrives.
		String fillPath = UrlUtils.fillPathParam(path, orderCode);
		Type type = new TypeToken<HttpResult<Boolean>>() {
		}.getType();
		getHttpManager().get(fillPath, type, eventTag);
	}

	/**
	 * 查询余额账户，判断余额情况
	 * Query the balance account to determine the balance
	 */
	private void queryWalletBalance() {
		Type balanceType = new TypeToken<HttpResult<Double>>() {
		}.getType();
		getHttpManager().get("/bss/account/wallet/balance/get", balanceType, eventTag);
	}

	/**
	 * 扫码支付请求二维码
	 * Scan code payment request QR code
	 */
	private void requestSwiftQrCode() {
		// orderCode serves as both orderPayNo and sourceBatchNo. NATIVE and pc match what
		// fillAccountPayOrder sets for SWIFT.
		SignRequestParam param = new SignRequestParam();
		param.orderPayNo = orderCode;
		param.payType = "NATIVE";
		param.payWay = "SWIFT";
		param.frontEnd = "pc";
		param.sourceBatchNo = orderCode;

		String data = GsonUtils.toJson2(param);

		Type type = new TypeToken<HttpResult<AccountGetQrCode>>() {
		}.getType();

		getHttpManager().post("/bss/account/order/pay/qrcode/get", data, type, eventTag);
	}

	/**
	 * 支付的开始流程：1、判断账号能否支付，2、发送创建订单请求
	 * <p>
	 * The start flow of the payment:
	 * 1. Check whether the account may pay, 2. Send create order request
	 */
	private void startPayment() {

		if (ServiceLocator.getInstance().getService(IUserService.class).isLogin()) {
			ToastUtils.showShortToast(getActivity(), getString(R.string.str_test_account_can_not_pay));
			hideLoading();
			return;
		}
		setPayEnabled(false);
		ToastUtils.showShortToast(getActivity(), getString(R.string.turrning_pay_not_repeat_pay));
		createOrder();
	}

	/**
	 * 微信、支付宝，请求支付的签名；
	 * <p>
	 * The signature for WeChat and Alipay payment;
	 *
	 * @param accountOrderPay 支付单 Pay sheet
	 */
	private void requestSign(AccountOrderPayVO accountOrderPay) {
		SignRequestParam param = new SignRequestParam();
		param.orderPayNo = accountOrderPay.getOrderPayNo();
		param.payType = payType;
		param.payWay = payWay;

		// This frontEnd rule matches fillAccountPayOrder; change both together.
		if ("WECHAT".equals(payWay)) {
			// 微信是PAD
			// WeChat is PAD
			param.frontEnd = "pad";
		} else {
			// 其他是APP
			// Others are APP
			param.frontEnd = "app";
		}

		Type type = new TypeToken<HttpResult<SignResponse>>() {
		}.getType();
		String postData = GsonUtils.toJson2(param);
		LogUtils.logTaggedEvent("--" + " postData == ", postData);
		getHttpManager().post("/bss/account/order/pay/sign/get", postData, type, eventTag);

	}

	/**
	 * 发起微信支付请求
	 * <p>
	 * Send the WeChat payment request
	 *
	 * @param signResponse 微信签名对象 WeChat signature object
	 */
	private void startWechatPay(SignResponse signResponse) {
		// Any exception, including one from the WeChat call, ends in the same failure path as an
		// empty sign.
		try {
			// 微信签名为sign
			if (!TextUtils.isEmpty(signResponse.sign)) {
				PayReq request = new PayReq();
				String wxAppId = AppUtils.getWxAppId();
				request.appId = wxAppId;
				request.partnerId = AppUtils.getAppIdForType("xiaoshang");
				request.prepayId = signResponse.prepay_id;
				request.nonceStr = signResponse.nonceStr;
				// Fixed package value the WeChat SDK takes for app payments.
				request.packageValue = "Sign=WXPay";
				request.timeStamp = signResponse.timeStamp;
				request.sign = signResponse.sign;
				wxApi.sendReq(request);
			} else {
				setPayEnabled(true);
				LogUtils.logTaggedEvent("ch_pay", getString(R.string.pay_fail_wechat_data));
				setDialogSuppressed(false);
				hideLoading();
				ToastUtils.showShortToast(getActivity(), getString(R.string.pay_fail));
			}
		} catch (Exception e) {
			setPayEnabled(true);
			LogUtils.logTaggedEvent("ch_pay", getString(R.string.pay_fail_wechat_data));
			LogUtils.logTaggedEvent("PAY_GET", "异常：" + e.getMessage());
			setDialogSuppressed(false);
			hideLoading();
			ToastUtils.showShortToast(getActivity(), getString(R.string.pay_fail));
		}

	}

	/***
	 * 判断钱包支付密码 是否正确
	 * <p>
	 * Determine whether the wallet payment password is correct
	 *
	 * @param password 待验证的密码 Password to be verified
	 */
	protected void checkWalletPassword(String password) {
		CheckPassVO checkPassVO = new CheckPassVO();
		// onResultSuccess resumes the wallet flow only when the event param contains this same
		// string; otherwise it calls onPasswordVerified.
		checkPassVO.setCheckPasswordType("mzWalletPay");
		checkPassVO.setPassword(password);
		Type passTypeType = new TypeToken<HttpResult<Boolean>>() {
		}.getType();
		// This path string must match the ones in isMyEvent and onResultSuccess character for
		// character.
		getHttpManager().post("/sys/common/passowrd/check", GsonUtils.toJson2(checkPassVO), passTypeType, eventTag);
	}



	/**
	 * 开始支付
	 * <p>
	 * Start the payment
	 */
	public synchronized void pay() {
		// 微信支付判断是否有微信
		// WeChat Payment Judging Whether There Is WeChat
		if (TextUtils.isEmpty(payWay)) {
			ToastUtils.showShortToast(getActivity(), getString(R.string.select_pay_way));
		} else if ("WECHAT".equals(payWay) && !(DeviceInfoUtils.isWeChatInstalled(getActivity()))) {
			ToastUtils.showShortToast(getActivity(), getString(R.string.please_wechat_install_pay));
		} else {
			// Suppression is switched on before the first request; each end of the flow switches
			// it off again.
			setDialogSuppressed(true);
			onEmptyData();
			if ("MB".equals(payWay)) {
				// 查询账号余额等信息
				// Query Account Balance and Other Information
				queryWalletBalance();
			} else {
				startPayment();
			}
		}


	}

	/**
	 * 支付成功的处理
	 * <p>
	 * 子类可以根据自己的需求，再次处理支付成功之后的界面。
	 * <p>
	 * Successful payment processing
	 * Subclasses can, according to their own needs,
	 * deal with the payment success interface again
	 */
	protected void onPaySuccess() {
		ToastUtils.showShortToast(getActivity(), getString(R.string.paid_ok));
	}

	/**
	 * 完成支付，复位加载状态
	 * <p>
	 * Complete the payment and reset the loading state
	 */
	protected void finishPaying() {
		setDialogSuppressed(false);
		hideLoading();
	}

	/**
	 * 判断是否属于本页面的网络请求，并记录请求地址
	 * <p>
	 * Determine whether the request belongs to this page and remember its address
	 */
	@Override
	protected boolean isMyEvent(String url) {
		// Records the url as a side effect. onResultSuccess branches on this field, so it holds
		// the last url checked here.
		requestUrl = url;

		return url.contains("/bss/account/order/create")
						|| url.contains("/bss/account/order/pay/wechat/qrcode/get")
						|| url.contains("/bss/account/order/pay/ali/sign/get")
						|| url.contains(UrlUtils.fillPathParam("/bss/account/order/pay/status/get/{orderCode}", orderCode))
						|| url.contains("/bss/account/order/pay/create")
						|| url.contains("/bss/account/wallet/balance/get")
						|| url.contains("/sys/common/passowrd/check")
						|| url.contains("/bss/account/order/pay/sign/get")
						|| url.contains("/bss/account/order/pay/qrcode/get");
	}

	/**
	 * 显示录入密码的界面
	 * <p>
	 * Show interface for entering password
	 */
	protected void showPasswordDialog(String payType) {

		ServiceLocator.getInstance().getService(IDialogService.class).showCustomDialog(new InputDialogListener() {
			@Override
			public void setup(Context context, DialogBuilder builder) {
				builder.setResTitle(R.string.edit_password)
						.setResToast(R.string.password_not_null)
						.setPassword(true);
			}

			@Override
			public boolean validateInput(AppCompatEditText editText, ManagedDialog dialog, String input) {
				input = StringUtils.trimFully(input);
				if (StringUtils.isPasswordValid(getActivity(), input)) {
					// "wallet" goes to the server password check. Any other type goes to
					// payWithPassword, which is empty here.
					if ("wallet".equals(payType)) {
						checkWalletPassword(input);
					} else {
						payWithPassword(payType, input);
					}
					// The dialog closes once the request is sent; the outcome arrives later in
					// onResultSuccess.
					return false;
				} else {
					return true; // 不关闭对话框 Do not close the dialog box
				}
			}

			@Override
			public void onShow() {

			}

			@Override
			public void onClear() {

			}

			@Override
			public void onCancel() {

			}
		});
	}


	/**
	 * 在输入支付密码完成之后，开始支付付款金额；
	 * <p>
	 * The payment amount will be paid after the payment password has been entered
	 */
	protected void payWithPassword(String payType, String password) {

	}

	/**
	 * 密码校验通过后的处理
	 * <p>
	 * Handling after the password was verified
	 *
	 * @param resultData 请求的事件参数 The event parameter of the request
	 */
	protected void onPasswordVerified(String resultData) {
	}

	/**
	 * 显示二维码
	 * <p>
	 * Show QR Code
	 */
	protected void showQrCode(String qrCode) {


	}


	/**
	 * 显示余额不足的界面；
	 * <p>
	 * Show insufficient balance interface;
	 */
	public void showInsufficientBalanceDialog() {
		ServiceLocator.getInstance().getService(IDialogService.class).dismissDialog();
	}

	/***
	 * 支付失败的回调处理
	 * <p>
	 * Callback handling of payment failure
	 */
	public void onPayFailed() {
	}

	@Override
	protected void onPackingError(MZResponsePacking event) {
		super.onPackingError(event);
		setDialogSuppressed(false);
		hideLoading();
		setPayEnabled(true);
	}

	/**
	 * 网络错误时复位支付状态，请求被限流时除外。
	 * <p>
	 * Reset the payment state on network errors, except when the request was limited.
	 */
	@Override
	protected void onHttpError(HttpErrorEvent event) {
		super.onHttpError(event);
		//通用异常处理
		//General exception handling
		if(event.getException() != null && "http_limit".equals(event.getException().getMessage())) {
			return;
		}
		setDialogSuppressed(false);
		hideLoading();
		setPayEnabled(true);
	}

	@Override
	protected void onResultSuccess(HttpResult httpResult) {
		// Branches are tested in order against requestUrl as set by isMyEvent.
		if (requestUrl.contains("/bss/account/order/create")) {
			// 创建了订单，然后创建对应的支付单
			// The order is created, then the corresponding payment order is created.
			PayOrderVO payOrderVO = (PayOrderVO) httpResult.getData();
			// orderCode and accountOrderId feed the status query path and fillAccountPayOrder.
			orderCode = payOrderVO.getOrderCode();
			accountOrderId = payOrderVO.getId();
			if (retryFlag) {
				createAccountPay();
			} else {
				createAccountPay();
			}
		} else if (requestUrl.contains("/bss/account/order/pay/create")) {
			if (retryFlag) {
				// 重新创建支付单的情况
				// The situation of recreating the payment sheet
				onPayRetry();
			} else {
				AccountOrderPayVO accountOrderPay = (AccountOrderPayVO) httpResult.getData();
				// Wallet and voucher payments need no external app, so the status is queried at
				// once.
				if ("MB".equals(payWay) || "deductionVoucher".equals(payWay)) {
					// 钱包和抵扣券支付直接查询支付状态
					// Wallet and voucher payments query the payment status directly
					queryPayStatus();
				} else if ("SWIFT".equals(payWay)) {
					// 扫码支付不需要获取签名，直接请求二维码
					// Scan payment does not need a signature, request the QR code directly
					requestSwiftQrCode();
				} else {
					// 其他支付方式，获取签名
					// Other payment methods request the signature
					if (!TextUtils.isEmpty(accountOrderPay.getOrderPayNo())) {
						requestSign(accountOrderPay);
					}
				}
			}
		} else if (requestUrl.contains("/bss/account/order/pay/qrcode/get")) {
			// 扫码支付，获取二维码
			// Scan payment, QR code received
			AccountGetQrCode data = (AccountGetQrCode) httpResult.getData();
			String qrCode = data.getQrCode();
			if (!TextUtils.isEmpty(qrCode)) {
				setDialogSuppressed(false);
				hideLoading();
				showQrCode(qrCode);
			}
		} else if (requestUrl.contains("/bss/account/order/pay/sign/get")) {
			// 拿到签名后调起对应的支付软件
			// With the signature, call up the corresponding payment app

			SignResponse signResponse = (SignResponse) httpResult.getData();
			// Alipay reads paySign while WeChat reads sign, so the empty check follows the chosen
			// way.
			String sign = "ALIPAY".equals(payWay) ? signResponse.paySign : signResponse.sign;
			if (!TextUtils.isEmpty(sign)) {
				LogUtils.logInfo(">>>  已获取签名，开始支付");
				setDialogSuppressed(false);
				hideLoading();
				if ("ALIPAY".equals(payWay)) {
					// 支付宝使用签名字符串
					// Alipay uses the signature string
					startAlipay(signResponse.paySign);
				} else if (!(DeviceInfoUtils.isWeChatInstalled(getActivity()))) {
					// 没安装微信
					// No Wechat
					ToastUtils.showShortToast(getActivity(), getString(R.string.please_wechat_install_pay));
				} else {
					// 微信
					// wechat
					wxApi = WXAPIFactory.createWXAPI(getActivity(), AppUtils.getWxAppId(), false);
					wxApi.registerApp(AppUtils.getWxAppId());
					startWechatPay(signResponse);
				}
			} else {
				// 获取签名失败
				// Failure to get signature
				setDialogSuppressed(false);
				hideLoading();
				LogUtils.logInfo(">>> " + " 获取签名失败");
			}

		} else if (requestUrl.contains(UrlUtils.fillPathParam("/bss/account/order/pay/status/get/{orderCode}", orderCode))) {
			// 支付状态查询结果
			// Result of the payment status query
			setPayEnabled(true);
			boolean paid = (boolean) httpResult.getData();
			setDialogSuppressed(false);
			hideLoading();
			if (paid) {
				finishPaying();
				if (getArguments() != null) {
					getArguments().getString("from");
				}
				onPaySuccess();
			} else {
				// 提示支付失败
				ToastUtils.showShortToast(getActivity(), getString(R.string.pay_fail));
			}
		} else if (requestUrl.contains("/bss/account/wallet/balance/get")) {
			// 钱包余额不小于支付金额时才请求支付密码
			// Only ask for the payment password when the wallet balance covers the amount
			setDialogSuppressed(false);
			hideLoading();
			Double balance = (Double) httpResult.getData();
			// A null or non-positive balance counts as insufficient. An equal balance passes: 50.0
			// against "50" shows the password dialog, and 49.99 does not.
			if (balance != null && balance > 0) {
				if (balance >= Double.parseDouble(totalAmount)) {
					showPasswordDialog("wallet");
				} else {
					showInsufficientBalanceDialog();
				}
			} else {
				showInsufficientBalanceDialog();
			}
		} else if (requestUrl.contains("/sys/common/passowrd/check")) {
			if ((boolean) httpResult.getData()) {

				if (!TextUtils.isEmpty(httpResult.getEventParam()) && httpResult.getEventParam().contains("mzWalletPay")) {
					// After the wallet password passes, the full order flow restarts as MB/WALLET.
					// The MB branch then queries the status right after pay/create.
					setDialogSuppressed(true);
					onEmptyData();
					payWay = "MB";
					payType = "WALLET";
					startPayment();
				} else {
					onPasswordVerified(httpResult.getEventParam());
				}
			} else {
				// 密码错误
				ToastUtils.showShortToast(getActivity(), getString(R.string.password_error));
			}
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK. Only request code 103 re-checks the balance.
		if (103 == requestCode && -1 == resultCode) {
			setDialogSuppressed(true);
			onEmptyData();
			// 重新查询余额
			// Query the balance again
			queryWalletBalance();
		}
	}


	/**
	 * 设置支付是否可用，这里只记录日志
	 * <p>
	 * Set whether paying is enabled; only logged here
	 *
	 * @param flag 是否可用 availability
	 */
	public void setPayEnabled(boolean flag) {
		LogUtils.logTaggedEvent("ch_http","--- pay enable == " + flag);
	}


	/**
	 * 微信支付结果通知
	 * WeChat payment result notification
	 *
	 */
	@Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
	public void onEventSuccess(WXPayNotifyEvent event) {
		String notifyEventCode = event.getEventCode();
		try {
			// The parse only decides whether setPayEnabled(true) runs. A non-numeric code is
			// logged and the method continues.
			Integer.parseInt(notifyEventCode);
			setPayEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 状态0表示支付完成
		// Code 0 means the payment completed
		if ("0".equals(notifyEventCode)) {
			onEmptyData();
			// 查询支付状态
			// Query the payment status
			queryPayStatus();
		} else {
			onPayFailed();
			setDialogSuppressed(false);
			hideLoading();
		}
	}

	/**
	 * 重新支付的处理，子类可以覆写
	 * <p>
	 * Handling of a payment retry, may be overridden by subclasses
	 */
	public void onPayRetry() {
		setPayEnabled(true);
	}

	/**
	 * 配置新建的订单
	 * Configure new payment order
	 */
	protected void fillPayOrder() {
		String channel;
		String wayName = payWay;
		// WECHAT maps to channel WEIXIN; any other way passes unchanged, e.g. ALIPAY stays ALIPAY.
		if ("WECHAT".equals(wayName)) {
			channel = "WEIXIN";
		} else {
			channel = payWay;
		}
		payOrder.setChannel(channel);
		payOrder.setTotalAmt(new BigDecimal(totalAmount));
		// orderCode is set only from a create response, so this holds the previous order's code,
		// or null on the first payment.
		payOrder.setOrderCode(orderCode);
		payOrder.setTimeNum(Long.parseLong("0"));
		payOrder.setOrderCreateDate(DateUtils2.dateFormat.format(new Date()));
		payOrder.setOrderBeginDate(DateUtils2.dateFormat.format(new Date()));
		payOrder.setOrderEndDate(DateUtils2.dateFormat.format(new Date()));
	}

	/**
	 * 配置新建的账户支付单
	 * <p>
	 * Configure new bill
	 */
	protected void fillAccountPayOrder() {
		// The same accountPayOrder instance is reused; every field below is overwritten on each
		// call, so a retry keeps none of these values.
		accountPayOrder.setPayStatus("notpaid");
		accountPayOrder.setPayWay(payWay);
		accountPayOrder.setPayType(payType);
		accountPayOrder.setAccountAmt(0.0);
		accountPayOrder.setAccountOrderId(accountOrderId);
		accountPayOrder.setCurrency("RMB");
		accountPayOrder.setTotalAmt(Double.parseDouble(totalAmount));
		// 现金支付的总额
		// The total amount of cash payment
		accountPayOrder.setAmt(Double.parseDouble(totalAmount));
		accountPayOrder.setPayDate(DateUtils2.dateFormat.format(new Date()));
		accountPayOrder.setRemark("");
		accountPayOrder.setVouchertAmt(0.0);

		if ("WECHAT".equals(payWay)) {
			// 微信是PAD
			// WeChat is PAD
			accountPayOrder.setFrontEnd("pad");
		} else {
			// 其他是APP
			// Others are APP
			accountPayOrder.setFrontEnd("app");
		}
		// This runs after frontEnd is set, so SWIFT overrides it with pc and NATIVE; keep this
		// order.
		if ("SWIFT".equals(payWay)) {
			//扫码支付特有属性
			//Unique properties of Scan Payment
			accountPayOrder.setPayType("NATIVE");
			accountPayOrder.setFrontEnd("pc");
		}
	}
}
