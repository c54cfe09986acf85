/*
 * Drives a sales order list screen: a pull-to-refresh layout wraps a table whose rows live in the
 * shared orders list, filled page by page from SalesRepository. setupRefreshLayout runs once the
 * page view exists; it builds the table config and binder, wires refresh and load-more, then
 * starts an initial refresh. A header tap either toggles select-all on the check-box column (the
 * column with an empty name) or sets a sort, which is written into the repository query before a
 * reload. Cell taps toggle row checks or open an order, and allChecked and selectAllPending are
 * shared between the tap handlers and the header icon choice.
 */
package com.dorbelia.pad.module.sales.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.dorbelia.pad.R;
import com.dorbelia.pad.table.config.TableConfig;
import com.dorbelia.pad.keyboard.TableDataBinder;
import com.dorbelia.pad.module.common.filter.BillFilterFieldMapper;
import com.dorbelia.pad.module.sales.bean.OrderListVOCheckable;
import com.dorbelia.pad.module.sales.bean.PadOrderListVO;
import com.dorbelia.pad.module.sales.orderlist.OrderListColumns;
import com.dorbelia.pad.module.sales.repository.SalesRepository;
import com.dorbelia.pad.widget.view.table.style.TableStyle;
import com.dorbelia.table.MZTable;
import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.column.HeaderClickEvent;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.data.cell.CellData;
import com.dorbelia.table.component.title.CellStyleProvider;
import com.zalvania.base.widget.utils.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.EmptyViewUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesController extends BaseController {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.mztable)
    MZTable<PadOrderListVO> mzTable;

    @BindView(R.id.emptyView)
    LinearLayout emptyView;

    @BindView(R.id.txv_count)
    AppCompatTextView txvCount;

    /**
     * allChecked records whether every loaded order counts as checked. selectAllPending is set
     * when unchecking one row clears select-all, and the header icon lookup reads and resets it.
     */
    private boolean allChecked;
    private boolean selectAllPending;

    /**
     * The same list instance is handed to TableDataBinder.buildTable, so loadOrders clears and
     * appends into it in place rather than replacing it.
     */
    public List<PadOrderListVO> orders = new ArrayList<>();
    private CellData<PadOrderListVO> tableHelper;
    private TableConfig<PadOrderListVO, OrderListVOCheckable> tableBuilder;

    /**
     * Builds the table configuration from several parts: columns from OrderListColumns, a cell
     * style that sets the table width and re-applies the current sort, and a header style that
     * picks header icons. It also binds header-click, cell-action and row-conversion hooks to this
     * controller.
     */
    private TableConfig createTableBuilder() {
        // Header and cell horizontal padding are both 22dp, and the selected header gets none.
        int headerHPadding = DensityUtils.dp2px(getContext(), 22.0F), cellHPadding = DensityUtils.dp2px(getContext(), 22.0F)
                , selectedHeaderHPadding = DensityUtils.dp2px(getContext(), 0.0F);
        return new TableConfig<PadOrderListVO, OrderListVOCheckable>()
                .setColumns(new OrderListColumns(getFragment().getActivity()))
                .setCellStyle(new TableStyle.DefaultTableStyle() {
                    @Override
                    public void apply(Context ctx, TableRenderer renderer, CellData cellData) {
                        super.apply(ctx, renderer, cellData);
                        // The minimum table width is the screen width minus the navigation menu
                        // width and the refresh layout's horizontal padding, e.g. 1280 - 200 - 32
                        // = 1048 px. The menu can only be looked up when the context is an
                        // Activity.
                        if (ctx instanceof Activity) {
                            int menuWidth = ((Activity) ctx).findViewById(R.id.nav_menu).getWidth()
                                    , padding = refreshLayout.getPaddingLeft() + refreshLayout.getPaddingRight();
                            renderer.setMinTableWidth(com.zalvania.base.widget.utils.DensityUtils.getScreenWidth(SalesController.this.getContext()) - menuWidth - padding);

                        }
                        renderer.setCellFormat(new OrderListColumns.StatusColorRenderer(SalesController.this.getContext(), cellData));
                        if (cellData.getSortColumn() != null) {
                            cellData.setSortColumn(cellData.getSortColumn());
                        } else {
                            cellData.setSortColumn(null);
                        }
                        // Pushes the table's current sort into the repository query without
                        // flipping its direction; applySort returns at once when no column is
                        // sorted.
                        applySort(cellData.getSortColumn(), false);
                    }
                })
                .setHeaderStyle(new CellStyleProvider(headerHPadding, cellHPadding, 2, selectedHeaderHPadding) {

                    @Override
                    protected Context provideContext() {
                        return SalesController.this.getContext();
                    }

                    @Override
                    protected int getHeaderResource(SortHeader cell) {
                        if (!cell.isSortDisabled() && tableHelper.getSortColumn() != null
                                && tableHelper.getSortColumn().getColumnName().equals(cell.getColumnName()))
                            return cell.isAscending() ? 2131624180 : 2131624184;
                        // Reading the check-box icon always clears selectAllPending, so the flag
                        // affects only one lookup.
                        if ("".equals(cell.getColumnName())) {
                            int id = !selectAllPending && allChecked ? 2131624272 : 2131624305;
                            selectAllPending = false;
                            return id;
                        }
                        return 2131624178;
                    }
                })
                .setPager(this::onHeaderClick)
                .setEventListener(this::onCellAction)
                .setConverter(this::convertOrders);
    }

    /**
     * Taps on columns with sorting disabled are ignored entirely, and that includes the select-all
     * toggle.
     */
    private void onHeaderClick(HeaderClickEvent event) {
        SortHeader cell = event.column;
        if (cell == null || cell.isSortDisabled()) return;
        // the column with an empty name is the check-box column
        if ("".equals(event.column.getColumnName())) {
            // Select-all flips the flag and copies it to every loaded order, then redraws without
            // reloading.
            allChecked = !allChecked;
            for (PadOrderListVO i : orders)
                i.isChecked = allChecked;
            mzTable.notifyDataChanged();
            return;
        }

        // The tapped column becomes the sort column, applySort flips its direction, and the first
        // page reloads without the table reset.
        tableHelper.setSortColumn(event.column);
        applySort(event.column, true);
        loadOrders(true, false);
    }

    /**
     * On the check-box column this toggles an order's check and keeps allChecked consistent. On
     * the order-number column it opens the order.
     */
    private void onCellAction(SortHeader column, String value, Object extra, int row, int col) {
        if ("".equals(column.getColumnName())) {
            orders.get(col).isChecked = !orders.get(col).isChecked;
            // Unchecking an order while all were checked drops select-all and raises
            // selectAllPending.
            if (!orders.get(col).isChecked && allChecked) {
                allChecked = false;
                selectAllPending = true;
            }
            // Checking an order turns select-all on once the checked count equals the loaded
            // count, e.g. the 20th of 20.
            if (orders.get(col).isChecked && !allChecked && getCheckedOrders().size() == orders.size())
                allChecked = true;
            mzTable.notifyDataChanged();
        }
        if (getContext().getString(R.string.label_order_no_only).equals(column.getColumnName())) {
            String orderSource = orders.get(col).getType();
            String shopType = orders.get(col).getOrderType();
            // This branch is taken when the type is enclosure, kfocr or ocring, or when the order
            // type is cloudShop. A cloudShop order only gets a toast; the others navigate to
            // R.id.emc_add rather than the details card.
            if (!TextUtils.isEmpty(orderSource) && ("enclosure".equals(orderSource) || "kfocr".equals(orderSource) || "ocring".equals(orderSource))
                    || !TextUtils.isEmpty(shopType) && "cloudShop".equals(shopType)) {
                if (!TextUtils.isEmpty(shopType) && "cloudShop".equals(shopType))
                    ToastUtils.showShortToast(getContext(), "抱歉，当前PAD端不支持查看此单据哦!");
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderType", "sales");
                    bundle.putString("orderId", String.valueOf(orders.get(col).getId()));
                    NavigationManager
                            .getInstance()
                            .bindActivity(getFragment().getActivity(), R.id.fcv)
                            .navigateWithArgs(R.id.emc_add, bundle);
                }
            } else {
                // All other orders open the details card with the order id, and ocred orders also
                // get isOcrFlag.
                Bundle bundle = new Bundle();
                bundle.putString("orderType", "sales");
                bundle.putString("orderId", String.valueOf(orders.get(col).getId()));
                if ("ocred".equals(orders.get(col).getType()))
                    bundle.putBoolean("isOcrFlag", true);//扫描智能录单的时候传递isOcrFlag为true
                NavigationManager
                        .getInstance()
                        .bindActivity(getFragment().getActivity(), R.id.fcv)
                        .navigateWithArgs(R.id.emc_details_card, bundle);
            }
        }
    }

    /**
     * Wraps each raw OrderListVOCheckable in a PadOrderListVO and rewrites its order date with
     * DateUtils.formatDefaultDate. Null or empty input gives an empty list. loadOrders reaches
     * this through tableBuilder.converter.
     */
    private List convertOrders(List list) {
        List<PadOrderListVO> conc = new ArrayList<>();
        if (ParseUtils.isEmptyList(list)) return conc;
        for (Object pls : list) {
            PadOrderListVO pl = new PadOrderListVO((OrderListVOCheckable) pls);
            pl.setOrderDate(DateUtils.formatDefaultDate(getFragment().getActivity(), pl.getOrderDate()));
            conc.add(pl);
        }
        return conc;
    }

    private void showCount(long count) {
        // The raw count is kept in the view tag next to the formatted text.
        txvCount.setTag(count);
        txvCount.setText(String.format(getContext().getString(2131892097), count));
    }

    private void setupRefreshLayout() {
        // tableBuilder and tableHelper are assigned here, and loadOrders, refreshData and
        // updateTable all read them, so this must run before any load.
        tableHelper = TableDataBinder.buildTable(getContext(), mzTable, tableBuilder = createTableBuilder(), orders);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Another page is requested only when the loaded count is a multiple of 20, so 40
                // orders loads more while 37 just ends the load-more. When nothing is loaded, 0
                // also passes the test and a full refresh with reset runs instead.
                if (getOrders().size() % 20 == 0) {
                    if (getOrders().size() != 0) {
                        loadOrders(false, false);
                    } else {
                        loadOrders(true, true);
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }

            }

        });
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View view) {
                // Refresh is only allowed with the table at its top, and load-more only at its
                // bottom.
                return !mzTable.canScrollVertically(-1);
            }

            @Override
            public boolean canLoadMore(View view) {
                return !mzTable.canScrollVertically(1);
            }
        });
        emptyView.addView(EmptyViewUtils.createEmptyView(emptyView, 2));
        // autoRefresh fires onRefresh, which runs refreshData for the first load.
        refreshLayout.autoRefresh();
    }

    /**
     * Builds a one-entry sort list: BillFilterFieldMapper maps the column name to a field key, and
     * the direction becomes "asc" or "desc". When toggle is set, the header's direction flips
     * first, so repeated taps alternate. A null header leaves the query untouched.
     */
    private void applySort(SortHeader header, boolean toggle) {
        if (header == null) return;
        List<QuerySortVO> sorts = new ArrayList<>();
        QuerySortVO vo = new QuerySortVO();
        vo.setSortColumn(new BillFilterFieldMapper().findFieldKey(getFragment().getActivity(), header.getColumnName()));

        if (toggle) header.setAscending(!header.isAscending());
        vo.setSortOrder(header.isAscending() ? "asc" : "desc");
        sorts.add(vo);

        getController(SalesRepository.class).getQuery().setSortList(sorts);
    }

    /**
     * Clears the header controller's filters, resets the column flags, drops the table's sort
     * column, then reloads the first page with the table reset.
     */
    public void refreshData() {
        ((BaseFragment) getHost().getRoot()).getPageByClass(SalesHeaderController.class).resetAllFilters();

        ((OrderListColumns) tableBuilder.getColumns()).resetColumnFlags(tableHelper.getColumns());

        tableHelper.setSortColumn(null);
        applySort(tableHelper.getSortColumn(), false);

        loadOrders(true, true);
    }

    /**
     * Collects checked orders in list order, skipping null entries, and returns a new list on each
     * call.
     */
    public List<PadOrderListVO> getCheckedOrders() {
        if (ParseUtils.isEmptyList(orders)) return new ArrayList<>();

        List<PadOrderListVO> checked = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            PadOrderListVO vo = orders.get(i);
            if (vo != null && vo.isChecked)
                checked.add(vo);
        }
        return checked;
    }

    public List<PadOrderListVO> getOrders() {
        return this.orders;
    }

    public OrderQueryVO getQueryVO() {
        return getController(SalesRepository.class).getQuery();
    }

    /**
     * Loads a page through SalesRepository. With refresh set, the list is cleared first; without
     * it, rows are appended. The last argument tells the repository whether the loaded count is a
     * multiple of 20, measured before this load.
     */
    public void loadOrders(boolean refresh, boolean showProgress) {
        getController(SalesRepository.class).loadSales(new HttpCallback<SalesRepository.Sales>() {
            @Override
            public void onNext(SalesRepository.Sales vo) {
                if (refresh) {
                    // Only a refresh that asks for progress resets the table view itself.
                    if (showProgress) mzTable.reset();
                    getOrders().clear();

                    // The incoming raw rows take the current select-all state before the converter
                    // wraps them.
                    for (OrderListVOCheckable ov : vo.getData())
                        ov.isChecked = allChecked;
                }
                getOrders().addAll(tableBuilder.converter.map(vo.getData()));
                showCount(vo.getCount());
                mzTable.notifyDataChanged();
            }

            @Override
            public void onComplete() {
                // Both finish calls run on every completion, whichever gesture started the load.
                // The empty view is shown only when no orders are loaded.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                emptyView.setVisibility(ParseUtils.isEmptyList(getOrders()) ? View.VISIBLE : View.GONE);

            }
        }, refresh, getOrders().size() % 20 == 0);
    }

    /**
     * Shows or hides the check-box column, rebuilds the headers from the current orders, and
     * remeasures the table.
     */
    public void setSelectable(boolean show) {
        ((OrderListColumns) tableBuilder.getColumns()).setShowCheckColumn(show);
        updateTable(tableBuilder.getColumns().convert(orders), true);
    }

    /**
     * Does nothing while the table view is unbound. Otherwise it swaps in the headers, re-runs the
     * cell style (width and sort included) and re-attaches the listener, and remeasure picks a
     * full data refresh over a content refresh.
     */
    public void updateTable(List<SortHeader> head, boolean remeasure) {
        if (mzTable == null) return;
        tableHelper.setColumns(head);
        if (tableBuilder.cellStyle != null) {
            tableBuilder.cellStyle.apply(getContext(), mzTable.getConfig(), tableHelper);
        }

        if (tableBuilder.eventListener != null)
            tableHelper.setEventListener(tableBuilder.eventListener);

        if (remeasure) mzTable.notifyDataChanged();
        else mzTable.notifyContentChanged();
    }

    @Override
    public int getViewId() {
        return 2131298297;
    }

    @Override
    public void onStart() {

    }

    /**
     * Table setup needs the bound views, so it runs here, while onStart does nothing.
     */
    @Override
    public void onPageViewCreated(View view) {
        setupRefreshLayout();
    }
}
