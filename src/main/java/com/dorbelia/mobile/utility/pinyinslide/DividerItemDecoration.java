/*
 * Draws list dividers from the theme's listDivider drawable and, with the four-argument
 * constructor, also from a solid colour paint. The orientation picks the drawing pass. VERTICAL
 * draws a bar to the right of each child spanning the padded height, and HORIZONTAL draws a bar
 * under each child spanning the padded width. getItemOffsets reserves mDividerSize pixels below
 * every item whatever the orientation.
 */
package com.dorbelia.mobile.utility.pinyinslide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read once in the constructor to obtain the default divider drawable.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;

    /**
     * Either LinearLayoutManager.VERTICAL or HORIZONTAL; other values are rejected in the
     * constructor.
     */
    private int mOrientation;

    // 分隔线尺寸
    private int mDividerSize = 2;

    // 如果以 Paint 方式实现，则需要
    private Paint mPaint;

    public DividerItemDecoration(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException(context.getString(R.string.str_please_input_right_param));
        }
        mOrientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // This may be null when the theme defines no listDivider; both draw passes check for that.
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    /**
     *用color作为间隔时，调用此方法
     * @param size 分隔线尺寸
     * @param color 分隔线颜色
     */
    public DividerItemDecoration(Context context, int orientation, int size, int color) {
        // Both the theme drawable, if any, and the colour paint are drawn in the same bounds, with
        // the paint on top.
        this(context, orientation);
        mDividerSize = size;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }


    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin: a child ending at 300 with
            // margin 0 and size 2 gets a bar from 300 to 302.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerSize;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The same rule on the x axis places the bar just past the child's right margin.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerSize;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only bottom space is reserved, matching drawVertical; the side bars from drawHorizontal
        // get no extra room.
        outRect.set(0, 0, 0, mDividerSize);
    }
}
