/*
 * Bridges the HTTP library's callback to a RequestListener. Subclasses send requests through the
 * shared HttpClientHolder client, passing this object and its tag, so replies come back to
 * onSuccess or onFail. Those methods stamp the event data, ignore anything tagged for another
 * listener, and then call the RequestListener in a fixed order. onRequestStart comes first, then
 * dismissDialog on replies, then one result or error method chosen from the response code.
 */
package com.dorbelia.mobile.base.http;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.HttpResultList2;
import com.zalvania.base.http.focus.MZHttpCallback;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.IOException;
import java.lang.reflect.Type;

public abstract class HttpRequestListener<T> implements MZHttpCallback {

    protected String tag = null;
    private RequestListener callback;

    public HttpRequestListener(RequestListener callback, String tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onSuccess(MZResponsePacking packing, String eventTag, String eventParam, String eventCode) {
        if (callback == null) return;
        Log.i("tag", ">>>>>>>>>  success " + tag);
        // When an event tag is supplied, copies the tag, code and param onto the packing and onto
        // its parsed result, so later handlers can read them.
        if (!TextUtils.isEmpty(eventTag)) {
            packing.setEventCode(eventCode);
            packing.setEventTag(eventTag);
            packing.setEventParam(eventParam);
            if (packing.saxResult != null) {
                packing.saxResult.setEventCode(eventCode);
                packing.saxResult.setEventTag(eventTag);
                packing.saxResult.setEventParam(eventParam);
            }
        }
        // Only replies tagged with this listener's tag and carrying a non-empty code are
        // dispatched; any other reply is ignored after stamping.
        if (packing != null && packing.getEventTag() != null && packing.getEventTag().equals(tag) && !TextUtils.isEmpty(packing.getEventCode())) {
            callback.onRequestStart(packing.getEventCode(), eventParam);
            // Codes above 204 count as failures and close the dialog whatever its cancelable flag.
            // Codes of 204 or below use a non-forced close.
            if (packing.code > 204) {
                callback.dismissDialog(true);
            } else {
                callback.dismissDialog(false);
            }
            if (packing.code == 200) {
                if (packing.saxResult != null) {
                    // A 200 reply whose parsed error code starts with "mz-" is routed to onError,
                    // not to a result method.
                    if (!TextUtils.isEmpty(packing.saxResult.getErrorCode()) && packing.saxResult.getErrorCode().startsWith("mz-")) {
                        callback.onError(packing);
                        return;
                    }
                    // Type 0 is a single result and 2 a plain string; any other value is treated
                    // as a list. Each is cast to match.
                    int type = packing.saxResult.getSaxHttpType();
                    if (type == 0) {
                        callback.onSuccess((HttpResult) packing.saxResult);
                    } else if (2 == type) {
                        callback.onStringResult(packing.saxResult.getHttpResultStr());
                    } else {
                        callback.onListResult((HttpResultList2) packing.saxResult);
                    }
                }
            } else if (packing.code == 204) {
                callback.onStringResult(null);
            } else if (packing.code == 800) {//需跳转到登录页
                // Opens the login screen over the current foreground activity. This is skipped
                // when there is no such activity or it is finishing, and any launch exception is
                // swallowed.
                if (AppContextHolder.getInstance().getActivity() != null && !AppContextHolder.getInstance().getActivity().isFinishing())
                    try {
                        Intent intent = new Intent(AppContextHolder.getInstance().getActivity(), LoginActivity.class);
                        AppContextHolder.getInstance().getActivity().startActivity(intent);
                    } catch (Exception e) {
                    }
            } else if (packing.code == 900) {
                ToastUtils.showToast(packing.errorMessage);
                callback.onError(packing);
            } else if (packing.code == 1000) {
                // Code 1000 ends handling, with no callback beyond the dialog close above.
                return;

            } else {
                // Any other code, such as 500, reaches onError after a forced dialog close.
                callback.onError(packing);
            }
        }
    }

    @Override
    public void onFail(String eventTag, String eventCode, String eventParam, Exception e) {
        // A failure whose exception message is "http_limit" is dropped before any callback, so
        // this path does not close the dialog.
        if (e != null && "http_limit".equals(e.getMessage())) {
            return;
        }

        if (callback == null) return;
        HttpErrorEvent errorEvent = new HttpErrorEvent();
        // The event is filled in only when an event tag is given; otherwise the new, unfilled
        // event is passed on as it is.
        if (!TextUtils.isEmpty(eventTag)) {
            errorEvent = new HttpErrorEvent();
            errorEvent.setEventCode(eventCode);
            errorEvent.setEventTag(eventTag);
            errorEvent.setEventParam(eventParam);
            errorEvent.setException(e);
        }
        callback.onRequestStart(errorEvent.getEventCode(), eventParam);

        // onRequestFail fires only for failures that carry this listener's tag and a non-empty
        // code, while onRequestStart above runs in every case.
        if (errorEvent.getEventTag() != null && tag.equals(errorEvent.getEventTag()) && !TextUtils.isEmpty(errorEvent.getEventCode())) {
            callback.onRequestFail(errorEvent);
        }
    }

    @Override
    public void onIoError(IOException e) {

    }

    @Override
    public void onError(MZResponsePacking packing) {

    }

    /**
     * Rejects a request that has no action object or an empty url, and logs which check failed.
     */
    boolean checkRequest(RequestAction requestAction, String url) {
        if (requestAction == null) {
            Log.i(tag, "checkRequest ERROR >> requestAction=null");
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            Log.i(tag, "checkRequest ERROR >> url=null");
            return false;
        }
        return true;
    }

    /**
     * Requests that carry a body also need a non-null body, and this is checked before the action
     * and url.
     */
    boolean checkRequestWithBody(RequestAction requestAction, String url, Object obj) {
        if (obj == null) {
            Log.i(tag, "checkRequest ERROR >> obj=null");
            return false;
        }
        return checkRequest(requestAction, url);
    }

    /**
     * Serializes obj to JSON and sends it with this listener and its tag, so the reply returns
     * through onSuccess or onFail and passes the tag filter. A rejected request force-closes the
     * dialog, because no callback will arrive for it.
     */
    protected void postRequest(RequestAction requestAction, String url, Object obj, Type type) {
        if (checkRequestWithBody(requestAction, url, obj)) {
            HttpClientHolder.getClient().deleteRequest(url, GsonUtils.toJson2(obj), this, type, tag);
        } else {
            callback.dismissDialog(true);
        }
    }

    protected void putRequest(RequestAction requestAction, String url, Object obj, Type type) {
        if (checkRequestWithBody(requestAction, url, obj)) {
            HttpClientHolder.getClient().postRequest(url, GsonUtils.toJson2(obj), this, type, tag);
        } else {
            callback.dismissDialog(true);
        }
    }

    /**
     * Works like the body variants, but sends no body.
     */
    protected void getRequest(RequestAction requestAction, String url, Type type) {

        if (checkRequest(requestAction, url)) {
            HttpClientHolder.getClient().getRequest(url, this, type, tag);
        } else {
            callback.dismissDialog(true);
        }
    }

    /**
     * Empty marker; the request helpers only check that an instance was passed.
     */
    public interface RequestAction {

    }
}
