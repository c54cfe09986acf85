package com.dorbelia.table.format.count;

import com.dorbelia.table.data.column.SortHeader;

/**
 * Count-row texts of a text column under the names getRowText (branch rows) and getTotalText; both empty
 * by default.
 */
public class TextCell<T> extends CountFormat<T> {

    public TextCell() {
    }

    public TextCell(SortHeader<T> column) {
        super(column);
    }

    public String getRowText(int row) {
        return "";
    }

    public String getTotalText() {
        return "";
    }

    @Override
    public String cellValue(int index) {
        return getRowText(index);
    }

    @Override
    public String totalValue() {
        return getTotalText();
    }
}
