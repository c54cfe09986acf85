/*
 * Draws one product dimension as a horizontally scrollable table. Columns before the first fixed
 * column (the unit column or a price column) become one header strip. Every column from that point
 * on is repeated in one row per unit, and those rows sit in a vertical block. bindDimData is the
 * entry point: it prepares the swipe container and calls bindDimensions, which rebuilds the
 * inflated cells when their keys no longer match the DimensionState columns or when the reserved
 * width changed. It then binds each cell's value, size and tap handling. User edits go back out
 * through DimItemListener, gated by permissions read from the ProdEditViewModel presenter.
 */
package com.dorbelia.pad.module.product.details.viewbinding;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.biz.product.activity.ProductPhotoActivity;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.pad.R;
import com.dorbelia.pad.keyboard.NumberKeypadHelper;
import com.dorbelia.pad.module.product.details.ProductFormatUtil;
import com.dorbelia.pad.module.product.details.d.DimensionColumns;
import com.dorbelia.pad.module.product.details.d.DimensionRow;
import com.dorbelia.pad.module.product.details.d.DimensionState;
import com.dorbelia.pad.widget.view.NestHorizontalScrollView;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.layout.LayoutScrollHelper;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailDimItemViewBinding extends ProductBaseViewHolder implements SwipeItemLayout.ScrollDurationListener, LayoutScrollHelper.CheckChildScrollListener {
    @BindView(R.id.dim_content_layout)
    protected LinearLayout dimContentLayout;
    @BindView(R.id.net_scroll_view)
    protected NestHorizontalScrollView netScrollView;
    @BindView(R.id.view)
    SwipeItemLayout swipeItemLayout;
    @BindView(R.id.space_view)
    View spaceView;

    /**
     * Reserved width in dp that computeColumnWidth subtracts from the screen width before sharing
     * out the rest; setPosition replaces it.
     */
    private int columnWidth = 96;
    /**
     * Extra pixels added to every cell's width. Recomputed on each rebuild, and 0 when the columns
     * already fill the screen.
     */
    private int extraWidth = 0;

    /**
     * Holds the last value reported through onScrollDuration.
     */
    private long selectedId;
    private DimItemListener listener;
    private DimensionState dimState;
    /**
     * Vertical container of unit rows. After a rebuild it is the last child of dimContentLayout,
     * and each of its children is a horizontal row tagged with its unit.
     */
    private LinearLayout rowsLayout;


    /**
     * 已添加单元格中用于显示值的控件
     */
    private List<View> dimViews = new ArrayList<>();

    public interface DimItemListener {
        /**
         * unit is the row's unit when the edited cell is in a unit row, and null for a header
         * cell.
         */
        void onDimValueChanged(ProdDimVOSubmit dim, String newValue, String dimKey, ProdDimensionUnitVOSubmit unit);
        /**
         * Fired by a tap on the delete-column icon, after the edit-permission check.
         */
        void onPhotoClick(DimensionState dim, ProdDimensionUnitVOSubmit unit);
        // unitTag: 被点击行对应单位的本地标记，无单位时为空串
        void onUnitSelected(DimensionState dim, String unitTag);
    }

    public ProductDetailDimItemViewBinding(Activity activity, View view, ProdEditViewModel presenter) {
        super(activity, view, presenter);
    }


    @OnClick(2131298586) public void onClick(View view) {
        switch(view.getId()) {
        }
    }


    // ================================================================

    public NestHorizontalScrollView getNetScrollView() {
        return netScrollView;
    }


    /**
     * Resets the swipe container for this bind, shows the space view only for required dimensions
     * and adds 2dp top padding for editable ones. A null unit list is replaced by an empty one, so
     * later code can call size() on it safely.
     */
    public void bindDimData(DimensionState dim, int position) {
        this.dimState = dim;
        netScrollView.setTag(position);
        swipeItemLayout.initSwipeLayout();
        spaceView.setVisibility(dim.required ? View.VISIBLE : View.GONE);
        swipeItemLayout.setSwipeEnable(false);
        swipeItemLayout.setPadding(0, DensityUtils.dpToPx(activity, dim.editable ? 2 : 0), 0, 0);
        List<ProdDimensionUnitVOSubmit> units = dim.submit.getProdDimUnitList();
        bindDimensions(dim, units == null ? new ArrayList<>() : units);
    }


    /**
     * Registers this holder as the swipe layout's scroll-duration and child-scroll listener, so
     * canChildScroll and onScrollDuration below are the callbacks it consults.
     */
    public void initSwipeLayout() {
        swipeItemLayout.setBackgroundColor(Color.WHITE);
        swipeItemLayout.setScrollDurationListener(this);
        swipeItemLayout.setCheckChildScrollListener(this);
    }


    public void setListener(DimItemListener listener) {
        this.listener = listener;
    }

    boolean positionChanged = false;
    /**
     * Despite its name, this stores the reserved column width in dp. It sets positionChanged when
     * the value differs, so the next bind rebuilds the cells and recomputes extraWidth.
     */
    public void setPosition(int position) {
        this.positionChanged = (columnWidth != position);
        columnWidth = position;
    }

    // ================================================================


    private void bindDimensions(DimensionState dimState, List<ProdDimensionUnitVOSubmit> units) {
        // Counts the cells already inflated: the header cells (every child except rowsLayout) plus
        // the cells of the first unit row, then compares that total with the column count.
        int viewCount = dimContentLayout.getChildCount() - 1;
        if (rowsLayout != null && rowsLayout.getChildCount() > 0 && rowsLayout.getChildAt(0) instanceof LinearLayout) {
            viewCount += ((LinearLayout) rowsLayout.getChildAt(0)).getChildCount();
        }
        boolean rebuild = viewCount != dimState.rows.size();

        // 判断是否需要重建
        if (!rebuild) {
            // Even when the counts match, the keys may differ. This collects the cell keys in
            // display order (header cells, then the first unit row's cells where rowsLayout sits)
            // and compares them position by position with dimState.rows.
            List<Object> addedKeys = new ArrayList<>();

            for (int ind = 0; ind < dimContentLayout.getChildCount(); ind++) {
                View view = dimContentLayout.getChildAt(ind);
                if (rowsLayout == view) {
                    if (rowsLayout.getChildCount() > 0) {
                        LinearLayout layout = (LinearLayout) rowsLayout.getChildAt(0);
                        for (int ind2 = 0; ind2 < layout.getChildCount(); ind2++) {
                            View cell = layout.getChildAt(ind2);
                            addedKeys.add(cell.getTag(R.id.cell_dim_key));
                        }
                    }
                } else {
                    addedKeys.add(view.getTag(R.id.cell_dim_key));
                }
            }

            if (addedKeys.size() != dimState.rows.size()) {
                rebuild = true;
            } else {
                for (int ind = 0; ind < dimState.rows.size(); ind++) {
                    String lastKey = dimState.rows.get(ind).key;
                    if (!lastKey.equals(addedKeys.get(ind))) {
                        rebuild = true;
                        break;
                    }
                }
            }
        }

        // positionChanged is consumed here, so a width change forces exactly one rebuild.
        if (rebuild || this.positionChanged) {
        	this.positionChanged = false;
        	this.extraWidth =  computeColumnWidth(dimState);

            // 调整滚动
            netScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new  ViewTreeObserver.OnGlobalLayoutListener(){
                public void onGlobalLayout() {
                    netScrollView.scrollTo(netScrollView.scrollX, netScrollView.scrollY);
                    netScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            dimViews.clear();
            // This also detaches rowsLayout, so bindRows sees it with no parent and appends it
            // again after the new header cells, keeping it last.
            dimContentLayout.removeAllViews();

            // The loop stops at the first fixed column; every column from there on belongs to the
            // unit rows.
            for (int ind = 0; ind < dimState.rows.size() && !isFixedDim(dimState, dimState.rows.get(ind).key); ind++) {
                addCell(dimContentLayout, dimState.rows.get(ind));
            }
        }

        bindRows(dimState, units);

        // 绑定表头的非固定项
        for (int ind = 0; ind < dimViews.size() && !isFixedDim(dimState, dimState.rows.get(ind).key); ind++) {
            bindCell(dimState, dimState.rows.get(ind), null, false, units.size());
        }
    }


    /**
     * Inflates one cell for a column, shows the value view that suits its key, and tags the cell
     * with the key so later lookups can find it. The value view is appended to dimViews and stored
     * in dim.view, so when there are several unit rows, dim.view ends up pointing at the cell
     * added last.
     */
    private void addCell(LinearLayout layout, DimensionRow dim) {
        View cell = LayoutInflater.from(getActivity()).inflate(2131494080, dimContentLayout, false);

        LinearLayout layoutSelect = cell.findViewById(R.id.layout_dim_common_item_select);
        SelectRadio selectCommon = cell.findViewById(R.id.select_dim_common_item);
        TextView cellText = cell.findViewById(R.id.text);
        ImageView imgView = cell.findViewById(R.id.image);
        // Width codes 4, 5 and 6 choose left, right or centred text; any other value keeps the
        // layout's default gravity.
        switch (dim.width) {
            case 4:
                cellText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 5:
                cellText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            case 6:
                cellText.setGravity(Gravity.CENTER);
                layoutSelect.setGravity(Gravity.CENTER);
                break;
        }
        selectCommon.setRadioFormat(new SelectRadio.RadioFormat() {
            @Override
            public int[] getCheckIcons() {
                return new int[]{2131231369,
                        2131231368};
            }

            @Override
            public int[] getSingleSelectIcons() {
                return new int[]{2131624257,
                        2131624366};
            }
        });
        // 选择列显示选择框，图片列和删除列显示图片，其余显示文本
        if ("TABLE_SELECT".equals(dim.key) || "TABLE_UNIT_SELECT".equals(dim.key)) {
            cellText.setVisibility(View.GONE);
            imgView.setVisibility(View.GONE);
            layoutSelect.setVisibility(View.VISIBLE);
            layoutSelect.setBackgroundResource(2131231351);
            dimViews.add(selectCommon);
            dim.view = selectCommon;
        } else if ("TABLE_PHOTO".equals(dim.key)) {
            cellText.setVisibility(View.GONE);
            imgView.setVisibility(View.VISIBLE);
            layoutSelect.setVisibility(View.GONE);
            dimViews.add(imgView);
            dim.view = imgView;
        } else if ("TABLE_DIM_DELETE".equals(dim.key)) {
            cellText.setVisibility(View.GONE);
            imgView.setVisibility(View.VISIBLE);
            layoutSelect.setVisibility(View.GONE);
            dimViews.add(imgView);
            dim.view = imgView;
        } else {
            cellText.setVisibility(View.VISIBLE);
            imgView.setVisibility(View.GONE);
            layoutSelect.setVisibility(View.GONE);
            dimViews.add(cellText);
            dim.view = cellText;
        }
        cell.setTag(R.id.cell_dim_key, dim.key);
        layout.addView(cell);
    }

    /**
     * Keeps one horizontal row per unit inside rowsLayout. The rows are rebuilt when the container
     * is new, detached or holds fewer rows than there are units. Each rebuilt row gets a cell for
     * every column from the first fixed one onward.
     */
    private void bindRows(DimensionState dimState, List<ProdDimensionUnitVOSubmit> units) {
        if (rowsLayout == null || !(rowsLayout.getParent() instanceof LinearLayout) || rowsLayout.getChildCount() < units.size()) {
            if (rowsLayout == null) {
                rowsLayout = new LinearLayout(activity);
                rowsLayout.setOrientation(LinearLayout.VERTICAL);
            }
            if (rowsLayout.getParent() == null) {
                dimContentLayout.addView(rowsLayout);
            }
            rowsLayout.removeAllViews();

            // For each row, flag turns true at the first fixed column and stays true, so that
            // column and all later ones get cells. For example, with columns [A, B, UNIT, P1],
            // each row holds UNIT and P1.
            for (int level = 0; level < units.size(); level++) {
                LinearLayout row = new LinearLayout(activity);
                boolean flag = false;
                for (int ind = 0; ind < dimState.rows.size(); ind++) {
                    if (isFixedDim(dimState, dimState.rows.get(ind).key)) {
                        flag = true;
                    }
                    if (flag) {
                        addCell(row, dimState.rows.get(ind));
                    }
                }
                rowsLayout.addView(row);
            }
        }

        // With no units, no row may remain; the header cells then take the single-row height.
        if (units.isEmpty()) {
            rowsLayout.removeAllViews();
        }

        // 为每行设置对应的单位
        for (int ind = 0; ind < rowsLayout.getChildCount(); ind++) {
            View row = rowsLayout.getChildAt(ind);

            // Rows are tagged with the unit object; bindCell later finds a unit's row by this tag.
            if (ind < units.size()) {
                row.setTag(units.get(ind));
            } else {
                row.setTag(null);
            }
        }

        // 删除多余的行
        if (rowsLayout.getChildCount() > units.size()) {
            List<View> arrayList = new ArrayList<>();
            for (int ind = 0; ind < rowsLayout.getChildCount(); ind++) {
                View row = rowsLayout.getChildAt(ind);
                // Removes rows that have no unit tag, or whose unit is not in the current list.
                // This trims surplus rows left from a longer unit list.
                if (!(row.getTag() instanceof ProdDimensionUnitVOSubmit) || units.indexOf(row.getTag()) < 0) {
                    arrayList.add(row);
                }
            }
            for (View row : arrayList) {
                rowsLayout.removeView(row);
            }
        }

        // Binds every fixed-and-later cell of each unit row with unitLine=true, which fixes their
        // height at one row.
        for (int level = 0; level < units.size(); level++) {
            boolean flag = false;
            for (int ind = 0; ind < dimState.rows.size(); ind++) {
                if (isFixedDim(dimState, dimState.rows.get(ind).key)) {
                    flag = true;
                }
                if (flag) {
                    bindCell(dimState, dimState.rows.get(ind), units.get(level), true, units.size());
                }
            }
        }
    }



    /**
     * Returns the first visible value view of a cell, checking the radio, then the text, then the
     * image; returns null when none is visible.
     */
    private View findVisibleValueView(View parent) {
        SelectRadio selectCommon = parent.findViewById(R.id.select_dim_common_item);
        LinearLayout layoutSelect = parent.findViewById(R.id.layout_dim_common_item_select);
        TextView cellText = parent.findViewById(R.id.text);
        ImageView imgView = parent.findViewById(R.id.image);

        if (layoutSelect != null && selectCommon != null && layoutSelect.getVisibility() == View.VISIBLE) {
            return selectCommon;
        }

        if (cellText != null && cellText.getVisibility() == View.VISIBLE) {
            return cellText;
        }
        if (imgView != null && imgView.getVisibility() == View.VISIBLE) {
            return imgView;
        }

        return null;
    }

    /**
     * Shares the screen width left over after the reserved width and the columns' own widths
     * equally across all columns. For example, at 1 px per dp, a 1200px screen, 96 reserved and
     * columns totalling 600 leave 504 px; with 6 columns that gives 84 px each.
     */
    private int computeColumnWidth(DimensionState state) {
        int width = 0;
        for (int ind = 0; ind < state.rows.size(); ind++) {
            width += DimensionColumns.columnWidth(state.rows.get(ind).key);
        }

        int reservedWidth = DensityUtils.dpToPx(activity, columnWidth);
        int total = reservedWidth + DensityUtils.dpToPx(activity, width);
        return DensityUtils.getScreenWidth(activity) > total ? (DensityUtils.getScreenWidth(activity) - total) / state.rows.size() : 0;
    }


    /**
     * Fixed columns are the unit column and any price column; the first of them splits the header
     * from the unit rows.
     */
    private boolean isFixedDim(DimensionState dim, String key) {
        return "TABLE_UNIT".equals(key) || dim.priceKeys.contains(key);
    }


    /**
     * Opens the photo screen with a one-element id list holding this dimension's id.
     */
    private void openPhotoPreview(Long id) {
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        activity.startActivity(ProductPhotoActivity.createIntent(getActivity(), false, ids));
    }


    /**
     * @param dim 当前列的数据
     * @param row 当前行对应的单位，表头行为空
     * @param rowIndex 单元格高度的倍数（单位数），单位行固定为1
     */
    private void bindCell(DimensionState dimState, DimensionRow dim, ProdDimensionUnitVOSubmit row, boolean unitLine, int rowIndex) {
        View valueCell = null;

        // A header cell is a direct child of dimContentLayout with a matching key tag; if several
        // match, the last one wins.
        if (row == null) {
            for (int ind = 0; ind < dimContentLayout.getChildCount(); ind++) {
                View view = dimContentLayout.getChildAt(ind);
                Object tag = view.getTag(R.id.cell_dim_key);
                if (tag instanceof String && dim.key.equals(tag)) {
                    valueCell = view;
                }
            }
        } else {
            // findViewWithTag matches by equals, so the row found is the first one whose unit tag
            // equals this unit.
            View view = rowsLayout.findViewWithTag(row);
            if (view instanceof LinearLayout) {
                int ind = 0;
                while (ind < ((LinearLayout) view).getChildCount()) {
                    View v = ((LinearLayout) view).getChildAt(ind);
                    Object tag = v.getTag(R.id.cell_dim_key);
                    if (tag instanceof String && dim.key.equals(tag)) {
                        valueCell = v;
                    }
                    ind++;
                }
            }
        }

        if (valueCell == null) {
            return;
        }

        final String dimKey = dim.key;
        if (unitLine) {
            rowIndex = 1;
        }

        // Width is the column's base dp width converted to px plus the shared extraWidth. Height
        // is 40dp times rowIndex, with 0 treated as 1; for example, 3 units make header cells
        // 120dp tall.
        valueCell.getLayoutParams().width = DensityUtils.dpToPx(this.activity,
                DimensionColumns.columnWidth(dim.key)) + extraWidth;
        valueCell.getLayoutParams().height = DensityUtils.dpToPx(this.activity, 40) * (rowIndex == 0 ? 1 : rowIndex);

        SelectRadio selectCommon = valueCell.findViewById(R.id.select_dim_common_item);
        TextView cellText = valueCell.findViewById(R.id.text);
        ImageView imgView = valueCell.findViewById(R.id.image);

        View cellValueView = findVisibleValueView(valueCell);
        if (cellValueView == null) {
            return;
        }

        if (cellValueView instanceof TextView) {
            String value = dim.text;

            cellText.setText(value == null ? "" : value);
            cellText.setTextColor(getTextColor(dimState, dim));
            // In unit rows, setPriceText replaces the column text with the unit name or the
            // matching price.
            if (row != null) {
                setPriceText(dimKey, cellText, row);
            }
            cellText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("TABLE_ORIGIN_PIECE".equals(dimKey)
                            || "TABLE_ORIGIN_INVENTORY".equals(dimKey)
                            || "TABLE_WEIGHT".equals(dimKey)
                            || "TABLE_EACH_CARTONS".equals(dimKey)
                            || "TABLE_INVENTORY_MIN".equals(dimKey)
                            || "TABLE_INVENTORY_MAX".equals(dimKey)
                            || "TABLE_LONG".equals(dimKey)
                            || "TABLE_WIDTH".equals(dimKey)
                            || "TABLE_HEIGHT".equals(dimKey)
                            || "TABLE_OUTSIZE".equals(dimKey)
                            || dimState.priceKeys.contains(dimKey)) {
                        // Only the listed numeric keys and price keys open the keypad. Each
                        // permission check below that fails ends the tap silently.
                        if (presenter.getBundleData().isEdit) {
                            if (!presenter.getPermission().isHasUpdateProdPermission()) {
                                return;
                            }
                        }
                        if ("TABLE_ORIGIN_INVENTORY".equals(dimKey) && !presenter.getPermission().isHasProductInitVolumeByPer()) {
                            return;
                        }
                        if (dimState.saleKeys.contains(dimKey)) {
                            if (!presenter.getPermission().isHasEditSalesPer()) {
                                return;
                            }
                        }
                        if (dimState.purchaseKeys.contains(dimKey)) {
                            if (!presenter.getPermission().isHasEditPurchasePer()) {
                                return;
                            }
                        }
                        // Initial inventory and the min/max inventory keys open the keypad with
                        // editing turned off.
                        boolean editable = !"TABLE_ORIGIN_INVENTORY".equals(dimKey) && !"TABLE_INVENTORY_MIN".equals(dimKey) && !"TABLE_INVENTORY_MAX".equals(dimKey);
                        showInputDialog(dim, editable, cellText, row);
                    }
                }
            });
        }
        else if (cellValueView instanceof SelectRadio) {
            // The unit radio mirrors the unit's common flag; any other radio mirrors the
            // dimension's selected state.
            if ("TABLE_UNIT_SELECT".equals(dimKey)) {
                selectCommon.setSelected(row != null && row.isCommonFlag());
            } else {
                selectCommon.setSelected(dimState.isSelected());
            }
            selectCommon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter.getBundleData().isEdit) {
                        if (!presenter.getPermission().isHasUpdateProdPermission()) {
                            return;
                        }
                    }
                    // 点击单位行的单选框
                    if ("TABLE_UNIT_SELECT".equals(dimKey)) {
                        // Tapping an unselected unit radio only reports the unit's local tag. The
                        // radio is not toggled here, so its state changes when the data is bound
                        // again.
                        if (!selectCommon.isSelected() && listener != null) {
                            listener.onUnitSelected(dimState, row != null ? row.getPadUnitLocalTag() : "");
                        }
                    } else {
                        // 切换选择列的选中状态
                        selectCommon.setSelected(!selectCommon.isSelected());
                        dimState.setSelected(selectCommon.isSelected());
                    }
                }
            });
        }
        else if (cellValueView instanceof ImageView) {
            // The photo column loads a rounded image keyed by the dimension id, with a fallback
            // drawable. The preview opens only when that id is positive.
            if ("TABLE_PHOTO".equals(dimKey)) {
                ImageLoader.showRoundedImage(imgView, String.valueOf(dimState.dimensionId), 2131231127);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ParseUtils.unboxLong(dimState.dimensionId) > 0) {
                            openPhotoPreview(dimState.dimensionId);
                        }
                    }
                });
            } else {
                // Any other image column shows a fixed icon and reports taps through onPhotoClick
                // with this row's unit.
                imgView.setImageResource(2131623985);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter.getBundleData().isEdit) {
                            if (!presenter.getPermission().isHasUpdateProdPermission()) {
                                return;
                            }
                        }
                        listener.onPhotoClick(ProductDetailDimItemViewBinding.this.dimState, row);
                    }
                });
            }
        }
    }

    private int getTextColor(DimensionState dimState, DimensionRow dim) {
        return Color.BLACK;
    }


    /**
     * The unit column shows the unit's name. Then the sale price list and after it the purchase
     * price list are scanned for an entry keyed by this column, so a later match overwrites an
     * earlier one.
     */
    private void setPriceText(String dimKey, TextView textView, ProdDimensionUnitVOSubmit row) {
        if ("TABLE_UNIT".equals(dimKey)) {
            textView.setText(TextUtils.isEmpty(row.getName()) ? "" : row.getName());
        }
        List<ProdMultiPriceVOSubmit> salePriceVOList = row.getProdSalePriceVOList();
        if (!CollectionUtils.isListNullOrEmpty(salePriceVOList)) {
            for (ProdMultiPriceVOSubmit price : salePriceVOList) {
                if (dimKey.equals(price.getKeyName())) {
                   // Shows an empty string when the unformatted price is null; otherwise shows the
                   // formatted price.
                   textView.setText(price.getPriceNoFmt() == null ? "" : ProductFormatUtil.formatDecimal(price.getPrice()));
                }
            }
        }
        List<ProdMultiPriceVOSubmit> purchasePriceVOList = row.getProdPurchasePriceVOList();
        if (!CollectionUtils.isListNullOrEmpty(purchasePriceVOList)) {
            for (ProdMultiPriceVOSubmit price : purchasePriceVOList) {
                if (dimKey.equals(price.getKeyName())) {
                    textView.setText(price.getPriceNoFmt() == null ? "" : ProductFormatUtil.formatDecimal(price.getPrice()));
                }
            }
        }

    }

    private void showInputDialog(final DimensionRow dim, boolean editable, TextView cellText, ProdDimensionUnitVOSubmit row) {
        NumberKeypadHelper.showKeypadForResult(getActivity(), true, editable, cellText, new ResultCallback<String>() {
            @Override
            public void call(String s) {
                // Normalises the keypad result with formatPlain before it is reported, together
                // with the column key and the row's unit (null for header cells).
                final String newValue = ProductFormatUtil.formatPlain(s);
                if (listener != null) {
                    listener.onDimValueChanged(dim.submit, newValue, dim.key, row);
                }

            }
        });
    }



    // ================================================================


    @Override
    public void onScrollDuration(long y) {
        selectedId = y;
    }

    @Override
    public boolean canChildScroll() {
        // Returns true while the table can still scroll left, that is, when it is not at its start
        // position.
        return netScrollView.canScrollHorizontally(-1);
    }
}
