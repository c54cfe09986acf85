/*
 * Runs a queue of HTTP tasks one at a time for an activity or fragment, sending only the head of
 * httpTasks and moving to the next only after the callback accepts the previous result. request
 * stores the callback and starts the chain through onFinish, which may let a
 * ContinuableHttpCallback veto the head task before sendRequest picks an HttpManager call. Replies
 * come back through onSuccess and onFail, which act only on events tagged with TAG, build a
 * RequestInfo and route to the ResultHandler. The handler removes the head task on a handled
 * result and calls onFinish again, while errors report to the callback, hide loading and stop the
 * chain.
 */
package com.zalvania.base.http.container;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zalvania.base.R;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.HttpResultList2;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 可监听接口 多接口按顺序执行
 *
 */
class OrderlyHttpContainer extends BaseHttpContainer {
    /**
     * Logs with this value and passes it as the last argument of each HttpManager call; onSuccess
     * and onFail only act on events whose tag equals it.
     */
    private static final String TAG = "f";
    /**
     * Pending tasks in run order; index 0 is the task being sent or awaited and is removed only
     * once its result is handled. Null until the first add and again after clearTasks.
     */
    private List<HttpTask> httpTasks;
    HttpContainerCallback callback;
    /**
     * request swaps this for a ContainerResultHandler when the callback is a
     * ContinuableHttpCallback.
     */
    ResultHandler resultHandler = new ResultHandler();

    /**
     * Set by sendRequest and copied into each RequestInfo by prepareRequestInfo, so the callback
     * learns which task answered.
     */
    String currentTag = null; // 当前请求对应的tag
    boolean showLoading = true;

    private OrderlyHttpContainer() {
    }

    /**
     * The constructor is private, so these factories are the only way in; each sets just one of
     * activity and fragment.
     */
    public static OrderlyHttpContainer ofActivity(Activity activity) {
        OrderlyHttpContainer container = new OrderlyHttpContainer();
        container.activity = activity;
        return container;
    }

    public static OrderlyHttpContainer ofFragment(Fragment fragment) {
        OrderlyHttpContainer container = new OrderlyHttpContainer();
        container.fragment = fragment;
        return container;
    }

    @Override
    public void cancelByTag(String tag) {
        removeTasksByTag(httpTasks, tag);
    }

    /**
     * Tasks must be added before this call: with an empty or null queue onFinish does nothing and
     * no request is sent.
     */
    @Override
    public void request(HttpContainerCallback callback) {
        this.callback = callback;
        if (callback instanceof ContinuableHttpCallback) {
            this.resultHandler = new ContainerResultHandler();
        }
        onFinish();
    }

    /**
     * 依次执行httpTasks里面的接口
     */
    @Override
    public void onFinish() {
        // A detached host stops the chain here; hiding loading is left to onDetached.
        if (isDetached()) {
            return;
        }

        if (!CollectionUtils.isListNullOrEmpty(httpTasks)) {
            // A false answer clears the whole queue, not just the head task, so no later task
            // runs.
            if (this.callback instanceof ContinuableHttpCallback) {
                ((ContinuableHttpCallback) this.callback)
                    .checkTask(httpTasks.get(0), new ResultCallback<Boolean>() {
                        @Override
                        public void call(Boolean data) {
                            if (data) {
                                sendRequest();
                            } else {
                                httpTasks.clear();
                                resultHandler.hideLoading();
                            }
                        }
                    });
            } else {
                sendRequest();
            }
        }
    }

    @Override
    public BaseHttpContainer setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    /**
     * Precondition: httpTasks is non-empty, which onFinish checks before each call.
     */
    private void sendRequest() {
        HttpTask httpTask = this.httpTasks.get(0);
        String tag = httpTask.tag;
        this.currentTag = tag;

        // With showLoading on, a task tagged "fastScan" calls setFullScreen(false, activity) and
        // any other tag calls setKeepScreenOn(false, activity).
        if (this.showLoading) {
            if ("fastScan".equals(tag)) {
                ServiceLocator.getInstance().getService(IMZService.class).setFullScreen(false, activity);
            } else {
                ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(false, activity);
            }
        }
        // A silent task sends nothing: a RequestInfo carrying only the tag is built and
        // handleResult(null) runs, so the callback gets a null result and the chain advances as if
        // the task had answered.
        if (httpTask.silent) {
            LogUtils.logTaggedEvent(TAG, ">>> NO NEED HttpRequest By TAG = " + this.currentTag);
            this.resultHandler.requestInfo = new RequestInfo();
            this.resultHandler.requestInfo.tag = this.currentTag;
            this.resultHandler.handleResult(null);
            return;
        }

        // Flags are checked in the order useGet, useJson, useForm and the first one set picks the
        // HttpManager method; with none set getWithOptionalSync is used. The body is serialized
        // only on the useJson and useForm paths, and every path except put passes cacheAllowed.
        if (httpTask.useGet) {
            HttpManager.getInstance()
                .deleteWithOptionalSync(cacheAllowed, httpTask.url, "", this, httpTask.responseType, TAG);
        } else if (httpTask.useJson) {
            HttpManager.getInstance()
                .put(httpTask.url, GsonUtils.toJson2(httpTask.body), this, httpTask.responseType, TAG);
        } else if (httpTask.useForm) {
            HttpManager.getInstance()
                .postWithOptionalSync(cacheAllowed, httpTask.url, GsonUtils.toJson2(httpTask.body), this,
                    httpTask.responseType, TAG);
        } else {
            HttpManager.getInstance().getWithOptionalSync(cacheAllowed, httpTask.url, this, httpTask.responseType, TAG);
        }

    }

