/*
 * Declares Retrofit endpoints that return RxJava Observables, each taking its full path at call
 * time through @Url instead of a path fixed in the annotation. All four send a JSON body.
 * deleteClient uses @HTTP with hasBody because Retrofit's @DELETE does not accept a body.
 */
package com.dorbelia.pad.module.customer.api;

import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoQueryVO;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CustomerService {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<PageVO<ClientInfoPageVO>>> queryClientPage(@Url String url, @Body ClientInfoQueryVOSubmit submit);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<ClientInfoQueryVO>> getStatistics(@Url String url, @Body ClientStatisticsVO clientStatisticsVO);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<Boolean>> saveClientInfo(@Url String url, @Body ClientInfoVO clientInfoVO);

    @Headers("Content-Type: application/json; charset=utf-8")
    @HTTP(method = "DELETE", hasBody = true)
    Observable<HttpResponse<Boolean>> deleteClient(@Url String url, @Body ClientInParamVO listIds);

}
