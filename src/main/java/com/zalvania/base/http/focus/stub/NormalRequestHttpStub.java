/*
 * Sends JSON, form, PUT and DELETE requests through one shared OkHttp client and routes the
 * outcomes to HttpListener callbacks. generateOKHttpRequest asks the interceptors in
 * httpFilterList for the final path, applies the repeat-request check and builds the OkHttp
 * Request. doPost runs it asynchronously; doPostSync and doPostSyncWithoutHandleResult run it on
 * the caller's thread. Responses pass through handleResponse, which converts them with
 * generateResult and offers them to each RequestHandler in httpHandlerList. initHttpClient must
 * run before any request, because it creates the client and both maps.
 */
package com.zalvania.base.http.focus.stub;

import android.text.TextUtils;
import android.util.Log;

import com.zalvania.base.http.focus.HttpRequestMode;
import com.zalvania.base.http.focus.HttpListener;
import com.zalvania.base.http.focus.MZHttpCallback;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.http.focus.interceptor.NetworkInterceptor;
import com.zalvania.base.http.focus.interceptor.RequestInterceptor;
import com.zalvania.base.http.focus.interceptor.RepeatRequestInterceptor;
import com.zalvania.base.http.focus.interceptor.UrlInterceptor;
import com.zalvania.base.http.focus.interceptor.WmsUrlInterceptor;
import com.zalvania.base.http.focus.handler.AutoLoginHandler;
import com.zalvania.base.http.focus.handler.CacheVersionHandler;
import com.zalvania.base.http.focus.handler.MethodNotAllowedHandler;
import com.zalvania.base.http.focus.handler.PushVersionHandler;
import com.zalvania.base.http.focus.handler.RequestHandler;
import com.zalvania.base.http.WmsMockInterceptor;
import com.zalvania.base.http.PersistentCookieJar;
import com.zalvania.base.http.HttpHeaders;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.MainThreadUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NormalRequestHttpStub extends BaseRequestHttpStub {

    /**
     * Media type for the POST, PUT and DELETE bodies built from getParamsData.
     */
    private final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    /**
     * Shared instance created when the class loads.
     */
    public static NormalRequestHttpStub instance = new NormalRequestHttpStub();

    private OkHttpClient okHttpClient;

    private OkHttpClient wmsOkHttpClient;

    /**
     * Keyed by simple class name; LinkedHashMap keeps insertion order, which is the order the
     * interceptors run. Reassigned by initHttpClient, hence volatile.
     */
    private volatile Map<String, RequestInterceptor> httpFilterList;

    /**
     * Same keying and ordering rule as httpFilterList; handleResponse offers every response to
     * these handlers in this order.
     */
    private volatile Map<String, RequestHandler> httpHandlerList;

    /**
     * Responses from URLs containing any of these paths are closed in handleResponse without
     * reaching a listener.
     */
    List<String> filterPathList = Arrays.asList(
            "/sys/accessLog/batchCreate"
    );

    private volatile boolean testFlag = true;
    private static final boolean developFlag = false;

    /**
     * Plain substring match on the full URL, so query strings and hosts are searched too.
     */
    private boolean filterRequestNotReturnFront(final String url) {
        for (String filterPath : filterPathList) {
            if (url.contains(filterPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Synchronized on this instance and returns three kinds of result. It returns null when no
     * path can be resolved; no listener is told, because needCall is false. A request tagged
     * "http_limit" flags a repeat and is never executed. Otherwise it returns the real request.
     */
    private synchronized Request generateOKHttpRequest(final RequestBody body) {
        String path = preHandleReqPath(false, false, body, null);
        if (path == null) {
            return null;
        } else {
            // Collapses a doubled "/xs/xs/" segment, for example ".../wms/xs/xs/order" becomes
            // ".../wms/xs/order".
            if (path.contains("/wms/xs/xs/")) {
                path = path.replace("/wms/xs/xs/", "/wms/xs/");
            } else if (path.contains("/wmscrm/xs/xs/")) {
                path = path.replace("/wmscrm/xs/xs/", "/wmscrm/xs/");
            }
        }
        body.setPath(path);
        // A non-null result marks the request as a repeat; doPost and doPostSync detect the tag
        // and report IOException("http_limit") instead of sending.
        if (RepeatRequestInterceptor.getInstance().intercept(body) != null) {
            Request.Builder builder = new Request.Builder().url(path);
            builder.tag("http_limit");
            return builder.build();
        } else {

            // nanoTime is monotonic, so the value only serves to measure elapsed time, not
            // wall-clock time.
            body.setStartRequestTime(System.nanoTime());

            Request request = generateRequest(body, path);

            // For the cacheList endpoint the current stack is logged to show which code issued the
            // request.
            if(!TextUtils.isEmpty(body.getUrl()) && body.getUrl().contains("/crm/client/cacheList")){
                LogUtils.logTaggedEvent("ch_http", Log.getStackTraceString(new Throwable()));
            }

            return request;
        }
    }

    private Request generateRequest(final RequestBody body, String path) {
        Request.Builder builder = new Request.Builder().url(path);

        // Types other than the four listed leave the builder at OkHttp's default GET.
        switch (body.getRequestType()) {
            case TYPE_POST_FORM:
                FormBody.Builder postFormDataBuilder = new FormBody.Builder();
                if (body.getPostFormDataMap() != null && !body.getPostFormDataMap().isEmpty()) {
                    // addEncoded expects keys and values already percent-encoded; add encodes them
                    // itself. An empty or null map still posts an empty form.
                    if (body.isUrlEncode()) {
                        for (Map.Entry<String, String> entry : body.getPostFormDataMap().entrySet()) {
                            postFormDataBuilder.addEncoded(entry.getKey(), entry.getValue());
                        }
                    } else {
                        for (Map.Entry<String, String> entry : body.getPostFormDataMap().entrySet()) {
                            postFormDataBuilder.add(entry.getKey(), entry.getValue());
                        }
                    }
                }
                okhttp3.RequestBody formRequestBody = postFormDataBuilder.build();
                builder.post(formRequestBody);
                break;
            case TYPE_POST:
                builder.post(okhttp3.RequestBody.create(JSON, body.getParamsData()));
                break;
            case TYPE_PUT:
                builder.put(okhttp3.RequestBody.create(JSON, body.getParamsData()));
                break;
            case TYPE_DELETE:
                builder.delete(okhttp3.RequestBody.create(JSON, body.getParamsData()));
                break;
            default:
                break;
        }

        // Each header is removed before being added, so a request carries exactly one of each; the
        // language header always prefers Chinese, then English.
        Request request = builder.removeHeader("User-agent").addHeader("User-agent", HttpHeaders.getUserAgent())
                .removeHeader("X-Mz-TraceId").addHeader("X-Mz-TraceId", HttpHeaders.generateTraceId(path))
                .removeHeader("Accept-Language").addHeader("Accept-Language", "zh-CN,zh;q=0.9,en;q=0.8")
                .build();

        request.isHttps();

        return request;
    }

    /**
     * Filtered URLs stop here with the response closed. Otherwise the response is converted once
     * and then offered to every handler in order; each handler is called whatever earlier ones
     * returned.
     */
    private void handleResponse(final boolean async, final RequestBody body, final String url, final HttpListener listener, final Response response) throws IOException {
        if (filterRequestNotReturnFront(url)) {
            response.close();
            return;
        }

        MZResponsePacking packing = generateResult(response, body);

        logHttpResult(body, url, packing);
        // A logout response cancels every queued and running call on okHttpClient; the check uses
        // the body's URL, not the resolved one.
        if (body.getUrl().endsWith("logout")) {
            cancelAllHttpRequest();
        }

        if (httpHandlerList != null && httpHandlerList.values() != null
                && !httpHandlerList.values().isEmpty()) {
            // MethodNotAllowedHandler gets the raw response before the loop, because after it
            // handles a result its getLastPacking replaces packing for the later handlers.
            if (httpHandlerList.containsKey(MethodNotAllowedHandler.class.getSimpleName())
                    && httpHandlerList.get(MethodNotAllowedHandler.class.getSimpleName()) != null) {
                ((MethodNotAllowedHandler) httpHandlerList.get(MethodNotAllowedHandler.class.getSimpleName())).setResponse(response);
            }
            for (RequestHandler httpHandler : httpHandlerList.values()) {
                if (httpHandler.handle(packing, body, listener)) {
                    if (httpHandler instanceof MethodNotAllowedHandler) {
                        packing = ((MethodNotAllowedHandler) httpHandlerList.get(MethodNotAllowedHandler.class.getSimpleName())).getLastPacking();
                    }

                    if (httpHandler instanceof PushVersionHandler) {
                        // Handling by PushVersionHandler cancels all calls on the shared client.
                        cancelAllHttpRequest();
                    }

                    // Only an AutoLoginHandler that handles the result delivers success here,
                    // synchronized on the class so deliveries from different threads never
                    // overlap.
                    if (httpHandler instanceof AutoLoginHandler) {
                        final MZResponsePacking lastPacking = packing;
                        synchronized (NormalRequestHttpStub.class) {
                            responseSuccess(async, listener, lastPacking, body);
                        }
                    }
                }
            }
        }
    }

    private void logHttpResult(final RequestBody body, final String url, final MZResponsePacking packing) {
        LogUtils.logTaggedEvent("ch_http", "request url = " + url + "\n"
                + "request params = " + body.getParamsData() + ", type = "
                + body.getRequestType() + "\nresult = " + packing.resultData);
    }

    /**
     * Interceptors run in map order: network, URL, then WMS URL. A non-null packing from
     * NetworkInterceptor stops the chain. UrlInterceptor must return a packing whose resultData is
     * the path, or the method returns null without any callback. WmsUrlInterceptor then rewrites
     * that path.
     */
    private String preHandleReqPath(boolean needCall, final boolean async, final RequestBody requestBody, final HttpListener listener) {
        String path = null;
        for (RequestInterceptor httpFilter : httpFilterList.values()) {
            MZResponsePacking packing = httpFilter.intercept(requestBody);
            if (packing != null && httpFilter instanceof NetworkInterceptor) {
                if (needCall)
                    responseSuccess(async, listener, packing, requestBody);
                return null;
            }
            if (httpFilter instanceof UrlInterceptor) {
                if (packing != null && !TextUtils.isEmpty(packing.resultData)) {
                    path = packing.resultData;
                } else {
                    return null;
                }
            } else if (httpFilter instanceof WmsUrlInterceptor) {
                path = ((WmsUrlInterceptor) httpFilter).stripCxfPrefix(path);
            }
        }

        // An empty final path yields a code 900 packing, but only when needCall is true;
        // generateOKHttpRequest passes false, so there it just returns null.
        if (TextUtils.isEmpty(path)) {
            if (needCall) {
                MZResponsePacking packing = new MZResponsePacking<>();
                packing.code = 900;
                packing.errorMessage = "error";
                packing.requestBody = requestBody;
                responseSuccess(async, listener, packing, requestBody);
            }
            return null;
        }

        return path;
    }

    /**
     * A null listener sends the error to packagingIOError. An MZHttpCallback is called on the main
     * thread when async is true. Any other listener gets onIoError on the current thread.
     */
    private void responseFail(boolean async, final HttpListener listener, final RequestBody body, final IOException e) {
        if (listener != null) {
            if (listener instanceof MZHttpCallback) {
                if (async) {
                    MainThreadUtils.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            responseFailCallback(listener, e, body);
                        }
                    });
                } else {
                    responseFailCallback(listener, e, body);
                }
            } else {
                listener.onIoError(e);
            }
        } else {
            packagingIOError(async, body, e);
        }
    }

    /**
     * If onFail throws, it is called once more with that exception; a second throw propagates to
     * the caller.
     */
    private void responseFailCallback(final HttpListener listener, final IOException e, final RequestBody body) {
        try {
            ((MZHttpCallback) listener).onFail(body.getTag(), body.getUrl(), body.getParamsData(), e);
        } catch (final Exception e1) {
            e1.printStackTrace();
            ((MZHttpCallback) listener).onFail(body.getTag(), body.getUrl(), body.getParamsData(), e1);
        }
    }

    /**
     * The HTML check is an exact, case-sensitive prefix match, so "<!doctype html>" passes as
     * data.
     */
    private void responseSuccess(boolean async, final HttpListener listener, final MZResponsePacking packing, final RequestBody body) {
        String resultData = packing.resultData;
        // missing data or an HTML page instead of data is treated as a timeout
        if (resultData == null || resultData.startsWith("<!DOCTYPE html>")) {
            responseFail(async, listener, body, new SocketTimeoutException());
            return;
        }

        if (null != listener) {
            if (listener instanceof MZHttpCallback) {
                if (async) {

                    MainThreadUtils.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            responseSuccessCallback(listener, packing, body);
                        }
                    });
                } else {
                    responseSuccessCallback(listener, packing, body);
                }
            } else {
                listener.onResponse(packing);
            }
        } else {
            // With no listener the packing goes to the inherited packagingMessage.
            packagingMessage(async, packing, body);
        }
    }

    /**
     * An exception thrown by onSuccess is turned into an onFail call carrying that exception.
     */
    private void responseSuccessCallback(final HttpListener listener, final MZResponsePacking packing, final RequestBody body) {
        try {
            ((MZHttpCallback) listener).onSuccess(packing, body.getTag(), body.getParamsData(), body.getUrl());
        } catch (final Exception e) {
            e.printStackTrace();
            ((MZHttpCallback) listener).onFail(body.getTag(), body.getUrl(), body.getParamsData(), e);
        }
    }

    /**
     * Packs the arguments into a RequestBody and always sends it asynchronously through doPost.
     */
    public void Post(final String path, final String params,
                     final HttpListener listener, final Type dataType,
                     final boolean genPath, HttpRequestMode httpRequestMode, String tag, Map<String, String> map, boolean urlEncode) {
        RequestBody requestBody = new RequestBody(path, params);
        requestBody.setDataType(dataType);
        requestBody.setRequestType(httpRequestMode);
        requestBody.setTag(tag);
        requestBody.setPostFormDataMap(map);
        requestBody.setUrlEncode(urlEncode);
        requestBody.setGenPath(genPath);
        doPost(requestBody, listener);
    }

    @Override
    public void cancelAllHttpRequest() {
        // Cancels only calls on okHttpClient, both queued and running.
        okHttpClient.dispatcher().cancelAll();
    }

    /**
     * Building and enqueueing happen under the instance lock; the call itself runs on OkHttp
     * threads, so results use async true.
     */
    public synchronized void doPost(final RequestBody requestBody, final HttpListener listener) {
        final Request request = generateOKHttpRequest(requestBody);
        if (request == null) {
            // A null request means preHandleReqPath could not resolve a path, and the caller is
            // not notified.
            return;
        } else if ("http_limit".equals(request.tag())) {
            responseFail(true, listener, requestBody, new IOException("http_limit"));
            return;
        }

        final String url = request.url().toString();
        OkHttpClient httpClient = getCurrentHttpClient(url);

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                responseFail(true, listener, requestBody, e);
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                handleResponse(true, requestBody, url, listener, response);
            }
        });
    }

    /**
     * Blocks the calling thread until the response arrives; Android rejects network calls on the
     * main thread. async only decides whether MZHttpCallback results are posted to the main
     * thread.
     */
    public void doPostSync(boolean async, final RequestBody requestBody, final HttpListener listener) {
        final Request request = generateOKHttpRequest(requestBody);
        if (request == null) {
            return;
        } else if ("http_limit".equals(request.tag())) {
            responseFail(async, listener, requestBody, new IOException("http_limit"));
            return;
        }

        OkHttpClient httpClient = getCurrentHttpClient(request.url().toString());
        Call call = httpClient.newCall(request);
        try {
            Response response = call.execute();
            handleResponse(async, requestBody, request.url().toString(), listener, response);
        } catch (IOException e) {
            responseFail(async, listener, requestBody, e);
        }
    }

    /**
     * Skips listeners, handlers and the URL filter and returns the converted result directly, or
     * null when no request can be built or the call throws IOException.
     */
    public MZResponsePacking doPostSyncWithoutHandleResult(final RequestBody requestBody) {
        // Set before building so this call is marked as not needing the repeat check; the
        // "http_limit" tag is not checked here.
        requestBody.setNeedCheckRepeat(false);
        final Request request = generateOKHttpRequest(requestBody);
        if (request == null) {
            return null;
        }
        OkHttpClient httpClient = getCurrentHttpClient(request.url().toString());
        Call call = httpClient.newCall(request);
        try {
            Response response = call.execute();
            return generateResult(response, requestBody);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Every URL, empty or not, gets the same okHttpClient.
     */
    public synchronized OkHttpClient getCurrentHttpClient(String url) {
        if (TextUtils.isEmpty(url))
            return okHttpClient;
        return okHttpClient;
    }

    /**
     * Rebuilds the client and both maps on every call, replacing earlier ones. Handler order is
     * push version, method not allowed, optional cache version, then auto login last, so auto
     * login sees any packing replaced by MethodNotAllowedHandler.
     */
    @Override
    protected OkHttpClient.Builder initHttpClient() {
        OkHttpClient.Builder builder = super.initHttpClient();

        okHttpClient = builder.build();

        httpFilterList = new LinkedHashMap<>();
        httpFilterList.put(NetworkInterceptor.class.getSimpleName(), NetworkInterceptor.getInstance());
        httpFilterList.put(UrlInterceptor.class.getSimpleName(), UrlInterceptor.getInstance());
        httpFilterList.put(WmsUrlInterceptor.class.getSimpleName(), WmsUrlInterceptor.getInstance());

        httpHandlerList = new LinkedHashMap<>();
        httpHandlerList.put(PushVersionHandler.class.getSimpleName(), PushVersionHandler.getInstance());
        httpHandlerList.put(MethodNotAllowedHandler.class.getSimpleName(), MethodNotAllowedHandler.getInstance());
        // The cache version handler is added only when the inherited globalCacheRefreshHandler is
        // set.
        if (globalCacheRefreshHandler != null) {
            httpHandlerList.put(CacheVersionHandler.class.getSimpleName(), CacheVersionHandler.getInstance().addConfigUrlKeys(globalCacheRefreshHandler.getTags()));
        }
        httpHandlerList.put(AutoLoginHandler.class.getSimpleName(), AutoLoginHandler.getInstance().setConfigHandler(loginHandler));

        return builder;
    }

    @Override
    protected OkHttpClient.Builder initHttpClientBuilder(String configUrl) {
        OkHttpClient.Builder builder = super.initHttpClientBuilder(configUrl);
        // Cookies go to a PersistentCookieJar, so sessions are kept in it instead of in memory per
        // client.
        builder.cookieJar(new PersistentCookieJar());

        builder.connectTimeout(30, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS);

        // The list stays empty when no loginHandler is configured; otherwise it holds that
        // handler's method name.
        List<String> retryInvokeMethodNames = new ArrayList<>();
        if (this.loginHandler != null) {
            retryInvokeMethodNames.add(this.loginHandler.getMethod());
        }
        // OkHttp runs application interceptors in the order added, so the retry interceptor wraps
        // the mock interceptor.
        builder.addInterceptor(RetryInterceptor.create(3, retryInvokeMethodNames));
        builder.addInterceptor(new WmsMockInterceptor());

        return builder;
    }
}
