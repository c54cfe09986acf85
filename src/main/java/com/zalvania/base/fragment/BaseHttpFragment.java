/*
 * Base fragment that turns network replies arriving on the EventBus into typed callbacks and
 * manages a shared loading dialog. The two subscriber methods accept only events whose tag equals
 * eventTag and whose event code is non-empty. They then hand off to handleNetResponse or
 * onHttpError, and both of those also require the subclass's isMyEvent to accept the code.
 * handleNetResponse picks a callback from the packing's status code and, for a success, from the
 * result's saxHttpType. The HttpManager and the dialog are created in onCreate and dropped in
 * onDestroyView, so request work belongs between those two calls.
 */
package com.zalvania.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalvania.base.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.HttpResultList2;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.http.focus.bean.ResponseBody;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.dialog.LottieLoadingDialog;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.NetworkUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseHttpFragment extends BaseUserFragment {
    /**
     * Assigned the singleton in onCreate, then released and set to null in onDestroyView;
     * getHttpManager falls back to the singleton while this is null.
     */
    protected HttpManager httpManager;
    /**
     * When true, a type-0 success goes to onResultWithBody together with the request body instead
     * of to onResultSuccess.
     */
    protected boolean useRawResult = false;
    protected LottieLoadingDialog loadingDialog;
    protected OwnerVO owner;
    protected CallOnceGuard helper = new CallOnceGuard();
    /**
     * While true, hideLoading leaves the dialog up; dismissLoading ignores this flag.
     */
    private boolean dialogSuppressed = false;
    /**
     * When true, handleNetResponse hides the dialog before dispatching any reply that isMyEvent
     * accepted.
     */
    protected boolean autoDismissDialog = true;

    protected void setDialogSuppressed(boolean suppressed) {
        this.dialogSuppressed = suppressed;
    }

    /**
     * Gatekeeper used by handleNetResponse and onHttpError; returning false for a code means that
     * reply causes no callback, toast or dialog change here.
     */
    protected abstract boolean isMyEvent(String eventCode);

    protected abstract void onResultSuccess(HttpResult result);

    /**
     * Receives type-2 results as their raw string, and null for a 204 reply.
     */
    protected void onStringResult(String result) {
    }

    protected void onResultWithBody(HttpResult result, RequestBody body) {
    }

    protected void onListResult(HttpResultList2 result) {
    }

    // 显示加载对话框
    protected void onEmptyData() {
        // Does nothing before onCreate builds the dialog or after onDestroyView clears it; an
        // already visible dialog is not shown again.
        if (this.loadingDialog != null) {
            if (!this.loadingDialog.isShowing()) {
                this.loadingDialog.show();
            }
        }
    }

    protected void onPackingError(MZResponsePacking packing) {
        // Uses dismissLoading rather than hideLoading, so the dialog closes even while
        // dialogSuppressed is set.
        this.dismissLoading();
        // Prefers the server's own error message and falls back to the generic http_error string
        // when the result or its message is missing.
        if (packing.saxResult != null && !TextUtils.isEmpty(packing.saxResult.getErrorMsg())) {
            ToastUtils.showShortToast(this.getActivity(), packing.saxResult.getErrorMsg());
        } else {
            ToastUtils.showShortToast(this.getActivity(), this.getString(R.string.http_error));
        }

    }

    protected void onHttpError(HttpErrorEvent event) {
        if (this.isMyEvent(event.getEventCode())) {
            // An exception whose message is exactly "http_limit" is ignored completely: the dialog
            // stays up and no toast appears.
            if (event.getException() == null || !"http_limit".equals(event.getException().getMessage())) {
                this.hideLoading();
                // Codes containing "/logout" still hide the dialog but get no toast and no log
                // entry.
                if (!event.getEventCode().contains("/logout")) {
                    // NetworkUtils decides whether this failure counts as a list timeout, which
                    // selects the http_smart_error text instead of http_error.
                    if (NetworkUtils.isListRequestTimeout(event)) {
                        ToastUtils.showShortToast(this.getActivity(), this.getString(R.string.http_smart_error));
                    } else {
                        ToastUtils.showShortToast(this.getActivity(), this.getString(R.string.http_error));
                    }

                    if (event.getException() != null) {
                        LogUtils.logTaggedEvent("ch_tagt", String.valueOf(event.getException()));
                    }

                }
            }
        }
    }

    /**
     * Status routing: 200 inspects saxResult, 204 delivers a null string, 800 logs the user out
     * and finishes the host activity, 900 toasts the packing's own errorMessage, 1000 is ignored,
     * and any other code goes to onPackingError.
     */
    protected <T extends ResponseBody> void handleNetResponse(MZResponsePacking<T> packing) {
        if (this.isMyEvent(packing.getEventCode())) {
            if (this.autoDismissDialog) {
                this.hideLoading();
            }

            switch(packing.code) {
                case 200:
                    // A 200 reply with no saxResult produces no callback at all.
                    if (packing.saxResult != null) {
                        // An error code starting with "mz-" marks a failure even under status 200,
                        // so it goes to onPackingError instead of a success callback.
                        if (!TextUtils.isEmpty(packing.saxResult.getErrorCode()) && packing.saxResult.getErrorCode().startsWith("mz-")) {
                            this.onPackingError(packing);
                        } else {
                            // Type 0 is cast to HttpResult, type 2 is read as a string, and every
                            // other type is cast to HttpResultList2; a result of the wrong class
                            // for its type fails the cast with ClassCastException.
                            int saxHttpType = packing.saxResult.getSaxHttpType();
                            if (saxHttpType == 0) {
                                if (this.useRawResult) {
                                    this.onResultWithBody((HttpResult)packing.saxResult, packing.requestBody);
                                } else {
                                    this.onResultSuccess((HttpResult)packing.saxResult);
                                }
                            } else if (2 == saxHttpType) {
                                this.onStringResult(packing.saxResult.getHttpResultStr());
                            } else {
                                this.onListResult((HttpResultList2)packing.saxResult);
                            }
                        }
                    }
                    break;
                case 204:
                    this.onStringResult((String)null);
                    break;
                case 800:
                    // The user is logged out through IUserService before the host activity
                    // finishes, and no callback follows for this reply.
                    ServiceLocator.getInstance().getService(IUserService.class).logoutUser(this.getActivity());
                    this.getActivity().finish();
                    break;
                case 900:
                    ToastUtils.showToast(packing.errorMessage);
                    break;
                case 1000:
                    break;
                default:
                    this.onPackingError(packing);
            }
        }

    }

    /**
     * Showing and hiding are asymmetric: showing ignores dialogSuppressed, hiding honours it.
     */
    protected void showLoading() {
        onEmptyData();
    }

    protected void hideLoading() {
        if (!this.dialogSuppressed) {
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        }
    }

    public void dismissLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Never returns null, even before onCreate or after onDestroyView.
     */
    public HttpManager getHttpManager() {
        return this.httpManager == null ? HttpManager.getInstance() : this.httpManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.httpManager = HttpManager.getInstance();
        // onDestroyView sets this to null and only onCreate rebuilds it, so between a view
        // teardown and the next onCreate the show and hide helpers do nothing.
        this.loadingDialog = new LottieLoadingDialog(this.getActivity(), 128, 96, R.layout.dialog_layout, R.style.DialogTheme);
        // May be null when the cache holds no owner.
        this.owner = this.loadCurrentOwner();
    }

    @Override
    public void onDestroyView() {
        // Hidden before the reference is dropped; this call honours dialogSuppressed.
        this.hideLoading();
        this.loadingDialog = null;
        if (this.httpManager != null) {
            // Released and nulled here, so the list subclass takes the singleton again on its next
            // request.
            this.httpManager.release();
            this.httpManager = null;
        }

        super.onDestroyView();
    }

    /**
     * Runs on the main thread with priority 100; the fragment is registered only when eventTag was
     * non-empty in BaseUserFragment.onCreate.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestFailed(HttpErrorEvent event) {
        // Only failures carrying this fragment's tag and a non-empty event code are passed on.
        if (event != null && event.getEventTag() != null && this.eventTag.equals(event.getEventTag())) {
            if (!TextUtils.isEmpty(event.getEventCode())) {
                LogUtils.logTaggedEvent("tag", ">>>   failure HttpErrorEvent !");
                this.onHttpError(event);
            }
        }
    }

    /**
     * Because of type erasure, EventBus matches on MZResponsePacking alone, so packings of any
     * result type reach this method and are filtered only by tag and event code.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> packing) {
        if (packing != null && this.eventTag != null && packing.getEventTag() != null && this.eventTag.equals(packing.getEventTag())) {
            if (!TextUtils.isEmpty(packing.getEventCode())) {
                this.handleNetResponse(packing);
            }
        }
    }
}
