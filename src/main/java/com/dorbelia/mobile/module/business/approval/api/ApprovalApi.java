package com.dorbelia.mobile.module.business.approval.api;

import com.dorbelia.mobile.module.business.approval.vo.ApproveExampleQueryVO;
import com.dorbelia.mobile.module.business.approval.vo.ApproveExampleVO;
import com.dorbelia.mobile.module.business.approval.vo.ApproveResultVO;
import com.dorbelia.mobile.module.business.approval.vo.ApproveVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.i;

import retrofit2.q.f_2;
import retrofit2.q.k;
import retrofit2.q.o;
import retrofit2.q.x;

/**
 * Every call takes the full request address as its first argument, so the caller chooses the
 * endpoint for each request.
 */
public interface ApprovalApi {

    /**
     * 查询单据审核条目分页
     *
     * @param url 请求路径
     */
    @k("Content-Type: application/json; charset=utf-8")
    @o
    i<HttpResponse<PageVO<ApproveExampleVO>>> queryApproveExamples(@x String url,
                                    @retrofit2.q.a_2 ApproveExampleQueryVO query);

    /**
     * 提交审核
     *
     * @param url 请求路径
     */
    @k("Content-Type: application/json; charset=utf-8")
    @o
    i<HttpResponse<ApproveResultVO>> submitApprove(@x String url, @retrofit2.q.a_2 ApproveVO approve);


    /**
     * Sends no body. The caller supplies the whole request address.
     */
    @f_2
    @k("Content-Type: application/json; charset=utf-8")
    i<HttpResponse<Boolean>> getApproveStatus(@x String url);
}
