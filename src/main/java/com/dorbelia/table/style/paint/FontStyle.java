/*
 * Holds a text size in pixels, a colour and an alignment for table text, and copies them into a
 * Paint before drawing. Setters return this, so calls can be chained.
 */
package com.dorbelia.table.style.paint;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

import com.dorbelia.table.style.cell.TableBodyStyle;

/**
 * Text size, colour and alignment of a table text.
 */
public class FontStyle implements TableBodyStyle {
    /**
     * Pixel size, 36 unless a constructor or a setter replaces it.
     */
    private int textSize = 36;
    private int textColor = 0xFF333333;
    private Paint.Align align = Paint.Align.CENTER;

    public FontStyle() {
    }

    public FontStyle(int textSize, int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }

    /**
     * Converts sp to pixels with the display metrics, so 14 sp at a scale of 2 becomes 28 px. The
     * cast drops any fraction.
     */
    public FontStyle setTextSize(Context context, int sp) {
        this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        return this;
    }

    public FontStyle setTextSizePx(int px) {
        this.textSize = px;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    public FontStyle setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public Paint.Align getAlign() {
        return align;
    }

    @Override
    public void fillPaint(Paint paint) {
        // Also forces FILL style, so a Paint last left in STROKE style still draws solid glyphs.
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(align);
        paint.setStyle(Paint.Style.FILL);
    }
}
