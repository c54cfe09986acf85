/*
 * Draws dividers for a RecyclerView laid out linearly, either vertically or horizontally.
 * getItemOffsets reserves dividerSize pixels after each item, below it for vertical lists and to
 * its right for horizontal ones, and onDraw paints into that gap. The line comes from the theme's
 * listDivider drawable and, with the second constructor, also from a filled colored Paint. When
 * both exist, both are drawn into the same rectangle. topOffset and bottomOffset shorten only the
 * dividers of horizontal lists.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView分割线，此类是RecyclerView.ItemDecoration的实现类
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single-attribute array, so obtainStyledAttributes returns the theme's listDivider at index
     * 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;//分割线Drawable
    private int dividerSize = 2;//默认为两个像素宽
    private int orientation;//方向
    private Paint dividerPaint;//画笔

    private int topOffset = 0;//顶部偏移
    private int bottomOffset = 0;//底部偏移

    /**
     * 构造方法
     *
     * @param context     上下文
     * @param orientation 方向
     */
    public DividerItemDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws before a
        // field is set.
        if (orientation != LinearLayoutManager.VERTICAL &&
                orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray must be recycled after reading. The drawable is kept, and it is null when
        // the theme defines no listDivider.
        a.recycle();
    }

    /**
     * 构造方法，可指定分割线大小、偏移和颜色
     *
     * @param context      上下文
     * @param orientation  方向
     * @param dividerSize  分割线大小
     * @param topOffset    顶部偏移
     * @param bottomOffset 底部偏移
     * @param dividerColor 分割线颜色
     */
    public DividerItemDecoration(Context context, int orientation, int dividerSize, int topOffset, int bottomOffset, int dividerColor) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
        // The paint exists only when this constructor runs, so the two-argument constructor draws
        // the theme drawable alone.
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 为横向列表画竖直分割线（最后一项后不画）
     *
     * @param c      画布
     * @param parent RecyclerView
     */
    private void drawVerticalDivider(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Stops at childCount - 1, so the last visible child gets no line, although getItemOffsets
        // still reserves the gap for it.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts right after the child's right margin. For example, a child ending at
            // x=300 with margin 8 and size 2 gives left 308 and right 310.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;

            if (divider != null) {
                // The height runs from the parent's top padding plus topOffset down to its bottom
                // padding minus bottomOffset.
                divider.setBounds(left, top + topOffset, right, bottom - bottomOffset);
                divider.draw(c);
            }

            if (dividerPaint != null) {
                c.drawRect(left, top + topOffset, right, bottom - bottomOffset, dividerPaint);
            }
        }
    }

    /**
     * 为纵向列表画水平分割线
     *
     * @param c      画布
     * @param parent RecyclerView
     */
    private void drawHorizontalDivider(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Unlike drawVerticalDivider, every visible child gets a line, the last one included.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line begins just below the child's bottom margin. For example, bottom 120,
            // margin 0 and size 2 fill rows 120 to 122. The offsets are not applied in this
            // direction.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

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
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // set overwrites whatever the super call wrote, so each item's offset is exactly
        // dividerSize on one edge.
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Vertical lists need horizontal lines and horizontal lists need vertical ones, hence the
        // crossed method names.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontalDivider(c, parent);
        } else {
            drawVerticalDivider(c, parent);
        }
    }
}
