package com.dorbelia.table.format.count;

/**
 * Count-row texts of an amount column: the total is the column's sum unless getTotalText says otherwise.
 */
public class AmountCell<T> extends TextCell<T> {

    @Override
    public String getTotalText() {
        return formatValue();
    }
}
