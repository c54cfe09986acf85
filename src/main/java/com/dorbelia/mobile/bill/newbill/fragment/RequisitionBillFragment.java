/*
 * Edits a requisition or transfer bill held in billModel, keeping warehouse choices, per-line
 * inventory figures and decomposed lines consistent. Picking a source warehouse can wipe batch and
 * serial data already entered, then runs a batch check before re-querying inventory. Picking a
 * destination re-queries inventory at once. loadInventory posts the lines' product dimensions, and
 * applyInventoryResult writes the answer back by position before the view is refreshed and saved
 * locally. On resume and on view creation, cached orders, a traditional-bill flag and copied
 * orders can each trigger a check followed by an inventory reload.
 */
package com.dorbelia.mobile.bill.newbill.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.activity.SelectRequisitionProductActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionListActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionOrderProductActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bill.RequistionDetailActivity3;
import com.dorbelia.mobile.bill.newbill.list.ListBillAdapter;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.SerialNumberHelper;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 领用单
 */
public class RequisitionBillFragment extends BaseBillFragment<ListBillAdapter> {

    @Override
    protected void onEmptyAction() {
        // With no lines to show, the empty-state action opens the requisition list screen.
        startActivity(new Intent(getActivity(), RequisitionListActivity.class));
    }

    @Override
    protected void onWarehouseSelected(boolean selected, boolean isSrc, WarehouseListVO item) {
        super.onWarehouseSelected(selected, isSrc, item);
        if (null != item && selected) {
            if (isSrc) {
                // Choosing the warehouse already set is ignored, as long as it is set. For
                // example, with source 5, picking 5 returns here without refreshing or saving;
                // with source 0, picking an item whose id gives 0 still goes on.
                if (ParseUtils.unboxLong(item.getId()) == billModel.orderDetailVo.getSrcWHId() &&
                        billModel.orderDetailVo.getSrcWHId() != 0L)
                    return;
                billModel.orderDetailVo.setSrcWHId(item.getId());
                billModel.orderDetailVo.setSrcWHDescr(item.getName());
                billModel.orderDetailVo.setSrcWmsWHId(item.getWmsWHId());
                //新批号逻辑：码单模式且手动匹配逻辑，更换仓库需要清空已录入数据
                if (billModel.orderProductFlags.isYards() && billModel.orderProductFlags.isYardsMode() &&
                        null != billModel.orderDetailVo.getDetails() && billModel.orderDetailVo.getDetails().size() > 0) {
                    for (OrderDetailVO detailVO : billModel.orderDetailVo.getDetails()) {
                        resetYardsDetail(detailVO);
                    }
                }
                // With serial-number management, each line's serial list is emptied, and its
                // quantities are recomputed from that empty list. Display, use and delivered
                // figures therefore follow the helper's sum over no serials. With the box flag
                // set, the carton count follows that quantity.
                if(billModel.orderProductFlags.isSnManagerFlag() && null != billModel.orderDetailVo.getDetails() && billModel.orderDetailVo.getDetails().size() > 0) {
                    for (OrderDetailVO detailVO : billModel.orderDetailVo.getDetails()) {
                        detailVO.setSnList(new ArrayList<>());
                        detailVO.setQty(SerialNumberHelper.sumDisplayQty(detailVO.getSnList()));
                        detailVO.setDisplayQty(detailVO.getQty());
                        detailVO.setLocalUseQty(detailVO.getQty());
                        detailVO.setDisplayDeldQty(SerialNumberHelper.sumDisplayDeldQty(detailVO.getSnList()));
                        detailVO.setDisplayDelyQtyNow(SerialNumberHelper.sumDisplayDelyQtyNow(detailVO.getSnList()));
                        if(billModel.orderProductFlags.isBoxFlag()) {
                            detailVO.setCartons(detailVO.getQty());
                        }
                    }
                }
                // For a source change, the inventory reload and decomposed sync wait on the
                // batch-check callback. The destination branch runs them directly.
                com.dorbelia.mobile.orderProduct.help.OrderProductHelper.runWithBatchCheck(getActivity(), billModel.orderDetailVo, billModel.orderProductFlags, billModel.getOrderProducts(), billModel.orderType, new Runnable() {
                    @Override
                    public void run() {
                        loadInventory();
                        syncWarehouseToDecomposed(isSrc);
                    }
                });
            } else {
                if (ParseUtils.unboxLong(item.getId()) == billModel.orderDetailVo.getDestWHId() && billModel.orderDetailVo.getDestWHId() != 0L)
                    return;
                billModel.orderDetailVo.setDestWHId(item.getId());
                billModel.orderDetailVo.setDestWHDescr(item.getName());
                billModel.orderDetailVo.setDestWmsWHId(item.getWmsWHId());
                loadInventory();
                syncWarehouseToDecomposed(isSrc);
            }
            // These run right after the setters, before any asynchronous inventory answer.
            // loadInventory refreshes and saves again when data arrives.
            refreshView();
            saveLocalOrder();
        }
    }

