/*
 * A button that draws an arrow icon on its right side, 5 dp from the text, and can flip the icon
 * to point the other way. The constructor installs the default icon, and setDirection redraws it
 * rotated by 0 or 180 degrees through DrawableUtils.
 */
package com.dorbelia.mobile.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.zalvania.base.R;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DrawableUtils;

public class ButtonArrowView extends AppCompatButton {

    /**
     * Drawable resource id read by both setRightDrawable and setDirection.
     */
    private int icon = R.mipmap.icon_blue_down;

    public ButtonArrowView(Context context) {
        this(context, null);
    }

    public ButtonArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRightDrawable(context);
    }

    private void setRightDrawable(Context context) {
        Drawable img = getResources().getDrawable(icon);
        // Bounds must be set here because setCompoundDrawables, unlike its intrinsic-bounds
        // variant, draws the drawable with whatever bounds it already has.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        setCompoundDrawables(null, null, img, null);
        setCompoundDrawablePadding(DensityUtils.dip2px(context, 5f));
    }

    public void setDirection(boolean up) {
        int degrees = 0;
        if (up) {
            // up rotates the icon by 180 degrees, while down leaves it as drawn.
            degrees = 180;
        }
        Drawable img = DrawableUtils.toDrawable(getContext(),
                DrawableUtils.rotate(getContext(), icon, degrees));
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        setCompoundDrawables(null, null, img, null);
        setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 5f));
    }

    /**
     * Only stores the id. The icon on screen changes at the next setDirection call, because the
     * drawable installed by the constructor is not redrawn.
     */
    public void setIcon(int res) {
        this.icon = res;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
    }
}
