package com.dorbelia.table.format.background;

import com.dorbelia.table.format.CellBackgroundFormat;

/**
 * Cell colours under the names colorFor (text) and getIconOffset (background).
 */
public abstract class BaseCellRenderer<T> implements CellBackgroundFormat<T> {

    public abstract int getIconOffset(T cell);

    public abstract int colorFor(T cell);

    @Override
    public int getBackgroundColor(T cell) {
        return getIconOffset(cell);
    }

    @Override
    public int getTextColor(T cell) {
        return colorFor(cell);
    }
}
