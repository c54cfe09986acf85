/*
 * Builds a vertical list of text rows inside this LinearLayout, one row per string, with a
 * one-pixel divider under each row. setItems stores the array and listener, styles the view itself
 * as the container, and then calls addItem once for each index. addItem reads items, container and
 * context, so it works only after setItems has set them. Clicking a row passes that row's index to
 * the listener, if one is set. setItems does not remove views that are already there, so calling
 * it again appends more rows.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.widget.utils.DensityUtils;

/**
 * 自定义弹出窗口
 */
public class PopWinView extends LinearLayout {
    private String[] items;
    private OnItemSelectListener listener;
    /**
     * Null until setItems runs, which always points it at this view.
     */
    private LinearLayout container;
    private Context context;

    private void addItem(final int position) {
        LinearLayout.LayoutParams containerParams = new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        TextView label = new TextView(context);
        label.setLayoutParams(containerParams);
        label.setText(items[position]);
        label.setTextSize(14);
        // Converts 5 dp to pixels and uses it for both top and bottom padding, so each row gets 10
        // dp of vertical spacing in total.
        int vecrtical = DensityUtils.dip2px(context, 5f);
        label.setPadding(0, vecrtical, 0, vecrtical);
        label.setTextColor(getResources().getColor(R.color.black));
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so a listener passed in a later
                // setItems call also applies to rows added earlier.
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });

        container.addView(label);

        // The divider is 1 raw pixel tall, not 1 dp, and spans the full container width.
        LinearLayout.LayoutParams line_params = new LayoutParams(
            LayoutParams.MATCH_PARENT, 1);
        View line = new View(context);
        line.setLayoutParams(line_params);
        line.setBackgroundColor(getResources().getColor(R.color.linear_video));
        container.addView(line);
    }

    public void setItems(String[] items, OnItemSelectListener Listener) {
        // A null array is ignored, and the current rows, items and listener stay as they are.
        if (items == null) {
            return;
        }
        this.items = items;
        this.listener = Listener;

        container = this;

        LinearLayout.LayoutParams containerParams = new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        container.setBackgroundResource(R.drawable.trm_popup_middle_pressed);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(containerParams);
        container.setGravity(Gravity.TOP);

        for (int i = 0; i < items.length; i++) {
            addItem(i);
        }
    }

    public PopWinView(Context context) {
        super(context);
        this.context = context;
    }

    public PopWinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public interface OnItemSelectListener {
        public void onItemSelected(int index);
    }
}
