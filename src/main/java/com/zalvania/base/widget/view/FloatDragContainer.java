/*
 * A RelativeLayout whose children can be dragged freely with ViewDragHelper, kept inside the
 * padding, pushed off other children, and settled against the left or right edge when released.
 * DragCallback clamps every move through avoidOverlap, and vertical moves also call
 * autoSettleNeighbors, which may start a second Scroller animation that slides one neighbour
 * sideways. computeScroll drives both the drag helper's settle and that Scroller each frame,
 * carrying adjacent children along. Once a clamp changes a child's position, layoutBlocked is set
 * and nothing here clears it, so onLayout stops repositioning children and dragged positions
 * survive later layout passes.
 */
package com.zalvania.base.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

public class FloatDragContainer extends RelativeLayout {

    private ViewDragHelper viewDragHelper;
    /**
     * The one neighbour being animated by scroller, or null when none is; only one at a time,
     * because each new push aborts the previous animation.
     */
    private View settlingView;
    private Scroller scroller;
    /**
     * Set by either clamp as soon as it moves a child; never cleared here, so after the first drag
     * onLayout skips RelativeLayout's layout for good.
     */
    private boolean layoutBlocked;
    /**
     * Quintic ease-out f(t) = (t-1)^5 + 1: f(0)=0 and f(1)=1, and at t=0.5 it is already 0.96875,
     * so the motion starts fast and slows near the end.
     */
    private static final Interpolator scrollInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    /**
     * tryCaptureView returns true, so every child can be grabbed.
     */
    class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int width = getMeasuredWidth();
            //X坐标支持范围
            int[] limit = {getPaddingLeft(), width - child.getMeasuredWidth() - getPaddingRight()};

            // The candidate rect sits at the proposed left with the child's current vertical span.
            // avoidOverlap may shift it sideways, then it is clamped into the padded range: width
            // 1000, child 200, no padding gives 0..800, so a proposed 900 returns 800.
            Rect r = new Rect(left, child.getTop(), left + child.getMeasuredWidth(), child.getBottom());
            //避免与已经与已经定位好的子View重叠
            avoidOverlap(child, r, 0);

            left = Math.min(Math.max(limit[0], r.left), limit[1]);

            // Compared with the current left, so even a one-pixel move blocks layout.
            if (left != child.getLeft()) {
                //如果修改了位置，则不走系统的布局回调
                layoutBlocked = true;
            }

            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int height = getMeasuredHeight();
            //Y坐标支持范围
            int[] limit = {getPaddingTop(), height - child.getMeasuredHeight() - getPaddingBottom()};

            // Same as the horizontal clamp, but the candidate is shifted only vertically
            // (orientation 1) and clamped into the padded vertical range.
            Rect r = new Rect(child.getLeft(), top, child.getRight(), top + child.getMeasuredHeight());
            //避免与已经与已经定位好的子View重叠
            avoidOverlap(child, r, 1);

            top = Math.min(Math.max(limit[0], r.top), limit[1]);

            if (top != child.getTop()) {
                //如果修改了位置，则不走系统的布局回调
                layoutBlocked = true;
            }

            //自动挤开贴在边缘的View
            autoSettleNeighbors(child);

