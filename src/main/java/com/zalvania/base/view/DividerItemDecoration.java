/*
 * Reserves a gap of dividerHeight pixels below every RecyclerView item and paints a band into each
 * gap except the one under the last visible child. The height defaults to 2. The band comes from
 * the theme's list divider drawable. When the four-argument constructor is used, a solid fill in
 * the given colour is drawn over that band as well. getItemOffsets and the drawing loop read the
 * same dividerHeight, so the painted band exactly fills the reserved space.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS;

    static {
        ATTRS = new int[]{android.R.attr.listDivider};
    }

    private Drawable divider;

    private Paint dividerPaint;

    private int dividerHeight = 2;

    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager orientation constants pass; anything else throws before
        // the theme is read.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {//LinearLayoutManager.VERTICAL=1    LinearLayoutManager.HORIZONTAL=0
            throw new IllegalArgumentException("illegal orientation");
        }
        this.orientation = orientation;
        // getDrawable(0) indexes into ATTRS, so it returns the theme's android:listDivider, or
        // null if the theme defines none. The TypedArray is recycled straight away because it is a
        // pooled object.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int color) {
        this(context, orientation);
        // This runs after the chained constructor has loaded the theme drawable, so both the
        // drawable and the paint use the caller's height instead of 2.
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    private void drawHorizontalDivider(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount() ;
        // Stops at childCount - 1, so no band follows the last attached child; with 5 visible
        // children, bands go under indexes 0 to 3.
        for (int i = 0; i < childSize - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts past the child's bottom margin and is dividerHeight tall, matching
            // the bottom inset set in getItemOffsets.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = (top + dividerHeight);
            // Both may be drawn: the theme drawable first, then the colour fill over the same
            // rectangle.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever the superclass set with a bottom-only inset, applied to every item
        // including the last.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Every caller lays out a vertical list, so bands are drawn below each child in the
        // reserved bottom gap, whatever the orientation.
        drawHorizontalDivider(c, parent);
    }
}
