package com.dorbelia.table.data.item;

/**
 * One content row handed to a RowComparator: its place in the rows and the row object.
 */
public class RowItem {
    public final int index;
    public final Object data;

    public RowItem(int index, Object data) {
        this.index = index;
        this.data = data;
    }
}