    @Override
    protected ListBillAdapter createAdapter() {
        // The host activity must be a BaseActivity, or this cast fails.
        return new ListBillAdapter((BaseActivity) getActivity(), this, billModel);
    }

    @Override
    protected Intent buildDetailIntent(OrderDetailVO detailVO, int index) {
        // The base intent keeps the line data and index extras; only the target screen changes.
        Intent intent = super.buildDetailIntent(detailVO, index);
        intent.setClass(getActivity(), RequisitionOrderProductActivity.class);
        return intent;
    }

    //=======================================================数据处理===============================================================//

    /**
     * 重置码单数据
     */
    public void resetYardsDetail(OrderDetailVO detailVO) {
        // Does nothing unless the bill uses yards. In yards mode, batch, yards list, line
        // quantities and every parallel unit's quantities are cleared or zeroed. Otherwise the
        // yards entries stay and only their inventory-detail links are cleared.
        if (billModel.orderProductFlags.isYards()) {
            if (billModel.orderProductFlags.isYardsMode()) {
                detailVO.setInvBatchId(null);
                detailVO.setInvBatchDescr(null);
                detailVO.setDetailYards(null);
                detailVO.setPieceQty(BigDecimal.ZERO);
                detailVO.setDestPieceQty(BigDecimal.ZERO);
                detailVO.setExpectedOutboundQty(BigDecimal.ZERO);
                detailVO.setBalanceQty(BigDecimal.ZERO);
                detailVO.setLocalUseQty(BigDecimal.ZERO);
                detailVO.setLabelBalanceQty(BigDecimal.ZERO);
                detailVO.setLabelQty(BigDecimal.ZERO);
                if (CollectionUtils.isNotEmpty(detailVO.getParallelUnitList())) {
                    for (OrderParallelUnitVO unitVO : detailVO.getParallelUnitList()) {
                        unitVO.setDisplayQty(BigDecimal.ZERO);
                        unitVO.setDisplayDeldQty(BigDecimal.ZERO);
                        unitVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                        unitVO.setLossQty(BigDecimal.ZERO);
                        unitVO.setExpectedOutboundQty(BigDecimal.ZERO);
                    }
                }
            } else {
                if (null != detailVO.getDetailYards() && detailVO.getDetailYards().size() > 0) {
                    for (OrderDetailYardsVO yardsVO : detailVO.getDetailYards()) {
                        yardsVO.setInvDetailId(null);
                    }
                }
            }
        }
    }

    @Override
    protected Intent buildNewReturnIntent() {
        Intent intent = super.buildNewReturnIntent();
        intent.setClass(getActivity(), RequistionDetailActivity3.class);
        return intent;
    }

    /**
     * 应用库存批量查询结果data
     *
     * @param data 库存批量查询结果
     */
    @SuppressWarnings("unchecked")
    protected void applyInventoryResult(List<ProdAttrVO> data) {
        // Results are matched to products by index, so the response must come back in product-list
        // order. For example, with three products and two results, the third product keeps its old
        // figures. Null lines, lines with no dimension object and null results are skipped the
        // same way.
        List<OrderDetailVO> list = billModel.getOrderProducts();

        if (data != null && data.size() > 0) {
            for (int i = 0; i < list.size(); ++i) {
                if (i >= data.size() || list.get(i) == null || list.get(i).getProdDimUnitVO() == null)
                    continue;
                ProdDimAttrQueryVO query = list.get(i).getProdDimUnitVO();
                ProdAttrVO vo = data.get(i);
                if (query == null || vo == null)
                    continue;
                query.setQty(vo.getQty());
                query.setPieceQty(vo.getPieceQty());
                query.setDestQty(vo.getDestQty());
                query.setDestPieceQty(vo.getDestPieceQty());
                query.setAvailableQty(vo.getAvailableQty());
                query.setAvailablePieceQty(vo.getAvailablePieceQty());
                query.setTransportationQty(vo.getTransportationQty());
                query.setTransportationPieceQty(vo.getTransportationPieceQty());
                // After the raw quantities are copied, the display quantities are rebuilt from the
                // source and destination inventory lists.
                OrderProductHelper.buildDisplayQty(getActivity(), query, vo.getInventorySimpleVOList(), vo.getDestInventorySimpleVOList());
            }
        }
    }

    /**
     * 构造选择领用商品的Intent
     */
    @Override
    protected Intent buildBillIntent() {
        Intent intent = super.buildBillIntent();
        intent.setClass(getActivity(), SelectRequisitionProductActivity.class);
        // The source warehouse is passed only when one is set (id above zero), so product
        // selection can be scoped to it.
        if(billModel.orderDetailVo != null && billModel.orderDetailVo.getSrcWHId() > 0) {
            intent.putExtra("warehouseId", billModel.orderDetailVo.getSrcWHId());
        }
        return intent;
    }

