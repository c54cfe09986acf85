package com.dorbelia.mobile.http.prod;

import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.RetryWithDelay;

import io.reactivex.i;
import io.reactivex.n;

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
    public static void subscribeWithRetry(i observable, n subscriber) {
        // The calls run in this fixed order. The 2 passed to RetryWithDelay matches the two
        // reconnects named above.
        observable.N(io.reactivex.z.a_2.c())
                .U(io.reactivex.z.a_2.c())
                .F(io.reactivex.r.b.a_2.a())
                .H(new RetryWithDelay(2L))
                .b(subscriber);
    }

}
