/*
 * A ThousandEditText whose Enter key ends editing instead of adding a line, by turning the key
 * into the done action.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

/**
 * 千分位输入框（同 ThousandEditText），回车键不换行，而是作为“完成”交给 OnEditorActionListener。
 */
public class CursorLocationEditNoEnter extends ThousandEditText {

    public CursorLocationEditNoEnter(Context context) {
        super(context);
    }

    public CursorLocationEditNoEnter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // onEditorAction hands IME_ACTION_DONE to the OnEditorActionListener; returning true
            // keeps the key from the default handling.
            onEditorAction(EditorInfo.IME_ACTION_DONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
