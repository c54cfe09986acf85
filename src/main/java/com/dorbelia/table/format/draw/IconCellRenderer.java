/*
 * Draws a single icon in each content cell in place of text. measureWidth and measureHeight report
 * the fixed icon size whatever the text is. draw asks the subclass for a resource id per value,
 * field name and row, and loads it through a static cache that IconDecorator also uses. It then
 * places the icon by the column's alignment and paddings, centred vertically.
 */
package com.dorbelia.table.format.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.cell.CellInfo;
import com.dorbelia.table.data.column.SortHeader;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws an icon in place of the text: getResourceId chooses it per value, column and row (0 draws nothing).
 */
public abstract class IconCellRenderer<T> implements CellDrawFormat<T> {
    private final int iconWidth;
    private final int iconHeight;

    public IconCellRenderer(int iconWidth, int iconHeight) {
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }

    protected abstract Context getContext();

    protected abstract int getResourceId(T value, String columnName, int row);

    @Override
    public int measureWidth(SortHeader<T> column, int row, TableRenderer config, Paint paint) {
        return iconWidth;
    }

    @Override
    public int measureHeight(SortHeader<T> column, int row, TableRenderer config, Paint paint) {
        return iconHeight;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void draw(Canvas canvas, Rect rect, CellInfo cell, TableRenderer config, Paint paint) {
        Drawable icon = loadIcon(getContext(), getResourceId((T) cell.value, cell.column.getFieldName(), cell.row));
        // An id of 0, a null context or a failed load leaves the cell blank.
        if (icon == null) return;
        int left;
        Paint.Align align = cell.column.getTextAlign();
        // LEFT and RIGHT keep the icon inside the column's paddings, and any other alignment
        // centres it. For example, with rect 0..100 and iconWidth 20, CENTER gives left 40.
        if (align == Paint.Align.LEFT) left = rect.left + cell.column.getPaddingLeft();
        else if (align == Paint.Align.RIGHT) left = rect.right - cell.column.getPaddingRight() - iconWidth;
        else left = rect.centerX() - iconWidth / 2;
        int top = rect.centerY() - iconHeight / 2;
        icon.setBounds(left, top, left + iconWidth, top + iconHeight);
        icon.draw(canvas);
    }

    /**
     * Keyed by resource id only, so one drawable is shared across contexts and cells. Failed loads
     * are cached as null too, because containsKey is checked rather than get.
     */
    private static final Map<Integer, Drawable> ICONS = new HashMap<>();

    /**
     * The drawable of resId, or null for 0 or a resource that is not a drawable.
     */
    public static Drawable loadIcon(Context context, int resId) {
        if (resId == 0 || context == null) return null;
        if (ICONS.containsKey(resId)) return ICONS.get(resId);
        Drawable drawable;
        try {
            drawable = ContextCompat.getDrawable(context, resId);
        } catch (RuntimeException e) {
            drawable = null;
        }
        ICONS.put(resId, drawable);
        return drawable;
    }
}
