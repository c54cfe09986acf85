/*
 * Base screen for HTTP work that creates the shared HttpManager and a loading dialog in onCreate,
 * then receives request outcomes as EventBus events through the registration done in BaseActivity.
 * Success and error events are handled only when their tag equals this screen's name and
 * isEventCodeAllowed accepts their code. A success with code 200 goes to onResult,
 * onResultWithBody, onStringResult or onResultList according to the result type. Code 204 sends
 * null to onStringResult, code 800 logs the user out, code 900 shows the server message, and code
 * 1000 is ignored. Most other paths call onListUpdated and show a toast. onDestroy releases the
 * client after the bus unregistration in BaseActivity.
 */
package com.zalvania.base.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalvania.base.R;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.HttpResultList2;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.dialog.LottieLoadingDialog;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.NetworkUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseHttpActivity extends BaseActivity {
    /**
     * When true, type-0 results go to onResultWithBody along with the original request body
     * instead of to onResult.
     */
    protected boolean useRequestBody = false;

    /**
     * Must be true before onCreate runs, for example through a field initializer, to skip creating
     * the HTTP client and the loading dialog.
     */
    protected boolean dialogDisabled = false;
    protected HttpManager httpClient;
    /**
     * When true, clearData skips onListUpdated, so 200 and 204 responses leave it uncalled; error
     * paths still call it.
     */
    private boolean loadingSuppressed = false;

    protected abstract void onResult(HttpResult result);

    /**
     * Filters both success and error events; returning false drops the event before any callback,
     * toast or onListUpdated call.
     */
    protected abstract boolean isEventCodeAllowed(String evenCode);

    protected void onStringResult(String value) {

    }

    protected void onResultList(HttpResultList2 result) {
    }

    protected void onResultWithBody(HttpResult result, RequestBody requestBody) {

    }

    protected void initHttpAndDialog() {
        this.httpClient = HttpManager.getInstance();
        // A dialog that already exists is reused.
        if (loadingDialog == null) {
            loadingDialog = new LottieLoadingDialog(this, R.layout.dialog_layout, R.style.DialogTheme);
        }
    }

    // 屏蔽 Loading 动画
    protected void setLoadingSuppressed(boolean suppressed) {
        this.loadingSuppressed = suppressed;
    }

    public void clearData() {
        if (loadingSuppressed) return;
        onListUpdated();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When init is skipped in BaseActivity, the client and dialog are skipped here too, so
        // httpClient stays null.
        if (skipInit) {
            return;
        }
        if (!dialogDisabled) {
            initHttpAndDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy unregisters from EventBus first, so no event handler runs after the
        // client is released and set to null.
        super.onDestroy();
        if (this.httpClient != null) {
            this.httpClient.release();
            this.httpClient = null;
        }
        onListUpdated();
        loadingDialog = null;
    }

    protected void showPackingError(MZResponsePacking responsePacking) {
        // With a message, the toast is the message followed by method, code and parameter joined
        // by "---", e.g. "TimeoutPOST---/order/list---7"; with no method it is the message alone.
        if (responsePacking.saxResult == null || TextUtils.isEmpty(responsePacking.saxResult.getErrorMsg())) {
            ToastUtils.showShortToast(this.activity, getString(R.string.http_error));
        } else {
            String errorMgs = responsePacking.saxResult.getErrorMsg();
            if (!TextUtils.isEmpty(responsePacking.saxResult.getHttpMethod())) {
                errorMgs += responsePacking.saxResult.getHttpMethod();
                errorMgs += "---";
                errorMgs += responsePacking.saxResult.getEventCode();
                errorMgs += "---";
                errorMgs += responsePacking.saxResult.getEventParam();
            }
            ToastUtils.showShortToast(this.activity, errorMgs);
        }
    }

    protected void showHttpError(HttpErrorEvent errorEvent) {
        if (!isEventCodeAllowed(errorEvent.getEventCode())) {
            return;
        }
        // Exceptions with the message "http_limit" are dropped silently, without calling
        // onListUpdated.
        if (errorEvent.getException() != null && "http_limit".equals(errorEvent.getException().getMessage())) {
            return;
        }

        onListUpdated();

        // Errors from the message-count endpoint still call onListUpdated, but show no toast and
        // write no log.
        if (errorEvent.getEventCode().contains("/sys/msg/count")) {
            return;
        }

        // A list-request timeout gets the specific message, an empty-data timeout gets no toast,
        // and every other error gets the generic HTTP error.
        if (NetworkUtils.isListRequestTimeout(errorEvent)) {
            ToastUtils.showShortToast(this.activity, getString(R.string.http_smart_error));
        } else if (!NetworkUtils.isEmptyDataTimeout(errorEvent)) {
            ToastUtils.showShortToast(this.activity, getString(R.string.http_error));
        }

        if (errorEvent.getException() == null) {
            return;
        }
        LogUtils.logTaggedEvent("ch_tagt", String.valueOf(errorEvent.getException()));
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestFailed(HttpErrorEvent errorEvent) {
        if (errorEvent == null) {
            return;
        }
        if (errorEvent.getEventTag() == null) {
            return;
        }
        // Only errors tagged with this screen's name and carrying a non-empty event code reach
        // showHttpError.
        if (name.equals(errorEvent.getEventTag()) && !TextUtils.isEmpty(errorEvent.getEventCode())) {
            if (errorEvent.getException() != null && "http_limit".equals(errorEvent.getException().getMessage())) {
                return;
            }
            showHttpError(errorEvent);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestSuccessed(MZResponsePacking responsePacking) {
        if (responsePacking == null) {
            return;
        }
        if (responsePacking.getEventTag() == null) {
            return;
        }
        // Responses for other screens or with an empty event code are ignored, because every open
        // screen receives every response.
        if (!responsePacking.getEventTag().equals(this.name) || TextUtils.isEmpty(responsePacking.getEventCode())) {
            return;
        }
        if (!isEventCodeAllowed(responsePacking.getEventCode())) {
            return;
        }
        // Codes above 204 call onListUpdated directly; 204, 200 and any lower code go through
        // clearData, which loadingSuppressed can silence.
        if (responsePacking.code > 204) {
            onListUpdated();
        } else {
            clearData();
        }
        switch (responsePacking.code) {
            case 204: {
                onStringResult(null);
                break;
            }
            case 200: {
                if (responsePacking.saxResult != null) {
                    // A 200 response whose error code starts with "mz-" is treated as a failure
                    // and reaches no result callback.
                    if (!TextUtils.isEmpty(responsePacking.saxResult.getErrorCode()) && responsePacking.saxResult.getErrorCode().startsWith("mz-")) {
                        showPackingError(responsePacking);
                        return;
                    }
                    // Type 0 is cast to HttpResult and type 2 is delivered as a string; any other
                    // type is cast to HttpResultList2.
                    int type = responsePacking.saxResult.getSaxHttpType();
                    if (type == 0) {
                        if (this.useRequestBody) {
                            onResultWithBody((HttpResult) responsePacking.saxResult, responsePacking.requestBody);
                        } else {
                            onResult((HttpResult) responsePacking.saxResult);
                        }
                    } else if (2 == type) {
                        onStringResult(responsePacking.saxResult.getHttpResultStr());
                    } else {
                        onResultList((HttpResultList2) responsePacking.saxResult);
                    }
                }
            }
            break;
            case 900: {
                ToastUtils.showShortToast(this.activity, responsePacking.errorMessage);
                break;
            }

            case 1000:
                break;
            // Logs the user out through IUserService with this screen as the context.
            case 800:
                IUserService service = ServiceLocator.getInstance().getService(IUserService.class);
                service.logoutUser(this);
                break;
            default:
                // Any other code, such as 404 or 500, shows the response's error text or the
                // generic HTTP error.
                showPackingError(responsePacking);
        }
    }
}
