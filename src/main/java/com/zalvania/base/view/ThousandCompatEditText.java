/*
 * Adds nothing to ThousandEditText; both constructors pass straight through, so it behaves the
 * same under another layout name.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 布局里用这个名字的千分位金额输入框，同 ThousandEditText。
 */
public class ThousandCompatEditText extends ThousandEditText {

    public ThousandCompatEditText(Context context) {
        super(context);
    }

    public ThousandCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
