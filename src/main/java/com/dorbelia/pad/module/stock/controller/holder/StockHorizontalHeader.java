/*
 * Builds the header row of a stock table whose columns are split into a fixed strip and a
 * horizontally sliding strip. refreshColumns clears both strips, filters and lays out the page
 * property list through the column helper, then adds one cell per known column name through
 * addColumn. Each sortable cell holds a PadSortArrowView registered in sortArrows; a click on the
 * cell resets the other arrows, cycles this one and reports it to SortListener. The previous/next
 * images forward clicks to ScrollListener, and their visibility follows the spec pager.
 * setPagePropertyList must supply the list before the first refresh, and the sort status setters
 * only find arrows that a refresh has created.
 */
package com.dorbelia.pad.module.stock.controller.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.inventory.StockColumnLayout;
import com.dorbelia.pad.module.stock.inventory.StockSpecPager;
import com.dorbelia.pad.module.stock.inventory3.InventoryColumnWidthChecker;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.dorbelia.pad.widget.view.PadSortArrowView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.ColumnWidthVO;
import com.zalvania.base.frame.base.view.BaseView;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StockHorizontalHeader extends BaseView implements View.OnClickListener {
    @BindView(R.id.horizontalScrollView)
    public PadLinkageHorizontalScrollView horizontalScrollView;
    @BindView(R.id.fixedContent)
    public LinearLayout fixedContent;
    @BindView(R.id.slideContent)
    public LinearLayout slideContent;
    @BindView(R.id.iv_last)
    ImageView iv_last;
    @BindView(R.id.iv_next)
    ImageView iv_next;
    /**
     * Passed to the column helper's layout step on every refresh, so a new value takes effect only
     * at the next refreshColumns.
     */
    public int scrollOffset;
    /**
     * Keys are the column type, or the column type followed by the spec id for spec columns.
     */
    private Map<String, PadSortArrowView> sortArrows = new HashMap<>();
    private SortListener sortListener;
    private ScrollListener scrollListener;
    private StockColumnLayout columnHelper;
    /**
     * Replaced on each refresh by the filtered, laid-out result, so the next refresh starts from
     * that list.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> pagePropertyList;
    /**
     * Read only when custom widths are on; otherwise it keeps whatever an earlier refresh loaded,
     * and stays null if none did.
     */
    private ColumnWidthVO columnWidthVO;
    private boolean useCustomWidth;

    private void loadColumnWidthFlag() {
        useCustomWidth = InventoryColumnWidthChecker.needsCustomColumnWidth();
    }

    public StockHorizontalHeader(View rootView) {
        super(rootView);
    }

    @Override
    public int getViewId() {
        return R.id.include_stock_item_horizontal_header;
    }

    @Override
    public void onViewCreated(View view) {
        // refreshColumns and addColumn both use this helper, so they can only run after the view
        // has been created.
        this.columnHelper = StockColumnLayout.newInstance();
    }

    @Override
    public void onClick(View v) {
        // The two page images reach this listener only after setScrollListener has registered it
        // on them.
        if (v.getId() == R.id.iv_last) {
            if (scrollListener != null) {
                scrollListener.onLastClick();
            }
        } else if (v.getId() == R.id.iv_next) {
            if (scrollListener != null) {
                scrollListener.onNextClick();
            }
        } else {
            // Any other click comes from a sortable header cell. Spec cells carry the spec id as
            // their view id, while other cells have none and pass View.NO_ID, so every spec arrow
            // is reset.
            resetSortArrows((String) v.getTag(), v.getId());
            int childCount = ((LinearLayout) v).getChildCount();
            // A cell holds its label and at most one arrow, so this advances that single arrow and
            // reports it.
            for (int i = 0; i < childCount; i++) {
                View arrow = ((LinearLayout) v).getChildAt(i);
                if (arrow instanceof PadSortArrowView) {
                    ((PadSortArrowView) arrow).cycleSort();
                    if (sortListener != null) {
                        sortListener.onSort((PadSortArrowView) arrow);
                    }
                }
            }
        }
    }

    /**
     * Each column is a container as wide as the property's width, holding a weight-1 cell that
     * fills the space left by a trailing divider. pagePropertyVO must be non-null for every column
     * type, because the width is always read from it.
     */
    public void addColumn(Context context, String columnType, int index, boolean isFixColumn, UserPagePropertyCustomVO.PagePropertyVO pagePropertyVO) {
        LinearLayout cell = new LinearLayout(context);
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        cell.setOrientation(LinearLayout.HORIZONTAL);
        cell.setGravity(Gravity.CENTER_VERTICAL);

        TextView tv = new AppCompatTextView(context);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setIncludeFontPadding(false);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLines(1);
        tv.setSingleLine();
        tv.setPadding(DensityUtils.dp2px(context, 4), 0, DensityUtils.dp2px(context, 4), 0);
        tv.setTextColor(context.getResources().getColor(R.color.marketb7));
        tv.setTextSize(13);

        // A column type outside the cases below gets an empty label but still a sort arrow.
        boolean showArrow = true;
        switch (columnType) {
            case "colorName":
                tv.setId(R.id.colorName);
                tv.setText(context.getString(R.string.color));
                break;
            case "prodTypeName":
                tv.setId(R.id.prodTypeName);
                tv.setText(context.getString(R.string.product_type));
                break;
            case "prodWHName":
                tv.setId(R.id.prodWHName);
                tv.setText(context.getString(R.string.warehouse));
                break;
            case "photoList":
                showArrow = false;
                tv.setId(R.id.photoList);
                tv.setText(context.getString(R.string.imgpixel));
                cell.setGravity(Gravity.CENTER);
                break;
            case "prodName":
                tv.setId(R.id.prodName);
                tv.setText(context.getString(R.string.prodname));
                break;
            case "stockHorizontalSpec":
                // Spec columns take their label from the property's remark and leave the label
                // without an id.
                tv.setText(pagePropertyVO.getRemark());
                break;
        }

        // 首列前添加分割线
        if (index == 0) {
            fixedContent.addView(columnHelper.createDivider(context));
        }

        cell.addView(tv);

        if (showArrow) {
            // The arrow is tagged with the column type, which resetSortArrows reads to decide
            // whether to clear it.
            PadSortArrowView sortArrowView = new PadSortArrowView(context);
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iconLp.leftMargin = DensityUtils.dp2px(context, 1);
            iconLp.rightMargin = DensityUtils.dp2px(context, 1);
            sortArrowView.setLayoutParams(iconLp);
            sortArrowView.setTag(columnType);
            if (columnType == "stockHorizontalSpec") {
                // The cell's id is set to the spec id so that onClick can pass it to
                // resetSortArrows and keep this arrow's state.
                sortArrowView.setSortId(pagePropertyVO.getId());
                cell.setId((int) pagePropertyVO.getId());
            }
            cell.addView(sortArrowView);
            cell.setOnClickListener(this);
            if (columnType.equals("stockHorizontalSpec")) {
                // For example, spec id 42 is stored under "stockHorizontalSpec42", the same key
                // that setSpecSortStatus builds.
                sortArrows.put(columnType + pagePropertyVO.getId(), sortArrowView);
            } else {
                sortArrows.put(columnType, sortArrowView);
            }
        }

        cell.setTag(columnType);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        if (columnType.equals("photoList")) {
            // The width is cast to int, so any fractional part is dropped.
            container.setLayoutParams(new LinearLayout.LayoutParams((int) pagePropertyVO.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            container.setLayoutParams(new LinearLayout.LayoutParams((int) pagePropertyVO.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        container.addView(cell);
        container.addView(this.columnHelper.createDivider(context));

        // The first getFixedColumnCount positions go to the fixed strip and the rest to the
        // sliding strip.
        if (isFixColumn) {
            fixedContent.addView(container);
        } else {
            slideContent.addView(container);
        }
    }

    /**
     * Starts at two and adds one for each enabled owner flag (image, separate warehouse, product
     * type), giving 2 to 5. With image and product type on and separate warehouse off, the result
     * is 4.
     */
    public int getFixedColumnCount() {
        int count = 2;
        // With no owner loaded, only the two base columns are fixed.
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            if (ownerVO.getOwnerItemVO().isImgFlag()) {
                count++;
            }
            if (ownerVO.getOwnerBizVO().isSeparateWareFlag()) {
                count++;
            }
            if (ownerVO.getOwnerItemVO().isProductTypeFlag()) {
                count++;
            }
        }
        return count;
    }

    public void updateArrowVisibility(StockSpecPager pager) {
        // GONE rather than INVISIBLE, so a hidden arrow also frees its space.
        this.iv_last.setVisibility(pager.hasPreviousPage() ? View.VISIBLE : View.GONE);
        this.iv_next.setVisibility(pager.hasNextPage() ? View.VISIBLE : View.GONE);
    }

    public void refreshColumns(int left) {
        // Both strips are null before binding and after unbind, and the refresh is skipped in
        // those cases.
        if (fixedContent == null || slideContent == null) {
            return;
        }
        this.loadColumnWidthFlag();
        LinearLayout.LayoutParams fixedParams;
        if (useCustomWidth) {
            // Custom widths come from the owner's preferences, so an owner must be loaded whenever
            // the flag is on.
            this.columnWidthVO = OwnerVO.getOwnerVO().getPreferencesVO().getInventoryColumnWidthVO();
            fixedParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            fixedParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        fixedContent.setLayoutParams(fixedParams);

        // Both the views and the arrow map are cleared, so stale keys from the previous layout
        // cannot receive status updates.
        fixedContent.removeAllViews();
        slideContent.removeAllViews();
        this.sortArrows.clear();

        pagePropertyList = this.columnHelper.filterProperties(pagePropertyList);
        pagePropertyList = this.columnHelper.layoutColumns(this.getView().getContext(), useCustomWidth, pagePropertyList, this.columnWidthVO, left, scrollOffset);

        for (int i = 0; i < pagePropertyList.size(); i++) {
            // The position is compared against the list index, so a skipped unknown name still
            // uses up a fixed slot.
            int fixedCount = getFixedColumnCount();
            boolean isFixColumn = i < fixedCount;
            UserPagePropertyCustomVO.PagePropertyVO pagePropertyVO = pagePropertyList.get(i);
            String name = pagePropertyVO.getName();
            // Names other than these six add no column.
            switch (name) {
                case "prodName":
                    addColumn(this.getView().getContext(), "prodName", i, isFixColumn, pagePropertyVO);
                    break;
                case "prodWHName":
                    addColumn(this.getView().getContext(), "prodWHName", i, isFixColumn, pagePropertyVO);
                    break;
                case "photoList":
                    addColumn(this.getView().getContext(), "photoList", i, isFixColumn, pagePropertyVO);
                    break;
                case "prodTypeName":
                    addColumn(this.getView().getContext(), "prodTypeName", i, isFixColumn, pagePropertyVO);
                    break;
                case "colorName":
                    addColumn(this.getView().getContext(), "colorName", i, isFixColumn, pagePropertyVO);
                    break;
                case "stockHorizontalSpec":
                    addColumn(this.getView().getContext(), "stockHorizontalSpec", i, isFixColumn, pagePropertyVO);
                    break;
            }
        }
    }

    /**
     * Spec arrows are compared by sort id and all other arrows by tag. Clicking prodName, for
     * example, resets every other type and every spec arrow, and clicking spec 42 resets every
     * arrow except spec 42's.
     */
    public void resetSortArrows(String type, long specTypeId) {
        Iterator<Map.Entry<String, PadSortArrowView>> iterator = sortArrows.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PadSortArrowView> entry = iterator.next();
            PadSortArrowView sortArrowView = entry.getValue();
            if (sortArrowView != null) {
                // String.valueOf turns a missing tag into "null" rather than throwing.
                String tag = String.valueOf(sortArrowView.getTag());
                if (tag.equals("stockHorizontalSpec")) {
                    if (specTypeId != sortArrowView.getSortId()) {
                        sortArrowView.resetSort();
                    }
                } else if (!type.equals(tag)) {
                    sortArrowView.resetSort();
                }
            }
        }
    }

    /**
     * Does nothing until a refresh has filled the map, or when the key or status is empty. Keys
     * here are plain column types; spec columns use setSpecSortStatus.
     */
    public void setSortStatus(String key, String status) {
        if (CollectionUtils.isMapNotEmpty(sortArrows)) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(status)) {
                PadSortArrowView sortArrowView = sortArrows.get(key);
                if (sortArrowView != null) {
                    sortArrowView.setStatus(status);
                }
            }
        }
    }

    public StockHorizontalHeader setSortListener(SortListener sortListener) {
        this.sortListener = sortListener;
        return this;
    }

    public StockHorizontalHeader setScrollListener(ScrollListener scrollListener) {
        // Only this setter attaches the page images' click handling, so without it their clicks do
        // nothing.
        this.iv_last.setOnClickListener(this);
        this.iv_next.setOnClickListener(this);
        this.scrollListener = scrollListener;
        return this;
    }

    public void setPagePropertyList(List<UserPagePropertyCustomVO.PagePropertyVO> pagePropertyList) {
        this.pagePropertyList = pagePropertyList;
    }

    public void setSpecSortStatus(long specId, String status) {
        // A spec id of zero or below is ignored.
        if (CollectionUtils.isMapNotEmpty(sortArrows) && specId > 0 && !TextUtils.isEmpty(status)) {
            PadSortArrowView sortArrowView = sortArrows.get("stockHorizontalSpec" + specId);
            if (sortArrowView != null) {
                sortArrowView.setStatus(status);
            }
        }
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    /**
     * The arrow passed here has already been cycled, so it holds its new sort state.
     */
    public interface SortListener {
        void onSort(PadSortArrowView sortIcon);
    }

    public interface ScrollListener {
        void onNextClick();

        void onLastClick();
    }

}
