/*
 * Builds and drives the header row of a product table. rebuildColumns clears the fixed and sliding
 * containers and prepends a sort column and a selection column. It then filters and sizes the
 * stored property list through the column factory made in onViewCreated and calls addColumn for
 * each known name. The first two columns always go to the fixed area, and the rest go there too
 * unless custom widths are on. onClick opens column settings, toggles the tri-state select-all
 * box, or cycles one column's sort arrow after resetting the others, and reports each action to
 * its listener.
 */
package com.dorbelia.pad.module.product.controller.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.column.ProductColumns;
import com.dorbelia.pad.module.product.sticky.ColumnWidthChecker;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.dorbelia.pad.widget.view.PadMultiCheckBox;
import com.dorbelia.pad.widget.view.PadSortArrowView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.ColumnWidthVO;
import com.zalvania.base.frame.base.view.BaseView;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表头部：支持可变固定列 + 滑动列 + 自定义列宽。
 */
public class ProductsHeader extends BaseView implements View.OnClickListener {
    @BindView(R.id.horizontal_scroll_view)
    public PadLinkageHorizontalScrollView horizontalScrollView;
    @BindView(R.id.fixedContent)
    public LinearLayout fixedContent;
    @BindView(R.id.slideContent)
    public LinearLayout slideContent;
    private SortArrowListener sortListener;
    private CheckChangeListener checkedListener;
    private ArrowClickListener arrowListener;
    /**
     * rebuildColumns replaces this list with its filtered, laid-out result, so a later rebuild
     * starts from that result unless setPropertyList is called again.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> propertyList;
    /**
     * Works together with sortType to choose whether the sort column or the selection column
     * shows; while this is false, both stay hidden.
     */
    private boolean sortVisible = false;
    /**
     * Mirrors the check box: false for state 1 and true for states 2 and 3; any other state leaves
     * the last value in place.
     */
    private boolean selectionActive = false;
    /**
     * Compared with the R.string.pad_text_sort resource id: equal shows the sort column, and any
     * other value shows the selection column.
     */
    private int sortType;
    /**
     * True when custom column widths are enabled; it is read again at every rebuild.
     */
    private boolean isPinned;
    /**
     * Refreshed from the owner's preferences only when isPinned is true at rebuild; otherwise the
     * previous value, possibly null, is passed on to layoutColumns.
     */
    private ColumnWidthVO prodColumnWidth;
    private PadMultiCheckBox selectAllBox;
    private ProductColumns columnFactory;
    /**
     * Maps each column name to its arrow view; addColumn fills it and each rebuild empties it, so
     * clearArrowsExcept only touches the current header's arrows.
     */
    private Map<String, PadSortArrowView> sortArrows = new HashMap<>();

    public ProductsHeader(View view) {
        super(view);
    }

    @Override
    public int getViewId() {
        return 2131299287;
    }

    /** 刷新自定义列宽开关。 */
    private void refreshPinnedMode() {
        isPinned = ColumnWidthChecker.isCustomWidthEnabled();
    }

    /** 根据三态勾选盒统一同步选中语义。 */
    private void syncSelectionState() {
        PadMultiCheckBox checkBox = getSelectAllBox();
        if (checkBox == null) return;
        int state = checkBox.getCheckState();
        if (state == 1) {
            selectionActive = false;
        } else if (state == 2 || state == 3) {
            // 状态 2、3 都视为已进入选择态。
            selectionActive = true;
        }
    }

