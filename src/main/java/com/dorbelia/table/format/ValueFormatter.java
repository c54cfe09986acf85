package com.dorbelia.table.format;

/**
 * Turns a cell value into the text that the table shows.
 */
public interface ValueFormatter<T> {

    String format(T value);
}
