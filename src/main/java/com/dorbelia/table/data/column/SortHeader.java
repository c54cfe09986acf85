package com.dorbelia.table.data.column;

import android.graphics.Paint;

import com.dorbelia.table.format.ValueFormatter;
import com.dorbelia.table.format.draw.CellDrawFormat;
import com.dorbelia.table.format.count.CountFormat;
import com.dorbelia.table.format.draw.TextDrawFormat;
import com.dorbelia.table.listener.HeaderClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A table column: its title, the field path read from each row ("a.b" reads field or getter b of field a),
 * how its values become text (a ValueFormatter) and how its cells are drawn (a CellDrawFormat), its width,
 * alignment, paddings, whether it stays fixed at the left, and its sort state.
 */
public class SortHeader<T> {
    private final String columnName;
    private final String fieldName;
    private CellDrawFormat<T> drawFormat;
    private ValueFormatter<T> format;
    private final List<T> values = new ArrayList<>();
    private int width;
    private int computeWidth;
    private boolean fixed;
    private boolean checkable;
    private boolean clickable = true;
    private boolean sortable = true;
    private boolean sorted;
    private boolean editable;
    private boolean ascending;
    private Paint.Align textAlign;
    private Paint.Align titleAlign;
    private Comparator comparator;
    private int paddingLeft;
    private int paddingRight;
    private CountFormat countFormat;
    private boolean titleColumn;
    private HeaderClickListener<T> cellClickListener;

    public SortHeader(String columnName, String fieldName) {
        this(columnName, fieldName, null);
    }

    public SortHeader(String columnName, String fieldName, CellDrawFormat<T> drawFormat) {
        this.columnName = columnName;
        this.fieldName = fieldName;
        this.drawFormat = drawFormat == null ? new TextDrawFormat<T>() : drawFormat;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getTitle() {
        return columnName;
    }

    public String getFieldName() {
        return fieldName;
    }

    /**
     * Reads this column's value from every row, in row order.
     */
    @SuppressWarnings("unchecked")
    public void fillData(List<?> rows) {
        values.clear();
        if (rows == null) return;
        for (Object row : rows) values.add((T) readRow(row));
    }

    /**
     * This column's value of one row.
     */
    protected Object readRow(Object row) {
        return readPath(row, fieldName);
    }

    /**
     * The values read by the last fillData, in row order.
     */
    public List<T> getValues() {
        return Collections.unmodifiableList(values);
    }

    public T getValue(int row) {
        return row >= 0 && row < values.size() ? values.get(row) : null;
    }

    /**
     * The text of a cell: the formatter's text, else the value's own text; "" for a missing value.
     */
    public String getShowText(int row) {
        T value = getValue(row);
        if (format != null) {
            String text = format.format(value);
            return text == null ? "" : text;
        }
        return value == null ? "" : String.valueOf(value);
    }

    static Object readPath(Object target, String path) {
        if (target == null || path == null || path.isEmpty()) return null;
        Object current = target;
        for (String name : path.split("\\.")) {
            if (current == null) return null;
            current = readMember(current, name);
        }
        return current;
    }

    private static Object readMember(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String getter : new String[]{"get" + suffix, "is" + suffix}) {
            try {
                Method method = target.getClass().getMethod(getter);
                return method.invoke(target);
            } catch (ReflectiveOperationException ignored) {
                // try the next form
            }
        }
        return null;
    }

    public CellDrawFormat<T> getDrawFormat() {
        return drawFormat;
    }

    public void setDrawFormat(CellDrawFormat<T> drawFormat) {
        this.drawFormat = drawFormat;
    }

    public void setCellDecorator(CellDrawFormat<T> drawFormat) {
        setDrawFormat(drawFormat);
    }

    public void setFormat(ValueFormatter<T> format) {
        this.format = format;
    }

    public ValueFormatter<T> getFormat() {
        return format;
    }

    public void setFormatter(ValueFormatter<T> format) {
        setFormat(format);
    }

    public void setIconDrawer(CellDrawFormat<T> drawFormat) {
        setDrawFormat(drawFormat);
    }

    public void setIconCell(CellDrawFormat<T> drawFormat) {
        setDrawFormat(drawFormat);
    }

    public void setHeaderRenderer(CellDrawFormat<T> drawFormat) {
        setDrawFormat(drawFormat);
    }

    /**
     * The column's texts in the count rows under the table (null: empty cells there).
     */
    public CountFormat getCountFormat() {
        return countFormat;
    }

    public void setCountFormat(CountFormat<?> countFormat) {
        this.countFormat = countFormat;
        if (countFormat != null) countFormat.setColumn(this);
    }

    public void setTotalFormat(CountFormat<?> countFormat) {
        setCountFormat(countFormat);
    }

    public void setTotalCell(CountFormat<?> countFormat) {
        setCountFormat(countFormat);
    }

    public void setCellRenderer(CountFormat<?> countFormat) {
        setCountFormat(countFormat);
    }

    /**
     * The title column names the count rows: its cell in the total row is drawn with its draw format (row -1)
     * and a tap on it reaches its cell listener with row -1.
     */
    public boolean isTitleColumn() {
        return titleColumn;
    }

    public void setTitleColumn(boolean titleColumn) {
        this.titleColumn = titleColumn;
    }

    public void setFirstColumn(boolean firstColumn) {
        setTitleColumn(firstColumn);
    }

    public HeaderClickListener<T> getCellClickListener() {
        return cellClickListener;
    }

    /**
     * Called when a cell of this column is tapped (see HeaderClickListener).
     */
    public void setOnColumnItemClickListener(HeaderClickListener<T> listener) {
        this.cellClickListener = listener;
    }

    public void setOnCellClick(HeaderClickListener<T> listener) {
        setOnColumnItemClickListener(listener);
    }

    public void setHeaderClickListener(HeaderClickListener<T> listener) {
        setOnColumnItemClickListener(listener);
    }

    public void setValueFormatter(ValueFormatter<T> format) {
        setFormat(format);
    }

    /**
     * A width in pixels that the column keeps at least; 0 sizes it to its content.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setMinWidth(int width) {
        setWidth(width);
    }

    public int getComputeWidth() {
        return computeWidth;
    }

    public void setComputeWidth(int computeWidth) {
        this.computeWidth = computeWidth;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setFrozen(boolean frozen) {
        setFixed(frozen);
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setSelectable(boolean selectable) {
        setCheckable(selectable);
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * A title tap on this column is ignored by its listeners.
     */
    public boolean isClickDisabled() {
        return !clickable;
    }

    public boolean isSortDisabled() {
        return !sortable;
    }

    /**
     * Whether a title tap may sort by this column.
     */
    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public void setSorted(boolean sorted) {
        this.sorted = sorted;
        if (!sorted) ascending = false;
    }

    public boolean isSorted() {
        return sorted;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * A column with no field path of the row behind it.
     */
    public boolean isCustomField() {
        return fieldName == null || fieldName.isEmpty();
    }

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public Paint.Align getTextAlign() {
        return textAlign == null ? Paint.Align.CENTER : textAlign;
    }

    public void setTextAlign(Paint.Align textAlign) {
        this.textAlign = textAlign;
    }

    public Paint.Align getTitleAlign() {
        return titleAlign == null ? getTextAlign() : titleAlign;
    }

    public void setTitleAlign(Paint.Align titleAlign) {
        this.titleAlign = titleAlign;
    }

    public void setHeaderTextAlign(Paint.Align titleAlign) {
        setTitleAlign(titleAlign);
    }

    public Comparator getComparator() {
        return comparator;
    }

    public void setComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }
}
