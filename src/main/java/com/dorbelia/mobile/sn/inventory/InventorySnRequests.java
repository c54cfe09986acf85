/*
 * Builds request bodies for the inventory SN endpoints (create-or-get and paged query), the batch
 * list and the warehouse cache list, each as an HttpTask with a fixed URL, response type and tag,
 * and runs groups of them through an activity-bound HTTP container. The builders read the order,
 * flags and selection held in SnSelectionState and the paging held by SnListManager, and send
 * nothing themselves. Execution stores each response in a static map keyed by tag, which
 * getCachedResult reads once the callback reports completion. cacheActive must be set to true
 * before executing: while it is false, every response clears the map and onFinish is only reached
 * for an empty request set.
 */
package com.dorbelia.mobile.sn.inventory;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.InventorySnCreateVO;
import com.dorbelia.mobile.bean.prod.InventorySnQueryVO;
import com.dorbelia.mobile.bean.prod.InventorySnResultVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseQueryVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.sn.util.SnCalc;
import com.dorbelia.mobile.sn.z_model.SnSelectionState;
import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.bean.InventoryBatchQueryVO;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the inventory SN, batch and warehouse requests and runs them through
 * the HTTP container, caching the results by request tag while the cache is active.
 */
public class InventorySnRequests {

    /**
     * Callback for a run of requests.
     */
    public interface RequestCallback {
        /** Called before the requests are started, when the start flag is set. */
        void onStart2();
        /**
         * Called with the tags of all requests once the last one returns or any one fails;
         * called without tags when there is nothing to run.
         */
        void onFinish(String... tags);
    }

    /** Results by request tag, kept while {@link #cacheActive} is set. */
    private static Map<String, HttpResult> responseCache = new HashMap<>();
    /** Whether results are cached; when false, a response clears the cache instead. */
    public static boolean cacheActive = false;

    /** Clears the cache and deactivates it. */
    public static void clearCache() {
        responseCache.clear();
        cacheActive = false;
    }

    /** Query the cached result for a specific tag. */
    public static HttpResult getCachedResult(String tag) {
        return responseCache.get(tag);
    }

    // ===== Request Building Methods =====

    public static HttpTask<List<InventoryBatchQueryVO>> buildBatchListRequest(
            Activity activity, OrderVO orderVO,
            List<OrderDetailVO> orderDetailList,
            OrderProductFlags productFlags, String orderType) {

        HttpTask<List<InventoryBatchQueryVO>> request = new HttpTask<>();
        List<InventoryBatchQueryVO> body = OrderProductHelper2.buildBatchQueriesForOrder(
                orderVO, orderDetailList, productFlags, orderType);

        // Only the first query gets the order's warehouse id, and only when warehouses are tracked
        // and the order is not a transfer; a null or empty list is sent as the helper returned it.
        if (!CollectionUtils.isListNullOrEmpty(body)
                && productFlags.isWareHouseFlag()
                && !"transfer".equals(orderType)) {
            body.get(0).setProdWHId(orderVO.getProdWHId());
        }

        // The tag is the key under which executeRequestsWithCallback stores this response in the
        // cache.
        request.withUrl("/prod/inventory/batch/batchList")
                .withResponseType(new TypeToken<HttpResult<List<InventoryBatchListVO>>>() {
                }.getType())
                .withBody(body)
                .withTag("TAG_QRY_DATE");

        return request;
    }

