/*
 * Drives a purchase-order list screen: a pull-to-refresh RecyclerView of orders under a sortable,
 * checkable header whose columns come from page properties fetched for "buyOrderGrid". A refresh
 * resets filters and header, fetches the column layout, and then fetches the first page of orders;
 * load-more appends further pages of 20. Sorting rewrites the OrderQueryVO held by
 * PurchaseRepository and reloads from page one. The header and each row hold horizontal scroll
 * views that are kept at one offset, and the header's three-state check box mirrors the rows'
 * checked flags.
 */
package com.dorbelia.pad.module.purchase.controller;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.bean.order2.SimpleOrderVO;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.data.PagePropertyPresenter;
import com.dorbelia.pad.module.purchase.adapter.PurchaseAdapter;
import com.dorbelia.pad.module.purchase.adapter.orderlist.OrderListViewHolder;
import com.dorbelia.pad.module.purchase.controller.holder.PurchaseHeader;
import com.dorbelia.pad.module.purchase.repository.PurchaseRepository;
import com.dorbelia.pad.module.sales.bean.PadOrderListVO;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.dorbelia.pad.widget.view.PadSortArrowView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.EmptyViewUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

public class PurchaseController extends BaseController {
    /**
     * These fields are filled by PurchaseController_ViewBinding and are null before binding and
     * after unbind.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_purchase)
    RecyclerView recyclerView;
    @BindView(R.id.txv_count)
    AppCompatTextView txvCount;
    /**
     * adapter and header are created in initViews, and every other method that touches them
     * assumes initViews has already run.
     */
    private PurchaseAdapter adapter;
    private PurchaseHeader header;
    /**
     * The column definitions last returned for "buyOrderGrid", which the column sort dialog is
     * built from.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties;

    @Override
    public int getViewId() {
        return 2131298283;
    }

    @Override
    public void onStart() {

    }

    /**
     * The raw total is also kept as the view's tag as a boxed Long, while the text fills the
     * format slot of a string resource with it.
     */
    private void showCount(long count) {
        txvCount.setTag(count);
        txvCount.setText(String.format(getView2().getContext().getString(2131892097), count));
    }

    /**
     * Derives the header state from the rows. Example: with 20 rows and 5 checked the state is 2;
     * with an empty list zero rows are checked, so the first branch gives 1.
     */
    private void updateCheckAllState() {
        List<PadOrderListVO> checkedOrders = getCheckedOrders();
        if (checkedOrders == null || checkedOrders.size() == 0) {// 未选中全部
            header.setCheckState(1);
        } else {
            if (checkedOrders.size() != adapter.getData().size()) {// 半选中
                header.setCheckState(2);
            } else {// 全选中
                header.setCheckState(3);
            }
        }
    }


