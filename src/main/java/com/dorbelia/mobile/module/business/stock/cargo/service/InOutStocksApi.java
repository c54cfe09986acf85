/*
 * Retrofit endpoints for this screen, each taking its full URL at call time through @Url.
 * queryStockInOut sends the query object as a JSON body by PUT and returns one page of order rows,
 * while fetchWarehouses GETs the warehouse list. Both return RxJava Observables of HttpResponse
 * wrappers.
 */
package com.dorbelia.mobile.module.business.stock.cargo.service;

import com.dorbelia.mobile.bean.prod.warehouse.WarehouseVO;
import com.dorbelia.mobile.module.business.stock.cargo.vo.OrderStockInOutQueryVO;
import com.dorbelia.mobile.module.business.stock.cargo.vo.OrderStockInOutVOForXS;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface InOutStocksApi {
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT
    Observable<HttpResponse<PageVO<OrderStockInOutVOForXS>>> queryStockInOut(@Url String url, @Body OrderStockInOutQueryVO query);

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET
    Observable<HttpResponse<List<WarehouseVO>>> fetchWarehouses(@Url String url);
}
