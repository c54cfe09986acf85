package com.dorbelia.table.format.draw;

/**
 * The icon cell of a title column: getIconRes is asked with row -1 for its cell in the count row.
 */
public abstract class HeaderIconRenderer<T> extends IconCell<T> {

    public HeaderIconRenderer(int iconWidth, int iconHeight, int direction, int drawPadding) {
        super(iconWidth, iconHeight, direction, drawPadding);
    }
}
