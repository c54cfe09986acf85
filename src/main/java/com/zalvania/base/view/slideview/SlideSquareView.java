/*
 * A slide-panel section whose constructor can add 8dp of left and right padding while keeping the
 * existing top and bottom padding, and whose bindData fills its layouts in a fixed order after the
 * base class has taken the data.
 */
package com.zalvania.base.view.slideview;

import android.content.Context;

import com.zalvania.base.widget.utils.DensityUtils;

/**
 * A slide-panel section that shows all its choices as squares in rows, with no folding.
 */
public class SlideSquareView extends BaseSlideSelectView {

    public SlideSquareView(Context context, boolean isPadding) {
        super(context);
        if (isPadding) {
            int padding = DensityUtils.dpToPx(context, 8);
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }
    }

    @Override
    public void bindData(String title, String[] items, FoldCallback foldCallback) {
        super.bindData(title, items, foldCallback);
        // With null items only the base bindData runs, so no title, items or divider are added.
        if (items == null) {
            return;
        }
        addTitle(rootLayout, title);
        initLayout();
        populateItems(contentLayout);
        addDivider(rootLayout);
    }

    public void setRefreshViewType(int selectMode) {
        setSelectMode(selectMode);
    }
}
