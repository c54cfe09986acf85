/*
 * Gives every RecyclerView item, including the last, a right-hand offset equal to the pixel value
 * passed to the constructor, leaving the other offsets unchanged.
 */
package com.zalvania.base.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int rightSpace;

    public SpaceItemDecoration(int rightSpace) {
        this.rightSpace = rightSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.right = rightSpace;
    }
}
