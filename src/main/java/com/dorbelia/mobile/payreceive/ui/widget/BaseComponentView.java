/*
 * Base for these inflated row views. Its constructor builds a two-decimal formatter, inflates the
 * subclass's layout into itself, sets full-width, wrap-height params and binds the annotated
 * fields.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import java.text.DecimalFormat;

public abstract class BaseComponentView<T> extends LinearLayout {
    protected DecimalFormat decimalFormat;

    protected BaseComponentView(Context context) {
        this(context, null);
    }

    protected BaseComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // At least one integer digit and exactly two fraction digits, with no grouping: 0.5 shows
        // as "0.50" and 3.456 as "3.46".
        decimalFormat = new DecimalFormat("################0.00");

        // Runs before the subclass's field initializers, so getLayoutId must return a constant.
        int layoutId = getLayoutId();
        LinearLayout.inflate(context, layoutId, this);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

        // Binding has to follow inflation, because the lookups need the inflated children.
        ButterKnife.bind(this);
    }

    public abstract int getLayoutId();
}
