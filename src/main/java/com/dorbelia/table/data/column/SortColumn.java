package com.dorbelia.table.data.column;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A column whose field path runs through a list of the row ("subItems.amount"): each cell holds one value
 * per list item and shows them one under the other.
 */
public class SortColumn<T> extends SortHeader<T> {

    public SortColumn(String columnName, String fieldName) {
        super(columnName, fieldName);
    }

    @Override
    protected Object readRow(Object row) {
        return readPath(row, getFieldName());
    }

    /**
     * The lines of the cell, each through the formatter.
     */
    @Override
    @SuppressWarnings("unchecked")
    public String getShowText(int row) {
        Object value = getValue(row);
        if (!(value instanceof Collection)) return super.getShowText(row);
        StringBuilder sb = new StringBuilder();
        for (Object item : (Collection<?>) value) {
            if (sb.length() > 0) sb.append('\n');
            if (getFormat() != null) {
                String text = getFormat().format((T) item);
                sb.append(text == null ? "" : text);
            } else {
                sb.append(item == null ? "" : String.valueOf(item));
            }
        }
        return sb.toString();
    }

    /**
     * Reads path from target; where a step meets a list, the rest of the path is read from each item and
     * the results are put in one flat list.
     */
    static Object readPath(Object target, String path) {
        if (target == null || path == null || path.isEmpty()) return null;
        int dot = path.indexOf('.');
        String head = dot < 0 ? path : path.substring(0, dot);
        Object value = SortHeader.readPath(target, head);
        if (dot < 0) return value;
        String rest = path.substring(dot + 1);
        if (value instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                Object read = readPath(item, rest);
                if (read instanceof Collection) out.addAll((Collection<?>) read);
                else out.add(read);
            }
            return out;
        }
        return readPath(value, rest);
    }
}
