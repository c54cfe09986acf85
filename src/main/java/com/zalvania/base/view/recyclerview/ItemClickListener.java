/*
 * Watches touches passing through the RecyclerView without ever claiming them, and turns a single
 * tap into onItemClick for the child under the finger.
 */
package com.zalvania.base.view.recyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表的点击：轻点一项时回调这一项的 View 和位置（用 addOnItemTouchListener 挂到 RecyclerView 上）。
 */
public abstract class ItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector detector;

    public abstract void onItemClick(View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        // The detector is made on the first touch, using the RecyclerView that touch arrives with.
        if (detector == null) {
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    View child = rv.findChildViewUnder(ev.getX(), ev.getY());
                    if (child != null) {
                        int position = rv.getChildAdapterPosition(child);
                        // A child with no adapter position, such as one being removed, is skipped.
                        if (position != RecyclerView.NO_POSITION) {
                            onItemClick(child, position);
                        }
                    }
                    return false;
                }
            });
        }
        detector.onTouchEvent(e);
        // Always false, so scrolling and the rows' own click handlers still get every event. For
        // the same reason onTouchEvent is never called here and stays empty.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
