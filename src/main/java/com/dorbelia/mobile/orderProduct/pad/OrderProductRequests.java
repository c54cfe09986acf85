/*
 * Builds the HTTP tasks for the order product list page from a PadBillBundDataModel or an OrderVO,
 * sends batches of them through an activity-bound HTTP container, and caches each response in a
 * static map keyed by task tag. Callers set active to true before sending. While it is true, every
 * response is cached, and the callback fires once the last task's tag comes back, plus once for
 * each failure. Any response that arrives while active is false calls reset instead. After a
 * callback, getResult reads the cached result for each reported tag.
 */
package com.dorbelia.mobile.orderProduct.pad;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.bean.order2.IntelligentRecordVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.PadBillBundDataModel;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开单商品列表页请求
 */

public class OrderProductRequests {

    /**
     * Shared by every request and keyed by tag, so a later response with the same tag overwrites
     * an earlier one. A failure stores null, so getResult returns null both for a failed tag and
     * for one never received.
     */
    private static Map<String, HttpResult> resultCache;

    static {
        resultCache = new HashMap<String, HttpResult>();
    }

    /**
     * Checked in both callbacks; if it is still false when a response arrives, nothing is cached
     * and reset runs.
     */
    public static boolean active = false;

    /**
     * Empties the cache and clears active; the callbacks also call it when a response arrives
     * while inactive.
     */
    public static void reset() {
        resultCache.clear();
        active = false;
    }

    public static HttpTask intelligentRecordRequest(int row, PadBillBundDataModel model) {
        HttpTask task;
        OrderDetailVO orderDetail = model.getOrderDetail(row);
        // An invalid model or a row without a detail yields a bare HttpTask with no URL, body or
        // tag set.
        if (model.isUnValid() || orderDetail == null) {
            task = new HttpTask();
        } else {
            // Wraps the single row's detail so the list-based helper can build records for just
            // this row.
            List<OrderDetailVO> detailVOs = Collections.singletonList(orderDetail);
            List<IntelligentRecordVO> orderDetailVOList = OrderProductHelper2.buildIntelligentRecords(model.orderVO, detailVOs, model.orderProductFlags, model.orderType);
            task = new HttpTask<List<IntelligentRecordVO>>()
                    .withUrl("/order/intelligentRecord/list")
                    .withResponseType(new TypeToken<HttpResult<List<OrderDetailVO>>>() {
                    }.getType())
                    .withBody(orderDetailVOList)
                    .withTag("TAG_QRY_INTELLIGENTRECORD");
        }
        return task;
    }

    public static List<ProdDimForOrderVO> buildProdDims(OrderVO order, OrderProductFlags flags, String orderType) {
        List<ProdDimForOrderVO> result = new ArrayList<>();
        if (order != null) {
            List<OrderDetailVO> details = order.getDetails();
            if (!CollectionUtils.isListNullOrEmpty(details)) {
                // The counter advances only for kept details, so skipped ones leave no gaps:
                // details with prodIds 5, 0 and 7 get rows "0" and "1".
                int row = 0;
                for (OrderDetailVO detail : details) {
                    if (detail.getProdId() <= 0) continue;
                    List<ProdDimForOrderVO> prodDimForOrderVOS = OrderProductHelper2.collectProdDimsFromDetails(orderType, order, flags, Collections.singletonList(detail));
                    // Only the first entry is used; this relies on the helper returning at least
                    // one entry for a one-detail list.
                    ProdDimForOrderVO prodDim = prodDimForOrderVOS.get(0);
                    prodDim.setRow(String.valueOf(row));
                    row++;
                    result.add(prodDim);
                }
            }
        }
        return result;
    }

