/*
 * Reserves a gap after list items in a RecyclerView and paints a solid line into it.
 * getItemOffsets adds size pixels below each item, or to its right in a horizontal list, for every
 * item that hasDivider accepts. onDraw paints a rectangle of the builder's colour over that same
 * gap, shortened by margin at both ends. Both passes use isVertical and hasDivider, so the
 * reserved space and the drawn line match. Code outside this package gets instances through
 * DividerBuilder, because the constructor is package-private.
 */
package com.zalvania.base.widget.utils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分隔线：纵向列表画在每项下方，横向列表画在每项右边；margin 是线两端留出的空白，
 * 最后一项下面默认不画（showLast 打开后才画）。
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final int margin;
    private final boolean showLast;

    DividerDecoration(DividerBuilder builder) {
        paint.setColor(builder.color);
        size = builder.size;
        margin = builder.margin;
        showLast = builder.showLast;
    }

    /**
     * Any layout manager that is not a LinearLayoutManager, including null, counts as vertical,
     * and so does every GridLayoutManager whatever its orientation; only a horizontal plain
     * LinearLayoutManager puts lines on the right.
     */
    private static boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return !(lm instanceof LinearLayoutManager)
                || ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL
                || lm instanceof GridLayoutManager;
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        // Items without an adapter position get no line. With showLast false the last item is
        // skipped; e.g. with 5 items, positions 0 to 3 get a line and position 4 does not.
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && (showLast || position < state.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (isVertical(parent)) {
            // Only the bottom edge (or the right edge below) grows, which is where onDraw paints.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            if (vertical) {
                // The line fills the reserved gap from the child's bottom to bottom plus size,
                // inset by margin; e.g. a child spanning x 0 to 1080 with margin 16 gets a line
                // from 16 to 1064.
                c.drawRect(child.getLeft() + margin, child.getBottom(), child.getRight() - margin,
                        child.getBottom() + size, paint);
            } else {
                // The horizontal case mirrors this, filling the gap right of the child and inset
                // by margin at top and bottom.
                c.drawRect(child.getRight(), child.getTop() + margin, child.getRight() + size,
                        child.getBottom() - margin, paint);
            }
        }
    }

    /** 分隔线的颜色、粗细（px）、两端空白（px）、最后一项是否画线 */
    public static class DividerBuilder {
        /**
         * Defaults: light grey, 1 px thick, no margin, and no line after the last item.
         */
        private int color = Color.LTGRAY;
        private int size = 1;
        private int margin;
        private boolean showLast;

        public DividerBuilder(Context context) {
        }

        public DividerBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * color, setDividerColor, size, setHeight, height, setDividerHeight, setDividerSize,
         * setSpace and the three showLast variants only forward to setColor, setSize or
         * setShowLast.
         */
        public DividerBuilder color(int color) {
            return setColor(color);
        }

        public DividerBuilder setDividerColor(int color) {
            return setColor(color);
        }

        public DividerBuilder setSize(int size) {
            this.size = size;
            return this;
        }

        public DividerBuilder size(int size) {
            return setSize(size);
        }

        public DividerBuilder setHeight(int size) {
            return setSize(size);
        }

        public DividerBuilder height(int size) {
            return setSize(size);
        }

        public DividerBuilder setDividerHeight(int size) {
            return setSize(size);
        }

        public DividerBuilder setDividerSize(int size) {
            return setSize(size);
        }

        public DividerBuilder setSpace(int size) {
            return setSize(size);
        }

        public DividerBuilder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public DividerBuilder setShowLast(boolean showLast) {
            this.showLast = showLast;
            return this;
        }

        public DividerBuilder setShowLastDivider(boolean showLast) {
            return setShowLast(showLast);
        }

        public DividerBuilder setShowLastLine(boolean showLast) {
            return setShowLast(showLast);
        }

        public DividerBuilder showLastDivider(boolean showLast) {
            return setShowLast(showLast);
        }

        /**
         * Values are copied at this point, so later builder calls leave an already built
         * decoration unchanged.
         */
        public DividerDecoration build() {
            return new DividerDecoration(this);
        }
    }
}
