package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The process steps inside an order row. With touch interception on, it takes no touches itself,
 * so a tap anywhere on it reaches the row.
 */
public class ProcessListRecyclerView extends RecyclerView {
    private boolean interceptTouch;

    public ProcessListRecyclerView(Context context) {
        super(context);
    }

    public ProcessListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !interceptTouch && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !interceptTouch && super.onTouchEvent(e);
    }
}
