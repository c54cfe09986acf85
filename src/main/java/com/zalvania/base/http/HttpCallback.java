package com.zalvania.base.http;

import com.zalvania.base.http.retrofit.ApiException;
import com.zalvania.base.widget.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the Retrofit streams: callers take onNext (and onComplete when they need it); a
 * failure is mapped by ApiException and shown as a toast.
 */
public abstract class HttpCallback<T> implements Observer<T> {

    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(ApiException.handleException(e).getMessage());
        onComplete();
    }

    @Override
    public void onComplete() {
    }
}
