package com.dorbelia.table.format;

/**
 * Gives the background and text colour of one content cell; 0 keeps the table's default.
 */
public interface CellBackgroundFormat<T> {

    int getBackgroundColor(T cell);

    int getTextColor(T cell);
}
