package com.dorbelia.table.listener;

import com.dorbelia.table.data.column.SortHeader;

/**
 * Called when a cell of a column is tapped: the column, the cell's text, its value and its row; row -1 is
 * the cell of the count (total) row in the title column.
 */
public interface HeaderClickListener<T> {

    void onClick(SortHeader<T> column, String text, T value, int row);
}
