/*
 * Retrofit interface for the warehouse endpoints that WmsRepository calls: three paged queries
 * that return PageVO pages and two create calls that return a Boolean, each wrapped in
 * HttpResponse and emitted as an RxJava Observable. Every method is a PUT with a JSON body and
 * takes its full address through @Url, so the caller builds the URL, token included, for each
 * call.
 */
package com.dorbelia.mobile.wms.api;

import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.bean.wms.WmsCargoQueryVO;
import com.zalvania.base.bean.wms.in.WmsInStockSubmitVO;
import com.zalvania.base.bean.wms.in.WmsInStockVO;
import com.zalvania.base.bean.wms.in.WmsOrderStockInCreateVO;
import com.zalvania.base.bean.wms.out.WmsOrderStockOutCreateVO;
import com.zalvania.base.bean.wms.out.WmsOrderStockOutQueryVO;
import com.zalvania.base.bean.wms.out.WmsOrderStockOutVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface WmsApi {
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT
    Observable<HttpResponse<PageVO<WmsInStockVO>>> queryInStockOrders(@Url String url, @retrofit2.http.Body WmsInStockSubmitVO submitVO);

    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT
    Observable<HttpResponse<PageVO<WmsOrderStockOutVO>>> queryOutStockOrders(@Url String url, @retrofit2.http.Body WmsOrderStockOutQueryVO queryVO);

    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT
    Observable<HttpResponse<PageVO<WMSCargoVO>>> queryCargos(@Url String url, @retrofit2.http.Body WmsCargoQueryVO queryVO);

    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT
    Observable<HttpResponse<Boolean>> createRelatedInOrder(@Url String url, @retrofit2.http.Body WmsOrderStockInCreateVO vo);

    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT
    Observable<HttpResponse<Boolean>> createRelatedOutOrder(@Url String url, @retrofit2.http.Body WmsOrderStockOutCreateVO vo);
}
