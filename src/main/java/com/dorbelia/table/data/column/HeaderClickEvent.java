package com.dorbelia.table.data.column;

/**
 * A tapped column title. header and column name the same column.
 */
public class HeaderClickEvent {
    public final SortHeader header;
    public final SortHeader column;
    public final int index;

    public HeaderClickEvent(SortHeader header, int index) {
        this.header = header;
        this.column = header;
        this.index = index;
    }
}
