/*
 * Builds a collapsible filter section from a SelectItemModel whose values mix plain options with
 * numeric ones (NumSubSelectItemModel). Plain values become grid cells, up to three per row. Each
 * numeric value gets a row of its own through addNumItemRow, plus a detached placeholder in
 * itemViews, so positions in itemViews still match positions in the values list. The checked state
 * is read from the model stored as each cell's tag, not from a separate map. Collapsed, only the
 * first 6 values are built. bindData adds a fold arrow when there are more than 6 values and fills
 * the grid at once; the arrow and onAction both rebuild it through populateItems.
 */
package com.zalvania.base.view.slideview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.bean.NumSubSelectItemModel;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 侧滑－折叠单选
 */
public class SlideFoldSelectView_N extends BaseSlideSelectView_N {

    private String title;

    // 折叠状态 true为收起
    private boolean fold = true;

    private boolean cleanDefaultState = false;

    /**
     * When set, onAction calls resetSelection before rebuilding the grid.
     */
    public void setCleanDefaultState(boolean needCleanDefaultState) {
        this.cleanDefaultState = needCleanDefaultState;
    }

    /**
     * Stays null unless there are more than 6 values, since only addTitleRow creates the arrow.
     */
    private ImageView arrowView = null;

    // Row holding each numeric item, keyed by its placeholder in itemViews
    private final Map<View, View> numItemRows = new HashMap<>();

    public SlideFoldSelectView_N(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideFoldSelectView_N(Context context) {
        super(context);
    }

    /**
     * 添加标题－折叠与展开按钮
     * 
     * @param titleLayout
     *            折叠与展开布局
     */
    private void addFoldArrow(RelativeLayout titleLayout) {
        // The holder is right-aligned but, unlike the other fold view, has no vertical-centre
        // rule, so it sits at the top of the title row.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(context, 50),
                DensityUtils.dpToPx(context, 20));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        RelativeLayout arrowContainer = new RelativeLayout(context);
        arrowContainer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        arrowContainer.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.setMargins(0, 0, DensityUtils.dpToPx(context, 8), 0);
        final ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.mipmap.downarrow);
        arrow.setLayoutParams(lp1);

