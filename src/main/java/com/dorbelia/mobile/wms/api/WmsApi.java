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

import io.reactivex.i;

import retrofit2.q.k;
import retrofit2.q.p;
import retrofit2.q.x;

/**
 * Each method posts a JSON body to a URL supplied by the caller. WmsRepository builds these URLs
 * from a tokened path passed through stripCxfPrefix.
 */
public interface WmsApi {
    @k("Content-Type: application/json; charset=utf-8")
    @p
    i<HttpResponse<PageVO<WmsInStockVO>>> queryInStockOrders(@x String url, @retrofit2.q.a_2 WmsInStockSubmitVO submitVO);

    @k("Content-Type: application/json; charset=utf-8")
    @p
    i<HttpResponse<PageVO<WmsOrderStockOutVO>>> queryOutStockOrders(@x String url, @retrofit2.q.a_2 WmsOrderStockOutQueryVO queryVO);

    @k("Content-Type: application/json; charset=utf-8")
    @p
    i<HttpResponse<PageVO<WMSCargoVO>>> queryCargos(@x String url, @retrofit2.q.a_2 WmsCargoQueryVO queryVO);

    /**
     * The create calls return only a Boolean; WmsRepository treats anything other than true as
     * failure.
     */
    @k("Content-Type: application/json; charset=utf-8")
    @p
    i<HttpResponse<Boolean>> createRelatedInOrder(@x String url, @retrofit2.q.a_2 WmsOrderStockInCreateVO vo);

    @k("Content-Type: application/json; charset=utf-8")
    @p
    i<HttpResponse<Boolean>> createRelatedOutOrder(@x String url, @retrofit2.q.a_2 WmsOrderStockOutCreateVO vo);
}
