package com.dorbelia.mobile.module.business.stock.cargo.service;

import com.dorbelia.mobile.bean.prod.warehouse.WarehouseVO;
import com.dorbelia.mobile.module.business.stock.cargo.vo.OrderStockInOutQueryVO;
import com.dorbelia.mobile.module.business.stock.cargo.vo.OrderStockInOutVOForXS;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.i;

import java.util.List;

import retrofit2.q.a_2;
import retrofit2.q.f_2;
import retrofit2.q.k;
import retrofit2.q.p;
import retrofit2.q.x;

/**
 * Both calls take the full endpoint as a string argument, so the path is chosen by the caller.
 */
public interface InOutStocksApi {
    @k("Content-Type: application/json; charset=utf-8")
    @p
    i<HttpResponse<PageVO<OrderStockInOutVOForXS>>> queryStockInOut(@x String url, @a_2 OrderStockInOutQueryVO query);

    @k("Content-Type: application/json; charset=utf-8")
    @f_2
    i<HttpResponse<List<WarehouseVO>>> fetchWarehouses(@x String url);
}
