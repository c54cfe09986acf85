/*
 * Contract for column-title styles. The table asks for a title's width and height, passing a Paint
 * for text measuring, then draws the title into a rectangle.
 */
package com.dorbelia.table.style.title;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.column.SortHeader;

/**
 * Measures and draws a column title.
 */
public interface TableHeaderStyle {

    int measureWidth(SortHeader column, TableRenderer config, Paint paint);

    int measureHeight(SortHeader column, TableRenderer config, Paint paint);

    void draw(Canvas canvas, SortHeader column, Rect rect, TableRenderer config, Paint paint);
}
