/*
 * Adapts the cell colour contract to two abstract hooks: getBackgroundColor forwards to
 * backgroundColor and getTextColor to textColor, with the values unchanged.
 */
package com.dorbelia.table.format.background;

import com.dorbelia.table.format.CellBackgroundFormat;

/**
 * Cell colours under the names backgroundColor/textColor.
 */
public abstract class LoadingCallback<T> implements CellBackgroundFormat<T> {

    public abstract int backgroundColor(T cell);

    public abstract int textColor(T cell);

    @Override
    public int getBackgroundColor(T cell) {
        return backgroundColor(cell);
    }

    @Override
    public int getTextColor(T cell) {
        return textColor(cell);
    }
}
