package com.zalvania.base.http.focus.bean;

import android.text.TextUtils;

import com.zalvania.base.bus.EventObject;

import java.util.Map;

/**
 * The server's answer envelope {success, errorCode, errorMsg, errorCtx, data, cacheVersions},
 * parsed by BaseRequestHttpStub. saxHttpType tells how it was read: 0 an HttpResult, 1 an
 * HttpResultList2, 2 the raw text in httpResultStr. An errorCode starting "mz-" is an error even
 * on HTTP 200.
 */
public class ResponseBody<T> extends EventObject {

    private Boolean success;
    private String errorCode;
    private String errorMsg;
    private String errorCtx;
    private T data;
    private Map<String, CacheVersionVO> cacheVersions;

    private transient int saxHttpType;
    private transient String httpResultStr;
    private transient String httpMethod;
    /**
     * The server's trace id of this answer (response header MZ-Trace-Id), shown with errors.
     */
    private transient String xMZTraceId;

    public Boolean getSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getErrorCtx() {
        return errorCtx;
    }

    /** The message followed by its context, when the server sent one. */
    public String getCompleteErrorMsg() {
        if (TextUtils.isEmpty(errorCtx)) {
            return errorMsg;
        }
        return errorMsg + " " + errorCtx;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Map<String, CacheVersionVO> getCacheVersions() {
        return cacheVersions;
    }

    public int getSaxHttpType() {
        return saxHttpType;
    }

    public void setSaxHttpType(int saxHttpType) {
        this.saxHttpType = saxHttpType;
    }

    public String getHttpResultStr() {
        return httpResultStr;
    }

    public void setHttpResultStr(String httpResultStr) {
        this.httpResultStr = httpResultStr;
    }

    public String getxMZTraceId() {
        return xMZTraceId;
    }

    public void setxMZTraceId(String xMZTraceId) {
        this.xMZTraceId = xMZTraceId;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }
}
