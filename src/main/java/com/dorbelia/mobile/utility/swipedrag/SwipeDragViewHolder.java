package com.dorbelia.mobile.utility.swipedrag;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.jauker.widget.BadgeView;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.fill.CustomFillLayout;

/**
 * Holder of a product row with a swipe menu (layout bill_right_menu). The menu holds copy, delete,
 * sub-product and gift actions; the row number shows as a badge. The row holders name the same
 * views in several ways, so each view is kept under each of those names. Subclasses call
 * {@link #initViews} from their constructor.
 */
public class SwipeDragViewHolder extends RecyclerView.ViewHolder {

    /** swipe_layout */
    public SwipeItemLayout swipeItemLayout;
    public SwipeItemLayout swipeLayout;
    public SwipeItemLayout swipeHelper;

    /** Row number (or gift mark) over the product image or name. */
    public BadgeView badgeView;
    public BadgeView markView;
    public BadgeView indexView;
    public BadgeView positionView;
    public BadgeView updateSelectionState;

    /** copy_menu: the first menu action, copy (the process rows' holder names it edit). */
    public TextView toggleButton;
    public TextView copyButton;
    public TextView copyView;
    public TextView editButton;
    public TextView leftActionView;

    /** delete_menu */
    public TextView deleteButton;
    public TextView deleteView;
    public TextView rightActionView;

    /** child_product_menu: the sub-products of a composite product. */
    public TextView optionButton;
    public TextView subProductButton;
    public TextView subProductView;
    public TextView moreView;

    /** gift_product_menu */
    public TextView extraButton;
    public TextView giftButton;

    /** cfv_image_right, cfv_image_below */
    public CustomFillLayout rightFillView;
    public CustomFillLayout belowFillView;

    public SwipeDragViewHolder(View itemView) {
        super(itemView);
    }

    protected void initViews(View itemView, Context context) {
        swipeItemLayout = (SwipeItemLayout) itemView.findViewById(R.id.swipe_layout);
        swipeLayout = swipeItemLayout;
        swipeHelper = swipeItemLayout;

        badgeView = new BadgeView(context);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setBackground(9, Color.parseColor("#E7F6FE"));
        badgeView.setTextColor(Color.parseColor("#00A6F5"));
        badgeView.setSingleLine();
        badgeView.setTextSize(12f);
        markView = badgeView;
        indexView = badgeView;
        positionView = badgeView;
        updateSelectionState = badgeView;

        toggleButton = (TextView) itemView.findViewById(R.id.copy_menu);
        copyButton = toggleButton;
        copyView = toggleButton;
        editButton = toggleButton;
        leftActionView = toggleButton;

        deleteButton = (TextView) itemView.findViewById(R.id.delete_menu);
        deleteView = deleteButton;
        rightActionView = deleteButton;

        optionButton = (TextView) itemView.findViewById(R.id.child_product_menu);
        subProductButton = optionButton;
        subProductView = optionButton;
        moreView = optionButton;

        extraButton = (TextView) itemView.findViewById(R.id.gift_product_menu);
        giftButton = extraButton;

        rightFillView = (CustomFillLayout) itemView.findViewById(R.id.cfv_image_right);
        belowFillView = (CustomFillLayout) itemView.findViewById(R.id.cfv_image_below);
    }
}
