/*
 * Shared HTTP helpers: one shows a throwable's message as a short toast on the current activity,
 * the other wraps any object, serialized to JSON, as an OkHttp request body.
 */
package com.dorbelia.mobile.http;

import android.app.Activity;

import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApiHelper {

    /**
     * 显示异常信息.
     *
     * @param e Throwable 异常
     */
    public void showError(Throwable e) {
        if (e == null) {
            return;
        }
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        // With no current activity the error is dropped silently, as is a null throwable above.
        if (activity == null) return;
        ToastUtils.showShortToastWithFallback(activity, e.getMessage());
    }

    /**
     * 构造请求体.
     *
     * @param body Object 请求的数据对象
     * @return 请求体 RequestBody
     */
    public RequestBody buildJsonBody(Object body) {
        return RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson2(body));
    }

}
