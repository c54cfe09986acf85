/*
 * Builds a vertical list of text options, each optionally led by an icon, inside this
 * LinearLayout, and reports the index of a tapped option to a PopWinView listener. Gravity and
 * background are read only while setItemsWithIcons rebuilds the children, so their setters must be
 * called before setItems to take effect. addItemView and addDivider append into the container
 * field, which the rebuild points at the view itself.
 */
package com.dorbelia.biz.product.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.zalvania.base.view.PopWinView;
import com.zalvania.base.widget.utils.DensityUtils;

public class OrderSpecColorOptionPopup extends LinearLayout {
    private Context context;
    private LinearLayout container;
    private String[] items;
    private int[] iconResIds;
    /**
     * Zero, the default, means Gravity.CENTER is used.
     */
    private int contentGravity;
    /**
     * Zero, the default, means the order_prod_spec_color_popup_bg mipmap is used.
     */
    private int popupBackgroundRes;
    private PopWinView.OnItemSelectListener listener;

    public OrderSpecColorOptionPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderSpecColorOptionPopup(Context context) {
        super(context);
        this.context = context;
    }

    private void addDivider() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPixelSize(context, 1));
        View divider = new View(context);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(getResources().getColor(R.color.list_lines));
        container.addView(divider);
    }

    /**
     * The click listener captures index, so a tap on the third option reports 2; the field
     * listener is read at click time, so a null listener makes taps do nothing.
     */
    private void addItemView(final int index) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPixelSize(context, 46));
        TextView item = new TextView(context);
        item.setLayoutParams(params);
        item.setText(items[index]);

        // Icons are optional per position: with three items and two icon ids, only the first two
        // options get a leading icon.
        if (iconResIds != null && iconResIds.length > index) {
            Drawable drawable = getResources().getDrawable(iconResIds[index]);
            item.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            item.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 10));
        }
        item.setTextSize(16);
        item.setPadding(DensityUtils.dpToPx(context, 20), 0, DensityUtils.dpToPx(context, 20), 0);
        item.setTextColor(getResources().getColor(R.color.black));
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(index);
                }
            }
        });
        container.addView(item);

    }

    public void setItems(String[] items, PopWinView.OnItemSelectListener listener) {
        setItemsWithIcons(items, null, listener);
    }

    /**
     * items, icons and listener are stored, then the whole list is rebuilt from them.
     */
    public void setItemsWithIcons(String[] items, int[] iconResIds, PopWinView.OnItemSelectListener listener) {
        // A null array returns before any field or child changes, so what is shown stays as it
        // was.
        if (items == null) {
            return;
        }
        this.items = items;
        this.iconResIds = iconResIds;
        this.listener = listener;

        // The popup is its own container. Existing child views are removed, so each call replaces
        // what is already shown.
        container= this;
        container.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(params);
        container.setGravity(contentGravity > 0 ? contentGravity : Gravity.CENTER);
        // Dividers go only between options: three items give item, divider, item, divider, item,
        // five children in all.
        for (int i = 0; i < items.length; i++) {
            addItemView(i);
            if (i < items.length - 1) {
                addDivider();
            }
        }
        // Padding of 2dp on the sides, 8dp on top and 4dp at the bottom is applied around the
        // options after the background.
        setBackground(context.getResources().getDrawable(popupBackgroundRes > 0 ? popupBackgroundRes : R.mipmap.order_prod_spec_color_popup_bg));
        int marginLeftRight = DensityUtils.dpToPixelSize(context, 2);
        int marginTop = DensityUtils.dpToPixelSize(context, 8);
        int marginBottom = DensityUtils.dpToPixelSize(context, 4);
        setPadding(marginLeftRight, marginTop, marginLeftRight, marginBottom);
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    /**
     * Stores a drawable resource id; it is used on the next setItems or setItemsWithIcons call.
     */
    public void setPopupBackgroud(int popupBackgroundRes) {
        this.popupBackgroundRes = popupBackgroundRes;
    }
}
