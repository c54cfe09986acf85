/*
 * Declares Retrofit calls whose complete request address is passed at call time through @Url, so
 * one service instance can reach endpoints on any host or path. POST methods take a ready-made
 * RequestBody, such as one made by RequestHelper.toJsonBody. Every method returns an RxJava
 * Observable except postUserToken, which returns a Call that the caller must execute or enqueue
 * itself. postClientStatistics, getClientPreDebt and postEmployUserList wrap their data in
 * HttpResult; the rest use HttpResponse.
 */
package com.dorbelia.mobile.net;

import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.EmployUserInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientPreDebt;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherUpdateVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface DynamicUrlApi {

    // 请求的URL地址：非固定
    @POST
    Observable<HttpResponse<OwnerOtherUpdateVO>> postOwnerOtherUpdate
    (
            @Url String url,
            @Body RequestBody ownerOtherVOBody
    );

    // 请求的URL地址：非固定
    @POST
    Observable<HttpResult<ClientStatisticsVO>> postClientStatistics
            (
                    @Url String url,
                    @Body RequestBody ownerOtherVOBody
            );


    /**
     * The server's answer arrives as a Boolean inside HttpResponse.
     */
    @POST
    Observable<HttpResponse<Boolean>> postCheck
            (
                    @Url String url,
                    @Body RequestBody ownerOtherVOBody
            );

    /**
     * A GET with no body, so every query parameter must already be in the URL.
     */
    @GET
    Observable<HttpResult<ClientPreDebt>> getClientPreDebt(@Url String url);

    /**
     * A Call rather than an Observable, so it can be run synchronously with execute as well as
     * asynchronously.
     */
    @POST
    Call<HttpResponse<UserTokenVO>> postUserToken
            (
                    @Url String url,
                    @Body RequestBody ownerOtherVOBody
            );

    @GET
    Observable<HttpResponse<OrderVO>> getOrder
            (
                    @Url String url
            );


    /**
     * Same shape as postSaveFlag below; only the address given by the caller tells the two apart.
     */
    @POST
    Observable<HttpResponse<Boolean>> postUpdateFlag
            (
                    @Url String url,
                    @Body RequestBody body
            );

    @POST
    Observable<HttpResponse<Boolean>> postSaveFlag
            (
                    @Url String url,
                    @Body RequestBody body
            );

    @GET
    Observable<HttpResponse<OwnerALLPrintVO>> getOwnerPrintInfo
            (
                    @Url String url
            );


    /**
     * Results come back one page at a time inside PageVO; which page is chosen depends on the
     * request body.
     */
    @POST
    Observable<HttpResponse<PageVO<FileInfoVO>>> postFileList
            (
                    @Url String url,
                    @Body RequestBody body
            );

    /**
     * Unlike most calls here, the list is wrapped in HttpResult.
     */
    @POST
    Observable<HttpResult<List<EmployUserInfoVO>>> postEmployUserList
            (
                    @Url String url,
                    @Body RequestBody body
            );

    /**
     * 查询云打印信息
     */
    @POST
    Observable<HttpResponse<CloudPrinterInfoVO>> postCloudPrinterInfo(@Url String url
    , @Body RequestBody body);

}
