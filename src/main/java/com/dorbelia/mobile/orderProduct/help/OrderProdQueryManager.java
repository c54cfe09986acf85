/*
 * Runs the network lookups an order's product line needs (SKU, product detail, attributes,
 * inventory, batches, shelf-life dates, intelligent record and the combined facade) as a queue of
 * tags, and keeps each response under its tag for later reading. Callers fill the queue with
 * addQueries and call startQueue, which appends the end tag and starts the head. Each request
 * callback stores its result, reports onQueryDone to the QueryCallback, and polls the next tag
 * only once no grouped request is still in flight. The attribute query goes out together with any
 * queued shelf-life and batch queries, so those three run in parallel while every other tag runs
 * one at a time. The static builders turn the proxy's order, selected detail and flags into
 * HttpTask bodies, and the put methods split a combined facade response into the same result slots
 * the separate queries fill.
 */
package com.dorbelia.mobile.orderProduct.help;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ClientVendorSkuVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.biz.product.bean.SubProdAttrQueryVO;
import com.dorbelia.biz.product.bean.SubProdAttrVO;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.activity.shoes.spec.ShoesColorPresenter;
import com.dorbelia.mobile.activity.shoes.spec.ShoesSpecController;
import com.dorbelia.mobile.activity.shoes.spec.YardsCutController;
import com.dorbelia.mobile.bean.order2.IntelligentRecordVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.bean.InventoryBatchQueryVO;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.BaseHttpContainer;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * 产品部分 查询管理
 */

public class OrderProdQueryManager {

    /**
     * Public tags that callers read results under; the fuzzy and exact SKU builders also stamp the
     * SKU tag.
     */
    public static final String TAG_QTY_SKU_GET = "TAG_QTY_SKU_GET";//sku
    public static final String TAG_QRY_PROD_DETAIL = "TAG_QRY_PROD_DETAIL";//产品详情

    /**
     * Each private tag selects one builder in buildRequest and names the slot its response fills
     * in results.
     */
    private static final String TAG_QRY_ATTR_LIST = "TAG_QRY_ATTR_LIST";//属性
    private static final String TAG_QRY_INVENTORY_LIST = "TAG_QRY_INVENTORY_LIST";//库存
    private static final String TAG_QRY_FACADE_LIST = "TAG_QRY_FACADE_LIST";//属性(3合1接口)
    private static final String TAG_QRY_PRODDATE = "TAG_QRY_PRODDATE";
    private static final String TAG_QRY_INTELLIGENTRECORD = "TAG_QRY_INTELLIGENTRECORD";
    private static final String TAG_QRY_BATCH = "TAG_QRY_BATCH";
    /**
     * Sentinel that startQueue and clearQueue append; starting it sends no request and only
     * reports start and done, so listeners learn that the queue has drained.
     */
    private static final String TAG_QRY_END = "TAG_QRY_END";

    /**
     * Tags waiting to run, in FIFO order; startQuery may pull the shelf-life and batch tags out
     * early to run beside the attribute query.
     */
    private Queue<String> pendingTags = new LinkedList<>();
    /**
     * Latest response per tag; a failed request stores null, so getResult returns null both for a
     * failure and for a tag that never ran.
     */
    private Map<String, HttpResult> results = new HashMap<>();

    /**
     * Tags of the grouped attribute, shelf-life and batch requests still in flight; other tags are
     * never added, so for them the list stays empty and the next tag starts as soon as one
     * returns.
     */
    private List<String> activeTags = new ArrayList<>();
    private OrderProdProxy proxy;
    private QueryCallback listener;
    /**
     * Only clearFirstQuery changes this flag and nothing in this class reads it; callers use it to
     * tell the first run apart.
     */
    private boolean firstQuery = true;
    private boolean hasProdDateQuery = false;
    private boolean hasBatchQuery = false;

    /**
     * The listener may be null; every notification checks for it.
     */
    public OrderProdQueryManager(OrderProdProxy proxy, QueryCallback l) {
        this.proxy = proxy;
        listener = l;
    }

