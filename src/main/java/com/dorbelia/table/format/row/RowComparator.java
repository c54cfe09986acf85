package com.dorbelia.table.format.row;

/**
 * Gives each content row a sort key: the table orders its rows by it, lowest first; rows with the same key
 * keep their order.
 */
public interface RowComparator<T> {

    int compare(T row);
}
