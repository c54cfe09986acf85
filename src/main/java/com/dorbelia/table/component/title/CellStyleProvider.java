/*
 * Measures and draws a column title, as a TableHeaderStyle, with an icon beside, above or below
 * its text. measureWidth and measureHeight size the text-and-icon block with the column-title
 * paint that the renderer fills. draw repeats the same width sum, places the block by the title's
 * alignment and splits it into text and icon positions. The icon's resource id passes getSortIcon
 * to getHeaderResource to getResourceId, which gives 0 by default, and the icon loads with the
 * context that provideContext gives. When loadIcon gives null, only the text is drawn.
 */
package com.dorbelia.table.component.title;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.format.draw.IconCellRenderer;
import com.dorbelia.table.format.draw.IconDecorator;
import com.dorbelia.table.format.draw.TextDrawFormat;
import com.dorbelia.table.style.title.TableHeaderStyle;

/**
 * Draws a column title with an icon (a sort arrow, a check box) beside it. The icon comes from getSortIcon,
 * which by default asks getHeaderResource and then getResourceId; subclasses override the one they name.
 * The context comes from getContext, which by default asks provideContext.
 */
public abstract class CellStyleProvider implements TableHeaderStyle {
    private final int iconWidth;
    private final int iconHeight;
    /**
     * LEFT or RIGHT puts the icon beside the text; any other value stacks the two, with the icon
     * on top only for TOP.
     */
    private final int direction;
    /**
     * The gap between text and icon, counted in measuring and in drawing alike.
     */
    private final int drawPadding;

    public CellStyleProvider(int iconWidth, int iconHeight, int direction, int drawPadding) {
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.direction = direction;
        this.drawPadding = drawPadding;
    }

    protected Context getContext() {
        return provideContext();
    }

    protected Context provideContext() {
        return null;
    }

    protected int getResourceId(SortHeader header) {
        return 0;
    }

    protected int getHeaderResource(SortHeader header) {
        return getResourceId(header);
    }

    protected int getSortIcon(SortHeader header) {
        return getHeaderResource(header);
    }

    @Override
    public int measureWidth(SortHeader column, TableRenderer config, Paint paint) {
        config.fillColumnTitlePaint(paint);
        // Rounded up so that a fractional text width is not cut short.
        int text = (int) Math.ceil(paint.measureText(column.getColumnName()));
        boolean row = direction == IconDecorator.LEFT || direction == IconDecorator.RIGHT;
        // With text 40, padding 4 and icon 16, side by side gives 40 + 4 + 16 = 60, and stacked
        // gives max(40, 16) = 40.
        return row ? text + drawPadding + iconWidth : Math.max(text, iconWidth);
    }

    @Override
    public int measureHeight(SortHeader column, TableRenderer config, Paint paint) {
        config.fillColumnTitlePaint(paint);
        int text = TextDrawFormat.textHeight(paint);
        boolean row = direction == IconDecorator.LEFT || direction == IconDecorator.RIGHT;
        // Side by side, the taller of text and icon sets the height; stacked, the two heights and
        // the padding add up.
        return row ? Math.max(text, iconHeight) : text + drawPadding + iconHeight;
    }

    @Override
    public void draw(Canvas canvas, SortHeader column, Rect rect, TableRenderer config, Paint paint) {
        // The paint must carry the title font before measureText and textHeight below read it.
        config.fillColumnTitlePaint(paint);
        String text = column.getColumnName();
        Drawable icon = IconCellRenderer.loadIcon(getContext(), getSortIcon(column));
        int left = rect.left + config.getColumnTitleHorizontalPadding();
        int right = rect.right - config.getColumnTitleHorizontalPadding();
        Paint.Align align = column.getTitleAlign();
        if (icon == null) {
            TextDrawFormat.drawText(canvas, text, left, right, rect.centerY(), align, paint);
            return;
        }
        int textWidth = (int) Math.ceil(paint.measureText(text));
        boolean row = direction == IconDecorator.LEFT || direction == IconDecorator.RIGHT;
        // This must match measureWidth, or the block would overflow or leave a gap in the measured
        // cell.
        int width = row ? textWidth + drawPadding + iconWidth : Math.max(textWidth, iconWidth);
        // With left 10, right 110, width 60 and CENTER, x = (10 + 110 - 60) / 2 = 30, so the block
        // spans 30 to 90.
        int x = align == Paint.Align.LEFT ? left : align == Paint.Align.RIGHT ? right - width : (left + right - width) / 2;
        // Stacked, the narrower of text and icon is centred within the block's width.
        int textLeft = direction == IconDecorator.LEFT ? x + iconWidth + drawPadding : row ? x : x + (width - textWidth) / 2;
        int iconLeft = direction == IconDecorator.RIGHT ? x + textWidth + drawPadding : row ? x : x + (width - iconWidth) / 2;
        int textHeight = TextDrawFormat.textHeight(paint);
        // Centres the whole stacked block on the rect's middle; side by side, top is not used.
        int top = rect.centerY() - (textHeight + drawPadding + iconHeight) / 2;
        int iconTop = row ? rect.centerY() - iconHeight / 2
                : direction == IconDecorator.TOP ? top : top + textHeight + drawPadding;
        int textCenterY = row ? rect.centerY()
                : direction == IconDecorator.TOP ? top + iconHeight + drawPadding + textHeight / 2 : top + textHeight / 2;
        // The left edge is already worked out, so the text is drawn left-aligned from it.
        TextDrawFormat.drawText(canvas, text, textLeft, textLeft + textWidth, textCenterY, Paint.Align.LEFT, paint);
        icon.setBounds(iconLeft, iconTop, iconLeft + iconWidth, iconTop + iconHeight);
        icon.draw(canvas);
    }
}
