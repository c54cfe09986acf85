/*
 * Builds one filter section of a side panel: string options are laid out in a grid of rows, and a
 * title row can switch between a collapsed view of the first collapsedCount options and an
 * expanded view of all of them. bindData sets the layout constants, which are larger when
 * getCurrentStyleName() returns 1001. It then adds either a clickable title row with an arrow or a
 * plain title. For other styles it fills the grid at once; for style 1001 the grid is filled from
 * onMeasure once a width is known. Every rebuild clears contentLayout and calls populateItems,
 * which rebuilds itemViews in item order and then reapplies checkStates and selectedValues. For
 * style 1001 the fold state is kept in FilterStatusCache under the title.
 */
package com.zalvania.base.view.slideview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.util.FilterStatusCache;
import com.zalvania.base.view.ActionCallback;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 侧滑－折叠单选
 */
public class SlideFoldSelectView extends BaseSlideSelectView implements ActionCallback {

	private String title;
    private String[] items;
    // 折叠状态 true为收起
    private boolean fold = true;
    /**
     * Size in sp, as TextView.setTextSize(float) reads it; bindData raises it to 15 for style
     * 1001.
     */
    private float textSize = 11;
    // 折叠最多显示个数
    private int collapsedCount = 6;
    // 展开的一行个数
    private int columnCount = 3;
    // itemview的左右添加Margin --- dp
    private float itemMargin = 8;

    // 上一次的宽度
    private int lastWidth = 0;
    private boolean pendingFlag = false;

    // 是否重新初始化
    private boolean cleanDefaultState = false;
	// 是否恢复状态
	private boolean restoreSelection = true;

	/**
	 * When set, onAction drops selectedValues before rebuilding, so the preset selection is not
	 * applied again; setNeedCleanDefaultState sets the same flag.
	 */
	public void setCleanDefaultState(boolean needCleanDefaultState) {
	    this.cleanDefaultState = needCleanDefaultState;
	}

    /**
     * Set only by addFoldArrow, so it stays null when the item count does not exceed
     * collapsedCount; collapse() checks for that.
     */
    private ImageView arrowView = null;

    public SlideFoldSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideFoldSelectView(Context context) {
        super(context);
    }
    
	/**
	 * 恢复已经选中的 条件
	 */
    private void restoreCheckState(HashMap<Integer, Boolean> checkStates) {
        // The map is keyed by item position and is read by the index in itemViews, so this relies
        // on populateItems adding views in item order from 0.
        for (int i = 0; i < itemViews.size(); i++) {
			setItemChecked(itemViews.get(i), checkStates.get(i));
        }
    }

    /**
     * 添加标题－折叠与展开按钮
     * 
     * @param titleLayout
     *            折叠与展开布局
     */
    private void addFoldArrow(RelativeLayout titleLayout, String key) {
        // The arrow holder is 50dp by 20dp, pinned to the right edge and centred vertically in the
        // title row.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(context, 50), DensityUtils.dpToPx(context, 20));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        
        RelativeLayout arrowContainer = new RelativeLayout(context);
        arrowContainer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        arrowContainer.setLayoutParams(lp);
        
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.setMargins(0, 0, DensityUtils.dpToPx(context, 8), 0);
        final ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.mipmap.downarrow);
        arrow.setLayoutParams(lp1);

        // The whole title row takes the click, not just the arrow. The handler rebuilds the grid
        // and then restores checks; that order matters because populateItems clears and refills
        // itemViews.
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fold = !fold;
                // Only style 1001 keeps the new state, keyed by the section title that addTitleRow
                // passes in.
                if (getCurrentStyleName() == 1001) {
                    FilterStatusCache.getInstance().putStatus(key, fold);
                }
                int resid = fold ? R.mipmap.downarrow : R.mipmap.uparrow;
                arrow.setImageResource(resid);
                
