/*
 * Shows a right-side panel for one inventory item that pairs its stock totals with a list of open
 * orders for the same product, in either sales or purchase mode. onContentReady builds the
 * toolbar, then setupViews prepares the headers and list and starts the order request, and then
 * loadInventory starts the inventory request. The two answers can arrive in either order and share
 * state through orderResult and shownInventory, so each response redraws the totals with whatever
 * the other has left so far. The order response also sets hasMoreOrders and rebuilds the toolbar,
 * whose apply callback reads that flag to decide whether to offer the view menu.
 */
package com.dorbelia.pad.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.biz.product.bean.InventoryUnitVO;
import com.dorbelia.mobile.bean.order2.OrderListOutVO;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.InventoryPageVo;
import com.dorbelia.mobile.bean.prod.InventoryResultVO;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.inventory2.InventoryPresenter;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.EmptyViewUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PadStockDetailsInnerDialog extends BaseDialog {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.lay_total_stock_number)
    View layTotalStockNumber;
    @BindView(R.id.txv_total_stock_number)
    AppCompatTextView txvTotalStockNumber;
    @BindView(R.id.lay_total_stock_not_number)
    View layTotalStockNotNumber;
    @BindView(R.id.txv_total_stock_not_number)
    AppCompatTextView txvTotalStockNotNumber;
    @BindView(R.id.lay_total_stock_available)
    View layTotalStockAvailable;
    @BindView(R.id.txv_total_stock_available)
    AppCompatTextView txvTotalStockAvailable;
    @BindView(R.id.lay_total_stock_route)
    View layTotalStockRoute;
    @BindView(R.id.txv_total_stock_route)
    AppCompatTextView txvTotalStockRoute;

    @BindView(R.id.txv_header_name)
    AppCompatTextView txvHeaderName;
    @BindView(R.id.txv_header_date)
    AppCompatTextView txvHeaderDate;
    @BindView(R.id.txv_header_plan_date)
    AppCompatTextView txvHeaderPlanDate;
    @BindView(R.id.txv_header_number)
    AppCompatTextView txvHeaderNumber;
    @BindView(R.id.txv_header_related)
    AppCompatTextView txvHeaderRelated;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txv_bottom_tip)
    AppCompatTextView txvBottomTip;

    /**
     * Created in setupViews before loadOrders runs, because the order response calls setList on
     * it.
     */
    private StockDetailsAdapter stockAdapter;
    /**
     * Supplies the item click listener that row clicks are forwarded to after the dialog closes.
     */
    private DialogBuilder dialogBuilder;
    /**
     * The item the dialog was opened for; its ids filter the order query, it is passed as the
     * inventory query, and it fills the navigation arguments.
     */
    private InventoryListVO inventoryItem;
    /**
     * Latest order response, or null until it arrives; updateStockDisplay reads it for the
     * sub-branch quantities.
     */
    private OrderListOutVO orderResult;
    /**
     * First entry of the inventory response, kept so a later order response can redraw the totals;
     * null until then.
     */
    private InventoryListVO shownInventory;
    /**
     * Fixed at construction; selects wording, column headers, quantity rules and the kind of order
     * request.
     */
    private boolean isSalesMode;
    /**
     * True only when the order total exceeds 50; toolbar.apply reads it, so it must be set before
     * rebuild is called.
     */
    private boolean hasMoreOrders = false;

    /**
     * Order filter that loadOrders fills from inventoryItem before sending the request.
     */
    private OrderQueryVO queryParams = new OrderQueryVO();

    public PadStockDetailsInnerDialog(Context context, DialogBuilder dialogBuilder, InventoryListVO inventoryListVO, boolean isSalesMode) {
        super(context);
        this.dialogBuilder = dialogBuilder;
        this.isSalesMode = isSalesMode;
        this.inventoryItem = inventoryListVO;
    }

    /**
     * Width is 60% of the screen width, truncated to int, so 1280 px gives 768 px; the panel takes
     * full height, sits against the end edge and dims the background.
     */
    @Override
    protected DialogConfig createConfig() {
        return new DialogConfig()
                .setWidth((int) (DensityUtils.getScreenWidth(getContext()) * 0.6))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.END)
                .setDimEnabled(true);
    }

    @Override
    public void onContentReady(View root) {
        // 初始化控件
        setupToolbar(root);
        // setupViews creates the adapter and starts the order request, so the adapter exists
        // before either response can arrive; the inventory request starts right after.
        setupViews(root);
        loadInventory();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_dialog_pad_stock_details_inner;
    }

    /**
     * 构建Adapter
     *
     */
    class StockDetailsAdapter extends BaseQuickAdapter<OrderListVO, BaseViewHolder> {
        /**
         * Only swipe_layout is registered for child clicks, so a row tap reaches the listener set
         * in setupViews through that view; the context argument is not used.
         */
        public StockDetailsAdapter(Context context) {
            super(R.layout.layout_dialog_pad_stock_details_item);
            this.addChildClickViewIds(R.id.swipe_layout);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, OrderListVO orderListVO) {
            viewHolder.setText(R.id.txv_item_name, orderListVO.getClientName());
            viewHolder.setText(R.id.txv_item_date, orderListVO.getOrderDate());
            viewHolder.setText(R.id.txv_item_plan_date, orderListVO.getDelyDate());
            // The undelivered quantity is wrapped in a BigDecimal and formatted with the shared
            // decimal format before display.
            viewHolder.setText(R.id.txv_item_qty, BigDecimalUtils.format(BigDecimalUtils.decimalFormat, new BigDecimal(orderListVO.getUnDelyQty())));
            viewHolder.setText(R.id.txv_item_number, orderListVO.getRelevanceNumber());
        }
    }

    /**
     * toolbar 回调监听
     */
    private void setupToolbar(View root) {
        // 设置 Toolbar
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                // Menus are told apart by comparing their id with string resource ids; the cancel
                // menu just closes the dialog.
                if (toolbarMenu.getId() == R.string.cancel) {
                    dismiss();
                } else if (toolbarMenu.getId() == R.string.view) {
                    // In sales mode the view menu closes the dialog and opens the sales order list
                    // filtered to unDelivered and partialDelivered orders for this product, color
                    // and spec; context is cast to Activity, so the dialog must be built from an
                    // Activity. In purchase mode only a toast is shown.
                    if (isSalesMode) {
                        PadStockDetailsInnerDialog.this.dismiss();
                        Bundle bundle = new Bundle();
                        ArrayList<String> orderStatus = new ArrayList<>();
                        orderStatus.add("unDelivered");
                        orderStatus.add("partialDelivered");
                        bundle.putStringArrayList("orderStatus", orderStatus);
                        bundle.putLong("prodId", inventoryItem.getProdId());
                        bundle.putString("colorName", inventoryItem.getColorName());
                        bundle.putString("specName", inventoryItem.getSpecName());
                        NavigationManager.getInstance().bindActivity((Activity) context, R.id.padOrderList)
                                .navigateWithArgs(R.id.salesOrderList, bundle);
                    } else {
                        ToastUtils.showShortToast(PadStockDetailsInnerDialog.this.getContext(), PadStockDetailsInnerDialog.this.getContext().getString(R.string.toast_coming_soon));
                    }
                }
                // Every click is reported as handled, including ids that match neither branch.
                return true;
            }

            @Override
            public boolean apply(BaseToolbar toolbar) {
                // The title menu uses sales or purchase order wording by mode and is followed by
                // the cancel menu.
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setTextSize(18)
                        .setResTitle(isSalesMode? R.string.common_order_sales : R.string.common_order_purchase))
                        .addMenu(ToolbarMenu.build(0)
                                .setTextSize(15)
                                .setResTitle(R.string.cancel)
                                .setColor(R.color.medium));
                // Runs on every rebuild; the first rebuild happens before any response, so the
                // view menu appears only after the order response sets the flag and rebuilds
                // again.
                if (hasMoreOrders) {
                    toolbar.addMenu(ToolbarMenu.build(2)
                            .setTextSize(15)
                            .setResTitle(R.string.view)
                            .setColor(R.color.medium));
                }
                return true;
            }
        });
        // Builds the menus once up front; hasMoreOrders is still false at this point.
        toolbar.rebuild();
    }

    /**
     * 加载未交（未收）库存
     *
     */
    private void loadOrders() {
        // Product, spec and warehouse ids are applied only when non-zero, while the color id is
        // always set; the warehouse goes in as a one-item list, and all three WMS status filters
        // are cleared to null.
        if (inventoryItem != null) {
            if (inventoryItem.getProdId() != 0) queryParams.setProdId(inventoryItem.getProdId());
            queryParams.setProdColorId(inventoryItem.getColorId());
            if (inventoryItem.getSpecId() != 0) queryParams.setProdSpecId(inventoryItem.getSpecId());
            if (inventoryItem.getProdWHId() != 0) queryParams.setProdWHId(Collections.singletonList(inventoryItem.getProdWHId()));
            queryParams.setWmsStatusIds(null);
            queryParams.setWmsOutStatusIds(null);
            queryParams.setWmsInStatusIds(null);
        }
        // isSalesMode tells the presenter whether to query sales or purchase orders.
        getModel(InventoryPresenter.class).loadOrderInventory(new HttpCallback<HttpResponse<OrderListOutVO>>() {
            @Override
            public void onNext(HttpResponse<OrderListOutVO> response) {
                orderResult = response.data;
                // The bottom tip says only the latest 50 rows are shown, so a total of 51 shows
                // the tip and enables the view menu, while 50 or fewer hide it.
                if (orderResult != null && orderResult.getTotal() > 50) {
                    txvBottomTip.setVisibility(View.VISIBLE);
                    hasMoreOrders = true;
                } else {
                    txvBottomTip.setVisibility(View.GONE);
                    hasMoreOrders = false;
                }
                if (orderResult != null) {
                    List<OrderListVO> list = orderResult.getList();
                    // A null or empty list leaves the adapter unchanged, so the empty view from
                    // setupViews stays visible.
                    if (list != null && list.size() != 0) stockAdapter.setList(list);
                }
                // Redraws the stock display if the inventory response arrived first.
                if (shownInventory != null) updateStockDisplay(orderResult, shownInventory);
                // Rebuilding makes apply read the new hasMoreOrders value.
                toolbar.rebuild();
            }
        }, queryParams, isSalesMode);
        // The tip text is set as soon as the request is sent; only its visibility depends on the
        // response.
        if (isSalesMode) {
            txvBottomTip.setText("仅展示最近50条未送货的销售单据，若查看更多请去销售单列表搜索未送货和部分送货状态的单据。");
        } else {
            txvBottomTip.setText("仅展示最近50条未收货的采购（加工）单据，若查看更多请去采购单（加工）列表搜索未收货和部分收货状态的单据。");
        }
    }

    /**
     * 加载库存
     *
     */
    private void loadInventory() {
        // The totals come from the response's page list; inventoryItem is sent as the query.
        getModel(InventoryPresenter.class).loadInventoryDetail(new HttpCallback<HttpResponse<InventoryResultVO>>() {
            @Override
            public void onNext(HttpResponse<InventoryResultVO> response) {
                InventoryResultVO data = response.data;
                InventoryPageVo inventoryPageVo = data.getInventoryPageVo();
                if (inventoryPageVo != null) {
                    List<InventoryListVO> list = inventoryPageVo.getList();
                    // Only the first inventory entry is shown. orderResult is read as it stands
                    // when this response arrives. The two requests run independently, so if the
                    // order request has not answered yet, orderResult is null and the sub-branch
                    // quantities are added when the order response redraws the display.
                    if (list != null && list.size() != 0) {
                        shownInventory = list.get(0);
                        // 更新库存展示
                        updateStockDisplay(orderResult, shownInventory);
                    }
                }
            }
        }, inventoryItem);
    }

    /**
     * 更新库存展示信息
     *
     * @param inventoryListVO 库存信息
     */
    private void updateStockDisplay(OrderListOutVO orderResult, InventoryListVO inventoryListVO) {
        // Sales mode shows stock and undelivered rows, shows the available row only with
        // permission, and hides the in-transit row; the available row is only switched on here, so
        // otherwise it keeps the layout's starting visibility.
        if (isSalesMode) {   //销售单列表
            layTotalStockNotNumber.setVisibility(View.VISIBLE);
            if (InventoryUtil.canViewAvailableQtyByOwner(context, OwnerVO.getOwnerVO(), PrefUtils.getStoredString(context, "roleName"))) {    //可用权限查看
                layTotalStockAvailable.setVisibility(View.VISIBLE);
            }
            layTotalStockRoute.setVisibility(View.GONE);

            // A blank stock text is shown as an empty string.
            txvTotalStockNumber.setText(!TextUtils.isEmpty(inventoryListVO.getShowQty())? inventoryListVO.getShowQty() : "");

            String unDeltQty = "";
            // Without parallel units the preformatted undelivered text is used; with them the text
            // is built per unit, and it stays empty when the unit list is empty.
            if (!OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {    //是否平行单位
                // 非平行单位
                unDeltQty = inventoryListVO.getShowUnDeltQty();
            } else if (!ParseUtils.isEmptyList(inventoryListVO.getInventoryUnitList())) {       //存在数量集合
                // 平行单位
                for (InventoryUnitVO inventoryUnitVO : inventoryListVO.getInventoryUnitList()) {
                    // For qty 10 and available 4 this gives 6, which is formatted and followed by
                    // the unit name; units are appended one after another with no separator.
                    double qty = inventoryUnitVO.getQty() - inventoryUnitVO.getAvailableQty();  //未交数量 = 库存数量 - 可用数量
                    unDeltQty += ThousandsFormatUtils.formatNumbersInText(context, BigDecimalUtils.decimalFormat.format(new BigDecimal(qty)), -1) + inventoryUnitVO.getUnitName();    //[未交+单位]
                }
            }
            // Sub-branch quantities are appended through the quotes_text format only when the
            // order response is present and the owner is a sub-branch; which order field is used
            // depends on the parallel-unit and multi-unit flags.
            if (orderResult != null && OwnerVO.getOwnerVO().isSubBranch()) {   //子分公司
                // 此部分逻辑为判断子分公司的销售未出采购未收数量并拼接
                if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
                    if (!TextUtils.isEmpty(orderResult.getCurrBranchUnDelyShowQty())) {
                        unDeltQty += String.format(context.getString(R.string.quotes_text), orderResult.getCurrBranchUnDelyShowQty());
                    }
                } else if (OwnerVO.getOwnerVO().getOwnerItemVO().isMultiFlag()) {
                    if (!TextUtils.isEmpty(orderResult.getCurrBranchUnDelyMulUnitShowQty())) {
                        unDeltQty += String.format(context.getString(R.string.quotes_text), orderResult.getCurrBranchUnDelyMulUnitShowQty());
                    }
                } else {
                    if (!TextUtils.isEmpty(orderResult.getCurrBranchUnDelyMulUnitShowQty())) {
                        unDeltQty += String.format(context.getString(R.string.quotes_text), orderResult.getCurrBranchUnDelyMulUnitShowQty());
                    } else {
                        // Used only when the multi-unit text is empty; the numeric branch quantity
                        // is formatted and appended if the result is not empty.
                        String currBranchUnDelyQty = ThousandsFormatUtils.formatNumbersInText(context, BigDecimalUtils.decimalFormat.format(orderResult.getCurrBranchUnDelyQty()), -1);
                        if (!TextUtils.isEmpty(currBranchUnDelyQty))
                            unDeltQty += String.format(context.getString(R.string.quotes_text), currBranchUnDelyQty);
                    }
                }
            }

            txvTotalStockNotNumber.setText(unDeltQty);

            txvTotalStockAvailable.setText(!TextUtils.isEmpty(inventoryListVO.getShowAvailableQty())? inventoryListVO.getShowAvailableQty() : "");
        } else {
            // Purchase mode hides the undelivered and available rows and shows the in-transit row
            // only with permission.
            layTotalStockNotNumber.setVisibility(View.GONE);
            layTotalStockAvailable.setVisibility(View.GONE);
            if (InventoryUtil.canViewTransportQtyByOwner(context, OwnerVO.getOwnerVO(), PrefUtils.getStoredString(context, "roleName"))) {    //在途数量权限查看
                layTotalStockRoute.setVisibility(View.VISIBLE);
            }

            txvTotalStockNumber.setText(!TextUtils.isEmpty(inventoryListVO.getShowQty())? inventoryListVO.getShowQty() : "");

            // The in-transit text starts from the transportation quantity; unlike sales mode, the
            // branch quantity is appended whenever the order response has it, with no sub-branch
            // check.
            String unDelyQty = !TextUtils.isEmpty(inventoryListVO.getShowTransportationQty())? inventoryListVO.getShowTransportationQty() : "";
            // 此部分逻辑为判断子分公司的销售未出采购未收数量并拼接
            if (orderResult != null && !TextUtils.isEmpty(orderResult.getCurrBranchUnDelyShowQty())) {
                unDelyQty += String.format(context.getString(R.string.on_the_way_sub_branch_text), orderResult.getCurrBranchUnDelyShowQty());
            }
            txvTotalStockRoute.setText(unDelyQty);
        }
    }

    /**
     * 设置item布局
     *
     */
    private void setupViews(View root) {
        // Column headers follow the mode: customer and delivery columns for sales, provider and
        // receipt columns for purchase.
        if (isSalesMode) {
            txvHeaderName.setText(getContext().getString(R.string.customer));
            txvHeaderDate.setText(getContext().getString(R.string.order_date_text));
            txvHeaderPlanDate.setText(getContext().getString(R.string.dely_date_plan));
            txvHeaderNumber.setText(getContext().getString(R.string.un_delivery_quantity));
        } else {
            txvHeaderName.setText(getContext().getString(R.string.provider));
            txvHeaderDate.setText(getContext().getString(R.string.order_date));
            txvHeaderPlanDate.setText(getContext().getString(R.string.receive_date_plan));
            txvHeaderNumber.setText(getContext().getString(R.string.un_receipt_quantity_process));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The 0.75 dp divider height is converted to pixels, and a divider is drawn after the last
        // row too.
        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(root.getContext())
                .setColor(root.getContext().getResources().getColor(R.color.light_bold))
                .setHeight(DensityUtils.dip2px(root.getContext(), 0.75f))
                .setShowLastDivider(true)
                .build());
        stockAdapter = new StockDetailsAdapter(getContext());
        recyclerView.setAdapter(stockAdapter);
        // A row child click closes the dialog first and then forwards adapter, view and position
        // to the builder's listener if one was set.
        stockAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PadStockDetailsInnerDialog.this.dismiss();
                if (dialogBuilder.getOnItemClickListener() != null)
                    dialogBuilder.getOnItemClickListener().onItemClick(adapter, view, position);
            }
        });
        // The empty view is created in the RecyclerView's parent and shows while the list has no
        // rows.
        stockAdapter.setEmptyView(EmptyViewUtils.createEmptyView((ViewGroup) recyclerView.getParent(), 2));
        // Runs last so stockAdapter and txvBottomTip are ready when the order response arrives.
        loadOrders();
    }
}
