package com.dorbelia.mobile.view.compat;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * FourDecemberEditTextCompat whose text is held to at most sizeSum characters.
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

    public void setSizeSum(int sizeSum) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(sizeSum)});
    }
}
