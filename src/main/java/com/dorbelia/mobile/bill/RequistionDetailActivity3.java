/*
 * Drives the requisition (transfer) bill detail screen on top of the shared bill detail base,
 * which it feeds with a product binding, a bottom operate binding and a requisition adapter. It
 * registers itself as the listener for each of those pieces, so every row, top and bottom action
 * comes back into its switch methods. There it is turned into a refresh, a warehouse picker, a
 * product editor or an order operation on dataModel. Existing orders are fetched through the
 * operate binding, while new orders are drawn from the order already held in dataModel. After a
 * shelf-life check that runs on resume, editing is unlocked and every view is rebuilt.
 */
package com.dorbelia.mobile.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.stock.consume.StockConsumeListActivity;
import com.dorbelia.mobile.activity.warehouse.WarehouseListSketchyActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.adapter.BillAdapterApi;
import com.dorbelia.mobile.bill.adapter.RequisitionAdapterFactory;
import com.dorbelia.mobile.bill.databinding.product.ProDetailProductsNormalDataBinding;
import com.dorbelia.mobile.bill.databinding.product.ProDetailView;
import com.dorbelia.mobile.bill.handler.request.BillActionHandler;
import com.dorbelia.mobile.bill.handler.request.BillActionListener;
import com.dorbelia.mobile.bill.handler.request.BillAttachmentListener;
import com.dorbelia.mobile.bill.handler.request.BillProductListener;
import com.dorbelia.mobile.bill.handler.request.BillTopListener2;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.bill.viewbinding.attachment.BillDetailAttachmetRemarkViewBinding;
import com.dorbelia.mobile.bill.viewbinding.operate.RequisitionDetailBottomOperateVBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductRequisitionViewBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailWMSProductViewBinding;
import com.dorbelia.mobile.bill.viewbinding.top.RequisitionDetailTopVBinding;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.widget.utils.LogUtils;

import java.util.List;

