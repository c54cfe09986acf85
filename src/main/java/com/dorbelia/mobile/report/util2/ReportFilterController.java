/*
 * Owns a report screen's side filter panel: it wraps the activity content in a drawer, creates a
 * SlideSelectView_X in the drawer's slide root, rebuilds the panel from the shared items list, and
 * turns the panel's confirm and cancel actions into FilterListener calls. showInternal is the main
 * path. It records which fold sections are expanded, clears the panel, lets the FilterListener
 * adjust items and sets the drawer and title state. It then builds views item by item in bindItems
 * or, for BaseReportActivity_N screens, prunes items in filterItems and hands the list to the
 * panel. A sort popup is built once from sort names and reports picks to a SortListener. Methods
 * that reach selectView directly need ensureSlideView to have created it first, which showInternal
 * and setDrawerEnabled do.
 */
package com.dorbelia.mobile.report.util2;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.dorbelia.mobile.utility.EmployeeLookup;
import com.dorbelia.mobile.utility.OrderSortOptions;
import com.zalvania.base.bean.SelectDateItemModel;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.view.SortPopWin;
import com.zalvania.base.view.slidefilterview.SlideSelectView_X;
import com.zalvania.base.view.slideview.BaseSlideSelectView_N;
import com.zalvania.base.view.slideview.SlideFoldSelectView_N;
import com.zalvania.base.view.slideview.SlideSelectView_N;
import com.zalvania.base.view.slideview.SlideSquareView_N;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.view.slideview.StatementFilterUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 报表筛选控制器
 * <p>
 * 统一管理报表筛选侧滑面板的生命周期与状态，减少 Activity 中重复的 SlideSelectView 操作逻辑
 * <p>
 * 使用示例：
 * <pre>
 *   ReportFilterController mFilterCtrl = ReportFilterController.createWithTitle(this, slideTitleView);
 *   mFilterCtrl.setFilterListener(new ReportFilterController.FilterListener() { ... });
 *   mFilterCtrl.showDefault(true);
 * </pre>
 */
public class ReportFilterController {

    /**
     * Created lazily by ensureSlideView and replaced only when it is no longer inside the drawer's
     * slide root; stays null when the activity has no drawer layout.
     */
    private SlideSelectView_X selectView;
    private SlideTitleView titleView;
    private Activity activity;

    /**
     * Built by the first showSortPopup or showSortPopupWithArrow call; showPopup, togglePopup and
     * dismissSortPopup do nothing until then.
     */
    private SortPopWin sortPopup;
    private SortListener sortListener;
    private ProductTypeListener productTypeListener;
    private FilterListener filterListener;

    /**
     * Turns sort names into the SortModel entries kept in sortModels.
     */
    protected EmployeeLookup sortDataHelper = new EmployeeLookup();
    /**
     * Filled only when the popup is first built; given to SortPopWin and handed back as the
     * original list in onSortConfirm.
     */
    protected ArrayList<SortModel> sortModels = new ArrayList<>();

    /**
     * Shared by reference through getItems and compactItems. For report activities filterItems
     * removes entries from it in place, so after a show it may hold fewer items than the caller
     * added.
     */
    private List<SelectItemModel> items = new ArrayList<>();

    /**
     * While false, ensureSlideView closes and locks the drawer and refreshView does nothing.
     */
    private boolean drawerEnabled = true;
    /**
     * When true, showInternal keeps the drawer enabled even if items is empty.
     */
    private boolean expanded = false;

    private ReportFilterController(Activity activity) {
        this.activity = activity;
    }

    private ReportFilterController(Activity activity, SlideTitleView titleView) {
        this.titleView = titleView;
        this.activity = activity;
    }

    public static ReportFilterController create(Activity activity) {
        return new ReportFilterController(activity);
    }

    public static ReportFilterController createWithTitle(Activity activity, SlideTitleView titleView) {
        return new ReportFilterController(activity, titleView);
    }

    // ===== 筛选面板展示 =====

    /**
     * 使用默认的 items 列表展示筛选面板
     */
    public void showDefault(boolean keepFilterState) {
        showWithItems(keepFilterState, null);
    }

    /**
     * 使用指定的 items 列表展示筛选面板
     */
    public void showWithItems(boolean keepFilterState, List<SelectItemModel> params) {
        showInternal(keepFilterState, params, false, false);
    }

