/*
 * The default drawing of content cells: the text is split on newlines, and each line is measured
 * or drawn with the content paint that the config fills. Width is the widest line and height is a
 * fixed line height times the line count. draw trims the cell by the column paddings, applies a
 * non-zero per-cell text colour and centres the text block vertically. IconDecorator reuses the
 * static helpers.
 */
package com.dorbelia.table.format.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.cell.CellInfo;
import com.dorbelia.table.data.column.SortHeader;

/**
 * Draws the cell's text (one line per line of it), aligned as the column says, inside the column's paddings.
 */
public class TextDrawFormat<T> implements CellDrawFormat<T> {

    @Override
    public int measureWidth(SortHeader<T> column, int row, TableRenderer config, Paint paint) {
        config.fillContentPaint(paint);
        int width = 0;
        for (String line : column.getShowText(row).split("\n", -1)) {
            width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        }
        return width;
    }

    @Override
    public int measureHeight(SortHeader<T> column, int row, TableRenderer config, Paint paint) {
        config.fillContentPaint(paint);
        return textHeight(paint) * lineCount(column.getShowText(row));
    }

    private static int lineCount(String text) {
        int lines = 1;
        for (int i = 0; i < text.length(); i++) if (text.charAt(i) == '\n') lines++;
        return lines;
    }

    @Override
    public void draw(Canvas canvas, Rect rect, CellInfo cell, TableRenderer config, Paint paint) {
        config.fillContentPaint(paint);
        int color = config.getTextColor(cell);
        if (color != 0) paint.setColor(color);
        drawText(canvas, cell.text, rect.left + cell.column.getPaddingLeft(), rect.right - cell.column.getPaddingRight(),
                rect.centerY(), cell.column.getTextAlign(), paint);
    }

    public static int textHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height is the full ascent-to-descent span, rounded up; ascent is negative, so the
        // difference is positive.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Draws text vertically centred on centerY between left and right, with the given alignment.
     */
    public static void drawText(Canvas canvas, String text, int left, int right, int centerY, Paint.Align align, Paint paint) {
        // Null or empty text draws nothing. A multi-line text recurses once per line, and each
        // line then takes the single-line path.
        if (text == null || text.isEmpty()) return;
        if (text.indexOf('\n') >= 0) {
            String[] lines = text.split("\n", -1);
            int lineHeight = textHeight(paint);
            // Top of the block, so the lines stack centred on centerY. For example, centerY 50,
            // lineHeight 20 and 3 lines give top 20 and line centres 30, 50 and 70.
            int top = centerY - lineHeight * lines.length / 2;
            for (int i = 0; i < lines.length; i++) {
                drawText(canvas, lines[i], left, right, top + lineHeight * i + lineHeight / 2, align, paint);
            }
            return;
        }
        paint.setTextAlign(align);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Shifts the baseline so that the glyphs' ascent-to-descent span is centred on centerY.
        float y = centerY - (fm.ascent + fm.descent) / 2;
        float x = align == Paint.Align.LEFT ? left : align == Paint.Align.RIGHT ? right : (left + right) / 2f;
        canvas.drawText(text, x, y, paint);
    }
}
