/*
 * Text view that draws a straight line over its text from the top-left corner to a fixed point
 * 112dp right and 40dp down, in a color read from resources.
 */
package com.dorbelia.pad.matrix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalvania.base.widget.utils.DensityUtils;

public class ObliqueLineTextView extends AppCompatTextView {

    Paint paint;

    public ObliqueLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(2131099874));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing after super.onDraw puts the line on top of the text; its end does not follow the
        // view size.
        super.onDraw(canvas);
        int wLine = getWidth();
        int hLine = getHeight();
        canvas.drawLine(0, 0, DensityUtils.dip2px(getContext(), 112), DensityUtils.dip2px(getContext(), 40), paint);
    }

}