            return top;
        }

        /**
         * The vertical position is kept and only x is chosen. A right-half view goes to the right
         * edge, minus the widths of vertically overlapping right-half neighbours lying further
         * right. Otherwise it goes to the left edge, plus the widths of left-half neighbours lying
         * further left. Example: width 1000, child 200, one 150-wide neighbour on the right gives
         * x 650.
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            //根据View的不同停靠位置，修正其水平方向的平移量
            if (isOnRightHalf(releasedChild)) {
                //当释放的View有着超过重叠View的宽度时，专程其覆盖至重叠View的左侧
                viewDragHelper.settleCapturedViewAt(
                        getMeasuredWidth() - releasedChild.getMeasuredWidth() - getPaddingRight()
                                + Math.min(0, computeOverlapOffset(releasedChild, true)),
                        releasedChild.getTop());
            } else {
                viewDragHelper.settleCapturedViewAt(getPaddingLeft()
                        + Math.max(0, computeOverlapOffset(releasedChild, false)), releasedChild.getTop());
            }
            // Starts the computeScroll loop, where continueSettling advances this settle frame by
            // frame.
            invalidate();
        }

        /**
         * ViewDragHelper only captures a drag past touch slop in an axis whose range is above
         * zero, so both axes stay draggable.
         */
        @Override
        public int getViewHorizontalDragRange(View child) {
            return child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return child.getMeasuredHeight();
        }
    }

    /**
     * Sums the widths of neighbours on the same side and further toward that edge, negative for
     * the right edge and positive for the left. The vertical test is strict, so a neighbour with
     * exactly the same top and bottom is not counted.
     */
    private int computeOverlapOffset(View child, boolean onRightEdge) {
        int overlapOffset = 0;
        int overlapIndicator = 0;
        int moveRightIndicator = 1;
        int overlapWidth;
        //遍历所有相邻的View，筛选出与child重叠的View
        for (int i = 0; i < getChildCount(); i++) {
            View neighbor = getChildAt(i);
            if (neighbor == child) continue;

            if ((child.getTop() > neighbor.getTop() && child.getTop() < neighbor.getBottom()
                    || child.getBottom() > neighbor.getTop() && child.getBottom() < neighbor.getBottom())) {

                if (onRightEdge) {
                    overlapIndicator = isOnRightHalf(neighbor) && child.getLeft() < neighbor.getLeft() ? moveRightIndicator : 0;
                    overlapWidth = neighbor.getMeasuredWidth() * overlapIndicator;
                    overlapOffset -= overlapWidth;
                } else {
                    overlapIndicator = !isOnRightHalf(neighbor) && child.getLeft() > neighbor.getLeft() ? moveRightIndicator : 0;
                    overlapWidth = neighbor.getMeasuredWidth() * overlapIndicator;
                    overlapOffset += overlapWidth;
                }
            }
        }
        return overlapOffset;
    }

    /**
     * Uses the left edge, not the centre: with width 1000, left 501 is on the right half, left 500
     * is not.
     */
    private boolean isOnRightHalf(View view) {
        return view.getLeft() > (getMeasuredWidth() / 2f);
    }

    /**
     * Exact equality, so a view one pixel off the edge is not at it.
     */
    private boolean isAtRightEdge(View view) {
        return view.getRight() == getMeasuredWidth() - getPaddingRight();
    }

    private boolean isAtLeftEdge(View view) {
        return view.getLeft() == getPaddingLeft();
    }

    //避免停靠在同一边时互相重叠
    private void autoSettleNeighbors(View settledView) {
        // For each other child not already animating, a right-half neighbour that is not flush
        // with the right edge and has nothing touching its right side is slid right by the dragged
        // view's width, capped at the gap left; left-half neighbours mirror this. Each startScroll
        // aborts the previous one, so only the last qualifying neighbour moves.
        for (int i = 0; i < getChildCount(); i++) {
            View neighbor = getChildAt(i);
            if (neighbor == settledView || neighbor == settlingView) continue;

            if (isOnRightHalf(neighbor) && !isAtRightEdge(neighbor)) {
                if (findOverlappingViews(neighbor, neighbor.getTop(),
                        neighbor.getBottom(), true).isEmpty()) {
                    //需要挤开时，立即停止Scroller的动画，避免重复动画。
                    scroller.abortAnimation();
                    settlingView = neighbor;
                    //关于是否可以同时支持多个View的自动滑动？理论上需要使用数组存储
                    //  并在computeScroll中对不同的View各自执行滑动代码来实现。
                    scroller.startScroll(neighbor.getLeft(), neighbor.getTop(),
                            Math.min(settledView.getMeasuredWidth(),
                                    getMeasuredWidth() - getPaddingRight() - neighbor.getRight()), 0);
                }
            }
            if (!isOnRightHalf(neighbor) && !isAtLeftEdge(neighbor)) {
                if (findOverlappingViews(neighbor, neighbor.getTop(),
                        neighbor.getBottom(), false).isEmpty()) {
                    scroller.abortAnimation();
                    settlingView = neighbor;
                    // Example: a left-half neighbour at left 300, no padding, dragged width 200
                    // gives dx -min(200, 300) = -200.
                    scroller.startScroll(neighbor.getLeft(), neighbor.getTop(),
                            -Math.min(settledView.getMeasuredWidth(),
                                    neighbor.getLeft() - getPaddingLeft()), 0);
                }
            }
        }

        // settlingView may also remain from an earlier call that is still animating.
        if (settlingView != null) {
            invalidate();
        }
    }

    /**
     * Collects children whose left edge (forward) or right edge (backward) lies within 4 px of
     * from's right or left edge, and whose top or bottom falls strictly inside top..bottom.
     * Example: from.right 500 and to.left 503 count as adjacent.
     */
    private List<View> findOverlappingViews(View from, int top, int bottom, boolean forward) {
        List<View> result = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            //检测是否构成重叠的条件
            View to = getChildAt(i);
            if (to == from) continue;

            boolean overlapOnY = (to.getTop() > top && to.getTop() < bottom
                    || to.getBottom() > top && to.getBottom() < bottom);

            boolean overlapOnX = forward ?
                    Math.abs(to.getLeft() - from.getRight()) <= 4 :
                    Math.abs(from.getLeft() - to.getRight()) <= 4;

            if (overlapOnX && overlapOnY) {
                result.add(to);
            }
        }
        return result;
    }

    /**
     * Mutates target in place. The intersection test is inclusive, so touching edges count. The x
     * shift moves target past the neighbour, and it is applied only when it is smaller than the y
     * shift; orientation 1 does the reverse. Example: target x 100..300 against a neighbour at
     * 250..400 gives paddingX = 250-300 = -50.
     */
    private void avoidOverlap(View source, Rect target, int orientation) {
        Rect r = new Rect();
        int paddingX;
        int paddingY;
        int moveX;
        int moveY;
        //遍历所有相邻的View，避免与其它View重叠。
        for (int i = 0; i < getChildCount(); i++) {
            View neighbor = getChildAt(i);

            if (neighbor == source) continue;

            //检测目标区域是否与相邻View相交
            r.setEmpty();
            r.set(neighbor.getLeft(), neighbor.getTop(), neighbor.getRight(), neighbor.getBottom());
            if (target.left <= r.right && target.right >= r.left && target.top <= r.bottom && target.bottom >= r.top) {
                //计算得到目标View与相邻View交叉部分的X,Y方向偏移
                if (target.left > r.left) {
                    paddingX = r.right - target.left;
                } else if (target.right < r.right) {
                    paddingX = r.left - target.right;
                } else {
                    // Target spans the neighbour completely in x, so there is no direction to move
                    // it.
                    paddingX = 0;
                }
                if (target.top > r.top) {
                    paddingY = r.bottom - target.top;
                } else if (target.bottom < r.bottom) {
                    paddingY = r.top - target.bottom;
                } else {
                    paddingY = 0;
                }
                //根据方向参数，在偏移量较小时沿该方向移开以避免相交
                if (orientation == 0 && Math.abs(paddingX) < Math.abs(paddingY)) {
                    target.offset(paddingX, 0);
                }
                if (orientation == 1 && Math.abs(paddingX) > Math.abs(paddingY)) {
                    target.offset(0, paddingY);
                }
            }
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        //处理Scroller动画，包括ViewDragHelper的Scroller与自定义的Scroller
        if (viewDragHelper.continueSettling(false)) {
            invalidate();
        }
        if (settlingView != null) {
            // The current position is read even on the final frame, when computeScrollOffset
            // returns false, so the view lands exactly on the end point.
            boolean scrollerRunning = scroller.computeScrollOffset();
            int curX = scroller.getCurrX();
            int curY = scroller.getCurrY();
            // The Scroller gives absolute coordinates, so the deltas are taken against the view's
            // actual position.
            int dX = curX - settlingView.getLeft();
            int dY = curY - settlingView.getTop();
            boolean onRightHalf = isOnRightHalf(settlingView);

            if (dX != 0) {
                //同步子View的水平方向移动轨迹，保证效果上是一个连续的动画。
                // 首先查找并快照所有与之重叠的子View，然后对这部分子View应用与它相同的移动轨迹。
                List<View> overlapped = findOverlappingViews(settlingView,
                        settlingView.getTop(), settlingView.getBottom(), !onRightHalf);
                settlingView.offsetLeftAndRight(dX);
                for (View view : overlapped) {
                    //挤开贴在边上的子View时，选择性舍弃对其的平移
                    if (onRightHalf && isAtLeftEdge(view) || !onRightHalf && isAtRightEdge(view)) {
                        continue;
                    }
                    view.offsetLeftAndRight(dX);
                }
            }

            if (dY != 0) {
                settlingView.offsetTopAndBottom(dY);
            }

            if (scrollerRunning) {
                invalidate();
            } else {
                // Clearing it stops further frames from touching this view.
                settlingView = null;
            }
        }
    }

    private void setupDrag(Context context) {
        viewDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        scroller = new Scroller(context, scrollInterpolator);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = viewDragHelper.shouldInterceptTouchEvent(ev);
        // On down events the helper has still seen the event, but false is returned so the down
        // reaches the children; later events return the helper's verdict.
        if ((ev.getActionMasked() == MotionEvent.ACTION_DOWN || ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) && intercept) {
            return false;
        } else {
            return intercept;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While blocked, children keep the offsets set by drags and animations instead of
        // returning to their RelativeLayout rules.
        if (!layoutBlocked) {
            super.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        viewDragHelper.processTouchEvent(ev);
        // The helper processes the event, but false is always returned.
        return false;
    }


    public FloatDragContainer(Context context) {
        this(context, null);
    }

    public FloatDragContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatDragContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupDrag(context);
    }
}
