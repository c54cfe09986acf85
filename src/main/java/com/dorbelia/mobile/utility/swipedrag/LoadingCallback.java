/*
 * Exposes the views that the base holder finds under the names its adapter reads, plus the row's
 * select area and box, which the base holder does not look up. Every alias points at the same view
 * object as its base field.
 */
package com.dorbelia.mobile.utility.swipedrag;

import android.content.Context;
import android.view.View;

import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.dorbelia.mobile.R;
import com.jauker.widget.BadgeView;

/**
 * Holder of a process bill's detail row (layout bill_right_menu) under the names its adapter
 * uses: left action copy, centre action delete, right action sub-products.
 */
public class LoadingCallback extends SwipeDragViewHolder {

    public SwipeItemLayout tracker;
    public View leftAction;
    public View centerAction;
    public View rightAction;
    public BadgeView indexText;
    public CustomFillLayout firstRowList;
    public CustomFillLayout restRowList;
    public View selectArea;
    public View selectBox;

    public LoadingCallback(View itemView, Context context) {
        super(itemView);
        // Must run before the assignments below; until then the base fields are null and each
        // alias would copy null.
        initViews(itemView, context);
        tracker = swipeItemLayout;
        leftAction = copyView;
        centerAction = deleteView;
        rightAction = subProductView;
        indexText = badgeView;
        // Attaches the shared badge to the product-name number view, so the row number is drawn
        // over that view.
        indexText.setTargetView(itemView.findViewById(R.id.tv_product_name_number));
        firstRowList = rightFillView;
        restRowList = belowFillView;
        // Looked up directly, since initViews does not keep these two views.
        selectArea = itemView.findViewById(R.id.lv_select);
        selectBox = itemView.findViewById(R.id.tv_select);
    }
}