    /** 创建头部的全选勾选盒。 */
    private PadMultiCheckBox createSelectAllBox(Context context) {
        // The box starts in state 1 and sends its clicks to this header's onClick, which
        // recognises it by the view_multi_check_box id.
        PadMultiCheckBox checkBox = new PadMultiCheckBox(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtils.dpToPx(context, 8);
        layoutParams.rightMargin = DensityUtils.dpToPx(context, 8);
        checkBox.setLayoutParams(layoutParams);
        checkBox.setId(R.id.view_multi_check_box);
        checkBox.setChecked(1);
        checkBox.setOnClickListener(this);
        return checkBox;
    }

    /** 头部布局创建完成后初始化列展示工厂。 */
    @Override
    public void onViewCreated(View view) {
        // This must run before rebuildColumns or addColumn, both of which call the factory for
        // dividers, filtering and layout.
        columnFactory = ProductColumns.create();
    }

    /** 添加一列（可选固定列）。 */
    public void addColumn(Context context, String name, int index, boolean isFixed,
                          UserPagePropertyCustomVO.PagePropertyVO pagePropertyVO) {
        // "sort" and "selected" are the two marker columns, both placed in the fixed area; each is
        // a centered container tagged with its name so setSortVisible can find it later.
        if (name.equals("sort")) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setTag("sort");
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setId(R.id.ll_pad_product_list_sortType);
            linearLayout.setGravity(Gravity.CENTER);
            AppCompatTextView appCompatTextView = new AppCompatTextView(context);
            appCompatTextView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 42), ViewGroup.LayoutParams.WRAP_CONTENT));
            appCompatTextView.setIncludeFontPadding(false);
            appCompatTextView.setGravity(Gravity.CENTER);
            appCompatTextView.setLines(1);
            appCompatTextView.setSingleLine();
            appCompatTextView.setPadding(DensityUtils.dpToPx(context, 4), 0, DensityUtils.dpToPx(context, 4), 0);
            appCompatTextView.setTextColor(context.getResources().getColor(R.color.pad_color_1a1a1a));
            appCompatTextView.setTextSize(13);
            appCompatTextView.setText(context.getString(R.string.pad_text_sort));
            linearLayout.addView(columnFactory.createDivider(context));
            linearLayout.addView(appCompatTextView);
            fixedContent.addView(linearLayout);
            // The sort column shows only when sortType equals the sort string id and sortVisible
            // is true; the selected branch uses the opposite sortType test, so at most one of the
            // two is visible.
            if (sortType != R.string.pad_text_sort) {
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(sortVisible ? View.VISIBLE : View.GONE);
            }
        } else if (name.equals("selected")) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setTag("selected");
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setId(R.id.ll_pad_product_list_selectedType);
            linearLayout.setGravity(Gravity.CENTER);
            // Each rebuild replaces the stored box with a new one in state 1, so the check state
            // does not carry over a rebuild.
            selectAllBox = createSelectAllBox(context);
            linearLayout.addView(columnFactory.createDivider(context));
            linearLayout.addView(selectAllBox);
            fixedContent.addView(linearLayout);
            if (sortType == R.string.pad_text_sort) {
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(sortVisible ? View.VISIBLE : View.GONE);
            }
        } else {
            LinearLayout linearLayout = new LinearLayout(context);
            // Zero width with weight 1 makes this inner layout fill whatever width its parent
            // column container receives below.
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            AppCompatTextView appCompatTextView = new AppCompatTextView(context);
            appCompatTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            appCompatTextView.setEllipsize(TextUtils.TruncateAt.END);
            appCompatTextView.setIncludeFontPadding(false);
            appCompatTextView.setGravity(Gravity.CENTER_VERTICAL);
            appCompatTextView.setLines(1);
            appCompatTextView.setSingleLine();
            appCompatTextView.setPadding(DensityUtils.dpToPx(context, 4), 0, DensityUtils.dpToPx(context, 4), 0);
            appCompatTextView.setTextColor(context.getResources().getColor(R.color.pad_color_1a1a1a));
            appCompatTextView.setTextSize(13);

            // The first data column also carries the column-settings icon, whose click goes to
            // arrowListener.
            if (index == 0) {
                AppCompatImageView ivFix = new AppCompatImageView(context);
                ivFix.setId(R.id.iv_pad_product_list_column_filter);
                ivFix.setImageResource(R.drawable.pad_ic_column_filter);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DensityUtils.dpToPx(context, 3);
                layoutParams.rightMargin = DensityUtils.dpToPx(context, 3);
                ivFix.setLayoutParams(layoutParams);
                ivFix.setOnClickListener(this);
                linearLayout.addView(ivFix);
            }

            // Photo and salePrice get no sort arrow and so no click listener; every other name,
            // including ones the switch does not list, gets an arrow.
            boolean isShowArrow = true;

            switch (name) {
                case "sku":
                    appCompatTextView.setId(R.id.txv_pad_product_list_column_cccoder);
                    appCompatTextView.setText(context.getString(R.string.prod_global_skuCode));
                    break;
                case "name":
                    appCompatTextView.setId(R.id.txv_pad_product_list_column_name);
                    appCompatTextView.setText(context.getString(R.string.prod_global_name));
                    break;
                case "barcode":
                    appCompatTextView.setId(R.id.txv_pad_product_list_column_barcode);
                    appCompatTextView.setText(context.getString(R.string.global_barcode_text));
                    break;
                case "remark":
                    appCompatTextView.setId(R.id.txv_pad_product_list_column_remark);
                    appCompatTextView.setText(context.getString(R.string.global_remark));
                    break;
                case "photo":
                    appCompatTextView.setId(R.id.txv_pad_product_list_column_prodImg);
                    appCompatTextView.setText(context.getString(R.string.prod_global_image));
                    linearLayout.setGravity(Gravity.CENTER);
                    isShowArrow = false;
                    break;
                case "salePrice":
                    // Dropping the left padding and using end gravity aligns the price label to
                    // the right edge.
                    appCompatTextView.setPadding(0, 0, DensityUtils.dpToPx(context, 4), 0);
                    appCompatTextView.setId(R.id.txv_pad_product_list_column_salePrice);
                    appCompatTextView.setText(context.getString(R.string.global_salePrice));
                    linearLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    isShowArrow = false;
                    break;
                case "sequence":
                    appCompatTextView.setId(R.id.txv_pad_product_list_column_sequence);
                    appCompatTextView.setText(context.getString(R.string.prod_gobal_sequence));
                    break;
                case "unit":
                    appCompatTextView.setId(R.id.txv_pad_product_list_column_unit);
                    appCompatTextView.setText(context.getString(R.string.global_unit));
                    break;
                default:
                    break;
            }


            // For the first data column, a divider is added to the fixed area before the column
            // itself is placed.
            if (index == 0) {
                fixedContent.addView(columnFactory.createDivider(context));
            }
            linearLayout.addView(appCompatTextView);
            if (isShowArrow) {
                PadSortArrowView arrowView = new PadSortArrowView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DensityUtils.dpToPx(context, 2);
                layoutParams.rightMargin = DensityUtils.dpToPx(context, 2);
                arrowView.setLayoutParams(layoutParams);
                arrowView.setTag(name);
                linearLayout.addView(arrowView);
                // Only columns with an arrow are clickable, which lets onClick cast such a view to
                // LinearLayout and search it for the arrow.
                linearLayout.setOnClickListener(this);
                sortArrows.put(name, arrowView);
            }
            // onClick passes this column-name tag to clearArrowsExcept, and it matches the arrow's
            // own tag.
            linearLayout.setTag(name);
            LinearLayout parentLayout = new LinearLayout(context);
            parentLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Photo always gets its width in pixels, and with custom widths every column does.
            // Otherwise getWidth becomes a layout weight, so widths 2 and 1 split the free width
            // 2:1.
            if (name.equals("photo")) {
                parentLayout.setLayoutParams(new LinearLayout.LayoutParams((int) pagePropertyVO.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (isPinned) {
                parentLayout.setLayoutParams(new LinearLayout.LayoutParams((int) pagePropertyVO.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                parentLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, pagePropertyVO.getWidth()));
            }

            parentLayout.addView(linearLayout);

            parentLayout.addView(columnFactory.createDivider(context));
            if (isFixed) {
                fixedContent.addView(parentLayout);
            } else {
                slideContent.addView(parentLayout);
            }

        }


    }

    /** 返回头部公共全选勾选盒。 */
    public PadMultiCheckBox getSelectAllBox() {
        if (selectAllBox == null) {
            selectAllBox = createSelectAllBox(getView().getContext());
        }
        return selectAllBox;
    }

    /** 返回头部勾选框当前的三态状态值。 */
    public int getCheckState() {
        return getSelectAllBox().getCheckState();
    }

    /** 按照最新开关和列宽设置重建表头。 */
    public void rebuildColumns() {
        // This also returns early once the binding is undone, because unbind nulls these fields.
        if (fixedContent == null || slideContent == null) {
            // 子视图未创建完成时直接跳过。
            return;
        }

        refreshPinnedMode();
        // With custom widths the fixed area wraps its pixel-wide columns; without them it spans
        // the whole row, so the weighted columns share that width.
        if (isPinned) {
            prodColumnWidth = OwnerVO.getOwnerVO()
                    .getPreferencesVO()
                    .getProdColumnWidthVO();
            fixedContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            fixedContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Removing every view and arrow before adding new ones keeps a rebuild from duplicating
        // columns.
        fixedContent.removeAllViews();
        slideContent.removeAllViews();
        sortArrows.clear();

        // Index -1 keeps these two out of the index-0 handling, and their null property is never
        // read.
        addColumn(getView().getContext(), "sort", -1, false, null);
        addColumn(getView().getContext(), "selected", -1, false, null);

        // 过滤列并按自定义列宽开关计算列布局。
        propertyList = columnFactory.filterVisible(propertyList);
        // The returned list is what the loop below walks and what is kept for the next rebuild.
        propertyList = columnFactory.layoutColumns(getView().getContext(), isPinned, propertyList, prodColumnWidth);

        // 前两列始终固定；其余列在未启用自定义列宽时也放入固定区。
        for (int i = 0; i < propertyList.size(); i++) {
            // Example with five columns: when pinned, indices 0 and 1 go to the fixed area and 2
            // to 4 to the sliding area; when unpinned, all five go to the fixed area.
            boolean isFixed = false;
            if (i < 2) {
                isFixed = true;
            } else {
                isFixed = !isPinned;
            }
            UserPagePropertyCustomVO.PagePropertyVO pagePropertyVO = propertyList.get(i);
            String name = pagePropertyVO.getName();

            // Names outside this list are skipped, so such a column never appears in the header.
            switch (name) {
                case "remark":
                    addColumn(getView().getContext(), "remark", i, isFixed, pagePropertyVO);
                    break;
                case "barcode":
                    addColumn(getView().getContext(), "barcode", i, isFixed, pagePropertyVO);
                    break;
                case "salePrice":
                    addColumn(getView().getContext(), "salePrice", i, isFixed, pagePropertyVO);
                    break;
                case "sku":
                    addColumn(getView().getContext(), "sku", i, isFixed, pagePropertyVO);
                    break;
                case "name":
                    addColumn(getView().getContext(), "name", i, isFixed, pagePropertyVO);
                    break;
                case "photo":
                    addColumn(getView().getContext(), "photo", i, isFixed, pagePropertyVO);
                    break;
                case "sequence":
                    addColumn(getView().getContext(), "sequence", i, isFixed, pagePropertyVO);
                    break;
                case "unit":
                    addColumn(getView().getContext(), "unit", i, isFixed, pagePropertyVO);
                    break;
                default:
                    break;
            }
        }
    }

    /** 清除所有排序箭头，并复位全部勾选项。 */
    public void reset() {
        // setCheckState already runs syncSelectionState, so selectionActive ends false. The tag
        // "nothing" matches none of the names rebuildColumns passes, so every arrow is reset.
        setCheckState(1);
        syncSelectionState();
        clearArrowsExcept("nothing");
    }

    /** 处理表头各类点击动作。 */
    @Override
    public void onClick(View v) {
        // Three kinds of click arrive here: the settings icon and the check box, matched by id,
        // and otherwise a column layout that holds a sort arrow.
        if (v.getId() == R.id.iv_pad_product_list_column_filter) {
            if (arrowListener != null) {
                arrowListener.onArrowClick();
            }
            return;
        }

        if (v.getId() == R.id.view_multi_check_box) {
            // Without a listener the click changes nothing, not even the box state.
            if (checkedListener == null) {
                return;
            }
            PadMultiCheckBox multiCheckBox = getSelectAllBox();
            if (multiCheckBox == null) {
                return;
            }
            int state = multiCheckBox.getCheckState();
            if (state == 1) {
                // 状态 1 点击后切换为 3。
                multiCheckBox.setChecked(3);
            } else if (state == 2 || state == 3) {
                // 状态 2、3 点击后恢复为 1。
                multiCheckBox.setChecked(1);
            }
            // The listener gets the synced flag: going from 1 to 3 reports true, and going from 2
            // or 3 to 1 reports false. Any other state is left as it is and reports the previous
            // flag.
            syncSelectionState();
            checkedListener.onCheckChanged(selectionActive);
            return;
        }

        // The other columns' arrows are reset first, so only the clicked column keeps a sort
        // state.
        clearArrowsExcept((String) v.getTag());

        LinearLayout linearLayout = (LinearLayout) v;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof PadSortArrowView) {
                PadSortArrowView arrowView = (PadSortArrowView) view;
                // The arrow advances its sort state before it is reported, so the listener reads
                // the new state.
                arrowView.cycleSort();
                if (sortListener != null) {
                    sortListener.onSortArrowClick(arrowView);
                }
            }
        }

    }

    /** 清除除指定列外的其他排序箭头。 */
    public void clearArrowsExcept(String tag) {
        for (Map.Entry<String, PadSortArrowView> entry : sortArrows.entrySet()) {
            PadSortArrowView arrowView = entry.getValue();
            // The tag is compared as a string, so a null tag becomes "null" and that arrow is
            // reset as well.
            if (arrowView != null && !tag.equals(String.valueOf(arrowView.getTag()))) {
                arrowView.resetSort();
            }
        }
    }

    /** 设置当前排序字段。 */
    public void setSortType(int type) {
        // The new type only affects the marker columns at the next addColumn or setSortVisible
        // call; it does not change visibility by itself.
        this.sortType = type;
    }

    /** 设置表头勾选盒的选中态。 */
    public void setCheckState(int state) {
        // After the box is set, selectionActive is resynced so it matches states 1, 2 and 3.
        PadMultiCheckBox checkBox = getSelectAllBox();
        if (checkBox != null) {
            checkBox.setChecked(state);
        }
        syncSelectionState();
    }

    /** 设置排序箭头点击监听。 */
    public ProductsHeader setSortListener(SortArrowListener sortListener) {
        // Each listener setter returns this so the calls can be chained.
        this.sortListener = sortListener;
        return this;
    }

    /** 设置勾选状态变化监听。 */
    public ProductsHeader setCheckedListener(CheckChangeListener checkedListener) {
        this.checkedListener = checkedListener;
        return this;
    }

    /** 设置列设置点击监听。 */
    public ProductsHeader setArrowListener(ArrowClickListener arrowListener) {
        this.arrowListener = arrowListener;
        return this;
    }

    /** 保存外部给定的列属性列表。 */
    public void setPropertyList(List<UserPagePropertyCustomVO.PagePropertyVO> propertyList) {
        // The list is kept as given; rebuildColumns must run before the header shows it.
        this.propertyList = propertyList;
    }

    /** 控制排序列或勾选列是否展示。 */
    public void setSortVisible(boolean sortVisible) {
        this.sortVisible = sortVisible;
        // Only the fixed area is walked, because addColumn places both marker columns there and
        // they are matched by tag.
        int childCount = fixedContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = fixedContent.getChildAt(i);
            if (sortType == R.string.pad_text_sort) {
                if (view.getTag() != null && view.getTag().equals("sort")) {
                    view.setVisibility(sortVisible ? View.VISIBLE : View.GONE);
                } else if (view.getTag() != null && view.getTag().equals("selected")) {
                    view.setVisibility(View.GONE);
                }
            } else {
                if (view.getTag() != null && view.getTag().equals("selected")) {
                    view.setVisibility(sortVisible ? View.VISIBLE : View.GONE);
                } else if (view.getTag() != null && view.getTag().equals("sort")) {
                    view.setVisibility(View.GONE);
                }
            }
        }
        // Hiding the column also returns the box to state 1, so showing it again starts unchecked.
        PadMultiCheckBox checkBox = getSelectAllBox();
        if (checkBox != null && !sortVisible) {
            checkBox.setChecked(1);
        }
    }

    /** 表头点击列排序箭头后的回调。 */
    public interface SortArrowListener {
        void onSortArrowClick(PadSortArrowView arrowView);
    }

    /** 表头全选框状态变化回调。 */
    public interface CheckChangeListener {
        /**
         * Receives selectionActive after a click has toggled the box.
         */
        void onCheckChanged(boolean isChecked);
    }

    /** 表头点击列设置按钮后的回调。 */
    public interface ArrowClickListener {
        void onArrowClick();
    }

}
