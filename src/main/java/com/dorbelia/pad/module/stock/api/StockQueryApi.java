/*
 * Retrofit service for the stock screens, where every call is a JSON POST to a URL supplied at
 * call time rather than a fixed path. Each method sends one query object as the request body and
 * returns a cold RxJava Observable, so no request is made until a subscriber attaches. Results
 * come wrapped in HttpResponse, carrying sales and purchase order pages, label names, spec
 * templates, warehouses, and inventory pages, counts or totals.
 */
package com.dorbelia.pad.module.stock.api;

import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdTemplSpecColorReq;
import com.dorbelia.mobile.bean.order2.OrderListOutVO;
import com.dorbelia.mobile.bean.prod.InventoryQueryVO;
import com.dorbelia.mobile.bean.prod.InventoryResultVO;
import com.dorbelia.mobile.bean.prod.ProdLableQueryVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseQueryVO;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Headers;
import retrofit2.http.Url;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StockQueryApi {

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<OrderListOutVO>> querySalesInvPage(@Url String url, @Body OrderQueryVO query);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<OrderListOutVO>> queryPurchaseInvPage(@Url String url, @Body OrderQueryVO query);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<List<String>>> queryLabelList(@Url String url, @Body ProdLableQueryVO query);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<List<ProdSpecTmplLabelGroupVO>>> querySpecTemplateList(@Url String url, @Body ProdTemplSpecColorReq query);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<InventoryResultVO>> queryInventoryTotalNum(@Url String url, @Body InventoryQueryVO query);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<List<WarehouseListVO>>> queryWarehouseList(@Url String url, @Body WarehouseQueryVO query);

    /**
     * Shares its request and result types with queryInventoryTotalNum; only the URL passed in tells the
     * two apart.
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<InventoryResultVO>> queryInventoryPage(@Url String url, @Body InventoryQueryVO query);

    /**
     * Unlike queryInventoryTotalNum, this returns only a bare Long in the response, not an
     * InventoryResultVO.
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<Long>> queryInventoryTotal(@Url String url, @Body InventoryQueryVO query);

}
