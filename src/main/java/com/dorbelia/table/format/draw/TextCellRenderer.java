package com.dorbelia.table.format.draw;

/**
 * Text with an icon on its left, the icon chosen by getIconResId.
 */
public abstract class TextCellRenderer<T> extends IconDecorator<T> {

    public TextCellRenderer(int iconWidth, int iconHeight, int drawPadding) {
        super(iconWidth, iconHeight, drawPadding);
    }

    protected abstract int getIconResId(T value, String columnName, int row);

    @Override
    protected int iconResource(T value, String text, int row) {
        return getIconResId(value, text, row);
    }
}
