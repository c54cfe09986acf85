package com.dorbelia.pad.module.user.api;

import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.i;

import retrofit2.q.f_2;
import retrofit2.q.k;
import retrofit2.q.x;

/**
 * Both calls send the same JSON header and differ only in the wrapped result type, Integer or
 * Double, which the caller picks for each URL.
 */
public interface ValueApi {
    @f_2
    @k("Content-Type: application/json; charset=utf-8")
    i<HttpResponse<Integer>> queryInteger(@x String url);

    @f_2
    @k("Content-Type: application/json; charset=utf-8")
    i<HttpResponse<Double>> queryDouble(@x String url);
}
