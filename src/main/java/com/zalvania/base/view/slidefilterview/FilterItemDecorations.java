/*
 * Holds RecyclerView item decorations for the filter grid; SpacingDecoration gives every item the
 * same spacing.
 */
package com.zalvania.base.view.slidefilterview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.base.widget.utils.DensityUtils;

/**
 * Item decorations of the slide filter's grid.
 */
public class FilterItemDecorations {

    /** Space around each row, in dp: left, top, right, bottom. */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        private final float left;
        private final float top;
        private final float right;
        private final float bottom;

        public SpacingDecoration(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The dp values are turned into pixels on each call with the item's context. Every
            // item gets all four sides, edge items included, so neighbouring sides add up: right 5
            // and left 5 give 10 dp between two items.
            outRect.set(DensityUtils.dpToPx(view.getContext(), left), DensityUtils.dpToPx(view.getContext(), top),
                    DensityUtils.dpToPx(view.getContext(), right), DensityUtils.dpToPx(view.getContext(), bottom));
        }
    }
}
