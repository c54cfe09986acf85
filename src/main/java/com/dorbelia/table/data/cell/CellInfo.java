package com.dorbelia.table.data.cell;

import com.dorbelia.table.data.column.SortHeader;

/**
 * One content cell handed to the formats: its column, row (also as rowIndex), column index, value and text.
 */
public class CellInfo extends CellPosition {
    public SortHeader column;
    public int rowIndex;
    public Object value;
    public String text;

    public void set(SortHeader column, int row, int col, Object value, String text) {
        this.column = column;
        this.row = row;
        this.rowIndex = row;
        this.col = col;
        this.value = value;
        this.text = text;
    }
}
