package com.dorbelia.table.utils;

import android.content.Context;

/**
 * Density-independent pixels to screen pixels for table sizes.
 */
public class TableDensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
