package com.zalvania.base.http.retrofit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * HttpResponseObserver.
 *
 */

public abstract class HttpResponseObserver<T> implements Observer<HttpResponse<T>> {

  protected Disposable disposable;

  @Override
  public void onSubscribe(Disposable d) {
    this.disposable = d;
  }

  @Override
  public void onNext(HttpResponse<T> t) {
    // Only errorCode decides the outcome; success is not read. A non-zero code reaches onFailure
    // with the server's error message, or an empty one when it sends none.
    if(t.errorCode == 0) {
      onSuccess(t.data);
    } else {
      onFailure(new Throwable(t.errorMsg == null ? "" : t.errorMsg), t.errorCode);
    }
  }

  @Override
  public void onComplete() {
    if(null != disposable && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  @Override public void onError(Throwable e) {
    ApiException apiException = ApiException.handleException(e);
    // Every stream error passes through handleException, so onFailure always receives a mapped
    // code and message.
    onFailure(new Throwable(apiException.getMessage()), apiException.getCode());
    if(null != disposable && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  public abstract void onSuccess(T result);

  public abstract void onFailure(Throwable e, int code);
}
