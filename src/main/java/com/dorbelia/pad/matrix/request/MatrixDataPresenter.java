/*
 * Loads matrix order data in batches through MatrixRequests, writes the answers into the shared
 * bill model, then notifies a refresh listener. Each load method turns result caching on, builds
 * one or two tagged tasks and passes them to MatrixRequests.execute with this object as the
 * callback. When the batch's last task answers, onTagsLoaded gets every tag and reads each result
 * from the static cache by tag. Attribute answers reach order details or matrix items through
 * row-key maps on OrderProductHelper2, while smart-record answers are applied by list position.
 */
package com.dorbelia.pad.matrix.request;

import android.app.Activity;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bill.moel.PadBillBundDataModel;
import com.dorbelia.mobile.orderProduct.MatrixSalesItem;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.orderProduct.pad.OrderProdStatus;
import com.dorbelia.mobile.orderProduct.pad.PadOrderProductHelper;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.util.ArrayList;
import java.util.List;

public class MatrixDataPresenter implements MatrixRequests.TagListener {

    PadBillBundDataModel billModel;
    List<HttpTask> requests = new ArrayList<>();
    private Activity activity;

    public MatrixDataPresenter(Activity activity, PadBillBundDataModel padBillBundDataModel) {
        this.activity = activity;
        this.billModel = padBillBundDataModel;
    }

    /**
     * Filters the bill's details the same way the smart-list request does and keeps their order,
     * so position i here matches position i of that request's answer.
     */
    private List<OrderDetailVO> getMatrixSelectedDetails() {
        List<OrderDetailVO> result = new ArrayList<>();

        if (!SerializeUtils.isEmpty(billModel.orderVO.getDetails())) {

            for (OrderDetailVO detailVO : billModel.orderVO.getDetails()) {
                if (detailVO.isMatrixSelected()) {
                    result.add(detailVO);
                }
            }
        }
        return result;
    }

    public interface DataRefreshListener {
        void onDataRefreshed();
    }

    /**
     * Set through setRefreshListener; while it is null, notifyRefreshListener does nothing.
     */
    DataRefreshListener listener;

    protected void notifyRefreshListener() {
        if (listener != null) {
            listener.onDataRefreshed();
        }
    }

