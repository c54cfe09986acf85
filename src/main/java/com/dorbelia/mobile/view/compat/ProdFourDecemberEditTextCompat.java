package com.dorbelia.mobile.view.compat;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * FourDecemberEditTextCompat: an amount field, or (setSizeSum) a text field held to at most sizeSum characters.
 */
public class ProdFourDecemberEditTextCompat extends FourDecemberEditTextCompat {

    public ProdFourDecemberEditTextCompat(Context context) {
        super(context);
    }

    public ProdFourDecemberEditTextCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProdFourDecemberEditTextCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Makes it a text field (a type name) of at most sizeSum characters: the decimal rules no longer apply. */
    public void setSizeSum(int sizeSum) {
        setDf(0);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(sizeSum)});
    }
}
