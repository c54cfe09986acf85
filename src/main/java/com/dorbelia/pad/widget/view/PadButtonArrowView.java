/*
 * Button that always shows an arrow drawable on its right edge, 5dp from the text, and can flip it
 * to signal folded or unfolded state. The constructors end in setRightDrawable, which draws the
 * arrow unrotated. setDirection swaps in a rotated copy of the same drawable.
 */
package com.dorbelia.pad.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DrawableUtils;

public class PadButtonArrowView extends AppCompatButton {
    public PadButtonArrowView(Context context) {
        this(context, null);
    }

    public PadButtonArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadButtonArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setRightDrawable(context);
    }

    /**
     * 设置右侧箭头
     */
    private void setRightDrawable(Context context) {
        Drawable drawableRight = getResources().getDrawable(R.drawable.pad_arrow_right);
        // Compound drawables need explicit bounds to be drawn, so the drawable's minimum size is
        // used.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        super.setCompoundDrawables(null, null, drawableRight, null);
        super.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5));
    }

    /**
     * Unfolded keeps the arrow at 0°, and folded rotates it 180°. Each call rebuilds the drawable
     * and resets its bounds and the 5dp padding.
     */
    public void setDirection(boolean isUnfold) {
        int rotate;
        if (isUnfold) {
            rotate = 0;
        } else {
            rotate = 180;
        }
        Drawable drawable = DrawableUtils.toDrawable(getContext(), DrawableUtils.getRotatedImage(getContext(), R.drawable.pad_arrow_right, rotate));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        super.setCompoundDrawables(null, null, drawable, null);
        super.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 5));
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }
}