    /**
     * Builds the task from the proxy's state at send time, not at queue time, so later edits to
     * the order or selection are picked up. SKU is built with isMatch false here. A tag with no
     * case gets a bare HttpTask; the end tag never reaches this method because startQuery handles
     * it first.
     */
    private HttpTask buildRequest(String tag, OrderProdProxy proxy) {
        HttpTask task;
        switch (tag) {
            case OrderProdQueryManager.TAG_QTY_SKU_GET:
                task = buildQtySkuRequest(proxy, false);
                break;
            case OrderProdQueryManager.TAG_QRY_ATTR_LIST:
                task = buildAttrListRequest(proxy);
                break;
            case OrderProdQueryManager.TAG_QRY_INVENTORY_LIST:
                task = buildInventoryListRequest(proxy);
                break;
            case TAG_QRY_PROD_DETAIL:
                task = buildProdDetailRequest(proxy.getProdId());
                break;
            case OrderProdQueryManager.TAG_QRY_PRODDATE:
                task = buildProdDateRequest(proxy);
                break;
            case OrderProdQueryManager.TAG_QRY_BATCH:
                task = buildBatchRequest(proxy);
                break;
            case OrderProdQueryManager.TAG_QRY_INTELLIGENTRECORD:
                task = buildIntelligentRecordRequest(proxy);
                break;
            case TAG_QRY_FACADE_LIST:
                task = buildFacadeListRequest(proxy);
                break;
            default:
                task = new HttpTask();
                break;
        }
        return task;
    }

