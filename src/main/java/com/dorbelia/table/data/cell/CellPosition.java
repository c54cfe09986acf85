package com.dorbelia.table.data.cell;

/**
 * Where a content cell stands: its row and column index.
 */
public class CellPosition {
    public int row;
    public int col;
}
