/*
 * Fills a rectangle with one colour fixed at construction, drawing through the caller's Paint.
 */
package com.dorbelia.table.style.background;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Fills an area of the table with one colour.
 */
public class ColorBackground {
    private final int color;

    public ColorBackground(int color) {
        this.color = color;
    }

    /**
     * Leaves the Paint in FILL style with this colour, so a caller that reuses it must set its own
     * style afterwards.
     */
    public void drawBackground(Canvas canvas, Rect rect, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }
}
