/*
 * Adds vertical spacing to RecyclerView items. The first edgeCount adapter positions get spacing
 * above and below, and every later item gets spacing only below. As a result, each item after the
 * edge group sits one spacing below the item before it.
 */
package com.dorbelia.biz.product.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int edgeCount, spacing;

    public SpacingItemDecoration(int edgeCount, int spacing) {
        this.edgeCount = edgeCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With edgeCount 1 and spacing 8, item 0 gets 8 above and 8 below, and item 1 gets 8 below
        // only. A view with no adapter position reports -1 and so also gets both offsets.
        if (parent.getChildAdapterPosition(view) < edgeCount) {
            //当前item总数从0开始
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
