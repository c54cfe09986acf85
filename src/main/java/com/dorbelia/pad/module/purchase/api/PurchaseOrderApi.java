package com.dorbelia.pad.module.purchase.api;

import com.dorbelia.pad.module.sales.bean.PadOrderListVO;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 单据api
 */
public interface PurchaseOrderApi {

    /**
     * 获取单据分页列表数据
     */
    @POST
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<HttpResponse<PageVO<PadOrderListVO>>> queryOrderPage(@Url String url, @Body OrderQueryVO filterVO);
}
