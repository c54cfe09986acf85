/*
 * Fills order detail rows with server data (intelligent prices, average costs, inventory batches,
 * unit attributes) and chains the steps through callbacks. Most loaders clear a pair of static
 * maps in OrderProductHelper2, build a request body from the order and rows, and post it through
 * OrderProdQueryManager. In the reply callback they index the data into those maps, look each row
 * up, copy matching values onto it, and then run the next step's Runnable. Flows such as
 * runWithBatchCheck and prepareAndRun nest these loaders, so each step starts only after the
 * previous reply has been applied. Loaders whose flags, business type or inputs rule them out skip
 * the request and run the continuation at once.
 */
package com.dorbelia.mobile.orderProduct.help;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.order2.IntelligentRecordVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdAvgCostVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.handler.BatchProdHandler;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.bean.InventoryBatchQueryVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads server data (intelligent prices, average costs, inventory batches, unit attributes)
 * into order detail rows and chains the requests through runnables.
 */
public class OrderProductHelper {

    /** Hands the returned detail list (never null) to the caller's callback. */
    private static class IntelligentRecordsCallback implements ResultCallback<HttpResult> {
        /**
         * Receiver of the decoded list; it may be null, in which case the reply is simply dropped.
         */
        final ResultCallback<List<OrderDetailVO>> callback;

        IntelligentRecordsCallback(ResultCallback<List<OrderDetailVO>> resultCallback) {
            this.callback = resultCallback;
        }

