/*
 * Grid line settings, with a default width of 1 and a fixed default colour, copied into a Paint
 * before lines are drawn. Setters chain.
 */
package com.dorbelia.table.style.paint;

import android.graphics.Paint;

/**
 * Colour and width of grid lines.
 */
public class LineStyle {
    private float width = 1f;
    private int color = 0xFFDDDDDD;

    public LineStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public LineStyle setWidth(float width) {
        this.width = width;
        return this;
    }

    /**
     * STROKE style makes shapes drawn with this Paint come out as outlines, not filled areas.
     */
    public void fillPaint(Paint paint) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
    }
}