    /**
     * A null task is logged and ignored; the list is created on first use. Locking covers only
     * addTask and addTasks.
     */
    @Override
    public synchronized OrderlyHttpContainer addTask(HttpTask httpTask) {
        if (httpTask == null) {
            LogUtils.logTaggedEvent("TAG", ">>>  httpTask == null");
            return this;
        }

        if (this.httpTasks == null) {
            this.httpTasks = new ArrayList<>();
        }

        this.httpTasks.add(httpTask);

        return this;
    }

    /**
     * Nulls are removed from the caller's list in place through its iterator, so the list passed
     * in must support Iterator.remove. A null or empty list is logged and ignored.
     */
    @Override
    public synchronized OrderlyHttpContainer addTasks(List<HttpTask> httpTaskList) {
        if (CollectionUtils.isListNullOrEmpty(httpTaskList)) {
            LogUtils.logTaggedEvent("TAG", ">>>  httpTaskList == null");
            return this;
        }

        if (this.httpTasks == null) {
            this.httpTasks = new ArrayList<>();
        }

        //去掉空引用
        Iterator<HttpTask> iterator = httpTaskList.iterator();
        while (iterator.hasNext()) {
            HttpTask next = iterator.next();
            if (next == null) {
                iterator.remove();
            }
        }
        LogUtils.logTaggedEvent("TAG", ">>>  httpTaskList.size = " + httpTaskList.size());

        this.httpTasks.addAll(httpTaskList);

        return this;
    }

    /**
     * With a non-empty eventCode the packing and its saxResult are stamped with localeCode as
     * event code, eventCode as event tag and param as event param, and the tag check below
     * compares eventCode against TAG.
     */
    @Override
    public void onSuccess(MZResponsePacking responseBean, String eventCode, String param, String localeCode) {
        Log.i(TAG, ">>>>>>>>>  success " + TAG);
        if (isDetached()) {
            return;
        }

        if (!TextUtils.isEmpty(eventCode)) {
            responseBean.setEventCode(localeCode);
            responseBean.setEventTag(eventCode);
            responseBean.setEventParam(param);
            if (responseBean.saxResult != null) {
                responseBean.saxResult.setEventCode(localeCode);
                responseBean.saxResult.setEventTag(eventCode);
                responseBean.saxResult.setEventParam(param);
            }
        }
        if (responseBean != null && responseBean.getEventTag() != null && responseBean.getEventTag().equals(TAG) && !TextUtils
            .isEmpty(responseBean.getEventCode())) {
            // RequestInfo is rebuilt before any routing so every handler below reports this
            // response.
            resultHandler.prepareRequestInfo(responseBean.getEventCode(), param);

            //错误
            if (responseBean.code > 204) {
                this.resultHandler.hideLoading();
            }

            // Only a 200 whose saxHttpType is 0 reaches handleResult, which advances the queue. A
            // 200 without saxResult, a 204, an 800 and a 1000 each leave the head task in place
            // and send no further request.
            if (responseBean.code == HttpURLConnection.HTTP_OK) {
                if (responseBean.saxResult != null) {
                    //错误码==mz-开头,就可以被直接认为是错误
                    if (!TextUtils.isEmpty(responseBean.saxResult.getErrorCode())
                        && responseBean.saxResult.getErrorCode().startsWith("mz-")) {
                        this.resultHandler.handleHttpError(responseBean);
                        return;
                    }

                    // Type 0 is read as HttpResult, 2 as a raw string, and any other value is cast
                    // to HttpResultList2.
                    int saxHttpType = responseBean.saxResult.getSaxHttpType();
                    if (saxHttpType == 0) {
                        this.resultHandler.handleResult((HttpResult) responseBean.saxResult);
                    } else if (2 == saxHttpType) {
                        this.resultHandler.handleStringResult(responseBean.saxResult.getHttpResultStr());
                    } else {
                        this.resultHandler.handleListResult((HttpResultList2) responseBean.saxResult);
                    }
                }
            } else if (responseBean.code == HttpURLConnection.HTTP_NO_CONTENT) {
                this.resultHandler.handleStringResult(null);
            } else if (responseBean.code == 800) {
                // Code 800 logs the user out only when a current activity exists and is not
                // finishing; any exception from logoutUser is caught and dropped, and the callback
                // is not told.
                if (AppContextHolder.getInstance().getCurrentActivity() != null && !AppContextHolder.getInstance().getCurrentActivity().isFinishing()) {
                    try {
                        ServiceLocator.getInstance().getService(IUserService.class)
                            .logoutUser(AppContextHolder.getInstance().getCurrentActivity());
                    } catch (Exception ex) {
                    }
                }
            } else if (responseBean.code == 900) {
                ToastUtils.showToast(responseBean.errorMessage);
                resultHandler.handleHttpError(responseBean);
            } else if (responseBean.code == 1000) {
            } else {
                this.resultHandler.handleHttpError(responseBean);
            }
        }
    }