    /**
     * 批量查询库存
     */
    @SuppressWarnings("unchecked")
    public void loadInventory() {
        // Nothing is requested when the bill has no product lines, so no refresh or save follows
        // either.
        if (ParseUtils.isEmptyList(billModel.getOrderProducts()))
            return;
        // Dimensions are collected from the whole order under the transfer type;
        // applyInventoryResult later reads the answer against billModel's product list.
        List<ProdDimForOrderVO> params = OrderProductHelper2.collectProdDims("transfer", billModel.orderDetailVo, billModel.orderProductFlags);

        final HttpTask<List<ProdAttrVO>> task = (HttpTask<List<ProdAttrVO>>) new HttpTask().setUrl("/prod/inventory/list").setResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
        }.getType()).withBody(params);
        HttpContainerFactory.getActivityContainer(getActivity(), false).addRequest(task).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo request) {
                // A result without data changes nothing. With data, figures are applied, then the
                // view is refreshed and the order saved locally.
                if (result.getData() != null) {
                    List<ProdAttrVO> data = (List<ProdAttrVO>) result.getData();
                    applyInventoryResult(data);
                    refreshView();
                    saveLocalOrder();
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo request) {

            }
        });
    }

    /**
     * Copies the header's source and destination warehouse ids onto every decomposed line,
     * whichever side changed.
     */
    public void syncWarehouseToDecomposed(boolean isSrc) {
        if (null == billModel.orderDetailVo.getDetails() || billModel.orderDetailVo.getDetails().size() <= 0)
            return;
        for (OrderDetailVO detailVO : billModel.orderDetailVo.getDetails()) {
            if (null != detailVO.getDecompdDetail() && detailVO.getDecompdDetail().size() > 0) {
                for (OrderDetailVO decomposedDetailVO : detailVO.getDecompdDetail()) {
                    // Production dates are cleared only for a source change on shelf-life bills; a
                    // destination change keeps them.
                    if (isSrc && billModel.orderProductFlags.isShelfLifeFlag()) {
                        decomposedDetailVO.setProduceDateId(null);
                        decomposedDetailVO.setProduceDate("");
                    }
                    decomposedDetailVO.setSrcWHId(billModel.orderDetailVo.getSrcWHId());
                    decomposedDetailVO.setDestWHId(billModel.orderDetailVo.getDestWHId());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //新建调拨单时带入缓存订单的源仓库
        OrderVO scanProduct = PrintDataManager.getInstance().getOrder();
        // Applies only when the cached order has no id and this bill is a transfer. The refresh
        // runs in that case even if no warehouse was copied.
        if (scanProduct != null && ParseUtils.unboxLong(scanProduct.getId()) == 0L && "transfer".equals(billModel.orderType)) {
            // The cached source warehouse fills the gap only if this bill has none and the cache
            // has one; a chosen source is never overwritten.
            if (billModel.orderDetailVo != null && billModel.orderDetailVo.getSrcWHId() == 0L && scanProduct.getSrcWHId() != 0L) {
                billModel.orderDetailVo.setSrcWHId(scanProduct.getSrcWHId());
                billModel.orderDetailVo.setSrcWHDescr(scanProduct.getSrcWHDescr());
            }
            refreshView();
        }

        Boolean isFromTraditionalBill = KeyedTransferStore.getInstance(false).getData(Boolean.class, "isFromTraditionalBill");
        // The stored flag may be absent, so null is checked before unboxing. The shelf-life check
        // runs only for serial-managed bills coming from a traditional bill, and the inventory
        // reload waits on it.
        if (billModel.orderProductFlags.isSnManagerFlag() && null != isFromTraditionalBill && isFromTraditionalBill) {
            com.dorbelia.mobile.orderProduct.help.OrderProductHelper.runShelfLifeCheck(getActivity(), billModel.orderDetailVo, billModel.getOrderProducts(), billModel.orderProductFlags, billModel.orderType, new Runnable() {
                @Override
                public void run() {
                    loadInventory();
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For a copied order, shelf-life batches are queried first, and inventory is reloaded only
        // inside that callback.
        if (null != billModel.orderDetailVo && billModel.orderDetailVo.isCopy()) {
            com.dorbelia.mobile.orderProduct.help.OrderProductHelper.queryShelfLifeBatches(getActivity(), billModel.orderDetailVo, billModel.getOrderProducts(),
                    billModel.orderProductFlags, billModel.orderType, false, billModel.orderDetailVo.isNeedSetSapceProdDate(), new Runnable() {
                        @Override
                        public void run() {
                            loadInventory();
                        }
                    });
        }
    }
}
