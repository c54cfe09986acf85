/*
 * Hands product-module callers the Retrofit service built by the shared ApiClient. It also offers
 * one way to subscribe a request observable with background work, main-thread delivery and delayed
 * retries.
 */
package com.dorbelia.mobile.http.prod;

import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.RetryWithDelay;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * 产品模块接口.
 */
public class ProdApiHelper {

    /**
     * 产品模块 api.
     *
     * @return ProdApiService
     */
    public static ProdApiService getProdApi() {
        return ApiClient.getInstance().getService(ProdApiService.class);
    }

    /**
     * 网络连接因意外原因中断, 自动重连2次.
     *
     * @param observable Observable
     * @param subscriber Observer
     */
    public static void subscribeWithRetry(Observable observable, Observer subscriber) {
        // Work and unsubscription run on the io scheduler and the observer is called on the main
        // thread. retryWhen is placed after observeOn, so on error RetryWithDelay(2L) decides
        // whether to resubscribe upstream before the observer ever sees the failure.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(2L))
                .subscribe(subscriber);
    }

}