    @Override
    public void onFail(String eventCode, String localeCode, String param, Exception exception) {
        // A failure whose message is "http_limit" is dropped entirely: no callback, and loading
        // stays as it is.
        if (exception != null && "http_limit".equals(exception.getMessage())) {
            return;
        }

        HttpErrorEvent responseBean = null;
        // Without an eventCode no error event is built and the method returns.
        if (!TextUtils.isEmpty(eventCode)) {
            responseBean = new HttpErrorEvent();
            responseBean.setEventCode(localeCode);
            responseBean.setEventTag(eventCode);
            responseBean.setEventParam(param);
            responseBean.setException(exception);
        }
        if (responseBean == null) {
            return;
        }
        // RequestInfo is rebuilt before the tag check, so it is replaced even for events that
        // carry another tag.
        this.resultHandler.prepareRequestInfo(responseBean.getEventCode(), param);

        if (responseBean.getEventTag() != null && TAG.equals(responseBean.getEventTag()) && !TextUtils
            .isEmpty(responseBean.getEventCode())) {
            this.resultHandler.handleNetFail(responseBean);
        }
    }

    /**
     * Empties the queue and sets it to null; a later addTask creates a new list.
     */
    @Override
    public void clearTasks() {
        if (this.httpTasks != null) {
            this.httpTasks.clear();
            this.httpTasks = null;
        }
        this.resultHandler.hideLoading();
    }

    @Override
    protected void onDetached() {
        this.resultHandler.hideLoading();
        LogUtils.logTaggedEvent(TAG, ">>>  mActivity/mFragment null");
    }

    /**
     * Default handling of results and failures. It reads the container's callback, httpTasks,
     * silent and finished fields, and its requestInfo must be prepared before any handler runs.
     */
    class ResultHandler {
        public RequestInfo requestInfo;

        public void handleHttpError(MZResponsePacking responseBody) {
            LogUtils.logTaggedEvent(TAG, ">>>   handleHttpError");
            if (isDetached()) {
                return;
            }
            // TaskFinishEvent is posted on every error, before the callback is told and whatever
            // the finished flag says.
            EventBus.getDefault().post(new TaskFinishEvent());

            //关闭Loading
            OrderlyHttpContainer.this.resultHandler.hideLoading();

            if (callback != null) {
                callback.onFailure(requestInfo);
            }

            // When the server sent an error message, silent and "APP_CLOUD_TOKEN_VALID" suppress
            // the toast; with no message, the generic http_error text is shown even for silent
            // containers.
            if (responseBody.saxResult != null && !TextUtils.isEmpty(responseBody.saxResult.getErrorMsg())) {
                // 静默调用，不显示网络错误
                if (silent) {
                    return;
                }

                if ("APP_CLOUD_TOKEN_VALID".equals(responseBody.saxResult.getErrorMsg())) {
                    return;
                }

                if ("APP_CLOUD_TOKEN_VALID".equals(responseBody.saxResult.getErrorMsg())) {
                    return;
                }
                ToastUtils.showToast(responseBody.saxResult.getErrorMsg());
            } else {
                LogUtils.logTaggedEvent(TAG, "--- OrderlyHttpContainer handleHttpError request == " + responseBody.getEventCode());
                ToastUtils.showShortToast(AppContextHolder2.getInstance().getContext(), AppContextHolder2.getInstance().getContext().getString(R.string.http_error));
            }
        }

