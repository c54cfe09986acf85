/*
 * Base class for presenters: it holds the model that the owning activity injects and a lazily
 * created CompositeDisposable that collects RxJava subscriptions until release disposes them.
 */
package com.zalvania.base.frame.base;

import android.app.Activity;

import com.zalvania.base.core.manager.BaseModel;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BasePresenter {

    protected io.reactivex.disposables.CompositeDisposable disposables;
    protected BaseModel model;

    /**
     * A null error is ignored; otherwise its message is toasted on the current activity, and
     * nothing is shown when there is none.
     */
    protected void showError(Throwable error) {
        if (error == null)
            return;
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        if (activity != null) {
            ToastUtils.showShortToastWithFallback(activity, error.getMessage());
        }
    }

    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // Created on first use and again after release has set it to null, so subscriptions added
        // after release are still tracked.
        if (disposables == null)
            disposables = new io.reactivex.disposables.CompositeDisposable();
        disposables.add(disposable);
    }

    protected RequestBody buildRequestBody(Object params) {
        // Serializes params to JSON with GsonUtils and wraps the result as an application/json
        // body.
        return RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson2(params));
    }

    public void release() {
        // Disposing and then dropping the container means a disposed CompositeDisposable is never
        // reused; RxJava disposes anything added to one at once.
        disposeAll();
        disposables = null;
    }

    public void setModel(BaseModel model) {
        this.model = model;
    }

    public void disposeAll() {
        //取消所有订阅
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
