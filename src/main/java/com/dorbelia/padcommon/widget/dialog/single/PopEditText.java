/*
 * An EditText that runs an optional Runnable when the back key is released, before the input
 * method handles the key, and then keeps the normal back handling.
 */
package com.dorbelia.padcommon.widget.dialog.single;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * @describe  返回键抬起时执行 backRun 的输入框
 */
public class PopEditText extends AppCompatEditText {

    public PopEditText(Context context) {
        super(context);
    }

    public PopEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Runnable backRun;

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up of back triggers backRun, so one press runs it once rather than on both
        // down and up.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_UP) {
            if (backRun != null) {
                backRun.run();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
    public void setBackRun(Runnable backRun) {
        this.backRun = backRun;
    }
}
