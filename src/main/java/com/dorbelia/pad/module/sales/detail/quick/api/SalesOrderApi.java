/*
 * Declares the Retrofit endpoints for quick sales orders and their OCR requests. Each method takes
 * the full request URL through @Url, so the caller builds the path and token; SalesOrderRepository
 * does this with RequestHelper.getApiUrlWithToken. Every call is sent as JSON and returns an
 * RxJava Observable wrapping an HttpResponse, so no request runs until something subscribes.
 */
package com.dorbelia.pad.module.sales.detail.quick.api;

import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.QuickSalePostOrderVO;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.zalvania.base.bean.OcrCancel;
import com.zalvania.base.bean.OcrSubmit;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SalesOrderApi {

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET
    Observable<HttpResponse<OrderVO>> getOrder(@Url String url);

    /**
     * createOrder and updateOrder take the same body type and differ only in URL; the caller picks
     * one by whether the order already has an id.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<OrderVO>> createOrder(@Url String url, @Body QuickSalePostOrderVO postOrderVO);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<OrderVO>> updateOrder(@Url String url, @Body QuickSalePostOrderVO postOrderVO);

    /**
     * Carries no body: the order to delete is named only by the id filled into the URL.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @DELETE
    Observable<HttpResponse<Boolean>> deleteOrder(@Url String url);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<Boolean>> cancelOcr(@Url String url, @Body OcrCancel ocrCancel);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<Boolean>> submitOcr(@Url String url, @Body OcrSubmit ocrSubmit);

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET
    Observable<HttpResponse<List<OCRLogVO>>> getOcrLogs(@Url String url);

}