        // Only the arrow holder takes the click here, not the whole title row; each click flips
        // fold and rebuilds the grid.
        arrowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fold = !fold;
                int resid = fold ? R.mipmap.downarrow : R.mipmap.uparrow;
                arrow.setImageResource(resid);
                contentLayout.removeAllViews();
                populateItems(contentLayout, fold);
                updateCheckStates();
            }
        });
        arrowContainer.addView(arrow);
        titleLayout.addView(arrowContainer);
        this.arrowView = arrow;
    }

    /**
     * 填充 item 项 items 所有选项 ， 展开时显示全部 ， 折叠时显示6个
     */
    private void populateItems(LinearLayout container, boolean collapsed) {
        // A missing model or value list returns before the lists are cleared, so the current views
        // and lists are left as they are.
        if (selectItemModel == null) {
            return;
        }
        List<SubSelectItemModel> values = selectItemModel.getValues();
        if (values == null) {
            return;
        }
        // editTexts, itemViews and numItemRows are all cleared, so after this call they describe
        // only the views built below.
        editTexts.clear();
        itemViews.clear();
        numItemRows.clear();
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < values.size(); i++) {
            // The fold limit is a fixed 6, and numeric values count toward it.
            if (collapsed && i >= 6) {
                continue;
            }
            SubSelectItemModel subSelectItemModel = values.get(i);
            SubSelectItemModel preSubSelectItemModel = getItemOrNull(values, i - 1);
            boolean antecedent = preSubSelectItemModel instanceof NumSubSelectItemModel;
            boolean current = subSelectItemModel instanceof NumSubSelectItemModel;
            // A new row starts when the current row already holds a multiple of 3 children, or
            // when the previous or current value is numeric. Example: for [A, B, N, C, D, E, F], A
            // and B share the first row, N gets its own row, C starts a row because N came before
            // it, D and E join C, and F starts a new row.
            if (row.getChildCount() % 3 == 0 || antecedent || current) {
                row = createRow();
                container.addView(row);
            }
            if (current) {
                addNumItemRow(row, (NumSubSelectItemModel) subSelectItemModel, i);
                // The placeholder has no tag and no parent, so updateCheckStates skips it;
                // collapse() finds the numeric row through numItemRows.
                TextView placeholder = new TextView(context); // placeholder to keep index
                                                              // alignment
                numItemRows.put(placeholder, row);
                itemViews.add(placeholder);
            } else {
                TextView itemView = createItemView(row, subSelectItemModel, i);
                itemViews.add(itemView);
            }
        }

        // Styles each built cell from its model, so selections made before the rebuild show again.
        updateCheckStates();
        applyDecorations();
    }

    /**
     * 添加带折叠按钮的标题行
     */
    private void addTitleRow(LinearLayout linearLayout, String title) {

        // MATCH_PARENT width (-1), so the right-aligned arrow reaches the section's right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout titleLayout = new RelativeLayout(context);
        titleLayout.setLayoutParams(params);
        addTitleText(titleLayout, title);
        addFoldArrow(titleLayout);
        linearLayout.addView(titleLayout);
    }

    private void addTitleText(RelativeLayout container, String title) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixed 8dp left margin and 11sp text, whatever the style.
        params.setMargins(DensityUtils.dpToPx(context, 8), 0, 0, 0);
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextSize(11f);
        text.setLayoutParams(params);
        text.setTextColor(getResources().getColor(R.color.color_666666));
        container.addView(text);
    }

    /**
     * Goes by index over itemViews but uses only views whose tag is a SubSelectItemModel, and
     * applies that model's checked flag.
     */
    private void updateCheckStates() {
        for (int i = 0; i < itemViews.size(); i++) {
            TextView textView = itemViews.get(i);
            Object tag = textView.getTag();
            if (tag instanceof SubSelectItemModel) {
                applyItemStyle(textView, ((SubSelectItemModel) tag).isChecked());
            }
        }
    }

    /**
     * 折叠
     */
    public void collapse() {
        // Uses the same fixed limit of 6 as populateItems and detaches views without rebuilding
        // them.
        fold = true;
        if (arrowView != null) {
            arrowView.setImageResource(R.mipmap.downarrow);
        }
        List<View> views = new ArrayList<>(itemViews);
        for (int i = 0; i < views.size(); i++) {
            if (i >= 6) {
                View itemView = views.get(i);
                // A placeholder has no parent of its own, so its numeric row is found through
                // numItemRows and removed from its parent.
                View numRow = numItemRows.get(itemView);
                if (numRow != null && numRow.getParent() instanceof ViewGroup) {
                    ((ViewGroup) numRow.getParent()).removeView(numRow);
                }
                if (itemView.getParent() instanceof LinearLayout) {
                    LinearLayout container = (LinearLayout) itemView.getParent();
                    container.removeView(itemView);
                    // A plain row emptied by the removal is taken out as well, so no empty row
                    // stays in the grid.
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
     * Always the inverse of isFold().
     */
    public boolean isExpanded() {
        return !fold;
    }

    /**
     * Only sets the flag; the grid follows it on the next populateItems.
     */
    public void setFold(boolean fold) {
        this.fold = fold;
    }

    @Override
    public void onAction() {
        if (cleanDefaultState) {
            resetSelection();
        }
        // Rebuilds with the current fold state, so a refresh keeps the section expanded or
        // collapsed.
        contentLayout.removeAllViews();
        populateItems(contentLayout, fold);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void bindData(String title, SelectItemModel selectItemModel, OnItemSelectListener onItemSelectListener) {
        super.bindData(title, selectItemModel, onItemSelectListener);
        this.title = title;
        // A missing model or value list returns after the base call, before any title, container
        // or divider is added.
        if (selectItemModel == null) {
            return;
        }
        List<SubSelectItemModel> values = selectItemModel.getValues();
        if (values == null) {
            return;
        }
        // 折叠与展开 Layout
        if (values.size() > 6) {
            addTitleRow(rootLayout, title);
        } else {
            // 直接一个标题
            addTitle(rootLayout, title);
        }
        initContainer();
        populateItems(contentLayout, fold);
        addDivider(rootLayout);
    }

    /**
     * Forwards the value unchanged to setSelectMode.
     */
    public void setRefreshViewType(int i) {
        setSelectMode(i);
    }

}