    /**
     * 拉取属性及库存请求
     */
    public static List<HttpTask> attrAndInventoryRequests(int row, PadBillBundDataModel model) {

        OrderDetailVO orderDetail = model.getOrderDetail(row);

        // With no detail the list is empty, so sendRequestList takes the no-task branch and the
        // callback fires at once with no tags.
        if (orderDetail == null) return new ArrayList<>();

        List<OrderDetailVO> detailVOs = Collections.singletonList(orderDetail);

        // The attribute request body comes from buildProdDimsFromDetails, while the inventory body
        // below comes from collectProdDimsFromDetails, for the same single detail.
        List<ProdDimForOrderVO> prodDimVOs = OrderProductHelper2.buildProdDimsFromDetails(model.orderType, model.orderVO, model.orderProductFlags, detailVOs);

        HttpTask attrTask = new HttpTask<List<ProdDimForOrderVO>>()
                .withUrl("/prod/inventory/attr/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType())
                .withBody(prodDimVOs)
                .withTag("TAG_QRY_ATTR_GET");

        List<ProdDimForOrderVO> prodDimForOrderVOS = OrderProductHelper2.collectProdDimsFromDetails(model.orderType, model.orderVO, model.orderProductFlags, detailVOs);

        HttpTask attrListTask = new HttpTask<List<ProdDimForOrderVO>>()
                .withUrl("/prod/inventory/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType())
                .withBody(prodDimForOrderVOS)
                .withTag("TAG_QRY_ATTR_LIST");

        // The inventory task is last, so its tag is the one sendRequests waits for before
        // reporting both tags.
        return Arrays.asList(attrTask, attrListTask);
    }

    /**
     * 拉取属性列表请求
     */
    public static HttpTask attrListRequest() {
        // Sends an empty list as the body, so no product dimensions are given.
        ArrayList<ProdDimForOrderVO> reqBody = new ArrayList<>();
        return new HttpTask<List<ProdDimForOrderVO>>()
                .withUrl("/prod/inventory/attr/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType())
                .withBody(reqBody)
                .withTag("TAG_QRY_ATTR_LIST");
    }

    /**
     * 拉取库存请求
     */
    public static HttpTask inventoryListRequest() {
        ArrayList<ProdDimForOrderVO> reqBody = new ArrayList<>();
        return new HttpTask<List<ProdDimForOrderVO>>()
                .withUrl("/prod/inventory/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType())
                .withBody(reqBody)
                .withTag("TAG_QRY_INVENTORY_LIST");
    }

    public static HttpTask inventoryRequest(OrderVO orderVO, OrderProductFlags orderProductFlags, String orderType) {
        // The body has one entry per detail with a positive prodId, numbered by row as
        // buildProdDims does.
        List<ProdDimForOrderVO> prodDimForOrderVOS = buildProdDims(orderVO, orderProductFlags, orderType);
        return new HttpTask<List<ProdDimForOrderVO>>()
                .withUrl("/prod/inventory/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType())
                .withBody(prodDimForOrderVOS)
                .withTag("TAG_QRY_INVENTORY_LIST");
    }

    /**
     * 商品信息
     */
    public static HttpTask<Object> prodDetailRequest(int row, PadBillBundDataModel model) {
        HttpTask<Object> task = new HttpTask<>();
        // The row's prodId fills the {prodId} path placeholder; no body is attached.
        task.withUrl(UrlUtils.fillPathParam("/prod/{prodId}/get", String.valueOf(model.getProdId(row))))
                .withForm(false)
                .withResponseType(new TypeToken<HttpResult<ProdVO>>() {
                }.getType())
                .withTag("TAG_QRY_PROD_DETAIL");
        return task;
    }

    /**
     * Returns null until a response for the tag is cached, after a failure, or after reset.
     */
    public static HttpResult getResult(String tag) {
        return resultCache.get(tag);
    }

    public static void sendRequestList(Activity ctx, final TagsCallback callback, List<HttpTask> tasks) {
        sendRequests(ctx, callback, tasks.toArray(new HttpTask[0]));
    }

    public static void sendRequests(Activity ctx, final TagsCallback callback, HttpTask... tasks) {
        if (tasks != null && tasks.length > 0) {
            // Only tasks with a non-empty tag are reported to the callback; untagged tasks are
            // still added to the container.
            final List<String> tags = new ArrayList<>();
            for (HttpTask task : tasks) {
                if (!TextUtils.isEmpty(task.tag)) {
                    tags.add(task.tag);
                }
            }
            // A success callback fires only when this tag's response arrives, and it then lists
            // every collected tag at once. Responses cached after that point are not announced
            // again.
            final String lastTag = tasks[tasks.length - 1].tag;
            // The container is bound to the given Activity, and its cancelable flag is set twice
            // in a row before execute.
            HttpContainerFactory.getActivityContainer(ctx, true)
                    .setCancelable(!DeviceInfoUtils.isPad())
                    .addTasks(Arrays.asList(tasks))
                    .setCancelable(false)
                    .execute(new HttpContainerCallback() {
                        @Override
                        public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                            if (active) {
                                // Caches the result under the tag before any notification, so the
                                // callback can read it with getResult.
                                resultCache.put(requestInfo.tag, result);
                                if (callback != null && lastTag != null && lastTag.equals(requestInfo.tag)) {
                                    callback.onTagsReady(tags.toArray(new String[0]));
                                }
                            } else {
                                reset();
                            }
                            return true;
                        }

                        @Override
                        public void onFailure(RequestInfo requestInfo) {
                            if (active) {
                                // A failure caches null and reports only the failed tag, so one
                                // batch can trigger several callbacks: one per failure and one
                                // when the last tag succeeds.
                                resultCache.put(requestInfo.tag, null);
                                if (callback != null) {
                                    callback.onTagsReady(requestInfo.tag);
                                }
                            } else {
                                reset();
                            }
                        }
                    });
        } else if (callback != null) {
            callback.onTagsReady();
        }
    }

    /**
     * Receives the tags whose results are ready to be read from the cache with getResult.
     */
    public interface TagsCallback {
        void onTagsReady(String... tags);
    }
}