    @Override
    public void onTagsLoaded(String... tags) {
        if (tags == null) return;
        for (String tag : tags) {
            HttpResult httpResult = MatrixRequests.getResult(tag);
            // A missing result for any tag ends handling of all remaining tags. This also happens
            // for a tag whose request failed, because a failed request is cached as null.
            if (httpResult == null) return;

            switch (tag) {
                case MatrixRequests.TAG_QRY_INTELLIGENT_LIST:
                    List<ProdAttrVO> attrVOs = (List<ProdAttrVO>) MatrixRequests.getResult(MatrixRequests.TAG_QRY_ATTR_LIST).getData();
                    List<ProdAttrVO> intelligentVOs = (List<ProdAttrVO>) MatrixRequests.getResult(tag).getData();

                    // attrsByRow is read right below, keyed by the row key that prodDimRowKeys
                    // gives for each detail; buildAttrRequest cleared both maps before sending.
                    OrderProductHelper2.indexAttrsByRow(attrVOs);
                    if (!intelligentVOs.isEmpty()) {
                        InventoryUtil.copyQtyAttrsAsync(attrVOs, intelligentVOs, null);
                    }

                    for (OrderDetailVO detailVO : billModel.orderVO.getDetails()) {
                        String dimkey = OrderProductHelper2.prodDimRowKeys.get(detailVO);
                        ProdAttrVO attr = OrderProductHelper2.attrsByRow.get(dimkey);
                        // Details with no matching attribute row are left unchanged.
                        if (attr != null) {
                            PadOrderProductHelper.applyUnitAttrToDetail(attr, detailVO, billModel);
                        }
                    }
                    notifyRefreshListener();
                    break;
                case MatrixRequests.TAG_QRY_SMART_LIST:
                    List<OrderDetailVO> details = (List<OrderDetailVO>) MatrixRequests.getResult(tag).getData();

                    // Answers are paired by position: the i-th smart record goes to the i-th
                    // matrix-selected detail, after the bill status at index i is reset to
                    // New_FirstHandle. The selected list is rebuilt on each pass.
                    for (int i = 0; i < details.size(); i++) {
                        OrderDetailVO smartDetail = details.get(i);
                        OrderDetailVO detail = getMatrixSelectedDetails().get(i);
                        billModel.refreshOrderProdSatatus(i, OrderProdStatus.New_FirstHandle);
                        PadOrderProductHelper.applySmartDataToDetail(smartDetail, detail, billModel,i);
                    }
                    notifyRefreshListener();
                    break;
                case MatrixRequests.TAG_QRY_MATRIX_ATTR_LIST:
                    List<ProdAttrVO> matrixVOs = (List<ProdAttrVO>) MatrixRequests.getResult(MatrixRequests.TAG_QRY_MATRIX_ATTR_LIST).getData();

                    OrderProductHelper2.indexUnitAttrsByRow(matrixVOs);

                    // Each matrix item finds its row key in matrixItemRowKeys, which
                    // buildMatrixAttrRequest cleared before sending; items without an attribute
                    // row are skipped.
                    for (MatrixSalesItem item : billModel.matrixSalesItemsList) {
                        String dimkey = OrderProductHelper2.matrixItemRowKeys.get(item);
                        ProdAttrVO attr = OrderProductHelper2.unitAttrsByRow.get(dimkey);
                        if (attr != null) {
                            PadOrderProductHelper.applyUnitAttrToMatrixItem(attr, item, billModel);
                        }
                    }
                    notifyRefreshListener();
                    break;
                case MatrixRequests.TAG_QRY_MATRIX_SMART_LIST:
                    List<OrderDetailVO> smartDetails = (List<OrderDetailVO>) MatrixRequests.getResult(tag).getData();
                    // Index i of the answer maps to index i of billModel.matrixSalesItemsList, the
                    // same order buildMatrixSmartRequest used to build one detail per item.
                    for(int i = 0 ; i < smartDetails.size();i++) {
                        OrderDetailVO smartDetail = smartDetails.get(i);
                        MatrixSalesItem matrixItem = billModel.matrixSalesItemsList.get(i);
                        PadOrderProductHelper.applyMatrixItemPrices(smartDetail,
                                matrixItem, billModel, billModel.orderProductFlags, i);
                    }
                    
                    notifyRefreshListener();
                    break;
            }
        }
    }

    // region 矩阵销售品批量请求：属性、库存、智能记录
    public void loadMatrixAttr(int pos) {
        // Caching must be on when answers arrive. Otherwise MatrixRequests empties its cache for
        // each answer and never calls onTagsLoaded.
        MatrixRequests.cacheResults = true;
        // Replaces the field; loadMatrixSmart and loadSmartList use local lists and leave this
        // field as it was.
        requests = new ArrayList<>();
        requests.add(MatrixRequests.buildMatrixAttrRequest(billModel ,pos));
        MatrixRequests.execute(activity, this, requests);
    }

    /**
     * pos is passed on to buildMatrixSmartRequest, where the value 2 sends each item's spec id as
     * its colour id.
     */
    public void loadMatrixSmart(int pos) {
        MatrixRequests.cacheResults = true;
        List<HttpTask> requests = new ArrayList<>();
        requests.add(MatrixRequests.buildMatrixSmartRequest(billModel ,pos));
        MatrixRequests.execute(activity, this, requests);
    }

    public void loadAttrAndIntelligent() {
        MatrixRequests.cacheResults = true;
        requests = new ArrayList<>();
        requests.add(MatrixRequests.buildAttrRequest(billModel));
        // The inventory task is added last, so its answer is the one that fires onTagsLoaded with
        // both tags. The attribute result is then read from the cache inside the inventory case.
        requests.add(MatrixRequests.buildIntelligentListRequest(billModel));
        MatrixRequests.execute(activity, this, requests);
    }

    public void loadSmartList() {
        MatrixRequests.cacheResults = true;
        List<HttpTask> requests = new ArrayList<>();
        requests.add(MatrixRequests.buildSmartListRequest(billModel));
        MatrixRequests.execute(activity, this, requests);
    }

    public void setRefreshListener(DataRefreshListener listener) {
        this.listener = listener;
    }
    // endregion
}
