/*
 * Base screen for product order pages that talk to the HTTP layer through EventBus. initActivity
 * gives the screen a tag, registers it and prepares the loading dialog, and each success or
 * failure event carrying that tag goes to overridable hooks. A result is handled only when
 * handleEventCode accepts its event code, which the base version never does, so subclasses must
 * override it. Accepted results then close the loading state and are passed, by reply code and
 * payload kind, to the object, string or list hook.
 */
package com.dorbelia.mobile.activity.delivery;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.utility.DialogHelper;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.HttpResultList2;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class BaseHttpOrderProductActivity<T extends BaseOrderProductViewBinding> extends BaseOrderProductActivity2<T> {
    protected HttpManager httpManager;
    protected String eventCode;
    private boolean skipLoadingOnce = false;
    private boolean suppressLoading = false;

    /**
     * 请求KEY
     */
    protected String requestTag = null;
    protected Type mapType = new TypeToken<Map<String, Boolean>>() {
    }.getType();
    /**
     * Reset to false by resetRequestState whenever dismissRequest hides the loading view.
     */
    protected AtomicBoolean requestInFlight = new AtomicBoolean(false);

    /**
     * 判断是否处理 事件Code
     */
    protected boolean handleEventCode(String eventCode) {
        // Records the code that was checked even though the base version rejects it; overrides
        // decide which codes this screen handles.
        this.eventCode = eventCode;
        return false;
    }

    protected void dismissRequest() {
        binding.hideLoading();
        resetRequestState();
    }


    protected void showServerError(MZResponsePacking Object) {
        if (Object.saxResult != null && !TextUtils.isEmpty(Object.saxResult.getErrorMsg())) {
            ToastUtils.showShortToast(activity, Object.saxResult.getErrorMsg());
            DialogHelper.getInstance().dismissLoadingDialog();
        } else {
            ToastUtils.showShortToast(activity, getString(R.string.http_error));
        }
    }


    /**
     * EventBus请求失败
     *
     * @param event
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestFailed(HttpErrorEvent event) {
        // Events tagged for another screen, events without a code, and failures whose message is
        // http_limit are ignored without closing the loading state.
        if (event == null || event.getEventTag() == null || !requestTag.equals(event.getEventTag())
                || TextUtils.isEmpty(event.getEventCode())
                || (event.getException() != null && "http_limit".equals(event.getException().getMessage()))) {
            return;
        }

        onRequestError(event);
    }



    /**
     * EventBus请求成功
     *
     * @param result
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> result) {
        if (result == null || result.getEventTag() == null || !requestTag.equals(result.getEventTag())
                || TextUtils.isEmpty(result.getEventCode())) {
            return;
        }
        if (!handleEventCode(result.getEventCode())){
            return;
        }

        // Codes above 204 always hide loading, while 200 and 204 go through finishRequest, which
        // may keep it showing; for example, code 800 hides it before opening login.
        if (result.code > 204){
            dismissRequest();
        }else {
            finishRequest();
        }

        switch (result.code) {
            case 200:
                if (result.saxResult !=null){
                    // Even with code 200, an error code starting with mz- is shown as a toast and
                    // no result hook runs.
                    if (!TextUtils.isEmpty(result.saxResult.getErrorCode()) && result.saxResult.getErrorCode().startsWith("mz-")) {
                        // 特殊处理错误code mz- 的情况
                        showServerError(result);
                    } else {
                        int saxHttpType;
                        // Payload kind 0 goes to onObjectResult and 2 goes to onStringResult; any
                        // other kind is treated as a list and cast to HttpResultList2.
                        if ((saxHttpType = result.saxResult.getSaxHttpType()) == 0) {
                            onObjectResult(result.saxResult);
                        } else if (2 == saxHttpType) {
                            onStringResult(result.saxResult.getHttpResultStr());
                        } else {
                            onListResult((HttpResultList2) (Object) result.saxResult);
                        }
                    }
                }

                break;
            case 204:
                // A 204 reply carries no body, so the string hook receives null.
                onStringResult(null);
                break;
            case 800:
                // Code 800 opens the login screen and closes this one.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case 900:
                ToastUtils.showShortToast(activity, result.errorMessage);
                break;
            case 1000:
                // 不处理

                break;
            default:
                showServerError(result);
                break;
        }
    }

    protected void onStringResult(String object) {
    }

    protected void onObjectResult(HttpResult tInfo) {
    }

    protected void onListResult(HttpResultList2 listInfo) {
    }

    protected void onRequestError(HttpErrorEvent event) {
        // As on the success path, failures reach this handling only for accepted event codes; any
        // exception is logged after the generic toast.
        if (!handleEventCode(event.getEventCode())){
            return;
        }

        // 请求失败处理
        dismissRequest();
        ToastUtils.showShortToast(activity, getString(R.string.http_error));
        if (event.getException() == null) return;
        LogUtils.logTaggedEvent("ch_tagt", String.valueOf(event.getException()));
    }

    protected void finishRequest() {
        // While suppressLoading is set, the loading view stays and requestInFlight keeps its
        // value; skipLoadingOnce lets exactly one call pass without dismissing.
        if (suppressLoading) {
            return;
        }
        if (skipLoadingOnce) {
            skipLoadingOnce = false;
            return;
        }
        dismissRequest();
    }

    protected void initRequest() {
        httpManager = HttpManager.getInstance();
        binding.initLoadingDialog();
        owner = loadOwner();
    }

    protected void resetRequestState() {
        requestInFlight.set(false);
    }

    protected void setSuppressLoading(boolean suppressLoading) {
        this.suppressLoading = suppressLoading;
    }

    @Override
    protected void initActivity() {
        super.initActivity();

        // 请求KEY - 当前类名+时间毫秒数
        requestTag = BaseHttpOrderProductActivity.class.getSimpleName() + System.currentTimeMillis();

        EventBus.getDefault().register(this);

        initRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initActivity, so a destroyed screen gets no more request
        // events.
        EventBus.getDefault().unregister(this);
    }
}
