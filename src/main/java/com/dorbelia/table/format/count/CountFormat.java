package com.dorbelia.table.format.count;

import com.dorbelia.table.data.column.SortHeader;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * The texts of a column in the count rows under the table: the period row (getPeriodValue, null for none),
 * one row per branch (cellValue) and the total row (totalValue, by default formatValue: the sum of the
 * column's numbers, getNumberValue).
 */
public class CountFormat<T> {
    protected SortHeader<T> column;

    public CountFormat() {
    }

    public CountFormat(SortHeader<T> column) {
        this.column = column;
    }

    @SuppressWarnings("unchecked")
    public void setColumn(SortHeader column) {
        this.column = column;
    }

    public SortHeader<T> getColumn() {
        return column;
    }

    /**
     * The sum of the column's values that are numbers or number texts (lists are summed through).
     */
    public Double getNumberValue() {
        double sum = 0;
        if (column != null) {
            for (Object value : column.getValues()) sum += sum(value);
        }
        return sum;
    }

    private static double sum(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Collection) {
            double sum = 0;
            for (Object item : (Collection<?>) value) sum += sum(item);
            return sum;
        }
        if (value instanceof String) {
            try {
                return new BigDecimal(((String) value).trim()).doubleValue();
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public double getCount() {
        Double value = getNumberValue();
        return value == null ? 0 : value;
    }

    public String formatValue() {
        return BigDecimal.valueOf(getCount()).stripTrailingZeros().toPlainString();
    }

    /**
     * The text of the period row, above the branch rows; null when the column has none.
     */
    public String getPeriodValue() {
        return null;
    }

    /**
     * The text of the branch row index.
     */
    public String cellValue(int index) {
        return "";
    }

    public String totalValue() {
        return formatValue();
    }
}
