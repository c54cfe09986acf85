/*
 * Builds HTTP request descriptions for inventory operations without sending them. Each static
 * method creates an HttpTask, fills a request body, sets the server path and the Gson type the
 * reply is parsed into, and returns the task for the caller to run. The task's type parameter is
 * the request body type; the response type is set separately through a TypeToken.
 * checkCanBeDeleted and deleteInventory copy the same two ids from an InventoryListVO, so one list
 * row can be checked and then deleted. No state is kept between calls.
 */
package com.dorbelia.pad.module.stock.inventory;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.prod.InvLogDisableQueryVO;
import com.dorbelia.mobile.bean.prod.InvLogQueryVOSubmit;
import com.dorbelia.mobile.bean.prod.InventoryDisableVO;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.InventoryLogVO;
import com.dorbelia.mobile.bean.prod.ProdInvDeleteVO;
import com.dorbelia.mobile.bean.prod.StockTakingVOSubmit;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpTask;

public class InventoryApi {
    public static HttpTask<ProdInvDeleteVO> checkCanBeDeleted(InventoryListVO vo) {
        HttpTask<ProdInvDeleteVO> task = new HttpTask<>();
        ProdInvDeleteVO body = new ProdInvDeleteVO();
        body.setId(vo.getId());
        body.setProdWHId(vo.getProdWHId());
        // The anonymous TypeToken subclass keeps the full generic type HttpResult<Boolean> at
        // runtime, which a plain class literal could not express.
        task.withUrl("/prod/inventory/canBeDeleted/check").withResponseType(new TypeToken<HttpResult<Boolean>>() {
        }.getType()).withBody(body);
        return task;
    }

    public static HttpTask<InvLogDisableQueryVO> listDisableLogs(long prodId) {
        HttpTask<InvLogDisableQueryVO> task = new HttpTask<>();
        InvLogDisableQueryVO body = new InvLogDisableQueryVO();
        body.setProdId(prodId);
        // Only the product id is set on the query body before it is attached; the reply is parsed
        // as a page of InventoryDisableVO.
        task.withUrl("/prod/inventory/log/disable/list").withResponseType(new TypeToken<HttpResult<PageVO<InventoryDisableVO>>>() {
        }.getType()).withBody(body);
        return task;
    }

    /**
     * overallType is a boxed Boolean and is copied into the body as given, including null.
     */
    public static HttpTask<ProdInvDeleteVO> deleteInventory(InventoryListVO vo, Boolean overallType) {
        HttpTask<ProdInvDeleteVO> task = new HttpTask<>();
        ProdInvDeleteVO body = new ProdInvDeleteVO();
        body.setId(vo.getId());
        body.setProdWHId(vo.getProdWHId());
        body.setOverallType(overallType);
        task.withUrl("/prod/inventory/delete").withResponseType(new TypeToken<HttpResult<Boolean>>() {
        }.getType()).withBody(body);
        return task;
    }

    /**
     * The body carries only the inventory id; the reply is parsed as a page of InventoryLogVO.
     */
    public static HttpTask<InvLogQueryVOSubmit> listInventoryLogs(long invId) {
        HttpTask<InvLogQueryVOSubmit> task = new HttpTask<>();
        InvLogQueryVOSubmit body = new InvLogQueryVOSubmit();
        body.setInvId(invId);
        task.withUrl("/prod/inventory/log/pageList").withResponseType(new TypeToken<HttpResult<PageVO<InventoryLogVO>>>() {
        }.getType()).withBody(body);
        return task;
    }

    /**
     * The caller's submit object is attached as the body directly, with no new body built.
     */
    public static HttpTask<StockTakingVOSubmit> updateStockTaking(StockTakingVOSubmit submit) {
        HttpTask<StockTakingVOSubmit> task = new HttpTask<>();
        task.withUrl("/prod/inventory/update").withResponseType(new TypeToken<HttpResult<Boolean>>() {
        }.getType()).withBody(submit);
        return task;
    }
}
