/*
 * Drives a stock list whose rows carry horizontally scrolling spec columns that line up with a
 * shared header. initView creates the spec pager, the header and the list; observeViewWidth then
 * waits for the first layout, hands the measured width to header and adapter, selects the spec
 * group named by the query's spec label id and starts the first load. The query object lives in
 * InventoryPresenter and is shared state: sort taps, search and pull-to-refresh change it and then
 * call loadStocks. Horizontal scrolling is mirrored both ways: scrolling the header moves every
 * row holder, and scrolling a row moves the header.
 */
package com.dorbelia.pad.module.stock.controller;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.biz.product.activity.ProductPhotoActivity;
import com.dorbelia.biz.product.util.ProductPermissionManager;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.InventoryQueryVO;
import com.dorbelia.mobile.bean.prod.InventoryResultVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.details.ProductDetailsFragment;
import com.dorbelia.pad.module.stock.adapter.InventoryListAdapter2;
import com.dorbelia.pad.module.stock.holder.StockProductColumnHolder;
import com.dorbelia.pad.module.stock.controller.holder.StockHorizontalHeader;
import com.dorbelia.pad.module.stock.entity.StockQueryFilter;
import com.dorbelia.pad.module.stock.inventory.StockSpecPager;
import com.dorbelia.pad.module.stock.inventory2.InventoryPresenter;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.dorbelia.pad.widget.view.PadSortArrowView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.EmptyViewUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;

import java.util.List;

