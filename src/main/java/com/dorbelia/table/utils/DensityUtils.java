package com.dorbelia.table.utils;

import android.content.Context;

/**
 * Density-independent pixels to screen pixels (dp2px and dpToPx are the same).
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return TableDensityUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return TableDensityUtils.dp2px(context, dp);
    }
}
