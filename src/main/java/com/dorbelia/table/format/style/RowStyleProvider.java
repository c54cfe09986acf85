package com.dorbelia.table.format.style;

import com.dorbelia.table.format.CellBackgroundFormat;

/**
 * Cell colours chosen by the code per cell (column, row and value).
 */
public abstract class RowStyleProvider<T> implements CellBackgroundFormat<T> {
}
