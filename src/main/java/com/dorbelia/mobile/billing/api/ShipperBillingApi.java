/*
 * Declares the Retrofit endpoints for shipper billing as RxJava Observables wrapping HttpResponse;
 * each method takes its full request address through @Url, so the caller must build the base URL
 * and access token itself.
 */
package com.dorbelia.mobile.billing.api;

import com.dorbelia.mobile.module.common.vo.PdfToImageVO;
import com.dorbelia.mobile.module.common.vo.ShipperBillingPeriodStatusVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ShipperBillingApi {
    /**
     * 获取账期开通信息
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET
    Observable<HttpResponse<ShipperBillingPeriodStatusVO>> getBillingPeriodStatus(@Url String url);

    /**
     * PDF转images托管在服务器
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<List<Long>>> pdfToImage(@Url String url, @Body PdfToImageVO vo);
}