    /**
     * Sends one task with the loading indicator off and wires both outcomes to the same
     * bookkeeping: drop the tag from activeTags, record the result, notify, then advance the
     * queue.
     */
    private void sendRequest(final HttpTask<?> task) {
        LogUtils.logTaggedEvent(OrderProdQueryManager.class.getName(), "postHttp -- " + task.tag);
        HttpContainerFactory.getActivityContainer(proxy.getActivity(), false)
                .setShowLoading(false)
                .addTask(task)
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        // Removing the tag before the isEmpty check below is what lets the last
                        // finisher of a grouped batch start the next tag.
                        activeTags.remove(task.tag);
                        LogUtils.logTaggedEvent(OrderProdQueryManager.class.getName(), "postHttp onSuccess -- " + task.tag);
                        // A repeated tag overwrites the earlier response.
                        results.put(task.tag, result);
                        if (listener != null) {
                            listener.onQueryDone(OrderProdQueryManager.this, task.tag);
                        }
                        // 当前没有进行中的请求时，继续执行队列中的下一个
                        if (!pendingTags.isEmpty() && activeTags.isEmpty()) {
                            startQuery(pendingTags.poll());
                        }

                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo info) {
                        activeTags.remove(task.tag);
                        LogUtils.logTaggedEvent(OrderProdQueryManager.class.getName(), "postHttp onFailed -- " + task.tag);
                        // Null is the failure marker that readers see through getResult;
                        // getAttrList and getOrderDetails turn it into an empty list.
                        results.put(task.tag, null);
                        if (listener != null) {
                            listener.onQueryDone(OrderProdQueryManager.this, task.tag);
                        }

                        // Same advance rule as on success, so a failed request does not stall the
                        // queue.
                        if (!pendingTags.isEmpty() && activeTags.isEmpty()) {
                            startQuery(pendingTags.poll());
                        }
                    }
                });
    }

    /**
     * Starts one tag taken off the queue in one of three ways: the end sentinel, the attribute
     * group, or a single request.
     */
    private void startQuery(String tag) {
        // This branch polls nothing afterwards, so queue processing stops here until startQueue
        // runs again.
        if (TAG_QRY_END.equals(tag)) {
            if (listener != null) {
                listener.onQueryStart(this, tag);
                listener.onQueryDone(this, tag);
            }
        } else if (TAG_QRY_ATTR_LIST.equals(tag)) {
            // 属性查询与队列中的保质期、批次查询同时发出
            activeTags.add(TAG_QRY_ATTR_LIST);
            // The tag enters activeTags before sending, so the callbacks hold the queue until the
            // whole group finishes; this branch sends no onQueryStart.
            sendRequest(buildRequest(tag, proxy));

            // Iterates a copy because removing from pendingTags while walking it directly would
            // make the LinkedList iterator throw ConcurrentModificationException. Shelf-life and
            // batch tags are pulled from wherever they sit, even behind other tags, and the
            // remaining tags keep their order.
            for (String task : new LinkedList<>(pendingTags)) {
                if (TAG_QRY_PRODDATE.equals(task) && pendingTags.remove(task)) {
                    activeTags.add(TAG_QRY_PRODDATE);
                    sendRequest(buildRequest(task, proxy));
                }
                if (TAG_QRY_BATCH.equals(task) && pendingTags.remove(task)) {
                    activeTags.add(TAG_QRY_BATCH);
                    sendRequest(buildRequest(task, proxy));
                }
            }
        } else {
            if (listener != null) {
                listener.onQueryStart(this, tag);
            }
            // Single requests are not tracked in activeTags, so when this one returns the
            // emptiness check passes and the next tag starts.
            sendRequest(buildRequest(tag, proxy));
        }
    }

    /**
     * Sends one task outside the queue with no loading indicator; nothing is stored in results,
     * and the callback gets the HttpResult, or null on failure.
     */
    public static void executeRequest(Activity activity, final HttpTask task, final ResultCallback<HttpResult> callback) {
        HttpContainerFactory.getActivityContainer(activity, false)
                .addTask(task)
                .setShowLoading(false)
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        if (callback != null) {
                            callback.call(result);
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo info) {
                        if (callback != null) {
                            callback.call(null);
                        }
                    }
                });
    }

    /**
     * Same as executeRequest except that the caller chooses whether the container shows loading.
     */
    public static void executeRequestWithRefresh(Activity activity, final HttpTask task, boolean isLoading, final ResultCallback<HttpResult> callback) {
        HttpContainerFactory.getActivityContainer(activity, false)
                .addTask(task)
                .setShowLoading(isLoading)
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        if (callback != null) {
                            callback.call(result);
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo info) {
                        if (callback != null) {
                            callback.call(null);
                        }
                    }
                });
    }

    /**
     * Like executeRequestWithRefresh, but isSilence calls makeSilent on the container before the
     * task is added.
     */
    public static void executeRequestWithLoading(Activity activity, final HttpTask task, boolean isLoading, boolean isSilence, final ResultCallback<HttpResult> callback) {
        BaseHttpContainer container = HttpContainerFactory.getActivityContainer(activity, false);
        if (isSilence) {
            container.makeSilent();
        }
        container.addTask(task)
                .setShowLoading(isLoading)
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        if (callback != null) {
                            callback.call(result);
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo info) {
                        if (callback != null) {
                            callback.call(null);
                        }
                    }
                });
    }

    /**
     * Builds the attribute query from the selected detail only; afterwards only the first query's
     * color and spec may be replaced from the current selections.
     */
    public static HttpTask buildAttrListRequest(OrderProdProxy proxy) {
        String billType = proxy.getBillType();
        OrderVO order = proxy.getOrder();
        OrderProductFlags flags = proxy.getFlags();
        List<ProdDimForOrderVO> attrQueries = OrderProductHelper2.buildProdDimsFromDetails(billType, order, flags, Collections.singletonList(proxy.getSelectedDetail()));

        // When editable, pickSpecPair must return exactly two entries, read as color then spec; a
        // null entry clears that id instead of keeping the detail's value.
        if (proxy.isEditable() && !CollectionUtils.isListNullOrEmpty(attrQueries)) {
            List<ProdSpecVOSubmit> specVOSubmitList = com.dorbelia.mobile.activity.shoes.helper.OrderProductHelper.pickSpecPair(proxy.getFlags());

            if (!CollectionUtils.isListNullOrEmpty(specVOSubmitList) && specVOSubmitList.size() == 2) {
                ProdDimForOrderVO vo = attrQueries.get(0);

                if (specVOSubmitList.get(0) != null) {
                    vo.setColorId(specVOSubmitList.get(0).getId());
                } else {
                    vo.setColorId(null);
                }

                if (specVOSubmitList.get(1) != null) {
                    vo.setSpecId(specVOSubmitList.get(1).getId());
                } else {
                    vo.setSpecId(null);
                }
            }
        }

        // Runs after the editable block, so in batch mode it overrides it. The first entry of the
        // YardsCutController submit list supplies the id for color when the color flag is on and
        // for spec when the spec flag is on; a dimension whose flag is off is cleared.
        if (proxy.isBatchMode() && !CollectionUtils.isListNullOrEmpty(attrQueries)) {
            List<ProdSpecVOSubmit> colorList = YardsCutController.getInstance().getSubmitList();
            if (!CollectionUtils.isListNullOrEmpty(colorList)) {
                ProdDimForOrderVO vo = attrQueries.get(0);
                if (flags.isColorFlag()) {
                    vo.setColorId(colorList.get(0).getId());
                } else {
                    vo.setColorId(null);
                }
                if (flags.isSpecFlag()) {
                    vo.setSpecId(colorList.get(0).getId());
                } else {
                    vo.setSpecId(null);
                }
            }
        }

        HttpTask task = new HttpTask<>();
        task.withUrl("/prod/inventory/attr/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType())
                .withBody(attrQueries)
                .withTag(TAG_QRY_ATTR_LIST);
        return task;
    }

    // facade获取属性
    public static HttpTask buildFacadeListRequest(OrderProdProxy proxy) {
        String billType = proxy.getBillType();
        SubProdAttrQueryVO query = OrderProductHelper2.buildCombinationQuery(proxy.getOrder(), proxy.getSelectedDetail(), billType, proxy.getFlags());

        HttpTask task = new HttpTask<>();
        task.withUrl("/prod/facade/subprod/attr/list")
                .withResponseType(new TypeToken<HttpResult<List<SubProdAttrVO>>>() {
                }.getType())
                .withBody(Collections.singletonList(query))
                .withTag(TAG_QRY_FACADE_LIST);
        return task;
    }


    /**
     * Uses collectProdDimsFromDetails rather than the attribute builder's helper and applies no
     * selection overrides, so the dimensions go out exactly as that helper built them.
     */
    public static HttpTask buildInventoryListRequest(OrderProdProxy proxy) {
        List<ProdDimForOrderVO> attrQueries = OrderProductHelper2.collectProdDimsFromDetails(proxy.getBillType(), proxy.getOrder(), proxy.getFlags(), Collections.singletonList(proxy.getSelectedDetail()));

        HttpTask task = new HttpTask<>();
        task.withUrl("/prod/inventory/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType())
                .withBody(attrQueries)
                .withTag(TAG_QRY_INVENTORY_LIST);
        return task;
    }

    /**
     * 批量查询批次信息
     *
     * @param proxy order2proxy
     */
    public static HttpTask buildBatchRequest(OrderProdProxy proxy) {
        String billType = proxy.getBillType();
        OrderVO order = proxy.getOrder();
        OrderProductFlags flags = proxy.getFlags();
        List<InventoryBatchQueryVO> batchQueries = OrderProductHelper2.buildBatchQueries(billType, order, Collections.singletonList(proxy.getSelectedDetail()), flags);

        // In editable mode the first query becomes an "allDim" entry with color and spec cleared,
        // and one entry per color and spec pair is appended. Example: 2 selected colors and 3
        // specs give 1 + 6 = 7 queries; if either list is empty only the allDim entry is sent from
        // this branch.
        if (proxy.isEditable() && !CollectionUtils.isListNullOrEmpty(batchQueries)) {
            List<ProdSpecVOSubmit> colors = ShoesColorPresenter.getInstance().getSpecList();
            List<ProdSpecVOSubmit> specs = ShoesSpecController.getInstance().getSpecList();

            InventoryBatchQueryVO query = batchQueries.get(0);
            query.setColorId(null);
            query.setSpecId(null);
            query.setGroupKey("allDim");

            for (ProdSpecVOSubmit color : colors) {
                for (ProdSpecVOSubmit spec : specs) {
                    // Each pair's ids are set on the result of copyBySerialization, not on query,
                    // which stays as the allDim entry.
                    InventoryBatchQueryVO vo = SerializeUtils.copyBySerialization(query);
                    vo.setColorId(color.getId());
                    vo.setSpecId(spec.getId());
                    // Keys take the form colorId@specId, for example color 12 with spec 5 gives
                    // "12@5"; buildIntelligentRecordRequest passes the same form to the batch
                    // helpers.
                    vo.setGroupKey(ParseUtils.unboxLong(vo.getColorId()) + "@" + ParseUtils.unboxLong(vo.getSpecId()));
                    batchQueries.add(vo);
                }
            }
        }

        HttpTask task = new HttpTask<>();
        task.withUrl("/prod/inventory/batch/batchList")
                .withResponseType(new TypeToken<HttpResult<List<InventoryBatchListVO>>>() {
                }.getType())
                .withBody(batchQueries)
                .withTag(TAG_QRY_BATCH);
        return task;
    }

    /**
     * 批量查询保质期日期
     *
     * @param proxy order2proxy
     */
    public static HttpTask buildProdDateRequest(OrderProdProxy proxy) {
        String billType = proxy.getBillType();
        OrderVO order = proxy.getOrder();
        OrderProductFlags flags = proxy.getFlags();
        List<InventoryBatchQueryVO> batchQueries = OrderProductHelper2.buildBatchQueriesForOrder(order, Collections.singletonList(proxy.getSelectedDetail()), flags, billType);

        if (proxy.isEditable() && !CollectionUtils.isListNullOrEmpty(batchQueries)) {
            List<ProdSpecVOSubmit> colors = ShoesColorPresenter.getInstance().getSpecList();
            List<ProdSpecVOSubmit> specs = ShoesSpecController.getInstance().getSpecList();

            InventoryBatchQueryVO query = batchQueries.get(0);
            query.setColorId(null);
            query.setSpecId(null);
            query.setGroupKey("allDim");

            for (ProdSpecVOSubmit color : colors) {
                for (ProdSpecVOSubmit spec : specs) {
                    InventoryBatchQueryVO vo = SerializeUtils.copyBySerialization(query);
                    vo.setColorId(color.getId());
                    vo.setSpecId(spec.getId());
                    vo.setGroupKey(ParseUtils.unboxLong(vo.getColorId()) + "@" + ParseUtils.unboxLong(vo.getSpecId()));
                    batchQueries.add(vo);
                }
            }
        }

        HttpTask task = new HttpTask<>();
        task.withUrl("/prod/inventory/batch/batchList")
                .withResponseType(new TypeToken<HttpResult<List<InventoryBatchListVO>>>() {
                }.getType())
                .withBody(batchQueries)
                .withTag(TAG_QRY_PRODDATE);
        return task;
    }

    /**
     * 查询产品详情
     *
     * @param prodId 产品Id
     */
    public static HttpTask<Object> buildProdDetailRequest(long prodId) {
        HttpTask<Object> task = new HttpTask<>();
        task.withUrl(UrlUtils.fillPathParam("/prod/{prodId}/unrelatedOwnerSetting/get", String.valueOf(prodId)))
                .withForm(false)
                .withResponseType(new TypeToken<HttpResult<ProdVO>>() {
                }.getType())
                .withTag(TAG_QRY_PROD_DETAIL);
        return task;
    }

    /**
     * 获取SKU信息
     *
     * @param order    订单对象
     * @param billType 单据类型
     * @param prodId   产品ID
     * @param clientId 供应商客户id
     * @param isMatch  为true时使用TAG_QTY_SKU_GET_SHOW标签
     */
    public static HttpTask buildSkuRequest(OrderVO order, String billType, long prodId, long clientId, boolean isMatch) {
        List<ClientVendorSkuVO> skuQueries;
        // isMatch picks the pair builder and a literal tag that matches none of this class's
        // constants or buildRequest cases.
        if (isMatch) {
            skuQueries = OrderProductHelper2.buildClientVendorSkuPair(order, billType, prodId, clientId);
        } else {
            skuQueries = OrderProductHelper2.buildClientVendorSkuSingle(order, billType, prodId, clientId);
        }

        HttpTask task = new HttpTask<>();
        task.withUrl("/prod/sku/get")
                .withResponseType(new TypeToken<HttpResult<List<List<ClientVendorSkuVO>>>>() {
                }.getType())
                .withBody(skuQueries)
                .withTag(isMatch ? "TAG_QTY_SKU_GET_SHOW" : TAG_QTY_SKU_GET);

        return task;
    }

    /**
     * 获取SKU信息（模糊搜索）
     *
     * @param order    订单对象
     * @param billType 单据类型
     * @param prodId   产品ID
     * @param skuValue SKU的值
     * @param clientId 供应商客户id
     */
    public static HttpTask buildSkuFuzzyRequest(OrderVO order, String billType, long prodId, String skuValue, long clientId) {
        List<ClientVendorSkuVO> skuQueries;
        skuQueries = OrderProductHelper2.buildClientVendorSkuSingle(order, billType, prodId, clientId);
        // Only the first query is changed: skuExact false asks for a non-exact match on skuValue.
        // For example, prodId 0 clears the product id below, so the search is not limited to one
        // product.
        skuQueries.get(0).setSkuExact(false);
        skuQueries.get(0).setSku(skuValue);
        //没有产品ID时不按产品ID查询
        if (prodId <= 0) {
            skuQueries.get(0).setProdId(null);
        }

        HttpTask task = new HttpTask<>();
        task.withUrl("/prod/sku/get")
                .withResponseType(new TypeToken<HttpResult<List<List<ClientVendorSkuVO>>>>() {
                }.getType())
                .withBody(skuQueries)
                .withTag(TAG_QTY_SKU_GET);

        return task;
    }

    /**
     * Reads the bill type, product id and the order's client id from the proxy; the queue always
     * calls it with isMatch false.
     */
    public static HttpTask buildQtySkuRequest(OrderProdProxy proxy, boolean isMatch) {
        String billType = proxy.getBillType();
        long prodId = proxy.getProdId();
        long clientId = proxy.getOrder().getClientId();
        return buildSkuRequest(proxy.getOrder(), billType, prodId, clientId, isMatch);
    }

    /**
     * 获取SKU信息（精确查询，只查prodId那一列）
     *
     * @param order    订单对象
     * @param billType 单据类型
     * @param skuValue SKU的值
     * @param clientId 供应商客户id
     */
    public static HttpTask buildSkuExactRequest(OrderVO order, String billType, String skuValue, long clientId) {
        List<ClientVendorSkuVO> skuQueries;
        // Passes product id 0, then makes the first query an exact lookup on skuValue with query
        // field "prodId".
        skuQueries = OrderProductHelper2.buildClientVendorSkuSingle(order, billType, 0, clientId);
        skuQueries.get(0).setSku(skuValue);
        skuQueries.get(0).setSkuExact(true);
        skuQueries.get(0).setSkuQueryField("prodId");

        HttpTask task = new HttpTask<>();
        task.withUrl("/prod/sku/get")
                .withResponseType(new TypeToken<HttpResult<List<List<ClientVendorSkuVO>>>>() {
                }.getType())
                .withBody(skuQueries)
                .withTag(TAG_QTY_SKU_GET);

        return task;
    }

    /**
     * 绑定SKU信息
     *
     * @param order    订单对象
     * @param prodName 产品名称
     * @param prodId   产品ID
     * @param skuValue 关联的SKU值
     */
    public static HttpTask buildSkuBindRequest(OrderVO order, String prodName, long prodId, String skuValue) {
        // Sets no tag; the body is a single VO rather than a list, and the response is a Boolean.
        ClientVendorSkuVO skuQuery = OrderProductHelper2.buildSkuVO(order, prodName, prodId, skuValue);

        HttpTask task = new HttpTask<>();
        task.withUrl("/prod/sku/bind")
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType())
                .withBody(skuQuery);
        return task;
    }

    /**
     * 智能记录
     *
     * @param proxy order2proxy
     */
    public static HttpTask buildIntelligentRecordRequest(OrderProdProxy proxy) {
        String billType = proxy.getBillType();
        OrderVO order = proxy.getOrder();
        OrderDetailVO detail = proxy.getSelectedDetail();
        OrderProductFlags flags = proxy.getFlags();
        List<IntelligentRecordVO> recordQueries = OrderProductHelper2.buildIntelligentRecords(order, Collections.singletonList(proxy.getSelectedDetail()), flags, billType);

        // Applies the same color and spec pair rules as buildAttrListRequest, then also looks up
        // produce-date batches for that pair.
        if (proxy.isEditable() && !CollectionUtils.isListNullOrEmpty(recordQueries)) {
            List<ProdSpecVOSubmit> specVOSubmitList = com.dorbelia.mobile.activity.shoes.helper.OrderProductHelper.pickSpecPair(proxy.getFlags());

            if (!CollectionUtils.isListNullOrEmpty(specVOSubmitList) && specVOSubmitList.size() == 2) {
                IntelligentRecordVO vo = recordQueries.get(0);

                if (specVOSubmitList.get(0) != null) {
                    vo.setColorId(specVOSubmitList.get(0).getId());
                } else {
                    vo.setColorId(null);
                }

                if (specVOSubmitList.get(1) != null) {
                    vo.setSpecId(specVOSubmitList.get(1).getId());
                } else {
                    vo.setSpecId(null);
                }

                // Clears produceDateId on the proxy's selected detail itself before the detail is
                // passed to buildRefundBatch and buildAvgCostBatch; the detail keeps null after
                // this call.
                detail.setProduceDateId(null);
                // Uses the same colorId@specId form as the batch and shelf-life queries, for
                // example "12@5" for color 12 and spec 5.
                String groupKey = ParseUtils.unboxLong(vo.getColorId()) + "@" + ParseUtils.unboxLong(vo.getSpecId());
                InventoryBatchVO batchVO = OrderProductHelper2.buildRefundBatch(billType, detail, flags, groupKey);
                // The fields are set only when a batch comes back; otherwise the query keeps what
                // buildIntelligentRecords gave it.
                if (batchVO != null) {
                    vo.setProduceDateId(batchVO.getIdNoFmt());
                    vo.setProduceDate(batchVO.getNumber());
                }
                InventoryBatchVO avgCostBatchVO = OrderProductHelper2.buildAvgCostBatch(billType, detail, flags, groupKey);
                if (avgCostBatchVO != null) {
                    vo.setAvgCostProduceDateId(avgCostBatchVO.getIdNoFmt());
                    vo.setAvgCostProduceDate(avgCostBatchVO.getNumber());
                }
            }
        }

        // Same batch-mode override as in buildAttrListRequest, also run after the editable block.
        if (proxy.isBatchMode() && !CollectionUtils.isListNullOrEmpty(recordQueries)) {
            List<ProdSpecVOSubmit> colorList = YardsCutController.getInstance().getSubmitList();
            if (!CollectionUtils.isListNullOrEmpty(colorList)) {
                IntelligentRecordVO vo = recordQueries.get(0);
                if (flags.isColorFlag()) {
                    vo.setColorId(colorList.get(0).getId());
                } else {
                    vo.setColorId(null);
                }
                if (flags.isSpecFlag()) {
                    vo.setSpecId(colorList.get(0).getId());
                } else {
                    vo.setSpecId(null);
                }
            }
        }
        HttpTask task = new HttpTask<>();
        task.withUrl("/order/intelligentRecord/list")
                .withResponseType(new TypeToken<HttpResult<List<OrderDetailVO>>>() {
                }.getType())
                .withBody(recordQueries)
                .withTag(TAG_QRY_INTELLIGENTRECORD);
        return task;
    }

    /**
     * Accepts either the list a network response holds or the single ProdAttrVO that
     * putAttrListResult stores, and returns a new list; a null result or any other data type gives
     * an empty list.
     */
    public List<ProdAttrVO> getAttrList(HttpResult result) {
        List<ProdAttrVO> attrList = new ArrayList<>();

        if (result != null) {
            if (result.getData() instanceof ProdAttrVO) {
                ProdAttrVO prodAttrVo = (ProdAttrVO) result.getData();
                attrList.add(prodAttrVo);
            } else if (result.getData() instanceof List) {
                attrList.addAll((List<ProdAttrVO>) result.getData());
            }
        }
        return attrList;
    }

    /**
     * Returns null both for a failed request and for a tag that has not run yet.
     */
    public HttpResult getResult(String tag) {
        return results.get(tag);
    }

    /**
     * Works like getAttrList, for a list response or the single OrderDetailVO that
     * putIntelligentRecordResult stores.
     */
    public List<OrderDetailVO> getOrderDetails(HttpResult result) {
        List<OrderDetailVO> details = new ArrayList<>();

        if (result != null) {
            if (result.getData() instanceof OrderDetailVO) {
                OrderDetailVO prodAttrVo = (OrderDetailVO) result.getData();
                details.add(prodAttrVo);
            } else if (result.getData() instanceof List) {
                details.addAll((List<OrderDetailVO>) result.getData());
            }
        }
        return details;
    }


    /**
     * Returns the live queue, so changes made by the caller affect what runs next.
     */
    public Queue<String> getPendingTags() {
        return pendingTags;
    }

    public boolean isFirstQuery() {
        return firstQuery;
    }

    public void clearFirstQuery() {
        this.firstQuery = false;
    }

    public void setListener(QueryCallback l) {
        listener = l;
    }

    /**
     * Replaces the queue object; the callbacks poll whichever queue is set when they fire.
     */
    public void setPendingTags(Queue<String> pendingTags) {
        this.pendingTags = pendingTags;
    }

    /**
     * Clears activeTags and appends the end tag before polling, so an empty queue reports the end
     * tag at once. Only the head starts here; the callbacks start the rest.
     */
    public void startQueue() {
        activeTags.clear();
        pendingTags.add(TAG_QRY_END);
        startQuery(pendingTags.poll());
    }

    /**
     * Null or empty tags add nothing; the flag checks look at the whole queue, not only the new
     * tags.
     */
    public void addQueries(String... tags) {
        if (tags != null && tags.length > 0) {
            pendingTags.addAll(Arrays.asList(tags));
        }

        if (pendingTags.contains(TAG_QRY_PRODDATE)) {
            hasProdDateQuery = true;
        }

        if (pendingTags.contains(TAG_QRY_BATCH)) {
            hasBatchQuery = true;
        }
    }

    /**
     * Drops the pending tags but keeps the end tag, so a request already in flight still polls it
     * on return and listeners get the final done.
     */
    public void clearQueue() {
        pendingTags.clear();
        pendingTags.add(TAG_QRY_END);
    }

    //=========== 复合查询 =================

    //把3合1的属性结果放入查询结果中
    public void putAttrListResult(SubProdAttrVO attrVO) {
        ProdAttrVO prodAttrVO = new ProdAttrVO();
        prodAttrVO.setMainContainer(attrVO.getMainContainer());
        prodAttrVO.setMainContainerId(attrVO.getMainContainerId());
        prodAttrVO.setMainContainerUnitPrice(attrVO.getMainContainerUnitPrice());
        prodAttrVO.setMultiUnitFlag(attrVO.isMultiUnitFlag());
        prodAttrVO.setProdSpecVO(attrVO.getProdSpecVO());
        prodAttrVO.setProdColorVO(attrVO.getProdColorVO());
        prodAttrVO.setProdDimensionUnitVOList(attrVO.getProdDimensionUnitVOList());
        prodAttrVO.setProdSalePriceVOList(attrVO.getProdSalePriceVOList());
        prodAttrVO.setProdPurchasePriceVOList(attrVO.getProdPurchasePriceVOList());

        HttpResult response = new HttpResult();
        response.setData(prodAttrVO);

        results.put(TAG_QRY_ATTR_LIST, response);
    }

    //把3合1的批次结果放入查询结果中
    public void putBatchResult(SubProdAttrVO attrVO) {
        // Stores a result only when both yards flags are on; otherwise the batch slot keeps its
        // previous value. The data is a one-element list holding the facade's batch list.
        if (!proxy.getFlags().isYards() || !proxy.getFlags().isYardsMode()) {
            return;
        }

        HttpResult response = new HttpResult();
        response.setData(Collections.singletonList(attrVO.getInventoryBatchVOList()));

        results.put(TAG_QRY_BATCH, response);
    }

    //把3合1的保质期结果放入查询结果中
    public void putProdDateResult(SubProdAttrVO attrVO) {
        // Gated on the shelf-life flag, and stored in the same one-element list form, holding the
        // same inventoryBatchVOList as the batch result.
        if (!proxy.getFlags().isShelfLifeFlag()) {
            return;
        }

        HttpResult response = new HttpResult();
        response.setData(Collections.singletonList(attrVO.getInventoryBatchVOList()));

        results.put(TAG_QRY_PRODDATE, response);
    }

    //把3合1的智能记录结果放入查询结果中
    public void putIntelligentRecordResult(SubProdAttrVO attrVO) {
        // Builds a single OrderDetailVO from the facade result: the client SKU is copied only when
        // the multi-item manager flag is off, and length goes into extent.
        OrderDetailVO detail = new OrderDetailVO();
        if (!proxy.getFlags().isProdMultiItemManagerFlag()) {
            detail.setClientSku(attrVO.getClientSku());
        }
        detail.setSupplierId(attrVO.getSupplierId());
        detail.setHeight(attrVO.getHeight());
        detail.setWidth(attrVO.getWidth());
        detail.setExtent(attrVO.getLength());
        detail.setVolume(attrVO.getVolume());
        detail.setWeight(attrVO.getWeight());
        detail.setPurchasePrice(attrVO.getPurchasePrice());
        detail.setUnitPrice(attrVO.getUnitPrice());
        detail.setDiscount(attrVO.getDiscount());
        detail.setOriginalPrice(attrVO.getOriginalPrice());
        detail.setUnitRate(attrVO.getUnitRate());
        detail.setUnitParentPrice(attrVO.getUnitParentPrice());
        detail.setEachCarton(attrVO.getEachCarton());
        detail.setLossRate(attrVO.getLossRate());

        HttpResult response = new HttpResult();
        response.setData(detail);

        results.put(TAG_QRY_INTELLIGENTRECORD, response);
    }

    /**
     * Reports queue progress. This class passes exactly one tag to onQueryDone despite the
     * varargs, the end tag included; onQueryStart is sent for single requests and the end tag, but
     * not for the attribute group.
     */
    public interface QueryCallback {
        /**
         * 某些任务执行完毕
         *
         * @param queryManager 网络任务管理者
         * @param task         刚执行完的任务
         */
        void onQueryDone(OrderProdQueryManager queryManager, String... task);

        /**
         * 某个任务开始执行
         *
         * @param queryManager 网络任务管理者
         * @param task         刚开始的任务
         */
        void onQueryStart(OrderProdQueryManager queryManager, String task);
    }
}
