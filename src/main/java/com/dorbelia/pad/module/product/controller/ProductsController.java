/*
 * Runs the product list page: a category list with a breadcrumb indicator, plus a paged,
 * horizontally scrollable product grid under a sortable, checkable header. Startup goes from
 * initView to autoRefresh, onRefresh, reload, loadGridSettings, updateTypeVisibility and finally
 * loadProducts, so columns are configured before rows arrive. Search text, sort columns and type
 * filters all live in the presenter's query object, which every load reads. Row actions are gated
 * by creator-aware delete and update checks. A ProductPagingHelper holds unsaved drag reordering
 * that must be saved or dropped before a refresh.
 */
package com.dorbelia.pad.module.product.controller;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.biz.product.api.ProdRepository;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdQueryVO;
import com.dorbelia.biz.product.util.ProductPagingHelper;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.mobile.event.ProdCacheRepo;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.adapter.ProductsAdapter;
import com.dorbelia.pad.module.product.adapter.ProductsTypeAdapter;
import com.dorbelia.pad.module.product.adapter.holder.ProductItemViewHolder;
import com.dorbelia.pad.module.product.controller.holder.ProductsHeader;
import com.dorbelia.pad.module.product.data.PagePropertyPresenter;
import com.dorbelia.pad.module.product.data.ProductQueryPresenter;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.dorbelia.pad.widget.view.PadPageIndicator;
import com.dorbelia.pad.widget.view.PadSortArrowView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.EmptyViewUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

