/*
 * Builds a white, horizontal row of item cells from a list of YardItemInfo and rebuilds all of its
 * children on each setDataList call. The labelShow flag picks one of two layouts: a single
 * horizontally scrolling strip, or a grid of two-column rows. Both layouts start with a check
 * icon, and its full width is subtracted from the screen width to size the cells. In strip mode,
 * touches are consumed while there are four or fewer items, so the strip scrolls only above that
 * count, and only then are scroll offsets forwarded to the ScrollListener. setLabelShow must be
 * called before setDataList, because the layout is chosen during the rebuild.
 */
package com.dorbelia.mobile.yard.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class YardItemView extends LinearLayout {
    /**
     * Above this count the strip scrolls and reports scroll offsets; it also caps how many cells
     * share the screen width.
     */
    private final int maxVisibleItems = 4;
    /**
     * Number of grid columns; the grid cell width is the available width divided by this.
     */
    private final int columns = 2;
    /**
     * The view's own list; setDataList clears it and adds the caller's elements, so later changes
     * to the caller's list do not reach it.
     */
    private List<YardItemInfo> items = new ArrayList<>();
    /**
     * true selects the grid layout and false the strip; it is read only when refreshLayout runs.
     */
    private boolean labelShow = false;
    /**
     * The strip's content row, assigned only by buildHorizontalLayout; it is null until a strip
     * has been built, and setItemHeight works on it.
     */
    LinearLayout itemLayout;

    public YardItemView(Context context) {
        super(context);
        initView();
    }

    public YardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public YardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

    }

    /**
     * Adds a 20dp square icon with 12dp margins on both sides and returns its full horizontal
     * footprint in pixels, width + 2 * margin (20 + 24 = 44dp), which the callers subtract from
     * the screen width.
     */
    private int addCheckIcon(LinearLayout statusView) {
        ImageView mImageView = new ImageView(getContext());
        mImageView.setId(R.id.iv_yards_child_selected);
        mImageView.setImageResource(R.drawable.ic_check_icon_normal);
        int width = DensityUtils.dp2px(getContext(), 20f);
        int margin = DensityUtils.dp2px(getContext(), 12f);
        LayoutParams mLayoutParams = new LayoutParams(width, width);
        mLayoutParams.leftMargin = margin;
        mLayoutParams.rightMargin = margin;
        statusView.addView(mImageView, mLayoutParams);
        return width + margin * 2;
    }

    /**
     * Strip layout: the check icon, then a scroll view holding one content row with one cell per
     * item, including hidden items.
     */
    private void buildHorizontalLayout() {
        setGravity(Gravity.CENTER_VERTICAL);
        int leftViewWidth = addCheckIcon(this);

        // 展示数据信息
        YardHorizontalScrollView horizontalScrollView = addScrollView(this);
        horizontalScrollView.setOnTouchListener(touchListener);
        // The scroll callback is attached only when the strip can actually scroll; with four or
        // fewer items the touch listener consumes touches anyway.
        if (items.size() > maxVisibleItems) {
            horizontalScrollView.setScrollChangedListener(new YardHorizontalScrollView.ScrollChangedListener() {
                @Override
                public void onScrollChanged(YardHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
                    if (scrollListener != null)
                        scrollListener.onScrolled(scrollView, x);
                }
            });
        }
        int visibleCount = getVisibleItem();
        int race = DensityUtils.dp2px(getContext(), 12f);
        // Worked example at density 3 on a 1080px screen: icon footprint 60 + 72 = 132, race 36, 3
        // visible items gives (1080 - 132 - 36) / 3 = 304px per cell; 6 visible items divide by 4
        // instead (228px), so the row overflows and scrolls. Math.max guards against zero visible
        // items.
        int width = (getContext()
                .getResources().getDisplayMetrics().widthPixels - leftViewWidth - race) / Math.max(1, visibleCount <= maxVisibleItems ? visibleCount : maxVisibleItems);

        // race becomes the content row's right padding, which is why it was also subtracted from
        // the width.
        itemLayout = addScrollContent(horizontalScrollView, race);
        for (int i = 0; i < items.size(); i++) {
            addItemCell(itemLayout, items.get(i), width);
        }
    }

    //HorizontalScrollView布局展示单元格
    private void addItemCell(LinearLayout mLinearLayout, YardItemInfo info, int width) {
        // Adds one strip cell: a centred name text when info.name is non-empty, otherwise a value
        // column preceded by a vertical divider.
        Context context = getContext();
        if (!TextUtils.isEmpty(info.name)) {
            TextView mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            // A color of 0 keeps the TextView default color, and a text size of 0 or less falls
            // back to 13sp.
            if (info.nameColor != 0)
                mTextView.setTextColor(info.nameColor);
            mTextView.setVisibility(info.visibility);
            mTextView.setTextSize(info.nameTextSize > 0 ? info.nameTextSize : 13);
            mTextView.setText(info.name);
            mLinearLayout.addView(mTextView, width, LayoutParams.MATCH_PARENT);
            // Ids are applied only when positive, so 0 leaves the view without an id.
            if (info.contentId > 0)
                mTextView.setId(info.contentId);
        } else {

            // The value view gets only its visibility, style, click listener and id here and no
            // text, so its text has to be set later through findViewById with valueId.
            LinearLayout mLinearLayout1 = new LinearLayout(context);
            mLinearLayout1.setOrientation(VERTICAL);
            mLinearLayout1.setGravity(Gravity.CENTER);

            TextView mTitle = new TextView(context);
            mTitle.setMaxEms(4);
            mTitle.setSingleLine();
            mTitle.setEllipsize(TextUtils.TruncateAt.END);
            mTitle.setTextSize(10);
            mTitle.setTextColor(getResources().getColor(R.color.color_7FD3FA));
            mTitle.setBackgroundResource(R.drawable.bg_blue_empty_radius_relate);
            mTitle.setPadding(5, 2, 5, 2);

            ThousandsTextView mTextView = new ThousandsTextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setPrecision(-1);
            mTextView.setMutilNumberFormat(true);
            if (info.valueColor != 0)
                mTextView.setTextColor(info.valueColor);
            mTextView.setVisibility(info.visibility);
            mTextView.setTextSize(info.valueTextSize > 0 ? info.valueTextSize : 13);
            mTextView.setOnClickListener(info.valueClickListener);

            View mVertical = new View(context);
            mVertical.setVisibility(info.visibility);
            mVertical.setBackgroundColor(context.getResources().getColor(R.color.bg_hint));
            int divider = DensityUtils.dp2px(context, 1f);
            int verticalWidth = DensityUtils.dp2px(context, 24f);
            // getChildCount is checked before this cell is added, so the first child of the row
            // gets no divider; a name cell also counts as a child, so a value cell after it does
            // get one. The divider is 1dp wide and 24dp tall and follows the item's visibility.
            if (mLinearLayout.getChildCount() > 0)
                mLinearLayout.addView(mVertical, divider, verticalWidth);
            // The label is added above the value only when showLabel is set; otherwise the column
            // holds just the value.
            if (info.showLabel) {
                mLinearLayout1.addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                mTitle.setText(info.label);
                if (info.labelId > 0)
                    mTitle.setId(info.labelId);
            }
            mLinearLayout1.addView(mTextView, width, LayoutParams.WRAP_CONTENT);
            mLinearLayout.addView(mLinearLayout1, width, LayoutParams.MATCH_PARENT);
            if (info.valueId > 0)
                mTextView.setId(info.valueId);
            if (info.dividerId > 0)
                mVertical.setId(info.dividerId);
        }
    }

    /**
     * The height argument is applied as right padding, not as a height. The row wraps its content
     * width (-2 is WRAP_CONTENT) and is 50dp tall, the same height that setItemHeight restores.
     */
    private LinearLayout addScrollContent(HorizontalScrollView scrollView, int height) {
        LinearLayout itemLayout = new LinearLayout(getContext());
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);

        itemLayout.setPadding(0, 0, height, 0);

        scrollView.addView(itemLayout, -2, DensityUtils.dp2px(getContext(), 50f));
        return itemLayout;
    }

    /**
     * Adds the scroll view at full width with its scroll bar hidden and gives it a fixed id, so it
     * can be found by findViewById.
     */
    private YardHorizontalScrollView addScrollView(LinearLayout linearLayout) {
        YardHorizontalScrollView horScrollView = new YardHorizontalScrollView(getContext());
        horScrollView.setId(R.id.yards_item_horizontal_scroll);
        horScrollView.setHorizontalScrollBarEnabled(false);
        linearLayout.addView(horScrollView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        return horScrollView;
    }

    //计算可见的item数量
    private int getVisibleItem() {
        // Counts only items whose visibility is VISIBLE; both INVISIBLE and GONE items are left
        // out of the divisor used for the strip cell width.
        int count = 0;
        for (YardItemInfo info : items) {
            if (info.visibility != View.VISIBLE) {
                continue;
            }
            count++;
        }
        return count;
    }

    /**
     * One grid row, horizontal by default, at least 36dp tall and full width.
     */
    private LinearLayout addRowLayout(LinearLayout linearLayout) {
        LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setMinimumHeight((int) getContext().getResources().getDimension(R.dimen.dp_36));
        linearLayout.addView(rowLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        return rowLayout;
    }

    private LinearLayout addColumnLayout(LinearLayout linearLayout) {
        LinearLayout verticalLayout = new LinearLayout(getContext());
        verticalLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(verticalLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        return verticalLayout;
    }

    /**
     * Grid layout: the check icon, then a vertical container of rows with two cells each; every
     * cell is (screen width - icon footprint) / 2 wide, with no extra padding.
     */
    private void buildGridLayout() {
        setGravity(Gravity.CENTER_VERTICAL);
        int leftViewWidth = addCheckIcon(this);

        //主表
        LinearLayout linearLayout = addColumnLayout(this);
        //计算item宽度
        int width = (getContext()
                .getResources().getDisplayMetrics().widthPixels - leftViewWidth) / columns;
        //最多两个展示列
        if (!items.isEmpty()) {
            // Ceiling division: 5 items give 5 / 2 = 2 with remainder 1, so 3 rows, and the last
            // row has a single cell.
            int rows = items.size() / columns;
            if (items.size() % columns != 0) {
                rows = rows + 1;
            }

            for (int j = 0; j < rows; j++) {
                //创建行
                LinearLayout rowLayout = addRowLayout(linearLayout);
                // A row is set to GONE when none of its items is VISIBLE, so a hidden pair leaves
                // no empty 36dp gap.
                boolean isVisibility = false;
                for (int i = 0; i < columns; i++) {
                    int index = j * columns + i;
                    if (index < items.size()) {
                        YardItemInfo info = items.get(index);
                        addGridCell(rowLayout, items.get(index), width);
                        if (info.visibility == View.VISIBLE) {
                            isVisibility = true;
                        }
                    }
                }

                rowLayout.setVisibility(isVisibility ? VISIBLE : GONE);

            }
        }

    }

    /**
     * Builds one grid cell: an optional label above a white content row that holds the name and a
     * RelativeLayout, which places the value centred vertically and a 1dp line along the bottom.
     */
    private void addGridCell(LinearLayout rowLayout, YardItemInfo info, int width) {
        Context context = getContext();
        //单元格
        LinearLayout cellLayout = new LinearLayout(context);
        cellLayout.setOrientation(LinearLayout.VERTICAL);
        cellLayout.setGravity(Gravity.BOTTOM);

        TextView mTitle = new TextView(context);
        mTitle.setMaxEms(4);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setTextSize(10);
        mTitle.setTextColor(getResources().getColor(R.color.color_7FD3FA));
        mTitle.setBackgroundResource(R.drawable.bg_blue_empty_radius_relate);
        mTitle.setPadding(5, 2, 5, 2);

        LinearLayout cellContentLayout = new LinearLayout(context);
        cellContentLayout.setOrientation(LinearLayout.HORIZONTAL);
        cellContentLayout.setGravity(Gravity.CENTER_VERTICAL);
        cellContentLayout.setBackgroundColor(Color.WHITE);
        // Only the content row takes the item's visibility; the outer cell and its label are not
        // hidden here.
        cellContentLayout.setVisibility(info.visibility);
        LayoutParams contentLayoutParams = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        // The row's child count is read before this cell is added, so with two columns it is 0 for
        // the left cell, which then gets an 8dp right margin on both its outer and inner params,
        // and 1 for the right cell.
        if (rowLayout.getChildCount() % 2 == 0) {
            contentLayoutParams.rightMargin = DensityUtils.dp2px(context, 8f);
        }

        LinearLayout.LayoutParams layoutParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        if (rowLayout.getChildCount() % 2 == 0) {
            layoutParams.rightMargin = DensityUtils.dp2px(context, 8f);
        }

        if (info.showLabel) {
            cellLayout.addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mTitle.setText(info.label);
            if (info.labelId > 0) {
                mTitle.setId(info.labelId);
            }
        }
        cellLayout.addView(cellContentLayout, layoutParams);
        rowLayout.addView(cellLayout, contentLayoutParams);

        TextView nameTextView = new TextView(context);
        nameTextView.setMaxEms(4);
        nameTextView.setSingleLine();
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        if (info.nameColor != 0)
            nameTextView.setTextColor(info.nameColor);
        nameTextView.setTextSize(info.nameTextSize > 0 ? info.nameTextSize : 13);
        nameTextView.setText(info.name);
        cellContentLayout.addView(nameTextView);

        int padding = DensityUtils.dp2px(context, 8f);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setPadding(padding, 0, 0, 0);
        cellContentLayout.addView(relativeLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);


        ThousandsTextView horizontalTextView = new ThousandsTextView(context);
        horizontalTextView.setGravity(Gravity.CENTER_VERTICAL);
        horizontalTextView.setPrecision(-1);
        horizontalTextView.setMutilNumberFormat(true);
        if (info.valueColor != 0)
            horizontalTextView.setTextColor(info.valueColor);
        // Any gravity value above 0 replaces the default CENTER_VERTICAL.
        if (info.valueGravity > 0)
            horizontalTextView.setGravity(info.valueGravity);
        horizontalTextView.setTextSize(info.valueTextSize > 0 ? info.valueTextSize : 13);
        horizontalTextView.setOnClickListener(info.valueClickListener);

        View lineHorizontal = new View(context);
        lineHorizontal.setBackgroundColor(Color.parseColor("#EFEFF4"));
        // INVISIBLE, not GONE, so the line keeps its 1dp of space whether it is shown or not.
        lineHorizontal.setVisibility(info.showLine ? VISIBLE : INVISIBLE);

        // valueWidth and valueHeight are used directly as layout sizes, so they must be pixel
        // sizes or LayoutParams constants such as WRAP_CONTENT (-2).
        RelativeLayout.LayoutParams textLayoutParam = new RelativeLayout.LayoutParams(
                info.valueWidth, info.valueHeight);
        textLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.addView(horizontalTextView, textLayoutParam);

        int height = DensityUtils.dp2px(context, 1f);
        RelativeLayout.LayoutParams horizontalLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, height);
        horizontalLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.addView(lineHorizontal, horizontalLayoutParams);

        // As in the strip cells, ids are applied only when positive.
        if (info.contentId > 0)
            cellContentLayout.setId(info.contentId);
        if (info.nameId > 0)
            nameTextView.setId(info.nameId);
        if (info.valueId > 0)
            horizontalTextView.setId(info.valueId);
        if (info.dividerId > 0)
            lineHorizontal.setId(info.dividerId);
    }

    /**
     * Calls performClick on every touch event; returning true consumes the event, so the scroll
     * view does not scroll while there are four or fewer items. The item count is read again on
     * each event.
     */
    private View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.performClick();
            return items.size() <= maxVisibleItems;
        }
    };


    /**
     * Removes all children first, so each rebuild starts from an empty view; the horizontal
     * orientation puts the check icon to the left of the content.
     */
    private void refreshLayout() {
        removeAllViews();

        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(Color.WHITE);

        if (!labelShow) {
            buildHorizontalLayout();
        } else {
            buildGridLayout();
        }

    }

    /**
     * A null or empty list leaves items empty, but the layout is still rebuilt, giving just the
     * icon and an empty container.
     */
    public void setDataList(List<YardItemInfo> dataList) {
        items.clear();
        if (!CollectionUtils.isListNullOrEmpty(dataList)) {
            items.addAll(dataList);
        }
        refreshLayout();
    }

    /**
     * 设置item的高度
     */
    public void setItemHeight(boolean isMergeOrder) {
        // Switches the strip content between 75dp (true) and 50dp (false); it does nothing before
        // a strip has been built.
        if (itemLayout != null) {
            if (isMergeOrder) {
                ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = DensityUtils.dp2px(getContext(), 75f);
                    itemLayout.setLayoutParams(layoutParams);
                }
            } else {
                ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = DensityUtils.dp2px(getContext(), 50f);
                    itemLayout.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Takes effect only at the next setDataList, which triggers the rebuild.
     */
    public void setLabelShow(boolean labelShow) {
        this.labelShow = labelShow;
    }

    /**
     * The field is read at scroll time, so this may be called before or after setDataList.
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private ScrollListener scrollListener;

    /**
     * x is the horizontal scroll offset passed to onScrollChanged.
     */
    public interface ScrollListener {
        void onScrolled(YardHorizontalScrollView scrollView, int x);
    }
}
