/*
 * Adds a text watcher in each constructor and forwards the full text, as a string, to one optional
 * listener after every change. Only afterTextChanged is used; the other two watcher callbacks do
 * nothing.
 */
package com.dorbelia.mobile.view.compat;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.dorbelia.mobile.view.FourDecemberEditText;

/**
 * FourDecemberEditText that hands each change of its text to a listener.
 */
public class FourDecemberEditTextCompat extends FourDecemberEditText {

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    /**
     * A single listener, replaced by each setEditTextListener call; null stops forwarding.
     */
    private OnTextChangedListener editTextListener;

    public FourDecemberEditTextCompat(Context context) {
        super(context);
        watchText();
    }

    public FourDecemberEditTextCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchText();
    }

    public FourDecemberEditTextCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        watchText();
    }

    /**
     * Registered once per instance, from whichever constructor runs. Changes made while no
     * listener is set are seen by the watcher and then dropped.
     */
    private void watchText() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text set from code fires this too, not only typing.
                if (editTextListener != null) {
                    editTextListener.onTextChanged(s.toString());
                }
            }
        });
    }

    public void setEditTextListener(OnTextChangedListener editTextListener) {
        this.editTextListener = editTextListener;
    }
}