    public static List<HttpTask> buildSnCreateOrGetRequest(SnSelectionState state, String snNumber) {
        List<HttpTask> requests = new ArrayList<>();
        List<InventorySnCreateVO> body = new ArrayList<>();
        // The service receives a one-element list with one SN, and the task is returned inside a
        // list so it can go straight to executeRequestList.
        InventorySnCreateVO bodyItem = new InventorySnCreateVO();

        if (state.orderDetail != null) {
            // Ids of zero or less are left unset; color and spec are also gated by their product
            // flags, whereas buildSnQueryRequest sends them on the id alone.
            if (state.orderDetail.getProdId() > 0) {
                bodyItem.setProdId(state.orderDetail.getProdId());
            }
            if (state.orderDetail.getColorId() > 0 && state.productFlags.isColorFlag()) {
                bodyItem.setColorId(state.orderDetail.getColorId());
            }
            if (state.orderDetail.getSpecId() > 0 && state.productFlags.isSpecFlag()) {
                bodyItem.setSpecId(state.orderDetail.getSpecId());
            }
        }

        if (state.productFlags.isWareHouseFlag()) {
            // A non-positive warehouse id is sent as null rather than 0.
            bodyItem.setProdWHId(
                    state.inventoryWarehouseId > 0 ? state.inventoryWarehouseId : null);
        }

        if (state.productFlags.isShelfLifeFlag()
                && state.originalBatch != null
                && !TextUtils.isEmpty(state.originalBatch.getNumber())) {
            // The original batch's number is sent as the produce date; it is skipped when shelf
            // life is off, no batch is set, or the number is empty.
            bodyItem.setProduceDate(state.originalBatch.getNumber());
        }

        OrderDetailSnVO snBean = new OrderDetailSnVO();
        snBean.setSnNumber(snNumber);
        ArrayList<OrderDetailSnVO> pageInvSnList = new ArrayList<>();
        pageInvSnList.add(snBean);
        bodyItem.setPageInvSnList(pageInvSnList);
        body.add(bodyItem);

        HttpTask createRequest = new HttpTask<>();
        createRequest.withUrl("/prod/inventory/sn/batchCreateOrGet")
                .withResponseType(new TypeToken<HttpResult<InventorySnResultVO>>() {
                }.getType())
                .withBody(body)
                .withTag("TAG_QRY_SN_ADD");
        requests.add(createRequest);
        return requests;
    }

