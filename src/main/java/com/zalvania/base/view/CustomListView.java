/*
 * A ListView that ignores the height limit from its parent and measures itself as tall as all its
 * rows, so it can sit inside another scrolling container without scrolling on its own.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView {
    public CustomListView(final Context context) {
        super(context);
    }

    public CustomListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The height spec is replaced by AT_MOST with MAX_VALUE>>2 because a MeasureSpec keeps its
        // mode in the top two bits, leaving 30 bits for the size.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST));
    }
}
