/*
 * Declares two Retrofit POST calls that return RxJava Observables wrapping HttpResponse. Each
 * takes the full request URL at call time through @Url and sends its argument as a JSON body. One
 * fetches a page of checkable sales order rows for a query, and the other fetches a list of client
 * classifications.
 */
package com.dorbelia.pad.module.sales.api;

import com.dorbelia.pad.module.sales.bean.OrderListVOCheckable;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVOSubmit;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SalesApi {

    @Headers(value = {"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<PageVO<OrderListVOCheckable>>> getSalesPageList(@Url String url, @Body OrderQueryVO orderQueryVO);

    @Headers(value = {"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<List<ClientClassifyVO>>> getClientClassifyList(@Url String url, @Body ClientInParamVOSubmit paramVO);

}
