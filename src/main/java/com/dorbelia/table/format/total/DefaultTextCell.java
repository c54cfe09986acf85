package com.dorbelia.table.format.total;

import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.format.count.CountFormat;

/**
 * The total-row text of a column, given by formatValue.
 */
public class DefaultTextCell<T> extends CountFormat<T> {

    public DefaultTextCell(SortHeader<T> column) {
        super(column);
    }
}
