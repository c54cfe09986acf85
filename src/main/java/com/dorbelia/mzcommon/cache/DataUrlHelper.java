/*
 * Builds POST request bodies that carry the stored access token, runs them on a background
 * scheduler, and reports each outcome to a UrlHelperCallback under the caller's tag and cache
 * type. It also holds the settings of one refresh: requested types, excluded types and a repeat
 * flag. dispatch turns these into a final type list and passes it, with the reference ids, to the
 * UrlRequester. Callers use the order reset, then setCheckRepeat, addTypes or excludeTypes, then
 * dispatch. When checkRepeat is set, an identical request sent again within 10 seconds is reported
 * as skipped instead of being sent.
 */
package com.dorbelia.mzcommon.cache;

import android.app.Activity;

import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.HttpRequestMode;
import com.zalvania.base.http.focus.MZHttpCallback;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.http.focus.stub.NormalRequestHttpStub;
import com.zalvania.base.service.IAppBaseService;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.HashUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

public class DataUrlHelper {

    private static String TAG = "MZDataUrlHelper";
    private String refreshTimeKey;
    /**
     * Maps the hash of URL plus parameters to the time in milliseconds when that request was last
     * sent.
     */
    private volatile LinkedHashMap timestamps = new LinkedHashMap(30);
    private List<MZDataCacheType> requestedTypes = new ArrayList<>();
    private List<MZDataCacheType> excludedTypes = new ArrayList<>();

    /**
     * Cleared to false by reset, so each refresh must set it again after resetting.
     */
    private boolean checkRepeat = false;

    private UrlHelperCallback listener;
    private UrlRequester requester;

    public DataUrlHelper(UrlHelperCallback urlHelperCallback, UrlRequester requester) {
        this.listener = urlHelperCallback;
        this.requester = requester;
        String userId = PrefUtils.getStoredString(AppContextHolder.getContext(null), "userId");
        refreshTimeKey = userId + "_yc_global_refresh_time_cache";
    }

    private RequestBody buildRequest(String url, String param, Type type) {
        return buildRequestBody(url, param, type, TAG);
    }

    /**
     * The request is always a POST with the parameters as its body. URL encoding and path
     * generation are turned off, and the tag labels the request.
     */
    public static RequestBody buildRequestBody(String url, String param, Type type, final String tag) {
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        IAppBaseService mzService = (IMZService) ServiceLocator.getInstance().getService(IMZService.class);
        // Relative URLs get the app id as a prefix; absolute http or https URLs, matched without
        // regard to case, are used as given.
        String appId = (url.toLowerCase().startsWith("http:") || url.toLowerCase().startsWith("https:")) ? "" : mzService.getAppId();
        final String access_token = PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
        // Example: "list?x=1" becomes appId + "list?x=1&access_token=T"; a "?" at index 0 does not
        // count, so "?x" gets a second "?".
        String finalUrl = appId + url + ((url.indexOf("?") > 0) ? "&" : "?") + "access_token=" + access_token;
        // This occurs only when the token is empty and the URL ends in "/" with no query; for
        // example "base/" becomes appId + "base", with the slash and the token parameter removed.
        if (finalUrl.endsWith("/?access_token=")) {
            finalUrl = finalUrl.replace("/?access_token=", "");
        }
        final RequestBody body;
        body = new RequestBody(finalUrl, param);
        body.setDataType(type);
        body.setRequestType(HttpRequestMode.TYPE_POST);
        body.setParamsData(param);
        body.setTag(tag);
        body.setPostFormDataMap(null);
        body.setUrlEncode(false);
        body.setGenPath(false);

        return body;
    }

    public static void postAsync(final RequestBody requestBody, final MZHttpCallback callback) {
        // System.nanoTime gives each scheduled task its own name.
        String name = DataUrlHelper.class.getSimpleName() + System.nanoTime();
        SchedulerProvider.getInstance().execute(name, new Runnable() {
            @Override
            public void run() {
                NormalRequestHttpStub.instance.doPostSync(false, requestBody, callback);
            }
        });
    }

    /**
     * Builds the body and, when checkRepeat is on, drops a repeated request; otherwise sends it
     * asynchronously with the given callback.
     */
    private void requestWithLimit(String url, String param, Type type, final String tag, final MZDataCacheType cacheType, MZHttpCallback mzHttpCallback) {
        final RequestBody body = buildRequest(url, param, type);
        body.setNeedCheckRepeat(false);
        if (checkRepeat) {
            // The key covers the full URL, token included, plus the parameters, so the same call
            // under another token counts as a different request.
            String md5 = HashUtils.hash(body.getUrl() + body.getParamsData());
            long nowTime = Calendar.getInstance().getTimeInMillis();
            if (timestamps.containsKey(md5)) {
                long lastTime = (Long) timestamps.get(md5);
                long delta = nowTime - lastTime;
                // Example: sent at t=0 and stored; a repeat at t=8000 (delta 8000) is skipped and
                // the stored time stays 0; at t=12000 (delta 12000) it is sent and 12000 is
                // stored.
                if (delta <= 10000) {
                    // same request within 10 seconds: skip it
                    LogUtils.logTaggedEvent("data_cache", "limit cache: " + body.getUrl() + " >>> " + delta);
                    if (listener != null) {
                        // The listener is told of the skip, so a waiting DataCache request can
                        // still complete.
                        listener.onSkipped(tag, cacheType);
                    }
                    return;
                } else {
                    timestamps.put(md5, nowTime);
                }
            } else {
                timestamps.put(md5, nowTime);
            }
        }

        postAsync(body, mzHttpCallback);

    }

