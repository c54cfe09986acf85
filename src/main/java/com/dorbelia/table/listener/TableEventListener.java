package com.dorbelia.table.listener;

import com.dorbelia.table.data.column.SortHeader;

/**
 * Called when a content cell is tapped: its column, shown text, value, column index and row index.
 */
public interface TableEventListener {

    void onClick(SortHeader column, String text, Object value, int col, int row);
}
