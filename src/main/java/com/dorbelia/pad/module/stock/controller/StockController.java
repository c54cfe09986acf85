/*
 * Drives the stock list page: it wires the pull-to-refresh list, a column header with sorting,
 * check-all and column setup, and the per-row actions, and it loads pages through
 * InventoryPresenter using the query object that presenter holds. The start path is
 * onPageViewCreated, which builds the views and then auto-refreshes; a refresh resets filters and
 * header, reloads the column configuration, applies the owner's default sort and loads the first
 * page. Deleting a row first asks the server through InventoryDeleteCallback, which calls back
 * into deleteInventory. Horizontal scrolling of the header and the rows is kept in step through
 * the adapter's row holders.
 */
package com.dorbelia.pad.module.stock.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.biz.product.activity.ProductPhotoActivity;
import com.dorbelia.biz.product.util.ProductPermissionManager;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.InventoryQueryVO;
import com.dorbelia.mobile.bean.prod.InventoryResultVO;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.mobile.orderProduct.help.OrderProdQueryManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.data.PagePropertyPresenter;
import com.dorbelia.pad.module.product.details.ProductDetailsFragment;
import com.dorbelia.pad.module.stock.adapter.InventoryListAdapter;
import com.dorbelia.pad.module.stock.holder.ProductRowHolder;
import com.dorbelia.pad.module.stock.inventory.InventoryApi;
import com.dorbelia.pad.module.stock.controller.holder.StockHeader;
import com.dorbelia.pad.module.stock.inventory2.InventoryPresenter;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.dorbelia.pad.widget.view.PadSortArrowView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.EmptyViewUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class StockController extends BaseController {
    /**
     * Container whose refresh and load-more callbacks start list loads; the onComplete of each
     * load ends both indicators.
     */
    @BindView(2131299608)
    SmartRefreshLayout refreshLayout;
    /**
     * Vertical list of stock rows; each row holder has its own horizontal scroll view that is kept
     * level with the header.
     */
    @BindView(2131299594)
    RecyclerView recyclerViewStocks;
    /**
     * Package-visible so InventoryDeleteCallback can read the default warehouse id from it; it is
     * created in initViews.
     */
    InventoryListAdapter adapter;
    /**
     * Null until initViews runs; isHeaderReady is the only method here that checks for that.
     */
    private StockHeader header;
    /**
     * Last column configuration fetched for the InventoryGrid page, shared by the header, the
     * adapter and the column dialog.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties;
    /**
     * When true, a keyword search with no results offers to create a product; clicking the offer
     * sets it back to false.
     */
    private boolean showCreateOnEmpty = false;

    /**
     * Deletion first asks the server whether the row can go; InventoryDeleteCallback then decides
     * whether to warn, show the spec/color dialog or call deleteInventory.
     */
    private void checkBeforeDelete(InventoryListVO inventoryListVO, int position) {
        OrderProdQueryManager.executeRequestWithRefresh(getFragment().getActivity(),
                InventoryApi.checkCanBeDeleted(inventoryListVO),
                true, new InventoryDeleteCallback(this, inventoryListVO, position));
    }

    /**
     * Appends one sort entry taken from the owner's list preference without clearing existing
     * entries; an unrecognised value falls back to newest first, the same as listNewOrder.
     */
    private void applyDefaultSort() {
        String sortValue = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesInventoryVO().getListInvWay();
        if (sortValue.equals("listNewOrder")) {
            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("createDate")
                    .setSortOrder("desc"));
        } else if (sortValue.equals("listNameOrder")) {
            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("prodName")
                    .setSortOrder("asc"));
        } else if (sortValue.equals("listSeqOrder")) {
            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("sequence")
                    .setSortOrder("asc"));
        } else {
            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("createDate")
                    .setSortOrder("desc"));
        }
    }

    // Header check state: 1 = none checked, 2 = some checked, 3 = all checked
    private void updateCheckAll() {
        List<InventoryListVO> items = getCheckedItems();
        if (items == null || items.size() == 0) {
            header.setCheckedState(1);
        } else if (items.size() != adapter.getData().size()) {
            header.setCheckedState(2);
        } else {
            header.setCheckedState(3);
        }
    }

    private void initViews(View view) {
        // Pull-down runs the full reset path rather than only reloading the current query.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                resetAndReload();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The row count decides the next load: 40 rows requests more with
                // loadInventory(false), 0 rows refreshes from the start, and 37 rows ends
                // load-more without a request.
                if (adapter.getData().size() % 20 == 0) {
                    if (adapter.getData().size() != 0) {
                        loadInventory(false);
                    } else {
                        loadInventory(true);
                    }
                } else {
                    layout.finishLoadMore();
                }
            }
        });
        // The header view is looked up from the host root fragment's view rather than from the
        // view passed in.
        this.header = new StockHeader(((BaseFragment) this.getHost().getRoot()).getView()).setSortListener(new StockHeader.OnSortArrowClickListener() {
            @Override
            public void onSortArrowClick(PadSortArrowView sortArrow) {
                // Clearing first leaves at most one sort entry after any arrow click.
                getQueryVO().clearSortList();
                // type 1: no column sort selected, fall back to the default order
                if (sortArrow.getType() == 1) {
                    applyDefaultSort();
                } else {
                    String sortOrder;
                    // Type 2 sorts ascending; every type other than 1 and 2 sorts descending.
                    if (sortArrow.getType() == 2) {
                        sortOrder = "asc";
                    } else {
                        sortOrder = "desc";
                    }
                    // The arrow's tag names the column. Most tags pass through unchanged, but
                    // showQty sorts on qty, and an unknown tag leaves the sort list empty.
                    String key = (String) sortArrow.getTag();
                    switch (key) {
                        case "prodName": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("prodName")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        case "colorName": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("colorName")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        case "specName": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("specName")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        case "showAvgCost": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("showAvgCost")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        case "showSalePrice": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("showSalePrice")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        case "showQty": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("qty")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        case "transportationQty": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("transportationQty")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        case "availableQty": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("availableQty")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        case "prodWHName": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("prodWHName")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        case "prodTypeName": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("prodTypeName")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        case "eachCarton": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("eachCarton")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        case "prodRemark": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("prodRemark")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        case "lastUpdateDate": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("lastUpdateDate")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        case "totalCartons": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("totalCartons")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        case "warnMaxQty": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("warnMaxQty")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        case "warnMinQty": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("warnMinQty")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        case "pieceQty": {
                            getQueryVO().addSortList(QuerySortVO.build().setSortColumn("pieceQty")
                                    .setSortOrder(sortOrder));
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                // Every arrow click, a reset to the default included, reloads from the first page.
                loadInventory(true);
            }
        }).setCheckListener(new StockHeader.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean checked) {
                // Checks or unchecks only rows already loaded; rows loaded later are checked by
                // loadInventory while the header state is 3.
                for (InventoryListVO vo : adapter.getData()) {
                    vo.setChecked(checked);
                }
                adapter.notifyDataSetChanged();
            }
        }).setIconClickListener(new StockHeader.OnIconClickListener() {
            @Override
            public void onIconClick() {
                // Fetches the column configuration each time the icon is tapped and shows the
                // dialog only once it arrives.
                getController(PagePropertyPresenter.class).loadPageProperty(Message.create(getHost()), new HttpCallback<List<UserPagePropertyCustomVO.PagePropertyVO>>() {
                    @Override
                    public void onNext(List<UserPagePropertyCustomVO.PagePropertyVO> pagePropertyVOS) {
                        pageProperties = pagePropertyVOS;
                        PadDialogFactory.createColumnSortDialog(
                                getContext2(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Confirming the dialog drops any column sort, resets the
                                        // header arrows and reloads the configuration, which
                                        // reapplies the default sort and reloads the list.
                                        getQueryVO().clearSortList();
                                        header.resetState();
                                        loadGridConfig();
                                    }
                                },
                                pageProperties,
                                "InventoryGrid"
                        ).show();
                    }
                }, "InventoryGrid");
            }
        });
        recyclerViewStocks.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        recyclerViewStocks.setAdapter(this.adapter = new InventoryListAdapter(view.getContext()));
        recyclerViewStocks.addItemDecoration(new DividerDecoration.DividerBuilder(view.getContext()).color(view.getContext().getResources().getColor(R.color.gray_d1d4d8))
                .size(DensityUtils.dpToPx(view.getContext(), 0.75f))
                .showLastDivider(true)
                .build());
        recyclerViewStocks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Row holders bound during vertical scrolling are moved to the adapter's stored
                // horizontal offset so new rows line up with the others.
                List<ProductRowHolder> rowHolders = adapter.getViewHolders();
                if (rowHolders != null) {
                    for (int i = 0; i < rowHolders.size(); i++) {
                        rowHolders.get(i).scrollView.scrollTo(adapter.getScrollX(), 0);
                    }
                }
            }
        });
        adapter.setClickListener(new InventoryListAdapter.ItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                InventoryListVO inventoryListVO = (InventoryListVO) adapter.getItem(position);
                // A position with no item ends the click without any action.
                if (inventoryListVO == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.ib_qrcode:
                        ProductPhotoActivity.start(getContext2(), inventoryListVO.getPhotoList());
                        break;
                    case R.id.bt_stock_in:
                        showDetailDialog(inventoryListVO);
                        break;
                    case R.id.tv_available_qty:
                        // The trailing true separates this cell from tv_transportation_qty, which
                        // opens the same dialog with false.
                        PadDialogFactory.createStockDetailsInnerDialog(
                                getFragment().getActivity(),
                                new ItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        OrderListVO orderListVO = (OrderListVO) adapter.getItem(position);
                                        // Only taps on the swipe_layout of a listed order open it.
                                        if (orderListVO != null && view.getId() == R.id.swipe_layout) {
                                            openRelatedOrder(orderListVO);
                                        }
                                    }
                                },
                                inventoryListVO,
                                true
                        ).show();
                        break;
                    case R.id.cb_select:
                        // Toggling one row redraws just that item and then recomputes the header's
                        // check-all state.
                        inventoryListVO.setChecked(!inventoryListVO.isChecked());
                        adapter.notifyItemChanged(position);
                        updateCheckAll();
                        break;
                    case R.id.tv_prod_name:
                        PadDialogFactory.createStockDetailsDialog(
                                getFragment().getActivity(),
                                inventoryListVO.getId(),
                                inventoryListVO.getProdName(),
                                inventoryListVO.getProdId(),
                                "stockList"
                        ).show();
                        break;
                    case R.id.tv_transportation_qty:
                        PadDialogFactory.createStockDetailsInnerDialog(
                                getFragment().getActivity(),
                                new ItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        OrderListVO orderListVO = (OrderListVO) adapter.getItem(position);
                                        if (orderListVO != null && view.getId() == R.id.swipe_layout) {
                                            openRelatedOrder(orderListVO);
                                        }
                                    }
                                },
                                inventoryListVO,
                                false
                        ).show();
                        break;
                    case R.id.bt_stock_out:
                        checkBeforeDelete(inventoryListVO, position);
                        break;
                    default:
                        break;
                }
            }
        });
        // A horizontal scroll in a row moves the header to the same x.
        adapter.setScrollChangeListener(new InventoryListAdapter.ScrollChangeListener() {
            @Override
            public void onScrollChanged(int x) {
                header.horizontalScrollView.scrollTo(x, 0);
            }
        });
        // A header scroll moves every held row holder to the header's left offset, the reverse of
        // the listener above.
        this.header.horizontalScrollView.setOnLinkageScrollChangeListener(new PadLinkageHorizontalScrollView.LinkageScrollListener() {
            @Override
            public void onLinkageScroll(PadLinkageHorizontalScrollView scrollView, int l, int t, int oldL, int oldT) {
                List<ProductRowHolder> rowHolders = adapter.getViewHolders();
                if (rowHolders != null) {
                    for (int i = 0; i < rowHolders.size(); i++) {
                        rowHolders.get(i).scrollView.scrollTo(l, 0);
                    }
                }
            }
        });
        adapter.setEmptyView(EmptyViewUtils.createEmptyView((ViewGroup) recyclerViewStocks.getParent(), 2));
    }

    /**
     * Shows the stock-in dialog for the row; its click reloads the list from the first page.
     */
    private void showDetailDialog(InventoryListVO inventoryListVO) {
        PadDialogFactory.createStockInventoryDialog(getFragment().getActivity(), inventoryListVO, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInventory(true);
            }
        }).show();
    }

    /**
     * Opens order details by related type: sales and purchase go to separate destinations with the
     * relevance id as a string, and any other type shows a failure toast.
     */
    private void openRelatedOrder(OrderListVO orderListVO) {
        if (orderListVO.getRelatedOrderType().equals("sales")) {
            final Bundle bundle = new Bundle();
            bundle.putString("orderType", "sales");
            bundle.putString("orderId", String.valueOf(orderListVO.getRelevanceId()));
            NavigationManager.getInstance().bindActivity(getFragment().getActivity(), R.id.contentPanel)
                    .navigateForResult(getFragment(), new Observer<Bundle>() {
                        // Results from the details page are ignored, so returning does not reload
                        // the list.
                        @Override
                        public void onChanged(Bundle bundle) {

                        }
                    }, R.id.orderDetailsFragment, bundle);
        } else if (orderListVO.getRelatedOrderType().equals("purchase")) {
            final Bundle bundle = new Bundle();
            bundle.putString("orderType", "purchase");
            bundle.putString("orderId", String.valueOf(orderListVO.getRelevanceId()));
            NavigationManager.getInstance().bindActivity(getFragment().getActivity(), R.id.contentPanel)
                    .navigateForResult(getFragment(), new Observer<Bundle>() {
                        @Override
                        public void onChanged(Bundle bundle) {

                        }
                    }, R.id.orderPurDetailsFragment, bundle);
        } else {
            ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.product_data_fail));
        }
    }

    @Override
    public int getViewId() {
        return R.id.layout_stock;
    }

    @Override
    public void onPageViewCreated(View view) {
        // initViews must come first: autoRefresh fires onRefresh, whose reset path uses the header
        // and adapter that initViews creates.
        initViews(view);
        refreshLayout.autoRefresh();
    }

    /**
     * Nothing happens on start; loading is driven by onPageViewCreated and the refresh layout.
     */
    @Override
    public void onStart() {

    }

    /**
     * The null check lets this be called before the views are bound; the refresh then runs the
     * same path as a pull-down.
     */
    public void triggerRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Resets the filters in StockHeaderController and the header state, then reloads the column
     * configuration, which ends in a first-page load.
     */
    public void resetAndReload() {
        ((BaseFragment) this.getHost().getRoot()).getPageByClass(StockHeaderController.class).resetFilters();
        this.header.resetState();
        loadGridConfig();
    }

    /**
     * Redraws the header arrows from the first entry of the query's sort list, or leaves them
     * reset when that list is empty; returns this for chaining.
     */
    public StockController restoreSort() {
        header.resetState();
        if (getQueryVO() != null && CollectionUtils.isNotEmpty(getQueryVO().getSortList())) {
            header.setSortStatus(
                    ((QuerySortVO) getQueryVO().getSortList().get(0)).getSortColumn(),
                    ((QuerySortVO) getQueryVO().getSortList().get(0)).getSortOrder()
            );
        }
        return this;
    }

    /**
     * Sends the delete with no further checks; in this code it is called from
     * InventoryDeleteCallback and its dialog listeners. A true result reloads from the first page,
     * false shows a toast, and null or non-Boolean data is ignored.
     */
    public void deleteInventory(InventoryListVO vo) {
        OrderProdQueryManager.executeRequestWithRefresh(
                getFragment().getActivity(),
                InventoryApi.deleteInventory(vo, null),
                true,
                (ResultCallback<HttpResult>) httpResult -> {
                    if (httpResult == null || !(httpResult.getData() instanceof Boolean)) {
                        return;
                    }
                    if ((Boolean) httpResult.getData()) {
                        loadInventory(true);
                    } else {
                        ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.delete_fail));
                    }
                }
        );
    }

    /**
     * Builds a new list from the loaded rows on each call; it is empty, never null, when nothing
     * is checked.
     */
    public List<InventoryListVO> getCheckedItems() {
        List<InventoryListVO> list = new ArrayList<>();
        for (InventoryListVO inventoryListVO : adapter.getData()) {
            if (inventoryListVO.isChecked()) {
                list.add(inventoryListVO);
            }
        }
        return list;
    }

    /**
     * Every sort and search edit in this class goes through this accessor to the presenter's query
     * object.
     */
    public InventoryQueryVO getQueryVO() {
        return getController(InventoryPresenter.class).getQueryVo();
    }

    /**
     * False until initViews has built the header; after that it reports whether the header has an
     * average-cost column.
     */
    public boolean isHeaderReady() {
        return header != null ? header.hasAvgCostColumn() : false;
    }

    /**
     * Stores the keyword on the query and reloads from the first page; an empty result may then
     * bring up the create-product offer.
     */
    public void searchByKeyword(String mobileSearch) {
        getQueryVO().setMobileSearch(mobileSearch);
        loadInventory(true);
    }

    /**
     * Reloads the totals controller, then requests a page. The last argument is computed from the
     * row count before the request, so it is true for 0, 20 or 40 rows and false for 37.
     */
    public void loadInventory(boolean isRefresh) {
        ((BaseFragment) this.getHost().getRoot()).getPageByClass(StockTotalController.class).reload();
        getController(InventoryPresenter.class).loadInventoryPage(Message.create(getHost()), new HttpCallback<HttpResponse<InventoryResultVO>>() {
            @Override
            public void onNext(HttpResponse<InventoryResultVO> data) {
                // A response without data changes no rows; onComplete still ends the indicators.
                if (data.data != null) {
                    // With check-all on, incoming rows are checked too, so the header's state 3
                    // still holds after paging.
                    if (header.getCheckedState() == 3) {
                        for (InventoryListVO listVO : data.data.getInventoryPageVo().getList()) {
                            listVO.setChecked(true);
                        }
                    }
                    // A refresh replaces the rows, and load-more appends them.
                    if (isRefresh) {
                        adapter.setList(data.data.getInventoryPageVo().getList());
                        // The create-product offer needs all four conditions: a non-empty keyword,
                        // create permission for prod, an empty result and showCreateOnEmpty.
                        if (!TextUtils.isEmpty(getQueryVO().getMobileSearch())
                                && ProductPermissionManager.getInstance().hasCreatePermission(getFragment().getActivity(), "prod", false)
                                && data.data.getInventoryPageVo().getList().size() == 0 && showCreateOnEmpty) {
                            MessageDialogFactory.newAlertManagedDialog(
                                    getFragment().getActivity(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Clearing the flag first keeps the offer from coming
                                            // back on later empty results until
                                            // setShowCreateOnEmpty(true) is called again.
                                            showCreateOnEmpty = false;
                                            NavigationManager.getInstance()
                                                    .bindActivity(getFragment().getActivity(), R.id.contentPanel)
                                                    .navigateWithArgs(R.id.productDetailsFragment, ProductDetailsFragment.buildStockResultBundle(
                                                            getQueryVO().getMobileSearch(),
                                                            ((BaseFragment) getHost().getRoot()).getPageByClass(StockHeaderController.class).isScanSearch()
                                                    ));
                                        }
                                    },
                                    false,
                                    getContext2().getString(R.string.scan_status_writing)
                            ).show();
                        }
                    } else {
                        adapter.addData(data.data.getInventoryPageVo().getList());
                    }
                }
            }

            // Runs after each request and ends both the refresh and the load-more indicators,
            // whichever one was active.
            @Override
            public void onComplete() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, isRefresh, adapter.getData().size() % 20 == 0);
    }

    /**
     * Applies the fetched column set to the header and adapter before any rows load, reloads stock
     * totals, appends the default sort and loads the first page.
     */
    public void loadGridConfig() {
        getController(PagePropertyPresenter.class).loadPageProperty(Message.create(getHost()), new HttpCallback<List<UserPagePropertyCustomVO.PagePropertyVO>>() {
            @Override
            public void onNext(List<UserPagePropertyCustomVO.PagePropertyVO> pagePropertyVOS) {
                pageProperties = pagePropertyVOS;
                header.setProperties(pageProperties);
                header.refreshColumns();
                adapter.setPageProperties(pageProperties);
                ((BaseFragment) getHost().getRoot()).getPageByClass(StockTotalController.class).reloadStock();
                applyDefaultSort();
                loadInventory(true);
            }
        }, "InventoryGrid");
    }

    /**
     * Returns this so it can be chained with the other setters.
     */
    public StockController setShowCreateOnEmpty(boolean showCreateOnEmpty) {
        this.showCreateOnEmpty = showCreateOnEmpty;
        return this;
    }

    /**
     * GONE hides the refresh layout and frees its space; returns this for chaining.
     */
    public StockController setListVisible(boolean visible) {
        if (visible) {
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.GONE);
        }
        return this;
    }
}
