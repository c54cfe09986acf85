/*
 * Retrofit service interface for the common endpoints. Every method takes its request URL from the
 * caller through @Url and declares a JSON content-type header. Five methods return RxJava
 * Observables of HttpResponse wrappers for the services to chain. fetchVersion returns a plain
 * Call, which the caller must execute or enqueue itself.
 */
package com.zalvania.base.common.api;

import com.zalvania.base.bean.comn.ValidateCodeResultVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.sys.ValidCodeVO;
import com.zalvania.base.common.bean.sys.direct.VersionVO;
import com.zalvania.base.component.area.SelectAddress;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Url;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CommonApi {

    @POST
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<Boolean>> checkCode(@Url String url, @Body ValidCodeVO validCodeVO);

    /**
     * The caller's string is the whole URL, query included; AddressService passes its district
     * value here.
     */
    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<SelectAddress>> fetchAddresses(@Url String url);

    @POST
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<AddressVO>> submitAddress(@Url String url, @Body AddressVO addressVO);

    @POST
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<String>> fetchToken(@Url String url, @Body ValidCodeVO validCodeVO);

    @POST
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<ValidateCodeResultVO>> validateCodeRemote(@Url String url, @Body ValidCodeVO validCodeVO);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Call<VersionVO> fetchVersion(@Url String url);
}
