/*
 * Shows a full-height right-hand panel of inventory log entries for one stock id, with a count
 * label and an optional entry to the close history. setParams supplies the ids, the toolbar title
 * and the source before showing. onContentReady then builds the toolbar, the recycler and its
 * header, decides whether the close-history entry is visible and requests the logs. Tapping a
 * row's order number runs handleItemClick, which either shows a toast or, after a view-permission
 * check, navigates the host Activity to a sales or purchase detail fragment.
 */
package com.dorbelia.pad.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.bean.prod.InventoryLogVO;
import com.dorbelia.mobile.orderProduct.help.OrderProdQueryManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.adapter.InventoryLogAdapter;
import com.dorbelia.pad.module.stock.controller.holder.StockDetailHeader;
import com.dorbelia.pad.module.stock.conts.StockConts;
import com.dorbelia.pad.module.stock.inventory.InventoryApi;
import com.dorbelia.pad.widget.view.PadNavigationMenu;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.EmptyViewUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.Arrays;
import java.util.List;

public class PadStockDetailsDialog extends BaseDialog {

    /**
     * stockId selects the logs to load and itemId is forwarded to the close-history dialog. title
     * becomes the toolbar menu text, and a source of "history" hides the close-history entry. All
     * four are set through setParams.
     */
    long stockId;
    long itemId;
    String title = "";
    String source = "";

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.ll_stock_detail_list)
    LinearLayout ll_stock_detail_list;

    @BindView(R.id.rv_stock_detail)
    RecyclerView rv_stock_detail;

    @BindView(R.id.tv_stock_detail_count)
    AppCompatTextView tv_stock_detail_count;

    @BindView(R.id.ll_stock_detail_close_history)
    LinearLayout ll_stock_detail_close_history;

    @BindView(R.id.tv_stock_detail_close_history)
    TextView tv_stock_detail_close_history;

    private InventoryLogAdapter detailAdapter;
    /**
     * Created in setupRecycler and configured in setupHeader, so setupHeader must run after
     * setupRecycler.
     */
    private StockDetailHeader detailHeader;

    private DialogBuilder builder;

    public PadStockDetailsDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pad_dialog_stock_details;
    }

    private void handleItemClick(InventoryLogVO item) {
        // Nothing happens unless orderType is non-empty and listed in StockConts.billTypes. A
        // deleted order only shows a toast. For sales and purchase, the dialog is dismissed once
        // permission passes, but navigation happens only for an orderId above 0; an orderId of 0
        // closes the dialog without opening anything. Any other listed type shows the
        // no-detail-page toast.
        String orderType = item.getOrderType();
        if (!TextUtils.isEmpty(orderType) && Arrays.asList(StockConts.billTypes).contains(orderType)) {
            if (item.isOrderDeleted()) {
                // 订单已被删除，无法访问
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.app_order_deleted_status));
            }
            // 跳转到采购/销售订单详情
            else if ("sales".equals(orderType)) {
                if (hasSalesPermission(item)) {   // 有销售权限
                    dismiss();
                    if (item.getOrderId() > 0) {
                        // The detail fragment receives the type and the id as strings, so orderId
                        // 1024 becomes "1024". Navigation is bound to the host Activity with the
                        // fl_right_pad container id, so context must be an Activity.
                        Bundle bundle = new Bundle();
                        bundle.putString("orderType", "sales");
                        bundle.putString("orderId", String.valueOf(item.getOrderId()));
                        NavigationManager.getInstance().bindActivity((Activity) context, R.id.fl_right_pad).navigateWithArgs(R.id.padSalesDetailFragment, bundle);
                    }
                } else {  // 无销售权限
                    ToastUtils.showShortToast(getContext(), getContext().getString(R.string.permission_no_found));
                }
            } else if ("purchase".equals(orderType)) {
                if (hasPurchasePermission(item)) {  // 有采购权限
                    dismiss();
                    if (item.getOrderId() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderType", "purchase");
                        bundle.putString("orderId", String.valueOf(item.getOrderId()));
                        NavigationManager.getInstance().bindActivity((Activity) context, R.id.fl_right_pad).navigateWithArgs(R.id.padPurchaseDetailFragment, bundle);
                    }
                } else {  // 无采购权限
                    ToastUtils.showShortToast(getContext(), getContext().getString(R.string.permission_no_found));
                }
            } else {
                // 其他类型的单据，提示无对应详情页
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.app_pad_bill_detail_no_found));
            }
        }
    }

    //检查采购单是否有权限
    private boolean hasPurchasePermission(InventoryLogVO item) {
        // Asks OrderPermissionManager whether this context may view a purchase order created by
        // the item's creator.
        return OrderPermissionManager.getInstance().hasViewPermission(context, item.getCreateBy(), "purchase", false);
    }

    //检查销售单是否有权限
    private boolean hasSalesPermission(InventoryLogVO item) {
        // The same check, with the "sales" type.
        return OrderPermissionManager.getInstance().hasViewPermission(context, item.getCreateBy(), "sales", false);
    }

    private void setupRecycler(View view) {
        // The header is built from the window's root view rather than from the view passed in.
        detailHeader = new StockDetailHeader(getWindow().getDecorView().getRootView());
        rv_stock_detail.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        detailAdapter = new InventoryLogAdapter(view.getContext());
        rv_stock_detail.setAdapter(detailAdapter);
        // Dividers are 0.75 dp high in the line colour, and one is also drawn after the last row.
        DividerDecoration dividers = new DividerDecoration.DividerBuilder(view.getContext())
                .setColor(view.getContext().getResources().getColor(com.zalvania.base.R.color.line_color))
                .setHeight(DensityUtils.dpToPx(view.getContext(), 0.75f))
                .setShowLastLine(true)
                .build();
        rv_stock_detail.addItemDecoration(dividers);

        // Only taps on the tv_item_order_no_stock_detail child reach handleItemClick, and only for
        // a non-null item.
        detailAdapter.setOnItemChildClickListener(new InventoryLogAdapter.OnLogItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                InventoryLogVO inventoryLogVO = (InventoryLogVO) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_item_order_no_stock_detail:
                        if (inventoryLogVO != null) {
                            handleItemClick(inventoryLogVO);
                        }
                        break;
                }
            }
        });

        ViewGroup parent = (ViewGroup) rv_stock_detail.getParent();
        // The adapter shows this view while its list is empty, which lasts until a non-empty
        // response arrives.
        View emptyHolder = EmptyViewUtils.createEmptyView(parent, 2);
        detailAdapter.setEmptyView(emptyHolder);

        updateCount(0);
    }

    private void setupHeader() {
        detailHeader.loadDefaultProperties();
        detailHeader.refreshColumns();
        detailAdapter.setPagePropertyList(detailHeader.getPageProperties());
    }

    public static PadStockDetailsDialog newInstance(Context context, DialogBuilder builder) {
        PadStockDetailsDialog dialog = new PadStockDetailsDialog(context, builder);
        return dialog;
    }

    private void updateCount(int count) {
        // Fills app_order_prod_size with the row count; it stays 0 until logs arrive.
        tv_stock_detail_count.setText(String.format(getContext().getString(
                R.string.app_order_prod_size), count));
    }

    private void setupToolbar(){
        toolbar.setConfigToolbar(new PadToolbarHandler(3) {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                // The menu shows title as set by setParams, or "" if it was never set. A clicked
                // menu whose id equals the fixed constant dismisses the dialog and returns false;
                // others return true.
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setTitle(title));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View rootView, ToolbarMenu item) {
                if (item.getId() == 2131231397) {
                    dismiss();
                    return false;
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * invoking stock list by stock id.
     */
    public void loadLogs(long stockId) {
        // context is cast to Activity. The list and count change only when the data is a PageVO
        // with a non-empty list; otherwise the empty view and a count of 0 remain.
        OrderProdQueryManager.executeRequestWithLoading((Activity) context, InventoryApi.listInventoryLogs(stockId), true, true, new ResultCallback<HttpResult>() {
            @Override
            public void call(HttpResult result) {
                if (result != null && result.getData() instanceof PageVO) {
                    PageVO<InventoryLogVO> pageVO = (PageVO) result.getData();
                    List<InventoryLogVO> inventoryLogVOList = pageVO.getList();
                    if (CollectionUtils.isNotEmpty(inventoryLogVOList)) {
                        detailAdapter.setList(inventoryLogVOList);
                        updateCount(inventoryLogVOList.size());
                    }
                }
            }
        });
    }

    /**
     * stockId and itemId arrive boxed but are stored in primitive fields, so a null for either
     * throws NullPointerException on unboxing. Call this before show(), because onContentReady
     * reads every field.
     */
    public PadStockDetailsDialog setParams(Long stockId, String title, Long itemId, String source) {
        this.stockId = stockId;
        this.title = title;
        this.itemId = itemId;
        this.source = source;
        return this;
    }

    public void updateCloseHistoryEntry() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        // && binds tighter than ||, so the entry is hidden when there is no owner, when both the
        // colour and spec flags are set, or when source is "history". Example: colorFlag true,
        // specFlag false and source null give a visible entry.
        if (ownerVO == null
                || ownerVO.getOwnerItemVO().isColorFlag() && ownerVO.getOwnerItemVO().isSpecFlag()
                || "history".equals(source)) {
            ll_stock_detail_close_history.setVisibility(View.GONE);
        } else {
            ll_stock_detail_close_history.setVisibility(View.VISIBLE);
            ll_stock_detail_close_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the close history for the itemId passed to setParams; each click
                    // creates and shows a new dialog.
                    PadDialogFactory.createStockCloseHistoryDialog(context, itemId).show();
                }
            });
        }
    }

    @Override
    public void onContentReady(View view) {
        // Order matters: setupRecycler creates the detailHeader and detailAdapter that setupHeader
        // uses. Both must exist before the callback from loadLogs fills them.
        setupToolbar();
        setupRecycler(view);
        setupHeader();
        updateCloseHistoryEntry();
        loadLogs(stockId);
    }

    @Override
    protected BaseDialog.DialogConfig createConfig() {
        // The width leaves out the navigation menu: 96.5 dp when the PadNavigationMenu preference
        // is true or absent, 44.5 dp when false. At density 2 the collapsed case subtracts 89 px.
        boolean isShow = PrefUtils.getBooleanOrDefault(context, PadNavigationMenu.class.getSimpleName(), true);
        float menuWidth = isShow ? 96.5F : 44.5F;
        return new DialogConfig()
                .setWidth(DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), menuWidth))//设置宽度
                .setHeight(-1)//设置高度
                .setGravity(Gravity.END)//设置位置
                .setCanceledOnTouchOutside(false)//点外部不能消失
                .setNoLimits(true)
                .setDismissable(true)//是否点击后消失
                .setDimEnabled(false);
    }
}
