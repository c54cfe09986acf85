/*
 * Watches response codes for a forced-update signal: a 503 opens the version-update screen and a
 * 502 is only logged. It sees results through handle and also as an OkHttp interceptor that
 * copies, unescapes and parses the body. Both paths share the synchronized handlePushVersion.
 * jumpToActivity starts the screen by intent action from the current activity and then finishes
 * that activity, unless the screen is already on top.
 */
package com.zalvania.base.http.focus.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zalvania.base.http.focus.HttpListener;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.http.retrofit.HttpClientFactory;
import com.zalvania.base.util.app.ActivityStackManager;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class PushVersionHandler implements RequestHandler, Interceptor {

	private static PushVersionHandler instance;

	public static PushVersionHandler getInstance()
	{
		if (instance == null) {
			synchronized(PushVersionHandler.class) {
				if (instance == null) {
					instance = new PushVersionHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns true only for 503, after the jump is attempted; 502 and every other code return
	 * false.
	 */
	private synchronized boolean handlePushVersion(MZResponsePacking result, RequestBody requestBody) {
		int responseCode = result.code;
		if (502 == responseCode) {
			LogUtils.logTaggedEvent("ch_204", requestBody.getUrl() + "--- push version handler ---");
		} else if (503 == responseCode) { //503---跳转到版本更新页面
			jumpToActivity(result, requestBody, null, "PushVersionActivity");
			return true;
		}
		return false;
	}

	/**
	 * Skips the jump when the top activity name contains specialOperateType, so repeated 503s do
	 * not stack update screens while one is showing. "LoginActivity" selects the login action; any
	 * other type selects the push-version action with the failing URL as PUSH_URL. A missing
	 * current activity or a failed start is caught and printed, and the current activity is
	 * finished only after a successful start.
	 */
	private void jumpToActivity(MZResponsePacking result, RequestBody requestBody, HttpListener handleResult, String specialOperateType) {
		String activityName = DeviceInfoUtils.getTopActivityName(AppContextHolder.getInstance().getContext());
		if (!TextUtils.isEmpty(activityName) && activityName.contains(specialOperateType)) {
			return;
		}
		LogUtils.logTaggedEvent("ch_login", "---auto login failed jump url == " + requestBody.getUrl());

		Intent intent = new Intent();
		try {
			Activity currentActivity = ActivityStackManager.getInstance().getCurrentActivity();
			if ("LoginActivity".equals(specialOperateType)) {
				intent.setAction("action_yc_login");
			} else {
				intent.setAction("action_yc_push_version");
				intent.putExtra("PUSH_URL", requestBody.getUrl());
			}

			LogUtils.logTaggedEvent("ch_login", "---request http special operate type == " + specialOperateType);

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			currentActivity.startActivity(intent);
			currentActivity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean handle(MZResponsePacking result, RequestBody requestBody, HttpListener handleResult) {
		return handlePushVersion(result, requestBody);
	}

	/**
	 * Reads a buffered clone of the body, so the body stays readable downstream, and runs
	 * unescapeUnicode on it before parsing. Only the URL is wrapped in a new RequestBody for the
	 * check. Every branch returns the unmodified response; parse errors and other exceptions are
	 * printed, and only an IOException from proceed propagates.
	 */
	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = null;
		Response originalResponse = null;
		request = chain.request();
		originalResponse = chain.proceed(request);
		String url = request.url().toString();
		if (!TextUtils.isEmpty(url)) {
			try
			{
				okhttp3.ResponseBody responseBody = originalResponse.body();
				BufferedSource source = responseBody.source();  //得到source
				source.request(Long.MAX_VALUE);  //Buffer the entire body.
				Buffer buffer = source.buffer();     //获得缓冲区
				Charset charset = Charset.defaultCharset();
				MediaType contentType = responseBody.contentType();
				if (contentType != null) {  //获得contentType中的Charset对象
					charset = contentType.charset(charset);
				}

				String bodyString = buffer.clone().readString(charset);

				if (TextUtils.isEmpty(bodyString)) {
					return originalResponse;
				}

				bodyString = HttpClientFactory.unescapeUnicode(bodyString);

				MZResponsePacking result = GsonUtils.fromJson2(bodyString, MZResponsePacking.class);
				if (result == null) {
					return originalResponse;
				}

				// When the 503 screen is opened, the original response is still returned.
				if (handlePushVersion(result, new RequestBody(url))) {
					return originalResponse;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return originalResponse;
	}
}
