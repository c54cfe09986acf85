/*
 * A RecyclerView that declines to intercept a gesture once its movement has been mostly
 * horizontal, so horizontally scrolling children keep the touch stream while vertical drags still
 * reach this list's own handling.
 */
package com.zalvania.base.view.slidefilterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class FilterRecycleView extends RecyclerView {
    /**
     * Holds the last pointer position and the summed absolute movement on each axis since the most
     * recent ACTION_DOWN.
     */
    private float lastX, lastY;
    private float totalDx, totalDy;

    public FilterRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FilterRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterRecycleView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture restarts the totals. For example, moves of (5,2) and then (1,6)
                // give totals of 5,2 and then 6,8, so the first move returns false and the second
                // falls through to the normal interception check.
                totalDx = totalDy = 0;
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = e.getX();
                float currentY = e.getY();
                float dx = Math.abs(currentX - lastX);
                float dy = Math.abs(currentY - lastY);
                totalDx += dx;
                totalDy += dy;
                lastX = currentX;
                lastY = currentY;
                // mostly horizontal movement is left to the children
                if (totalDx > totalDy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