        @Override
        public void call(HttpResult result) {
            // A null result and a null data payload both become a new empty list, so the receiver
            // can iterate without its own null checks.
            List records;
            if (result != null) {
                List data = (List) result.getData();
                records = data == null ? new ArrayList() : data;
            } else {
                records = new ArrayList();
            }
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.call(records);
            }
        }
    }

    /**
     * Builds intelligent-record queries from the order and rows and posts them. Unlike the other
     * loaders it touches no shared maps. prepareAndRun pairs the returned rows with its own rows
     * by position, so the reply order matters to that caller.
     */
    public static void loadIntelligentRecords(Activity activity, OrderVO order, OrderProductFlags flags, List<OrderDetailVO> details, String type, ResultCallback<List<OrderDetailVO>> callback) {
        List<IntelligentRecordVO> records = OrderProductHelper2.buildIntelligentRecords(order, details, flags, type);
        HttpTask request = new HttpTask().withUrl("/order/intelligentRecord/list").withResponseType(new TypeToken<HttpResult<List<OrderDetailVO>>>() {
        }.getType()).withBody(records);
        OrderProdQueryManager.executeRequest(activity, request, new IntelligentRecordsCallback(callback));
    }

    /** Copies the returned average cost into the purchase price of each matching row. */
    private static class AvgCostCallback implements ResultCallback<HttpResult> {
        /**
         * Rows that the queries were built from; each is looked up in avgCostRowKeys, so these
         * must be the same row objects passed to fetchAvgCostAndApply.
         */
        final List<OrderDetailVO> details;
        final Runnable runnable;

        AvgCostCallback(List<OrderDetailVO> list, Runnable runnable) {
            this.details = list;
            this.runnable = runnable;
        }

        @Override
        public void call(HttpResult result) {
            List<ProdAvgCostVO> costs;
            if (result != null) {
                costs = (List) result.getData();
                if (costs == null) {
                    costs = new ArrayList<>();
                }
            } else {
                costs = new ArrayList<>();
            }
            // The reply must be indexed before the loop reads avgCostsByRow. A row whose key finds
            // no entry, or an entry with isExist false, keeps its current purchase price.
            OrderProductHelper2.indexAvgCostsByRow(costs);
            for (OrderDetailVO detail : this.details) {
                String rowKey = OrderProductHelper2.avgCostRowKeys.get(detail);
                ProdAvgCostVO avg = OrderProductHelper2.avgCostsByRow.get(rowKey);
                if (avg != null && avg.isExist()) {
                    detail.setPurchasePrice(avg.getAvgCost());
                }
            }
            // The continuation runs even when the result is null, so a failed reply never stalls
            // the chain; rows are just left unchanged.
            Runnable runnable = this.runnable;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public static void fetchAvgCostAndApply(Activity activity, OrderVO order, OrderProductFlags flags, List<OrderDetailVO> details, String type, Runnable runnable) {
        // Both maps are cleared before the queries are built so that entries from an earlier call
        // cannot match rows of this one.
        OrderProductHelper2.avgCostRowKeys.clear();
        OrderProductHelper2.avgCostsByRow.clear();
        List requestList = OrderProductHelper2.buildAvgCostQueries(type, order, flags, details);
        // With nothing to query, no request is sent and the continuation runs synchronously, if
        // one was given.
        if (CollectionUtils.isListNullOrEmpty(requestList)) {
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        // Only the first element of the built query list is sent as the body, and it goes through
        // executeRequestWithRefresh with the refresh flag set to true.
        HttpTask request = new HttpTask().withUrl("/prod/inventory/avgCost/list").withResponseType(new TypeToken<HttpResult<List<ProdAvgCostVO>>>() {
        }.getType()).withBody(requestList.get(0));
        OrderProdQueryManager.executeRequestWithRefresh(activity, request, true, new AvgCostCallback(details, runnable));
    }

    /**
     * Picks the row list by business type: "processIn" uses the in-details, "processOut" the
     * out-details, and any other type the plain details. The chosen list then goes through the
     * batch check chain. A null order does nothing and never runs the continuation.
     */
    public static void processDetailsByType(Activity activity, OrderVO order, OrderProductFlags flags, String businessType, Runnable runnable) {
        if (order == null) {
            return;
        }
        List<OrderDetailVO> details = order.getDetails();
        if ("processIn".equals(businessType)) {
            details = order.getInDetails();
        }
        List<OrderDetailVO> details2 = "processOut".equals(businessType) ? order.getOutDetails() : details;
        runWithBatchCheck(activity, order, flags, details2, businessType, runnable);
    }

    /**
     * Runs three steps in a fixed order: a batch check that always clears produce dates, then the
     * yards batch defaults, then the average cost. Only after all three does the caller's runnable
     * run. Each step's continuation is the next step, so none starts before the previous reply is
     * applied.
     */
    public static void runWithBatchCheck(final Activity activity, final OrderVO order, final OrderProductFlags flags, final List<OrderDetailVO> details, final String businessType, final Runnable runnable) {
        runBatchCheck(activity, order, details, flags, businessType, true, new Runnable() {
            @Override
            public void run() {
                OrderProductHelper.loadYardsBatches(activity, order, details, flags, businessType, new Runnable() {
                    @Override
                    public void run() {
                        OrderProductHelper.fetchAvgCostAndApply(activity, order, flags, details, businessType, runnable);
                    }
                });
            }
        });
    }

    public static void runProcessFlow(final Activity activity, String businessType, final OrderVO order, final OrderProductFlags flags, int productUsage, final Runnable runnable) {
        // Any type starting with "process" is narrowed by productUsage. For example, "processX"
        // with usage 1 becomes "processIn", and with usage 2 it becomes "processOut". Other types
        // pass unchanged.
        if (businessType.startsWith("process")) {
            businessType = productUsage == 1 ? "processIn" : "processOut";
        }
        final String processedBusinessType = businessType;
        final List<OrderDetailVO> details = ProductMergeHelper.getDetailList(processedBusinessType, order);
        // An empty or null row list skips both the shelf-life check and the cost lookup, and the
        // runnable runs at once.
        if (CollectionUtils.isListNullOrEmpty(details)) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            runShelfLifeCheck(activity, order, details, flags, processedBusinessType, new Runnable() {
                @Override
                public void run() {
                    OrderProductHelper.fetchAvgCostAndApply(activity, order, flags, details, processedBusinessType, runnable);
                }
            });
        }
    }

    /**
     * The given row always comes first. For example, a purchase row with two decomposed rows
     * yields a list of three. A sale row yields just the row itself, even when it has decomposed
     * rows.
     */
    public static List<OrderDetailVO> expandDecomposedDetails(OrderDetailVO item, String businessType) {
        List<OrderDetailVO> detailList = new ArrayList<>();
        detailList.add(item);
        boolean decomposed = "purchase".equals(businessType) || "purchaseRefund".equals(businessType);
        if (decomposed && CollectionUtils.isNotEmpty(item.getDecompdDetail())) {
            detailList.addAll(item.getDecompdDetail());
        }
        return detailList;
    }

    public static void prepareAndRun(final Activity activity, final String businessType, final OrderVO order, final List<OrderDetailVO> details, final OrderProductFlags flags, final Runnable runnable) {
        runShelfLifeCheck(activity, order, details, flags, businessType, new Runnable() {
            @Override
            public void run() {
                // Runs after the shelf-life check has filled produce dates. It then requests
                // intelligent prices for the same rows.
                OrderProductHelper.loadIntelligentRecords(activity, order, flags, details, businessType, new ResultCallback<List<OrderDetailVO>>() {
                    @Override
                    public void call(List<OrderDetailVO> returnList) {
                        // Rows are paired with the reply by index. If there are three rows and two
                        // returned items, the third row keeps its prices.
                        for (int i = 0; i < details.size(); i++) {
                            if (i < returnList.size()) {
                                OrderDetailVO detail = (OrderDetailVO) details.get(i);
                                OrderDetailVO returnDetail = returnList.get(i);
                                // A row whose id unboxes to 0 counts as new, and this decides how
                                // resetUnitPriceToOriginal treats the returned price before it is
                                // copied.
                                boolean isNew = ParseUtils.unboxLong(detail.getId()) == 0;
                                OrderProdSmartHelper.resetUnitPriceToOriginal(isNew, businessType, returnDetail, flags);
                                detail.setUnitPrice(returnDetail.getUnitPrice());
                                detail.setOriginalPrice(returnDetail.getOriginalPrice());
                                detail.setDiscount(returnDetail.getDiscount());
                                // The parent unit price and unit rate are copied only in
                                // multi-unit mode with the "mulUnitPriceFlowRadio" price type;
                                // otherwise the row keeps its own values.
                                if (flags != null && flags.isUnitFlag() && "mulUnitPriceFlowRadio".equals(flags.getUnitPriceType())) {
                                    detail.setUnitParentPrice(returnDetail.getUnitParentPrice());
                                    detail.setUnitRate(returnDetail.getUnitRate());
                                }
                            }
                        }
                        // Unit attributes are queried last, once every row has its new prices, and
                        // that step runs the caller's runnable.
                        OrderProductHelper.queryUnitAttrs(activity, order, flags, details, businessType, runnable);
                    }
                });
            }
        });
    }

    public static void loadYardsBatches(Activity activity, OrderVO order, final List<OrderDetailVO> details, OrderProductFlags flags, final String businessType, final Runnable runnable) {
        OrderProductHelper2.batchGroupKeys.clear();
        OrderProductHelper2.batchListsByGroup.clear();
        // Needs both the yards flag and yards mode. The runnable is called without a null check on
        // every path, so callers must pass one.
        if (flags == null || !flags.isYards() || !flags.isYardsMode()) {
            runnable.run();
            return;
        }
        if (order == null || CollectionUtils.isListNullOrEmpty(details)) {
            runnable.run();
            return;
        }
        List<InventoryBatchQueryVO> requestList = OrderProductHelper2.buildBatchQueries(businessType, order, details, flags);
        HttpTask batchReq = new HttpTask().withUrl("/prod/inventory/batch/batchList").withResponseType(new TypeToken<HttpResult<List<InventoryBatchListVO>>>() {
        }.getType()).withBody(requestList);
        final OrderProductFlags orderProductFlags = flags;
        OrderProdQueryManager.executeRequest(activity, batchReq, new ResultCallback<HttpResult>() {
            @Override
            public void call(HttpResult result) {
                // A null result leaves every row untouched. A row gets a default batch from
                // BatchProdHandler only when its group key finds a batch list.
                if (result != null) {
                    List<InventoryBatchListVO> batches = (List) result.getData();
                    OrderProductHelper2.indexBatchListsByGroup(batches);
                    for (OrderDetailVO detail : details) {
                        String groupKey = OrderProductHelper2.batchGroupKeys.get(detail);
                        InventoryBatchListVO batch = OrderProductHelper2.batchListsByGroup.get(groupKey);
                        if (batch != null) {
                            BatchProdHandler.fillDefaultBatch(businessType, detail, batch, orderProductFlags);
                        }
                    }
                }
                runnable.run();
            }
        });
    }

    public static void runShelfLifeCheck(Activity activity, OrderVO order, List<OrderDetailVO> details, OrderProductFlags flags, String businessType, Runnable runnable) {
        queryShelfLifeBatches(activity, order, details, flags, businessType, false, false, runnable);
    }

    public static void runBatchCheck(Activity activity, OrderVO order, List<OrderDetailVO> details, OrderProductFlags flags, String businessType, boolean alwaysQuery, Runnable runnable) {
        queryShelfLifeBatches(activity, order, details, flags, businessType, alwaysQuery, false, runnable);
    }

    public static void queryShelfLifeBatches(Activity activity, OrderVO order, final List<OrderDetailVO> details, OrderProductFlags flags, final String businessType, final boolean alwaysQuery, final boolean forceBatchId, final Runnable runnable) {
        OrderProductHelper2.batchQueryRowKeys.clear();
        OrderProductHelper2.batchListsByKey.clear();
        // Querying happens when forceBatchId is set or the shelf-life flag is on. Both wrappers
        // above pass false for forceBatchId, so for them only the flag decides.
        boolean shouldQuery = forceBatchId || (flags != null && flags.isShelfLifeFlag());
        if (!shouldQuery) {
            runnable.run();
            return;
        }
        if (order == null || CollectionUtils.isListNullOrEmpty(details)) {
            runnable.run();
            return;
        }
        // Purchase orders never query batches here; the continuation runs straight away.
        if ("purchase".equals(businessType)) {
            runnable.run();
            return;
        }
        // The shared row-key and batch maps were cleared at the top of this method, so the lookups
        // in the callback only see this request's reply.
        List<InventoryBatchQueryVO> requestList = OrderProductHelper2.buildBatchQueriesForOrder(order, details, flags, businessType);
        HttpTask batchReq = new HttpTask().withUrl("/prod/inventory/batch/batchList").withResponseType(new TypeToken<HttpResult<List<InventoryBatchListVO>>>() {
        }.getType()).withBody(requestList);
        final OrderVO orderVO = order;
        OrderProdQueryManager.executeRequest(activity, batchReq, new ResultCallback<HttpResult>() {
            @Override
            public void call(HttpResult result) {
                if (result != null) {
                    List<InventoryBatchListVO> batchLists = (List) result.getData();
                    OrderProductHelper2.indexBatchListsByKey(batchLists);
                    for (OrderDetailVO detail : details) {
                        // When alwaysQuery is set, every row's produce date and its id are cleared
                        // first. A row with no matching batch then ends up without a produce date,
                        // instead of keeping a stale one.
                        if (alwaysQuery) {
                            detail.setProduceDateId(null);
                            detail.setProduceDate(null);
                        }
                        String rawKey = OrderProductHelper2.batchQueryRowKeys.get(detail);
                        InventoryBatchListVO batch = OrderProductHelper2.batchListsByKey.get(rawKey);
                        if (batch != null) {
                            // The row's produce date is filled from the matched batch list,
                            // together with the order, business type and forceBatchId.
                            com.dorbelia.mobile.orderProduct.OrderProductHelper.fillProduceDate(orderVO, detail, businessType, batch, forceBatchId);
                        }
                    }
                }
                runnable.run();
            }
        });
    }

    public static void queryUnitAttrs(Activity activity, OrderVO order, final OrderProductFlags flags, final List<OrderDetailVO> details, final String businessType, final Runnable runnable) {
        OrderProductHelper2.prodDimRowKeys.clear();
        OrderProductHelper2.attrsByRow.clear();
        // Attributes are only needed in multi-unit mode with the "mulUnitPriceOwn" price type; any
        // other setting skips the request.
        if (flags == null || !flags.isUnitFlag() || !"mulUnitPriceOwn".equals(flags.getUnitPriceType())) {
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        // Transfers and any type containing "process" skip the lookup. Because contains is called
        // on businessType, it must not be null here.
        if ("transfer".equals(businessType) || businessType.contains("process")) {
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        // An empty or null row list also skips the request.
        if (CollectionUtils.isListNullOrEmpty(details)) {
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        List<ProdDimForOrderVO> requestList = OrderProductHelper2.buildProdDimsFromDetails(businessType, order, flags, details);
        HttpTask dimReq = new HttpTask().withUrl("/prod/inventory/attr/list").withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
        }.getType()).withBody(requestList);
        OrderProdQueryManager.executeRequest(activity, dimReq, new ResultCallback<HttpResult>() {
            @Override
            public void call(HttpResult result) {
                if (result != null) {
                    List<ProdAttrVO> attrs = (List) result.getData();
                    OrderProductHelper2.indexAttrsByRow(attrs);
                    for (OrderDetailVO detail : details) {
                        String rowKey = OrderProductHelper2.prodDimRowKeys.get(detail);
                        ProdAttrVO attr = OrderProductHelper2.attrsByRow.get(rowKey);
                        if (attr != null) {
                            if (flags.isUnitFlag()) {
                                // A main container id of 0 falls back to the row's own unit id as
                                // its parent unit. For example, unit 12 with container 0 gets
                                // parent 12, while container 7 gives parent 7.
                                if (attr.getMainContainerId().longValue() == 0) {
                                    detail.setUnitParentId(detail.getUnitId());
                                } else {
                                    detail.setUnitParentId(attr.getMainContainerId());
                                }
                                // The parent price comes from the attribute in both branches
                                // above.
                                detail.setUnitParentPrice(attr.getMainContainerUnitPrice());
                            } else {
                                // Outside unit mode the parent unit and price are reset to 0 and
                                // BigDecimal.ZERO.
                                detail.setUnitParentId(0L);
                                detail.setUnitParentPrice(BigDecimal.ZERO);
                            }
                        }
                    }
                }
                // Runs whether or not the reply was usable, so the chain ends even on a null
                // result.
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }
}
