/*
 * Bridges CountFormat's count-row hooks to the names getBranchValue and getTotalValue, which
 * subclasses override. By default the branch rows are empty and the total is the column's
 * formatted sum.
 */
package com.dorbelia.table.format.count;

import com.dorbelia.table.data.column.SortHeader;

/**
 * Count-row texts under the names getPeriodValue (the period row, shown), getBranchValue and getTotalValue.
 */
public class ColumnCountFormat<T> extends CountFormat<T> {

    public ColumnCountFormat(SortHeader<T> column) {
        super(column);
    }

    @Override
    public String getPeriodValue() {
        // Empty rather than null, so the period row exists but stays blank.
        return "";
    }

    public String getBranchValue(int row) {
        return "";
    }

    public String getTotalValue() {
        return formatValue();
    }

    @Override
    public String cellValue(int index) {
        return getBranchValue(index);
    }

    @Override
    public String totalValue() {
        return getTotalValue();
    }
}
