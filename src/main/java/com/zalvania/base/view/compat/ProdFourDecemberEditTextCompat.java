package com.zalvania.base.view.compat;

import android.content.Context;
import android.util.AttributeSet;

import com.zalvania.base.view.ProdRemarkEditTextCompat;

/**
 * The text field of the tablet's cost-type and pay-account dialogs: a ProdRemarkEditTextCompat,
 * which holds its text to sizeSum characters and warns about emoji.
 */
public class ProdFourDecemberEditTextCompat extends ProdRemarkEditTextCompat {

    public ProdFourDecemberEditTextCompat(Context context) {
        super(context);
    }

    public ProdFourDecemberEditTextCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProdFourDecemberEditTextCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
