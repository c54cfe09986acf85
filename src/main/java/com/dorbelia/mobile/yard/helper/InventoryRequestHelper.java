/*
 * Builds the HTTP tasks for the yard and inventory screens and runs them through an activity-bound
 * request container. The create methods read an order detail or a YardDataVO, and the current
 * order from PrintDataManager, into query objects. Non-positive ids become null so they add no
 * filter. executeRequestsWithFlag runs the tasks, stores each result by tag in a shared static map
 * while cacheEnabled is true, and calls the listener's onFinish. Callers must set the public
 * cacheEnabled flag before executing, then read results back with getCachedResult using the tags
 * these builders assign.
 */
package com.dorbelia.mobile.yard.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderInvDetailUseVO;
import com.dorbelia.mobile.bean.prod.InventoryDetailQueryVO;
import com.dorbelia.mobile.bean.prod.InventoryDetailResultVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseQueryVO;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.dorbelia.mobile.yard.z_model.YardDataVO;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.bean.InventoryBatchQueryVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据请求构建辅助类
 * 统一管理库存相关网络请求的构建和执行
 */
public class InventoryRequestHelper {

    // 请求结果缓存
    private static Map<String, HttpResult> resultCache = new HashMap<>();
    // 是否启用缓存
    public static boolean cacheEnabled = false;

    /**
     * 清除请求缓存
     */
    public static void clearCache() {
        // Empties the shared result map and also turns caching off, so a caller must set
        // cacheEnabled to true again before the next run if it wants results kept.
        resultCache.clear();
        cacheEnabled = false;
    }

    /**
     * 创建批次列表查询请求
     *
     * @param orderDetail 订单明细
     * @param warehouseId 仓库ID
     * @param orderType 单据类型
     * @return HttpTask<InventoryBatchQueryVO>
     */
    public static HttpTask<InventoryBatchQueryVO> createInventoryBatchRequest(
            OrderDetailVO orderDetail, long warehouseId, String orderType) {
        // Only positive product, colour and spec ids are copied. With a null orderDetail the query
        // carries just the warehouse filter, and no order type or order id is sent.
        InventoryBatchQueryVO query = new InventoryBatchQueryVO();
        if (null != orderDetail) {
            if (orderDetail.getProdId() > 0) {
                query.setProdId(orderDetail.getProdId());
            }
            if (orderDetail.getColorId() > 0) {
                query.setColorId(orderDetail.getColorId());
            }
            if (orderDetail.getSpecId() > 0) {
                query.setSpecId(orderDetail.getSpecId());
            }
            if (!TextUtils.isEmpty(orderType)) {
                query.setOrderType(orderType);
            }
            // The order id comes from the order currently held by PrintDataManager, not from the
            // detail, and is sent only when it is positive.
            BaseVO order = PrintDataManager.getInstance().getOrder();
            if (null != order && null != order.getId() && order.getId() > 0) {
                query.setOrderId(order.getId());
            }
        }
        // A warehouseId of 0 or below is sent as null rather than 0, so no warehouse filter is
        // applied.
        query.setProdWHId(warehouseId > 0 ? warehouseId : null);
        HttpTask<InventoryBatchQueryVO> task = new HttpTask<>();
        task.withUrl("/prod/inventory/batch/list")
                .withResponseType(new TypeToken<HttpResult<InventoryBatchListVO>>() {
                }.getType())
                .withBody(query)
                .withTag("TAG_QRY_BATCH");
        return task;
    }

    /**
     * 创建裁切历史查询请求
     *
     * @param invDetailId 库存明细ID
     * @return HttpTask
     */
    public static HttpTask createCutHistoryRequest(long invDetailId) {
        HttpTask task = new HttpTask<>();
        // The inventory detail id is placed into the {invDetailId} path placeholder instead of the
        // body, and the response is parsed as a list of usage records tagged TAG_QRY_CUT_HISTORY.
        task.withUrl(UrlUtils.fillPathParam("/order/sales/invDetail/use/{invDetailId}", String.valueOf(invDetailId)))
                .withForm(false)
                .withResponseType(new TypeToken<HttpResult<List<OrderInvDetailUseVO>>>() {
                }.getType())
                .withTag("TAG_QRY_CUT_HISTORY");
        return task;
    }

