/*
 * Shows a full-height panel on the right that lists the disable log entries fetched for one id.
 * Call setOrderId before showing: onContentReady sets up the toolbar, then the recycler and its
 * header, and then loads with orderId, which is 0 if never set. A non-empty result replaces the
 * adapter list and the count label. Tapping a row's disable field opens PadStockDetailsDialog for
 * that record in history mode.
 */
package com.dorbelia.pad.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.bean.prod.InventoryDisableVO;
import com.dorbelia.mobile.orderProduct.help.OrderProdQueryManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.adapter.InventoryDisableAdapter;
import com.dorbelia.pad.module.stock.controller.holder.StockCloseHistoryHeader;
import com.dorbelia.pad.module.stock.inventory.InventoryApi;
import com.dorbelia.pad.widget.view.PadNavigationMenu;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.EmptyViewUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.List;

public class PadStockCloseHistoryDialog extends BaseDialog {

    /**
     * Read by onContentReady for the request and forwarded to the details dialog on row clicks;
     * package-private, with a default of 0.
     */
    long orderId;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.rv_stock_close_history)
    RecyclerView rv_stock_close_history;

    @BindView(R.id.tv_stock_close_history_count)
    AppCompatTextView tv_stock_close_history_count;

    private InventoryDisableAdapter historyAdapter;

    private StockCloseHistoryHeader header;

    private DialogBuilder builder;

    public PadStockCloseHistoryDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pad_dialog_stock_close_history;
    }

    private void setupRecycler(View view) {
        rv_stock_close_history.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        historyAdapter = new InventoryDisableAdapter(view.getContext());
        rv_stock_close_history.setAdapter(historyAdapter);
        // Dividers are 0.75 dp high in the line colour, and one is also drawn after the last row.
        DividerDecoration dividers = new DividerDecoration.DividerBuilder(view.getContext())
                .setColor(view.getContext().getResources().getColor(com.zalvania.base.R.color.line_color))
                .setHeight(DensityUtils.dpToPx(view.getContext(), 0.75f))
                .setShowLastLine(true)
                .build();
        rv_stock_close_history.addItemDecoration(dividers);

        // Only taps on the tv_item_stock_close_history_disable child are handled; any other child
        // id falls through the switch.
        this.historyAdapter.setClickListener(new InventoryDisableAdapter.DisableItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                InventoryDisableVO inventoryDisableVO = (InventoryDisableVO) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_item_stock_close_history_disable:
                        if (inventoryDisableVO != null) {
                            // Opens the details dialog with the record's id, its product name,
                            // this dialog's orderId and the source "history".
                            // PadStockDetailsDialog checks that value to hide its own
                            // close-history entry.
                            PadDialogFactory.createStockDetailsDialog(context, inventoryDisableVO.getId(),
                                    inventoryDisableVO.getProdName(), orderId, "history").show();
                        }
                        break;
                }
            }
        });

        ViewGroup parent = (ViewGroup) rv_stock_close_history.getParent();
        // The empty view is built against the recycler's parent, and the adapter shows it while
        // its list is empty.
        View emptyHolder = EmptyViewUtils.createEmptyView(parent, 2);
        this.historyAdapter.setEmptyView(emptyHolder);

        // Shows a count of 0 until a non-empty response arrives.
        updateCount(0);
    }

    private void setupHeader() {
        // The header is built from the window's root view, not from the content view passed to
        // onContentReady.
        header = new StockCloseHistoryHeader(getWindow().getDecorView().getRootView());
        header.loadPageProperties();
        header.refreshContent();
        historyAdapter.setPageProperties(header.getPageProperties());
    }

    private void initViews(View view) {
        // Order matters: setupHeader hands the header's page properties to historyAdapter, which
        // only exists once setupRecycler has run.
        setupRecycler(view);
        setupHeader();
    }

    public static PadStockCloseHistoryDialog newInstance(Context context, DialogBuilder builder) {
        PadStockCloseHistoryDialog dialog = new PadStockCloseHistoryDialog(context, builder);
        return dialog;
    }

    private void updateCount(int count) {
        // Fills app_order_prod_size with the count; for 3 records it is formatted with 3.
        tv_stock_close_history_count.setText(String.format(getContext().getString(
                R.string.app_order_prod_size), count));
    }

    private void setupToolbar(){

        // Adds one menu with id 1 and the close-record string as its title. A clicked menu whose
        // id equals the fixed constant dismisses the dialog and returns false; any other returns
        // true.
        toolbar.setConfigToolbar(new PadToolbarHandler(3) {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setResTitle(R.string.app_order_prod_close_record));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View rootView, ToolbarMenu item) {
                if(item.getId() == 2131231397){
                    dismiss();
                    return false;
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * invoking stock close history by item id
     */
    public void loadHistory(long id) {

        // context is cast to Activity, so the dialog must be created from an Activity. The
        // callback changes the view only when the data is a PageVO with a non-empty list. A null
        // result, another data type or an empty page leaves the empty view and a count of 0.
        OrderProdQueryManager.executeRequestWithLoading((Activity) context, InventoryApi.listDisableLogs(id), true, true, new ResultCallback<HttpResult>() {
            @Override
            public void call(HttpResult result) {
                if (result != null && result.getData() instanceof PageVO) {
                    PageVO<InventoryDisableVO> pageVO = (PageVO) result.getData();
                    List<InventoryDisableVO> disableProdList = pageVO.getList();
                    if (CollectionUtils.isNotEmpty(disableProdList)) {
                        historyAdapter.setList(disableProdList);
                        updateCount(disableProdList.size());
                    }
                }
            }
        });

    }

    public PadStockCloseHistoryDialog setOrderId(long orderId) {
        // Returns this so it can be chained before show().
        this.orderId = orderId;
        return this;
    }

    @Override
    public void onContentReady(View view) {
        // The toolbar comes first, then the views, then the request, so the adapter and count
        // label already exist when the callback fills them.
        setupToolbar();
        initViews(view);
        loadHistory(orderId);
    }

    @Override
    protected BaseDialog.DialogConfig createConfig() {
        // The panel width is the screen width minus the navigation menu: 96.5 dp when the
        // PadNavigationMenu preference is true or absent, 44.5 dp otherwise. At density 2 on a
        // 1280 px screen, the expanded case gives 1280 - 193 = 1087 px.
        boolean isShow = PrefUtils.getBooleanOrDefault(context, PadNavigationMenu.class.getSimpleName(), true);
        float menuWidth = isShow ? 96.5F : 44.5F;
        return new BaseDialog.DialogConfig()
                .setWidth(DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), menuWidth))//设置宽度
                .setHeight(-1)//设置高度
                .setGravity(Gravity.END)//设置位置
                .setCanceledOnTouchOutside(false)//点外部不能消失
                .setNoLimits(true)
                .setDismissable(true)//是否点击后消失
                .setDimEnabled(false);
    }
}