    /**
     * 使用指定的 items 列表和全量展示标记展示筛选面板
     */
    public void showWithItemsAndFlag(boolean keepFilterState, List<SelectItemModel> params, boolean isShowAll) {
        showInternal(keepFilterState, params, isShowAll, false);
    }

    public void showInternal(boolean keepFilterState, List<SelectItemModel> params, boolean isShowAll, boolean keepPrevState) {
        ensureSlideView();
        // A cache callback may arrive after the screen has closed (its binding is unbound then).
        if (selectView == null || activity.isDestroyed()) {
            return;
        }

        // Fold sections are keyed by item name and read before clearViews drops them, so bindItems
        // can keep a collapsed section collapsed when keepPrevState is true; two items with the
        // same name share one entry.
        Map<String, Boolean> slideStateMap = new HashMap<>();
        for (SelectItemModel item : items) {
            SlideFoldSelectView_N slideView = selectView.getFoldSelectView(item);
            if (slideView != null) {
                slideStateMap.put(item.getName(), slideView.isExpanded());
            }
        }

        selectView.clearViews();

        // Runs after the old views are cleared and before anything reads items, so the listener
        // can change this.items from params and both the drawer state and the new views follow its
        // result.
        if (filterListener != null) {
            filterListener.onFilterChanged(keepFilterState, this.items, params);
        }

        // Uses the list as it stands after the listener ran: with expanded false and no items, the
        // drawer is locked closed and the title's select control is hidden.
        if (expanded) {
            setDrawerEnabled(true);
        } else {
            setDrawerEnabled(!items.isEmpty());
        }

        // Report activities skip bindItems: filterItems prunes items in place and the panel builds
        // from what is left. Example: [productType, payWay with 2 values, store with no values]
        // leaves only [payWay].
        if (!usesReportActivity()) {
            bindItems(isShowAll, keepPrevState, slideStateMap);
        } else {
            filterItems(isShowAll);
            selectView.setItems(this.items);
        }

        // Installed again on every show, replacing the previous actions.
        selectView.setOnFilterActionListener(new SlideSelectView_N.OnFilterActionListener() {
            @Override
            public void onCancel() {
                // Cancel resets every item and refreshes the panel before closing; the listener is
                // told only if some item is a date item or has values.
                resetItems();
                DrawerSlideUtil.closeDrawer(activity);
                if (filterListener != null && !hasNoActiveFilter()) {
                    filterListener.onFilterCancel();
                }
            }

            @Override
            public void onConfirm() {
                DrawerSlideUtil.closeDrawer(activity);
                if (filterListener != null && !hasNoActiveFilter()) {
                    filterListener.onFilterApply();
                }
            }
        });

        // The empty view appears when no non-null item has values and none is a date item.
        if (hasNoValues()) {
            selectView.showEmptyView();
        } else {
            selectView.showContentView();
        }
    }

    // ===== 筛选控制 =====

    /**
     * 设置侧滑面板是否可用
     */
    public void setDrawerEnabled(boolean enabled) {
        // The title and lock mode are updated first, then ensureSlideView either locks the drawer
        // closed or unlocks it and makes sure the panel exists.
        this.drawerEnabled = enabled;
        updateTitleState(enabled);
        ensureSlideView();
    }

    /**
     * 设置筛选控制器的展开状态
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * 设置筛选接口
     */
    public void setFilterListener(FilterListener listener) {
        this.filterListener = listener;
    }

