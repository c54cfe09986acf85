/*
 * Retrofit GET calls to a caller-supplied full URL, each returning an RxJava Observable of an
 * HttpResponse that wraps a single Integer or Double value.
 */
package com.dorbelia.pad.module.user.api;

import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface ValueApi {
    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<Integer>> queryInteger(@Url String url);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<Double>> queryDouble(@Url String url);
}