        /**
         * Unlike handleHttpError, no TaskFinishEvent is posted here, and the callback is told
         * before the silent check. Event codes containing "/sys/msg/count" never toast.
         */
        public void handleNetFail(HttpErrorEvent exceptionEvent) {
            LogUtils.logTaggedEvent(TAG, String.valueOf(exceptionEvent.getException()));

            if (isDetached()) {
                return;
            }

            //关闭Loading
            OrderlyHttpContainer.this.resultHandler.hideLoading();

            if (callback != null) {
                callback.onFailure(requestInfo);
            }

            if (exceptionEvent.getEventCode().contains("/sys/msg/count")) {
                return;
            }

            // 静默调用，不显示网络错误
            if (silent) {
                return;
            }

            // A null exception shows nothing; an IOException shows the generic http_error text;
            // any other exception is shown only in debug mode.
            if (exceptionEvent.getException() == null) {
            } else {
                if (exceptionEvent.getException() instanceof IOException) {
                    ToastUtils.showToast(AppContextHolder2.getInstance().getContext().getString(R.string.http_error));
                } else {
                    if (ServiceLocator.getInstance().getService(IMZService.class).isDebugMode()) {
                        //如果是调试模式 显示具体的异常信息
                        ToastUtils.showToast(exceptionEvent.getException().toString());
                    }
                }
            }
            LogUtils.logTaggedEvent(TAG, "--- OrderlyHttpContainer handleNetFail request == " + exceptionEvent.getEventCode());
        }

        public void handleListResult(HttpResultList2 listResult) {
            if (callback == null) {
                return;
            }
        }

        /**
         * Without a callback the head task stays in the queue. Otherwise it is removed before
         * dispatch, so httpTasks.get(0) is the next task by the time onFinish runs.
         */
        public void handleResult(HttpResult httpResult) {
            if (callback == null) {
                return;
            }

            if (isDetached()) {
                return;
            }

            if (!CollectionUtils.isListNullOrEmpty(OrderlyHttpContainer.this.httpTasks)) {
                OrderlyHttpContainer.this.httpTasks.remove(0);
            }

            dispatchResult(httpResult);
        }

        /**
         * If onResult returns true and tasks remain, onFinish sends the next one; otherwise
         * loading is hidden and TaskFinishEvent is posted if finished is set. For example, three
         * tasks each answered with true: after the first and second, one or two tasks remain and
         * onFinish runs; after the third the list is empty, so loading hides.
         */
        public void dispatchResult(HttpResult httpResult) {
            if (callback.onResult(httpResult, requestInfo)) {
                if (!CollectionUtils.isListNullOrEmpty(OrderlyHttpContainer.this.httpTasks)) {
                    OrderlyHttpContainer.this.onFinish();
                } else {
                    resultHandler.hideLoading();
                    if (finished) {
                        EventBus.getDefault().post(new TaskFinishEvent());
                    }
                }
            } else {
                resultHandler.hideLoading();
                if (finished) {
                    EventBus.getDefault().post(new TaskFinishEvent());
                }
            }
        }

        public void handleStringResult(String httpResultStr) {
            if (callback == null) {
                return;
            }
        }

        /**
         * Hiding loading works by calling clearSession on IMZService.
         */
        public void hideLoading() {
            LogUtils.logTaggedEvent(TAG, ">>>  hideLoaddingDialog");
            ServiceLocator.getInstance().getService(IMZService.class).clearSession();
        }

        /**
         * The tag comes from currentTag, the last task sent, not from the response itself.
         */
        public void prepareRequestInfo(String eventCode, String param) {
            this.requestInfo = new RequestInfo();
            this.requestInfo.eventCode = eventCode;
            this.requestInfo.eventParam = param;
            this.requestInfo.tag = currentTag;
        }
    }

    /**
     * Lets a continuable callback decide when the queue moves on: the base dispatch, with its
     * hideLoading and onFinish, runs only when the callback runs the supplied Runnable.
     */
    class ContainerResultHandler extends ResultHandler {
        @Override
        public void dispatchResult(final HttpResult httpResult) {
            // request can replace the callback without resetting this handler, so a later
            // non-continuable callback takes the plain dispatch in the else branch.
            if (callback instanceof ContinuableHttpCallback) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        ContainerResultHandler.super.dispatchResult(httpResult);
                    }
                };

                ((ContinuableHttpCallback) callback).onResultWithContinuation(httpResult, requestInfo, runnable);
            } else {
                super.dispatchResult(httpResult);
            }
        }
    }
}
