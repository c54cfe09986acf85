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

import io.reactivex.i;

import java.util.List;

import retrofit2.http.Headers;
import retrofit2.http.Url;
import retrofit2.q.a_2;
import retrofit2.q.o;

public interface StockQueryApi {

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @o
    i<HttpResponse<OrderListOutVO>> queryOrderList(@Url String url, @a_2 OrderQueryVO query);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @o
    i<HttpResponse<OrderListOutVO>> queryOrderSummary(@Url String url, @a_2 OrderQueryVO query);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @o
    i<HttpResponse<List<String>>> queryProdLabels(@Url String url, @a_2 ProdLableQueryVO query);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @o
    i<HttpResponse<List<ProdSpecTmplLabelGroupVO>>> queryProdSpecColorGroups(@Url String url, @a_2 ProdTemplSpecColorReq query);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @o
    i<HttpResponse<InventoryResultVO>> queryInventory(@Url String url, @a_2 InventoryQueryVO query);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @o
    i<HttpResponse<List<WarehouseListVO>>> queryWarehouses(@Url String url, @a_2 WarehouseQueryVO query);

    /**
     * Shares its request and result types with queryInventory; only the URL passed in tells the
     * two apart.
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @o
    i<HttpResponse<InventoryResultVO>> queryInventoryDetail(@Url String url, @a_2 InventoryQueryVO query);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @o
    i<HttpResponse<Long>> countInventory(@Url String url, @a_2 InventoryQueryVO query);

}
