/*
 * Provides one transformer that subscribes upstream on an executor from SchedulerProvider and
 * delivers results on the Android main thread. ioToMain and applySchedulers return that same
 * transformer.
 */
package com.zalvania.base.http.retrofit;

import com.zalvania.base.util.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * rxjava io 主线程.
 *
 */
public class RxSchedulers {

  public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
    return new ObservableTransformer<T, T>() {
      @Override
      public ObservableSource<T> apply(Observable<T> upstream) {
        // subscribeOn decides where the upstream, and so the request, runs. observeOn moves each
        // item and the terminal event to the main thread.
        return upstream.subscribeOn(Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
            .observeOn(AndroidSchedulers.mainThread());
      }
    };
  }

  // the names that some callers use for ioToMainTransformer
  public static <T> ObservableTransformer<T, T> ioToMain() {
    return ioToMainTransformer();
  }

  public static <T> ObservableTransformer<T, T> applySchedulers() {
    return ioToMainTransformer();
  }
}
