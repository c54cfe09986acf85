package com.zalvania.base.http.focus.stub;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zalvania.base.http.SslHelper;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResultList2;
import com.zalvania.base.http.focus.HttpRequestSpec;
import com.zalvania.base.http.focus.TagProvider;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.http.focus.bean.ResponseBody;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Shared part of the focus-http stubs: the OkHttp client set-up, the parse of an answer into an
 * MZResponsePacking, and the delivery of results on the EventBus when a request has no listener
 * (event tag = request tag, event code = request url, event param = request params).
 */
public abstract class BaseRequestHttpStub {

    /** Answers what the caller did not ask a type for, kept as text. */
    public static final int SAX_TYPE_OBJECT = 0;
    public static final int SAX_TYPE_LIST = 1;
    public static final int SAX_TYPE_STRING = 2;

    protected HttpRequestSpec loginHandler;

    protected TagProvider globalCacheRefreshHandler;

    /** Posts what it is given (msg.obj) on the EventBus, on the main thread. */
    protected final Handler deliverResponseHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                EventBus.getDefault().post(msg.obj);
            }
        }
    };

    public BaseRequestHttpStub addGlobalCacheRefresh(TagProvider cacheRefreshHandler) {
        this.globalCacheRefreshHandler = cacheRefreshHandler;
        return this;
    }

    /** Takes the login spec (auto login, retries) and builds the client with it. */
    public BaseRequestHttpStub initBasicInfo(HttpRequestSpec loginHandler) {
        this.loginHandler = loginHandler;
        initHttpClient();
        return this;
    }

    protected OkHttpClient.Builder initHttpClient() {
        return initHttpClientBuilder(null);
    }

    protected OkHttpClient.Builder initHttpClientBuilder(String configUrl) {
        return SslHelper.applySslConfig(new OkHttpClient.Builder(), configUrl);
    }

    public void cancelAllHttpRequest() {
    }

    /**
     * Reads the answer: code is the HTTP status, resultData the body text. A 200 body is parsed
     * into the type the caller gave (saxHttpType 0, or 1 for an HttpResultList2); without a type,
     * or when the body is no JSON of that type, it is kept as text (saxHttpType 2). Any other
     * status keeps the server's error envelope when the body has one.
     */
    protected MZResponsePacking generateResult(Response response, RequestBody body) throws IOException {
        MZResponsePacking packing = new MZResponsePacking();
        packing.requestBody = body;
        packing.code = response.code();
        packing.xMZTraceId = response.header("MZ-Trace-Id");
        okhttp3.ResponseBody responseBody = response.body();
        packing.resultData = responseBody == null ? "" : responseBody.string();
        response.close();

        ResponseBody result = null;
        Type dataType = body == null ? null : body.getDataType();
        if (packing.code == 200 && !TextUtils.isEmpty(packing.resultData)) {
            if (dataType != null && dataType != String.class) {
                result = parse(packing.resultData, dataType);
                if (result != null) {
                    result.setSaxHttpType(result instanceof HttpResultList2 ? SAX_TYPE_LIST : SAX_TYPE_OBJECT);
                }
            }
            if (result == null) {
                result = new ResponseBody();
                result.setSaxHttpType(SAX_TYPE_STRING);
                result.setHttpResultStr(packing.resultData);
            }
        } else if (!TextUtils.isEmpty(packing.resultData)) {
            result = parse(packing.resultData, ResponseBody.class);
            if (result != null) {
                packing.errorMessage = result.getErrorMsg();
            }
        }
        if (result != null && body != null) {
            result.setEventTag(body.getTag());
            result.setEventCode(body.getUrl());
            result.setEventParam(body.getParamsData());
        }
        if (result != null) {
            result.setxMZTraceId(packing.xMZTraceId);
        }
        packing.saxResult = result;
        return packing;
    }

    private static ResponseBody parse(String json, Type type) {
        try {
            Object parsed = GsonUtils.fromJsonTypeOrThrow(json, type);
            return parsed instanceof ResponseBody ? (ResponseBody) parsed : null;
        } catch (Exception e) {
            LogUtils.logTaggedEvent("ch_http", "answer is not " + type + ": " + e);
            return null;
        }
    }

    /** Posts a result that has no listener on the EventBus, named after its request. */
    protected void packagingMessage(boolean async, MZResponsePacking packing, RequestBody body) {
        if (packing == null) {
            return;
        }
        if (body != null) {
            packing.setEventTag(body.getTag());
            packing.setEventCode(body.getUrl());
            packing.setEventParam(body.getParamsData());
            packing.requestBody = body;
        }
        deliver(async, packing);
    }

    /** Posts a failed request as an HttpErrorEvent on the EventBus. */
    protected void packagingIOError(boolean async, RequestBody body, IOException e) {
        HttpErrorEvent event = new HttpErrorEvent();
        if (body != null) {
            event.setEventTag(body.getTag());
            event.setEventCode(body.getUrl());
            event.setEventParam(body.getParamsData());
            event.setRequestBody(body);
        }
        event.setException(e);
        deliver(async, event);
    }

    private void deliver(boolean async, Object event) {
        if (async) {
            Message message = Message.obtain();
            message.obj = event;
            deliverResponseHandler.sendMessage(message);
        } else {
            EventBus.getDefault().post(event);
        }
    }
}