public class StockHorizontalController extends BaseController {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view_stocks)
    RecyclerView recyclerViewStocks;
    /**
     * Holds the spec groups, the selected group and the current column page; it is created in
     * initView, so every other method needs initView to have run.
     */
    StockSpecPager dataManager;
    private StockHorizontalHeader header;
    private InventoryListAdapter2 adapter;
    /**
     * Stays 0 until the first global layout of view_width has been measured.
     */
    public int viewWidth;
    @BindView(R.id.view_width)
    View view_width;

    @Override
    public int getViewId() {
        return R.id.refreshLayout;
    }

    /**
     * Must be called after the views are bound; the listener removes itself, so each call measures
     * and loads once. Returns this for chaining.
     */
    public StockHorizontalController observeViewWidth(){
        view_width.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除观察者，确保不再泄漏
                view_width.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 现在可以安全地获取view_width的宽度
                int width = view_width.getMeasuredWidth();
                viewWidth  = width;
                if (header != null) {
                    // Header and adapter are sized from the same pixel width so their visible
                    // columns match.
                    header.setScrollOffset(getViewWidth());
                }
                if (adapter != null) {
                    adapter.setVisibleColumnCount(getViewWidth());
                }

                // The result is used without a null check, so a StockHeaderController must be
                // registered on the same root fragment.
                StockHeaderController stockHeaderController = ((BaseFragment) getHost().getRoot()).getPageByClass(StockHeaderController.class);
                StockQueryFilter stockQueryFilter = stockHeaderController.getStockData();
                // Cached label groups are used directly; otherwise they are fetched through
                // loadFilterData and the callback applies the same selection. Groups are applied
                // only when the spec label id is positive, and the header is redrawn only if a
                // group matched that id.
                if (stockQueryFilter != null && CollectionUtils.isNotEmpty(stockQueryFilter.getLabelGroups())){
                    if (getQueryVO().getSpecLabelId() > 0) {
                        dataManager.setGroups(stockQueryFilter.getLabelGroups(), getQueryVO().getSpecLabelId());
                        if (dataManager.getSelectedGroup() != null) {
                            updateHeader();
                        }
                    }
                }else{
                    ((BaseFragment) getHost().getRoot()).getPageByClass(StockHeaderController.class).loadFilterData(new Observer<StockQueryFilter>() {
                        @Override
                        public void onChanged(StockQueryFilter stockQueryFilter) {
                            if (getQueryVO().getSpecLabelId() > 0) {
                                dataManager.setGroups(stockQueryFilter.getLabelGroups(), getQueryVO().getSpecLabelId());
                                if (dataManager.getSelectedGroup() != null) {
                                    updateHeader();
                                }
                            }
                        }
                    });
                }
                if (!TextUtils.isEmpty(getQueryVO().getShowQtyType())) {
                    dataManager.setSortType(getQueryVO().getShowQtyType());
                }
                // This load starts at once and does not wait for the loadFilterData callback
                // above.
                loadStocks(true);
            }
        });
        return this;
    }

    public StockSpecPager getDataManager() {
        return dataManager;
    }

    public InventoryQueryVO getQueryVO() {
        // Each call goes back to the presenter, so every reader and writer sees the same query
        // object.
        return getController(InventoryPresenter.class).getQueryVo();
    }

  public   int getViewWidth(){
        return viewWidth;
    }
    @Override
    public void initView(View view) {
        dataManager = new StockSpecPager();
        // initHeader must run before initRecyclerView, which attaches a listener to
        // header.horizontalScrollView directly.
        initHeader();
        initRecyclerView(view);
    }

    public void initHeader() {
        // The header is built from the root fragment's view, not from this controller's own view.
        header = new StockHorizontalHeader(((BaseFragment) getHost().getRoot()).getView());
        header.setSortListener(new StockHorizontalHeader.SortListener() {
            @Override
            public void onSort(final PadSortArrowView view) {
                // Every sort tap clears both the column sort list and the spec sort first, so at
                // most one sort is active.
                getController(InventoryPresenter.class).getQueryVo().clearSortList();
                getController(InventoryPresenter.class).getQueryVo().setSortSpecTmplId(null);
                getController(InventoryPresenter.class).getQueryVo().setSortSpecTmplOrder(null);
                // Type 1 leaves the query unsorted; type 2 maps to asc and any other type to desc.
                // For example, a spec arrow with type 3 sets the spec template id with order desc.
                if (view.getType() != 1) {
                    String order = view.getType() == 2 ? "asc" : "desc";
                    // The tag is cast to String and switched on, so each sortable view needs one
                    // of these tags; a null tag throws, and an unknown tag leaves only the cleared
                    // sort.
                    switch ((String) view.getTag()) {
                        case "stockHorizontalSpec":
                            getController(InventoryPresenter.class).getQueryVo().setSortSpecTmplId(view.getSortId());
                            getController(InventoryPresenter.class).getQueryVo().setSortSpecTmplOrder(order);
                            break;
                        case "prodName":
                            getController(InventoryPresenter.class).getQueryVo().addSortList(QuerySortVO.build().setSortColumn("prodName").setSortOrder(order));
                            break;
                        case "prodWHName":
                            getController(InventoryPresenter.class).getQueryVo().addSortList(QuerySortVO.build().setSortColumn("prodWHName").setSortOrder(order));
                            break;
                        case "prodTypeName":
                            getController(InventoryPresenter.class).getQueryVo().addSortList(QuerySortVO.build().setSortColumn("prodTypeName").setSortOrder(order));
                            break;
                        case "colorName":
                            getController(InventoryPresenter.class).getQueryVo().addSortList(QuerySortVO.build().setSortColumn("colorName").setSortOrder(order));
                            break;
                    }
                }
                // Any sort change reloads from the first page.
                loadStocks(true);
            }
        });
        header.setScrollListener(new StockHorizontalHeader.ScrollListener() {
            @Override
            public void onLastClick() {
                // Column paging stops at page 1; it sends no request and only rebinds the current
                // rows through setList(getData()) so the cells show the new column page.
                if (dataManager.getPageNo() > 1) {
                    dataManager.setPageNo(dataManager.getPageNo() - 1);
                    dataManager.refreshPage();
                    updateHeader();
                    if (adapter != null) {
                        adapter.setList(adapter.getData());
                    }
                }
            }

            @Override
            public void onNextClick() {
                // Moving forward only changes the column page; rows are redrawn from the data
                // already loaded.
                dataManager.setPageNo(dataManager.getPageNo() + 1);
                dataManager.refreshPage();
                updateHeader();
                if (adapter != null) {
                    adapter.setList(adapter.getData());
                }
            }
        });
    }

    public void initRecyclerView(View view) {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Rows are treated as pages of 20: 40 rows loads more, while 35 rows (a short last
                // page) or 0 rows only ends the load-more indicator.
                if (adapter.getData().size() % 20 == 0) {
                    boolean isNotEmpty = adapter.getData().size() != 0;
                    if (isNotEmpty) {
                        loadStocks(false);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        recyclerViewStocks.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter exists only from here on, which is why observeViewWidth checks it for null.
        recyclerViewStocks.setAdapter(adapter = new InventoryListAdapter2(view.getContext()));
        recyclerViewStocks.addItemDecoration(new DividerBuilder(view.getContext())
                .color(view.getContext().getResources().getColor(2131099779))
                .size(DensityUtils.dip2px(view.getContext(), 0.75f)).showLastDivider(true).build());
        adapter.setInventoryLogAdapter(new InventoryListAdapter2.OnListItemChildClickListener() {
            @Override
            public void onChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                final InventoryListVO item = (InventoryListVO) adapter.getItem(position);
                // Only taps on the photo view of a present item open the photo screen.
                if (item != null && view.getId() == R.id.iv_photo) {
                    ProductPhotoActivity.start(getContext2(), item.getPhotoList());
                }
            }
        });
        // Rows scrolled into view may be freshly bound, so each held row is moved to the adapter's
        // last horizontal offset to stay aligned with the others.
        recyclerViewStocks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<StockProductColumnHolder> viewHolders = adapter.getViewHolders();
                if (viewHolders != null) {
                    for (int i = 0; i < viewHolders.size(); i++) {
                        viewHolders.get(i).linkageScrollView.scrollTo(adapter.getLastScrollX(),0);
                    }
                }
            }
        });

        adapter.setScrollListener(new InventoryListAdapter2.OnListScrollListener() {
            @Override
            public void onScrollChanged(int scrollX) {
                // A row's horizontal scroll moves the header to the same x offset.
                header.horizontalScrollView.scrollTo(scrollX, 0);
            }
        });
        // Header scrolling moves every row holder the adapter keeps to the header's new x offset.
        header.horizontalScrollView.setOnLinkageScrollChangeListener(new PadLinkageHorizontalScrollView.LinkageScrollListener() {
            @Override
            public void onLinkageScroll(PadLinkageHorizontalScrollView old, int l, int t, int oldl, int oldt) {
                List<StockProductColumnHolder> viewHolders = adapter.getViewHolders();
                if (viewHolders != null) {
                    for (int i = 0; i < viewHolders.size(); i++) {
                        viewHolders.get(i).linkageScrollView.scrollTo(l, 0);
                    }
                }
            }
        });
        // The empty view is built against the list's parent layout.
        adapter.setEmptyView(EmptyViewUtils.createEmptyView((ViewGroup) recyclerViewStocks.getParent(), 2));
    }

    public void updateHeader() {
        //规格
        header.setPagePropertyList(dataManager.buildPropertyList());
        //显示规格的列数
        header.refreshColumns(dataManager.getSpecIds().size() < 10?dataManager.getSpecIds().size():10);
        //规格列显示排序箭头
        header.updateArrowVisibility(dataManager);
        // The adapter receives the same property list and page ids as the header so its cells line
        // up with the header columns.
        adapter.setPagePropertyList(dataManager.buildPropertyList());
        adapter.setSpecTemplateIds(dataManager.getPageIds());

        InventoryQueryVO vo = getController(InventoryPresenter.class).getQueryVo();
        if (vo != null) {
            // A column sort takes precedence and only its first entry is shown; the spec arrow is
            // restored only when a positive spec id and a non-empty order are both set.
            if (CollectionUtils.isNotEmpty(vo.getSortList())) {
                header.setSortStatus(vo.getSortList().get(0).getSortColumn(), vo.getSortList().get(0).getSortOrder());
            } else if (vo.getSortSpecTmplId() > 0 && !TextUtils.isEmpty(vo.getSortSpecTmplOrder())) {
                header.setSpecSortStatus(vo.getSortSpecTmplId(), vo.getSortSpecTmplOrder());
            }
        }
    }

    public void search(String text) {
        // The search text stays in the shared query, so later loads and reloads keep filtering by
        // it.
        getController(InventoryPresenter.class).getQueryVo().setMobileSearch(text);
        loadStocks(true);
    }

    public void loadStocks(boolean isFresh) {
        //总数量
        ((BaseFragment) getHost().getRoot()).getPageByClass(StockTotalController.class).reload();
        // The trailing arguments are isFresh and whether the row count before this response is a
        // multiple of 20.
        getController(InventoryPresenter.class).loadInventoryPage(Message.of(getHost()), new HttpCallback<HttpResponse<InventoryResultVO>>() {
            @Override
            public void onNext(HttpResponse<InventoryResultVO> response) {
                if (response.data != null) {
                    List<InventoryListVO> list = response.data.getInventoryPageVo().getList();
                    // Each item is filled by the spec pager before the list reaches the adapter,
                    // so cells can read spec data; the page object and list are read without null
                    // checks.
                    for (InventoryListVO item : list) {
                        dataManager.fillInventoryItems(item, getContext2());
                    }
                    if (isFresh) {
                        adapter.setList(list);
                        // A fresh search that returns no rows, with non-empty search text and
                        // create permission for products, shows a one-button dialog leading to
                        // product creation, prefilled with the search text and whether it came
                        // from a scan.
                        if (!TextUtils.isEmpty(getQueryVO().getMobileSearch()) && ProductPermissionManager.getInstance().hasCreatePermission(getFragment().getActivity(), "prod", false) &&
                                response.data.getInventoryPageVo().getList().size() == 0){
                                MessageDialogFactory.newAlertSingleButtonDialog(getFragment().getActivity(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NavigationManager.getInstance().bindActivity(getFragment().getActivity(), 2131299062).navigateWithArgs(R.id.action_product_build, ProductDetailsFragment.buildStockResultBundle(getQueryVO().getMobileSearch(), ((BaseFragment) getHost().getRoot()).getPageByClass(StockHeaderController.class).isScanSearch()));
                                }
                            }, getContext2().getString(2131890491), false).show();
                        }
                    }else{
                        // Loading more appends to the rows already shown instead of replacing
                        // them.
                        adapter.addData(list);
                    }
                }
            }

            @Override
            public void onComplete() {
                // Both indicators are stopped because this callback serves refresh and load-more
                // alike.
                refreshLayout.finishRefresh(); // 结束下拉刷新
                refreshLayout.finishLoadMore(); // 结束上拉加载
            }
        }, isFresh, adapter.getData().size() % 20 == 0);
    }

    /**
     * Resets the query's sort the same way onSort does before it applies a new one.
     */
    public void clearSortState() {
        getController(InventoryPresenter.class).getQueryVo().clearSortList();
        getController(InventoryPresenter.class).getQueryVo().setSortSpecTmplId(null);
        getController(InventoryPresenter.class).getQueryVo().setSortSpecTmplOrder(null);
    }

    public void reload(boolean fastLoad) {
        // Without a selected group or column pages, nothing is requested, and a fast load only
        // calls refreshLayout.finishRefresh().
        if (dataManager.getSelectedGroup() == null || !CollectionUtils.isNotEmpty(dataManager.getPageIds())) {
            if (fastLoad) {
                refreshLayout.finishRefresh();
            }
        } else {
            //下拉刷新时重置
            ((BaseFragment) getHost().getRoot()).getPageByClass(StockHeaderController.class).resetFilters();
            clearSortState();
            // After the filter and sort reset, the group selection and quantity type are applied
            // again from the query before the fresh load.
            applyQueryFilters();
            loadStocks(true);
        }
    }

    public void applyQueryFilters() {
        // The group is selected only once groups are loaded, and the header is redrawn only if the
        // query's spec label id matched one.
        if (CollectionUtils.isNotEmpty(dataManager.getGroups())) {
            dataManager.selectGroup(getQueryVO().getSpecLabelId());
            if (dataManager.getSelectedGroup() != null) {
                updateHeader();
            }
        }
        // A non-empty show-quantity type becomes the pager's sort type.
        if (!TextUtils.isEmpty(getQueryVO().getShowQtyType())) {
            dataManager.setSortType(getQueryVO().getShowQtyType());
        }
    }

    public void finishRefresh() {
        // autoRefresh starts the layout's refresh, which calls onRefresh and thus reload(true).
        refreshLayout.autoRefresh();
    }

    public StockHorizontalController setRefreshVisible(boolean isVisible) {
        if (isVisible) {
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the layout from layout passes, not only from sight.
            refreshLayout.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Nothing happens on start; the first load comes from observeViewWidth's layout callback.
     */
    @Override
    public void onStart() {

    }
}
