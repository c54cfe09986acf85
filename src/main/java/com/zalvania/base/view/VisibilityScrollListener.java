/*
 * Scroll listener that reports when a watched view appears on screen or leaves it, keeping the
 * last three visibility samples so each change fires once.
 */
package com.zalvania.base.view;

import android.graphics.Rect;
import android.view.View;

public class VisibilityScrollListener implements View.OnScrollChangeListener {
    private View view;
    private VisibilityCallback callback;
    boolean visibleNow = false;
    boolean visiblePrev = false;
    boolean visiblePrevPrev = false;

    public VisibilityScrollListener(View view, VisibilityCallback callback){
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        Rect rect = new Rect();
        visiblePrevPrev = visiblePrev;
        visiblePrev = visibleNow;
        // getGlobalVisibleRect returns true when any part of the view is visible.
        visibleNow = view.getGlobalVisibleRect(rect);
        // Three equal samples mean the state has settled and was already reported.
        if ((!visibleNow && !visiblePrev && !visiblePrevPrev) || (visibleNow && visiblePrev && visiblePrevPrev)) {
            return;
        }

        if (callback == null) {
            return;
        }

        // Fires after two agreeing samples. Example: the samples false, true, true call onVisible
        // once, and the next true returns early above.
        if (visibleNow && visiblePrev) {//出现
            callback.onVisible(view);
        } else if (!visibleNow && !visiblePrev) {//消失
            callback.onInvisible(view);
        }
    }

    public interface VisibilityCallback {
        void onVisible(View v);

        void onInvisible(View v);

    }
}