public class ProductsController extends BaseController {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.products_type)
    RecyclerView productsType;
    @BindView(R.id.page_indicator)
    PadPageIndicator pageIndicator;
    /**
     * Package-visible so ProductItemListener can read the current edit mode.
     */
    ProductsAdapter productsAdapter;
    private ProductsTypeAdapter typeAdapter;
    /**
     * Its tag holds the current total as a number, which the stop and start callbacks read back
     * and decrement after removing a row.
     */
    @BindView(R.id.txv_count)
    AppCompatTextView txvCount;
    private ProductsHeader productsHeader;
    /**
     * Created in initRefreshAndHeader. Its sequence list collects pending manual reordering, and a
     * non-empty list makes pull-to-refresh ask before discarding it.
     */
    private ProductPagingHelper pagingHelper;
    /**
     * Last column layout loaded for the "ProdGrid" page.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties;

    @Override
    public int getViewId() {
        return R.id.controller_products_page;
    }

    /**
     * Called only after grid settings load. When the owner flag enables product types, the
     * category list and breadcrumb show and the top level is fetched with parent id 0. The default
     * order is then appended to a sort list that both paths reaching here clear first, and the
     * first page of products loads.
     */
    private void updateTypeVisibility() {
        //大分类显示控制
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO.getOwnerItemVO().isProductTypeFlag()) {
            productsType.setVisibility(View.VISIBLE);
            pageIndicator.setVisibility(View.VISIBLE);
            loadProductTypes(0);
        } else {
            productsType.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.GONE);
        }
        applyListOrder();
        loadProducts(true);
    }

    @Override
    public void initView(View itemView) {
        // initTypeList also shows a zero total before any data arrives. autoRefresh must follow
        // the wiring below, since it fires onRefresh, whose reload path uses the adapter and
        // pagingHelper created there.
        initTypeList(itemView);
        initRefreshAndHeader(itemView);
        refreshLayout.autoRefresh();
    }

    private void initRefreshAndHeader(View view) {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no pending reordering the page reloads at once; otherwise a dialog offers
                // to close it or save the order.
                if (pagingHelper == null ||
                        pagingHelper.getSequenceList().size() == 0) {
                    reload();
                } else {
                    MessageDialogFactory.newAlertNegativeDialog(getContext2(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the view with id cancel saves; a click on any other button
                            // neither saves nor reloads.
                            if (v.getId() == R.id.cancel) {
                                getController(ProductQueryPresenter.class)
                                        .saveSequence(new ResultCallback<Boolean>() {
                                            // Whatever the save result, the header selection is
                                            // reset, drag mode is switched off and pending
                                            // sequences are cleared before the full reload.
                                            @Override
                                            public void call(Boolean saved) {
                                                ((BaseFragment) getHost().getRoot()).getPageByClass(ProductsHeaderController.class)
                                                        .resetSelection();
                                                applyGridSetting(R.string.action_toggle_drag, false);
                                                pagingHelper.clearSequences();
                                                reload();
                                            }
                                        }, pagingHelper.getSequenceList());
                            }
                        }
                    }, getContext2().getString(R.string.tips_close_sequence),
                            R.string.close_window,
                            R.string.save_sequence).show();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The list is treated as paged in 20s, so a multiple of 20 may have more to fetch.
                // With 40 rows the next page loads; with 37 the last page has arrived and loading
                // just stops. An empty list (0 is a multiple of 20) is loaded from the start
                // instead.
                if (productsAdapter.getData().size() % 20 == 0) {
                    if (productsAdapter.getData().size() != 0) {
                        loadProducts(false);
                    } else {
                        loadProducts(true);
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // The header is built from the host fragment's root view; its three listeners handle
        // sorting, check-all and the column settings dialog.
        productsHeader = new ProductsHeader(((BaseFragment) getHost().getRoot()).getView()).setSortListener(new ProductsHeader.SortArrowListener() {
            @Override
            public void onSortArrowClick(PadSortArrowView arrowView) {
                // Only one sort column is kept at a time. Arrow type 1 restores the owner's
                // default order, type 2 sorts ascending and any other type descending. The tag
                // names the column, so tag "name" with type 2 adds name asc, and a tag outside the
                // six listed leaves the sort list empty.
                getQuery().clearSortList();
                if (arrowView.getType() == 1) {
                    applyListOrder();
                } else {
                    String dir = (arrowView.getType() == 2 ? "asc" : "desc");
                    // update sort in query vo
                    switch ((String) arrowView.getTag()) {
                        case "sku":
                            getQuery().addSortList(QuerySortVO.build().setSortColumn("sku").setSortOrder(dir));
                            break;
                        case "name":
                            getQuery().addSortList(QuerySortVO.build().setSortColumn("name").setSortOrder(dir));
                            break;
                        case "unit":
                            getQuery().addSortList(QuerySortVO.build().setSortColumn("unit").setSortOrder(dir));
                            break;
                        case "barcode":
                            getQuery().addSortList(QuerySortVO.build().setSortColumn("barcode").setSortOrder(dir));
                            break;
                        case "remark":
                            getQuery().addSortList(QuerySortVO.build().setSortColumn("remark").setSortOrder(dir));
                            break;
                        case "sequence":
                            getQuery().addSortList(QuerySortVO.build().setSortColumn("sequence").setSortOrder(dir));
                            break;
                        default:
                            break;
                    }
                }
                loadProducts(true);
            }
        }).setCheckedListener(new ProductsHeader.CheckChangeListener() {
            @Override
            public void onCheckChanged(boolean checkAll) {
                // Checking all applies the same per-mode permission rules as a single row tap, so
                // rows the user may not edit stay unchecked. Unchecking all clears every row
                // regardless of mode.
                for (ProdListVO item : productsAdapter.getData()) {
                    if (checkAll) {
                        int mode = productsAdapter.getMode();
                        if (mode == R.string.action_toggle_can_shop_display) {
                            if (canDelete(item)) {
                                item.setChecked(checkAll);
                            }
                        } else {
                            if (mode == R.string.action_toggle_available ||
                                    mode == R.string.action_set_tag ||
                                    mode == R.string.action_toggle_stop_settlement_product ||
                                    mode == R.string.action_toggle_settle_up_not_need ||
                                    mode == R.string.action_modify_payment_link) {
                                if (canUpdate(item)) {
                                    item.setChecked(checkAll);
                                }
                            } else {
                                item.setChecked(checkAll);
                            }
                        }
                    } else {
                        item.setChecked(checkAll);
                    }
                }
                productsAdapter.notifyDataSetChanged();
            }
        }).setArrowListener(new ProductsHeader.ArrowClickListener() {
            @Override
            public void onArrowClick() {
                // Column settings are fetched fresh before the dialog opens. A click in the dialog
                // drops sort state and reloads the grid settings, which in turn reloads the
                // products.
                getController(PagePropertyPresenter.class)
                        .loadPageProperty(Message.from(getHost()),
                                new HttpCallback<List<UserPagePropertyCustomVO.PagePropertyVO>>() {
                                    @Override
                                    public void onNext(List<UserPagePropertyCustomVO.PagePropertyVO> data) {
                                        ProductsController.this.pageProperties = data;
                                        PadDialogFactory.createColumnSortDialog(getContext2(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                getQuery().clearSortList();
                                                productsHeader.reset();
                                                loadGridSettings();
                                            }
                                        }, ProductsController.this.pageProperties, "ProdGrid").show();
                                    }
                                }, "ProdGrid");
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        // The adapter is created here, so anything touching productsAdapter needs initView to have
        // run.
        recyclerView.setAdapter(productsAdapter = new ProductsAdapter(view.getContext()));
        recyclerView.addItemDecoration(new DividerBuilder(view.getContext())
                .setColor(view.getContext().getResources().getColor(R.color.divider_color))
                .setHeight(DensityUtils.dp2px(view.getContext(), 0.75F))
                .setShowLastLine(true)
                .build());
        // Rows bound during vertical scrolling would otherwise keep their own horizontal offset,
        // so every holder the adapter reports is snapped to its shared scrollX.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<ProductItemViewHolder> holders = productsAdapter.getHolders();
                if (holders != null) {
                    for (int i = 0; i < holders.size(); i++) {
                        holders.get(i).linkageScrollView.scrollTo(productsAdapter.getScrollX(), 0);
                    }
                }
            }
        });
        productsAdapter.setListener(new ProductItemListener(this));
        // A horizontal scroll inside a row moves the header to the same x.
        productsAdapter.setScrollListener(new ProductsAdapter.OnScrollListener() {
            @Override
            public void onScrolled(int scrollX) {
                productsHeader.horizontalScrollView.scrollTo(scrollX, 0);
            }
        });
        // Header scrolling is pushed to every row holder, closing the loop so header and rows
        // share one horizontal offset.
        productsHeader.horizontalScrollView.setOnLinkageScrollChangeListener(new PadLinkageHorizontalScrollView.LinkageScrollListener() {
            @Override
            public void onLinkageScroll(PadLinkageHorizontalScrollView recipient, int x, int y, int oldX, int oldY) {
                List<ProductItemViewHolder> holders = productsAdapter.getHolders();
                if (holders != null) {
                    for (int i = 0; i < holders.size(); i++) {
                        holders.get(i).linkageScrollView.scrollTo(x, 0);
                    }
                }
            }
        });

        // The helper is attached to the recycler and keeps the drag-sequence list. loadProducts
        // hands it the current rows after every load.
        pagingHelper = ProductPagingHelper.newInstance().attachTo(recyclerView);
        productsAdapter.setEmptyView(EmptyViewUtils.createEmptyView(((ViewGroup) recyclerView.getParent()), 2));
    }

    /**
     * Mode only chooses the verb in the refusal toast: 1 start, 2 stop, 3 delete, anything else an
     * empty string. Every mode tests the delete permission: holders of biz:prod:delete pass.
     * Otherwise isUserInList must accept the product's createBy and the user must hold
     * biz:prod:delete:own. Each refusal shows its own toast and returns false.
     */
    final boolean checkOperationPermission(ProdListVO item, int mode) {
        String action;
        switch (mode) {

            case 1:
                action = getContext2().getString(R.string.action_start);
                break;
            case 2:
                action = getContext2().getString(R.string.action_stop);
                break;
            case 3:
                action = getContext2().getString(R.string.action_delete);
                break;
            default:
                action = "";
        }
        // without the general permission, the creator may still act through the ":own" permission
        if (!PermissionUtil.checkPermission(getFragment().getActivity(),
                PrefUtils.getStoredString(getFragment().getActivity(), "roleName"),
                "biz:prod:delete",
                item.getCreateBy(), false, false, false, "", "")) {
            if (!PermissionUtil.isUserInList(getFragment().getActivity(), item.getCreateBy())) {
                ToastUtils.showShortToast(getFragment().getActivity(),
                        getContext2().getString(R.string.tip_no_permission) + action + getContext2().getString(R.string.tip_no_permission_2));
                return false;
            }
            if (!PermissionUtil.checkPermission(getFragment().getActivity(),
                    PrefUtils.getStoredString(getFragment().getActivity(), "roleName"),
                    "biz:prod:delete:own",
                    item.getCreateBy(), false, false, false, "", "")) {
                ToastUtils.showShortToast(getFragment().getActivity(),
                        getContext2().getString(R.string.tip_no_permission) + action + getContext2().getString(R.string.tip_no_permission_1));
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule as checkOperationPermission without toasts; gates checking in shop-display mode
     * and row swiping.
     */
    final boolean canDelete(ProdListVO item) {
        return PermissionUtil.checkPermission(getFragment().getActivity(),
                PrefUtils.getStoredString(getFragment().getActivity(), "roleName"),
                "biz:prod:delete",
                item.getCreateBy(), false, false, false, "", "")
                || (PermissionUtil.isUserInList(getFragment().getActivity(), item.getCreateBy())
                && PermissionUtil.checkPermission(getFragment().getActivity(),
                PrefUtils.getStoredString(getFragment().getActivity(), "roleName"),
                "biz:prod:delete:own",
                item.getCreateBy(), false, false, false, "", ""));
    }

    /**
     * Update counterpart using biz:prod:update and its :own form. It gates checking in the five
     * edit modes, and row check boxes through isCheckable.
     */
    final boolean canUpdate(ProdListVO item) {
        return PermissionUtil.checkPermission(getFragment().getActivity(),
                PrefUtils.getStoredString(getFragment().getActivity(), "roleName"),
                "biz:prod:update",
                item.getCreateBy(), false, false, false, "", "")
                || (PermissionUtil.isUserInList(getFragment().getActivity(), item.getCreateBy())
                && PermissionUtil.checkPermission(getFragment().getActivity(),
                PrefUtils.getStoredString(getFragment().getActivity(), "roleName"),
                "biz:prod:update:own",
                item.getCreateBy(), false, false, false, "", ""));
    }

    private void initTypeList(final View view) {
        productsType.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        productsType.setAdapter(typeAdapter = new ProductsTypeAdapter());
        typeAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A type that is not a leaf is pushed onto the breadcrumb, and the list is
                // replaced with its child types. Either way the product filter switches to that
                // type and products reload from page one. The clicked position is highlighted even
                // when the item is not a ProductsType.
                if (adapter.getItem(position) instanceof ProductsTypeAdapter.ProductsType) {
                    ProductsTypeAdapter.ProductsType typeItem = (ProductsTypeAdapter.ProductsType) adapter.getItem(position);
                    if (typeItem != null) {
                        // if a parent type was selected, update indicator
                        if (!typeItem.getProdTypeVO().isLeaf()) {
                            pageIndicator.addPage(PadPageIndicator.PageItem.of(typeItem.getProdTypeVO().getId(),
                                    typeItem.getProdTypeVO().getName()));
                            loadProductTypes(typeItem.getProdTypeVO().getId()); // filtering type list
                        }
                        ProductQueryPresenter productQueryPresenter = getController(ProductQueryPresenter.class);
                        productQueryPresenter.addProdTypeFilter(typeItem.getProdTypeVO().getId(), true);

                        loadProducts(true);
                    }
                }
                typeAdapter.setSelectedPosition(position);
            }
        });

        pageIndicator.setOnPageIndicatorListener(new PadPageIndicator.OnPageIndicatorListener() {
            @Override
            public void onPageClick(View view, PadPageIndicator.PageItem item) {
                // Jumping back to a breadcrumb page reloads that level's child types and filters
                // products by it.
                loadProductTypes(item.getId());

                ProductQueryPresenter productQueryPresenter = getController(ProductQueryPresenter.class);
                productQueryPresenter.addProdTypeFilter(item.getId(), true);
                loadProducts(true);
            }
        });

        updateCount(0);
    }

    /**
     * Calls the presenter's deleteProduct for this id. On a true result the toast reflects the
     * state before the change: available shows the stop hint, otherwise the restart hint. Then the
     * flag flips, the row at position is removed, the total drops by one (tag 15 becomes 14) and
     * the product cache is synced. A false or null result changes nothing.
     */
    final void toggleAvailable(final int position,
                               final ProdListVO item) {
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void call(Boolean result) {
                boolean state = item.isAvailable();
                if (result != null && result) {
                    if (state) {
                        ToastUtils.showShortToast(getContext2(), getView2().getContext().getString(R.string.hint_stop));
                    } else {
                        ToastUtils.showShortToast(getContext2(), getView2().getContext().getString(R.string.hint_restart));
                    }
                    item.setAvailable(!state);
                    productsAdapter.removeAt(position);
                    if (txvCount.getTag() != null) {
                        updateCount(Integer.valueOf(txvCount.getTag().toString()) - 1);
                    }
                    ProdCacheRepo.getInstance().syncCache(AppContextHolder.getInstance().getCurrentActivity());
                }
            }
        };
        ProductQueryPresenter productQueryPresenter = getController(ProductQueryPresenter.class);
        productQueryPresenter.deleteProduct(callback, String.valueOf(item.getId()));
    }

    /**
     * State 1 means none checked, 2 some, 3 all; for example, 3 checked of 20 rows gives 2. An
     * empty list gives 1 because the size-zero test comes first.
     */
    final void updateHeaderState() {
        List<ProdListVO> checkedItems = getCheckedItems();
        if (checkedItems == null ||
                checkedItems.size() == 0) {
            productsHeader.setCheckState(1);
        } else if (checkedItems.size() != productsAdapter.getData().size()) {
            productsHeader.setCheckState(2);
        } else {
            productsHeader.setCheckState(3);
        }
    }

    /**
     * The tag keeps the numeric total so callbacks can decrement it without parsing the formatted
     * text.
     */
    final void updateCount(long count) {
        txvCount.setTag(count);
        txvCount.setText(String.format(getView2().getContext().getString(R.string.total_count), count));
    }

    @Override
    public void onStart() {
    }

    /**
     * Appends to the sort list without clearing it, so callers clear it first. Unknown preferences
     * fall back to newest first, the same as listNewOrder.
     */
    private void applyListOrder() {
        String listOrderWay = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesProdVO().getListOrderWay();
        if (listOrderWay.equals("listNewOrder")) {
            getQuery().addSortList(QuerySortVO.build().setSortColumn("createDate").setSortOrder("desc"));
        } else if (listOrderWay.equals("listNameOrder")) {
            getQuery().addSortList(QuerySortVO.build().setSortColumn("name").setSortOrder("asc"));
        } else if (listOrderWay.equals("listSeqOrder")) {
            getQuery().addSortList(QuerySortVO.build().setSortColumn("sequence").setSortOrder("asc"));
        } else {
            getQuery().addSortList(QuerySortVO.build().setSortColumn("createDate").setSortOrder("desc"));
        }
    }

    /**
     * Sends every selected id in one updateCanShopDisplay call and observes the result with the
     * fragment's lifecycle. Only a true result shows the success toast and passes true to the
     * optional observer. An empty selection shows a toast and sends nothing.
     */
    public void batchSetStatus(final Observer<Boolean> observer,
                               final boolean available,
                               List<ProdListVO> selectedItems) {
        if (selectedItems.size() > 0) {
            List<Long> ids = new ArrayList<>();
            for (ProdListVO item : selectedItems) {
                ids.add(item.getId());
            }

            ProdRepository.getInstance().updateCanShopDisplay(ids, available).observe(getFragment(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean done) {
                    if (ParseUtils.unboxBoolean(done)) {
                        ToastUtils.showShortToastNoContext(getView2().getContext().getString(R.string.hint_set_succ));
                        if (observer != null) {
                            observer.onChanged(true);
                        }
                    }
                }
            });
        } else {
            ToastUtils.showShortToastNoContext(getView2().getContext().getString(R.string.no_prod_selected));
        }
    }

    /**
     * Clears search, sort and breadcrumb, then reloads grid settings. Products are refetched at
     * the end of that chain in updateTypeVisibility.
     */
    public void reload() {
        // reset search box
        ((BaseFragment) getHost().getRoot()).getPageByClass(ProductsHeaderController.class).resetSearch();
        // reset sorting
        getQuery().clearSortList();
        productsHeader.reset();
        // reset type filter
        pageIndicator.clearPages();
        loadGridSettings();
    }


    /**
     * The query object belongs to the presenter and is changed in place, so sort and search
     * changes take effect on the next loadProducts.
     */
    public ProdQueryVO getQuery() {
        ProductQueryPresenter productQueryPresenter = getController(ProductQueryPresenter.class);
        return productQueryPresenter.getQueryVO();
    }

    /**
     * Builds a new list on each call; it is empty, not null, when nothing is checked.
     */
    public List<ProdListVO> getCheckedItems() {
        List<ProdListVO> checkedList = new ArrayList<>();
        for (ProdListVO item : productsAdapter.getData()) {
            if (item.isChecked()) {
                checkedList.add(item);
            }
        }
        return checkedList;
    }

    public void search(String searchText) {
        // add condition to query vo
        getQuery().setNameSkuRemLab(searchText);
        loadProducts(true);
    }

    /**
     * A reload resets the header to unchecked before the request and replaces the rows; otherwise
     * results are appended. The last argument tells the presenter whether the current row count is
     * a whole number of 20-row pages.
     */
    public void loadProducts(boolean reload) {
        if (reload) {
            productsHeader.setCheckState(1);
        }
        ProductQueryPresenter productQueryPresenter = getController(ProductQueryPresenter.class);
        productQueryPresenter.loadProducts(Message.from(getHost()), new HttpCallback<ProductsAdapter.Products>() {
            @Override
            public void onNext(ProductsAdapter.Products data) {
                // When the header shows all checked, newly arrived rows are checked under the same
                // per-mode permission rules, so the state stays true after loading more.
                if (productsHeader.getCheckState() == 3) {
                    int mode = productsAdapter.getMode();
                    for (ProdListVO item : data.getProductsItems()) {
                        if (mode == R.string.action_toggle_can_shop_display) {
                            if (canDelete(item)) {
                                item.setChecked(true);
                            }
                        } else {
                            if (mode == R.string.action_toggle_available ||
                                    mode == R.string.action_set_tag ||
                                    mode == R.string.action_toggle_stop_settlement_product ||
                                    mode == R.string.action_toggle_settle_up_not_need ||
                                    mode == R.string.action_modify_payment_link) {
                                if (canUpdate(item)) {
                                    item.setChecked(true);
                                }
                            } else {
                                item.setChecked(true);
                            }
                        }

                    }
                }
                if (reload) {
                    productsAdapter.setList(data.getProductsItems());
                } else {
                    productsAdapter.addData(data.getProductsItems());
                }
                // The total comes from the response, not from the rows held.
                updateCount(data.getCount());
            }

            @Override
            public void onComplete() {
                // Both spinners are stopped because either a refresh or a load-more may have
                // started this load.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                pagingHelper.withProductList(productsAdapter.getData());
            }
        }, reload, productsAdapter.getData().size() % 20 == 0);
    }

    /**
     * The "ProdGrid" column layout is applied to header and adapter before updateTypeVisibility
     * fetches products, so rows render with the new columns.
     */
    public void loadGridSettings() {
        getController(PagePropertyPresenter.class)
                .loadPageProperty(Message.from(getHost()),
                        new HttpCallback<List<UserPagePropertyCustomVO.PagePropertyVO>>() {
                            @Override
                            public void onNext(List<UserPagePropertyCustomVO.PagePropertyVO> data) {
                                pageProperties = data;
                                productsHeader.setPropertyList(data);
                                productsHeader.rebuildColumns();
                                productsAdapter.setPageProperties(data);
                                updateTypeVisibility();
                            }
                        }, "ProdGrid");
    }

    public void loadProductTypes(long parentId) {
        ProductQueryPresenter productQueryPresenter = getController(ProductQueryPresenter.class);
        // The pinyin type is reset from a resource each time, before the types under parentId are
        // fetched.
        productQueryPresenter.setPinYinType(getContext2().getString(R.string.default_pinyin));
        productQueryPresenter.loadProductTypes(Message.from(getHost()),
                new HttpCallback<List<com.chad.library.adapter.base.entity.node.BaseNode>>() {
                    @Override
                    public void onNext(List<com.chad.library.adapter.base.entity.node.BaseNode> data) {
                        typeAdapter.setList(data);
                    }
                },
                parentId);
    }

    /**
     * The product list reloads and pending sequences are cleared only when the save succeeded;
     * otherwise they stay so the order is not lost.
     */
    public void refreshAfterBatchAction() {
        // save sequence, then - reload
        getController(ProductQueryPresenter.class)
                .saveSequence(new ResultCallback<Boolean>() {
                    @Override
                    public void call(Boolean saved) {
                        if (saved != null && saved) {
                            loadProducts(true);
                            pagingHelper.clearSequences();
                        }
                    }
                }, pagingHelper.getSequenceList());
    }

    /**
     * The id is a string resource naming the action, and only action_toggle_drag also toggles
     * dragging. The same id becomes the header sort type and the adapter mode that row checking
     * reads. The flag switches sort arrows and edit mode together.
     */
    public void applyGridSetting(int id, boolean on) {
        if (id == R.string.action_toggle_drag) {
            pagingHelper.setDragEnabled(on);
        }
        productsHeader.setSortType(id);
        productsAdapter.setMode(id);
        productsHeader.setSortVisible(on);
        productsAdapter.setEditMode(on);
    }

}
