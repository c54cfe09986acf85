/*
 * Builds the tagged HTTP tasks for the matrix order screen and runs them as one batch in an
 * activity container, keeping each answer in a static map keyed by tag. The builders read the bill
 * model. Two of them send intelligent-record lists built from selected details or matrix items,
 * and three send product dimension lists for attribute or inventory lookups. buildAttrRequest and
 * buildMatrixAttrRequest clear OrderProductHelper2's row-key maps first. executeTasks calls the
 * TagListener when the batch's last task answers or fails, and only while cacheResults is true;
 * the cache and flag are static and shared by every caller.
 */
package com.dorbelia.pad.matrix.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.order2.IntelligentRecordVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.PadBillBundDataModel;
import com.dorbelia.mobile.orderProduct.MatrixSalesItem;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatrixRequests {

    // 矩阵销售品批量请求：属性、库存、智能记录
    public static final String TAG_QRY_SMART_LIST = "TAG_QRY_SMART_LIST";
    public static final String TAG_QRY_ATTR_LIST = "TAG_QRY_ATTR_LIST";
    public static final String TAG_QRY_MATRIX_ATTR_LIST = "TAG_QRY_MATRIX_ATTR_LIST";
    public static final String TAG_QRY_INTELLIGENT_LIST = "TAG_QRY_INTELLIGENT_LIST";
    public static final String TAG_QRY_MATRIX_SMART_LIST = "TAG_QRY_MATRIX_SMART_LIST";
    /**
     * Static, so results outlive any one presenter. A failed request is stored as null, which
     * getResult returns the same way as for a tag that was never loaded.
     */
    private static Map<String, HttpResult> responseCache = new HashMap<>();
    /**
     * Must be true when each answer arrives; if it is false, clearCache runs and no listener is
     * called.
     */
    public static boolean cacheResults = false;

    public interface TagListener {
        void onTagsLoaded(String... tags);
    }

    /**
     * Also resets cacheResults, so a later batch must set the flag again before its answers
     * arrive.
     */
    public static void clearCache() {
        responseCache.clear();
        cacheResults = false;
    }

    // 请求智能记录
    public static HttpTask buildSmartListRequest(PadBillBundDataModel model) {
        // An invalid model gives a bare task with no URL or tag, which adds nothing to the batch's
        // tag list.
        if (model.isUnValid()) {
            return new HttpTask();
        }
        List<OrderDetailVO> selectedDetails = new ArrayList<>();
        // Null details are skipped, and selected details keep the bill's order, which the
        // presenter relies on to pair answers by index.
        for (OrderDetailVO detailVO : model.orderVO.getDetails()) {
            if (detailVO != null && detailVO.isMatrixSelected()) {
                selectedDetails.add(detailVO);
            }
        }
        List<IntelligentRecordVO> intelligentRecordVOList = OrderProductHelper2
                .buildIntelligentRecords(model.orderVO,selectedDetails,model.orderProductFlags,model.orderType);
        HttpTask task = new HttpTask<>();
        task.withUrl("/order/intelligentRecord/list")
                .withResponseType(new TypeToken<HttpResult<List<OrderDetailVO>>>() {
                }.getType())
                .withBody(intelligentRecordVOList)
                .withTag(TAG_QRY_SMART_LIST);
        return task;
    }

    public static HttpTask buildAttrRequest(PadBillBundDataModel model) {
        // Both maps are emptied before the dims are rebuilt, so the answer handler only sees row
        // keys from this request.
        OrderProductHelper2.prodDimRowKeys.clear();
        OrderProductHelper2.attrsByRow.clear();
        List<ProdDimForOrderVO> attrSrc =
                collectProdDims(model.orderVO,model.orderProductFlags,model.orderType,model.orderVO.getDetails());
        HttpTask task = new HttpTask<>();
        task.withUrl("/prod/inventory/attr/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType())
                .withBody(attrSrc)
                .withTag(TAG_QRY_ATTR_LIST);
        return task;
    }

    public static HttpTask buildIntelligentListRequest(PadBillBundDataModel model) {
        List<ProdDimForOrderVO> intelligentSrc =
                collectIntelligentDims(model.orderVO,model.orderProductFlags,model.orderType,model.orderVO.getDetails());
        HttpTask task = new HttpTask<>();
        task.withUrl("/prod/inventory/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType())
                .withBody(intelligentSrc)
                .withTag(TAG_QRY_INTELLIGENT_LIST);
        return task;
    }

    /**
     * pos goes to buildMatrixProdDims together with the current matrix items; the two unit-row
     * maps are cleared first.
     */
    public static HttpTask buildMatrixAttrRequest(PadBillBundDataModel model,int pos) {
        OrderProductHelper2.matrixItemRowKeys.clear();
        OrderProductHelper2.unitAttrsByRow.clear();
        List<ProdDimForOrderVO> attrSrc =
                OrderProductHelper2.buildMatrixProdDims(pos,
                        model.orderType,model.orderVO,model.orderProductFlags,model.matrixSalesItemsList);
        HttpTask task = new HttpTask<>();
        task.withUrl("/prod/inventory/attr/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType())
                .withBody(attrSrc)
                .withTag(TAG_QRY_MATRIX_ATTR_LIST);
        return task;
    }

    public static HttpTask buildMatrixSmartRequest(PadBillBundDataModel model, int pos) {
        if (model.isUnValid()) {
            return new HttpTask();
        }

        List<OrderDetailVO> detailVOs = new ArrayList<>();
        // Builds one detail per matrix item, in list order, carrying only product, warehouse, spec
        // or colour, and unit ids; the answers come back in the same order.
        for (MatrixSalesItem matrixItem : model.matrixSalesItemsList) {
            OrderDetailVO detail = new OrderDetailVO();
            detail.setProdId(matrixItem.getProdId());
            detail.setProdWHId(model.orderVO.getProdWHId());
            // With pos 2, the item's spec id is sent as colorId and no specId is set. Any other
            // pos sends both: for pos 1, specId is the item's spec id and colorId is the item's
            // colour id.
            if(pos ==2) {
                detail.setColorId(matrixItem.getProdSpec().getId());
            }else {
                detail.setSpecId(matrixItem.getProdSpec().getId());
                detail.setColorId(matrixItem.getProdColor().getId());
            }
            detail.setUnitId(matrixItem.getUnitId());
            detail.setUnitParentId(matrixItem.getUnitParentId());
            detailVOs.add(detail);
        }

        List<IntelligentRecordVO> intelligentRecordVOList = OrderProductHelper2
                .buildIntelligentRecords(model.orderVO,detailVOs,model.orderProductFlags,model.orderType);
        HttpTask task = new HttpTask<>();
        task.withUrl("/order/intelligentRecord/list")
                .withResponseType(new TypeToken<HttpResult<List<OrderDetailVO>>>() {
                }.getType())
                .withBody(intelligentRecordVOList)
                .withTag(TAG_QRY_MATRIX_SMART_LIST);
        return task;
    }

    /**
     * Keeps only non-null, matrix-selected details in their original order. A null or empty list
     * gives an empty selection, which is still passed to the helper.
     */
    protected static List<ProdDimForOrderVO> collectProdDims(OrderVO order, OrderProductFlags mFlags, String orderType, List<OrderDetailVO> details) {
        List<OrderDetailVO> matrixDetails = new ArrayList<>();
        if (!SerializeUtils.isEmpty(details)) {
            for (int i = 0; i < details.size(); i++) {
                OrderDetailVO detail = details.get(i);
                if (detail != null && detail.isMatrixSelected()) {
                    matrixDetails.add(detail);
                }
            }
        }

        return OrderProductHelper2.buildProdDimsFromDetails(orderType,order,mFlags,matrixDetails);
    }

    /**
     * Returns null both for a tag that was never loaded and for one whose request failed.
     */
    public static HttpResult getResult(String tag) {
        return responseCache.get(tag);
    }

    /**
     * Makes the same selection as collectProdDims but passes it to collectProdDimsFromDetails
     * instead of buildProdDimsFromDetails.
     */
    protected static List<ProdDimForOrderVO> collectIntelligentDims(OrderVO order,OrderProductFlags mFlags,String orderType, List<OrderDetailVO> details) {
        List<OrderDetailVO> matrixDetails = new ArrayList<>();
        if (!SerializeUtils.isEmpty(details)) {
            for (int i = 0; i < details.size(); i++) {
                OrderDetailVO detail = details.get(i);
                if (detail != null && detail.isMatrixSelected()) {
                    matrixDetails.add(detail);
                }
            }
        }

        return OrderProductHelper2.collectProdDimsFromDetails(orderType,order,mFlags,matrixDetails);
    }

    public static void execute(Activity activity, TagListener tagListener, List<HttpTask> tasks) {
        executeTasks(activity, tagListener, tasks.toArray(new HttpTask[0]));
    }

    public static void executeTasks(Activity activity, TagListener tagListener, final HttpTask... tasks) {
        // An empty batch calls the listener at once with no tags, so the presenter's handler loops
        // over nothing.
        if (tasks == null || tasks.length <= 0) {
            if (tagListener != null)
                tagListener.onTagsLoaded();
            return;
        }

        final List<String> tags = new ArrayList<>();
        for (HttpTask task : tasks) {
            // Tasks with an empty tag are left out of the list given to the listener.
            if (!TextUtils.isEmpty(task.tag))
                tags.add(task.tag);
        }
        // Only the answer for the array's last task fires the listener, so task order decides when
        // onTagsLoaded runs. Earlier tasks that answer later are cached but fire nothing.
        final String lastTag = tasks[tasks.length - 1].tag;

        HttpContainerFactory
                .getActivityContainer(activity, true)
                .setTasks(Arrays.asList(tasks))
                .setShowLoading(false)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        if (cacheResults) {
                            // Each answer is stored under its task's tag and replaces any earlier
                            // one for that tag.
                            responseCache.put(info.tag, result);
                            if (tagListener != null
                                    && lastTag != null
                                    && lastTag.equals(info.tag)) {
                                // Passes every tag in the batch, so the listener reads all results
                                // from the cache by tag.
                                tagListener.onTagsLoaded(tags.toArray(new String[0]));
                            }
                        } else {
                            // With caching off, the whole shared cache is emptied, not just this
                            // tag.
                            clearCache();
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo info) {
                        if (cacheResults) {
                            // A failure stores null, so the listener still fires when the last
                            // task fails, and the presenter's null check on getResult stops its
                            // handling.
                            responseCache.put(info.tag, null /*failure*/);
                            if (tagListener != null
                                    && lastTag != null
                                    && lastTag.equals(info.tag)) {
                                tagListener.onTagsLoaded(tags.toArray(new String[0]));
                            }
                        } else {
                            clearCache();
                        }
                    }
                });
    }

}
