/*
 * Retrofit interface for the after-sales endpoints. Every method takes its full target address
 * through @Url, so callers build the address; the view model appends a token via RequestHelper.
 * Each method returns an Observable of HttpResponse that issues the HTTP call when subscribed.
 */
package com.dorbelia.mobile.module.user.after.api;

import com.dorbelia.mobile.module.user.after.vo.AfterServiceDetailVO;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceQueryVO;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceVO;
import com.dorbelia.mobile.module.user.after.vo.ChargingStandardVO;
import com.dorbelia.mobile.module.user.after.vo.VipVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AfterServiceApi {

    /**
     * Takes a prebuilt okhttp RequestBody, so the caller chooses the payload format; the other
     * POST methods work the same way except queryPage.
     */
    @POST
    Observable<HttpResponse<BigDecimal>> computeFee(@Url String url, @Body RequestBody requestBody
    );

    @GET
    Observable<HttpResponse<List<VipVO>>> getVipList(@Url String url
    );

    @GET
    Observable<HttpResponse<AfterServiceDetailVO>> getDetail(@Url String url
    );

    @POST
    Observable<HttpResponse<AfterServiceDetailVO>> submitDetail(@Url String url, @Body RequestBody requestBody
    );

    @GET
    Observable<HttpResponse<String>> getStatus(@Url String url
    );

    /**
     * Unlike the other POSTs, the body here is the query object itself, serialized by the
     * converter configured on the Retrofit client, with the JSON content type declared explicitly.
     */
    @POST
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<PageVO<AfterServiceVO>>> queryPage(@Url String url, @Body AfterServiceQueryVO queryVO
    );

    @GET
    Observable<HttpResponse<Boolean>> checkEnabled(@Url String url
    );

    @POST
    Observable<HttpResponse<List<ChargingStandardVO>>> getChargingStandards(@Url String url, @Body RequestBody requestBody
    );

    @POST
    Observable<HttpResponse<Boolean>> updateStatus(@Url String url, @Body RequestBody params
    );

}
