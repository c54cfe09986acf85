/*
 * Shrinks a view to a square cell when its fixed layout width, repeated across the columns with
 * spacing between them, would exceed the maximum width.
 */
package com.zalvania.base.imagepicker;

import android.view.View;
import android.view.ViewGroup;

public class ImageGridSizer {
    private int maxWidth;
    private int spacing;
    private int columns;

    private ImageGridSizer(int width, int spacing, int columns) {
        this.maxWidth = width;
        this.spacing = spacing;
        this.columns = columns;
    }

    public static ImageGridSizer create(int width, int spacing, int columns) {
        return new ImageGridSizer(width, spacing, columns);
    }

    public void applyLayout(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With maxWidth 300, spacing 10, 3 columns and width 100, the row is 320 > 300, so width
        // and height both become (300 - 30) / 3 = 90. Negative special widths such as MATCH_PARENT
        // are left alone.
        if(maxWidth > 0 && layoutParams.width > 0 && layoutParams.width * columns + spacing * Math.max(0, (columns - 1)) > maxWidth) {
            layoutParams.height = layoutParams.width = (maxWidth - spacing * columns) / columns;
            view.setLayoutParams(layoutParams);
        }
    }
}
