/*
 * Per-screen HTTP helper that sends requests through HttpManager and routes each reply back by
 * request action. get and post record the action and any callback, stamp the request with this
 * instance's unique tag and post it. Replies arrive as EventBus events on the main thread, and
 * only those carrying this tag and a still-pending action are handled. Results go to the saved
 * callback if there is one, otherwise to the ResponseCallback given to attach. The expected order
 * is attach, then requests, then release.
 */
package com.zalvania.base.http;

import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zalvania.base.R;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.HttpRequestMode;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.ProgressDialogManager;
import com.zalvania.base.view.dialog.LottieLoadingDialog;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HttpRequestManager {

    /**
     * Makes tags unique even when two managers are built in the same millisecond; their tags then
     * differ only in the suffix, for example _7 versus _8.
     */
    private static final AtomicLong TAG_SEQUENCE = new AtomicLong();

    private String tag;
    private Context context;
    private HttpManager dataLoader;

    /**
     * 按requestAction保存的回调
     */
    private Map<String, HttpCallback2> pendingCallbacks = new HashMap<>();

    /**
     * Actions still awaiting a reply, with or without a saved callback; a reply whose action is
     * not here is ignored. An action holds one callback only, so a second request with the same
     * action replaces the first callback.
     */
    private Set<String> pendingActions = new HashSet<>();
    /**
     * Receives results for pending actions that have no saved callback; it is set by attach and is
     * null after the one-argument attach.
     */
    private ResponseCallback httpFocusHandler = null;

    protected LottieLoadingDialog loadingDialog;
    /**
     * skipNextHide and dialogPinned affect only hideDialogIfNeeded; dismissDialog ignores them.
     */
    private boolean skipNextHide = false;

    private boolean dialogPinned = false;

    public HttpRequestManager() {
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        // With no live activity the loader stays null until attach fetches it; requests made
        // before that are recorded but not sent.
        if (!(activity == null || activity.isDestroyed())) {
            dataLoader = HttpManager.getInstance();
        }
        tag = HttpRequestManager.class.getSimpleName() + System.currentTimeMillis() + "_" + TAG_SEQUENCE.incrementAndGet();
    }

    public static HttpRequestManager create() {
        return new HttpRequestManager();
    }

    public void get(RequestBody requestBody, HttpCallback2 httpCallback) {
        requestBody.setRequestType(HttpRequestMode.TYPE_GET);
        registerRequest(requestBody, httpCallback);
    }

    public void post(RequestBody requestBody, HttpCallback2 httpCallback) {
        requestBody.setRequestType(HttpRequestMode.TYPE_POST);
        registerRequest(requestBody, httpCallback);
    }


    private void registerRequest(RequestBody requestBody, HttpCallback2 httpCallback) {
        if (httpCallback != null) {
            pendingCallbacks.put(requestBody.getRequestAction(), httpCallback);
        }
        pendingActions.add(requestBody.getRequestAction());
        requestBody.setTag(tag);
        if (dataLoader != null) {
            dataLoader.postBody(requestBody);
        }
    }

    private boolean isRequestPending(String action) {
        LogUtils.logTagged("ch_testch11", "--- filterNetRequests action == " + action);
        return this.pendingActions.contains(action);
    }

    private void handleSuccess(String requestAction, MZResponsePacking packing, int type) throws Exception {
        // The callback runs before the entries are removed, so if onSuccess throws, the action
        // stays pending.
        if (pendingCallbacks.containsKey(requestAction)) {
            // For a reply with no parsed result, such as a 204, the callback receives null data.
            pendingCallbacks.get(requestAction).onSuccess(packing.requestBody.getExtraInfo(), packing.saxResult == null ? null : packing.saxResult.getData());
            pendingCallbacks.remove(requestAction);
            pendingActions.remove(requestAction);
        } else if (pendingActions.contains(requestAction)) {
            if (httpFocusHandler != null) {
                packing.saxResult.setEventTag(packing.requestBody.getExtraInfo());
                httpFocusHandler.onResult((HttpResult) packing.saxResult);
                pendingActions.remove(requestAction);
            } else {
                throw new Exception(requestAction + " ----> normal httpFocusHandler is null");
            }
        }
    }

    private void handleFailure(String requestAction, MZResponsePacking packing, int type) throws Exception {
        if (pendingCallbacks.containsKey(requestAction)) {
            pendingCallbacks.get(requestAction).onFailure(packing.requestBody.getExtraInfo());
            pendingCallbacks.remove(requestAction);
            pendingActions.remove(requestAction);
        } else if (pendingActions.contains(requestAction)) {
            if (httpFocusHandler != null) {
                packing.saxResult.setEventTag(packing.requestBody.getExtraInfo());
                // On failure the handler receives the whole packing, not just the parsed result as
                // in handleSuccess.
                httpFocusHandler.onPackingResult(packing);
                pendingActions.remove(requestAction);
            } else {
                throw new Exception(requestAction + " ----> error httpFocusHandler is null");
            }
        }
    }


    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // With no Lottie dialog, as after a non-Activity attach or after release, the shared
        // ProgressDialogManager dialog is closed instead.
        if (loadingDialog == null) {
            ProgressDialogManager.getInstance().dismiss();
        }
    }

    protected void showErrorAndHandle(String requestAction, MZResponsePacking packing, int type) throws Exception {
        if (packing.saxResult != null && !TextUtils.isEmpty(packing.saxResult.getErrorMsg())) {
            ToastUtils.showShortToastWithFallback(context, packing.saxResult.getErrorMsg());
        } else {
            // context is read here, so attach must have run before a failing reply arrives.
            ToastUtils.showShortToastWithFallback(context, context.getString(R.string.http_error));
        }
        handleFailure(requestAction, packing, type);
    }

    public void handleErrorEvent(HttpErrorEvent httpErrorEvent) {
        // Errors whose message is http_limit are dropped outright: the dialog is left alone, no
        // toast is shown and the action stays pending.
        if (httpErrorEvent.getException() != null && "http_limit".equals(httpErrorEvent.getException().getMessage())) {
            return;
        }
        String requestAction = httpErrorEvent.getRequestBody().getRequestAction();
        if (!this.isRequestPending(requestAction)) {
            return;
        }
        // A saved callback hears about network errors and its action is cleared; the handler
        // does not hear about them, and its action stays pending.
        this.dismissDialog();
        ToastUtils.showShortToast(context, context.getString(R.string.http_error));
        HttpCallback2 failedCallback = pendingCallbacks.remove(requestAction);
        if (failedCallback != null) {
            pendingActions.remove(requestAction);
            failedCallback.onFailure(httpErrorEvent.getRequestBody().getExtraInfo());
        }
        if (httpErrorEvent.getException() == null) {
            return;
        }

        LogUtils.logTagged("ch_tagt", String.valueOf(httpErrorEvent.getException()));
    }

    public void handleResponse(MZResponsePacking packing) throws Exception {

        String requestAction = packing.requestBody.getRequestAction();
        if (!isRequestPending(requestAction)) {
            return;
        }
        // Codes up to 204 go through hideDialogIfNeeded, which honours dialogPinned and
        // skipNextHide, while larger codes always close the dialog. For example, a 201 takes the
        // soft path here and then reaches the default branch as an error.
        if (packing.code > 204) {
            dismissDialog();
        } else {
            hideDialogIfNeeded();
        }
        int code = packing.code;

        switch (code) {
            // httpcode成功
            case 200:
                // A 200 with no parsed result dispatches nothing, so its action stays pending.
                if (packing.saxResult != null) {
                    if (!TextUtils.isEmpty(packing.saxResult.getErrorCode())) {
                        // A business error code starting with mz- is handled as a failure even
                        // though the HTTP status is 200.
                        if (packing.saxResult.getErrorCode().startsWith("mz-")) {
                            showErrorAndHandle(requestAction, packing, -1);
                            return;
                        }
                    }
                    int saxHttpType = packing.saxResult.getSaxHttpType();
                    // saxHttpType 0 and 2 are passed on unchanged; any other value becomes 1.
                    if (saxHttpType == 0) {
                        handleSuccess(requestAction, packing, 0);
                    } else if (2 == saxHttpType) {
                        handleSuccess(requestAction, packing, 2);
                    } else {
                        handleSuccess(requestAction, packing, 1);
                    }
                }
                break;
            // 请求成功 直接分发object
            case 204:
                handleSuccess(requestAction, packing, 2);
                break;

            case 800:
                // Code 800 logs the user out through IUserService only when attached to an
                // Activity. No callback runs, and the action stays pending, as it also does for
                // 900 and 1000.
                if (context != null && context instanceof Activity) {
                    ServiceLocator.getInstance()
                            .getService(IUserService.class)
                            .logoutUser((Activity) context);
                }
                break;
            case 900:
                ToastUtils.showShortToast(context, packing.errorMessage);
                break;
            case 1000:
                // 不做处理
                break;
            default:
                // 其余状态码按错误处理
                showErrorAndHandle(requestAction, packing, -1);
                break;
        }
    }

    /**
     * dialogPinned为true时不隐藏；skipNextHide只跳过下一次隐藏
     */
    public void hideDialogIfNeeded() {
        if (dialogPinned) return;
        if (skipNextHide) {
            skipNextHide = false;
        } else {
            dismissDialog();
        }
    }

    public void attach(Context context) {
        attach(context, null);
    }

    public void attach(Context context, ResponseCallback callback) {
        this.context = context;
        if (dataLoader == null) {
            dataLoader = HttpManager.getInstance();
        }
        if (context instanceof Activity) {
            // Only an Activity context gets its own loading dialog; other contexts fall back to
            // the shared ProgressDialogManager.
            loadingDialog = new LottieLoadingDialog(context, 128, 96, R.layout.dialog_layout, R.style.DialogTheme);
        } else {
            ProgressDialogManager.getInstance().setSkipDismiss(false);
        }
        // EventBus rejects a second registration of the same subscriber, so attach must not be
        // called again before release; replies posted before this call never reach this instance.
        EventBus.getDefault().register(this);
        this.httpFocusHandler = callback;
    }

    public void showDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Priority 100 runs this ahead of lower-priority subscribers to the same event on the main
     * thread; the tag check discards replies meant for other managers.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestFailed(HttpErrorEvent msg) {
        if (msg != null && msg.getEventTag() != null && tag.equals(msg.getEventTag())) {
            if (!TextUtils.isEmpty(msg.getEventCode())) {
                handleErrorEvent(msg);
            }
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestSuccessed(MZResponsePacking packing) throws Exception {
        if (packing != null && packing.getEventTag() != null && tag.equals(packing.getEventTag())) {
            if (!TextUtils.isEmpty(packing.getEventCode())) {
                handleResponse(packing);
            }
        }
    }

    public void release() {
        EventBus.getDefault().unregister(this);
        // The dialog is dismissed before loadingDialog is cleared; in the other order,
        // dismissDialog would close the shared dialog and leave this one open.
        dismissDialog();
        context = null;
        loadingDialog = null;
        // Pending actions and callbacks are kept; with dataLoader null, later get or post calls
        // record their actions without sending them.
        dataLoader = null;
    }


}
