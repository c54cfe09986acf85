/*
 * Declares the Retrofit endpoints for the approval screens. Each call returns an RxJava Observable
 * of an HttpResponse wrapper. Callers pass the full request path through @Url, so the interface
 * fixes no paths itself. The two POST calls send their value object as a JSON body, and the GET
 * call yields only a Boolean.
 */
package com.dorbelia.mobile.module.business.approval.api;

import com.dorbelia.mobile.module.business.approval.vo.ApproveExampleQueryVO;
import com.dorbelia.mobile.module.business.approval.vo.ApproveExampleVO;
import com.dorbelia.mobile.module.business.approval.vo.ApproveResultVO;
import com.dorbelia.mobile.module.business.approval.vo.ApproveVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApprovalApi {

    /**
     * 查询单据审核条目分页
     *
     * @param url 请求路径
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<PageVO<ApproveExampleVO>>> queryExamplePage(@Url String url,
                                    @retrofit2.http.Body ApproveExampleQueryVO query);

    /**
     * 提交审核
     *
     * @param url 请求路径
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<ApproveResultVO>> submitApproval(@Url String url, @retrofit2.http.Body ApproveVO approve);


    /**
     * Sends no body, so anything the check needs must already be encoded in the passed URL.
     */
    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<Boolean>> checkApproveAuth(@Url String url);
}
