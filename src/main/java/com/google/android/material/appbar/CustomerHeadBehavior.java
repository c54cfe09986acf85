/*
 * Moves a header view up and down in a CoordinatorLayout by its translationY, between 0 (expanded,
 * state 32) and minus its measured height (collapsed, state 16). When a nested scroll starts,
 * onNestedScrollAccepted records whether the table is at its top and installs a touch listener
 * that snaps the header to one end when the finger lifts. onNestedPreScroll moves the header by
 * the scroll delta and consumes it. animateTo drives the OverScroller through a ScrollRunnable
 * posted on animation frames, and onAnimationEnd then sets the state and notifies the listener.
 * The animating flag ties these paths together by blocking flings while an animation runs.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.dorbelia.padcommon.R;
import com.dorbelia.table.MZTable;
import com.dorbelia.table.listener.OnTableTouchListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvania.base.widget.utils.DensityUtils;

public class CustomerHeadBehavior extends HeaderBehavior<View> {
    private boolean animating;
    private int headState;
    private OverScroller scroller;
    private boolean scrollBlocked;
    private Runnable scrollTask;
    private HeadStateListener stateListener;
    private Boolean tableAtTop;

    public interface HeadStateListener {
        void onStateChanged(int state);
    }

    public CustomerHeadBehavior() {
        this.headState = 32;
    }

    public CustomerHeadBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.headState = 32;
        this.scroller = new OverScroller(context);
    }

    private boolean canScrollHeader(View view, View target, int dy) {
        // tableAtTop is taken in onNestedScrollAccepted when the nested scroll starts; outside state 32 the header may
        // move regardless. The new offset must stay within [-height, 0].
        if (this.tableAtTop || this.headState != 32) {
            // Example: translation -100, height 300 and dy 40 give -140, which is inside the
            // range, so the header may take the scroll.
            float translationY = view.getTranslationY() - dy;
            if (translationY <= 0.0f && translationY >= (-view.getMeasuredHeight())) {
                // For a refresh layout target, a downward finger scroll (dy < 0) that would pull
                // the header open is refused until the table inside is scrolled to its top.
                if (target instanceof SmartRefreshLayout) {
                    MZTable table = (MZTable) target.findViewById(R.id.mzTable);
                    if (dy < 0 && !table.isScrolledToTop()) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    private int getMaxScrollOffset(Context context) {
        // Base for the snap threshold: 230dp in pixels, e.g. 460px at density 2, of which a third
        // (about 153px) is used when a touch ends.
        return DensityUtils.dpToPx(context, 230.0f);
    }

    private boolean isCollapsed(View view) {
        StringBuilder sb = new StringBuilder();
        sb.append("TranslationY: ");
        sb.append(view.getTranslationY());
        sb.append(" -- MeasuredHeight: ");
        sb.append(view.getMeasuredHeight());
        Log.d("HeadBehavior", sb.toString());
        // Exact float comparison: only a translation equal to -measuredHeight counts as collapsed.
        return view.getTranslationY() == -view.getMeasuredHeight();
    }

    private boolean isExpanded(View view) {
        return view.getTranslationY() == 0.0f;
    }

    void setState(int state) {
        if (this.headState != state) {
            this.headState = state;
        }
        // The listener is told on every call, even when the state did not change.
        HeadStateListener headStateListener = this.stateListener;
        if (headStateListener != null) {
            headStateListener.onStateChanged(state);
        }
    }

    void onAnimationEnd(View view) {
        this.animating = false;
        // Any resting place other than fully collapsed, including one midway, is reported as 32.
        setState(isCollapsed(view) ? 16 : 32);
    }

    public void animateTo(CoordinatorLayout coordinatorLayout, View view, int state, HeadStateListener headStateListener) {
        // Only one task runs at a time: a pending frame of the previous task is removed from the
        // view before a new task replaces it.
        Runnable runnable = this.scrollTask;
        if (runnable != null) {
            view.removeCallbacks(runnable);
            this.scrollTask = null;
        }
        // The listener is replaced by whatever is passed, so the touch handler's null clears it
        // for later setState calls.
        if (this.stateListener != headStateListener) {
            this.stateListener = headStateListener;
        }
        // Needed when the no-argument constructor was used, since only the two-argument one
        // creates the scroller.
        if (this.scroller == null) {
            this.scroller = new OverScroller(view.getContext());
        }
        this.scrollTask = new ScrollRunnable(coordinatorLayout, view);
        if (state == 16) {
            // Already at the target: the listener is told directly, no animation starts, and
            // headState is left as it is.
            if (isCollapsed(view)) {
                HeadStateListener currentListener = this.stateListener;
                if (currentListener != null) {
                    currentListener.onStateChanged(16);
                }
            } else {
                this.animating = true;
                ((ScrollRunnable) this.scrollTask).animateCollapse(500);
            }
        }
        if (state == 32) {
            if (isExpanded(view)) {
                HeadStateListener currentListener = this.stateListener;
                if (currentListener != null) {
                    currentListener.onStateChanged(32);
                    return;
                }
                return;
            }
            this.animating = true;
            ((ScrollRunnable) this.scrollTask).animateExpand(500);
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View view, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, view, target, dx, dy, consumed, type);
        // A touch scroll (type 0) lifts the block; a fling (type 1) that arrives while an
        // animation runs is blocked for the rest of it, so it cannot fight the animation.
        if (type == 0) {
            this.scrollBlocked = false;
        }
        if (this.animating && type == 1) {
            this.scrollBlocked = true;
        }
        if (this.scrollBlocked) {
            return;
        }
        if (canScrollHeader(view, target, dy)) {
            view.setTranslationY(view.getTranslationY() - dy);
            consumed[1] = dy;
        } else {
            int consumedY = 0;
            float translationY = view.getTranslationY() - dy;
            // Overshoot past collapsed: with height 300, translation -280 and dy 50 the target
            // -330 is clamped to -300, and 20 is consumed.
            if (translationY < (-view.getMeasuredHeight())) {
                consumedY = (int) (view.getMeasuredHeight() + view.getTranslationY());
                view.setTranslationY(dy > 0 ? -view.getMeasuredHeight() : 0.0f);
            }
            // Overshoot past expanded: translation -10 and dy -30 give +20, so the header goes to
            // 0 and (int) -10 is consumed. When the header may not move but stays in range,
            // neither branch runs and nothing is consumed.
            if (translationY > 0.0f) {
                consumedY = (int) view.getTranslationY();
                view.setTranslationY(dy > 0 ? -view.getMeasuredHeight() : 0.0f);
            }
            consumed[1] = consumedY;
        }
        // The state flips only once the header has reached the opposite end.
        if (this.headState == 32 && isCollapsed(view)) {
            setState(16);
        } else if (this.headState == 16 && isExpanded(view)) {
            setState(32);
        }
    }

    @Override
    public void onNestedScrollAccepted(final CoordinatorLayout coordinatorLayout, final View view, View directTarget, final View target, int axes, int type) {
        super.onNestedScrollAccepted(coordinatorLayout, view, directTarget, target, axes, type);
        MZTable table = (MZTable) target.findViewById(R.id.mzTable);
        // Sampled once per nested scroll; canScrollHeader uses it to decide whether the header may
        // move while in state 32.
        this.tableAtTop = table.isAtTop();
        table.setOnTableTouchListener(new OnTableTouchListener() {
            int _lastTouchY = 0;
            int _deltaY = 0;

            @Override
            public boolean dispatchTouchEvent(MotionEvent motionEvent) {
                // On down (0) the start is recorded. On move (2) the delta is last minus current,
                // positive when the finger moves up, so it has the same sign as nested-scroll dy.
                if (motionEvent.getActionMasked() == 0) {
                    this._lastTouchY = (int) motionEvent.getY();
                }
                if (motionEvent.getActionMasked() == 2) {
                    this._deltaY = (int) (this._lastTouchY - motionEvent.getY());
                    this._lastTouchY = (int) motionEvent.getY();
                }
                // On up (1) or cancel (3), the header is snapped only if the last move's delta
                // could still move it.
                if ((motionEvent.getActionMasked() == 1 || motionEvent.getActionMasked() == 3) && CustomerHeadBehavior.this.canScrollHeader(view, target.findViewById(R.id.refresh_layout), this._deltaY)) {
                    // Example: height 300 and translation -200 leave 100 visible; below a third of
                    // the 230dp offset the header collapses again, otherwise it expands.
                    int visibleHeight = (int) Math.abs(view.getMeasuredHeight() + view.getTranslationY());
                    if (CustomerHeadBehavior.this.headState == 16) {
                        if (visibleHeight < CustomerHeadBehavior.this.getMaxScrollOffset(view.getContext()) / 3.0f) {
                            CustomerHeadBehavior.this.animateTo(coordinatorLayout, view, 16, null);
                        } else {
                            CustomerHeadBehavior.this.animateTo(coordinatorLayout, view, 32, null);
                        }
                    } else if (CustomerHeadBehavior.this.headState == 32) {
                        // From expanded, a drag shorter than the threshold springs back open and a
                        // longer one collapses.
                        if (Math.abs(view.getTranslationY()) < CustomerHeadBehavior.this.getMaxScrollOffset(view.getContext()) / 3.0f) {
                            CustomerHeadBehavior.this.animateTo(coordinatorLayout, view, 32, null);
                        } else {
                            CustomerHeadBehavior.this.animateTo(coordinatorLayout, view, 16, null);
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View view, View directTarget, View target, int axes, int type) {
        // Bit 2 is ViewCompat.SCROLL_AXIS_VERTICAL, so every vertical nested scroll is accepted.
        return (axes & 2) != 0;
    }

    private class ScrollRunnable implements Runnable {
        private View child;
        private CoordinatorLayout parent;

        public ScrollRunnable(CoordinatorLayout coordinatorLayout, View view) {
            this.parent = coordinatorLayout;
            this.child = view;
        }

        private void continueScroll() {
            // The first computeScrollOffset starts the frame loop by posting scrollTask; a
            // scroller that has already finished ends the animation at once.
            if (CustomerHeadBehavior.this.scroller.computeScrollOffset()) {
                ViewCompat.postOnAnimation(this.child, CustomerHeadBehavior.this.scrollTask);
            } else {
                CustomerHeadBehavior.this.onAnimationEnd(this.child);
            }
        }

        void animateCollapse(int duration) {
            float translationY = this.child.getTranslationY();
            float distance = (-this.child.getHeight()) - translationY;
            // Scrolls y from the current translation to -height: with translation -100 and height
            // 300, the start is round(-100.1) = -100 and the delta round(-199.9) = -200, ending at
            // -300.
            CustomerHeadBehavior.this.scroller.startScroll(0, Math.round(translationY - 0.1f), 0, Math.round(distance + 0.1f), duration);
            continueScroll();
        }

        void animateExpand(int duration) {
            float translationY = this.child.getTranslationY();
            // The delta brings y to 0: from translation -120, the start is round(-120.1) = -120
            // and the delta round(120.1) = 120.
            CustomerHeadBehavior.this.scroller.startScroll(0, Math.round(translationY - 0.1f), 0, Math.round(0.0f - translationY + 0.1f), duration);
            continueScroll();
        }

        @Override
        public void run() {
            View view = this.child;
            // scroller is created by the two-argument constructor or on the first animation.
            if (view == null || CustomerHeadBehavior.this.scroller == null) {
                return;
            }
            // Each frame copies the scroller's current y into the translation and reposts itself.
            // Once the scroller is done, onAnimationEnd clears animating and derives the state
            // from the final position.
            if (CustomerHeadBehavior.this.scroller.computeScrollOffset()) {
                this.child.setTranslationY(CustomerHeadBehavior.this.scroller.getCurrY());
                ViewCompat.postOnAnimation(view, this);
                return;
            }
            CustomerHeadBehavior.this.onAnimationEnd(view);
        }
    }
}
