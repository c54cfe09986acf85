package com.dorbelia.mobile.api;

import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

/**
 * Despite its name, this is a GET of the full URL the caller passes (the pending message count),
 * and the response payload is read as an Integer.
 */
public interface JsonApi {
    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<Integer>> postJson(@Url String object);
}
