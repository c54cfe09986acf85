package com.dorbelia.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Explanation shown under the tip icon it belongs to (formulas, hints of a setting). A tap
 * outside closes it.
 */
public class TipPopup extends PopupWindow {

    private final View anchor;
    private int offset;

    public TipPopup(Context context, View anchor, CharSequence tip) {
        this(context, anchor, tip, true);
    }

    /**
     * @param focusable true lets the tip take the focus, so that the first tap outside closes it
     *                  and goes no further
     */
    public TipPopup(Context context, View anchor, CharSequence tip, boolean focusable) {
        super(context);
        this.anchor = anchor;
        TextView text = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setText(tip);
        setContentView(text);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xCC333333));
        setOutsideTouchable(true);
        setFocusable(focusable);
    }

    public TipPopup(Context context, View anchor, CharSequence tip, int offset, boolean focusable) {
        this(context, anchor, tip, focusable);
        this.offset = offset;
    }

    /** Vertical gap in pixels between the icon and the tip. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void show() {
        showAsDropDown(anchor, 0, offset);
    }

    public void showTip() {
        show();
    }
}
