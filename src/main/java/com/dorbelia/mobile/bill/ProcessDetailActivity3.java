/*
 * Runs the detail screen for a process order on top of BillDetailActivity. The factory overrides
 * supply the product binding, the adapter, the bottom operation binding and the layout, and every
 * listener setter on the adapter receives this activity, so row, header, panel and bottom-bar
 * events all come back here. Each handler takes an action enum plus positional Object params,
 * casts them by position, and passes the work to productDataBinding, amtDataBinding,
 * operateDataBinding or the adapter. State is shared through dataModel. Several paths write
 * dataModel.processFlag before handing off, and many edits end by clearing the adapter selection
 * and reinitialising the product and detail adapters.
 */
package com.dorbelia.mobile.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.stock.consume.StockConsumeListActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.adapter.BillAdapterApi;
import com.dorbelia.mobile.bill.adapter.BillDetailAdapter2;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.bill.databinding.product.ProDetailProduvtsDatabinding;
import com.dorbelia.mobile.bill.databinding.product.ProDetailView;
import com.dorbelia.mobile.bill.handler.request.BillActionListener;
import com.dorbelia.mobile.bill.handler.request.BillDetailPresenter;
import com.dorbelia.mobile.bill.handler.request.BillLogisticsListener;
import com.dorbelia.mobile.bill.handler.request.ProcessCalcListener;
import com.dorbelia.mobile.bill.handler.response.BillDetailView;
import com.dorbelia.mobile.bill.helper.OrderUnitHelper;
import com.dorbelia.mobile.bill.viewbinding.operate.ProDetailBottomOperateVBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductViewBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailWMSProductViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalinfoViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.PROTOP_REQUEST_ACTION;
import com.dorbelia.mobile.bill.viewbinding.protop.ProtopActionHandler;
import com.dorbelia.mobile.process.activity.CheckCombinationProActivity;
import com.dorbelia.mobile.wms.common.choose.WmsChooseGoodsActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProcessDetailActivity3 extends BillDetailActivity implements ProtopActionHandler, BillDetailPresenter, ProcessCalcListener, BillActionListener, BillDetailView, BillLogisticsListener {
    /**
     * Opens this screen for an existing order with the id in the "orderId" extra. Because that
     * extra makes the extras bundle non-null, onCreate also adds orderType "process" on this path.
     */
    public static void startDetail(Activity context, String orderId) {
        Intent intent = new Intent();
        intent.setClass(context, ProcessDetailActivity3.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public ProDetailView createProductBinding() {
        // The product binding is built as ProDetailProduvtsDatabinding, and the casts in
        // dispatchAction rely on that. With any other type those casts would throw
        // ClassCastException.
        return ProDetailProduvtsDatabinding.newInstance(this, this, dataModel);
    }

    @Override
    public BillAdapterApi createAdapter() {
        // This activity is registered as amount, total-info, product, top, bottom, process and H
        // listener, so all of those callbacks arrive in the handlers below.
        return BillDetailAdapter2.newInstance(this, dataModel)
                .setAmtListener(this)
                .setTotalInfoListener(this)
                .setProductListener(this)
                .setTopListener(this)
                .setBottomListener(this)
                .setProcessListener(this)
                .setHListener(this);
    }

    @Override
    public BillLoadView createOperateBinding() {
        return ProDetailBottomOperateVBinding.create(this, this, dataModel);
    }

    @Override
    protected int getLayoutId9() {
        return R.layout.pro_activity_process_order_detail3;
    }

    @Override
    public Object onProductItemAction(BillDetailProductViewBinding.REQUEST_ACTION action, Object... params) {
        // params[0] (adapter position) and params[1] (page flag) are cast before the switch, so
        // every action needs at least two params. getItemOffset maps the adapter position to a
        // product index, where -1 means the row has no product.
        int position = (int) params[0];
        int realPosition = adapter.getItemOffset(position);
        int pageFlag = (int) params[1];

        switch (action) {
            case ITEM_CLICK:
                // A click on a row with no product index is logged and ignored, so the editor is
                // never opened with -1.
                if (realPosition == -1) {
                    LogUtils.logTaggedEvent(name, ">>>  ITEM_CLICK realPosition == -1");
                    return null;
                }
                // The page flag is stored on the shared model before the editor opens, so the
                // process page of the tapped row is already on dataModel.
                dataModel.processFlag = pageFlag;
                // Only the click path reads a third param, which must be an OrderDetailVO.
                OrderDetailVO product = (OrderDetailVO) params[2];
                openProductEditor(product, realPosition);
                break;
            case ITEM_COPY:
                productDataBinding.swapItems(realPosition, pageFlag);
                break;
            case ITEM_Delete:
                productDataBinding.notifyItemChanged(realPosition, pageFlag);
                break;
        }

        return null;
    }

    @Override
    public Object dispatchAction(PROTOP_REQUEST_ACTION action, Object... params) {

        // Params are read by position, with a different layout per action. Most cases return null.
        // List_hidden, WMS_List_hidden, getOrderProductsByProcessFlag and the calculate cases
        // return a value to the caller instead.
        switch (action) {
            case AddGoods:
                // The position is passed on as the slot where the selected process product should
                // go.
                int position = (int) params[0];
                openSelectProcessProduct(position);
                break;
            case ScanAddGoods:
                int flag = (int) params[0];
                // scanAddGoods receives only dataModel, so the flag has to travel on the model and
                // must be set first.
                dataModel.processFlag = flag;
                scanHandler.resumeScan(dataModel);
                break;
            case List_hidden:
                // The position doubles as the process flag. The header test both sets the item's
                // checked state and is returned, so a header position gives true.
                int position2 = (int) params[0];
                dataModel.processFlag = position2;
                boolean isHeader = adapter.isHeaderPosition(position2);
                adapter.setItemChecked(position2, isHeader);
                adapter.clearSelection();
                return isHeader;
            case HideAndShowSelect:
                int position3 = (int) params[0];
                boolean hide = (boolean) params[1];
                ((BillDetailAdapter2) adapter).setExpanded(hide, position3);
                break;
            case Adapter_datachanged:
                adapter.clearSelection();
                break;
            // RefreshCalculateOrderAmt takes the save-enabled state from params[0], while the
            // lower-case refreshCalculateOrderAmt case below always disables saving.
            case RefreshCalculateOrderAmt:
                adapter.createDetailPanel(recyclerView).setSaveEnabled((Boolean) params[0]);
                break;
            case afterSelectAssembleProducts:
                // params[0] is the list of chosen assemble products, handed over untyped.
                productDataBinding.createOrderFromDetails((List) params[0]);
                break;
            case refreshCalculateOrderAmt:
                adapter.createDetailPanel(recyclerView).setSaveEnabled(false);
                break;
            case resetDetails:
                // The order is reloaded first, then the selection is cleared and both adapters are
                // rebuilt from the model.
                productDataBinding.getOrder();
                adapter.clearSelection();
                adapter.createProductAdapter(recyclerView).initData();
                adapter.createDetailAdapter(recyclerView).initData();
                break;
            case updateAdapter:
                adapter.clearSelection();
                break;
            case calculateTaxAmt:
                amtDataBinding.recalcTaxAmt();
                break;
            case List_Sort_positive:
                int position4 = (int) params[0];
                productDataBinding.switchTab(position4);
                break;
            case List_Sort_inverted:
                int position5 = (int) params[0];
                productDataBinding.selectItem(position5);
                break;
            case List_Sort_reset:
                int position6 = (int) params[0];
                productDataBinding.removeItem(position6);
                break;
            case getOrderProductsByProcessFlag:
                // This case and the four after it build content in the product binding and rely on
                // it being a ProDetailProduvtsDatabinding, as createProductBinding creates it.
                int position1 = (int) params[0];
                return ((ProDetailProduvtsDatabinding) productDataBinding).getDetailsByFlow(position1);
            case calculateTotalInventoryReduction:
                int position9 = (int) params[0];
                return ((ProDetailProduvtsDatabinding) productDataBinding).buildInventoryContent(position9);
            case calculateOutWarehouseCount:
                boolean inDeduction = (boolean) params[0];
                return ((ProDetailProduvtsDatabinding) productDataBinding).buildOutQtyContent(inDeduction);
            case calculateInWarehouseCount:
                boolean deduction = (boolean) params[0];
                return ((ProDetailProduvtsDatabinding) productDataBinding).buildInQtyContent(deduction);
            case calculateTotalReceiveCount:
                return ((ProDetailProduvtsDatabinding) productDataBinding).buildDeliveryContent();
            case process_oneKeyDeal:
                // When checkNotReadOnly returns false for the parallel-unit read-only flag, the
                // case returns null before reading any params.
                if (!OrderUnitHelper.checkNotReadOnly(activity, dataModel.orderDetailVo.isParallelUnitReadonlyFlag()))
                    return null;
                // The expected params are the process flag, a message string and a DealCallback,
                // in that order.
                int processFlag = (int) params[0];
                String message = (String) params[1];
                ProDetailProduvtsDatabinding.DealCallback callback = (ProDetailProduvtsDatabinding.DealCallback) params[2];
                ((ProDetailProduvtsDatabinding) productDataBinding).startOneKeyAction(processFlag, message, callback);
                break;
            case costFlagChange:
                boolean costFlag = (boolean) params[0];
                // The cost flag is stored on the order flags first, so the total-info binding
                // reads the new value when it updates cost visibility.
                dataModel.orderProductFlags.setOrderCostFlag(costFlag);
                BillDetailProductTotalinfoViewBinding totalinfoViewBinding = (BillDetailProductTotalinfoViewBinding) adapter.createDetailAdapter(recyclerView);
                totalinfoViewBinding.updateCostVisibility();
                break;
            case balanceFlagChange:
                boolean balanceFlag = (boolean) params[0];
                dataModel.orderProductFlags.setOrderYardsBalanceFlag(balanceFlag);
                break;
            case balanceEdit:
                // new BigDecimal(String) throws NumberFormatException for text that is not a
                // number and NullPointerException for null. params[0] and params[2] must therefore
                // be numeric strings such as "12.5".
                BigDecimal totalQty = new BigDecimal((String) params[0]);
                String totalUnit = (String) params[1];
                BigDecimal totalBalanceQty = new BigDecimal((String) params[2]);
                String totalBalanceUnit = (String) params[3];
                boolean parallelUnitReadonlyFlag = (boolean) params[4];
                productDataBinding.updateAmounts(totalQty, totalUnit, totalBalanceQty, totalBalanceUnit, parallelUnitReadonlyFlag);
                // After the amounts change, the selection is cleared and the product adapter is
                // rebuilt so the rows show the new totals.
                adapter.clearSelection();
                adapter.createProductAdapter(recyclerView).initData();
                break;
            case WMS_AddGoods:
                Intent intent = new Intent(this, WmsChooseGoodsActivity.class);
                // When goods are already chosen, their ids go along so the picker can start from
                // them. For example, three cargos in two warehouses give three cargo ids and two
                // warehouse ids, because the HashSet drops duplicate warehouse ids.
                if (!ParseUtils.isEmptyList(dataModel.wmsGoodsList)) {
                    List<String> cargoIdList = new ArrayList<>();
                    Set<Long> warehouseIdList = new HashSet<>();
                    for (WMSCargoVO wmsCargoVO : dataModel.wmsGoodsList) {
                        cargoIdList.add(String.valueOf(wmsCargoVO.getId()));
                        warehouseIdList.add(wmsCargoVO.getWarehouseId());
                    }
                    intent.putExtra("cargoIdList", (ArrayList) cargoIdList);
                    intent.putExtra("warehouseIdList", new ArrayList(warehouseIdList));
                }
                // The picker's result comes back to onActivityResult under request code 18.
                startActivityForResult(intent, 18);
                break;
            case WMS_List_hidden:
                // The visibility read before the call is both passed to setGoodsHidden and
                // returned to the caller.
                boolean goodsVisible = adapter.isGoodsVisible();
                adapter.setGoodsHidden(goodsVisible);
                adapter.clearSelection();
                return goodsVisible;
            case Refresh_ave_price:
                int position8 = (int) params[0];
                // The callback does not look at its Boolean. Once the confirmation finishes, it
                // clears both selections and rebuilds the product and detail adapters.
                operateDataBinding.confirmRefreshAvePrice(new ResultCallback<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        productDataBinding.clearSelection();
                        adapter.clearSelection();
                        adapter.createProductAdapter(recyclerView).initData();
                        adapter.createDetailAdapter(recyclerView).initData();
                    }
                }, position8);

        }
        return null;
    }

    @Override
    public Object onWmsProductAction(BillDetailWMSProductViewBinding.REQUEST_ACTION action, Object... params) {
        switch (action) {
            case ITEM_DELETE:
                int wmsPosition = (int) params[0];
                // The index within the goods section is converted by toWmsPosition to an index
                // into dataModel.wmsGoodsList. List.remove(int) deletes by index and throws
                // IndexOutOfBoundsException if the index is out of range.
                int position = adapter.toWmsPosition(wmsPosition);
                dataModel.wmsGoodsList.remove(position);
                adapter.clearSelection();
                break;
            case RELATEDORDER_CLICK:
                // The related-order tap opens the stock consume list for the cargo, with the cargo
                // id converted to a string.
                WMSCargoVO wmsCargoVO = (WMSCargoVO) params[0];
                StockConsumeListActivity.start(this, String.valueOf(wmsCargoVO.getId()));
                break;
        }
        return null;
    }

    @Override
    public void onOrderRefreshed() {
        // Block clicks on the bottom bar briefly to avoid repeated taps
        ((BaseBillView) operationView).setForbidClick(true);
        // new Handler() posts to the calling thread's looper, so clicks are re-enabled 300 ms
        // later. refreshScanResult below runs at once and does not wait for that delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((BaseBillView) operationView).setForbidClick(false);
            }
        }, 300);
        adapter.createProductAdapter(recyclerView).refreshScanResult();
    }

    @Override
    public Object onProductResponse(ProDetailProduvtsDatabinding.RESPONSE_ACTION action, Object... params) {
        switch (action) {
            case refreshCalculateOrderAmt:
                // This mirrors the RefreshCalculateOrderAmt dispatch case: params[0] decides
                // whether saving is enabled.
                adapter.createDetailPanel(recyclerView).setSaveEnabled((Boolean) params[0]);
                break;
            case updateAdapter:
                adapter.clearSelection();
                adapter.createProductAdapter(recyclerView).initData();
                adapter.createDetailAdapter(recyclerView).initData();
                break;
            case go_CheckCombinationProActivity:
                // params[0] must be an ArrayList and params[1] an int page flag. The check
                // screen's result returns under request code 10016.
                Intent intent = new Intent(this, CheckCombinationProActivity.class);
                intent.putExtra("assembleProducts", (ArrayList) params[0]);
                intent.putExtra("localOrderProductFlags", dataModel.orderDetailVo.getLocalOrderProductFlags());
                int pageFlag = (int) params[1];
                intent.putExtra("process_flag", pageFlag);
                startActivityForResult(intent, 10016);
                break;
            case orderCost:
                // Both adapters are rebuilt before cost visibility is updated, so the visibility
                // change applies to the fresh rows.
                adapter.createProductAdapter(recyclerView).initData();
                adapter.createDetailAdapter(recyclerView).initData();
                ((BillDetailAdapter2) adapter).createProductAdapter(recyclerView).updateCostVisibility();
                break;

        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orderType is set to "process" before super.onCreate runs, so the base class's onCreate
        // already finds it in the intent. An intent with no extras is left unchanged.
        if (getIntent() != null && getIntent().getExtras() != null) {
            getIntent().putExtra("orderType", "process");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public Object onProcessBottomAction(ProDetailBottomOperateVBinding.REQUEST_ACTION action, Object... params) {
        switch (action) {
            case print:
                // print, createOrder, updateOrder and oneKeyReceive call adapter.reload() before
                // the operate binding acts, while copy and delete do not.
                adapter.reload();
                operateDataBinding.printOrder();
                break;
            case onCancel:
                this.onBackPressed();
                break;
            case copyOrder:
                operateDataBinding.copyOrder2();
                break;
            case createOrder:
                adapter.reload();
                operateDataBinding.createOrder();
                break;
            case deleteOrder:
                operateDataBinding.deleteOrder2("");
                break;
            case updateOrder:
                adapter.reload();
                // isSaveToPayList is cleared before every update started from this bar.
                dataModel.isSaveToPayList = false;
                operateDataBinding.updateOrder();
                break;
            case oneKeyReceive:
                adapter.reload();
                // The stored prepaid write-off is capped by the available amount, comparing
                // absolute values. For example, stored 150 and available 100 becomes 100, while
                // stored -80 with available 100 is left as it is.
                BigDecimal doubleValue = amtDataBinding.getPrepaidWriteoffAmt();
                if (BigDecimalUtils.isGreaterThan(dataModel.orderDetailVo.getWriteoffPrepaidAmt().abs(), doubleValue.abs())) {
                    dataModel.orderDetailVo.setWriteoffPrepaidAmt(doubleValue);
                }
                operateDataBinding.oneKeyReceiveOrder();
                break;
            case continueProcess:
                // Both continuing and creating a process open the client picker with "purchase".
                // Their request codes differ, 10028 and 10029, so the two results can be told
                // apart.
                openClientSelect(10028, "purchase");
                break;
            case createProcess:
                openClientSelect(10029, "purchase");
                break;
        }
        return null;
    }

}
