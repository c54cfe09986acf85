/*
 * Builds a horizontal settings row in code: a text label that takes all remaining width, and a
 * fixed-size SlideSwitch at the end. Its setters pass the text, listener and state straight to
 * those two children.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvania.base.view.SlideSwitch;

/**
 * A settings row: a label on the left and a slide switch on the right.
 */
public class SlideItemView extends LinearLayout {
    private final TextView itemText;
    private final SlideSwitch slideSwitch;

    public SlideItemView(Context context) {
        this(context, null);
    }

    public SlideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        itemText = new TextView(context);
        // Zero width with weight 1 lets the label fill whatever width the switch leaves.
        addView(itemText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        slideSwitch = new SlideSwitch(context);
        // 48 by 28 dp is converted to pixels; for example, at density 2.0 the switch is 96 by 56
        // px.
        float density = getResources().getDisplayMetrics().density;
        addView(slideSwitch, new LayoutParams((int) (48 * density), (int) (28 * density)));
    }

    public void setItemText(String text) {
        itemText.setText(text);
    }

    public void setSlideListener(SlideSwitch.SlideListener listener) {
        slideSwitch.setSlideListener(listener);
    }

    public void setSlideState(boolean open) {
        slideSwitch.setState(open);
    }
}
