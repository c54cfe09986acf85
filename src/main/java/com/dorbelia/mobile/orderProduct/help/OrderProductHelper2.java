/*
 * Builds the request objects an order screen sends to look up product dimensions, average costs,
 * inventory batches, intelligent price records, combination queries, vendor SKUs and new units. It
 * also keeps static maps that tie each order detail to the server results for it. Each builder
 * stamps its queries with a row or group key made from one random UUID per call plus the query's
 * position, and records detail → key in a key map. The matching index method later files response
 * items under that same key, so lookups go detail → key → result. Because the maps are static and
 * shared, a detail's batch list must be built with buildBatchQueriesForOrder and filed with
 * indexBatchListsByKey before collectProdDimsFromDetails, buildAvgCostQueries or
 * buildIntelligentRecords resolve its shelf-life batch. Nothing in this class removes map entries;
 * rebuilding for a detail overwrites its key.
 */
package com.dorbelia.mobile.orderProduct.help;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ClientVendorSkuVO;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdUnitGroupVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.biz.product.bean.SubProdAttrQueryVO;
import com.dorbelia.biz.product.bean.UnitSaveVO;
import com.dorbelia.biz.product.util.ProdSpecVoConverter;
import com.dorbelia.mobile.bean.order2.IntelligentRecordVO;
import com.dorbelia.mobile.bean.order2.OrderCombinationQueryVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdAvgCostVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.prod.ProdGetAvgCostOrderSysVO;
import com.dorbelia.mobile.bean.prod.ProdGetAvgCostVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.MatrixSalesItem;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.bean.InventoryBatchQueryVO;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OrderProductHelper2 {

    // Row/group keys of the query objects built per order detail, and the results indexed by those keys.
    public static Map<OrderDetailVO, String> prodDimRowKeys = new HashMap<>();
    /**
     * Prod-dimension results filed by indexAttrsByRow, found with keys taken from prodDimRowKeys.
     */
    public static Map<String, ProdAttrVO> attrsByRow = new HashMap<>();

    /**
     * Row keys that buildMatrixProdDims gives each matrix item it includes.
     */
    public static Map<MatrixSalesItem, String> matrixItemRowKeys = new HashMap<>();

    /**
     * Filled by indexUnitAttrsByRow, keyed by each result's row.
     */
    public static Map<String, ProdAttrVO> unitAttrsByRow = new HashMap<>();

    /**
     * Keys from collectProdDimsFromDetails, in the form u@0 without the trailing @ that
     * buildProdDimsFromDetails adds.
     */
    public static Map<OrderDetailVO, String> collectedDimRowKeys = new HashMap<>();

    /**
     * Filled by indexYardAttrsByRow, keyed by each result's row.
     */
    public static Map<String, ProdAttrVO> yardAttrsByRow = new HashMap<>();

    /**
     * Keys from buildBatchQueriesForOrder, 0-based; read by getBatchesOfDetail,
     * getInvBatchesOfDetail and the shelf-life steps of the cost, collection and record builders.
     */
    public static Map<OrderDetailVO, String> batchQueryRowKeys = new HashMap<>();
    /**
     * Batch lists filed by indexBatchListsByKey under each list's group key; every key-based batch
     * getter in this class reads this map.
     */
    public static Map<String, InventoryBatchListVO> batchListsByKey = new HashMap<>();

    /**
     * Keys from buildBatchQueries, 1-based; getBatchesByDetailKey resolves them against
     * batchListsByKey, not against batchListsByGroup.
     */
    public static Map<OrderDetailVO, String> batchGroupKeys = new HashMap<>();
    /**
     * Filled by indexBatchListsByGroup; in this class it is read only by getAllBatchesByGroup.
     */
    public static Map<String, InventoryBatchListVO> batchListsByGroup = new HashMap<>();

    /**
     * Keys from buildAvgCostQueries, one per query that was built.
     */
    public static Map<OrderDetailVO, String> avgCostRowKeys = new HashMap<>();
    /**
     * Average-cost results filed by indexAvgCostsByRow.
     */
    public static Map<String, ProdAvgCostVO> avgCostsByRow = new HashMap<>();


    /**
     * Files each result under its row so that a detail's key from prodDimRowKeys finds it. A null
     * or empty list changes nothing, and when two items share a row the later one wins.
     */
    public static void indexAttrsByRow(List<ProdAttrVO> attrs) {
        if (!CollectionUtils.isListNullOrEmpty(attrs)) {
            for (ProdAttrVO item : attrs) {
                attrsByRow.put(item.getRow(), item);
            }
        }
    }

    /**
     * Same pattern for average costs; avgCostRowKeys supplies the detail's row to look up here.
     */
    public static void indexAvgCostsByRow(List<ProdAvgCostVO> avgCosts) {
        if (!CollectionUtils.isListNullOrEmpty(avgCosts)) {
            for (ProdAvgCostVO item : avgCosts) {
                avgCostsByRow.put(item.getRow(), item);
            }
        }
    }

    /**
     * Same pattern, writing into yardAttrsByRow.
     */
    public static void indexYardAttrsByRow(List<ProdAttrVO> attrs) {
        if (!CollectionUtils.isListNullOrEmpty(attrs)) {
            for (ProdAttrVO item : attrs) {
                yardAttrsByRow.put(item.getRow(), item);
            }
        }
    }

    /**
     * Same pattern, writing into unitAttrsByRow.
     */
    public static void indexUnitAttrsByRow(List<ProdAttrVO> attrs) {
        if (!CollectionUtils.isListNullOrEmpty(attrs)) {
            for (ProdAttrVO item : attrs) {
                unitAttrsByRow.put(item.getRow(), item);
            }
        }
    }

    /**
     * Files batch lists by their group key into the group map. A later list with the same key
     * replaces the earlier one.
     */
    public static void indexBatchListsByGroup(List<InventoryBatchListVO> batchLists) {
        if (!CollectionUtils.isListNullOrEmpty(batchLists)) {
            for (InventoryBatchListVO item : batchLists) {
                batchListsByGroup.put(item.getGroupKey(), item);
            }
        }
    }

    /**
     * Files batch lists into batchListsByKey, also by group key. Both batchQueryRowKeys and
     * batchGroupKeys point into this map.
     */
    public static void indexBatchListsByKey(List<InventoryBatchListVO> lists) {
        if (!CollectionUtils.isListNullOrEmpty(lists)) {
            for (InventoryBatchListVO item : lists) {
                batchListsByKey.put(item.getGroupKey(), item);
            }
        }
    }

    /**
     * Lets a new detail object, such as a copy of an existing line, share the source's keys for
     * prod dims, collected dims and both batch query maps. A key the source lacks is skipped, so
     * any entry the target already has survives. avgCostRowKeys and matrixItemRowKeys are not
     * copied.
     */
    public static void copyRowKeys(OrderDetailVO source, OrderDetailVO target) {
        String dimKey = prodDimRowKeys.get(source);
        if (dimKey != null) {
            prodDimRowKeys.put(target, dimKey);
        }
        String collectedDimKey = collectedDimRowKeys.get(source);
        if (collectedDimKey != null) {
            collectedDimRowKeys.put(target, collectedDimKey);
        }
        String batchQueryKey = batchQueryRowKeys.get(source);
        if (batchQueryKey != null) {
            batchQueryRowKeys.put(target, batchQueryKey);
        }
        String groupKey = batchGroupKeys.get(source);
        if (groupKey != null) {
            batchGroupKeys.put(target, groupKey);
        }
    }

    /**
     * Builds one dimension query for a single detail, with no row key and without registering it
     * in any map. The second argument is a detail read only for its flags, warehouse ids and
     * client id, while the third supplies product, spec, color and batch ids; both may be the same
     * object. For transfer the warehouses come from the flags detail's source and destination ids,
     * otherwise from the dimension's own warehouse. The client id is sent whenever positive, with
     * no multi-price check.
     */
    public static ProdDimForOrderVO buildProdDimForOrder(String orderType, OrderDetailVO flags, OrderDetailVO dimension) {
        ProdDimForOrderVO dimVO = new ProdDimForOrderVO();
        if (dimension.getProdId() > 0) {
            dimVO.setProdId(dimension.getProdId());
        }
        if (dimension.getSpecId() > 0 && flags.getOrderProductFlags().isSpecFlag()) {
            dimVO.setSpecId(dimension.getSpecId());
        }

        if (dimension.getColorId() > 0 && flags.getOrderProductFlags().isColorFlag()) {
            dimVO.setColorId(dimension.getColorId());
        }

        if (dimension.getInvBatchId() > 0) {
            dimVO.setProdBatchId(dimension.getInvBatchId());
        }

        if (dimension.getDestInvBatchId() > 0) {
            dimVO.setProdDestBatchId(dimension.getDestInvBatchId());
        }

        if (flags.getOrderProductFlags().isWareHouseFlag()) {
            if ("transfer".equals(orderType)) {
                if (flags.getSrcWHId() > 0) {
                    dimVO.setProdWHId(flags.getSrcWHId());
                }
                if (flags.getDestWHId() > 0) {
                    dimVO.setProdDestWHId(flags.getDestWHId());
                }
            } else {
                if (dimension.getProdWHId() > 0) {
                    dimVO.setProdWHId(dimension.getProdWHId());
                }
            }
        }
        if (flags.getClientId() > 0) {
            dimVO.setClientId(flags.getClientId());
        }
        if (flags.getOrderProductFlags() != null) {
            dimVO.setOwnerVO(OrderProductHelper.copyOwnerVO(flags.getOrderProductFlags().getOwnerVO()));
        }
        // The order type is passed as given, so process subtypes are not collapsed here, unlike
        // the list builders.
        dimVO.setOrderType(orderType);
        dimVO.setSourceType("mobile");

        dimVO.setOwnerVO(OrderProductHelper.copyOwnerVO(flags.getOrderProductFlags().getOwnerVO()));
        return dimVO;
    }

    /**
     * Picks the detail list that matches the order type and delegates to the list builder. A null
     * order yields an empty detail list, and so an empty result.
     */
    public static List<ProdDimForOrderVO> buildProdDims(String orderType, OrderVO orderVO, OrderProductFlags flags) {
        List<OrderDetailVO> details = orderVO != null
                ? selectDetails(orderType, orderVO)
                : new ArrayList<>();
        return buildProdDimsFromDetails(orderType, orderVO, flags, details);
    }

    /**
     * Builds one prod-dimension query per detail with a positive product id and records detail →
     * row in prodDimRowKeys. For example, details with product ids 5, 0 and 9 give rows "u@0@" and
     * "u@1@" for one UUID u. The index is the count already added, so a skipped detail uses up no
     * index.
     */
    public static List<ProdDimForOrderVO> buildProdDimsFromDetails(String orderType, OrderVO orderVO, OrderProductFlags flags, List<OrderDetailVO> orderDetails) {
        List<ProdDimForOrderVO> prodDimList = new ArrayList<>();
        if (orderVO == null || CollectionUtils.isListNullOrEmpty(orderDetails)) {
            return prodDimList;
        }


        // One UUID per call keeps the rows of separate calls distinct in the shared result map.
        String dimGroupKey = UUID.randomUUID().toString();
        for (OrderDetailVO dimension : orderDetails) {
            if (dimension.getProdId() <= 0) {
                continue;
            }

            ProdDimForOrderVO dimVO = new ProdDimForOrderVO();


            if (dimension.getProdId() > 0) {
                dimVO.setProdId(dimension.getProdId());
            }

            // Spec and color ids go out only when the matching feature flag is on and the id is
            // positive; a zero id leaves the field unset.
            if (dimension.getSpecId() > 0 && flags.isSpecFlag()) {
                dimVO.setSpecId(dimension.getSpecId());
            }

            if (dimension.getColorId() > 0 && flags.isColorFlag()) {
                dimVO.setColorId(dimension.getColorId());
            }

            // Batch ids are sent whenever positive, with no flag check, unlike
            // collectProdDimsFromDetails.
            if (dimension.getInvBatchId() > 0) {
                dimVO.setProdBatchId(dimension.getInvBatchId());
            }

            if (dimension.getDestInvBatchId() > 0) {
                dimVO.setProdDestBatchId(dimension.getDestInvBatchId());
            }

            if (flags.isWareHouseFlag()) {
                // A transfer has one source and one destination warehouse for the whole order, so
                // the order-level ids are used instead of the detail's own.
                if ("transfer".equals(orderType)) {
                    if (orderVO.getSrcWHId() > 0) {
                        dimVO.setProdWHId(orderVO.getSrcWHId());
                    }
                    if (orderVO.getDestWHId() > 0) {
                        dimVO.setProdDestWHId(orderVO.getDestWHId());
                    }
                } else {
                    if (dimension.getProdWHId() > 0) {
                        dimVO.setProdWHId(dimension.getProdWHId());
                    }
                }
            }


            // The client id is sent only when the multi-price flag is on and the id is positive.
            if (flags.isMorePriceFlag() && orderVO.getClientId() > 0) {
                dimVO.setClientId(orderVO.getClientId());
            }
            dimVO.setOwnerVO(OrderProductHelper.copyOwnerVO(flags.getOwnerVO()));
            dimVO.setSourceType("mobile");
            // processIn and processOut are both sent as "process"; every other type passes
            // unchanged.
            dimVO.setOrderType(orderType.startsWith("process") ? "process" : orderType);
            dimVO.setRow(dimGroupKey + "@" + (prodDimList.size()) + "@");
            prodDimList.add(dimVO);

            // Registering the row lets a later indexAttrsByRow result be found from this detail.
            prodDimRowKeys.put(dimension, dimVO.getRow());
        }

        return prodDimList;
    }


    /**
     * Builds one wrapper holding an average-cost query for each detail with a positive product id,
     * and records detail → row in avgCostRowKeys. For a non-null order with non-empty details the
     * returned list holds exactly one wrapper. That holds even when every detail is skipped and
     * the inner list is empty.
     */
    public static List<ProdGetAvgCostOrderSysVO> buildAvgCostQueries(String orderType, OrderVO orderVO, OrderProductFlags flags, List<OrderDetailVO> orderDetails) {
        List<ProdGetAvgCostOrderSysVO> queryOrderSysList = new ArrayList<>();
        if (orderVO == null || CollectionUtils.isListNullOrEmpty(orderDetails)) {
            return queryOrderSysList;
        }

        ProdGetAvgCostOrderSysVO orderSys;

        String queryGroupKey = UUID.randomUUID().toString();
        String queryKey;
        List<ProdGetAvgCostVO> queryVOList = new ArrayList<>();
        ProdGetAvgCostVO queryVO;
        for (OrderDetailVO orderDetail : orderDetails) {
            if (orderDetail.getProdId() <= 0) {
                continue;
            }

            queryVO = new ProdGetAvgCostVO();
            queryVO.setProdId(orderDetail.getProdId());
            if (orderDetail.getSpecId() > 0 && flags.isSpecFlag()) {
                queryVO.setSpecId(orderDetail.getSpecId());
            }
            if (orderDetail.getColorId() > 0 && flags.isColorFlag()) {
                queryVO.setColorId(orderDetail.getColorId());
            }

            // Warehouse choice: transfer uses only the order's source warehouse. purchaseApply
            // uses the detail's delivery warehouse in delivery mode, else its receive warehouse.
            // Every other type uses the detail's own warehouse.
            if (flags.isWareHouseFlag()) {
                if ("transfer".equals(orderType)) {
                    if (orderVO.getSrcWHId() > 0) {
                        queryVO.setProdWHId(orderVO.getSrcWHId());
                    }
                } else if ("purchaseApply".equals(orderType)) {
                    if (WarehouseFilter.isDeliveryModeOn()) {
                        if (ParseUtils.unboxLong(orderDetail.getDeliveryWHId()) > 0) {
                            queryVO.setProdWHId(orderDetail.getDeliveryWHId());
                        }
                    } else {
                        if (ParseUtils.unboxLong(orderDetail.getReceiveWHId()) > 0) {
                            queryVO.setProdWHId(orderDetail.getReceiveWHId());
                        }
                    }
                } else {
                    if (orderDetail.getProdWHId() > 0) {
                        queryVO.setProdWHId(orderDetail.getProdWHId());
                    }
                }
            }
            // The shelf-life batch is matched against the list filed under the detail's
            // batchQueryRowKeys key. If no key or no list is there, the match searches an empty
            // list. For types outside sales, transfer, salesRefund and processOut the batch comes
            // back with null id and number.
            if (flags.isShelfLifeFlag()) {
                queryKey = batchQueryRowKeys.get(orderDetail);
                InventoryBatchVO batchVO = buildAvgCostBatch(orderType, orderDetail, flags, queryKey);
                if (batchVO != null) {
                    queryVO.setProduceDateId(batchVO.getIdNoFmt());
                    queryVO.setProduceDate(batchVO.getNumber());
                }
            }
            if (flags.isUnitFlag()) {
                if (orderDetail.getUnitId() > 0) {
                    queryVO.setUnitId(orderDetail.getUnitId());
                }
            }
            // This runs after the unit step, so with parallel units the valuation unit is set
            // unconditionally and replaces any unit id set above.
            if (flags.isParallUnitFlag()) {
                queryVO.setUnitId(orderDetail.getValuationUnitId());
            }

            // Rows here have no trailing @, for example u@0 and u@1.
            queryVO.setRow(queryGroupKey + "@" + queryVOList.size());
            queryVOList.add(queryVO);
            avgCostRowKeys.put(orderDetail, queryVO.getRow());
        }
        // The shelf-life and parallel-unit flags go on the wrapper once, not on each query.
        orderSys = new ProdGetAvgCostOrderSysVO();
        orderSys.setShelfLifeFlag(flags.isShelfLifeFlag());
        orderSys.setParallUnitFlag(flags.isParallUnitFlag());
        orderSys.setProdGetAvgCostVOList(queryVOList);
        queryOrderSysList.add(orderSys);
        return queryOrderSysList;
    }

    /**
     * Picks the detail list that matches the order type and delegates; a null order yields an
     * empty result.
     */
    public static List<ProdDimForOrderVO> collectProdDims(String orderType, OrderVO orderVO, OrderProductFlags flags) {
        List<OrderDetailVO> details = orderVO != null
                ? selectDetails(orderType, orderVO)
                : new ArrayList<>();
        return collectProdDimsFromDetails(orderType, orderVO, flags, details);
    }

    /**
     * Variant of buildProdDimsFromDetails for collection queries. It adds the purchaseApply
     * warehouse choice, order id, branch and shelf-life batch, and sends batch ids only in yards
     * mode for outbound types. It sends no client id and records rows in collectedDimRowKeys.
     */
    public static List<ProdDimForOrderVO> collectProdDimsFromDetails(String orderType, OrderVO orderVO, OrderProductFlags flags, List<OrderDetailVO> orderDetails) {
        List<ProdDimForOrderVO> prodDimList = new ArrayList<>();
        if (orderVO == null || CollectionUtils.isListNullOrEmpty(orderDetails)) {
            return prodDimList;
        }

        String dimGroupKey = UUID.randomUUID().toString();
        for (OrderDetailVO dimension : orderDetails) {
            if (dimension.getProdId() <= 0) {
                continue;
            }

            ProdDimForOrderVO dimVO = new ProdDimForOrderVO();


            if (dimension.getProdId() > 0) {
                dimVO.setProdId(dimension.getProdId());
            }

            if (dimension.getSpecId() > 0 && flags.isSpecFlag()) {
                dimVO.setSpecId(dimension.getSpecId());
            }

            if (dimension.getColorId() > 0 && flags.isColorFlag()) {
                dimVO.setColorId(dimension.getColorId());
            }

            if (flags.isWareHouseFlag()) {
                if ("transfer".equals(orderType)) {
                    if (orderVO.getSrcWHId() > 0) {
                        dimVO.setProdWHId(orderVO.getSrcWHId());
                    }
                    if (orderVO.getDestWHId() > 0) {
                        dimVO.setProdDestWHId(orderVO.getDestWHId());
                    }
                } else if ("purchaseApply".equals(orderType)) {
                    if (WarehouseFilter.isDeliveryModeOn()) {
                        if (ParseUtils.unboxLong(dimension.getDeliveryWHId()) > 0) {
                            dimVO.setProdWHId(ParseUtils.unboxLong(dimension.getDeliveryWHId()));
                        }
                    } else {
                        if (ParseUtils.unboxLong(dimension.getReceiveWHId()) > 0) {
                            dimVO.setProdWHId(ParseUtils.unboxLong(dimension.getReceiveWHId()));
                        }
                    }
                } else {
                    if (dimension.getProdWHId() > 0) {
                        dimVO.setProdWHId(dimension.getProdWHId());
                    }
                }
            }

            // Inventory and destination batch ids go out only when yards and yards mode are both
            // on and the order type is outbound.
            if (flags.isYards() && flags.isYardsMode() && OrderProductHelper.isOutboundType(orderType)) {
                if (dimension.getInvBatchId() > 0) {
                    dimVO.setProdBatchId(dimension.getInvBatchId());
                }
                if (dimension.getDestInvBatchId() > 0) {
                    dimVO.setProdDestBatchId(dimension.getDestInvBatchId());
                }
            }
            // This runs after the yards step, so with shelf life the resolved batch replaces any
            // batch id set there, even when the result is null. It needs the detail's batch list
            // already filed under its batchQueryRowKeys key.
            if (flags.isShelfLifeFlag()) {
                List<InventoryBatchVO> queryBatches = getBatchesOfDetail(dimension);
                Long prodBatchId = OrderProductHelper.resolveBatchId(dimension.getProduceDateId(), dimension.getProduceDate(), queryBatches, orderType);
                dimVO.setProdBatchId(prodBatchId);
            }


            // The order id is sent only for an order with a positive id that is not in "wait"
            // status; purchaseApply then also sends its apply status.
            if (ParseUtils.unboxLong(orderVO.getId()) > 0
                    && !"wait".equals(orderVO.getOrderStatus())) {
                long orderId = ParseUtils.unboxLong(orderVO.getId());
                dimVO.setOrderId(orderId == 0 ? null : String.valueOf(orderId));

                if ("purchaseApply".equals(orderType)) {
                    dimVO.setOrderApplyStatus(orderVO.getOrderApplyStatus());
                }
            }


            // With the cloud flag on, the order type is left unset.
            if (!flags.isCloudFlag()) {
                dimVO.setOrderType(orderType.startsWith("process") ? "process" : orderType);
            }

            // The branch is sent only when branch filtering is on and the order has a positive
            // branch id.
            if (WarehouseFilter.isBranchFlagOn() && ParseUtils.unboxLong(orderVO.getBranchId()) > 0) {
                dimVO.setBranchId(ParseUtils.unboxLong(orderVO.getBranchId()));
            }

            dimVO.setSourceType("mobile");


            // Rows take the form u@0, u@1 with no trailing @, which differs from the form
            // buildProdDimsFromDetails uses.
            dimVO.setRow(dimGroupKey + "@" + (prodDimList.size()));
            prodDimList.add(dimVO);

            collectedDimRowKeys.put(dimension, dimVO.getRow());
        }
        // Only the first query carries the owner; the other queries carry none.
        if (!CollectionUtils.isListNullOrEmpty(prodDimList)) {
            prodDimList.get(0).setOwnerVO(OrderProductHelper.copyOwnerVO(flags.getOwnerVO()));
        }

        return prodDimList;
    }


    /**
     * Builds batch queries whose keys go into batchGroupKeys. Unlike buildBatchQueriesForOrder,
     * spec and color depend on their flags, and the warehouse is set whatever the warehouse flag
     * says. The order id is sent for any order type once it is positive.
     */
    public static List<InventoryBatchQueryVO> buildBatchQueries(String orderType, OrderVO orderVO, List<OrderDetailVO> orderDetails, OrderProductFlags flags) {
        List<InventoryBatchQueryVO> queryVOList = new ArrayList<>();
        InventoryBatchQueryVO batchQueryVO;

        String dimGroupKey = UUID.randomUUID().toString();

        if (CollectionUtils.isListNullOrEmpty(orderDetails)) {
            return queryVOList;
        }

        for (OrderDetailVO dimension : orderDetails) {
            if (dimension.getProdId() <= 0) {
                continue;
            }

            batchQueryVO = new InventoryBatchQueryVO();
            if (dimension.getProdId() > 0) {
                batchQueryVO.setProdId(dimension.getProdId());
            }
            if (dimension.getColorId() > 0 && flags.isColorFlag()) {
                batchQueryVO.setColorId(dimension.getColorId());
            }
            if (dimension.getSpecId() > 0 && flags.isSpecFlag()) {
                batchQueryVO.setSpecId(dimension.getSpecId());
            }
            // An empty or null order type leaves the field unset; process subtypes collapse to
            // "process".
            if (!TextUtils.isEmpty(orderType)) {
                batchQueryVO.setOrderType(orderType.startsWith("process") ? "process" : orderType);
            }
            if (orderVO.getId() != null && orderVO.getId() > 0) {
                batchQueryVO.setOrderId(orderVO.getId());
            }

            if ("transfer".equals(orderType)) {
                if (ParseUtils.unboxLong(orderVO.getSrcWHId()) > 0) {
                    batchQueryVO.setProdWHId(orderVO.getSrcWHId());
                }
            } else {
                if (ParseUtils.unboxLong(dimension.getProdWHId()) > 0) {
                    batchQueryVO.setProdWHId(dimension.getProdWHId());
                }
            }

            queryVOList.add(batchQueryVO);

            // The group key is set after the query is added, so indices start at 1: the first
            // query gets u@1 and the second u@2.
            batchQueryVO.setGroupKey(dimGroupKey + "@" + (queryVOList.size()));

            batchGroupKeys.put(dimension, batchQueryVO.getGroupKey());
        }
        return queryVOList;
    }

    /**
     * Builds batch queries for the details' shelf-life batches and records detail → group key in
     * batchQueryRowKeys, replacing any key the detail had. The response must be filed with
     * indexBatchListsByKey before the other builders read batches for these details.
     */
    public static List<InventoryBatchQueryVO> buildBatchQueriesForOrder(OrderVO orderVO, List<OrderDetailVO> details, OrderProductFlags flags, String orderType) {
        List<InventoryBatchQueryVO> queryVOS = new ArrayList<>();
        if (orderVO == null || CollectionUtils.isListNullOrEmpty(details)) {
            return queryVOS;
        }

        String batchGroupKey = UUID.randomUUID().toString();
        for (OrderDetailVO dimension : details) {
            if (dimension.getProdId() <= 0) {
                continue;
            }

            InventoryBatchQueryVO queryVO = new InventoryBatchQueryVO();
            if (dimension.getProdId() > 0) {
                queryVO.setProdId(dimension.getProdId());
            }
            // Spec and color are copied without any flag or positivity check, so zero ids are sent
            // too.
            queryVO.setColorId(dimension.getColorId());
            queryVO.setSpecId(dimension.getSpecId());
            queryVO.setOrderType(orderType.startsWith("process") ? "process" : orderType);
            if (flags.isWareHouseFlag()) {
                if ("transfer".equals(orderType)) {
                    if (ParseUtils.unboxLong(orderVO.getSrcWHId()) > 0) {
                        queryVO.setProdWHId(orderVO.getSrcWHId());
                    }
                } else {
                    if (ParseUtils.unboxLong(dimension.getProdWHId()) > 0) {
                        queryVO.setProdWHId(dimension.getProdWHId());
                    }
                }
            }
            // Any non-zero client id is sent, including a negative one.
            if (ParseUtils.unboxLong(orderVO.getClientId()) != 0) {
                queryVO.setClientId(orderVO.getClientId());
            }

            boolean isOrderSales = "sales".equals(orderType);
            boolean isRefund = "salesRefund".equals(orderType) || "purchaseRefund".equals(orderType);
            boolean isOrderTransfer = "transfer".equals(orderType);
            boolean isProcessOut = "processOut".equals(orderType);
            // Only sales, the two refund types, transfer and processOut send the order id, and
            // only once the order has a non-zero id.
            if ((isOrderSales || isRefund || isOrderTransfer || isProcessOut) && ParseUtils.unboxLong(orderVO.getId()) != 0) {
                queryVO.setOrderId(orderVO.getId());
            }

            // The key is set before the query is added, so indices start at 0: u@0, u@1.
            queryVO.setGroupKey(batchGroupKey + "@" + queryVOS.size());

            queryVOS.add(queryVO);

            batchQueryRowKeys.put(dimension, queryVO.getGroupKey());
        }

        return queryVOS;
    }

    /**
     * Builds one intelligent-record query per detail with a positive product id; child products
     * take the reduced form from buildChildRecord. No row key is set on the queries or recorded in
     * any map.
     */
    public static List<IntelligentRecordVO> buildIntelligentRecords(
            OrderVO orderVO,
            List<OrderDetailVO> orderDetails,
            OrderProductFlags flags,
            String orderType) {
        List<IntelligentRecordVO> queryVOList = new ArrayList<>();
        if (orderVO == null || CollectionUtils.isListNullOrEmpty(orderDetails)) {
            return queryVOList;
        }
        IntelligentRecordVO queryVO;

        String queryKey;
        for (OrderDetailVO detail : orderDetails) {
            if (detail.getProdId() <= 0) {
                continue;
            }

            if (detail.isChildProduct()) {
                queryVOList.add(buildChildRecord(orderVO, detail, flags, orderType));
                continue;
            }

            queryVO = new IntelligentRecordVO();

            // Transfer asks for sales records. An order type not listed in this chain leaves both
            // the order type and the client id unset.
            if ("sales".equals(orderType) || "transfer".equals(orderType)) {
                queryVO.setOrderType("sales");
                if (orderVO.getClientId() > 0) {
                    queryVO.setClientId(orderVO.getClientId());
                }

            }
            else if ("purchase".equals(orderType)) {
                queryVO.setOrderType("purchase");
                if (orderVO.getClientId() > 0) {
                    queryVO.setClientId(orderVO.getClientId());
                }
            } else if ("salesRefund".equals(orderType)) {
                queryVO.setOrderType("salesRefund");
                if (orderVO.getClientId() > 0) {
                    queryVO.setClientId(orderVO.getClientId());
                }
            } else if ("purchaseRefund".equals(orderType)) {
                queryVO.setOrderType("purchaseRefund");
                if (orderVO.getClientId() > 0) {
                    queryVO.setClientId(orderVO.getClientId());
                }
            } else if (orderType.startsWith("process")) {
                queryVO.setOrderType("process");
                if (orderVO.getClientId() > 0) {
                    queryVO.setClientId(orderVO.getClientId());
                }
            } else if ("purchaseApply".equals(orderType)) {
                queryVO.setOrderType("purchaseApply");
                if (orderVO.getClientId() > 0) {
                    queryVO.setClientId(orderVO.getClientId());
                }
            }
            if (detail.getProdId() > 0) {
                queryVO.setProdId(detail.getProdId());
            }

            if (detail.getSpecId() > 0 && flags.isSpecFlag()) {
                queryVO.setSpecId(detail.getSpecId());
            }

            if (detail.getColorId() > 0 && flags.isColorFlag()) {
                queryVO.setColorId(detail.getColorId());
            }

            // The unit price type and the minimum-unit display flag are sent only with the unit
            // flag.
            if (flags.isUnitFlag()) {
                if (detail.getUnitId() > 0) {
                    queryVO.setUnitId(detail.getUnitId());
                }
                if (ParseUtils.unboxLong(detail.getUnitParentId()) > 0) {
                    queryVO.setUnitParentId(detail.getUnitParentId());
                }
                queryVO.setUnitPriceType(flags.getUnitPriceType());
                queryVO.setOrderShowMinUnitRadio(flags.isOrderShowMinUnitRadio());
            }

            // With yards the display valuation unit is asked for, otherwise the valuation unit,
            // while the average cost always uses the valuation unit. For fast-purchase sales, the
            // purchase valuation unit of the matching kind is also sent when positive.
            if (flags.isParallUnitFlag()) {
                if (flags.isYards()) {
                    queryVO.setUnitId(detail.getDisplayValuationUnitId());
                } else {
                    queryVO.setUnitId(detail.getValuationUnitId());
                }

                queryVO.setAvgCostUnitId(detail.getValuationUnitId());
                if ("sales".equals(orderType) && flags.isFastPurchaseFlag()) {
                    if (flags.isYards()) {
                        if (ParseUtils.unboxLong(detail.getPurchaseDisplayValuationUnitId()) > 0) {
                            queryVO.setPurchaseUnitId(detail.getPurchaseDisplayValuationUnitId());
                        }
                    } else {
                        if (ParseUtils.unboxLong(detail.getPurchaseValuationUnitId()) > 0) {
                            queryVO.setPurchaseUnitId(detail.getPurchaseValuationUnitId());
                        }
                    }
                }
            }

            // Same warehouse choice as buildAvgCostQueries, except that transfer and the default
            // branch accept any non-zero id, not just positive ones.
            if (flags.isWareHouseFlag()) {
                if ("transfer".equals(orderType)) {
                    if (ParseUtils.unboxLong(orderVO.getSrcWHId()) != 0) {
                        queryVO.setProdWHId(orderVO.getSrcWHId());
                    }
                } else if ("purchaseApply".equals(orderType)) {
                    if (WarehouseFilter.isDeliveryModeOn()) {
                        if (ParseUtils.unboxLong(detail.getDeliveryWHId()) > 0) {
                            queryVO.setProdWHId(detail.getDeliveryWHId());
                        }
                    } else {
                        if (ParseUtils.unboxLong(detail.getReceiveWHId()) > 0) {
                            queryVO.setProdWHId(detail.getReceiveWHId());
                        }
                    }
                } else {
                    if (detail.getProdWHId() != 0) {
                        queryVO.setProdWHId(detail.getProdWHId());
                    }
                }
            }

            if ("sales".equals(orderType)) {
                queryVO.setFastPurchaseFlag(flags.isFastPurchaseFlag() ? flags.isFastPurchaseFlag() : false);
            }

            // Step ids are joined with commas, nulls skipped, then the last comma is cut. For
            // example, [3, 7] builds "3,7," and sends "3,7".
            if (orderType.startsWith("process")) {
                List<Long> processStepIdList = orderVO.getOrderProcessStepIdList();
                if (processStepIdList != null && !processStepIdList.isEmpty()) {
                    StringBuffer stepIds = new StringBuffer();
                    for (Long l : processStepIdList) {
                        if (l != null) {
                            stepIds.append(l.toString());
                            stepIds.append(",");
                        }
                    }
                    String ids = stepIds.toString();
                    queryVO.setProcessStepIds(ids.substring(0, ids.lastIndexOf(",")));
                }
            }
            // Both the refund batch and the average-cost batch are matched against the list filed
            // under the detail's batchQueryRowKeys key, so both need that list indexed first.
            if (flags.isShelfLifeFlag()) {
                queryKey = batchQueryRowKeys.get(detail);
                InventoryBatchVO refundBatchVO = buildRefundBatch(orderType, detail, flags, queryKey);
                if (refundBatchVO != null) {
                    queryVO.setProduceDateId(refundBatchVO.getIdNoFmt());
                    queryVO.setProduceDate(refundBatchVO.getNumber());
                }

                InventoryBatchVO avgBatchVO = buildAvgCostBatch(orderType, detail, flags, queryKey);
                if (avgBatchVO != null) {
                    queryVO.setAvgCostProduceDateId(avgBatchVO.getIdNoFmt());
                    queryVO.setAvgCostProduceDate(avgBatchVO.getNumber());
                }
            }
            queryVO.setProdMultiItemManagerFlag(flags.isProdMultiItemManagerFlag());

            queryVO.setCustomDigitsFlag(flags.isCustomDigitsFlag());

            queryVO.setCustomDigitsVO(flags.getCustomDigitsVO());

            // A purchaseApply in delivery mode takes the current owner's branch, if positive,
            // instead of the order's branch.
            if (WarehouseFilter.isBranchFlagOn()) {
                if ("purchaseApply".equals(orderType) && WarehouseFilter.isDeliveryModeOn() && ParseUtils.unboxLong(OwnerVO.getOwnerVO().getBranchId()) > 0) {
                    queryVO.setBranchId(ParseUtils.unboxLong(OwnerVO.getOwnerVO().getBranchId()));
                } else {
                    if (ParseUtils.unboxLong(orderVO.getBranchId()) > 0) {
                        queryVO.setBranchId(ParseUtils.unboxLong(orderVO.getBranchId()));
                    }
                }
            }

            queryVOList.add(queryVO);
        }
        return queryVOList;
    }

    /**
     * Base SKU query: the partner type comes from the order type, the product id is set when
     * positive, and the branch only with branch filtering and a non-null order. No client id is
     * set.
     */
    public static ClientVendorSkuVO buildClientVendorSku(OrderVO orderVO, String orderType, long prodId) {
        ClientVendorSkuVO vendorSkuVO = new ClientVendorSkuVO();
        String partnerType = OrderProductHelper.getPartnerType(orderType);
        if (prodId > 0) {
            vendorSkuVO.setProdId(prodId);
        }
        vendorSkuVO.setSkuType(partnerType);
        vendorSkuVO.setSkuQueryField("sku");
        if (WarehouseFilter.isBranchFlagOn() && orderVO != null) {
            vendorSkuVO.setBranchId(orderVO.getBranchId());
        }
        return vendorSkuVO;
    }
    /**
     * Builds one combined query for a single detail from the first element of each builder's
     * output. If the detail's product id is not positive, every list is empty and only the flags,
     * owner, request source and order type are set. After the call, the detail's prodDimRowKeys,
     * batchQueryRowKeys and batchGroupKeys entries point at the keys of these fresh queries.
     */
    public static SubProdAttrQueryVO buildCombinationQuery(OrderVO order, OrderDetailVO detailVO, String orderType, OrderProductFlags flags) {

        // Each builder below registers the single detail's keys in the static maps as a side
        // effect. buildIntelligentRecords runs before buildBatchQueriesForOrder, so the record
        // resolves its shelf-life batches with the detail's existing key in batchQueryRowKeys.
        List<OrderDetailVO> detailVOList = Collections.singletonList(detailVO);
        List<ProdDimForOrderVO> prodDimList = buildProdDimsFromDetails(orderType, order, flags, detailVOList);
        List<IntelligentRecordVO> recordVOList = buildIntelligentRecords(order, detailVOList, flags, orderType);
        List<InventoryBatchQueryVO> batchQueries = buildBatchQueriesForOrder(order, detailVOList, flags, orderType);
        List<InventoryBatchQueryVO> singleQueries = OrderProductHelper2.buildBatchQueries(orderType, order, detailVOList, flags);

        OrderCombinationQueryVO combinationQueryVO = new OrderCombinationQueryVO();
        combinationQueryVO.setRequestSource("order");
        // Spec and color ids come from the dimension query, which already leaves them unset when
        // their flag is off or the id is zero.
        if (!CollectionUtils.isListNullOrEmpty(prodDimList)) {
            combinationQueryVO.setProdId(prodDimList.get(0).getProdId());
            combinationQueryVO.setSpecFlag(flags.isSpecFlag());
            combinationQueryVO.setColorFlag(flags.isColorFlag());
            if (flags.isSpecFlag()) {
                combinationQueryVO.setSpecId(prodDimList.get(0).getSpecId());
            }
            if (flags.isColorFlag()) {
                combinationQueryVO.setColorId(prodDimList.get(0).getColorId());
            }
            if (prodDimList.get(0).getProdWHId() > 0) {
                combinationQueryVO.setProdWHId(prodDimList.get(0).getProdWHId());
            }
            if (prodDimList.get(0).getProdDestWHId() > 0) {
                combinationQueryVO.setProdDestWHId(prodDimList.get(0).getProdDestWHId());
            }

            if (prodDimList.get(0).getProdBatchId() > 0) {
                combinationQueryVO.setProdBatchId(prodDimList.get(0).getProdBatchId());
            }

            if (ParseUtils.unboxLong(prodDimList.get(0).getProdDestBatchId()) > 0) {
                combinationQueryVO.setProdDestBatchId(prodDimList.get(0).getProdDestBatchId());
            }
            if (ParseUtils.unboxLong(prodDimList.get(0).getClientId()) > 0) {
                combinationQueryVO.setClientId(prodDimList.get(0).getClientId());
            }
        }
        if (!CollectionUtils.isListNullOrEmpty(recordVOList)) {
            combinationQueryVO.setIntelligentRecordQueryVO(recordVOList.get(0));
        }

        // purchase and processIn orders get no shelf-life batch query here.
        boolean notPurchaseFlag = !"purchase".equals(orderType) && !"processIn".equals(orderType);
        if (flags.isShelfLifeFlag() && notPurchaseFlag) {
            if (!CollectionUtils.isListNullOrEmpty(batchQueries)) {
                combinationQueryVO.setInventoryBatchQueryVO(batchQueries.get(0));
            }
        }

        // This runs after the shelf-life step, so in yards mode the buildBatchQueries query
        // replaces the shelf-life one.
        if (flags.isYards() && flags.isYardsMode()) {
            if (!CollectionUtils.isListNullOrEmpty(singleQueries)) {
                combinationQueryVO.setInventoryBatchQueryVO(singleQueries.get(0));
            }
        }

        combinationQueryVO.setFastPurchaseFlag(flags.isFastPurchaseFlag());

        combinationQueryVO.setCustomDigitsVO(flags.getCustomDigitsVO());
        combinationQueryVO.setCustomDigitsFlag(flags.isCustomDigitsFlag());

        combinationQueryVO.setOwnerVO(OrderProductHelper.copyOwnerVO(flags.getOwnerVO()));
        // Collapses processIn and processOut to "process".
        String type = orderType.startsWith("process") ? "process" : orderType;
        combinationQueryVO.setOrderType(type);
        return combinationQueryVO;
    }

    /**
     * Builds dimension queries for matrix grid items and records item → row in matrixItemRowKeys.
     * The warehouse comes from the order, not from each item, and the order type is not collapsed.
     * Rows use the same u@0@ form as buildProdDimsFromDetails.
     */
    public static List<ProdDimForOrderVO> buildMatrixProdDims(int matrixType, String orderType, OrderVO orderVO, OrderProductFlags flags, List<MatrixSalesItem> matrixSalesItems) {
        List<ProdDimForOrderVO> prodDimList = new ArrayList<>();
        if (orderVO == null || CollectionUtils.isListNullOrEmpty(matrixSalesItems)) {
            return prodDimList;
        }

        String dimGroupKey = UUID.randomUUID().toString();
        for (MatrixSalesItem item : matrixSalesItems) {
            if (item.getProdId() <= 0) {
                continue;
            }

            ProdDimForOrderVO dimVO = new ProdDimForOrderVO();


            if (item.getProdId() > 0) {
                dimVO.setProdId(item.getProdId());
            }
            // matrix type 2: the spec axis holds colors
            if (matrixType == 2) {
                if (item.getProdSpec().getId() > 0 && flags.isColorFlag()) {
                    dimVO.setColorId(item.getProdSpec().getId());
                }
            } else {
                if (item.getProdSpec().getId() > 0 && flags.isSpecFlag()) {
                    dimVO.setSpecId(item.getProdSpec().getId());
                }
                if (item.getProdColor().getId() > 0 && flags.isColorFlag()) {
                    dimVO.setColorId(item.getProdColor().getId());
                }
            }
            if (flags.isWareHouseFlag() && orderVO.getProdWHId() > 0) {
                dimVO.setProdWHId(orderVO.getProdWHId());

            }

            if (flags.isMorePriceFlag() && orderVO.getClientId() > 0) {
                dimVO.setClientId(orderVO.getClientId());
            }
            dimVO.setOwnerVO(OrderProductHelper.copyOwnerVO(flags.getOwnerVO()));
            dimVO.setSourceType("mobile");
            dimVO.setOrderType(orderType);
            dimVO.setRow(dimGroupKey + "@" + (prodDimList.size()) + "@");
            prodDimList.add(dimVO);

            matrixItemRowKeys.put(item, dimVO.getRow());
        }
        return prodDimList;
    }

    /**
     * Single SKU query; a zero client id leaves the client unset.
     */
    public static List<ClientVendorSkuVO> buildClientVendorSkuSingle(OrderVO orderVO, String orderType, long prodId, long clientId) {
        ClientVendorSkuVO vendorSkuVO = buildClientVendorSku(orderVO, orderType, prodId);

        if (clientId != 0) {
            vendorSkuVO.setClientId(clientId);
        }
        return Collections.singletonList(vendorSkuVO);
    }

    /**
     * Returns the generic SKU query at sequence 0 and, for a non-zero client, a client-specific
     * query at sequence 1. A clientId of 0 gives a list of one element.
     */
    public static List<ClientVendorSkuVO> buildClientVendorSkuPair(OrderVO orderVO, String orderType, long prodId, long clientId) {
        List<ClientVendorSkuVO> skuVOList = new ArrayList<>();

        ClientVendorSkuVO vendorSkuVO = buildClientVendorSku(orderVO, orderType, prodId);
        vendorSkuVO.setSequence(0);
        skuVOList.add(vendorSkuVO);
        if (clientId == 0) {
            return skuVOList;
        }
        vendorSkuVO = buildClientVendorSku(orderVO, orderType, prodId);
        vendorSkuVO.setSequence(1);
        vendorSkuVO.setClientId(clientId);
        skuVOList.add(vendorSkuVO);
        return skuVOList;
    }

    /**
     * SKU lookup by code. Unlike buildClientVendorSku the product id is always set, even when
     * zero, and the branch is read from the order whenever branch filtering is on.
     */
    public static ClientVendorSkuVO buildSkuVO(OrderVO orderVO, String orderType, long prodId, String sku) {
        ClientVendorSkuVO vendorSkuVO = new ClientVendorSkuVO();
        String partnerType = OrderProductHelper.getPartnerType(orderType);
        vendorSkuVO.setProdId(prodId);
        vendorSkuVO.setSku(sku);
        vendorSkuVO.setSkuType(partnerType);
        vendorSkuVO.setSequence(0);
        if (WarehouseFilter.isBranchFlagOn()) {
            vendorSkuVO.setBranchId(orderVO.getBranchId());
        }
        return vendorSkuVO;
    }

    /**
     * Child products get a reduced record: zero ids are sent as null instead of being dropped by a
     * positivity check. No unit parent, branch, step ids or batch fields are sent. Transfer again
     * asks for sales records with the order's source warehouse.
     */
    private static IntelligentRecordVO buildChildRecord(OrderVO orderVO, OrderDetailVO orderDetail, OrderProductFlags flags, String orderType) {
        IntelligentRecordVO queryVO;
        queryVO = new IntelligentRecordVO();
        if (orderVO.getClientId() > 0) {
            queryVO.setClientId(orderVO.getClientId());
        }
        queryVO.setProdId(orderDetail.getProdId());
        queryVO.setColorId(orderDetail.getColorId() == 0
                ? null
                : orderDetail.getColorId());

        queryVO.setSpecId(orderDetail.getSpecId() == 0
                ? null
                : orderDetail.getSpecId());
        if ("transfer".equals(orderType)) {
            queryVO.setOrderType("sales");
            queryVO.setProdWHId(orderVO.getSrcWHId() == 0
                    ? null
                    : orderVO.getSrcWHId());
        } else {
            queryVO.setOrderType(orderType);
            queryVO.setProdWHId(orderDetail.getProdWHId() == 0
                    ? null
                    : orderDetail.getProdWHId());
        }
        queryVO.setFastPurchaseFlag(flags.isFastPurchaseFlag());
        // With parallel units the valuation unit replaces this unit id just below.
        queryVO.setUnitId(orderDetail.getUnitId() != 0 ? orderDetail.getUnitId() : null);

        if (flags.isParallUnitFlag()) {
            queryVO.setUnitId(orderDetail.getValuationUnitId());
        }
        queryVO.setCustomDigitsFlag(flags.isCustomDigitsFlag());
        queryVO.setCustomDigitsVO(flags.getCustomDigitsVO());
        return queryVO;
    }

    /**
     * Builds, but does not send, a request that creates one single-unit group holding unitName at
     * rate 1.0. A divide type containing "process", such as processIn, is sent as "process"; an
     * empty or null type is sent as given.
     */
    public static HttpTask<UnitSaveVO> buildUnitSaveRequest(String prodDivideType, String unitName) {
        UnitSaveVO saveVO = new UnitSaveVO();
        ProdUnitGroupVO groupVO = new ProdUnitGroupVO();
        ProdUnitVO unitVO = new ProdUnitVO();
        unitVO.setName(unitName);
        unitVO.setRate(1.0);
        List<ProdUnitVO> subUnits = new ArrayList<>();
        subUnits.add(unitVO);
        groupVO.setUnitGroup(subUnits);
        groupVO.setSingle(true);
        List<ProdUnitGroupVOSubmit> groupSubmits = new ArrayList<>();
        groupSubmits.add(ProdSpecVoConverter.toUnitGroupSubmit(groupVO));
        saveVO.setCreate(groupSubmits);

        if (!TextUtils.isEmpty(prodDivideType) && prodDivideType.contains("process")) {
            saveVO.setProdDivideType("process");
        } else {
            saveVO.setProdDivideType(prodDivideType);
        }

        HttpTask<UnitSaveVO> task = new HttpTask<>();
        // The response is parsed as HttpResult wrapping a list of unit groups.
        task.withUrl("/prod/unit/save")
                .withResponseType(new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
                }.getType())
                .withBody(saveVO);
        return task;
    }


    /**
     * Looks up the key in batchGroupKeys but reads batchListsByKey, the map that
     * indexBatchListsByKey fills.
     */
    public static List<InventoryBatchVO> getBatchesByDetailKey(OrderDetailVO orderDetail) {
        return getAllBatchesByKey(batchGroupKeys.get(orderDetail));
    }
    /**
     * Returns all batches of the list filed by indexBatchListsByGroup. It returns a new empty list
     * when the key is absent or null, or when the list is empty.
     */
    public static List<InventoryBatchVO> getAllBatchesByGroup(String batchGroupKey) {
        InventoryBatchListVO batchListVO = batchListsByGroup.get(batchGroupKey);
        List<InventoryBatchVO> resultList = new ArrayList<>();

        return batchListVO != null && !CollectionUtils.isListNullOrEmpty(batchListVO.getAllInvBatchList())
                ? batchListVO.getAllInvBatchList()
                : resultList;
    }

    /**
     * Resolves through batchQueryRowKeys, the keys that buildBatchQueriesForOrder records.
     */
    public static List<InventoryBatchVO> getBatchesOfDetail(OrderDetailVO detail) {
        return getAllBatchesByKey(batchQueryRowKeys.get(detail));
    }

    /**
     * A missing key, a missing list and an empty list all give a new empty list, so callers get a
     * non-null result.
     */
    public static List<InventoryBatchVO> getAllBatchesByKey(String queryKey) {
        InventoryBatchListVO batchListVO = batchListsByKey.get(queryKey);
        List<InventoryBatchVO> resultList = new ArrayList<>();

        return batchListVO != null && !CollectionUtils.isListNullOrEmpty(batchListVO.getAllInvBatchList())
                ? batchListVO.getAllInvBatchList()
                : resultList;
    }

    /**
     * processIn and processOut keep their details in separate lists; every other type uses the
     * main detail list.
     */
    private static List<OrderDetailVO> selectDetails(String orderType, OrderVO orderVO) {
        List<OrderDetailVO> details = orderVO.getDetails();
        if ("processIn".equals(orderType)) {
            details = orderVO.getInDetails();
        }
        if ("processOut".equals(orderType)) {
            details = orderVO.getOutDetails();
        }

        return details;
    }

    /**
     * Like getBatchesOfDetail, but returns the list's invBatchList rather than its full batch
     * list.
     */
    public static List<InventoryBatchVO> getInvBatchesOfDetail(OrderDetailVO orderDetailVO) {
        return getInvBatchesByKey(batchQueryRowKeys.get(orderDetailVO));
    }

    /**
     * Same fallback as getAllBatchesByKey: an absent or empty invBatchList gives a new empty list.
     */
    public static List<InventoryBatchVO> getInvBatchesByKey(String queryKey) {
        InventoryBatchListVO batchListVO = batchListsByKey.get(queryKey);
        List<InventoryBatchVO> resultList = new ArrayList<>();
        return batchListVO != null && !CollectionUtils.isListNullOrEmpty(batchListVO.getInvBatchList())
                ? batchListVO.getInvBatchList()
                : resultList;
    }

    /**
     * Returns null when shelf life is off. Otherwise it matches the detail's produce date id and
     * date against the batches filed under queryKey. The match and the detail's produce date are
     * kept only for sales, transfer, salesRefund and processOut. Any other type gets a non-null
     * batch with null id and number.
     */
    public static InventoryBatchVO buildAvgCostBatch(String orderType, OrderDetailVO orderDetail, OrderProductFlags flags, String queryKey) {
        Long resultId = null;
        String resultNumber = null;
        Long produceDateId = orderDetail.getProduceDateId();
        String produceDate = orderDetail.getProduceDate();

        if (flags.isShelfLifeFlag()) {
            List<InventoryBatchVO> inventoryBatchList = getAllBatchesByKey(queryKey);
            Long matchId = OrderProductHelper.findBatchIdByNumber(produceDateId, produceDate, inventoryBatchList);

            boolean needAvg = "sales".equals(orderType)
                    || "transfer".equals(orderType)
                    || "salesRefund".equals(orderType)
                    || "processOut".equals(orderType);
            if (needAvg) {
                resultId = matchId;
                resultNumber = orderDetail.getProduceDate();
            }

            InventoryBatchVO batchVO = new InventoryBatchVO();
            batchVO.setId(resultId);
            batchVO.setNumber(resultNumber);
            return batchVO;
        }
        return null;
    }

    /**
     * Returns null when shelf life is off. Otherwise it resolves the sold batch from the detail's
     * produce date against the batches filed under queryKey.
     */
    public static InventoryBatchVO buildRefundBatch(
            String orderType,
            OrderDetailVO orderDetail,
            OrderProductFlags flags,
            String queryKey) {
        Long resultId = null;
        String resultDate = null;
        Long produceDateId = orderDetail.getProduceDateId();
        String produceDate = orderDetail.getProduceDate();
        if (flags.isShelfLifeFlag()) {
            List<InventoryBatchVO> inventoryBatchList = getAllBatchesByKey(queryKey);
            Long matchBatchId = OrderProductHelper.resolveSoldBatchId(produceDateId, produceDate, inventoryBatchList, orderType);

            // Kept only for types ending in "Refund", such as salesRefund and purchaseRefund, and
            // only with a positive match. In every other case the batch has null id and date.
            if (orderType.endsWith("Refund") && ParseUtils.unboxLong(matchBatchId) > 0) {
                resultId = matchBatchId;
                resultDate = orderDetail.getProduceDate();
            }

            InventoryBatchVO batchVO = new InventoryBatchVO();
            batchVO.setId(resultId);
            batchVO.setNumber(resultDate);
            return batchVO;
        }
        return null;
    }
}
