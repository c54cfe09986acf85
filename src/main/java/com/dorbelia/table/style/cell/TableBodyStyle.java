package com.dorbelia.table.style.cell;

import android.graphics.Paint;

/**
 * Text style of a part of the table (column titles, content or count row).
 */
public interface TableBodyStyle {

    void fillPaint(Paint paint);
}
