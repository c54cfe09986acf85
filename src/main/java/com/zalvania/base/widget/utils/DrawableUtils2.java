/*
 * Builds a rounded outline drawable for use as a view background, converting both the corner
 * radius and the stroke width from dp to pixels through DensityUtils.
 */
package com.zalvania.base.widget.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * Description：Drawable工具类
 */
public class DrawableUtils2 {

    public static GradientDrawable createRoundedStroke(Context context, int radius, int strokeColor, int strokeDp) {
        // No fill color is set, so only the corners and the stroke are defined.
        GradientDrawable shape = new GradientDrawable();
        //设置圆角
        shape.setCornerRadius(DensityUtils.dp2px(context, radius));
        //设置描边
        shape.setStroke(DensityUtils.dp2px(context, strokeDp), strokeColor);
        return shape;
    }
}
