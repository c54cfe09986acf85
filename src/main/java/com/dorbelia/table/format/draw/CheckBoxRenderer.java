package com.dorbelia.table.format.draw;

/**
 * An icon cell (a check box) whose icon getIconResId chooses.
 */
public abstract class CheckBoxRenderer<T> extends IconCellRenderer<T> {

    public CheckBoxRenderer(int iconWidth, int iconHeight) {
        super(iconWidth, iconHeight);
    }

    protected abstract int getIconResId(T value, String columnName, int row);

    @Override
    protected int getResourceId(T value, String columnName, int row) {
        return getIconResId(value, columnName, row);
    }
}
