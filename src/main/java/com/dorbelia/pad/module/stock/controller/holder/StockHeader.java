/*
 * Builds and drives the header row of a stock table. refreshColumns clears two bound containers,
 * adds a select-all check box cell, then adds one title column per entry of the stored property
 * list, placing each column in fixedContent or slideContent by its index and the compact flag.
 * Columns that get a sort arrow are kept in arrowViews by key, so onClick, clearSortArrowsExcept,
 * resetState and setSortStatus can find and reset them. Clicks are routed by view id to the icon,
 * select-all or sort listeners. onViewCreated must run and setProperties must supply the list
 * before refreshColumns, because it reads both helper and properties.
 */
package com.dorbelia.pad.module.stock.controller.holder;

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
import com.dorbelia.pad.module.stock.inventory.InventoryColumnConfig;
import com.dorbelia.pad.module.stock.inventory3.InventoryColumnWidthChecker;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.dorbelia.pad.widget.view.PadMultiCheckBox;
import com.dorbelia.pad.widget.view.PadSortArrowView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.ColumnWidthVO;
import com.zalvania.base.frame.base.view.BaseView;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockHeader extends BaseView implements View.OnClickListener {
    @BindView(R.id.horizontal_scroll_view)
    public PadLinkageHorizontalScrollView horizontalScrollView;
    @BindView(R.id.middle)
    public LinearLayout fixedContent;
    @BindView(R.id.right)
    public LinearLayout slideContent;
    /**
     * Created in onViewCreated and null until then; refreshColumns and addColumn use it for
     * separators and for filterVisible and applyWidths.
     */
    private InventoryColumnConfig helper;
    /**
     * True when InventoryColumnWidthChecker asks for custom widths; then columns get pixel widths,
     * fixedContent wraps its content and only the first two columns stay fixed.
     */
    private boolean compactMode;
    /**
     * Decides whether the select-all cell is shown; read only when that cell is built.
     */
    private boolean selectedVisible = false;
    /**
     * Mirror of the select-all box state, kept by syncCheckedState and passed to
     * OnCheckChangeListener.
     */
    private boolean allChecked = false;

    /**
     * Sort arrows by column key, filled by addColumn and cleared on each refresh; columns built
     * without an arrow have no entry.
     */
    private Map<String, PadSortArrowView> arrowViews = new HashMap<>();
    private OnSortArrowClickListener sortListener;
    private OnCheckChangeListener checkListener;
    private OnIconClickListener iconClickListener;
    private PadMultiCheckBox selectAllBox;
    /**
     * Set by setProperties and replaced in refreshColumns by the list returned from filterVisible
     * and applyWidths.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> properties;
    /**
     * Owner's saved column widths, fetched only in compact mode; otherwise the last fetched value,
     * or null, is passed to applyWidths.
     */
    private ColumnWidthVO columnWidth;

    public StockHeader(View rootView) {
        super(rootView);
    }

    /**
     * Re-reads the compact flag and reloads the owner config on each refresh so the header follows
     * current settings; needs helper from onViewCreated.
     */
    private void initCompactMode() {
        compactMode = InventoryColumnWidthChecker.needsCustomColumnWidth();
        helper.loadOwnerConfig(getView().getContext());
    }

    @Override
    public void onViewCreated(View view) {
        this.helper = InventoryColumnConfig.create().loadOwnerConfig(view.getContext());
    }

    /**
     * Builds one header column and appends it to a container. The "selected" key makes the
     * select-all cell, always added to fixedContent whatever fixed says, with vo unused; any other
     * key makes a title cell whose text comes from the key switch, with vo giving its width and,
     * for eachCarton and totalCartons, an optional custom title. pos 0 also adds a leading
     * separator and a clickable icon. A key missing from the title switch still gets a column with
     * an empty title.
     */
    public void addColumn(Context context, String key, int pos, boolean fixed, UserPagePropertyCustomVO.PagePropertyVO vo) {
        if (key.equals("selected")) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setTag("selected");
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setId(R.id.pad_stock_cb_header);
            linearLayout.setGravity(Gravity.CENTER);
            selectAllBox = createCheckBox(context);
            linearLayout.addView(helper.createSeparator(context));
            linearLayout.addView(selectAllBox);
            fixedContent.addView(linearLayout);
            // Visibility follows selectedVisible; when GONE the cell stays in fixedContent but
            // takes no space.
            linearLayout.setVisibility(selectedVisible ? View.VISIBLE : View.GONE);
        } else {
            // Cleared for the price and photo columns below, which then get no arrow, no click
            // listener and no arrowViews entry, so they cannot be sorted.
            boolean showArrow = true;
            LinearLayout linearLayout = new LinearLayout(context);
            // Width 0 with weight 1 makes the title cell fill whatever width its container is
            // given further down.
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            AppCompatTextView title = new AppCompatTextView(context);
            title.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setIncludeFontPadding(false);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setLines(1);
            title.setSingleLine();
            title.setPadding(DensityUtils.dip2px(context, 4), 0, DensityUtils.dip2px(context, 4), 0);
            title.setTextColor(context.getResources().getColor(2131099737));
            title.setTextSize(13);
            // Only the first data column gets the header icon, placed before the title; its id
            // routes its clicks to OnIconClickListener in onClick.
            switch (pos) {
                case 0:
                    AppCompatImageView imageView = new AppCompatImageView(context);
                    imageView.setId(R.id.pad_stock_iv_header);
                    imageView.setImageResource(2131231359);
                    LinearLayout.LayoutParams arrowLayoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    arrowLayoutParams.leftMargin = DensityUtils.dip2px(context, 3);
                    arrowLayoutParams.rightMargin = DensityUtils.dip2px(context, 3);
                    imageView.setLayoutParams(arrowLayoutParams);
                    imageView.setOnClickListener(this);
                    linearLayout.addView(imageView);
                    break;
            }

            switch (key) {
                case "colorName":
                    title.setId(R.id.pad_stock_tv_header_colorname);
                    title.setText(context.getString(2131887044));
                    break;
                case "eachCarton":
                    title.setId(R.id.pad_stock_tv_header_eachcarton);
                    // A non-empty custom title from the property wins over the default string;
                    // totalCartons does the same.
                    if (!TextUtils.isEmpty(vo.getTitle())) {
                        title.setText(vo.getTitle());
                    } else {
                        title.setText(context.getString(2131887803));
                    }
                    break;
                case "lastUpdateDate":
                    title.setId(R.id.pad_stock_tv_header_createtime);
                    title.setText(context.getString(2131892567));
                    break;
                case "warnMaxQty":
                    title.setId(R.id.pad_stock_tv_header_max);
                    title.setText(context.getString(2131888299));
                    break;
                case "warnMinQty":
                    title.setId(R.id.pad_stock_tv_header_min);
                    title.setText(context.getString(2131888300));
                    break;
                case "prodRemark":
                    title.setId(R.id.pad_stock_tv_header_prodremark);
                    title.setText(context.getString(2131890285));
                    break;
                case "transportationQty":
                    title.setId(R.id.pad_stock_tv_header_transportationQty);
                    title.setText(context.getString(2131892506));
                    break;
                case "showQty":
                    title.setId(R.id.pad_stock_tv_header_qty);
                    title.setText(context.getString(2131891035));
                    break;
                case "prodWHName":
                    title.setId(R.id.pad_stock_tv_header_whname);
                    title.setText(context.getString(2131887264));
                    break;
                case "availableQty":
                    title.setId(R.id.pad_stock_tv_header_available);
                    title.setText(context.getString(2131886369));
                    break;
                case "pieceQty":
                    title.setId(R.id.pad_stock_tv_header_piece);
                    title.setText(context.getString(2131892943));
                    break;
                case "totalCartons":
                    title.setId(R.id.pad_stock_tv_header_all_carton);
                    if (!TextUtils.isEmpty(vo.getTitle())) {
                        title.setText(vo.getTitle());
                    } else {
                        title.setText(context.getString(2131892488));
                    }
                    break;
                case "prodName":
                    title.setId(R.id.pad_stock_tv_header_prodname);
                    title.setText(context.getString(2131888834));
                    break;
                case "specName":
                    title.setText(context.getString(2131890764));
                    title.setId(R.id.pad_stock_tv_header_specification);
                    break;
                case "prodTypeName":
                    title.setId(R.id.pad_stock_tv_header_type);
                    title.setText(context.getString(2131886810));
                    break;
                case "showSalePrice":
                    title.setId(R.id.pad_stock_tv_header_price);
                    title.setText(context.getString(2131890234));
                    showArrow = false;
                    break;
                case "photoList":
                    title.setId(R.id.pad_stock_tv_header_photos);
                    title.setText(context.getString(2131887170));
                    linearLayout.setGravity(Gravity.CENTER);
                    showArrow = false;
                    break;
                case "showAvgCost":
                    title.setId(R.id.pad_stock_tv_header_avg_cost);
                    title.setText(context.getString(2131886375));
                    break;
            }
            // The first data column also gets a separator added straight to fixedContent, ahead of
            // its container.
            if (pos == 0) {
                fixedContent.addView(helper.createSeparator(context));
            }
            linearLayout.addView(title);
            if (showArrow) {
                PadSortArrowView arrowView = new PadSortArrowView(context);
                LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                arrowParams.leftMargin = DensityUtils.dip2px(context, 1);
                arrowParams.rightMargin = DensityUtils.dip2px(context, 1);
                arrowView.setLayoutParams(arrowParams);
                arrowView.setTag(key);

                linearLayout.addView(arrowView);
                // Clicks anywhere on the title cell trigger sorting; onClick relies on the arrow
                // being a direct child of this cell.
                linearLayout.setOnClickListener(this);
                arrowViews.put(key, arrowView);
            }
            // The key tag lets onClick tell clearSortArrowsExcept which arrow to keep.
            linearLayout.setTag(key);
            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.HORIZONTAL);
            // Photo columns always take a pixel width, (int) vo.getWidth(), so 96.8 becomes 96;
            // other columns do so only in compact mode and otherwise share the row by weight, e.g.
            // weights 2 and 1 give two thirds and one third.
            if (key.equals("photoList")) {
                container.setLayoutParams(new LinearLayout.LayoutParams(
                        (int) vo.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                if (compactMode) {
                    container.setLayoutParams(new LinearLayout.LayoutParams(
                            (int) vo.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    container.setLayoutParams(new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.MATCH_PARENT, vo.getWidth()));
                }
            }
            container.addView(linearLayout);
            // Each column ends with a separator inside its own container.
            container.addView(helper.createSeparator(context));
            if (fixed) {
                fixedContent.addView(container);
            } else {
                slideContent.addView(container);
            }
        }
    }

    /**
     * Starts the box in state 1, so every refresh puts the select-all state back there; its id
     * sends clicks to the select-all branch of onClick.
     */
    private PadMultiCheckBox createCheckBox(Context context) {
        PadMultiCheckBox selectAllBox = new PadMultiCheckBox(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtils.dip2px(context, 8);
        params.rightMargin = DensityUtils.dip2px(context, 8);
        selectAllBox.setLayoutParams(params);
        selectAllBox.setId(R.id.stock_select_all);
        selectAllBox.setChecked(1);
        selectAllBox.setOnClickListener(this);
        return selectAllBox;
    }

    /**
     * Creates a box attached to no layout if no cell has built one yet, so state reads and writes
     * never see null.
     */
    public PadMultiCheckBox getSelectAllBox() {
        if (selectAllBox == null) {
            selectAllBox = createCheckBox(getView().getContext());
        }
        return selectAllBox;
    }

    public int getCheckedState() {
        PadMultiCheckBox box = getSelectAllBox();
        return box.getCheckState();
    }

    /**
     * 平均成本显示与否
     */
    public boolean hasAvgCostColumn() {
        boolean result = false;
        // After refreshColumns this checks the filtered list, so it tells whether the column is
        // actually shown; before that it checks whatever setProperties gave. A null or empty list
        // gives false.
        if (CollectionUtils.isNotEmpty(properties)) {
            for (UserPagePropertyCustomVO.PagePropertyVO vo : properties) {
                if ("showAvgCost".equals(vo.getName())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 加载表头数据
     */
    public void refreshColumns() {
        // The bound views are null before binding and after unbind, so nothing is built then.
        if (fixedContent == null || slideContent == null) {
            return;
        }

        initCompactMode();

        // In compact mode fixedContent wraps its pixel-width columns and slideContent takes the
        // rest; otherwise fixedContent fills the row and receives every column.
        if (compactMode) {
            columnWidth = OwnerVO.getOwnerVO().getPreferencesVO().getProdColumnWidthVO();
            fixedContent.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            fixedContent.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Clearing views and arrowViews first keeps repeated refreshes from doubling columns or
        // keeping arrows of removed cells.
        fixedContent.removeAllViews();
        slideContent.removeAllViews();
        arrowViews.clear();

        // The select-all cell is added first so it leads fixedContent; pos -1 never matches the
        // first-column checks.
        addColumn(getView().getContext(), "selected", -1, false, null);

        // Both helper calls replace the stored list, and the loop reads the result of applyWidths
        // built from the compact flag and saved widths.
        properties = helper.filterVisible(properties);

        properties = helper.applyWidths(getView().getContext(), compactMode, properties, columnWidth);
        for (int i = 0; i < properties.size(); i++) {
            // The first two columns are always fixed; later ones go to slideContent only in
            // compact mode, e.g. five columns in compact mode put indices 0 and 1 in fixedContent
            // and 2 to 4 in slideContent.
            boolean fixed = i < 2 ? true : !compactMode;
            UserPagePropertyCustomVO.PagePropertyVO vo = properties.get(i);
            // Only names listed here get a column; other names are skipped but still use up their
            // index, so an unlisted name at index 0 means no column gets the icon.
            switch (vo.getName()) {
                case "specName":
                    addColumn(getView().getContext(), "specName", i, fixed, vo);
                    break;
                case "eachCarton":
                    addColumn(getView().getContext(), "eachCarton", i, fixed, vo);
                    break;
                case "prodName":
                    addColumn(getView().getContext(), "prodName", i, fixed, vo);
                    break;
                case "photoList":
                    addColumn(getView().getContext(), "photoList", i, fixed, vo);
                    break;
                case "showSalePrice":
                    addColumn(getView().getContext(), "showSalePrice", i, fixed, vo);
                    break;
                case "pieceQty":
                    addColumn(getView().getContext(), "pieceQty", i, fixed, vo);
                    break;
                case "showAvgCost":
                    addColumn(getView().getContext(), "showAvgCost", i, fixed, vo);
                    break;
                case "lastUpdateDate":
                    addColumn(getView().getContext(), "lastUpdateDate", i, fixed, vo);
                    break;
                case "prodRemark":
                    addColumn(getView().getContext(), "prodRemark", i, fixed, vo);
                    break;
                case "transportationQty":
                    addColumn(getView().getContext(), "transportationQty", i, fixed, vo);
                    break;
                case "prodWHName":
                    addColumn(getView().getContext(), "prodWHName", i, fixed, vo);
                    break;
                case "totalCartons":
                    addColumn(getView().getContext(), "totalCartons", i, fixed, vo);
                    break;
                case "warnMaxQty":
                    addColumn(getView().getContext(), "warnMaxQty", i, fixed, vo);
                    break;
                case "warnMinQty":
                    addColumn(getView().getContext(), "warnMinQty", i, fixed, vo);
                    break;
                case "prodTypeName":
                    addColumn(getView().getContext(), "prodTypeName", i, fixed, vo);
                    break;
                case "colorName":
                    addColumn(getView().getContext(), "colorName", i, fixed, vo);
                    break;
                case "availableQty":
                    addColumn(getView().getContext(), "availableQty", i, fixed, vo);
                    break;
                case "showQty":
                    addColumn(getView().getContext(), "showQty", i, fixed, vo);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Routes by id: the first-column icon, the select-all box, or else a sortable title cell,
        // the only other views given this listener.
        if (v.getId() == R.id.pad_stock_iv_header) {
            if (iconClickListener != null) iconClickListener.onIconClick();
        } else if (v.getId() == R.id.stock_select_all) {
            // Without a check listener the click leaves the box as it is.
            if (checkListener != null) {
                PadMultiCheckBox box = getSelectAllBox();
                if (box != null) {
                    int state = box.getCheckState();
                    // State 1 goes to 3 and states 2 or 3 go back to 1; any other state is left
                    // alone. The listener then receives allChecked after syncing.
                    switch (state) {
                        case 1:
                            box.setChecked(3);
                            break;
                        case 2:
                        case 3:
                            box.setChecked(1);
                            break;
                    }
                    syncCheckedState();
                    checkListener.onCheckChanged(allChecked);
                }
            }
        } else {
            // Resets every other arrow before advancing this cell's own, so other columns lose
            // their sort marks when this one cycles.
            clearSortArrowsExcept((String) v.getTag());
            LinearLayout container = (LinearLayout) v;
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = container.getChildAt(i);
                if (view instanceof PadSortArrowView) {
                    PadSortArrowView arrowView = (PadSortArrowView) view;
                    arrowView.cycleSort();
                    if (sortListener != null) sortListener.onSortArrowClick(arrowView);
                }
            }
        }
    }

    private void syncCheckedState() {
        PadMultiCheckBox box = getSelectAllBox();
        if (box != null) {
            int state = box.getCheckState();
            // State 1 maps to false and states 2 and 3 to true; any other state leaves allChecked
            // unchanged.
            switch (state) {
                case 1:
                    allChecked = false;
                    break;
                case 2:
                case 3:
                    allChecked = true;
                    break;
            }
        }
    }

    public void resetState() {
        // Returns the box to state 1 and resets every arrow, since "nothing" is not a key
        // refreshColumns adds.
        setCheckedState(1);
        syncCheckedState();
        clearSortArrowsExcept("nothing");
    }

    /**
     * @param currentTag 当前点击的列 key
     *                   存在选择其中一个tag的排序情况，其余清除
     */
    public void clearSortArrowsExcept(String currentTag) {
        for (Map.Entry<String, PadSortArrowView> entry : arrowViews.entrySet()) {
            PadSortArrowView view = entry.getValue();
            // Arrows are compared by their own tag, which addColumn sets to the column key.
            if (view != null && !currentTag.equals(String.valueOf(view.getTag())))
                view.resetSort();
        }
    }

    /**
     * Works before any columns exist through the lazily made box, and keeps allChecked in step.
     */
    public void setCheckedState(int state) {
        PadMultiCheckBox box = getSelectAllBox();
        if (box != null) {
            box.setChecked(state);
        }
        syncCheckedState();
    }

    public void setSortStatus(String tag, String sortStatus) {
        // Ignored when no arrows exist yet, when tag or status is empty, or when tag names a
        // column built without an arrow, such as price or photos.
        if (!CollectionUtils.isMapNotEmpty(arrowViews) || TextUtils.isEmpty(tag) || TextUtils.isEmpty(sortStatus))
            return;
        PadSortArrowView view = arrowViews.get(tag);
        if (view != null)
            view.setStatus(sortStatus);
    }

    /**
     * The setters return this so calls can be chained.
     */
    public StockHeader setSortListener(OnSortArrowClickListener listener) {
        this.sortListener = listener;
        return this;
    }

    public StockHeader setCheckListener(OnCheckChangeListener listener) {
        this.checkListener = listener;
        return this;
    }

    public StockHeader setIconClickListener(OnIconClickListener listener) {
        this.iconClickListener = listener;
        return this;
    }

    /**
     * Takes effect on the next refreshColumns; the reference is kept, not copied.
     */
    public void setProperties(List<UserPagePropertyCustomVO.PagePropertyVO> properties) {
        this.properties = properties;
    }

    @Override
    public int getViewId() {
        return R.id.stock_header;
    }

    public interface OnSortArrowClickListener {
        /**
         * Receives the arrow after cycleSort, so its new state can be read.
         */
        void onSortArrowClick(PadSortArrowView arrowView);
    }

    public interface OnCheckChangeListener {
        /**
         * check is allChecked after the click's toggle.
         */
        void onCheckChanged(boolean check);
    }

    public interface OnIconClickListener {
        void onIconClick();
    }
}
