package com.dorbelia.table.format.draw;

/**
 * Text with an icon beside it. The icon comes from getIconRes, which by default asks getResourceId;
 * subclasses override the one they name (row -1: the count row's cell of the title column).
 */
public abstract class IconCell<T> extends IconDecorator<T> {

    public IconCell(int iconWidth, int iconHeight, int direction, int drawPadding) {
        super(iconWidth, iconHeight, direction, drawPadding);
    }

    protected int getResourceId(T value, String text, int row) {
        return 0;
    }

    protected int getIconRes(T value, String text, int row) {
        return getResourceId(value, text, row);
    }

    @Override
    protected int iconResource(T value, String text, int row) {
        return getIconRes(value, text, row);
    }
}
