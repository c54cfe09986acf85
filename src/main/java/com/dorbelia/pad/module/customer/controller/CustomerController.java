/*
 * Drives a paged, sortable table of customers or suppliers inside a pull-to-refresh layout.
 * initView builds the table config and binds it to clientList, and the automatic refresh then
 * calls loadClients, which asks CustomerRepository for a page and appends the converted rows. A
 * header click either toggles select-all or picks a sort column, which is written into the
 * repository query before a reload. A row click toggles a checkbox, opens a detail screen or
 * starts a new order. The allChecked and deselectPending flags are shared by the click handlers,
 * the row converter and the header icon provider. clientType must be set before rows load, because
 * equals is called on it.
 */
package com.dorbelia.pad.module.customer.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.dorbelia.mobile.bean.prod.SortListBean;
import com.dorbelia.mobile.client_supplier.cache.ClientCacheLoader;
import com.dorbelia.mobile.fragment.client.ClientListHelper;
import com.dorbelia.mobile.frame.business.util.RoleChecker;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderLabelUtils;
import com.dorbelia.pad.R;
import com.dorbelia.pad.keyboard.TableDataBinder;
import com.dorbelia.pad.module.customer.bean.ClientInfoPageVOCheckable;
import com.dorbelia.pad.module.customer.column.ClientColumnFactory;
import com.dorbelia.pad.module.customer.repository.CustomerRepository;
import com.dorbelia.pad.table.config.TableConfig;
import com.dorbelia.pad.widget.view.table.style.Mapper;
import com.dorbelia.pad.widget.view.table.style.TableStyle;
import com.dorbelia.table.MZTable;
import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.column.HeaderClickEvent;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.data.cell.CellData;
import com.dorbelia.table.component.title.CellStyleProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.permission.BasePermissionManager;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.EmptyViewUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerController extends BaseController {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mzTable)
    MZTable<ClientInfoPageVOCheckable> mzTable;
    @BindView(R.id.emptyView_client)
    LinearLayout emptyView;
    @BindView(R.id.txv_count)
    AppCompatTextView txvCount;
    /**
     * Holds the converter, columns, cell style and event listener, which loadClients and
     * refreshTable reuse after setup.
     */
    private TableConfig<ClientInfoPageVOCheckable, ClientInfoPageVO> tableBuilder;
    /**
     * The binding returned by TableDataBinder.buildTable, which holds the current columns and the
     * active sort column.
     */
    private CellData<ClientInfoPageVOCheckable> tableAdapter;
    /**
     * The table's backing rows: pages are appended to it and a reset load clears it first.
     */
    public List<ClientInfoPageVOCheckable> clientList = new ArrayList<>();
    /**
     * Select-all state: the converter copies it into new rows, and loadClients re-applies it after
     * each page.
     */
    private boolean allChecked;
    /**
     * Set when one row is unchecked while all rows were checked. The header icon provider reads it
     * once and then clears it.
     */
    private boolean deselectPending;
    private String clientType;

    private TableConfig createTableBuilder() {
        // Header icons are 22dp squares with a negative 3.5dp gap, so adjacent icons overlap
        // slightly.
        int headerIconWidth = DensityUtils.dip2px(getContext2(), 22f);
        int headerIconHeight = DensityUtils.dip2px(getContext2(), 22f);
        int headerIconSpace = DensityUtils.dip2px(getContext2(), -3.5f);
        return new TableConfig<ClientInfoPageVOCheckable, ClientInfoPageVO>()
                .setColumns(new ClientColumnFactory(getContext2(), clientType))
                .setCellStyle(new TableStyle.DefaultTableStyle() {
                    @Override
                    public void apply(Context context, TableRenderer tableRenderer, CellData cellData) {
                        super.apply(context, tableRenderer, cellData);
                        // Table width is the screen width minus the navigation menu's width and the refresh
                        // layout's horizontal padding. For example, 1280 - 80 - 16 - 16 = 1168 px.
                        // It is recomputed on every apply, so it follows the current nav width.
                        tableRenderer.setTableWidth(DensityUtils.getScreenWidth(getContext2()) - getFragment().getActivity().findViewById(R.id.nav_menu).getWidth() - refreshLayout.getPaddingLeft() - refreshLayout.getPaddingRight());
                        tableRenderer.setRowColorProvider(new ClientColumnFactory.RowColorProvider(getContext2()));
                        if (cellData.getSortColumn() != null) {
                            cellData.setSortColumn(cellData.getSortColumn());
                        } else {
                            cellData.setSortColumn(null);
                        }
                        // isClick is false here, so the current sort is written into the query
                        // again without flipping its direction, keeping each restyle in step with
                        // the header.
                        applySort(cellData.getSortColumn(), false);
                    }
                })
                .setHeaderStyle(new CellStyleProvider(headerIconWidth, headerIconHeight, 2, headerIconSpace) {
                    @Override
                    protected Context getContext() {
                        return getContext2();
                    }

                    @Override
                    protected int getResourceId(SortHeader header) {
                        // The operate column gets no icon (0).
                        if (getContext().getString(R.string.operate).equals(header.getColumnName())) {
                            return 0;
                        } else if (!header.isClickDisabled() && tableAdapter.getSortColumn() != null && tableAdapter.getSortColumn().getColumnName().equals(header.getColumnName())) {
                            return header.isAscending() ? R.drawable.ic_sort_up_orange : R.drawable.ic_sort_down_orange;
                        } else if ("".equals(header.getColumnName())) {
                            int drawableId = deselectPending ? R.drawable.checkbox_normal : (allChecked ? R.drawable.checkbox_selected_green : R.drawable.checkbox_normal);
                            deselectPending = false;
                            return drawableId;
                        } else {
                            // Every other column shows the neutral sort icon.
                            return R.drawable.ic_sort;
                        }
                    }
                })
                .setPager(event -> onHeaderClick(event))
                .setEventListener((header, action, value, column, row) -> onRowActionClick(header, action, value, column, row))
                .setConverter(new Mapper<List<ClientInfoPageVO>, List<ClientInfoPageVOCheckable>>() {
                    @Override
                    public List<ClientInfoPageVOCheckable> map(List<ClientInfoPageVO> originList) {
                        List<ClientInfoPageVOCheckable> list = new ArrayList<>();
                        for (ClientInfoPageVO e : originList) {
                            ClientInfoPageVOCheckable checkable = new ClientInfoPageVOCheckable(e, hasCreateOrderPermission());
                            // The raw allChecked value is copied without a permission check. When
                            // it is true, loadClients then calls setAllChecked(true), which
                            // unchecks rows the user may not delete.
                            checkable.isChecked = allChecked;
                            list.add(checkable);
                        }
                        return list;
                    }
                });
    }

    /**
     * 是否有新建订单的权限
     */
    private boolean hasCreateOrderPermission() {
        // "customer" checks the sales create permission, and any other clientType, "supplier"
        // included, checks purchase.
        return clientType.equals("customer") ? OrderPermissionManager.getInstance().hasCreatePermission(getContext2(), "sales", false) : OrderPermissionManager.getInstance().hasCreatePermission(getContext2(), "purchase", false);
    }

    private void onHeaderClick(HeaderClickEvent headerEvent) {
        SortHeader header = headerEvent.header;
        // Null or click-disabled headers are ignored.
        if (header == null || header.isClickDisabled()) {
            return;
        }
        if ("".equals(headerEvent.header.getColumnName())) { // 全选框
            // Toggling select-all only redraws the rows already loaded, with no reload.
            setAllChecked(!allChecked);
            mzTable.notifyDataChanged();
        } else if (!getContext2().getString(R.string.operate).equals(headerEvent.header.getColumnName())) {
            // The sort column is set before applySort, and isClick true flips the header's
            // direction. Repeated clicks on the same column therefore alternate between asc and
            // desc, and the list reloads from the first page.
            tableAdapter.setSortColumn(headerEvent.header);
            applySort(headerEvent.header, true);
            loadClients(true);
        }
    }

    private void onRowActionClick(SortHeader header, String action, Object value, int column, int row) {
        BasePermissionManager clientPermissionUtil = ClientPermissionManager.getInstance();
        // row indexes clientList, so it must be in range. Delete permission is checked against the
        // row creator, with "customer" or "vendor" as the type.
        boolean HasDeletePermission = clientPermissionUtil.hasDeletePermission(getContext2(), clientList.get(row).clientInfoPageVO.getCreateBy(), "customer".equals(clientType) ? "customer" : "vendor", false);

        // 勾选框的处理
        if ("".equals(header.getColumnName()) && (HasDeletePermission || RoleChecker.isCurrentRole(getContext2(), "administrator"))) {
            clientList.get(row).isChecked = !clientList.get(row).isChecked;
            // Unchecking any row while all were checked clears allChecked and sets
            // deselectPending.
            if (!clientList.get(row).isChecked && allChecked) {
                allChecked = false;
                deselectPending = true;
            }
            if (clientList.get(row).isChecked && !allChecked) {
                // Select-all turns back on only when every row is checked. For example, with 20
                // rows and 19 checked, checking the 20th gives 20 == 20.
                if (getCheckedClients().size() == clientList.size()) {
                    allChecked = true;
                }
            }
            mzTable.notifyDataChanged();
        }

        // 详情跳转
        if (getContext2().getString(R.string.clientname).equals(header.getColumnName()) || getContext2().getString(R.string.suppliername).equals(header.getColumnName())) {
            long itemId = clientList.get(row).clientInfoPageVO.getId();
            String itemName = clientList.get(row).clientInfoPageVO.getName();
            Bundle bundle = new Bundle();
            bundle.putLong("id", itemId);
            bundle.putString("name", itemName);
            if ("customer".equals(clientType)) {
                bundle.putString("clientType", "customer");
                NavigationManager.getInstance().bindActivity(getFragment().getActivity(), R.id.view_pager).navigateWithArgs(R.id.action_tab_fragment_to_pad_nav_host_customer_detail, bundle);
            } else if ("supplier".equals(clientType)) {
                bundle.putString("clientType", "vendor");
                NavigationManager.getInstance().bindActivity(getFragment().getActivity(), R.id.view_pager).navigateWithArgs(R.id.action_tab_fragment_to_pad_nav_host_vendor_detail, bundle);
            }
        }

        // 新建订单跳转
        if (getContext2().getString(R.string.operate).equals(header.getColumnName()) && clientList.get(row).hasCreateSalesPermission) {
            ClientInfoVO clientInfoVO = null;
            if ("customer".equals(clientType)) {
                clientInfoVO = ClientListHelper.getCustomerById(clientList.get(row).clientInfoPageVO.getId());
            } else if ("supplier".equals(clientType)) {
                clientInfoVO = ClientListHelper.getVendorById(clientList.get(row).clientInfoPageVO.getId());
            }
            if (clientInfoVO != null && clientInfoVO.isAvaliable()) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", "");
                // The whole ClientInfoVO goes into the bundle as a Serializable, tagged with the
                // source "CLIENT_MODEL".
                bundle.putSerializable("clientInfoVO", clientInfoVO);
                bundle.putString("from", "CLIENT_MODEL");
                if ("customer".equals(clientType)) {
                    bundle.putString("orderType", "sales");
                    NavigationManager.getInstance().bindActivity(getFragment().getActivity(), R.id.view_pager).navigateWithArgs(R.id.action_tab_fragment_to_pad_nav_host_create_orders, bundle);
                } else if ("supplier".equals(clientType)) {
                    bundle.putString("orderType", "purchase");
                    NavigationManager.getInstance().bindActivity(getFragment().getActivity(), R.id.view_pager).navigateWithArgs(R.id.action_tab_fragment_to_pad_nav_host_create_purchase, bundle);
                }
            } else {
                if ("customer".equals(clientType)) {
                    ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.unavailable_customer));
                } else if ("supplier".equals(clientType)) {
                    ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.unavailable_supplier));
                }
            }
        }
    }

    private void updateCount(long count) {
        // The raw count is also stored as the view's tag, next to the formatted text.
        txvCount.setTag(count);
        txvCount.setText(String.format(getContext2().getString(R.string.client_total_num), count));
    }

    private void initTable() {
        // tableBuilder is assigned inside the argument list, so both it and tableAdapter exist
        // once this line returns. Every later method relies on them.
        tableAdapter = TableDataBinder.buildTable(getContext2(), mzTable, tableBuilder = createTableBuilder(), clientList);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {    // 监听刷新加载
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pages hold 20 rows, so a size that is a multiple of 20 means more rows may
                // exist. For example, 40 rows load the next page, 37 rows stop loading, and 0 rows
                // trigger a reset load.
                if (getClientList().size() % 20 == 0) {
                    if (getClientList().size() != 0) {
                        loadClients(false);
                    } else {
                        loadClients(true);
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {   // 表格滚动到边界时才允许刷新和加载
            @Override
            public boolean canRefresh(View view) {
                // Refresh is allowed only when the table cannot scroll further up, and load-more
                // only when it cannot scroll further down.
                return !mzTable.canScrollVertically(-1);
            }

            @Override
            public boolean canLoadMore(View view) {
                return !mzTable.canScrollVertically(1);
            }
        });
        // The empty view is added once here, and onComplete toggles its visibility.
        emptyView.addView(EmptyViewUtils.createEmptyView(emptyView, 2));
        // Starts a refresh, which reaches onRefresh and loads the first page.
        refreshLayout.autoRefresh();
    }

    private void applySort(SortHeader sortHeader, boolean isClick) {
        // With a null header nothing is written to the query.
        if (sortHeader != null) {
            List<SortListBean> list = new ArrayList<>();
            SortListBean sortListBean = new SortListBean();
            // The header's display name is mapped to a search field key in the "client" scope. The
            // result replaces the query's sort list with this single entry.
            sortListBean.setSortColumn(OrderLabelUtils.getSearchFieldKey(sortHeader.getColumnName(), "client", getFragment().getActivity()));
            if (isClick) {
                sortHeader.setAscending(!sortHeader.isAscending());
            }
            sortListBean.setSortOrder(sortHeader.isAscending() ? "asc" : "desc");
            list.add(sortListBean);
            getController(CustomerRepository.class).getQuerySubmit().setSortList(list);
        }
    }

    /**
     * Resets the header filters, disables sorting on the columns, clears the active sort column
     * and reloads from the first page.
     */
    public void refreshData() {
        ((BaseFragment) getHost().getRoot()).getPageByClass(CustomerHeaderController.class).resetFilters();
        ((ClientColumnFactory) tableBuilder.getColumns()).disableSorting(tableAdapter.getColumns());
        tableAdapter.setSortColumn(null);
        applySort(tableAdapter.getSortColumn(), false);
        loadClients(true);
    }

    public ClientInfoQueryVOSubmit getQueryParams() {
        return getController(CustomerRepository.class).getQuerySubmit();
    }

    public ClientStatisticsVO getStatistics() {
        return getController(CustomerRepository.class).getStatistics();
    }

    @Override
    public int getRootViewId() {
        return R.id.controller_customers;
    }

    @Override
    public void initView(View root) {
        initTable();
    }

    @Override
    public void onStart() {

    }

    /**
     * Collects the underlying records of checked rows into a new list and skips null rows. An
     * empty clientList returns a new empty list.
     */
    public List<ClientInfoPageVO> getCheckedClients() {
        if (ParseUtils.isEmptyList(clientList)) {
            return new ArrayList<>();
        } else {
            List<ClientInfoPageVO> clientlist = new ArrayList<>();
            for (int i = 0; i < clientList.size(); i++) {
                ClientInfoPageVOCheckable clientInfoPageVOCheckable = clientList.get(i);
                if (clientInfoPageVOCheckable != null && clientInfoPageVOCheckable.isChecked) {
                    clientlist.add(clientInfoPageVOCheckable.clientInfoPageVO);
                }
            }
            return clientlist;
        }
    }

    public List<ClientInfoPageVOCheckable> getClientList() {
        return clientList;
    }

    /**
     * Refreshes the customer or vendor cache and the header statistics, then requests a page. The
     * last argument is computed from the list size before the response arrives.
     */
    public void loadClients(boolean isReset) {
        if (clientType.equals("customer")) {
            ClientCacheLoader.getInstance().refreshCustomers();
        } else {
            ClientCacheLoader.getInstance().refreshVendors();
        }
        ((BaseFragment) getHost().getRoot()).getPageByClass(CustomerHeaderController.class).refreshStatistics();
        getController(CustomerRepository.class).loadPage(new HttpCallback<CustomerRepository.Customers>() {
            @Override
            public void onNext(CustomerRepository.Customers customerList) {
                // A reset load clears the table and clientList only once data has arrived, so the
                // old rows stay on screen while the request runs.
                if (isReset) {
                    mzTable.reset();
                    getClientList().clear();
                }
                getClientList().addAll(tableBuilder.converter.map(customerList.getClientInfoPageVOS()));
                if (allChecked) {
                    // Applies the permission rules to the rows just added.
                    setAllChecked(true);
                }
                updateCount(customerList.getCount());
                mzTable.notifyDataChanged();
            }

            @Override
            public void onComplete() {
                // Both indicators are stopped whichever one started the load.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                emptyView.setVisibility(ParseUtils.isEmptyList(getClientList()) ? View.VISIBLE : View.GONE);
            }
        }, isReset, getClientList().size() % 20 == 0);
    }

    /**
     * 设置全选
     */
    public synchronized void setAllChecked(boolean checked) {
        allChecked = checked;
        for (ClientInfoPageVOCheckable clientInfoPageVO : clientList) {
            BasePermissionManager clientPermissionUtil = ClientPermissionManager.getInstance();
            boolean HasDeletePermission = clientPermissionUtil.hasDeletePermission(getContext2(), clientInfoPageVO.clientInfoPageVO.getCreateBy(), "customer".equals(clientType) ? "customer" : "vendor", false);

            if ("customer".equals(clientType) && OwnerVO.getOwnerVO().getOwnerBizVO().isBindSalesManFlag()) {
                if (ParseUtils.isEmptyList(clientInfoPageVO.clientInfoPageVO.getClientSalesIds())) {
                    HasDeletePermission = false;
                } else {
                    HasDeletePermission = clientInfoPageVO.clientInfoPageVO.getClientSalesIds().contains(PrintDataManager.getInstance().getUserToken().getUserId());
                }
            }
            clientInfoPageVO.isChecked = (HasDeletePermission || RoleChecker.isCurrentRole(getContext2(), "administrator")) && checked;
        }
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * Shows or hides the checkbox column, rebuilds the columns from clientList and redraws fully.
     * Leaving select mode unchecks every row.
     */
    public void setSelectMode(boolean showCheckColumns) {
        ((ClientColumnFactory) tableBuilder.getColumns()).setShowCheckColumn(showCheckColumns);
        refreshTable(tableBuilder.getColumns().convert(clientList), true);
        if (!showCheckColumns) {
            setAllChecked(false);
        }
    }

    public void refreshTable(List<SortHeader> columns, boolean reset) {
        // mzTable is null after the bindings are cleared, and then this method does nothing.
        if (mzTable == null) return;
        tableAdapter.setColumns(columns);
        if (tableBuilder.cellStyle != null) {
            // Applying the cell style again recomputes the table width and re-applies the sort,
            // and the listener is set again because the columns were replaced.
            tableBuilder.cellStyle.apply(getContext2(), mzTable.getConfig(), tableAdapter);
        }
        if (tableBuilder.eventListener != null) {
            tableAdapter.setEventListener(tableBuilder.eventListener);
        }
        // A reset redraws the data, and otherwise only the content is refreshed.
        if (reset) {
            mzTable.notifyDataChanged();
        } else {
            mzTable.notifyContentChanged();
        }
    }
}