    public static HttpTask<InventorySnQueryVO> buildSnQueryRequest(
            SnSelectionState state, SnListManager listManager) {

        // Without a list manager the query asks for page 0 with size 0 and no search text.
        int pageNumber = listManager == null ? 0 : listManager.getPage();
        int pageSize = listManager == null ? 0 : listManager.getPageSize();
        String searchContent = listManager == null ? "" : listManager.getSearchText();

        InventorySnQueryVO body = new InventorySnQueryVO();
        body.setPageNum(pageNumber);
        body.setPageSize(pageSize);

        // An empty sort list is left unset instead of being sent as empty.
        if (state.querySorts != null && !state.querySorts.isEmpty()) {
            body.setSortList(state.querySorts);
        }

        if (state.orderDetail != null) {
            if (state.orderDetail.getProdId() > 0) {
                body.setProdId(state.orderDetail.getProdId());
            }
            if (state.orderDetail.getColorId() > 0) {
                body.setColorId(state.orderDetail.getColorId());
            }
            if (state.orderDetail.getSpecId() > 0) {
                body.setSpecId(state.orderDetail.getSpecId());
            }
        }

        // In this show type only paging, sorts, product ids, the cloudShop order type and, with
        // warehouses on, the warehouse of the detail's unit are sent; search text, order id,
        // client id and SN lists stay unset. state.orderDetail must be non-null here when the
        // warehouse flag is set, since it is read without the null check used above.
        if (22 == state.showType) {
            body.setOrderType("cloudShop");
            if (state.productFlags.isWareHouseFlag()) {
                body.setProdWHId(state.orderDetail.getProdDimUnitVO().getProdWHId());
            }
        } else {
            if (state.productFlags.isWareHouseFlag()) {
                // A transfer sends both the source and destination warehouse; any other order type
                // sends the inventory warehouse, with a non-positive id as null.
                if (!"transfer".equals(state.orderType)) {
                    body.setProdWHId(
                            state.inventoryWarehouseId > 0 ? state.inventoryWarehouseId : null);
                } else {
                    body.setProdWHId(state.warehouseId);
                    body.setDestProdWHId(state.destWarehouseId);
                }
            }

            if (state.productFlags.isShelfLifeFlag()) {
                // With no original batch, a new empty InventoryBatchVO is used, so the id and
                // number read below come from that empty object.
                InventoryBatchVO shelfLifeSourceData = state.originalBatch == null
                        ? new InventoryBatchVO() : state.originalBatch;
                List<InventoryBatchVO> shelfLifeFetchedData =
                        OrderProductHelper2.getBatchesOfDetail(state.orderDetail);
                body.setProduceDateId(OrderProductHelper.getProduceDateId(
                        shelfLifeSourceData.getId(),
                        shelfLifeSourceData.getNumber(),
                        shelfLifeFetchedData,
                        state.orderType));
                // An empty batch number is sent as an empty string, not null, unlike the search
                // text below.
                if (TextUtils.isEmpty(shelfLifeSourceData.getNumber())) {
                    body.setProduceDate("");
                } else {
                    body.setProduceDate(shelfLifeSourceData.getNumber());
                }
            }

            // Empty search text is sent as null, as is a non-positive order id.
            body.setNumber(TextUtils.isEmpty(searchContent) ? null : searchContent);
            body.setOrderId(state.orderId > 0 ? state.orderId : null);

            if (!TextUtils.isEmpty(state.orderType)) {
                // In cloud mode the order type is not set; otherwise any type beginning with
                // "process" is sent as plain "process", e.g. "processA" becomes "process".
                if (!state.cloudFlag) {
                    body.setOrderType(
                            state.orderType.startsWith("process")
                                    ? "process"
                                    : state.orderType);
                }
                if ("salesRefund".equals(state.orderType)
                        || "purchaseRefund".equals(state.orderType)) {
                    // Only the two refund types carry the client, with a non-positive id sent as
                    // null.
                    body.setClientId(state.clientId > 0 ? state.clientId : null);
                }
            }

            List<OrderDetailSnVO> allSnList = new ArrayList<>();
            // Each entry passes through SerializeUtils.copyBySerialization into a new list; the
            // removals below act on this new list, not on state.allSnList.
            if (state.allSnList != null && !state.allSnList.isEmpty()) {
                for (OrderDetailSnVO preItem : state.allSnList) {
                    allSnList.add(SerializeUtils.copyBySerialization(preItem));
                }
            }

            List<OrderDetailSnVO> pageInvSnList = new ArrayList<>();
            if (state.checkedSnList != null && !state.checkedSnList.isEmpty()) {
                // Worked trace: a checked list of A (checked), B (unchecked, qty 1) and C
                // (unchecked, qty 0) with a full list of A, B, C, D sends A, then SnCalc's SNs,
                // then B, then the map SNs, then the leftover C and D; the full-list entries for A
                // and B are removed by SN number so they are not appended again.
                if (state.qtyNameEnabled || state.salesRefundWithClient) {
                    // Checked SNs are sent as they are; their copies leave the full list
                    for (OrderDetailSnVO preItem : state.checkedSnList) {
                        if (preItem.getChecked()) {
                            pageInvSnList.add(preItem);
                            // Matching is by SN number, and an entry with an empty number never
                            // matches; only the first match is removed, and the break right after
                            // remove keeps the for-each loop from throwing
                            // ConcurrentModificationException.
                            for (OrderDetailSnVO nameItem : allSnList) {
                                if (!TextUtils.isEmpty(preItem.getSnNumber())
                                        && preItem.getSnNumber()
                                        .equals(nameItem.getSnNumber())) {
                                    allSnList.remove(nameItem);
                                    break;
                                }
                            }
                        }
                    }

                    // Unchecked SNs that still carry a quantity
                    List<OrderDetailSnVO> qtyOtherPageInvSnList = new ArrayList<>();
                    for (OrderDetailSnVO checkedSnVO : state.checkedSnList) {
                        if (!checkedSnVO.getChecked()
                                && checkedSnVO.getDisplayQty().compareTo(BigDecimal.ZERO) != 0) {
                            qtyOtherPageInvSnList.add(checkedSnVO);
                        }
                    }

                    if (!allSnList.isEmpty() && !qtyOtherPageInvSnList.isEmpty()) {
                        for (OrderDetailSnVO qtyOtherItem : qtyOtherPageInvSnList) {
                            // Stops early once every full-list entry has been matched.
                            if (allSnList.isEmpty()) break;
                            for (OrderDetailSnVO nameItem : allSnList) {
                                if (!TextUtils.isEmpty(qtyOtherItem.getSnNumber())
                                        && qtyOtherItem.getSnNumber()
                                        .equals(nameItem.getSnNumber())) {
                                    allSnList.remove(nameItem);
                                    break;
                                }
                            }
                        }
                    }
                    pageInvSnList.addAll(SnCalc.collectSnList(state));
                    pageInvSnList.addAll(qtyOtherPageInvSnList);

                    // Map values are added unless an equal entry is already listed (List.contains
                    // uses equals), and one equal full-list entry is removed; here the match is by
                    // equals, not by SN number.
                    if (CollectionUtils.isMapNotEmpty(state.snNumberMap)) {
                        for (OrderDetailSnVO addSnBean : state.snNumberMap.values()) {
                            if (!pageInvSnList.contains(addSnBean)) {
                                pageInvSnList.add(addSnBean);
                            }
                            for (OrderDetailSnVO nameItem : allSnList) {
                                if (nameItem.equals(addSnBean)) {
                                    allSnList.remove(nameItem);
                                    break;
                                }
                            }
                        }
                    }

                    // When the page number is positive, the ids of every entry in checkedSnList,
                    // checked or not, go out as returnedSnIds; page 0 sends none.
                    if (body.getPageNum() > 0 && CollectionUtils.isNotEmpty(state.checkedSnList)) {
                        List<Long> returnedSnIds = new ArrayList<>(state.checkedSnList.size());
                        for (OrderDetailSnVO snVO : state.checkedSnList) {
                            returnedSnIds.add(snVO.getSnId());
                        }
                        body.setReturnedSnIds(returnedSnIds);
                    }
                } else if (state.snNumberMap != null && !state.snNumberMap.isEmpty()) {
                    // Outside these two modes the only SNs sent are the map values; entries of the
                    // checked list are not sent.
                    pageInvSnList.addAll(new ArrayList<>(state.snNumberMap.values()));
                }
            }
            // Full-list entries not matched above go last; in these modes an empty checked list
            // means the whole full list is sent.
            if (state.qtyNameEnabled || state.salesRefundWithClient) {
                pageInvSnList.addAll(allSnList);
            }
            body.setPageInvSnList(pageInvSnList);
        }

        HttpTask<InventorySnQueryVO> request = new HttpTask<>();
        // As in every builder here, the task's type parameter is the body type, while the response
        // is parsed as InventorySnResultVO, the same as the create-or-get call.
        request.withUrl("/prod/inventory/sn/pageList")
                .withResponseType(new TypeToken<HttpResult<InventorySnResultVO>>() {
                }.getType())
                .withBody(body)
                .withTag("TAG_QRY_SN_DETAIL");
        return request;
    }