                // populateItems only appends rows, so without this clear the old grid would stay
                // above the new one.
                contentLayout.removeAllViews();
                populateItems(contentLayout, fold);
                restoreCheckState(checkStates);
            }
        });

        arrowContainer.addView(arrow);
        titleLayout.addView(arrowContainer);
        // Resolves the theme's selectableItemBackground attribute to a resource id, so the row
        // shows the standard touch feedback.
        TypedValue value = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        titleLayout.setBackgroundResource(value.resourceId);
        
        // A cached false means the section was last left expanded. The click is posted so it runs
        // after the row is attached. It flips fold from its starting true to false and rebuilds
        // the grid expanded. No cache entry leaves the section collapsed.
        if (getCurrentStyleName() == 1001 &&
				FilterStatusCache.getInstance().getStatus(key) != null && !FilterStatusCache.getInstance().getStatus(key)) {
            titleLayout.post(new Runnable() {
                @Override
                public void run() {
                    titleLayout.performClick();
                }
            });
	    }

	    arrowView = arrow;
    }
    
    /**
     * 填充 item 项 items 所有选项 ， 展开时显示全部 ， 折叠时显示 collapsedCount 个
     */
    private void populateItems(LinearLayout container, boolean collapsed) {

        // This first row is never attached; it is replaced at i = 0 because 0 % columnCount is 0.
        LinearLayout row = new LinearLayout(context);
        // Cleared so that each index in itemViews matches an item position again.
        itemViews.clear();
        
        // Example: 10 items with columnCount 3 and collapsedCount 6. Collapsed, rows start at i =
        // 0 and 3, giving two rows of 3. Expanded, rows start at 0, 3, 6 and 9, giving 3, 3, 3 and
        // 1.
        for (int i = 0; i < items.length; i++) {
            if (collapsed && i >= collapsedCount) {
                continue;
            }

            if (i % columnCount == 0) {
                row = createRow();
                container.addView(row);
            }

            TextView itemView = createItemView(row, items, i, checkStates);
            itemViews.add(itemView);
        }

		// Each selected value is an item index marked true in checkStates. Indexes hidden by the
		// fold stay in the map and show again on expand, because restoreCheckState only walks the
		// views that exist.
		if (selectedValues != null && selectedValues.length > 0 && restoreSelection) {
            for (Integer selectedValue : selectedValues) {
				checkStates.put(selectedValue, true);
            }
            restoreCheckState(checkStates);
        }

        applyDecorations();

    }

	/**
	 * 添加带折叠按钮的标题行
	 */
	private void addTitleRow(LinearLayout linearLayout, String title) {

		// The title row is 32dp tall by default; style 1001 uses MATCH_PARENT width (-1) and
		// WRAP_CONTENT height (-2).
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, DensityUtils.dpToPx(context, 32));
		params = getCurrentStyleName() == 1001 ? new RelativeLayout.LayoutParams(-1, -2) : params;
		RelativeLayout titleLayout = new RelativeLayout(context);
		titleLayout.setLayoutParams(params);
		addTitleText(titleLayout, title);
		// The title doubles as the FilterStatusCache key for this section.
		addFoldArrow(titleLayout, title);
		linearLayout.addView(titleLayout);
	}

    private void addTitleText(RelativeLayout container, String title) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (getCurrentStyleName() == 1001) {
            // The left margin follows itemMargin (8dp, or 20dp for style 1001); style 1001 also
            // adds a 10dp top margin.
            params.setMargins(DensityUtils.dpToPx(context, itemMargin), DensityUtils.dpToPx(context, 10), 0, 0);
        } else {
            params.setMargins(DensityUtils.dpToPx(context, itemMargin), 0, 0, 0);
        }
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextSize(textSize);
        text.setLayoutParams(params);
        text.setTextColor(getResources().getColor(R.color.color_666666));
        container.addView(text);
    }

    /**
     * 折叠
     */
    public void collapse() {
        // Trims the existing views in place instead of repopulating, so the views that stay keep
        // their current checked look.
        fold = true;
        if (arrowView != null) {
            arrowView.setImageResource(R.mipmap.downarrow);
        }
        // Iterates over a copy because itemViews is changed inside the loop.
        List<View> views = new ArrayList<>(itemViews);
        for (int i = 0; i < views.size(); i++) {
            // Keeps the first collapsedCount views. The removed views leave itemViews, and rows
            // left empty are removed from their parent.
            if (i >= collapsedCount) {
                View itemView = views.get(i);
                itemViews.remove(itemView);
                if (itemView.getParent() instanceof LinearLayout) {
                    LinearLayout container = (LinearLayout) itemView.getParent();
                    container.removeView(itemView);
                    // Example: 8 views in rows of 3, 3 and 2 with collapsedCount 6. Indexes 6 and
                    // 7 are removed, which leaves the third row empty, so that row is taken out
                    // too.
                    if (container.getChildCount() == 0) {
                        ViewGroup warp = (ViewGroup) container.getParent();
                        warp.removeView(container);
                    }
                }
            }
        }
    }

    public boolean isFold() {
        return fold;
    }

    /**
     * Only sets the flag; the grid changes on the next populateItems, from onAction, a title click
     * or bindData.
     */
    public void setFold(boolean fold) {
        this.fold = fold;
    }
    
    /**
     * When false, populateItems leaves selectedValues unapplied; onAction sets it back to true.
     */
    public void setRestoreSelection(boolean restoreSelection) {
        this.restoreSelection = restoreSelection;
    }

    @Override
	public void onAction() {
		if (cleanDefaultState) {
			selectedValues = null;
		}
		// Each refresh applies the selection again, even if setRestoreSelection(false) was called
		// earlier.
		restoreSelection = true;
		this.setItems(items);
		// The grid is rebuilt with the current fold state, so a refresh does not expand or
		// collapse the section.
		contentLayout.removeAllViews();
        populateItems(contentLayout, fold);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void bindData(String title, String[] items, FoldCallback foldCallback) {
		super.bindData(title, items, foldCallback);

		this.title = title;
		this.items = items;
        
        // These values must be set before the item count is compared with collapsedCount. Example:
        // 7 items get a fold row in other styles (limit 6) but only a plain title in style 1001
        // (limit 8).
        if (getCurrentStyleName() == 1001) {
            // 1001样式字号
            textSize = 15f;
            // 1001样式折叠最多显示个数
            collapsedCount = 8;
            // 1001样式展开的一行个数
            columnCount = 4;
            // 1001样式itemview的左右添加Margin --- dp
            itemMargin = 20;
        }

        // 折叠与展开 Layout
        if (items.length > collapsedCount) {
			addTitleRow(rootLayout, title);
        } else {
            // 直接一个标题
			addTitle(rootLayout, title);
        }

		initLayout();

        // Style 1001 waits for onMeasure, because the cell width depends on the measured view
        // width.
        if (getCurrentStyleName() != 1001) {
            populateItems(contentLayout, fold);
            addDivider(rootLayout);
        }
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Rebuilds only when the width changes, so repeated measure passes at the same width do
        // not recreate the grid.
        if (width != lastWidth) {
            // 保存上次值
            lastWidth = width;
            if(width > 0 && getCurrentStyleName() == 1001) {
                // Splits the width left after two side margins and three gaps into 4 columns,
                // which matches columnCount 4 for style 1001. Example, if itemGap were 10 at
                // density 3: 40 + 30 = 70dp is 210px, and (1080 - 210) / 4 = 217px after integer
                // division.
                setSpacePerWidth((lastWidth - DensityUtils.dpToPx(context, itemMargin * 2 + itemGap * 3)) / 4);
                contentLayout.removeAllViews();
                // The view tagged FLAG_LINE is taken out before addDivider runs again, so rebuilds
                // on width changes do not stack dividers.
                View divider = rootLayout.findViewWithTag("FLAG_LINE");
                if (divider != null) {
                    rootLayout.removeView(divider);
                }
                populateItems(contentLayout, fold);
                addDivider(rootLayout);
            }
        }
	}

	public void setNeedCleanDefaultState(boolean needCleanDefaultState) {
		cleanDefaultState = needCleanDefaultState;
	}

	/**
	 * Forwards the value unchanged to setSelectMode.
	 */
	public void setRefreshViewType(int style) {
		setSelectMode(style);
	}

}
