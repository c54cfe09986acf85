/*
 * Draws one dot per adapter page of the attached ViewPager: white for the selected page, gray for
 * the rest, in a row centered in the view with 12 dp between dot centers. setViewPager registers
 * this view as the pager's page listener and reads its current page. onPageSelected then moves the
 * highlight, and each page event is passed on to the listener from setOnPageChangeListener. With
 * no pager or no adapter the count is 0, and nothing is drawn.
 */
package com.zalvania.base.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 圆点页码：ViewPager 有几页画几个点，当前页的点高亮；翻页事件也转给 setOnPageChangeListener 的监听。
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int current;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Detaches from any earlier pager first, so only one pager drives the dots; the argument must
     * not be null.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        current = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The wanted width is 12 dp per dot and the height 12 dp. For 5 pages at density 2 that is
        // 120 by 24 pixels, which resolveSize then fits to the parent's spec.
        setMeasuredDimension(resolveSize((int) (count() * 12 * density), widthMeasureSpec),
                resolveSize((int) (12 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 12 * density;
        // Centers the row. With width 120, gap 24 and 5 dots, start is (120 - 96) / 2 = 12, so the
        // centers fall at 12, 36, 60, 84 and 108.
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(start + gap * i, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The highlight is updated and a redraw requested before the outside listener hears of the
        // page.
        current = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
