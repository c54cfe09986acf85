package com.dorbelia.table.format.background;

/**
 * A cell format that chooses only the background colour of a cell; the text keeps its colour.
 */
public abstract class CellBackgroundFormat<T> implements com.dorbelia.table.format.CellBackgroundFormat<T> {

    @Override
    public int getTextColor(T cell) {
        return 0;
    }
}
