/*
 * A row that lays its first child out at full width and every other visible child to its right,
 * then reveals those right-hand children by scrolling its own content left. onInterceptTouchEvent
 * decides when a drag starts. onTouchEvent then moves the scroll with the finger and, on lift,
 * animates to fully open or closed through the Scroller, which computeScroll advances frame by
 * frame. getScrollX() is the only record of the open state: 0 is closed and menuWidth() is fully
 * open.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.zalvania.base.view.layout.LayoutScrollHelper;

/**
 * 侧滑条目：第一个子 View 是内容，其余子 View 排在内容右边作菜单，左滑打开、右滑或 close() 收起。
 */
public class SwipeItemLayout extends ViewGroup {

    /** 子 View 自己还能横向滚动时，不拦截滑动 */
    public interface ScrollDurationListener {
        boolean canChildScroll();
    }

    /**
     * Length in milliseconds of every open and close animation; it is also the value reported to
     * the scroll-duration listener.
     */
    private static final int DURATION = 250;

    private final Scroller scroller;
    private final int touchSlop;
    private boolean swipeEnable = true;
    private ScrollDurationListener checkChildScrollListener;
    private LayoutScrollHelper.CheckChildScrollListener scrollDurationListener;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            scrollTo(0, 0);
        }
    }

    public void setCheckChildScrollListener(ScrollDurationListener listener) {
        this.checkChildScrollListener = listener;
    }

    public void setScrollDurationListener(LayoutScrollHelper.CheckChildScrollListener listener) {
        this.scrollDurationListener = listener;
    }

    /** 回到收起状态 */
    public void initSwipeLayout() {
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    public boolean isOpen() {
        // Any partial reveal counts as open, not only the fully open position.
        return getScrollX() > 0;
    }

    public void open() {
        smoothTo(menuWidth());
    }

    /** close() under the name some lists call. */
    public void closeMenu() {
        close();
    }

    public void close() {
        if (scrollDurationListener != null) {
            // The listener is told 0 when the row is already closed and DURATION otherwise, so it
            // learns whether a close animation will run.
            scrollDurationListener.onScrollDuration(getScrollX() == 0 ? 0 : DURATION);
        }
        smoothTo(0);
    }

    private void smoothTo(int x) {
        // Starts from the current scroll, so a close after a half-open drag animates only the
        // remaining distance.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // the content fills the row's width whatever its own layout params (a list row's are wrap_content)
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            height = content.getMeasuredHeight();
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Each menu child takes its fixed layout width, or its natural width when none is
            // given, and exactly the content's height.
            menu.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // Top and bottom padding is added to the height, and onLayout starts children at
        // paddingTop; left and right padding are not applied.
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A horizontal move beyond the touch slop starts a drag unless the checker reports
                // that a child can still scroll. The parent is then asked not to intercept, so an
                // enclosing vertical list does not take the gesture.
                if (Math.abs(ev.getX() - downX) > touchSlop
                        && (checkChildScrollListener == null || !checkChildScrollListener.canChildScroll())) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Once dragging is true, the rest of the gesture goes to onTouchEvent instead of the
        // children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The finger's movement since the last event is added to the scroll. With scroll
                // 0, lastX 300 and a move to 260, the row scrolls to 40, clamped between closed
                // and fully open.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Settles at the half-way mark: with a 160px menu, a release at scroll 90 opens
                // and a release at 80 closes.
                if (getScrollX() > menuWidth() / 2) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