    public static HttpTask<WarehouseQueryVO> buildWarehouseCacheRequest() {
        HttpTask<WarehouseQueryVO> request = new HttpTask<>();
        // Sends an empty WarehouseQueryVO as the body, and the response is parsed as a list of
        // WarehouseListVO.
        request.withUrl("/prod/warehouse/cacheList")
                .withResponseType(new TypeToken<HttpResult<List<WarehouseListVO>>>() {
                }.getType())
                .withBody(new WarehouseQueryVO())
                .withTag("TAG_QRY_WAREHOUSE");
        return request;
    }

    // ===== Request Execution =====

    public static void executeRequestList(
            Activity activity,
            RequestCallback callback,
            List<HttpTask> requestList) {
        // Same as executeRequests with the list turned into an array, so onStart2 is called too.
        executeRequests(activity, callback, requestList.toArray(new HttpTask[0]));
    }

    public static void executeRequestsWithCallback(
            Activity activity,
            RequestCallback callback,
            boolean cacheFlag,
            HttpTask... requests) {

        // onStart2 runs before the empty check, so a caller passing no requests still gets
        // onStart2 and then an onFinish with no tags.
        if (callback != null && cacheFlag) {
            callback.onStart2();
        }

        if (requests == null || requests.length <= 0) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        // Requests with an empty tag are left out of the reported tags, though their responses are
        // still stored under that tag.
        final List<String> allTags = new ArrayList<>();
        for (HttpTask request : requests) {
            if (!TextUtils.isEmpty(request.tag)) {
                allTags.add(request.tag);
            }
        }
        // Completion is keyed to this tag: with tasks tagged TAG_QRY_SN_ADD then
        // TAG_QRY_SN_DETAIL, onFinish gets both tags when the TAG_QRY_SN_DETAIL result arrives,
        // whether or not TAG_QRY_SN_ADD has answered. If the last task's tag is null, a successful
        // response never triggers onFinish.
        final String lastRequestTag = requests[requests.length - 1].tag;

        HttpContainerFactory.getActivityContainer(activity, true)
                .setRequests(Arrays.asList(requests))
                .setCancelable(false)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        // With caching inactive the response is not stored and the callback is not
                        // called; clearCache also leaves cacheActive false.
                        if (cacheActive) {
                            responseCache.put(info.tag, result);
                            if (callback != null && lastRequestTag != null
                                    && lastRequestTag.equals(info.tag)) {
                                callback.onFinish(allTags.toArray(new String[0]));
                            }
                        } else {
                            InventorySnRequests.clearCache();
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo info) {
                        if (cacheActive) {
                            // A failure stores null under its tag, so getCachedResult gives null
                            // for it, as for a tag never requested; onFinish runs with all tags on
                            // each failure.
                            responseCache.put(info.tag, null);
                            if (callback != null) {
                                callback.onFinish(allTags.toArray(new String[0]));
                            }
                        } else {
                            InventorySnRequests.clearCache();
                        }
                    }
                });
    }

    public static void executeRequests(
            Activity activity,
            RequestCallback callback,
            HttpTask... requests) {
        // Always passes true, so every run started here calls onStart2 first.
        executeRequestsWithCallback(activity, callback, true, requests);
    }
}
