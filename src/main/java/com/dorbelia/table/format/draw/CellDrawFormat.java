/*
 * The contract a table uses to size and paint a column's content cells. measureWidth and
 * measureHeight give one row's pixel size from the config and paint, and draw paints one cell into
 * its rect.
 */
package com.dorbelia.table.format.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.cell.CellInfo;
import com.dorbelia.table.data.column.SortHeader;

/**
 * Measures and draws the content cells of a column.
 */
public interface CellDrawFormat<T> {

    int measureWidth(SortHeader<T> column, int row, TableRenderer config, Paint paint);

    int measureHeight(SortHeader<T> column, int row, TableRenderer config, Paint paint);

    void draw(Canvas canvas, Rect rect, CellInfo cell, TableRenderer config, Paint paint);
}
