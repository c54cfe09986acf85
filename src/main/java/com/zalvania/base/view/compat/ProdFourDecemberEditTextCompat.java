package com.zalvania.base.view.compat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of the pad cost-type and pay-account dialogs (names, amounts, remarks); its callers read and
 * set its text only.
 */
public class ProdFourDecemberEditTextCompat extends AppCompatEditText {

    public ProdFourDecemberEditTextCompat(Context context) {
        super(context);
    }

    public ProdFourDecemberEditTextCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProdFourDecemberEditTextCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
