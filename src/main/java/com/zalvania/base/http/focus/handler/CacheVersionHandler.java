/*
 * Watches response bodies for cache-version markers and posts an EventBus event when a version
 * differs from the one saved in user preferences, so the app reloads client cache or company info.
 * Responses arrive two ways: as an OkHttp interceptor that copies and parses the body, or through
 * handle with an already parsed result. Both paths feed handleUpdate. handleUpdate first saves the
 * config version for URLs matching the keys from addConfigUrlKeys. Then tryShowUpdateTip compares
 * versions, unless the bus state or the foreground screen suppresses it.
 */
package com.zalvania.base.http.focus.handler;

import android.text.TextUtils;

import com.zalvania.base.bus.BusState;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.http.focus.HttpListener;
import com.zalvania.base.http.focus.bean.CacheVersionVO;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import com.zalvania.base.http.focus.bean.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class CacheVersionHandler implements RequestHandler, Interceptor {

	private static CacheVersionHandler instance;
	/**
	 * URL substrings. A response to a matching URL has its config version saved before the
	 * comparison runs, so that response never posts REFRESH_COMPANY_INFO itself.
	 */
	private Set<String> configUrlKeys = new HashSet<>();

	/**
	 * True only while handleUpdate runs. Because that method is synchronized, other threads wait
	 * instead of skipping, and the flag turns away a nested call made on the same thread during a
	 * refresh.
	 */
	private volatile AtomicBoolean refreshing = new AtomicBoolean(false);

	public static CacheVersionHandler getInstance()
	{
		if (instance == null) {
			synchronized(CacheVersionHandler.class) {
				if (instance == null) {
					instance = new CacheVersionHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns the entry for versionKey from the parsed cache-version map. When saxResult, the map
	 * or the entry is missing it returns a new empty CacheVersionVO, so callers never get null.
	 */
	private CacheVersionVO getCacheVersionVo(MZResponsePacking result, String versionKey) {
		CacheVersionVO version = null;
		if (result.saxResult != null && result.saxResult.getCacheVersions() != null
			 && result.saxResult.getCacheVersions().get(versionKey) != null)
		{
			version = (CacheVersionVO) result.saxResult.getCacheVersions().get(versionKey);
		}
		if (version == null) {
			version = new CacheVersionVO();
		}

		return version;
	}

	/**
	 * Worked case: the saved SP_OWNER_CLIENT_CACHE is v3 and the response says v4 for
	 * ownerClientCache, so v4 is saved, REFRESH_CLIENT_CACHE is posted and the method returns
	 * true. Any other key maps to SP_OWNER_CONFIG_CACHE. A changed config version posts
	 * REFRESH_COMPANY_INFO only when isNeedRefresh is set, and it is not saved here, so it posts
	 * again on later responses. An empty response version never counts as a change.
	 */
	private boolean checkVersionUpdate(MZResponsePacking result, String versionKey) {
		CacheVersionVO version = getCacheVersionVo(result, versionKey);

		String SP_CACHE_KEY = "";
		if ("ownerClientCache".equals(versionKey)) {
			SP_CACHE_KEY = "SP_OWNER_CLIENT_CACHE";
		} else {
			SP_CACHE_KEY = "SP_OWNER_CONFIG_CACHE";
		}

		// 取出之前存储的版本key
		String previousCacheVersion = PrefUtils.getUserString(AppContextHolder.getInstance().getContext(), SP_CACHE_KEY);
		LogUtils.logTaggedEvent("ch_update", "--- previousCacheVersion == " + previousCacheVersion + "--- now == " + version.getCacheVersion());

		if (!TextUtils.isEmpty(version.getCacheVersion()) && !version.getCacheVersion().equals(previousCacheVersion)) {
			// 客户
			if ("ownerClientCache".equals(versionKey)) {
				// 存储起来
				PrefUtils.putUserString(AppContextHolder.getInstance().getContext(), SP_CACHE_KEY, version.getCacheVersion());
				LogUtils.logTaggedEvent("ch_update", "--- start update refresh client cache previousCacheVersion == " + previousCacheVersion + ", currentKey == " + version.getCacheVersion());
				EventBus.getDefault().post(new EventObject("REFRESH_CLIENT_CACHE", version));
			} else {
				// 需要刷新时才去刷新
				if (!version.isNeedRefresh()) {
					return false;
				}

				LogUtils.logTaggedEvent("ch_update", "--- start update refresh company info ---");
				EventBus.getDefault().post(new EventObject("REFRESH_COMPANY_INFO", version));
			}

			return true;
		}

		return false;
	}

	/**
	 * Saves the ownerConfigCache version once for each configured key that the URL contains. An
	 * empty version leaves the saved value untouched.
	 */
	private void refreshConfigCache(String url, RequestBody requestBody, MZResponsePacking result) {
		for (String configUrlKey : configUrlKeys) {
			if (url.contains(configUrlKey)) {
				CacheVersionVO version = getCacheVersionVo(result, "ownerConfigCache");
				if (!TextUtils.isEmpty(version.getCacheVersion())) {
					PrefUtils.putUserString(AppContextHolder.getInstance().getContext(), "SP_OWNER_CONFIG_CACHE", version.getCacheVersion());
				}
			}
		}
	}

	private synchronized void handleUpdate(String url, MZResponsePacking result) {
		if (!refreshing.get()) {
			refreshing.set(true);
			try {
				refreshConfigCache(url, null, result);
				tryShowUpdateTip(result);
			} finally {
				refreshing.set(false);
			}
		}
	}

	/**
	 * Returns false without comparing when BusState is enabled, or when the top activity name
	 * contains the home, login or registration screen names. Otherwise the client cache is checked
	 * first, and the config cache only when the client check posted nothing.
	 */
	private boolean tryShowUpdateTip(MZResponsePacking result) {
		if (BusState.instance.isEnabled()) {
			LogUtils.logTaggedEvent("ch_update", "--- owner return update cache tip flag ---");
			return false;
		}

		// 当前页面是首页、登录或注册页时不提示
		String activityName = DeviceInfoUtils.getTopActivityName(AppContextHolder.getInstance().getContext());
		if (!TextUtils.isEmpty(activityName)) {
			if (activityName.contains("MainActivity2") //首页
				|| activityName.contains("LoginActivity")
				|| activityName.contains("RegisterOneActivity")
				|| activityName.contains("RegisterTwoActivity")
				|| activityName.contains("RegisterCompanyIndustryActivity2")) //注册
			{
				LogUtils.logTaggedEvent("ch_update", "--- owner return update filter activity ---");
				return false;
			}
		}


		if (checkVersionUpdate(result, "ownerClientCache")) {
			return true;
		}

		if (checkVersionUpdate(result, "ownerConfigCache")) {
			return true;
		}


		return false;
	}

	/**
	 * Returns false only for an empty URL; otherwise it runs the update check and returns true
	 * whatever the check found.
	 */
	@Override
	public boolean handle(MZResponsePacking result, RequestBody requestBody, HttpListener handleResult) {
		if (TextUtils.isEmpty(requestBody.getUrl())) {
			return false;
		}

		LogUtils.logTaggedEvent("ch_update", "--- owner config handle http2 ---");
		handleUpdate(requestBody.getUrl(), result);

		return true;
	}

	/**
	 * Adds the keys to the set and ignores a null list; duplicates collapse. Returns this for
	 * chaining.
	 */
	public synchronized CacheVersionHandler addConfigUrlKeys(List<String> pathKeys) {
		if (pathKeys != null) {
			this.configUrlKeys.addAll(pathKeys);
		}
		return this;
	}

	/**
	 * Requests the whole body into OkHttp's buffer and reads a clone of it, so the body stays
	 * unread for whoever consumes the returned response. The charset comes from Content-Type and
	 * falls back to the platform default. Parse failures and other exceptions are printed and the
	 * original response is still returned; only an IOException from proceed propagates.
	 */
	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = null;
		Response originalResponse = null;
		request = chain.request();
		originalResponse = chain.proceed(request);
		String url = request.url().toString();
		if (!TextUtils.isEmpty(url)) {
			LogUtils.logTaggedEvent("ch_update", "--- owner config handle http1 ---");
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

				MZResponsePacking result = GsonUtils.fromJson2(bodyString, MZResponsePacking.class);
				if (result == null) {
					return originalResponse;
				}


				handleUpdate(url, result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return originalResponse;
	}
}
