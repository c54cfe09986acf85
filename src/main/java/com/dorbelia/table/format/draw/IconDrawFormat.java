package com.dorbelia.table.format.draw;

/**
 * Text with an icon beside it, the icon chosen by getIconResource per value, text and row (row -1: the
 * count row's cell of the title column).
 */
public abstract class IconDrawFormat<T> extends IconDecorator<T> {

    public IconDrawFormat(int iconWidth, int iconHeight, int direction, int drawPadding) {
        super(iconWidth, iconHeight, direction, drawPadding);
    }

    protected abstract int getIconResource(T value, String text, int row);

    @Override
    protected int iconResource(T value, String text, int row) {
        return getIconResource(value, text, row);
    }
}
