/*
 * Reacts to a response that needs a fresh login: it logs in again synchronously and replays the
 * original request, or shows the server's error when that login fails. The login request is built
 * from the HttpRequestSpec passed to setConfigHandler. That spec must be set before handle reaches
 * the login path, because buildLoginRequest, the code check and the error path all read it. handle
 * first filters out empty results, three fixed URL paths and subclass exemptions, then asks
 * MzServiceHelper whether to go on. The login and replay run under the class lock, so concurrent
 * handlers log in one at a time.
 */
package com.zalvania.base.http.focus.handler;

import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.http.HttpHeaders;
import com.zalvania.base.http.focus.HttpListener;
import com.zalvania.base.http.focus.HttpRequestMode;
import com.zalvania.base.http.focus.HttpRequestSpec;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.http.focus.bean.ResponseBody;
import com.zalvania.base.http.focus.stub.NormalRequestHttpStub;
import com.zalvania.base.service.facade.MzServiceHelper;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

public class AutoLoginHandler implements RequestHandler {


	private final int timeoutMillis = 5000;
	private static AutoLoginHandler instance;
	private HttpRequestSpec requestParams;
	/**
	 * Set to the current time after each login that was triggered by a wms/xs/ request.
	 */
	long lastWmsLoginTime = 0;

	/**
	 * Returns null when no spec is configured. Otherwise it builds a POST whose URL comes from the
	 * spec's getMethod() and whose params come from its getUrl().
	 */
	private RequestBody buildLoginRequest() {
		if (requestParams == null) {
			return null;
		}
		RequestBody loginRequestBody = new RequestBody();
		loginRequestBody.setUrl(requestParams.getMethod());
		loginRequestBody.setParamsData(requestParams.getUrl());
		loginRequestBody.setRequestType(HttpRequestMode.TYPE_POST);
		return loginRequestBody;
	}

	/**
	 * 跳过自动登录
	 */
	private boolean shouldSkipAutoLogin(MZResponsePacking result, RequestBody requestBody) {
		// These are substring matches, so any URL containing one of the paths, such as one ending
		// in /logout?x=1, skips auto-login; isExempt is asked only when none of the three paths
		// match.
		return requestBody.getUrl().contains("direct/sys/user/token/get") || requestBody.getUrl().contains("/sys/emptyData/query") || requestBody.getUrl().contains("/logout") || isExempt(requestBody, result);
	}

	/**
	 * 子类重写方法，判断是否要跳过自动登录
	 */
	public boolean isExempt(RequestBody requestBody, MZResponsePacking result) {
		return false;
	}

	public static AutoLoginHandler getInstance()
	{
		if (instance == null) {
			synchronized(AutoLoginHandler.class) {
				if (instance == null) {
					instance = new AutoLoginHandler();
				}
			}
		}
		return instance;
	}



	/**
	 * Parses resultData as a ResponseBody<String> and toasts its complete error message. If
	 * parsing yields null the raw text is shown, and a null or empty result shows nothing. In
	 * every case the spec is reset afterwards.
	 */
	private void showResultError(MZResponsePacking result) {
		String errorMsg = result != null ? result.resultData : null;
		if (!TextUtils.isEmpty(errorMsg)) {
			try {
				ResponseBody<String> errData = (ResponseBody<String>) GsonUtils.fromJsonType(errorMsg, new TypeToken<ResponseBody<String>>() {
				}.getType());


				if (errData != null) {
					errorMsg = errData.getCompleteErrorMsg();
				}

				// Gives the calling thread a Looper so the toast can be created off the main
				// thread. An exception from this or from the toast is caught and printed, which
				// skips the toast, but the reset below still runs.
				Looper.prepare();
				ToastUtils.showShortToast(AppContextHolder.getInstance().getContext(), errorMsg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		requestParams.reset();
	}

	@Override
	public synchronized boolean handle(MZResponsePacking result, RequestBody requestBody, HttpListener handleResult) {
		if (TextUtils.isEmpty(result.resultData)) {
			return true;
		}

		if (shouldSkipAutoLogin(result, requestBody)) {
			return true;
		}

		if (!MzServiceHelper.sendMzRequest(result.resultData, result, requestBody)) {
			return true;
		}

		synchronized (AutoLoginHandler.class) {
			RequestBody requestLoginObj = null;
			MZResponsePacking loginResult = null;
			boolean isLoginSucceed = true;
			String token = HttpHeaders.getUserToken();
			if (!TextUtils.isEmpty(token)) {
				// The login runs only when the failed request's path contains the current token.
				// If the token is non-empty but absent from the path, isLoginSucceed stays true
				// and the original request is replayed without a new login. If there is no token,
				// the error path runs with loginResult null.
				if (requestBody.getPath().contains(token)) {
					requestLoginObj = buildLoginRequest();
					loginResult = NormalRequestHttpStub.instance.doPostSyncWithoutHandleResult(requestLoginObj);
					LogUtils.logTaggedEvent("ch_moni", "--- need auto login ---");

					if (loginResult != null) {
						// Success is decided by the spec's checkCode on the login response's code
						// and data; a null login response counts as failure.
						isLoginSucceed = requestParams.checkCode(loginResult.code, loginResult.resultData, requestLoginObj.getUrl());
						LogUtils.logTaggedEvent("ch_moni", "auto login success ---");
						if (requestBody.getUrl().contains("wms/xs/")) {
							lastWmsLoginTime = System.currentTimeMillis();
							LogUtils.logInfo(">>>  wms auto login , sucess ");
						}
					} else {
						isLoginSucceed = false;
					}
				}
			} else {
				isLoginSucceed = false;
			}

			if (isLoginSucceed) {

				//重新加载原来的请求;
				if (requestBody.getUrl().contains("wms/xs/")) {
					try {
						// wms/xs/ requests wait 300 ms after the login before being replayed. An
						// exception during the wait or the replay is printed, and the listener
						// then gets no replayed result.
						Thread.sleep(300);
						LogUtils.logInfo(">>>  wms auto login , Thread.sleep(300)  request ");
						NormalRequestHttpStub.instance.doPostSync(requestBody.isReturnUIThread(), requestBody, handleResult);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// The replay reuses the original body and listener, so handleResult receives
					// the replayed result.
					NormalRequestHttpStub.instance.doPostSync(requestBody.isReturnUIThread(), requestBody, handleResult);
				}

			} else {
				showResultError(loginResult);
			}
		}

		return false;
	}

	public synchronized AutoLoginHandler setConfigHandler(HttpRequestSpec requestParams)
	{
		this.requestParams = requestParams;
		return this;
	}

}
