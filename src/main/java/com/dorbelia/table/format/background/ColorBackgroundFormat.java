package com.dorbelia.table.format.background;

import com.dorbelia.table.style.background.ColorBackground;

/**
 * A one-colour background for a part of the table (the column titles).
 */
public class ColorBackgroundFormat extends ColorBackground {

    public ColorBackgroundFormat(int color) {
        super(color);
    }
}
