package com.dorbelia.mobile.api;

import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.i;

import retrofit2.q.f_2;
import retrofit2.q.k;
import retrofit2.q.x;

/**
 * Callers pass an already serialized JSON string, and the response payload is read as an Integer.
 */
public interface JsonApi {
    @f_2
    @k("Content-Type: application/json; charset=utf-8")
    i<HttpResponse<Integer>> postJson(@x String object);
}
