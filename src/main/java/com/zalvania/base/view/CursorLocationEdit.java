/*
 * An EditText that puts the cursor after the last character whenever it gains focus and can cap
 * the text length. After every change it passes the whole text to InputChangeListener. Each
 * constructor registers the watcher through init(), so the listener can be set or replaced at any
 * later time.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 获得焦点时光标移到文字末尾的输入框；可限定字数，并把输入的变化交给 InputChangeListener。
 */
public class CursorLocationEdit extends AppCompatEditText {

    public interface InputChangeListener {
        void onInputChanged(String text);
    }

    private InputChangeListener inputListener;

    public CursorLocationEdit(Context context) {
        super(context);
        init();
    }

    public CursorLocationEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CursorLocationEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every change, including text set from code, and sends the full text
            // rather than the changed part.
            @Override
            public void afterTextChanged(Editable s) {
                if (inputListener != null) {
                    inputListener.onInputChanged(s.toString());
                }
            }
        });
    }

    /** 最多可输入的字数 */
    public void setSizeSum(int sizeSum) {
        // setFilters replaces the whole filter array, so a length limit or other filter given in
        // the layout is dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(sizeSum)});
    }

    public void setInputListener(InputChangeListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Only on gaining focus; losing focus leaves the selection where it was.
        if (focused && getText() != null) {
            setSelection(getText().length());
        }
    }
}