    /**
     * 创建库存查询请求列表
     *
     * @param yardData 数据载体
     * @return List<HttpTask>
     */
    public static List<HttpTask> createInventoryRequests(YardDataVO yardData) {
        // Two tasks are returned in a fixed order: the attribute query first, then the inventory
        // list. When the list is passed to executeRequestList, TAG_QRY_PROD_INVENTORY_NEW is the
        // last tag and drives the success callback.
        List<HttpTask> tasks = new ArrayList<>();

        // 创建库存属性请求
        ProdDimForOrderVO analysisVO = new ProdDimForOrderVO();
        analysisVO.setSourceType("mobile");
        // The attribute query copies colour and spec whenever they are positive. The list query
        // below copies them only when the product flags enable them.
        if (null != yardData.orderDetail) {
            if (yardData.orderDetail.getProdId() > 0) {
                analysisVO.setProdId(yardData.orderDetail.getProdId());
            }
            if (yardData.orderDetail.getColorId() > 0) {
                analysisVO.setColorId(yardData.orderDetail.getColorId());
            }
            if (yardData.orderDetail.getSpecId() > 0) {
                analysisVO.setSpecId(yardData.orderDetail.getSpecId());
            }
        }
        // Warehouse and batch ids of 0 or below become null. Both queries share this rule, but the
        // batch is treated differently in the list query.
        analysisVO.setProdWHId(yardData.currentWarehouseId > 0 ? yardData.currentWarehouseId : null);
        analysisVO.setProdBatchId(yardData.currentInvBatchId > 0 ? yardData.currentInvBatchId : null);
        // Each query gets its own copy of the owner object from the product flags, so the two
        // request bodies do not share one instance.
        analysisVO.setOwnerVO(OrderProductHelper.copyOwnerVO(yardData.orderProductFlags.getOwnerVO()));

        HttpTask analysisTask = new HttpTask<>();
        analysisTask.withUrl("/prod/inventory/attr/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType())
                .withBody(Collections.singletonList(analysisVO))
                .withTag("TAG_QRY_PROD_INVENTORY");
        tasks.add(analysisTask);

        // 创建库存列表请求
        ProdDimForOrderVO listVO = new ProdDimForOrderVO();
        listVO.setSourceType("mobile");
        if (null != yardData.orderDetail) {
            if (yardData.orderDetail.getProdId() > 0) {
                listVO.setProdId(yardData.orderDetail.getProdId());
            }
            // Colour and spec narrow the list query only when isColorFlag or isSpecFlag is on.
            // Otherwise every colour or spec of the product is listed.
            if (yardData.orderDetail.getColorId() > 0 && yardData.orderProductFlags.isColorFlag()) {
                listVO.setColorId(yardData.orderDetail.getColorId());
            }
            if (yardData.orderDetail.getSpecId() > 0 && yardData.orderProductFlags.isSpecFlag()) {
                listVO.setSpecId(yardData.orderDetail.getSpecId());
            }
        }
        listVO.setProdWHId(yardData.currentWarehouseId > 0 ? yardData.currentWarehouseId : null);
        // The destination warehouse is sent for every order type. The source batch below is sent
        // only for outbound types.
        listVO.setProdDestWHId(yardData.destWarehouseId > 0 ? yardData.destWarehouseId : null);

        // Example: with currentInvBatchId 5, destInvBatchId 9, an outbound type and batchFlag
        // false, the body gets prodBatchId 5 and prodDestBatchId 9. A non-outbound type would send
        // only prodDestBatchId 9.
        if (OrderProductHelper.isOutboundType(yardData.orderType)) {
            listVO.setProdBatchId(yardData.currentInvBatchId > 0 ? yardData.currentInvBatchId : null);
        }
        listVO.setProdDestBatchId(yardData.destInvBatchId > 0 ? yardData.destInvBatchId : null);
        // batchFlag overrides the previous steps and clears both batch filters, whatever the order
        // type.
        if(yardData.batchFlag){
            listVO.setProdBatchId(null);
            listVO.setProdDestBatchId(null);
        }

        if (!TextUtils.isEmpty(yardData.orderType)) {
            if (!yardData.skipOrderType) {
                // Any type beginning with "process" collapses to "process". skipOrderType
                // suppresses the type but still lets the order id below be sent.
                listVO.setOrderType(yardData.orderType.startsWith("process") ? "process" : yardData.orderType);
            }
            // The order id is chosen by the order type: sales, purchase, delivery or receive each
            // read a different id from the detail. Any other type leaves it at 0.
            Long orderId = 0L;
            // 根据单据类型获取orderId
            if ("sales".equals(yardData.orderType)) {
                orderId = yardData.orderDetail.getSalesOrderId();
            } else if ("purchase".equals(yardData.orderType)) {
                orderId = yardData.orderDetail.getPurOrderId();
            } else if ("delivery".equals(yardData.orderType)) {
                orderId = yardData.orderDetail.getDeliveryOrderId();
            } else if ("receive".equals(yardData.orderType)) {
                orderId = yardData.orderDetail.getReceiveOrderId();
            }
            // 优先使用当前单据的orderId
            BaseVO order = PrintDataManager.getInstance().getOrder();
            // If an order is present, its id replaces the type-derived one, even when that id is
            // null.
            if (order != null) {
                orderId = order.getId();
            }
            // An id of 0 is sent as null, and any other id is sent as a decimal string. Example:
            // 1234 becomes "1234".
            listVO.setOrderId(ParseUtils.unboxLong(orderId) == 0 ? null : String.valueOf(orderId));
            // A "wait" order status drops the order id again, even after it was resolved above.
            if ("wait".equals(yardData.orderStatus)) {
                listVO.setOrderId(null);
            }
        }
        listVO.setOwnerVO(OrderProductHelper.copyOwnerVO(yardData.orderProductFlags.getOwnerVO()));

        List<ProdDimForOrderVO> listDTO = Collections.singletonList(listVO);
        HttpTask listTask = new HttpTask<>();
        listTask.withUrl("/prod/inventory/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType())
                .withBody(listDTO)
                .withTag("TAG_QRY_PROD_INVENTORY_NEW");
        tasks.add(listTask);

        return tasks;
    }

    /**
     * 创建仓库列表查询请求
     *
     * @return HttpTask<WarehouseQueryVO>
     */
    public static HttpTask<WarehouseQueryVO> createWarehouseRequest() {
        HttpTask<WarehouseQueryVO> task = new HttpTask<>();
        task.withUrl("/prod/warehouse/cacheList")
                .withResponseType(new TypeToken<HttpResult<List<WarehouseListVO>>>() {
                }.getType())
                .withBody(new WarehouseQueryVO())
                .withTag("TAG_QRY_WAREHOUSE");
        return task;
    }

    /**
     * 创建库存详情查询请求
     *
     * @param yardData 数据载体
     * @param listHelper 列表辅助类（用于分页信息）
     * @return HttpTask<InventoryDetailQueryVO>
     */
    public static HttpTask<InventoryDetailQueryVO> createYardDetailRequest(YardDataVO yardData, YardListHelper listHelper) {
        // 设置查询请求VO
        int pageNum = null == listHelper ? 0 : listHelper.getPageIndex();
        // Without a list helper the query asks for page 0 with size 0 and no search text.
        int pageSize = null == listHelper ? 0 : listHelper.getPageSize();
        String searchWord = null == listHelper ? "" : listHelper.getSearchText();

        InventoryDetailQueryVO inventoryDetailQueryVO = new InventoryDetailQueryVO();

        if (null != yardData.orderDetail) {
            if (yardData.orderDetail.getProdId() > 0) {
                inventoryDetailQueryVO.setProdId(yardData.orderDetail.getProdId());
            }
            if (yardData.orderDetail.getColorId() > 0) {
                inventoryDetailQueryVO.setColorId(yardData.orderDetail.getColorId());
            }
            if (yardData.orderDetail.getSpecId() > 0) {
                inventoryDetailQueryVO.setSpecId(yardData.orderDetail.getSpecId());
            }
        }
        inventoryDetailQueryVO.setProdWHId(yardData.currentWarehouseId > 0 ? yardData.currentWarehouseId : null);

        // The current batch is sent as a one-element id list. This is separate from the single
        // invBatchId set later.
        inventoryDetailQueryVO.setInvBatchIds(yardData.currentInvBatchId > 0 ? Collections.singletonList(yardData.currentInvBatchId) : null);

        inventoryDetailQueryVO.setPageNum(pageNum);
        inventoryDetailQueryVO.setPageSize(pageSize);

        // Empty strings become null, so an empty search box or quantity range adds no filter.
        inventoryDetailQueryVO.setQtyStr(TextUtils.isEmpty(searchWord) ? null : searchWord);
        inventoryDetailQueryVO.setQtyBegin(TextUtils.isEmpty(yardData.qtyBegin) ? null : yardData.qtyBegin);
        inventoryDetailQueryVO.setQtyEnd(TextUtils.isEmpty(yardData.qtyEnd) ? null : yardData.qtyEnd);

        // Parallel-unit fields are sent only when the flag is on. The valuation unit id is added
        // only in mixed yards mode, without batchFlag, when parallel units exist and a valuation
        // unit is set.
        if(yardData.orderProductFlags.isParallUnitFlag()){
            inventoryDetailQueryVO.setParallUnitFlag(yardData.orderProductFlags.isParallUnitFlag());
            inventoryDetailQueryVO.setParallUnitList(yardData.expectedParallelUnits);
            inventoryDetailQueryVO.setParallelUnitReadonlyFlag(yardData.orderProductFlags.isParallelUnitReadonlyFlag());
            boolean mixFlag = yardData.orderProductFlags.isYards() && yardData.orderProductFlags.isYardsMode();
            if(mixFlag && (!yardData.batchFlag && yardData.yardsModeFlag && yardData.hasParallelUnitsFlag)){
                if(null != yardData.valuationParallelUnit){
                    inventoryDetailQueryVO.setQtyTypeParallelUnitId(yardData.valuationParallelUnit.getUnitId());
                }
            }
        }

        // Entries without input are sent with their batch only if both are present. Otherwise the
        // single batch and the yards list are both cleared to null.
        if (!yardData.noInputYards.isEmpty() && yardData.invBatchId > 0) {
            inventoryDetailQueryVO.setInvBatchId(yardData.invBatchId);
            inventoryDetailQueryVO.setOrderDetailYardsVOs(yardData.noInputYards);
        } else {
            inventoryDetailQueryVO.setInvBatchId(null);
            inventoryDetailQueryVO.setOrderDetailYardsVOs(null);
        }

        // 计算并获取YardsList
        if (yardData.yardsModeFlag) {
            // A missing list is replaced by an empty one and attached to the query, so entries
            // added below end up in the request body.
            List<OrderDetailYardsVO> listYardsVOs = inventoryDetailQueryVO.getOrderDetailYardsVOs();
            if (listYardsVOs == null) {
                listYardsVOs = new ArrayList<>();
                inventoryDetailQueryVO.setOrderDetailYardsVOs(listYardsVOs);
            }
            long orderDetailId = ParseUtils.unboxLong(yardData.orderDetail.getId());
            if (yardData.yardsModeFlag && orderDetailId > 0) {
                // The lookup key joins the detail id and the batch id set above with "@". Example:
                // detail 15 and batch 7 give "15@7".
                List<OrderDetailYardsVO> yardsVOs = (List<OrderDetailYardsVO>) PrintDataManager.getInstance().getYardsMap().get(orderDetailId + "@" + ParseUtils.unboxLong(inventoryDetailQueryVO.getInvBatchId()));
                if (!CollectionUtils.isListNullOrEmpty(yardsVOs)) {
                    // When stored yards are found, the single batch id is switched to the current
                    // batch, or to null when there is none.
                    inventoryDetailQueryVO.setInvBatchId(yardData.currentInvBatchId > 0 ? yardData.currentInvBatchId : null);
                    if (!CollectionUtils.isListNullOrEmpty(yardsVOs)) {
                        // Stored yards are matched only against a snapshot of the list taken
                        // before this merge. An id of 0 never matches, so yards with id 0 are
                        // always added.
                        List<OrderDetailYardsVO> oldYardsVOs = new ArrayList<>(listYardsVOs);
                        for (OrderDetailYardsVO yard : yardsVOs) {
                            boolean isExist = false;
                            for (OrderDetailYardsVO oldYard : oldYardsVOs) {
                                long oldYardId = ParseUtils.unboxLong(oldYard.getInvDetailId());
                                long yardId = ParseUtils.unboxLong(yard.getInvDetailId());
                                if (oldYardId != 0 && oldYardId == yardId) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (!isExist) {
                                listYardsVOs.add(yard);
                            }
                        }
                    }
                }
            }
            if (yardData.yardsModeFlag) {
                List<OrderDetailYardsListVO> yardsListVOs = yardData.yardsList;
                if (yardsListVOs != null && !yardsListVOs.isEmpty()) {
                    for (OrderDetailYardsListVO yards : yardsListVOs) {
                        // 只处理已选中且分组类型为1的数据
                        if (yards.getGroupType() == 1 && yards.isSelected()) {
                            boolean isExist = false;
                            if (!listYardsVOs.isEmpty()) {
                                for (OrderDetailYardsVO yard : listYardsVOs) {
                                    if (ParseUtils.unboxLong(yards.getInvDetailId()) != 0
                                            && yards.getInvDetailId().longValue() == yard.getInvDetailId().longValue()) {
                                        isExist = true;
                                        break;
                                    }
                                }
                            }
                            if (!isExist) {
                                // The row is converted into an OrderDetailYardsVO through its JSON
                                // form. The query's batch id then follows this row, so the last
                                // added row decides it.
                                listYardsVOs.add(GsonUtils.fromJson2(GsonUtils.toJson2(yards), OrderDetailYardsVO.class));
                                inventoryDetailQueryVO.setInvBatchId(yards.getBatchId());
                            }
                        }
                    }
                }
            }
            if (!listYardsVOs.isEmpty()) {
                for (OrderDetailYardsVO vo : listYardsVOs) {
                    // Each outgoing yard takes its logistics-fix value from the order detail's
                    // yard with the same inventory detail id. Yards with no match keep their own
                    // value.
                    OrderDetailYardsVO yardsVO = YardQuantityUtils.findYardByInvDetail(yardData.orderDetail, vo.getInvDetailId());
                    if (yardsVO != null) {
                        vo.setLogisticsFix(yardsVO.getLogisticsFix());
                    }
                }
            }
        }

        // Order type and detail id are sent together, and only for a positive detail id. Here any
        // type containing "process", not only one that begins with it, becomes "process".
        if (!TextUtils.isEmpty(yardData.orderType) && null != yardData.orderDetail.getId() && ParseUtils.unboxLong(yardData.orderDetail.getId()) > 0) {
            if (yardData.orderType.contains("process")) {
                inventoryDetailQueryVO.setOrderType("process");
            } else {
                inventoryDetailQueryVO.setOrderType(yardData.orderType);
            }
            inventoryDetailQueryVO.setOrderDetailId(yardData.orderDetail.getId());
        }
        // 添加审批状态，用于请求接口传参
        if (yardData.openApproveFlag) {
            // 只获取处于某一状态下的库存数据
            inventoryDetailQueryVO.setApproveState(yardData.approveState);
        }
        HttpTask<InventoryDetailQueryVO> task = new HttpTask<>();
        task.withUrl("/prod/inventory/detail/pageList")
                .withResponseType(new TypeToken<HttpResult<InventoryDetailResultVO>>() {
                }.getType())
                .withBody(inventoryDetailQueryVO)
                .withTag("TAG_QRY_YARD_DETAIL");
        return task;
    }

    /**
     * 获取缓存的请求结果
     *
     * @param tag 请求标签
     * @return HttpResult
     */
    public static HttpResult getCachedResult(String tag) {
        // Returns null both for a tag that was never stored and for a tag whose request failed,
        // because failures are stored as null.
        return resultCache.get(tag);
    }

    public static void executeRequestList(Activity activity, RequestListener listener, List<HttpTask> tasks){
        // The list order is kept in the array, so the list's last task supplies the tag that
        // triggers onFinish on success.
        executeRequests(activity, listener, tasks.toArray(new HttpTask[0]));
    }

    /**
     * 执行请求
     *
     * @param activity Activity上下文
     * @param listener 请求监听器
     * @param block 是否回调请求开始
     * @param tasks 请求任务列表
     */
    public static void executeRequestsWithFlag(Activity activity, RequestListener listener, boolean block,HttpTask... tasks) {
        // onStart2 runs before any task is submitted, and only when block is true. executeRequests
        // always passes true.
        if (listener != null && block) {
            listener.onStart2();
        }

        // With no tasks, onFinish is called without tags. It is still preceded by onStart2 when
        // block is true.
        if (tasks != null && tasks.length > 0) {
            // Tags are gathered once, before any response arrives. Every onFinish call reports all
            // of them, not just those that have completed.
            List<String> tags = new ArrayList<>();
            for (HttpTask task : tasks) {
                if (!TextUtils.isEmpty(task.tag)) {
                    tags.add(task.tag);
                }
            }
            // Only the last task's tag marks completion on success. If it is null, or shared with
            // an earlier task, onFinish may never fire, or may fire early.
            String lastTag = tasks[tasks.length - 1].tag;

            HttpContainerFactory.getActivityContainer(activity, true).setTasks(Arrays.asList(tasks))
                    .showLoading(false)
                    .request(new HttpContainerCallback() {
                        @Override
                        public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {
                            // Results reach the cache and the listener only while caching is on.
                            // With caching off, the listener gets no onFinish from a response.
                            if (cacheEnabled) {
                                resultCache.put(requestInfo.tag, httpResult);
                                // 最后一个请求返回后通知完成
                                if (listener != null
                                        && lastTag != null
                                        && lastTag.equals(requestInfo.tag)) {
                                    listener.onFinish(tags.toArray(new String[0]));
                                }
                            } else {
                                // With caching off, each response clears the map and keeps
                                // cacheEnabled false.
                                clearCache();
                            }
                            return true;
                        }

                        @Override
                        public void onFailure(RequestInfo requestInfo) {
                            if (cacheEnabled) {
                                // A failure stores null under its tag and calls onFinish at once,
                                // whichever task failed. One run can therefore report finish more
                                // than once.
                                resultCache.put(requestInfo.tag, null);
                                if (listener != null) {
                                    listener.onFinish(tags.toArray(new String[0]));
                                }
                            } else {
                                clearCache();
                            }
                        }
                    });
        } else {
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    public static void executeRequests(Activity activity, RequestListener listener, HttpTask... tasks) {
        // Same as executeRequestsWithFlag with block set to true, so the listener always sees
        // onStart2 first.
        executeRequestsWithFlag(activity, listener, true, tasks);
    }

    /**
     * 请求监听器接口
     */
    public interface RequestListener {
        /**
         * 请求开始
         */
        void onStart2();

        /**
         * 请求完成
         *
         * @param tags 完成的请求标签
         */
        void onFinish(String... tags);
    }
}
