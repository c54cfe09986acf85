/*
 * Adds vertical gaps to RecyclerView items. The first leadingCount items by layout position get
 * spacing above and below, and every later item gets spacing below only.
 */
package com.dorbelia.mobile.view;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration{
    private int leadingCount;
    private int spacing;//边距值

    public SpacingItemDecoration(int leadingCount, int spacing) {
        this.leadingCount = leadingCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // For example, with leadingCount 1 and spacing 16, item 0 gets 16 top and 16 bottom and
        // items 1 onward get 16 bottom, so each gap between items is 16.
        int itemPosition = parent.getChildLayoutPosition(view);
        if (itemPosition < leadingCount) {
            outRect.set(0, spacing, 0, spacing);
        } else {
            outRect.set(0, 0, 0, spacing);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
