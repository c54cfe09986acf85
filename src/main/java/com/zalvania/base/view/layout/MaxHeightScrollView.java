/*
 * Only measuring is overridden; scrolling is plain ScrollView behaviour.
 */
package com.zalvania.base.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 高度最多为屏幕高度一半的 ScrollView：内容少时包住内容，多时在这个高度内滚动。
 */
public class MaxHeightScrollView extends ScrollView {

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        // The parent's own height spec is replaced by AT_MOST half the screen height. On a
        // 1920-pixel screen that is 960 pixels, so the view never grows taller.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
