/*
 * Wraps an icon in a centred ScaleDrawable whose scale is the requested size over the icon's
 * minimum size, with -1 meaning no scaling on that axis. Both levels are set to nonzero values
 * because a ScaleDrawable at level 0 draws nothing.
 */
package com.zalvania.base.view.slideview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;

public class ScaledIconDrawable extends ScaleDrawable {
    public ScaledIconDrawable(Drawable icon, int width, int height) {
        super(icon, Gravity.CENTER,
                width > 0 ? (float) width / icon.getMinimumWidth() : -1,
                height > 0 ? (float) height / icon.getMinimumHeight() : -1);
        icon.setLevel(6500);
        setLevel(6500);
    }
}
