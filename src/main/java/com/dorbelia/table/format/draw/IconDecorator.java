/*
 * Combines text and an icon in one cell and lays the pair out as a block. The measure methods grow
 * TextDrawFormat's size by the icon and drawPadding along the chosen direction, and take the
 * larger of the two across it. draw loads the icon through IconCellRenderer's shared cache; with
 * no icon it falls back to plain text drawing. Otherwise it sizes the block, aligns it in the
 * padded cell by the column's alignment, and places the icon and the text according to the
 * direction.
 */
package com.dorbelia.table.format.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.cell.CellInfo;
import com.dorbelia.table.data.column.SortHeader;

/**
 * Draws the cell's text with an icon beside it (direction LEFT, TOP, RIGHT or BOTTOM of the text, drawPadding
 * between them); iconResource chooses the icon per value, text and row (0 draws the text alone).
 */
public abstract class IconDecorator<T> extends TextDrawFormat<T> {
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    private final int iconWidth;
    private final int iconHeight;
    private final int direction;
    private final int drawPadding;

    public IconDecorator(int iconWidth, int iconHeight, int drawPadding) {
        this(iconWidth, iconHeight, LEFT, drawPadding);
    }

    public IconDecorator(int iconWidth, int iconHeight, int direction, int drawPadding) {
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.direction = direction;
        this.drawPadding = drawPadding;
    }

    protected abstract Context getContext();

    protected abstract int iconResource(T value, String text, int row);

    @Override
    public int measureWidth(SortHeader<T> column, int row, TableRenderer config, Paint paint) {
        int text = super.measureWidth(column, row, config, paint);
        // Side by side adds the widths, while stacked takes the wider. For example, with text 50,
        // padding 4 and icon 16, LEFT gives 70 and TOP gives 50.
        return direction == LEFT || direction == RIGHT ? text + drawPadding + iconWidth : Math.max(text, iconWidth);
    }

    @Override
    public int measureHeight(SortHeader<T> column, int row, TableRenderer config, Paint paint) {
        int text = super.measureHeight(column, row, config, paint);
        // Stacked adds the heights and side by side takes the taller, mirroring measureWidth.
        return direction == TOP || direction == BOTTOM ? text + drawPadding + iconHeight : Math.max(text, iconHeight);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void draw(Canvas canvas, Rect rect, CellInfo cell, TableRenderer config, Paint paint) {
        Drawable icon = IconCellRenderer.loadIcon(getContext(), iconResource((T) cell.value, cell.text, cell.row));
        if (icon == null) {
            super.draw(canvas, rect, cell, config, paint);
            return;
        }
        config.fillContentPaint(paint);
        int color = config.getTextColor(cell);
        if (color != 0) paint.setColor(color);
        // Limit -1 keeps trailing empty lines, so the line count matches TextDrawFormat's
        // lineCount and the block height matches measureHeight.
        String[] lines = (cell.text == null ? "" : cell.text).split("\n", -1);
        int textWidth = 0;
        for (String line : lines) textWidth = Math.max(textWidth, (int) Math.ceil(paint.measureText(line)));
        int textHeight = textHeight(paint) * lines.length;
        boolean row = direction == LEFT || direction == RIGHT;
        int width = row ? textWidth + drawPadding + iconWidth : Math.max(textWidth, iconWidth);
        int height = row ? Math.max(textHeight, iconHeight) : textHeight + drawPadding + iconHeight;
        int left = rect.left + cell.column.getPaddingLeft();
        int right = rect.right - cell.column.getPaddingRight();
        Paint.Align align = cell.column.getTextAlign();
        // This is the horizontal start of the whole block. CENTER splits the leftover space
        // evenly; for example, left 10, right 110 and width 70 give x 25.
        int x = align == Paint.Align.LEFT ? left : align == Paint.Align.RIGHT ? right - width : (left + right - width) / 2;
        // y is the block's top and is used only by the stacked directions; the side-by-side cases
        // centre the icon and the text on the cell's middle.
        int y = rect.centerY() - height / 2;
        int iconLeft, iconTop, textLeft, textCenterY;
        switch (direction) {
            case RIGHT:
                textLeft = x; iconLeft = x + textWidth + drawPadding; iconTop = rect.centerY() - iconHeight / 2; textCenterY = rect.centerY();
                break;
            case TOP:
                // TOP puts the icon above and the text below it, both centred horizontally within
                // the block width.
                iconLeft = x + (width - iconWidth) / 2; iconTop = y; textLeft = x + (width - textWidth) / 2; textCenterY = y + iconHeight + drawPadding + textHeight / 2;
                break;
            case BOTTOM:
                textLeft = x + (width - textWidth) / 2; textCenterY = y + textHeight / 2; iconLeft = x + (width - iconWidth) / 2; iconTop = y + textHeight + drawPadding;
                break;
            default:
                iconLeft = x; iconTop = rect.centerY() - iconHeight / 2; textLeft = iconLeft + iconWidth + drawPadding; textCenterY = rect.centerY();
        }
        // The text is drawn left-aligned within its own measured width, so its position comes from
        // textLeft, not from the column alignment.
        drawText(canvas, cell.text, textLeft, textLeft + textWidth, textCenterY, Paint.Align.LEFT, paint);
        icon.setBounds(iconLeft, iconTop, iconLeft + iconWidth, iconTop + iconHeight);
        icon.draw(canvas);
    }
}
