/*
 * Inserts space pixels before every item except adapter position 0. The gap goes to the left when
 * the layout manager scrolls horizontally; otherwise, including when there is no layout manager,
 * it goes on top.
 */
package com.zalvania.base.widget.utils.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间留 space 像素的空白（第一项前不留）。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean horizontal = lm != null && lm.canScrollHorizontally();
        boolean first = parent.getChildAdapterPosition(view) == 0;
        outRect.set(horizontal && !first ? space : 0, !horizontal && !first ? space : 0, 0, 0);
    }
}
