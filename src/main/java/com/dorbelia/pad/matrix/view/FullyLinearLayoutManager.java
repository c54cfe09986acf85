package com.dorbelia.pad.matrix.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * This is the only constructor declared, so callers must supply the context, attributes and
     * both style arguments.
     */
    public FullyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Always returns false so that a child requesting focus
     * does not cause the parent view to offset.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect,
                                       boolean immediate) {
        // Every call returns false, whatever child or rect is passed in.
        return false;
    }
}
