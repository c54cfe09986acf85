/*
 * Image view used as a three-state check box. setChecked stores one of the STATE_ constants and
 * shows the matching drawable for none, all or partial selection, and getCheckState returns the
 * stored value.
 */
package com.dorbelia.pad.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorbelia.pad.R;

/**
 * 类描述：多选框
 */
public class PadMultiCheckBox extends AppCompatImageView {

    /**
     * 当前状态
     */
    private int checkState = STATE_CLOSE;
    /**
     * 默认
     */
    public static final int STATE_CLOSE = 0X01;
    /**
     * 子集多选
     */
    public static final int STATE_OPEN = 0X02;
    /**
     * 子集部分选择
     */
    public static final int STATE_SOMETIMES = 0X03;

    public PadMultiCheckBox(Context context) {
        this(context, null);
    }

    public PadMultiCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Goes through setChecked rather than relying on the field default alone, so the closed
        // image is shown from the start.
        this.setChecked(STATE_CLOSE);
    }

    /**
     * 返回当前状态
     */
    public int getCheckState() {
        return this.checkState;
    }

    /**
     * 设置当前状态
     */
    public void setChecked(int state) {
        this.checkState = state;
        // Any other value is still stored and returned by getCheckState, but the current image
        // stays unchanged.
        switch (state) {
            case STATE_CLOSE:
                super.setImageResource(R.drawable.pad_order_prodsort_none_n);
                break;
            case STATE_OPEN:
                super.setImageResource(R.drawable.pad_order_prodsort_all);
                break;
            case STATE_SOMETIMES:
                super.setImageResource(R.drawable.pad_order_prodsort_partial);
                break;
        }
        invalidate();
    }
}