    /**
     * 设置侧滑抽屉的锁定模式
     */
    public void setDrawerLockMode(int lockMode) {
        DrawerLayout drawerLayout = DrawerSlideUtil.getDrawerLayout(this.activity);
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(lockMode);
        }
    }

    /**
     * 根据侧滑面板状态更新标题栏
     */
    public void updateTitleState(boolean show) {
        // Lock modes 0 and 1 are DrawerLayout's LOCK_MODE_UNLOCKED and LOCK_MODE_LOCKED_CLOSED;
        // with no title view nothing changes here.
        if (titleView != null) {
            if (show) {
                titleView.setSelectVisibility(true);
                setDrawerLockMode(0);
            } else {
                titleView.setSelectVisibility(false);
                setDrawerLockMode(1);
            }
        }
    }

    /**
     * 找到指定筛选项的视图
     */
    public SlideSquareView_N findItemView(SelectItemModel item) {
        return selectView.getSquareView(item);
    }

    /**
     * The filter items as they stand, the list itself (callers may add to or clear it before showing
     * the panel again).
     */
    public List<SelectItemModel> getItems() {
        return items;
    }

    /**
     * 精简 items 列表（移除 null 项）
     */
    public List<SelectItemModel> compactItems() {
        // Refills the same list object rather than replacing it, so references obtained from
        // getItems stay valid. Example: [a, null, b] becomes [a, b], and that same list is
        // returned.
        List<SelectItemModel> tempItems = new ArrayList<>(items);
        items.clear();
        for (SelectItemModel tempItem : tempItems) {
            if (tempItem != null) {
                items.add(tempItem);
            }
        }
        return items;
    }

    /**
     * 重置所有筛选项到初始状态
     */
    public void resetItems() {
        // Calls reset on each entry, so items must hold no null entries; compactItems removes
        // them.
        for (SelectItemModel item : items) {
            item.reset();
        }
        refreshView();
    }

    /**
     * 刷新筛选面板视图
     */
    public void refreshView() {
        // Does nothing while the drawer is disabled or before the panel exists.
        if (drawerEnabled && null != selectView) {
            selectView.resetViews();
            selectView.refreshSelectState();
            selectView.refreshViews();
        }
    }

    // ===== 选中项处理 =====

    public void applySelection(SelectItemModel item, int selectCount) {
        // Adds an expanded fold section for the item with the item's own callback and passes
        // selectCount through to the panel.
        boolean isInputEnabled = StatementFilterUtils.isEnabled(item);
        int inputType = StatementFilterUtils.getFilterType(item);
        selectView.addFoldSelectViewAt(item, item.getCallback(), inputType, isInputEnabled, true, selectCount);
    }

    // ===== 产品类型 =====

    public List<ProdTypeVO> getSelectedProdTypes() {
        // Never returns null: an empty list is returned when the panel has no selection.
        return null == selectView.getSelectedProdType() ? new ArrayList<ProdTypeVO>() : selectView.getSelectedProdType();
    }

    public interface ProductTypeListener {
        void onShow();

        void onHide();
    }

    public void setProductTypeListener(ProductTypeListener listener) {
        this.productTypeListener = listener;
    }

    /**
     * Marks each product type whose id equals a selected id; types with no match are left as they
     * are. Example: selected ids {2, 5} against types 1, 2, 3 sets only type 2 selected.
     */
    private List<ProdTypeVO> resolveProdTypes() {
        List<ProdTypeVO> selectedProdTypes = getSelectedProdTypes();
        List<ProdTypeVO> prodTypeVOList = OrderSortOptions.getProdTypes(this.activity);
        for (ProdTypeVO prodTypeVO : prodTypeVOList) {
            for (ProdTypeVO selectedProdType : selectedProdTypes) {
                if (prodTypeVO.getId() == selectedProdType.getId()) {
                    prodTypeVO.setSelected(true);
                }
            }
        }
        return prodTypeVOList;
    }

    // ===== 排序 =====

    public void setSortListener(SortListener listener) {
        this.sortListener = listener;
    }

    public interface SortListener {

        void onSortConfirm(List<SortModel> sortList, int itemSize, ArrayList<SortModel> originalSortList);

        void onSortCancel();
    }

    public void setArrowImage(boolean isUp, ImageView imageView) {
        if (isUp) {
            imageView.setImageResource(com.zalvania.base.R.mipmap.uparrow);
        } else {
            imageView.setImageResource(com.zalvania.base.R.mipmap.downarrow);
        }
    }

    public void showPopup(View anchorView) {
        if (null != sortPopup && !sortPopup.isShowing()) {
            sortPopup.showAsDropDown(anchorView);
        }
    }

    /**
     * Showing turns the arrow up; turning it back down is left to the dismiss listener installed
     * by showSortPopupWithArrow.
     */
    public void togglePopup(View anchorView, ImageView imageView) {
        if (null == sortPopup) {
            return;
        }
        if (!sortPopup.isShowing()) {
            sortPopup.showAsDropDown(anchorView);
            if (imageView != null) {
                setArrowImage(true, imageView);
            }
        } else {
            sortPopup.dismiss();
        }
    }

    public void dismissSortPopup() {
        if (null != sortPopup) {
            sortPopup.dismiss();
        }
    }

    /**
     * prepareOpen runs before the drawer opens, the same order the title's select click uses.
     */
    public void openFilter() {
        selectView.prepareOpen();
        DrawerSlideUtil.openDrawer(this.activity);
    }

    public void closeFilter() {
        DrawerSlideUtil.closeDrawer(this.activity);
    }

    public void updateItem(SelectItemModel item) {
        selectView.updateItem(item);
    }

    public void removeItem(SelectItemModel item) {
        selectView.removeItem(item);
    }

    public int getItemIndex(SelectItemModel item) {
        return selectView.indexOfItem(item);
    }

    /**
     * Wraps the content in a drawer, then returns early if there is no drawer or slide root. A
     * disabled drawer is closed and locked. Otherwise the title's select click is rebound, the
     * drawer is unlocked, and a panel is created and placed in the slide root only if the current
     * one is missing from it.
     */
    public void ensureSlideView() {
        DrawerSlideUtil.wrapContentInDrawer(this.activity);
        DrawerLayout drawerLayout = DrawerSlideUtil.getDrawerLayout(this.activity);
        if (drawerLayout == null) {
            return;
        }
        FrameLayout slideRoot = DrawerSlideUtil.getSlideRootLayout(drawerLayout);
        if (slideRoot == null) {
            return;
        }

        if (!drawerEnabled) {
            DrawerSlideUtil.closeDrawer(this.activity);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            return;
        }

        if (titleView != null) {
            titleView.setSelectListener(new SlideTitleView.SelectClickListener() {
                @Override
                public void onSelectClick() {
                    selectView.prepareOpen();
                    DrawerSlideUtil.openDrawer(activity);
                }
            });
        }

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // Reusing the attached panel keeps its built views and selections; a new panel is created
        // only once the old one has left the slide root.
        if (selectView != null && ReportUtil.isChildOf(slideRoot, selectView)) {
            return;
        }

        selectView = new SlideSelectView_X(activity);
        // Report mode is switched on for BaseReportActivity_N screens, the same screens whose
        // items go through filterItems.
        if (usesReportActivity()) {
            selectView.enableReportMode();
        }

        DrawerSlideUtil.replaceSlideContent(activity, selectView);

        // For Tag activities the panel root is padded down by the system status bar height, read
        // from the platform dimen; if that resource is absent the padding is 0.
        if (activity instanceof Tag) {
            int statusBarHeight = 0;
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            }
            View slideRootView = selectView.findViewById(R.id.rl_slide_root);
            if (slideRootView != null) {
                slideRootView.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    /**
     * Builds the popup only on the first call; later calls, even with other names, keep the first
     * popup and its models. Picks are forwarded only when sort models exist, and a reset dismisses
     * the popup before telling the listener.
     */
    public void showSortPopup(String[] names) {
        if (null == sortPopup) {
            sortModels.clear();
            if (names != null && names.length > 0) {
                sortModels.addAll(sortDataHelper.buildSortModels(this.activity, names, false));
            }
            sortPopup = new SortPopWin(this.activity, sortModels, new SortPopWin.OnPopDismissListener() {
                @Override
                public void onDismissed() {
                    // Dismissing clears the title's sort indicator.
                    if (titleView != null) {
                        titleView.setSortImage(false);
                    }
                }
            });
            sortPopup.setListener(new SortPopWin.SortSelectListener() {
                @Override
                public void onItemSelected(List<SortModel> sortContentList, int itemSize) {
                    if (sortListener != null && !sortModels.isEmpty()) {
                        sortListener.onSortConfirm(sortContentList, itemSize, sortModels);
                    }
                }

                @Override
                public void onReset() {
                    sortPopup.dismiss();
                    if (sortListener != null) {
                        sortListener.onSortCancel();
                    }
                }
            });
        }
    }

    /**
     * 展示排序弹窗（带箭头方向指示）
     */
    public void showSortPopupWithArrow(String[] names, ImageView ivArrow) {
        // Works like showSortPopup, but dismissal turns the given arrow back down; whichever of
        // the two methods builds the popup first decides what dismissal does.
        if (null == sortPopup) {
            sortModels.clear();
            if (names != null && names.length > 0) {
                sortModels.addAll(sortDataHelper.buildSortModels(this.activity, names, false));
            }
            sortPopup = new SortPopWin(this.activity, sortModels, new SortPopWin.OnPopDismissListener() {
                @Override
                public void onDismissed() {
                    if (ivArrow != null) {
                        setArrowImage(false, ivArrow);
                    }
                }
            });
            sortPopup.setListener(new SortPopWin.SortSelectListener() {
                @Override
                public void onItemSelected(List<SortModel> sortContentList, int itemSize) {
                    if (sortListener != null && !sortModels.isEmpty()) {
                        sortListener.onSortConfirm(sortContentList, itemSize, sortModels);
                    }
                }

                @Override
                public void onReset() {
                    sortPopup.dismiss();
                    if (sortListener != null) {
                        sortListener.onSortCancel();
                    }
                }
            });
        }
    }

    // ===== 筛选接口 =====

    public interface FilterListener {
        void onFilterChanged(boolean keepFilterState, List<SelectItemModel> oldParams, List<SelectItemModel> newParams);

        void onFilterApply();

        void onFilterCancel();

        boolean hasProductTypeFilter();
    }

    // ===== 内部方法 =====

    private boolean hasNoValues() {
        // Skips null entries, unlike hasNoActiveFilter.
        for (SelectItemModel item : items) {
            if (null != item && ((item.getValues() != null && !item.getValues().isEmpty()) || item instanceof SelectDateItemModel)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 逐项绑定筛选视图
     */
    private void bindItems(boolean isShowAll, boolean keepPrevState, Map<String, Boolean> slideStateMap) {
        selectView.clearViews();
        for (SelectItemModel item : items) {
            List<SubSelectItemModel> subItems = item.getValues();
            // Only visible items are shown, and only if they have values; date and money-range
            // items are shown even without values.
            if (item.isVisible() && ("DateFilter".equals(item.getKey()) || "moneyRange".equals(item.getKey()) || (subItems != null && !subItems.isEmpty()))) {
                switch (item.getKey()) {
                    case "moneyRange":
                        selectView.addRangeView(item, "", "", "", null);
                        break;
                    case "productType":
                        // The product type section is set up only when the listener asks for it.
                        // Show-all hides it; otherwise it lists all types, or marks the current
                        // selection through resolveProdTypes.
                        if (filterListener != null && filterListener.hasProductTypeFilter()) {
                            if (isShowAll) {
                                selectView.setProdTypeVisible(false);
                                if (productTypeListener != null) {
                                    productTypeListener.onHide();
                                }
                            } else {
                                if (ParseUtils.isEmptyList(getSelectedProdTypes())) {
                                    selectView.setProdTypes(OrderSortOptions.getProdTypes(activity));
                                } else {
                                    selectView.setProdTypes(resolveProdTypes());
                                }
                                if (productTypeListener != null) {
                                    productTypeListener.onShow();
                                }
                            }
                        } else if (productTypeListener != null) {
                            productTypeListener.onHide();
                        }
                        break;
                    case "DateFilter":
                        if (item instanceof SelectDateItemModel) {
                            selectView.addDateView((SelectDateItemModel) item);
                        }
                        break;
                    case "quickFilter":
                        // Quick filters apply as soon as one is picked: the callback closes the
                        // drawer and calls onFilterApply. There is no break, so this case runs on
                        // into default and the item still gets its view.
                        if (item.getCallback() == null) {
                            item.setCallback(new SlideSelectView_N.OnItemSelectListener() {
                                @Override
                                public void onItemSelect(SelectItemModel item, int position) {
                                    DrawerSlideUtil.closeDrawer(activity);
                                    if (filterListener != null) {
                                        filterListener.onFilterApply();
                                    }
                                }
                            });
                        }
                    default:
                        // In show-all mode every other item also hides the product type section.
                        if (isShowAll) {
                            selectView.setProdTypeVisible(false);
                            if (productTypeListener != null) {
                                productTypeListener.onHide();
                            }
                        }

                        boolean isShowFilterContent = StatementFilterUtils.isQuickFilter(item);
                        boolean isInputEnabled = StatementFilterUtils.isEnabled(item);
                        int inputType = StatementFilterUtils.getFilterType(item);

                        if (isShowFilterContent) {
                            selectView.addSelectView(item, item.getCallback(), inputType, isInputEnabled);
                        } else {
                            // A section is collapsed only when keepPrevState is set and its
                            // recorded state was collapsed; items with no record start expanded.
                            Boolean slideState = slideStateMap.get(item.getName());
                            boolean expanded = true;
                            if (keepPrevState && slideState != null && !slideState) {
                                expanded = false;
                            }
                            selectView.addFoldSelectView(item, item.getCallback(), inputType, isInputEnabled, expanded);
                        }
                }

                if ("payWay".equals(item.getKey())) {
                    // Pay-way entries with a user name get a 2 dp offset, 16 dp padding and an
                    // icon: icon_tl_bank for the name TLBank, ic_ali for any other name.
                    selectView.setItemDecoration(item.getName(), new BaseSlideSelectView_N.SlideDecoration() {
                        @Override
                        public Drawable getDecoration(int position, Rect rect, int[] padding) {
                            if (!TextUtils.isEmpty(item.getValues().get(position).getUserName())) {
                                rect.left = rect.top = DensityUtils.dpToPx(activity, 2f);
                                padding[0] = padding[1] = DensityUtils.dpToPx(activity, 16f);
                                String userName = item.getValues().get(position).getUserName();
                                if ("TLBank".equals(userName)) {
                                    return ContextCompat.getDrawable(activity, R.mipmap.icon_tl_bank);
                                } else {
                                    return ContextCompat.getDrawable(activity, R.mipmap.ic_ali);
                                }
                            } else {
                                return null;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * True when no item is a date item and every item lacks values; in that case confirm and
     * cancel skip the listener.
     */
    private boolean hasNoActiveFilter() {
        for (SelectItemModel item : items) {
            if (item instanceof SelectDateItemModel) {
                return false;
            }
            List<SubSelectItemModel> subValues = item.getValues();
            if (subValues != null && !subValues.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private boolean usesReportActivity() {
        return activity instanceof BaseReportActivity_N;
    }

    private void filterItems(boolean isShowAll) {
        Iterator<SelectItemModel> iterator = items.iterator();
        while (iterator.hasNext()) {
            SelectItemModel item = iterator.next();
            // productType is always removed after its section is configured, since the panel shows
            // product types on its own; other items are removed when they have no values.
            if (item.getKey().equals("productType")) {
                if (filterListener != null && filterListener.hasProductTypeFilter()) {
                    if (isShowAll) {
                        selectView.setProdTypeVisible(false);
                        if (productTypeListener != null) {
                            productTypeListener.onHide();
                        }
                    } else {
                        if (ParseUtils.isEmptyList(getSelectedProdTypes())) {
                            selectView.setProdTypes(OrderSortOptions.getProdTypes(activity));
                        } else {
                            selectView.setProdTypes(resolveProdTypes());
                        }
                        if (productTypeListener != null) {
                            productTypeListener.onShow();
                        }
                    }
                } else if (productTypeListener != null) {
                    productTypeListener.onHide();
                }
                iterator.remove();
            } else if (ParseUtils.isEmptyList(item.getValues())) {
                iterator.remove();
            }
            // The decoration is attached to each value and picks its icon the same way bindItems
            // does.
            if ("payWay".equals(item.getKey()) && item.getValues() != null) {
                for (SubSelectItemModel value : item.getValues()) {
                    value.setSlideDecoration(new BaseSlideSelectView_N.ItemBackgroundProvider() {
                        @Override
                        public Drawable getDecoration(SubSelectItemModel model) {
                            if (!TextUtils.isEmpty(model.getUserName())) {
                                String userName = model.getUserName();
                                if ("TLBank".equals(userName)) {
                                    return ContextCompat.getDrawable(activity, R.mipmap.icon_tl_bank);
                                } else {
                                    return ContextCompat.getDrawable(activity, R.mipmap.ic_ali);
                                }
                            } else {
                                return null;
                            }
                        }
                    });
                }
            }
        }
    }

    // the names the client lists and the after-sales report use
    public List<SelectItemModel> getSelectItems() {
        return compactItems();
    }

    public void resetFilter() {
        resetItems();
    }

    public void resetSelection() {
        resetItems();
    }

    /** Rebuilds the panel from the report's default items (false) or keeps the chosen state (true). */
    public void setFilterChanged(boolean keepFilterState) {
        showDefault(keepFilterState);
    }
}
