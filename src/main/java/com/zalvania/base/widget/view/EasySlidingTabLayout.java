/*
 * A horizontal scroller that holds one LinearLayout strip of TextView tabs. setTabs rebuilds the
 * strip and selects tab 0 without calling the listener. A tap calls select, which recolours every
 * tab and sets its selected state, and then reports the position to the listener. selected is the
 * only shared state, and it is what getSelectedPosition returns.
 */
package com.zalvania.base.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvania.base.widget.utils.DensityUtils;

/**
 * A row of text tabs that scrolls sideways; the first tab starts selected, and a tap selects a tab
 * and reports its position.
 */
public class EasySlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private int selected;

    public EasySlidingTabLayout(Context context) {
        this(context, null);
    }

    public EasySlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        // HorizontalScrollView takes a single direct child, so all tabs go into this strip.
        addView(tabStrip);
    }

    public void setTabs(String[] tabs, final OnTabSelectedListener listener) {
        tabStrip.removeAllViews();
        int padding = DensityUtils.dpToPx(getContext(), 12);
        // An empty array leaves an empty strip, and select(0) then only sets selected to 0.
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (listener != null) {
                        listener.onTabSelected(position);
                    }
                }
            });
            tabStrip.addView(tab);
        }
        // This runs after all tabs are added, so the loop in select reaches each of them.
        select(0);
    }

    public int getSelectedPosition() {
        return selected;
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // The cast holds because setTabs adds only TextViews to the private strip.
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setTextColor(i == position ? Color.rgb(0x00, 0xA6, 0xF5) : Color.rgb(0x66, 0x66, 0x66));
            tab.setSelected(i == position);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