public class RequistionDetailActivity3 extends BillDetailActivity implements
        BillTopListener2,
        BillProductListener,
        BillActionListener,
        BillAttachmentListener,
        BillActionHandler {

    /**
     * Only the order id is put in the intent, and onCreate adds the order type before the base
     * class reads the extras.
     */
    public static void startRequisitionDetail(Activity activity, String orderId) {
        Intent intent = new Intent();
        intent.setClass(activity, RequistionDetailActivity3.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId9() {
        return R.layout.activity_requsition_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //补上默认值
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The order type is forced to "transfer" before super.onCreate, so the base setup
            // always sees this screen as a transfer bill. An intent with no extras gets no default
            // here.
            getIntent().putExtra("orderType", "transfer");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shelf-life check runs only when the order is SN-managed and the transfer store holds
        // Boolean true under "isFromTraditionalBill". A missing or false value skips it.
        Boolean isFromTraditionalBill = KeyedTransferStore.getInstance(false).getData(Boolean.class, "isFromTraditionalBill");
        if (dataModel.orderProductFlags.isSnManagerFlag() && isFromTraditionalBill != null && isFromTraditionalBill) {
            OrderVO orderDetailVO = dataModel.orderDetailVo;
            List<OrderDetailVO> list = orderDetailVO.getDetails();
            OrderProductHelper.runShelfLifeCheck(this, orderDetailVO, list, dataModel.orderProductFlags, dataModel.orderType, new Runnable() {
                @Override
                public void run() {
                    // The callback passes exactly one Boolean true, so postInventory sets the
                    // product binding to editable. It then rebuilds every view through
                    // refreshView_OUT, which needs no arguments.
                    onTopAction2(RequisitionDetailTopVBinding.REQUEST_ACTION.postInventory, true);
                    onTopAction2(RequisitionDetailTopVBinding.REQUEST_ACTION.refreshView_OUT);
                }
            });
        }
    }

    @Override
    protected void loadOrderData() {
        // Existing orders are loaded through the operate binding. New orders are rendered from the
        // in-memory orderDetailVo, and with none there nothing is drawn.
        if (!dataModel.isNewOrder) {//老单加载逻辑
            operateDataBinding.loadOrderDetail();
        } else {//新单跳转逻辑
            if (dataModel.orderDetailVo == null) {
                return;
            }
            refreshAdapters();
            // An order number is generated only when the data model reports that a new one is
            // needed.
            if (dataModel.checkCreatOrderNumber()) {
                topDataBinding.generateOrderNumber();
            }
        }
    }

    @Override
    public void onOrderRefreshed() {
        // Only the scan results in the sub-product section are refreshed, not the whole adapter.
        adapter.createSubProductAdapter(recyclerView).refreshScanResult();
    }

    /**
     * ================================
     * UI相关
     * ================================
     */
    @Override
    public ProDetailView createProductBinding() {
        ProDetailView productDataBinding = ProDetailProductsNormalDataBinding.newInstance(this, this, dataModel);
        return productDataBinding;
    }

    @Override
    public BillLoadView createOperateBinding() {
        RequisitionDetailBottomOperateVBinding operateBinding = RequisitionDetailBottomOperateVBinding.newInstance(this, this, dataModel);
        return operateBinding;
    }

    @Override
    public BillAdapterApi createAdapter() {
        // This activity is registered for every listener slot, so all adapter callbacks come back
        // to the on*Action methods below.
        BillAdapterApi adapter = RequisitionAdapterFactory.newInstance(this, dataModel)
                .setProductListener(this)
                .setTotalInfoListener(this)
                .setAttachmentListener(this)
                .setTopListener(this)
                .setActionListener(this);
        return adapter;
    }

    //刷新所有的相关视图
    void refreshAllViews() {
        // The product binding runs first, then the title, the bottom operation view and finally
        // the list reload, so the list redraws from the updated state.
        productDataBinding.onSubmit();
        titleBinding.initData();
        operationView.initData();
        adapter.reload();
    }

    protected void openWarehouseList(boolean inStore) {

        // The two branches mirror each other. In-store selection passes 0 where out-store passes
        // the destination id, and it passes the source id where out-store passes 0. Each branch
        // sends the opposite warehouse id as a string, and each uses its own request code (10025
        // or 10024).
        if (inStore) {
            WarehouseListSketchyActivity.startWarehouseSelectFull(activity,
                    10025,
                    0,
                    dataModel.orderDetailVo.getSrcWHId(),
                    String.valueOf(dataModel.orderDetailVo.getDestWHId()),
                    dataModel.orderType,
                    dataModel.orderDetailVo.getBranchId(), dataModel.orderDetailVo.getOwnerCfg());
        } else {
            WarehouseListSketchyActivity.startWarehouseSelectFull(activity,
                    10024,
                    dataModel.orderDetailVo.getDestWHId(),
                    0,
                    String.valueOf(dataModel.orderDetailVo.getSrcWHId()),
                    dataModel.orderType,
                    dataModel.orderDetailVo.getBranchId(), dataModel.orderDetailVo.getOwnerCfg());
        }
    }

    /**
     * ================================
     * 回调监听
     * ================================
     */

    @Override
    public Object onTopAction2(RequisitionDetailTopVBinding.REQUEST_ACTION action, Object... values) {
        switch (action) {
            case refreshView:
                refreshAdapters();
                productDataBinding.getOrder();
                break;
            case selectSalseMan:
                // 选择业务员
                openSalesManSelect();
                break;
            case refreshView_OUT:
                refreshAllViews();
                break;
            case refreshProduct:
                adapter.reload();
                break;
            case requestOutStore:
                openWarehouseList(false);
                break;
            case requestInStore:
                openWarehouseList(true);
                break;
            case onWareChanged:
                productDataBinding.onSaveClick();
                break;
            case postInventory:
                // The flag is true only for exactly one Boolean true argument. For example, values
                // {true} gives editable, while an empty array, {"true"} or {true, false} gives
                // read-only.
                boolean editable = values != null && values.length == 1 && values[0] instanceof Boolean && (boolean) values[0];
                productDataBinding.setEditable(editable);
                break;
            case setSubProductWarehouse:
                // The same single-Boolean rule as postInventory sets whether the product binding's
                // submit is enabled.
                boolean enabled = values != null && values.length == 1 && values[0] instanceof Boolean && (boolean) values[0];
                productDataBinding.setSubmitEnabled(enabled);
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public Object onProductDataResponse(ProDetailProductsNormalDataBinding.RESPONSE_ACTION action, Object... values) {
        switch (action) {
            case refreshView_OUT:
                refreshAllViews();
                break;
            default:
                return super.onProductDataResponse(action, values);
        }
        return null;
    }

    @Override
    public Object onRequisitionProductAction(BillDetailProductRequisitionViewBinding.REQUEST_ACTION action, Object... values) {
        // values[0] must be the adapter position as an int, and it is cast before the action is
        // known. getItemOffset maps it to the index in the order's detail data, and -1 means the
        // row has no detail item.
        int position = (int) values[0];
        //真实数据的下标
        int realPosition = adapter.getItemOffset(position);
        switch (action) {
            case ITEM_CLICK:
                // Only the item click guards against -1, by logging it and doing nothing.
                if (realPosition == -1) {
                    LogUtils.logTaggedEvent(name, ">>>  ITEM_CLICK realPosition == -1");
                    return null;
                }
                // For click and child actions values[1] must be the row's OrderDetailVO.
                OrderDetailVO orderDetailVO = (OrderDetailVO) values[1];
                openProductEditor(orderDetailVO, realPosition);
                break;
            case ITEM_CHILD:
                openProductCombination((OrderDetailVO) values[1], realPosition);
                break;
            case ITEM_DELETE:
                productDataBinding.showPage(realPosition);
                break;
            case ITEM_COPY:
                productDataBinding.editItem(realPosition);
                break;
        }
        return null;
    }

    @Override
    public Object onAttachmentAction(BillDetailAttachmetRemarkViewBinding.REQUEST_ACTION action, Object... values) {
        switch (action) {
            case startExpenseActivity:
                openExpense();
                break;
        }
        return null;
    }

    @Override
    public Object onBottomOperateAction(RequisitionDetailBottomOperateVBinding.REQUEST_ACTION action, Object... values) {
        switch (action) {
            case onCancel:
                onBackPressed();
                break;
            case createOrder:
                operateDataBinding.createOrder();
                break;
            case deleteOrder:
                operateDataBinding.deleteOrder2("");
                break;
            case copyOrder:
                operateDataBinding.copyOrder2();
                break;
            case updateOrder:
                // The pay-list flag is cleared first, so every update started from this button
                // runs with it off.
                dataModel.isSaveToPayList = false;
                operateDataBinding.updateOrder();
                break;
        }
        return null;
    }

    @Override
    public Object onWmsProductAction(BillDetailWMSProductViewBinding.REQUEST_ACTION action, Object... values) {
        switch (action) {
            case ITEM_DELETE:
                int position = (int) values[0];
                // The adapter position is converted to an index in dataModel.wmsGoodsList before
                // removal, and the list is reloaded so the row disappears.
                int realPosition = adapter.toWmsPosition(position);
                dataModel.wmsGoodsList.remove(realPosition);
                adapter.reload();

                break;
            case RELATEDORDER_CLICK:
                // For this action values[0] is the WMSCargoVO itself, and its id is passed as a
                // string to the stock consume list.
                WMSCargoVO wmsCargoVO = (WMSCargoVO) values[0];
                StockConsumeListActivity.start(this, String.valueOf(wmsCargoVO.getId()));
                break;
        }
        return null;
    }
}
