/*
 * Drives the header bar of the stock screen: a search bar with scanning, a warehouse picker, a
 * filter dialog and a product-type tree with a breadcrumb indicator. Every user choice is written
 * into the InventoryQueryVO of whichever sibling page is active, StockController in list mode or
 * StockHorizontalController otherwise, and then that page is asked to reload. The mode is read
 * from StockTotalController each time it is needed, so nothing here caches it. Filter options come
 * from InventoryPresenter and are kept in stockData and filterTypes; applyFilterParams must run
 * after any change to them and before a refresh, or the query keeps stale values.
 */
package com.dorbelia.pad.module.stock.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.mobile.bean.prod.InventoryQueryVO;
import com.dorbelia.mobile.product.ui.activity.ProductZxingActivity;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.SearchHintUtil;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.adapter.ProductsTypeAdapter;
import com.dorbelia.pad.module.stock.entity.StockQueryFilter;
import com.dorbelia.pad.module.stock.inventory2.InventoryPresenter;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.dialog.PadFilterDialog;
import com.dorbelia.pad.widget.dialog.adapter.PadFilterAdapter;
import com.dorbelia.pad.widget.view.PadButtonArrowView;
import com.dorbelia.pad.widget.view.PadPageIndicator;
import com.dorbelia.pad.widget.view.PadSearchBar;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.widget.dialog.callback.ChooseItem;
import com.zalvania.base.widget.dialog.callback.ToolbarItemClickListener;
import com.zalvania.base.widget.dialog.pad.PadChooseDialog;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds to the view with id stock_header; the sibling pages it steers are looked up through the
 * host root fragment on every call rather than held in fields.
 */
public class StockHeaderController extends BaseController {

    @BindView(R.id.search_bar)
    PadSearchBar searchBar;

    @BindView(R.id.btn_filter)
    PadButtonArrowView btnFilter;

    @BindView(R.id.btn_warehouse)
    PadButtonArrowView btnWarehouse;

    @BindView(R.id.btn_merge)
    PadButtonArrowView btnMerge;

    @BindView(R.id.btn_close)
    AppCompatTextView btnClose;

    @BindView(R.id.btn_confirm)
    AppCompatTextView btnConfirm;

    @BindView(R.id.btn_print_label)
    AppCompatTextView btnPrintLabel;

    @BindView(R.id.products_type)
    RecyclerView productsType;

    @BindView(R.id.page_indicator)
    PadPageIndicator pageIndicator;

    @BindView(R.id.btn_transfer)
    AppCompatTextView btnTransfer;

    /**
     * Created in initProductsType; loadProductTypes replaces its whole list with each server
     * result, so it must be set up before the first load in resetFilters or a click handler.
     */
    private ProductsTypeAdapter productsTypeAdapter;

    /**
     * True only while the search text came from a scan result; a typed search or a clear sets it
     * back to false. Other pages read it through isScanSearch.
     */
    private boolean scanSearchFlag = false;


    /**
     * Filter groups shown in the filter dialog. loadFilterData(null) clears and rebuilds it, the
     * dialog's confirm replaces the reference outright, and applyFilterParams and
     * resetFilterChecks walk it to read or restore checks.
     */
    private List<PadFilterAdapter.FilterType> filterTypes = new ArrayList<>();

    /**
     * Filter options returned by the server. The warehouse entries carry their own checked flags,
     * so the picker dialog, selectDefaultWarehouses and applyFilterParams all share selection
     * state through this object; a new server result replaces it and with it every earlier check.
     */
    private StockQueryFilter stockData = new StockQueryFilter();


