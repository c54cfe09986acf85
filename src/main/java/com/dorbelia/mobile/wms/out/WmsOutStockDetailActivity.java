/*
 * Screen for building and submitting a warehouse stock order, either inbound (order types
 * "purchase" and "salesRefund") or outbound (all other types). One StockDetailData instance,
 * orderModel, is shared by the recycler adapter, the title and bottom view bindings and the data
 * binding, so every edit made here is seen by all of them. Those bindings call back into the
 * handle*Action methods, which open picker activities or change orderModel and reload the adapter.
 * Picker results come back through onActivityResult and are keyed by request code. Saving goes
 * through the data binding's HTTP submit, and onResult finishes with RESULT_OK on success.
 */
package com.dorbelia.mobile.wms.out;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.comn.SelectAddressActivity4;
import com.dorbelia.mobile.activity.warehouse.WarehouseListSketchyActivity;
import com.dorbelia.mobile.wms.common.choose.WmsChooseGoodsActivity;
import com.dorbelia.mobile.wms.in.WmsInAddGoodsActivity;
import com.dorbelia.mobile.wms.out.databinding.StockActionListener;
import com.dorbelia.mobile.wms.out.databinding.WmsOutStockDetailDataBinding;
import com.dorbelia.mobile.wms.out.viewbinding.BottomActionHandler;
import com.dorbelia.mobile.wms.out.viewbinding.ProdTotalActionHandler;
import com.dorbelia.mobile.wms.out.viewbinding.ProductActionHandler;
import com.dorbelia.mobile.wms.out.viewbinding.TitleActionHandler;
import com.dorbelia.mobile.wms.out.viewbinding.TopActionHandler;
import com.dorbelia.mobile.wms.out.viewbinding.WMS_PRO_REQUEST_ACTION;
import com.dorbelia.mobile.wms.out.viewbinding.WmsOutStockDetailBottomOperateViewBinding;
import com.dorbelia.mobile.wms.out.viewbinding.WmsOutStockDetailProdTotalViewBinding;
import com.dorbelia.mobile.wms.out.viewbinding.WmsOutStockDetailTitleViewBinding;
import com.dorbelia.mobile.wms.out.viewbinding.WmsOutStockDetailTopViewBinding;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.bean.wms.in.WmsInCargoDetailVO;
import com.zalvania.base.bean.wms.out.WmsOrderStockOutVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WmsOutStockDetailActivity extends BaseHttpActivity
        implements TopActionHandler,
        ProdTotalActionHandler,
        TitleActionHandler,
        BottomActionHandler,
        ProductActionHandler,
        StockActionListener {


    /**
     * Title bar with tabs; it is kept in step with the list's scroll position by
     * updateTitleByScroll.
     */
    private WmsOutStockDetailTitleViewBinding titleBinding;
    private WmsOutStockDetailBottomOperateViewBinding bottomBinding;
    /**
     * Handles loading and submitting orderModel; it is created after the adapter and reports back
     * through onAction.
     */
    private WmsOutStockDetailDataBinding dataBinding;

    /**
     * Single order state shared by reference with every binding and the adapter; it is built in
     * readIntentExtras before any of them exist.
     */
    private StockDetailData orderModel;
    private SwipeMenuRecyclerView productRecyclerView;
    private StockDetailAdapter productAdapter;
    /**
     * Holds the last event code passed to isEventCodeAllowed; onResult reads it to tell an
     * outbound save from an inbound one.
     */
    protected String requestUrl;
    /**
     * Passed on to the goods chooser as "orderDetails".
     */
    private boolean isDetailView;   // 是否是详情页面中打开

    private void initTitleData() {
        titleBinding.initData();
    }

    private void initDataBinding() {
        dataBinding = new WmsOutStockDetailDataBinding(orderModel, this);
    }

    /**
     * Builds orderModel in one of two ways. With an "orderType" extra (from launch) it copies the
     * order ids and client from the extras. Without one (from launchWithCargo) it takes the cargo
     * list from TransferStore, and the warehouse comes from the first cargo.
     */
    private void readIntentExtras() {

        // Defaults to false when the extra is absent.
        isDetailView = getIntent().getBooleanExtra("orderDetails",false);

        String orderType = null;
        if (getIntent().getExtras() != null) {
            orderType = getIntent().getExtras().getString("orderType");
        }
        if (!TextUtils.isEmpty(orderType)) {
            orderModel = new StockDetailData();
            orderModel.orderType = orderType;
            orderModel.xsOrderId = getIntent().getExtras().getString("orderId");
            orderModel.orderNumber = getIntent().getExtras().getString("orderNumber");
            // Bundle.getLong yields 0 when the stored clientId is null or missing.
            orderModel.clientId = getIntent().getExtras().getLong("clientId");
            orderModel.ownerName = getIntent().getExtras().getString("clientName");
        } else {
            // A null from the store is treated as an empty list, so cargoList is never null on
            // this path.
            List<WMSCargoVO> wmsCargoVOS = TransferStore.getInstance(false).getData(ArrayList.class);
            if (wmsCargoVOS == null) {
                wmsCargoVOS = new ArrayList<>();
            }
            orderModel = new StockDetailData();
            orderModel.cargoList = wmsCargoVOS;
            // originalCargoList keeps the unsorted order so that List_Sort_reset can restore it.
            orderModel.originalCargoList.addAll(wmsCargoVOS);
            if (!wmsCargoVOS.isEmpty()) {
                orderModel.warehouseId = wmsCargoVOS.get(0).getWarehouseId();
                orderModel.warehouseName = wmsCargoVOS.get(0).getWarehouseName();
            }
        }
    }

    private void initViewBindings() {
        titleBinding = new WmsOutStockDetailTitleViewBinding(this, orderModel);
        titleBinding.setActionHandler(this);
        bottomBinding = new WmsOutStockDetailBottomOperateViewBinding(this, orderModel);
        bottomBinding.setHandler(this);
    }

    /**
     * Starts the screen for an existing order; it does nothing when orderType is empty, because
     * readIntentExtras relies on that extra to choose the order path.
     */
    public static void launch(
            Activity activity,
            String orderType,
            String orderId,
            String orderNumber,
            Long clientId,
            String clientName,
            boolean orderDetails,
            int requestCode) {

        if (TextUtils.isEmpty(orderType)) {
            return;
        }

        Intent intent = new Intent(activity, WmsOutStockDetailActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("clientId", clientId);
        intent.putExtra("clientName", clientName);
        intent.putExtra("orderDetails", orderDetails);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the screen from preselected cargo with no order type; it returns early on a null or
     * empty list. The list goes through TransferStore rather than the Intent, so readIntentExtras
     * reads it from there.
     */
    public static void launchWithCargo(
            Fragment fragment,
            List<WMSCargoVO> wmsCargoVOS,
            int requestCode) {
        if (CollectionUtils.isListNullOrEmpty(wmsCargoVOS)) {
            return;
        }
        try {
            TransferStore transferStore = TransferStore.getInstance(true);
            transferStore.putData(SerializeUtils.copyList(wmsCargoVOS));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(fragment.getActivity(), WmsOutStockDetailActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    public Object handleTopAction(WmsOutStockDetailTopViewBinding.REQUEST_ACTION action, Object... params) {
        switch (action) {
            case selectClient:
                Map<String, String> selectParams = new HashMap<>();
                selectParams.put("from", "outStock");
                selectParams.put("isCreate", "false");
                if (orderModel.client != null) {
                    selectParams.put("clientId", String.valueOf(orderModel.client.getId()));
                }
                SelectClientSupplierActivity2.startSelectFromActivity(activity, selectParams, 10003);
                break;
            case getClientJson:
                dataBinding.loadClientAddresses(this, orderModel.client == null ? 0 : orderModel.client.getId());
                break;
            case selectAddress:
                Intent intent = new Intent(WmsOutStockDetailActivity.this, SelectAddressActivity4.class);
                Bundle extras = new Bundle();
                extras.putString("orderType", "outStock");
                extras.putInt("maxSelectNum", 1);
                extras.putSerializable("addressList", (Serializable) orderModel.defaultAddresses);
                extras.putSerializable("allAddress", (Serializable) orderModel.addresses);
                intent.putExtras(extras);
                startActivityForResult(intent, 10002);
                break;
            case selectWarehouse:
                // The warehouse can only be changed on the order path; orders built from
                // preselected cargo keep the cargo's warehouse.
                if (!TextUtils.isEmpty(orderModel.orderType)) {
                    WarehouseListSketchyActivity.startWmsWarehouseSelect(
                            activity,
                            1001,
                            String.valueOf(orderModel.warehouseId),
                            true,
                            OwnerVO.getOwnerVO().getBranchId()
                    );
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Creates the adapter over orderModel, wires this activity in as its top, total and goods
     * listener, and adds 1dp dividers.
     */
    public void initRecyclerView() {

        productRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recycler_product);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        productRecyclerView.setLayoutManager(layoutManager);
        productAdapter = new StockDetailAdapter(this, orderModel);
        productAdapter.setRecyclerView(productRecyclerView);
        productAdapter.setTopListener(this);
        productAdapter.setTotalListener(this);
        productAdapter.setGoodsListener(this);
        productRecyclerView.setAdapter(productAdapter);

        RecyclerView.ItemDecoration herder = new DividerDecoration.DividerBuilder(this)
                .setColor(getResources().getColor(R.color.color_EBEAF2))
                .setHeight(DensityUtils.dip2px(this, 1.0F))
                .build();
        productRecyclerView.addItemDecoration(herder);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) productRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // Turning change animations off stops notifyDataSetChanged rebuilds from cross-fading
            // rows.
            itemAnimator.setSupportsChangeAnimations(false);
        }

        productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The tab highlight is updated only once scrolling stops, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateTitleByScroll();
                }
            }
        });
    }

    /**
     * Brings the section for a tab to the top of the list. If its position is off screen,
     * scrollToPosition brings it into view. If it is visible, it scrolls by the row's top offset;
     * for example, a row whose top is at 240px moves up 240px to sit at the top.
     */
    public void scrollToTab(int tab) {
        if (!(productRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) productRecyclerView.getLayoutManager();
        int pos = productAdapter.getItemKind(tab);
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (pos < first || pos > last) {
            layoutManager.scrollToPosition(pos);
        } else {
            View view = layoutManager.findViewByPosition(pos);
            if (view != null) {
                int targetY = view.getTop();
                productRecyclerView.scrollBy(0, targetY);
            }
        }
    }

    @Override
    public Object handleBottomAction(WmsOutStockDetailBottomOperateViewBinding.REQUEST_ACTION action, Object... params) {
        Object ret = null;
        switch (action) {
            case onCancel:
                finish();
                break;
            case createOrder:
                if ("purchase".equals(orderModel.orderType) || "salesRefund".equals(orderModel.orderType)) {
                    dataBinding.submitInOrder(name, this, httpClient);
                } else {
                    dataBinding.submitOutOrder(name, this, httpClient);
                }
                break;
        }
        return ret;
    }

    @Override
    public Object handleTitleAction(WmsOutStockDetailTitleViewBinding.REQUEST_ACTION action, Object... params) {
        Object ret = null;
        switch (action) {
            case clickTabBasicInfo:
                scrollToTab(0);
                break;
            case clickTabProductInfo:
                // When the product list is collapsed it is expanded first. The scroll is delayed
                // by 100ms so the rebuilt rows are laid out before scrollToTab looks up their
                // positions.
                if (!productAdapter.hasManyItems()) {
                    productAdapter.rebuildItems(true);
                    productAdapter.notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToTab(1);
                        }
                    }, 100);
                } else {
                    scrollToTab(1);
                }
                break;
        }
        return ret;
    }

    /**
     * Asks before leaving. Confirming finishes without saving, and cancelling only closes the
     * dialog. It cannot be dismissed by tapping outside because it is set not cancelable.
     */
    void confirmExit() {
        CustomTipDialog customTipDialog = new CustomTipDialog(this);
        customTipDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isOk, String inputStr) {
                if (isOk) {
                    finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        customTipDialog.setCancelable(false);
        customTipDialog.show();
        customTipDialog.setContentAndGravity(getString(R.string.info_sure_save));
    }

    /**
     * Selects the title tab from whether the first visible row is a header position.
     */
    public void updateTitleByScroll() {
        if (!(productRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) productRecyclerView.getLayoutManager();
        if (titleBinding != null) {
            titleBinding.selectTab(productAdapter.isHeaderPosition(layoutManager.findFirstVisibleItemPosition()));
        }
    }

    /**
     * Both state hooks are currently empty; onCreate calls one or the other depending on whether
     * saved state exists.
     */
    private void initDefaultState() {

    }

    protected void restoreState(Bundle savedState) {

    }

    @Override
    public Object onAction(WmsOutStockDetailDataBinding.RESPONSE_ACTION action, Object... params) {
        Object ret = null;
        switch (action) {
            case getClientJson_success:
                productAdapter.createTopBinding(productRecyclerView).showClientInfo(orderModel.client);
                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    protected void onResult(HttpResult result) {
        hideLoading();
        if (result != null && result.getSuccess() != null && result.getSuccess()) {
            if (requestUrl.contains("/wms/xs/order/out")) {
                WmsOrderStockOutVO bodyVO = (WmsOrderStockOutVO) result.getData();
                dataBinding.checkLeftStock(String.valueOf(bodyVO.getId()), "1", this, new ResultCallback<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        // onSaveSuccess runs whatever Boolean the check returns.
                        onSaveSuccess();
                    }
                });
            } else {
                onSaveSuccess();
            }
        } else {
            String errorMsg;
            if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                errorMsg = result.getErrorMsg();
            } else {
                errorMsg = getString(R.string.save_fail);
            }
            ToastUtils.showShortToast(this, errorMsg);
        }
    }

    void onSaveSuccess() {
        ToastUtils.showShortToast(this, getString(R.string.save_ok));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        requestUrl = eventCode;
        return eventCode.contains("/wms/xs/order/out") || eventCode.contains("/wms/xs/order/in");
    }

    @Override
    public Object handleProdTotalAction(WmsOutStockDetailProdTotalViewBinding.REQUEST_ACTION action, Object... params) {
        Object ret = null;
        switch (action) {
            case Adapter_datachanged:
                productAdapter.loadItems();
                productAdapter.notifyDataSetChanged();
                break;
            case AddGoods:
                if ("purchase".equals(orderModel.orderType) || "salesRefund".equals(orderModel.orderType)) {
                    Intent intent = new Intent(this, WmsInAddGoodsActivity.class);
                    startActivityForResult(intent, 1000);
                } else {
                    // Ids are sent as strings; the same String.valueOf form is used as map keys
                    // when the chooser's result is merged under request code 18.
                    ArrayList<String> cargoIds = new ArrayList<>();
                    if (!CollectionUtils.isListNullOrEmpty(orderModel.cargoList)) {
                        for (WMSCargoVO cargoVO : orderModel.cargoList) {
                            cargoIds.add(String.valueOf(cargoVO.getId()));
                        }
                    }
                    ArrayList<Long> warehouseIds = new ArrayList<>();
                    warehouseIds.add(orderModel.warehouseId);
                    Intent intent = new Intent(this, WmsChooseGoodsActivity.class);
                    intent.putStringArrayListExtra("cargoIdList", cargoIds);
                    intent.putExtra("warehouseIdList", warehouseIds);
                    intent.putExtra("orderDetails",isDetailView);
                    startActivityForResult(intent, 18);
                }
                break;
            case List_Sort_positive:
                // 正序
                dataBinding.sortCargoByDescription();
                break;
            case List_Sort_inverted:
                dataBinding.reverseCargoList();
                break;
            case List_Sort_reset:
                dataBinding.restoreCargoList();
                break;
            case List_hidden:
                boolean show = productAdapter.hasManyItems();
                productAdapter.rebuildItems(!show);
                productAdapter.notifyDataSetChanged();
                // Returns the new state after the rebuild, so the caller gets the result of the
                // toggle rather than the state before it.
                ret = !productAdapter.hasManyItems();
                break;
            case get_List_hidden:
                ret = !productAdapter.hasManyItems();
                break;
        }
        return ret;
    }

    @Override
    public Object handleProductAction(WMS_PRO_REQUEST_ACTION action, Object... params) {
        Object ret = null;
        WmsInCargoDetailVO inCargoVO;
        WMSCargoVO cargoVO;
        switch (action) {
            case deleteCargo:
                if ("purchase".equals(orderModel.orderType) || "salesRefund".equals(orderModel.orderType)) {
                    if (orderModel.inCargoList == null || orderModel.inCargoList.size() <= 1) {
                        ToastUtils.showShortToast(this, getString(R.string.atleaset1_wms_goods));
                        break;
                    }
                    if (params == null || params.length != 1) {
                        break;
                    }
                    if (params[0] instanceof WmsInCargoDetailVO) {
                        inCargoVO = (WmsInCargoDetailVO) params[0];
                        // The row is also removed from the original list so that a later sort
                        // reset does not bring it back.
                        orderModel.inCargoList.remove(inCargoVO);
                        orderModel.originalInCargoList.remove(inCargoVO);
                        productAdapter.loadItems();
                        productAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (orderModel.cargoList == null || orderModel.cargoList.size() <= 1) {
                        ToastUtils.showShortToast(this, getString(R.string.atleaset1_wms_goods));
                        break;
                    }
                    if (params == null || params.length != 1) {
                        break;
                    }
                    if (params[0] instanceof WMSCargoVO) {
                        cargoVO = (WMSCargoVO) params[0];
                        orderModel.cargoList.remove(cargoVO);
                        orderModel.originalCargoList.remove(cargoVO);
                        productAdapter.loadItems();
                        productAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 10002:
                case 10003:
                case 10007:
                    productAdapter.createTopBinding(productRecyclerView).onActivityResult(requestCode, resultCode, data);
                    break;
                case 1001:
                    // 选择仓库返回
                    WarehouseListVO warehouseListVO = (WarehouseListVO) data.getSerializableExtra("warehouseListVO");
                    orderModel.warehouseId = warehouseListVO.getWmsWHId();
                    orderModel.warehouseName = warehouseListVO.getName();
                    productAdapter.createTopBinding(productRecyclerView).initData();
                    //订单类型为销售 ，切换了仓库，需要删除已经加入购物车的商品临时数据
                    if (("sales".equals(orderModel.orderType) || "purchaseRefund".equals(orderModel.orderType))
                            && !ParseUtils.isEmptyList(orderModel.cargoList)) {
                        boolean refresh = false;
                        Iterator<WMSCargoVO> iterator = orderModel.cargoList.iterator();
                        while (iterator.hasNext()) {
                            WMSCargoVO next = iterator.next();
                            if (!next.getWarehouseId().equals(orderModel.warehouseId)) {
                                iterator.remove();
                                refresh = true;
                            }
                        }

                        if (refresh) {
                            productAdapter.loadItems();
                            productAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 1000:
                    // Each add goes to both the current and the original inbound list so the two
                    // keep the same members.
                    WmsInCargoDetailVO inCargoDetailVO = (WmsInCargoDetailVO) data.getSerializableExtra("WmsInCargoDetailVO");
                    if (orderModel.inCargoList == null) {
                        orderModel.inCargoList = new ArrayList<>();
                    }
                    orderModel.inCargoList.add(inCargoDetailVO);
                    orderModel.originalInCargoList.add(inCargoDetailVO);
                    productAdapter.loadItems();
                    productAdapter.notifyDataSetChanged();
                    break;
                case 18:
                    ArrayList<WMSCargoVO> wmsCargoVOS = (ArrayList<WMSCargoVO>) data.getSerializableExtra("wmsCargoVOS");
                    if (wmsCargoVOS == null) {
                        wmsCargoVOS = new ArrayList<>();
                    }
                    if (orderModel.cargoList == null) {
                        orderModel.cargoList = new ArrayList<>();
                    }
                    // Merge by id: a chosen cargo is added only when its id is not already
                    // present, so existing rows keep their edits. For example, with ids 5 and 7
                    // present and 7 and 9 returned, only 9 is added.
                    Map<String, WMSCargoVO> stringWMSCargoVOMap = dataBinding.mapCargoById(orderModel.cargoList);
                    for (WMSCargoVO wmsCargoVO : wmsCargoVOS) {
                        WMSCargoVO oldOne = stringWMSCargoVOMap.get(String.valueOf(wmsCargoVO.getId()));
                        if (oldOne == null) {
                            orderModel.cargoList.add(wmsCargoVO);
                        }
                    }
                    // The original list is rebuilt from the merged list, so a later sort reset
                    // restores this merged order.
                    orderModel.originalCargoList.clear();
                    orderModel.originalCargoList.addAll(orderModel.cargoList);
                    productAdapter.loadItems();
                    productAdapter.notifyDataSetChanged();
                    break;
            }
        }

        // The remark section receives every result, including cancelled ones, because this call
        // sits outside the RESULT_OK check.
        productAdapter.createRemarkBinding(productRecyclerView).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (("purchase".equals(orderModel.orderType) || "salesRefund".equals(orderModel.orderType))
                && (!ParseUtils.isEmptyList(orderModel.inCargoList) || !TextUtils.isEmpty(orderModel.remark))) {
            confirmExit();
        } else if (!ParseUtils.isEmptyList(orderModel.cargoList) || !TextUtils.isEmpty(orderModel.remark)) {
            confirmExit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = WmsOutStockDetailActivity.class.getSimpleName();
        // name is set before the base onCreate and later identifies this screen in the submit
        // calls.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wms_activity_out_of_stock_detail);
        throttler.setInterval(2000);

        // orderModel must exist before the adapter and bindings below are created, since each one
        // keeps a reference to it.
        readIntentExtras();
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            initDefaultState();
        }

        initRecyclerView();
        initViewBindings();
        initDataBinding();
        initTitleData();

        // Only orders started through launch load warehouses; the top section is refreshed once
        // they arrive.
        if (!TextUtils.isEmpty(orderModel.orderType)) {
            dataBinding.loadWarehouses(new ResultCallback<Boolean>() {
                @Override
                public void call(Boolean result) {
                    productAdapter.createTopBinding(productRecyclerView).initData();
                }
            });
        }
    }

}