    private void initViews(View view) {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // a page holds 20 orders; a partial page means nothing more to load
                if (adapter.getData().size() % 20 == 0) {
                    // An empty list also passes the modulo test, so it is fetched as a fresh first
                    // page. Example: with 40 rows the next page is appended, with 0 rows page one
                    // is loaded, and with 37 rows load-more ends at once.
                    if (adapter.getData().size() != 0) {
                        loadOrders(false);
                    } else {
                        loadOrders(true);
                    }
                } else {
                    // 已经加载完成
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // The header is looked up in the host fragment's root view rather than in the view passed
        // to initViews.
        header = new PurchaseHeader(((BaseFragment) getHost().getRoot()).getView())
                .setSortListener(new PurchaseHeader.OnSortArrowClickListener() {
                    @Override
                    public void onSortArrowClick(PadSortArrowView view) {
                        // Only one sort column is active at a time, because the list is cleared
                        // before the clicked column is added.
                        getOrderQuery().clearSortList();
                        int type = view.getType();
                        // Arrow type 1 removes sorting, 2 sorts ascending, and any other value
                        // sorts descending. The column name is taken from the arrow's String tag,
                        // and a tag not listed here leaves the query unsorted.
                        if (type != 1) {
                            String sortOrder = "desc";
                            if (type == 2) {
                                sortOrder = "asc";
                            }
                            String tag = (String) view.getTag();
                            switch (tag) {
                                case "contractAmt":
                                    getOrderQuery().addSortList(QuerySortVO.build().setSortColumn("contractAmt").setSortOrder(sortOrder));
                                    break;
                                case "planCashDate":
                                    getOrderQuery().addSortList(QuerySortVO.build().setSortColumn("planCashDate").setSortOrder(sortOrder));
                                    break;
                                case "paidAmt":
                                    getOrderQuery().addSortList(QuerySortVO.build().setSortColumn("paidAmt").setSortOrder(sortOrder));
                                    break;
                                case "orderStatus":
                                    getOrderQuery().addSortList(QuerySortVO.build().setSortColumn("orderStatus").setSortOrder(sortOrder));
                                    break;
                                case "createByName":
                                    getOrderQuery().addSortList(QuerySortVO.build().setSortColumn("createByName").setSortOrder(sortOrder));
                                    break;
                                case "unpaidAmt":
                                    getOrderQuery().addSortList(QuerySortVO.build().setSortColumn("unpaidAmt").setSortOrder(sortOrder));
                                    break;
                                case "orderDate":
                                    getOrderQuery().addSortList(QuerySortVO.build().setSortColumn("orderDate").setSortOrder(sortOrder));
                                    break;
                                case "ownByName":
                                    getOrderQuery().addSortList(QuerySortVO.build().setSortColumn("ownByName").setSortOrder(sortOrder));
                                    break;
                                case "delyDate":
                                    getOrderQuery().addSortList(QuerySortVO.build().setSortColumn("delyDate").setSortOrder(sortOrder));
                                    break;
                                case "orderPaidStatus":
                                    getOrderQuery().addSortList(QuerySortVO.build().setSortColumn("orderPaidStatus").setSortOrder(sortOrder));
                                    break;
                                case "orderNumber":
                                    getOrderQuery().addSortList(QuerySortVO.build().setSortColumn("orderNumber").setSortOrder(sortOrder));
                                    break;
                                case "clientName":
                                    getOrderQuery().addSortList(QuerySortVO.build().setSortColumn("clientName").setSortOrder(sortOrder));
                                    break;
                                case "deldAmt":
                                    getOrderQuery().addSortList(QuerySortVO.build().setSortColumn("deldAmt").setSortOrder(sortOrder));
                                    break;
                            }
                        } else {
                            getOrderQuery().setSortList(null);
                        }
                        // Every sort change restarts from the first page, so the new order covers
                        // the whole list.
                        loadOrders(true);
                    }
                })
                .setCheckListener(new PurchaseHeader.OnCheckChangedListener() {
                    @Override
                    public void onCheckChanged(boolean isChecked) {
                        // Applies the header check box to every loaded row; rows loaded later pick
                        // it up in loadOrders when the state is 3.
                        for (PadOrderListVO task : adapter.getData()) {
                            task.setChecked(isChecked);
                        }
                        adapter.notifyDataSetChanged();
                    }
                })
                .setHelpListener(new PurchaseHeader.OnHelpClickListener() {
                    @Override
                    public void onHelpClick() {
                        // Page properties are fetched again on each help click, so the dialog is
                        // built from the latest response.
                        getController(PagePropertyPresenter.class).loadPageProperty(Message.obtain(getHost()), new HttpCallback<List<UserPagePropertyCustomVO.PagePropertyVO>>() {
                            @Override
                            public void onNext(List<UserPagePropertyCustomVO.PagePropertyVO> propertyVOS) {
                                pageProperties = propertyVOS;
                                Dialog dialog = PadDialogFactory.createColumnSortDialog(getContext2(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog's click callback resets sorting and the
                                        // header arrows, then reloads the column grid, which in
                                        // turn reloads orders from page one.
                                        getOrderQuery().clearSortList();
                                        header.reset();
                                        loadPropertyGrid();
                                    }
                                }, pageProperties, "buyOrderGrid");
                                dialog.show();
                            }
                        }, "buyOrderGrid");
                    }
                });
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter = new PurchaseAdapter(view.getContext()));
        // The divider is 0.75dp tall, converted to pixels for the device density, and is drawn
        // after the last row as well.
        recyclerView.addItemDecoration(new DividerBuilder(view.getContext()).setColor(view.getContext().getResources().getColor(2131099779)).setHeight(DensityUtils.dp2px(view.getContext(), .75f)).setShowLastDivider(true).build());
        // On each vertical scroll, every tracked row holder is moved to the adapter's shared
        // horizontal offset, so rows that come into view line up with the rest.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<OrderListViewHolder> holders = adapter.getHolders();
                if (holders != null) {
                    for (int i = 0; i < holders.size(); i++) {
                        holders.get(i).linkageScrollView.scrollTo(adapter.getScrollOffset(), 0);
                    }
                }
            }
        });
        adapter.setItemChildClickListener(new PurchaseAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PadOrderListVO orderListVO = (PadOrderListVO) adapter.getItem(position);
                // A null item ends the click with no action.
                if (orderListVO == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.selectImageView:
                        // A toggle redraws only that row, then recomputes the header state from
                        // all rows.
                        orderListVO.setChecked(!orderListVO.isChecked());
                        adapter.notifyItemChanged(position);
                        updateCheckAllState();
                        break;
                    case R.id.orderNumberTextView:
                        Bundle args = new Bundle();
                        args.putString("orderType", "purchase");
                        // The detail screen receives the order type and the numeric id as strings.
                        args.putString("orderId", String.valueOf(orderListVO.getId()));
                        NavigationManager.getInstance().bindView(view).navigateWithArgs(R.id.action_order_detail, args);
                        break;
                    case R.id.relatedOrderNumberView:
                        // Only the first related sales order is opened; when there is none, the
                        // click does nothing.
                        List<SimpleOrderVO> relevanceSalesOrderVOs = orderListVO.getRelevanceSalesOrderVOs();
                        if (relevanceSalesOrderVOs == null || relevanceSalesOrderVOs.size() == 0) {
                            return;
                        }
                        Bundle argument = new Bundle();
                        argument.putString("orderType", "sales");
                        argument.putString("orderId", String.valueOf(relevanceSalesOrderVOs.get(0).getRelatedOrderId()));
                        NavigationManager.getInstance().bindFragment(getFragment()).navigateWithArgs(R.id.action_refresh_perform, argument);
                        break;
                }
            }
        });
        // A row's horizontal scroll moves the header to the same offset.
        adapter.setScrollListener(new PurchaseAdapter.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int newScrolledOffset) {
                header.horizontalScrollView.scrollTo(newScrolledOffset, 0);
            }
        });
        // Header scrolling moves every tracked row, so the header and rows stay in step whichever
        // one is dragged.
        header.horizontalScrollView.setOnLinkageScrollChangeListener(new PadLinkageHorizontalScrollView.LinkageScrollListener() {
            @Override
            public void onLinkageScroll(PadLinkageHorizontalScrollView root, int l, int t, int oldl, int oldt) {
                List<OrderListViewHolder> holders = adapter.getHolders();
                if (holders != null) {
                    for (int i = 0; i < holders.size(); i++) {
                        holders.get(i).linkageScrollView.scrollTo(l, 0);
                    }
                }
            }
        });
        adapter.setEmptyView(EmptyViewUtils.createEmptyView((ViewGroup) recyclerView.getParent(), 2));
    }


    /**
     * This is the pull-to-refresh path: it clears the filters held by PurchaseHeaderController,
     * resets the header's sort and check state, and then reloads the columns, which loads the
     * first page of orders.
     */
    public void reload() {
        ((BaseFragment) getHost().getRoot()).getPageByClass(PurchaseHeaderController.class).resetFilters();
        header.reset();
        loadPropertyGrid();
    }

    /**
     * The query object belongs to PurchaseRepository, so sort changes made here are the ones the
     * repository uses on its next load.
     */
    public OrderQueryVO getOrderQuery() {
        return getController(PurchaseRepository.class).getQuery();
    }

    /**
     * Returns a new list, which is empty when nothing is checked and is never null.
     */
    public List<PadOrderListVO> getCheckedOrders() {
        List<PadOrderListVO> tasks = new ArrayList<>();
        for (PadOrderListVO task : adapter.getData()) {
            if (task.isChecked()) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    /**
     * When refresh is true, the header is set to unchecked before the request and the response
     * replaces the list; when it is false, the response is appended.
     */
    public void loadOrders(final boolean refresh) {
        if (refresh) {
            header.setCheckState(1);
        }
        // The last argument is computed when the request is made, from the rows already shown. It
        // is true when their count is a multiple of 20, and that includes 0.
        getController(PurchaseRepository.class).loadPurchases(new HttpCallback<PurchaseRepository.Pruchase>() {
            @Override
            public void onNext(PurchaseRepository.Pruchase n) {
                // When the header is fully checked, newly fetched rows arrive checked, so a
                // load-more keeps the all-checked state true.
                if (header.getCheckState() == 3) {
                    for (PadOrderListVO orderListVO : n.getData()) {
                        orderListVO.setChecked(true);
                    }
                }
                if (refresh) {
                    adapter.setList(n.getData());
                } else {
                    adapter.addData(n.getData());
                }
                showCount(n.getCount());
            }

            @Override
            public void onComplete() {
                // Both indicators are stopped after either kind of load.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, refresh, adapter.getData().size() % 20 == 0);
    }

    /**
     * Columns are set before rows: the header and adapter get the same property list, the header
     * rebuilds its columns, and then orders are fetched from page one.
     */
    public void loadPropertyGrid() {
        getController(PagePropertyPresenter.class).loadPageProperty(Message.obtain(getHost()), new HttpCallback<List<UserPagePropertyCustomVO.PagePropertyVO>>() {
            @Override
            public void onNext(List<UserPagePropertyCustomVO.PagePropertyVO> propertyVOS) {
                pageProperties = propertyVOS;
                header.setPropertyList(propertyVOS);
                header.rebuildColumns();
                adapter.setPagePropertyList(propertyVOS);
                loadOrders(true);
            }
        }, "buyOrderGrid");
    }

    /**
     * Shows or hides the header's selection column and switches row selection mode together.
     */
    public void setCheckable(boolean checkable) {
        header.setSelectedVisible(checkable);
        adapter.setSelectMode(checkable);
    }

    @Override
    public void onPageViewCreated(View view) {
        // initViews must run first, because it installs the refresh listener and creates the
        // header and adapter; autoRefresh then triggers onRefresh, which calls reload.
        initViews(view);
        refreshLayout.autoRefresh();
    }
}