    /**
     * Routes the header button taps. Only the filter and warehouse buttons act here; both end by
     * pushing the new choices into the active query and reloading.
     */
    @OnClick({R.id.btn_filter, R.id.btn_warehouse, R.id.btn_merge, R.id.btn_close, R.id.btn_confirm, R.id.btn_print_label, R.id.btn_transfer})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_filter) {
            PadDialogFactory.createFilterDialog(getFragment().getActivity(), new PadFilterDialog.FilterListener() {
                @Override
                public void onConfirm(List<PadFilterAdapter.FilterType> filterTypes) {
                    // Takes the dialog's list as the new filter state, so later reads see exactly
                    // what was confirmed.
                    StockHeaderController.this.filterTypes = filterTypes;
                    applyFilterParams();
                    // In horizontal mode that page also applies its own query filters, after the
                    // header values are written and before the reload.
                    if (!isListMode()) {
                        ((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).applyQueryFilters();
                    }

                    // Reload last, once every filter value is in the query.
                    refreshStockList();
                }

                @Override
                public boolean shouldReset() {
                    // Restores the default checks, writes them into the query and reloads in the
                    // same order as confirm, then returns false to the dialog.
                    resetFilterChecks();
                    applyFilterParams();
                    if (!isListMode()) {
                        ((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).applyQueryFilters();
                    }
                    refreshStockList();
                    return false;
                }
            }, filterTypes).show();
        } else if (view.getId() == R.id.btn_warehouse) {
            // Warehouse options are fetched lazily on the first tap when none are held yet; the
            // result replaces stockData wholesale before the picker opens.
            if (stockData.getWarehouses() == null || stockData.getWarehouses().size() == 0) {
                getController(InventoryPresenter.class).loadFilterOptions(new HttpCallback<StockQueryFilter>() {
                    @Override
                    public void onNext(StockQueryFilter data) {
                        // This overwrites any label groups or other data already held in stockData
                        // with the fresh server object.
                        stockData = data;
                        showWarehouseDialog(view);
                    }
                }, OwnerVO.getOwnerVO().getBranchId());
            } else {
                showWarehouseDialog(view);
            }
        } else if (view.getId() == R.id.btn_merge) {

        } else if (view.getId() == R.id.btn_close) {

        } else if (view.getId() == R.id.btn_confirm) {
        } else if (view.getId() == R.id.btn_print_label) {
        }
    }

    /**
     * Opens the warehouse picker beside the button with the current warehouse list. On confirm it
     * stores the checked items, closes the dialog, relabels the button, and pushes the selection
     * into the query before reloading.
     */
    private void showWarehouseDialog(View view) {
        PadDialogFactory.createWarehouseChooseDialog(getFragment().getActivity(), new ToolbarItemClickListener() {
                @Override
                public boolean onMenuItemClick(PadChooseDialog dialog, View clickView, ToolbarMenu menu) {
                    // The checked items become the new warehouse list, so unchecked warehouses are
                    // no longer held in stockData after this.
                    stockData.setWarehouses(dialog.getCheckedItems());
                    dialog.dismiss2();

                    StringBuilder sb = new StringBuilder();

                    // The label is built from the adapter's data, not the stored list; items with
                    // id 0L are skipped, so picking A and B yields "A、B、" before setWarehouseText
                    // trims it.
                    for (ChooseItem item : dialog.getAdapter().getData()) {
                        if (item.isItemChecked() && item.getItemId() != 0L) {
                            sb.append(item.getItemTitle()).append("、");
                        }
                    }
                    setWarehouseText(sb);
                    applyFilterParams();
                    refreshStockList();

                    // Returning true reports the menu click as handled.
                    return true;
                }
            },
            stockData.getWarehouses()
        ).showAtOffset(view, 3);
    }


    /**
     * Asks StockTotalController for its current orientation; vertical means list mode. Every
     * branch that picks StockController over StockHorizontalController goes through this.
     */
    private boolean isListMode() {
        return ((BaseFragment) getHost().getRoot()).getPageByClass(StockTotalController.class).isVertical();
    }



    /**
     * Passing null takes the full rebuild branch of loadFilterData, which reloads options, default
     * warehouses and all filter groups.
     */
    private void initData() {
        loadFilterData(null);
    }

    /**
     * Drops the trailing separator in place: "A、B、" becomes "A、B". An empty builder shows the
     * default choose-warehouse text instead.
     */
    private void setWarehouseText(StringBuilder sb) {
        if (sb.length() != 0) {
            btnWarehouse.setText(sb.delete(sb.length() - 1, sb.length()).toString());
        } else {
            btnWarehouse.setText(getContext2().getString(R.string.text_choose_warehouse_default));
        }
    }


    /**
     * Rebuilds the warehouse checks from owner settings. Every entry is first unchecked; then,
     * when all-warehouse stock is off, only the user's common warehouse is checked, and when it is
     * on, every available warehouse is checked. A common warehouse id of 0 leaves nothing checked
     * and the button shows its default text.
     */
    private void selectDefaultWarehouses() {
        if (stockData != null) {
            for (WarehouseListVO data : stockData.getWarehouses()) {
                data.setItemChecked(false);
            }
            OwnerVO ownerVO = OwnerVO.getOwnerVO();
            StringBuilder sb = new StringBuilder();
            if (!ownerVO.getPreferencesVO().getOwnerPreferencesInventoryVO().getShowAllWarehouseInvFlag()) {
                long warehouseId = PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId();
                if (warehouseId != 0) {
                    for (WarehouseListVO data : stockData.getWarehouses()) {
                        // In this branch every entry gets its item id and title, though only the
                        // matching id is checked.
                        data.setItemId(data.getId());
                        data.setItemTitle(data.getName());
                        if (data.getId() == warehouseId) {
                            data.setItemChecked(true);
                            sb.append(data.getName()).append("、");
                        }
                    }
                }
            } else {
                // Here only available warehouses get item id and title set; unavailable ones keep
                // whatever they had and stay unchecked.
                for (WarehouseListVO data : stockData.getWarehouses()) {
                    if (data.getAvailable()) {
                        data.setItemId(data.getId());
                        data.setItemTitle(data.getName());
                        data.setItemChecked(true);
                        sb.append(data.getName()).append("、");
                    }
                }
            }
            setWarehouseText(sb);
        }
    }

    /**
     * The button shows only when the owner keeps separate warehouses; with no owner the visibility
     * is left untouched.
     */
    private void updateWarehouseVisibility() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            if (ownerVO.getOwnerBizVO().isSeparateWareFlag()) {
                btnWarehouse.setVisibility(View.VISIBLE);
            } else {
                btnWarehouse.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Sets up the product-type list and breadcrumb. Tapping a type narrows both pages' queries to
     * it; a non-leaf type also opens its children as a new breadcrumb page.
     */
    private void initProductsType(View v) {
        productsType.setLayoutManager(new LinearLayoutManager(v.getContext(), RecyclerView.VERTICAL, false));
        productsType.setAdapter(productsTypeAdapter = new ProductsTypeAdapter());
        productsTypeAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only ProductsType rows act; any other row just gets the selection highlight
                // below.
                if (adapter.getItem(position) instanceof ProductsTypeAdapter.ProductsType) {
                    ProductsTypeAdapter.ProductsType item = (ProductsTypeAdapter.ProductsType) adapter.getItem(position);
                    if (item != null) {
                        // Leaf types add no breadcrumb page and load no children, so the current
                        // list stays visible.
                        if (!item.getProdTypeVO().isLeaf()) {
                            pageIndicator.addPage(PadPageIndicator.PageItem.of(item.getProdTypeVO().getId(), item.getProdTypeVO().getName()));
                            loadProductTypes(item.getProdTypeVO().getId());
                        }

                        ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).getQueryVO().addProdTypeId(item.getProdTypeVO().getId(), true);
                        ((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).getQueryVO().addProdTypeId(item.getProdTypeVO().getId(), true);
                        refreshStockList();
                    }
                }
                // Runs for every tapped row, including rows that are not ProductsType.
                productsTypeAdapter.setSelectedPosition(position);
            }
        });

        // Tapping a breadcrumb page reloads that level's children and filters both queries by its
        // id, the same way a row tap does.
        pageIndicator.setOnPageIndicatorListener(new PadPageIndicator.OnPageIndicatorListener() {
            @Override
            public void onPageClick(View view, PadPageIndicator.PageItem page) {
                loadProductTypes(page.getId());
                ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).getQueryVO().addProdTypeId(page.getId(), true);
                ((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).getQueryVO().addProdTypeId(page.getId(), true);
                refreshStockList();
            }
        });
    }

    /**
     * Wires the search bar. Scan results feed the normal filter-and-refresh path, while typed
     * searches and clears go straight to the active page's own keyword search.
     */
    private void initSearchBar() {
        searchBar.setOnSearchBarCallBack(new PadSearchBar.SearchBarCallback() {
            @Override
            public void onLeftIconClicked() {
                Intent intent = new Intent(getFragment().getActivity(), ProductZxingActivity.class);
                // 跳转扫码界面
                ActivityResultRequest.getInstance(getFragment().getActivity())
                    .startForResult(intent, new ActivityResultRequest.Callback() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            if (data != null) {
                                // The scanner activity returns its text under the "resultsCode"
                                // extra; a missing extra or a null intent does nothing.
                                String resultCode1 = data.getStringExtra("resultsCode");
                                if (resultCode1 != null) {
                                    scanSearchFlag = true;
                                    searchBar.setText(resultCode1);
                                    // The text must be set first, because applyFilterParams reads
                                    // the search bar to fill the query.
                                    applyFilterParams();
                                    refreshStockList();
                                }
                            }
                        }
                    });
            }

            @Override
            public void onSearchBoxClicked() {
            }

            @Override
            public void onClearClicked() {
                // Clearing hands a null keyword to the active page instead of rewriting the query
                // here.
                scanSearchFlag = false;
                if (isListMode()) {
                    ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).searchByKeyword(null);
                } else {
                    ((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).search(null);
                }

            }

            @Override
            public void onSearch(CharSequence keyword) {
                scanSearchFlag = false;
                ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).setShowCreateOnEmpty(true);
                if (isListMode()) {
                    ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).searchByKeyword(keyword.toString());
                } else {
                    ((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).search(keyword.toString());
                }
            }
        });

        // In horizontal mode the product-name/order-number entry and its list separator are cut
        // from the hint, for example "A, B, C" loses "B, " when B is that entry.
        String hint = SearchHintUtil.getSearchHint(getContext2(), "Inventory");
        if (!isListMode()) {
            String removeHint = getActivity3().getString(R.string.product_name_order_number) + CurrencyUtils.getListSeparator(getActivity3());
            if (hint.contains(removeHint)) {
                hint = hint.replace(removeHint, "");
            }
        }

        searchBar.setHint(hint);
        searchBar.setDefaultLeftDrawable(R.drawable.can_scan);
    }

    @Override
    public void onStart() {
    }

    @Override
    public int getViewId() {
        return R.id.stock_header;
    }

    /**
     * Search bar and warehouse visibility come first; the type list must exist before initData,
     * whose callbacks can reach product types through resetFilters.
     */
    @Override
    public void onPageViewCreated(View v) {
        initSearchBar();
        updateWarehouseVisibility();
        initProductsType(v);

        initData();
    }

    /**
     * Returns every header filter to its defaults: default warehouses, empty search, default
     * checks, no product types. The defaults are written into the active query but no reload is
     * started here.
     */
    public void resetFilters() {
        selectDefaultWarehouses();
        searchBar.setText(null);
        resetFilterChecks();
        applyFilterParams();

        // The breadcrumb is cleared and both queries lose their type ids, so a later load starts
        // from the root.
        pageIndicator.clearPages();
        ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).getQueryVO().setProdTypeIds(null);
        ((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).getQueryVO().setProdTypeIds(null);

        //启用产品分类设置的组织流程
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isProductTypeFlag()) {
            productsType.setVisibility(View.VISIBLE);
            pageIndicator.setVisibility(View.VISIBLE);
            // Parent id 0 loads the top level of product types.
            loadProductTypes(0);
        } else {
            productsType.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps only sort entries on prodName, prodWHName, prodTypeName or colorName, in their
     * original order. A null query or empty sort list gives null; a list with none of these
     * columns gives an empty list.
     */
    public List<QuerySortVO> filterSortFields(InventoryQueryVO queryVO) {
        List<QuerySortVO> result;
        if (queryVO != null && CollectionUtils.isNotEmpty(queryVO.getSortList())) {
            result = new ArrayList<>();
            for (QuerySortVO sortVO : queryVO.getSortList()) {
                String sortColumn = sortVO.getSortColumn();
                switch (sortColumn) {
                    case "prodName":
                    case "prodWHName":
                    case "prodTypeName":
                    case "colorName":
                        result.add(sortVO);
                        break;
                    default:
                        break;
                }
            }
        } else {
            result = null;
        }

        return result;
    }

    public StockQueryFilter getStockData() {
        return stockData;
    }

    public boolean isScanSearch() {
        return scanSearchFlag;
    }

    /**
     * With a callback, only the spec label groups are reloaded and a label filter group is added
     * if one is missing, then the callback gets stockData. With null, all filter options are
     * fetched and filterTypes is rebuilt from scratch before the active page is refreshed.
     */
    public void loadFilterData(Observer<StockQueryFilter> stockQueryFilterCallback) {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (stockQueryFilterCallback != null) {
            getController(InventoryPresenter.class).loadSpecTemplates(new HttpCallback<HttpResponse<List<ProdSpecTmplLabelGroupVO>>>() {
                @Override
                public void onNext(HttpResponse<List<ProdSpecTmplLabelGroupVO>> data) {
                    // If stockData is null the callback is never called.
                    if (stockData != null) {
                        stockData.setLabelGroups(data.data);
                        boolean needAdd = false;
                        int labelPosition = 0;
                        // Scans for an existing label group and for the inventory-type group's
                        // index; with no inventory-type group the index stays 0.
                        for (int i = 0; i < filterTypes.size(); i++) {
                            if (filterTypes.get(i).getResTitle() == R.string.text_label_filter_title) { // 标签
                                needAdd = true;
                            }
                            if (filterTypes.get(i).getResTitle() == R.string.products_title_inventory_type) { // 库存类型
                                labelPosition = i;
                            }
                        }
                        // The label group goes at the inventory-type group's index, so it lands
                        // just before it: for [zero, X, types] it is inserted at 2 and types moves
                        // to 3.
                        if (!needAdd && stockData.getLabelGroups() != null && stockData.getLabelGroups().size() != 0) {
                            PadFilterAdapter.FilterType labelType = new PadFilterAdapter.FilterType()
                                .setResTitle(R.string.text_label_filter_title)
                                .setShow(true) // 首次需要显示
                                .setLeast(true)
                                .setSingle(true);
                            for (ProdSpecTmplLabelGroupVO labelGroupVO : stockData.getLabelGroups()) {
                                labelType.addData(PadFilterAdapter.FilterItem.build()
                                    .setTitle(labelGroupVO.getName())
                                    .setKey(labelGroupVO.getId())
                                    .setChecked(labelGroupVO.isDefaultFlag()));
                            }
                            filterTypes.add(labelPosition, labelType);
                        }
                        // The caller gets the shared stockData object, not a copy made here.
                        stockQueryFilterCallback.onChanged(stockData);
                    }
                }
            });
        } else {
            getController(InventoryPresenter.class).loadFilterOptions(new HttpCallback<StockQueryFilter>() {
                @Override
                public void onNext(StockQueryFilter data) {
                    // The new options replace stockData before default warehouses are picked,
                    // because selectDefaultWarehouses reads it.
                    stockData = data;
                    boolean listMode = isListMode();

                    // Clearing first keeps a second call from doubling every group.
                    if (filterTypes.size() != 0) {
                        filterTypes.clear();
                    }
                    selectDefaultWarehouses();
                    // Stock-quantity group: positive stock starts checked and negative-and-zero
                    // follows the owner preference, the same defaults resetFilterChecks restores.
                    PadFilterAdapter.FilterType zero = new PadFilterAdapter.FilterType()
                        .setResTitle(R.string.text_show_zero)
                        .setLeast(true);
                    zero.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.text_positive_qty).setChecked(true).setTextSize(12));
                    zero.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.text_negative_and_zero_qty).setChecked(ownerVO.getPreferencesVO().getOwnerPreferencesInventoryVO().getShowNegativeAndZeroQtyFlag()).setTextSize(12));

                    filterTypes.add(zero);

                    // Single-choice group holding the online and offline items, with online
                    // checked by default; applyFilterParams and resetFilterChecks match it by the
                    // same numeric title.
                    PadFilterAdapter.FilterType production = new PadFilterAdapter.FilterType()
                        .setResTitle(2131890965)
                        .setLeast(true)
                        .setSingle(true);
                    production.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.text_product_online).setChecked(true));
                    production.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.text_product_offline));
                    filterTypes.add(production);

                    // Built from stockData's label names under the warehouse title; each item's
                    // title and key are the name itself, and applyFilterParams sends the checked
                    // titles as label names.
                    if (stockData.getLabelNames() != null && stockData.getLabelNames().size() != 0) {
                        PadFilterAdapter.FilterType warehouses = new PadFilterAdapter.FilterType()
                            .setResTitle(R.string.text_warehouse);
                        for (String warehouse : stockData.getLabelNames()) {
                            warehouses.addData(PadFilterAdapter.FilterItem.build().setTitle(warehouse).setKey(warehouse));
                        }
                        filterTypes.add(warehouses);
                    }

                    // Label groups start visible only in horizontal mode; an item starts checked
                    // when its group is marked default.
                    if (stockData.getLabelGroups() != null && stockData.getLabelGroups().size() != 0) {
                        PadFilterAdapter.FilterType labelGroups = new PadFilterAdapter.FilterType()
                            .setResTitle(R.string.text_label_filter_title)
                            .setShow(!listMode)
                            .setLeast(true)
                            .setSingle(true);
                        for (ProdSpecTmplLabelGroupVO labelGroupVO : stockData.getLabelGroups()) {
                            labelGroups.addData(PadFilterAdapter.FilterItem.build().setTitle(labelGroupVO.getName()).setKey(labelGroupVO.getId()).setChecked(labelGroupVO.isDefaultFlag()));
                        }
                        filterTypes.add(labelGroups);
                    }

                    // Quantity-type choices depend on owner flags and role permissions. Only
                    // physical quantity is checked by default; the others start unchecked.
                    PadFilterAdapter.FilterType types = new PadFilterAdapter.FilterType()
                        .setResTitle(R.string.products_title_inventory_type)
                        .setShow(!listMode)
                        .setLeast(true)
                        .setSingle(true);
                    OwnerVO ownerVO = OwnerVO.getOwnerVO();
                    if (ownerVO != null) {
                        if (ownerVO.getOwnerItemVO().getInvQtyTypeVO().isInvQtyFlag()) {
                            types.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.products_inventory_entity_qty).setChecked(true).setKey("qty"));
                        }

                        if (InventoryUtil.canViewAvailableQtyByOwner(getFragment().getActivity(), OwnerVO.getOwnerVO(), PrefUtils.getStoredString(getFragment().getActivity(), "roleName"))) {
                            types.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.products_inventory_aviliable_qty).setKey("availableQty"));
                        }

                        if (InventoryUtil.canViewTransportQtyByOwner(getFragment().getActivity(), OwnerVO.getOwnerVO(), PrefUtils.getStoredString(getFragment().getActivity(), "roleName"))) {
                            types.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.products_inventory_transport_qty).setKey("transportationQty"));
                        }
                    }

                    // The group is added only when there is a real choice: with just physical
                    // quantity it is left out.
                    if (types.getDatas() != null && types.getDatas().size() > 1) {
                        filterTypes.add(types);
                    }

                    // List mode starts a new load; horizontal mode only ends its refresh state.
                    if (listMode) {
                        ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).triggerRefresh();
                    } else {
                        ((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).finishRefresh();
                    }
                }
            }, OwnerVO.getOwnerVO().getBranchId());
        }
    }

    /**
     * 刷新列表
     */
    public void refreshStockList() {
        ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).setShowCreateOnEmpty(false);
        // The flag cleared above is the one onSearch sets; each mode then reloads with true.
        if (isListMode()) {
            ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).loadInventory(true);
        } else {
            ((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).loadStocks(true);
        }
    }

    /**
     * List mode resets and reloads; horizontal mode reloads with false.
     */
    public void loadStockTotal() {
        if (isListMode()) {
            ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).resetAndReload();
        } else {
            ((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).reload(false);
        }
    }

    /**
     * Matches groups by id and sets which ones the dialog shows: the quantity group only in list
     * mode, the label and quantity-type groups only in horizontal mode, the label group also
     * needing the shoes-hats module. Groups with other ids keep their setting.
     */
    public void updateFilterVisibility() {
        boolean isListMode = isListMode();
        for (PadFilterAdapter.FilterType filterType : filterTypes) {
            if (filterType.getId() == R.string.text_show_zero) {
                filterType.setShow(isListMode);
            } else if (filterType.getId() == 2131890965) {
                filterType.setShow(true);
            } else if (filterType.getId() == R.string.text_warehouse) {
                filterType.setShow(true);
            } else if (filterType.getId() == R.string.text_label_filter_title) {
                // 仅鞋帽模块下显示标签筛选
                if (OwnerVO.getOwnerVO().getOwnerBizVO().isShoesHatsModuleFlag()) {
                    filterType.setShow(!isListMode);
                } else {
                    filterType.setShow(false);
                }
            } else if (filterType.getId() == R.string.products_title_inventory_type) {
                filterType.setShow(!isListMode);
            }
        }
    }

    public void loadProductTypes(long parentId) {
        // The sort language is set on the presenter before each load, from the current string
        // resources.
        getController(InventoryPresenter.class).setSortLanguage(getContext2().getString(R.string.products_sort_language));
        getController(InventoryPresenter.class).loadProductTypes(Message.of(getHost()), new HttpCallback<List<BaseNode>>() {
            @Override
            public void onNext(List<BaseNode> data) {
                // Each result replaces the whole list, so only one level is shown at a time.
                productsTypeAdapter.setList(data);
            }
        }, parentId);
    }

    /**
     * Copies the search text, warehouse checks and filter group checks into the active mode's
     * query only; the other page's query is left as it was. Callers reload after this.
     */
    public void applyFilterParams() {
        InventoryQueryVO queryVO;
        boolean isListMode = isListMode();
        if (isListMode) {
            queryVO = ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).getQueryVO();
        } else {
            queryVO = ((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).getQueryVO();
        }

        // 搜索框
        if (!TextUtils.isEmpty(searchBar.getText().toString())) {
            queryVO.setMobileSearch(searchBar.getText().toString());
        } else {
            queryVO.setMobileSearch(null);
        }

        // 先处理仓库
        List<Long> warehouseIds = new ArrayList<>();
        if (stockData != null) {
            for (WarehouseListVO vo : stockData.getWarehouses()) {
                if (vo.isItemChecked()) {
                    warehouseIds.add(vo.getId());
                }
            }
        }
        if (warehouseIds.size() != 0 && OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag()) {
            queryVO.setProdWHIds(warehouseIds);
        } else {
            queryVO.setProdWHIds(null);
        }

        // 再处理列表
        for (PadFilterAdapter.FilterType filterType : filterTypes) {
            if (filterType.getId() == R.string.text_show_zero) {
                if (isListMode) { // 列表模式下包含库存状态选项
                    for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                        if (item.getId() == R.string.text_positive_qty) {
                            queryVO.setShowPositiveQty(item.isChecked());
                        } else if (item.getId() == R.string.text_negative_and_zero_qty) {
                            queryVO.setShowNegativeAndZeroQty(item.isChecked());
                        }
                    }
                } else { // 横版大图模式下全部显示
                    queryVO.setShowPositiveQty(true);
                    queryVO.setShowNegativeAndZeroQty(true);
                }
            } else if (filterType.getId() == 2131890965) {
                // The last checked item wins; with neither checked, prodAvailable keeps its
                // previous value.
                for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                    if (item.getId() == R.string.text_product_online) {
                        if (item.isChecked()) {
                            queryVO.setProdAvailable(true);
                        }
                    } else if (item.getId() == R.string.text_product_offline) {
                        if (item.isChecked()) {
                            queryVO.setProdAvailable(false);
                        }
                    }
                }
            } else if (filterType.getId() == R.string.text_warehouse) {
                // No checked names sends null instead of an empty list.
                List<String> labelNames = new ArrayList<>();
                for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                    if (item.isChecked()) {
                        labelNames.add(item.getTitle());
                    }
                }
                if (labelNames.size() != 0) {
                    queryVO.setLabelNames(labelNames);
                } else {
                    queryVO.setLabelNames(null);
                }
            } else if (filterType.getId() == R.string.text_label_filter_title) {
                // List mode always clears the label; in horizontal mode the last checked item's
                // key is sent as a Long, and with none checked the old label id stays.
                if (isListMode) {
                    queryVO.setSpecLabelId(null);
                } else {
                    for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                        if (item.isChecked()) {
                            queryVO.setSpecLabelId((Long) item.getKey());
                        }
                    }
                }
            } else if (filterType.getId() == R.string.products_title_inventory_type) {
                // Same rule for the quantity type: null in list mode, otherwise the last checked
                // item's String key.
                if (isListMode) {
                    queryVO.setShowQtyType(null);
                } else {
                    for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                        if (item.isChecked()) {
                            queryVO.setShowQtyType((String) item.getKey());
                        }
                    }
                }
            }
        }
    }

    /**
     * Restores default checks inside filterTypes only; callers must run applyFilterParams to put
     * them into a query.
     */
    public void resetFilterChecks() {
        for (PadFilterAdapter.FilterType filterType : filterTypes) {
            if (filterType.getId() == R.string.text_show_zero) {
                for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                    if (item.getId() != R.string.text_negative_and_zero_qty) {
                        item.setChecked(true);
                    } else {
                        // Negative-and-zero goes back to the owner preference; every other item in
                        // this group is checked.
                        item.setChecked(OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesInventoryVO().getShowNegativeAndZeroQtyFlag());
                    }
                }
            } else if (filterType.getId() == 2131890965) {
                for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                    if (item.getId() == R.string.text_product_online) {
                        item.setChecked(true);
                    } else {
                        item.setChecked(false);
                    }
                }
            } else if (filterType.getId() == R.string.text_warehouse) {
                for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                    item.setChecked(false);
                }
            } else if (filterType.getId() == R.string.text_label_filter_title) {
                if (!isListMode()) {
                    // In horizontal mode the label choice follows that page's selected group,
                    // matched by key; with no selected group the checks stay as they are, and list
                    // mode never touches them.
                    ProdSpecTmplLabelGroupVO labelGroupVO = ((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).dataManager.getSelectedGroup();
                    if (labelGroupVO != null) {
                        for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                            if (item.getKey() != null && labelGroupVO.getId() == (long) item.getKey()) {
                                item.setChecked(true);
                            } else {
                                item.setChecked(false);
                            }
                        }
                    }
                }
            } else if (filterType.getId() == R.string.products_title_inventory_type) {
                if (filterType.getDatas() != null && filterType.getDatas().size() != 0) {
                    for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                        if (item.getResTitle() == R.string.products_inventory_entity_qty) {
                            item.setChecked(true);
                        } else {
                            item.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the search text and the sort settings, then carries over any allowed sort fields from
     * the other mode's query into the active one. The shoes-hats flag is false for list mode and
     * true for horizontal mode. It ends by re-applying all filters.
     */
    public void resetSortOrder() {
        searchBar.setText(null);

        InventoryQueryVO queryVO;
        boolean isList = isListMode(); // 列表模式
        if (isList) {
            queryVO = ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).getQueryVO();
            queryVO.setShoesHatsModuleFlag(false);
        } else {
            queryVO = ((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).getQueryVO();
            queryVO.setShoesHatsModuleFlag(true);
        }
        // The spec-template sort lives on the presenter's own query and is cleared in both modes.
        getController(InventoryPresenter.class).getQueryVo().setSortSpecTmplId(null);
        getController(InventoryPresenter.class).getQueryVo().setSortSpecTmplOrder(null);
        queryVO.setSortList(null);

        // Sorts come from the opposite page: list mode copies from the horizontal query and back;
        // with nothing allowed, the sort list stays null.
        if (isList) {
            InventoryQueryVO tmp = ((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).getQueryVO();
            List<QuerySortVO> result = filterSortFields(tmp);
            if (CollectionUtils.isNotEmpty(result)) {
                queryVO.setSortList(result);
            }
        } else {
            InventoryQueryVO tmp = ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).getQueryVO();
            List<QuerySortVO> result = filterSortFields(tmp);
            if (CollectionUtils.isNotEmpty(result)) {
                queryVO.setSortList(result);
            }
        }

        // The search text was cleared above, so the query's search term is set back to null here
        // as well.
        applyFilterParams();
    }
}
