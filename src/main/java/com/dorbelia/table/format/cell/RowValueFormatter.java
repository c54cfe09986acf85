package com.dorbelia.table.format.cell;

import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.format.count.CountFormat;

/**
 * Count-row texts under the names cellValue (branch rows) and totalValue.
 */
public class RowValueFormatter<T> extends CountFormat<T> {

    public RowValueFormatter(SortHeader<T> column) {
        super(column);
    }
}
