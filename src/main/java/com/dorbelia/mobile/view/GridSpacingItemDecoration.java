/*
 * Spaces RecyclerView grid items so that every column gap is the same width and every row after
 * the first has a fixed gap above it. The span count comes from a GridLayoutManager, or is 1 for
 * any other layout manager.
 */
package com.dorbelia.mobile.view;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration{
    private int verticalSpacing;//行间距
    private int spacing;//列间距

    public GridSpacingItemDecoration(int verticalSpacing, int spacing) {
        this.verticalSpacing = verticalSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;//列数
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            spanCount = layoutManager.getSpanCount();
        }
        //通过位置 % spanCount 得到每个子项的列索引
        int column = parent.getChildAdapterPosition(view) % spanCount;
        //每个子项左右边距之和相同，相邻两列之间的间隙为 spacing
        outRect.left = column * (spacing - spacing * (spanCount-1) / spanCount);
        outRect.right = spacing * (spanCount-1) / spanCount - outRect.left;
        int position = parent.getChildAdapterPosition(view);
        // Treats positions below spanCount as the first row, which holds when each item takes one
        // span.
        if (position >= spanCount) {//第一行上方不需要加边距
            outRect.top = verticalSpacing;
        }
    }
}
