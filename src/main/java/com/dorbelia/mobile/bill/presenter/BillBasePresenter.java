/*
 * Base for bill presenters, holding the activity, a title built by the subclass, and helpers that
 * read strings and show toasts.
 */
package com.dorbelia.mobile.bill.presenter;

import android.app.Activity;
import android.os.Looper;

import com.dorbelia.mobile.base.http.MainThreadPoster;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.widget.utils.ToastUtils;

public abstract class BillBasePresenter {
    public BaseActivity activity;
    protected String title = "";

    protected BillBasePresenter(BaseActivity activity) {
        this.activity = activity;
        // buildTitle runs inside this constructor, before any subclass field initialisers. An
        // override therefore sees those fields at their default values.
        this.title = buildTitle();
    }

    protected abstract String buildTitle();

    /**
     * 安全获取String资源
     */
    public String getStringSafe(int resId) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity.getString(resId);
    }

    public void showToast(final String message) {
        // Shows the toast directly on the main thread and otherwise posts it there.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ToastUtils.showShortToast(activity, message);
        } else {
            MainThreadPoster.postOnMain(new Runnable() {
                @Override
                public void run() {

                    ToastUtils.showShortToast(activity, message);
                }
            });
        }
    }

    public void detachActivity() {
        activity = null;
    }
}
