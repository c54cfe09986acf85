/*
 * Declares the Retrofit calls of the approval settings screens. Each method returns an RxJava
 * Observable of the server's HttpResponse wrapper. ApprovalFlowService builds the address, path
 * parameters and token, and picks the call. The POST calls send their body as JSON, as the header
 * states.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.service;

import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowQueryVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveInfoVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveOrderTypeVO;
import com.dorbelia.mobile.module.user.staff.vo.UsernameQueryVO;
import com.dorbelia.mobile.module.user.staff.vo.UsernameVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Approval flow settings calls; every call takes the full request address.
 */
public interface ApprovalFlowApi {

    /**
     * The address carries the branch id; the answer holds both the order types and the flows of
     * that branch.
     */
    @GET
    Observable<HttpResponse<ApproveInfoVO>> getApproveInfo(@Url String url);

    /**
     * A bare yes/no answer; the service uses it to check whether a flow already has bills.
     */
    @GET
    Observable<HttpResponse<Boolean>> getFlag(@Url String url);

    /**
     * One call serves enabling, making default and deleting a flow; only the address and the
     * fields set in the query differ.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<Boolean>> updateFlowState(@Url String url, @Body ApproveFlowQueryVO query);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<Boolean>> updateFlow(@Url String url, @Body ApproveFlowVO flow);

    /**
     * Answers with the flow as the server stored it, unlike updateFlow, which answers only true or
     * false.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<ApproveFlowVO>> createFlow(@Url String url, @Body ApproveFlowVO flow);

    /**
     * Sends the whole list of order type switches in one request.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<Boolean>> saveOrderTypes(@Url String url, @Body List<ApproveOrderTypeVO> orderTypes);

    /**
     * The body carries the role that the users are searched by.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Observable<HttpResponse<List<UsernameVO>>> queryUsers(@Url String url, @Body UsernameQueryVO query);
}