    private MZHttpCallback createCallback(final String tag, final MZDataCacheType type) {
        return new MZHttpCallback() {

            @Override
            public void onEmpty(MZResponsePacking response) {
                if (listener != null) {
                    listener.onResponse(null, "", tag, type);
                }
            }

            @Override
            public void onSuccess(MZResponsePacking packing, String url, String param, String cookie) {
                // Data is passed on only for code 200 with a parsed result whose type is 0 or 1;
                // every other case reports null, so the type still finishes.
                if (packing.code == 200 && packing.saxResult != null) {
                    int saxHttpType = packing.saxResult.getSaxHttpType();
                    if (saxHttpType == 0 || 1 == saxHttpType) {
                        // The parameter string is kept on the result as its event param;
                        // DataCache.updateCache later reads it as the request id.
                        packing.saxResult.setEventParam(param);
                        if (listener != null) {
                            listener.onResponse((HttpResult) packing.saxResult, cookie, tag, type);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponse(null, cookie, tag, type);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onResponse(null, cookie, tag, type);
                    }
                }
            }

            @Override
            public void onIoError(IOException e) {
                // An "http_limit" error reaches no listener, so in DataCache that type stays
                // pending and all=true never arrives for the request.
                if ("http_limit".equals(e.getMessage())) {
                    // do nothing
                } else {
                    if (listener != null) {
                        listener.onResponse(null, "", tag, type);
                    }
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg, String detail, Exception e) {
                if (e != null && "http_limit".equals(e.getMessage())) {
                    // do nothing
                } else {
                    if (listener != null) {
                        listener.onResponse(null, errorMsg, tag, type);
                    }
                }
            }
        };
    }

    public void addAllTypes(List<MZDataCacheType> types) {
        requestedTypes.addAll(types);
    }

    public void addTypes(MZDataCacheType... types) {
        requestedTypes.addAll(Arrays.asList(types));
    }

    public void reset() {
        excludedTypes.clear();
        requestedTypes.clear();
        checkRepeat = false;
    }

    public void dispatch(String requestId, Long... refIds) {
        // With no requested types, nothing is dispatched and the requester is not called.
        if (requestedTypes != null && !requestedTypes.isEmpty()) {
            List<MZDataCacheType> finalList;
            boolean containsAll = false;
            for (MZDataCacheType t : requestedTypes) {
                if (t == MZDataCacheType.all) {
                    containsAll = true;
                    break;
                }
            }
            // Any occurrence of all expands the list to every enum value, all included, before the
            // exclusions are applied.
            if (containsAll) {
                finalList = new ArrayList<>(Arrays.asList(MZDataCacheType.values()));
            } else {
                finalList = new ArrayList<>(requestedTypes);
            }
            // The loop walks a copy, so removing from finalList does not disturb the iteration.
            for (MZDataCacheType t : new ArrayList<>(finalList)) {
                if (excludedTypes.contains(t)) {
                    finalList.remove(t);
                }
            }
            List<Long> ids = new ArrayList<>();
            if (refIds != null) {
                // Arrays.asList gives a fixed-size view of the caller's array; a null array
                // becomes an empty list.
                ids = Arrays.asList(refIds);
            }
            if (requester != null) {
                requester.dispatchRequest(requestId, ids, finalList.toArray(new MZDataCacheType[0]));
            }

        }
    }

    public void excludeTypes(MZDataCacheType... types) {
        excludedTypes.addAll(Arrays.asList(types));
    }

    public List<MZDataCacheType> getExcludedTypes() {
        // Returns the live list, which DataCache reads after adding exclusions.
        return excludedTypes;
    }

    void request(String url, String param, Type type, final String tag, MZDataCacheType cacheType) {
        requestWithLimit(url, param, type, tag, cacheType, createCallback(tag, cacheType));
    }

    public void setCheckRepeat(boolean checkRepeat) {
        this.checkRepeat = checkRepeat;
    }

    /**
     * Sends a single request straight away, without using the requested or excluded type lists.
     */
    public void requestUrl(String url, String param, final String tag, Type type, MZDataCacheType cacheType) {
        requestWithLimit(url, param, type, tag, cacheType, createCallback(tag, cacheType));
    }

    public interface UrlRequester {

        void dispatchRequest(String requestId, List<Long> refIds, MZDataCacheType... types);

    }

    /**
     * The tag passed to both methods is the request id given to request, requestUrl or dispatch.
     */
    public interface UrlHelperCallback {

        void onResponse(HttpResult data, String message, String tag, MZDataCacheType type);

        void onSkipped(String tag, MZDataCacheType type);
    }
}
