package com.dorbelia.pad.module.bill.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.pad.module.bill.view.StickyListener;

/**
 * Edits one text cell of the bill table in place: show() makes the anchor view editable, applies the input
 * filters and raises the soft keyboard; each change reaches onTextChanged, focus changes onFocusChanged, and
 * losing the focus commits the value (commitValue).
 */
public abstract class BaseCellEditor {
    protected Activity activity;
    protected int position;
    protected TextView inputView;
    protected TextView textView;
    protected boolean readOnly;
    private String committed;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAnchorView(TextView anchorView) {
        this.inputView = anchorView;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setValue(String value) {
        if (inputView != null) inputView.setText(value);
    }

    /**
     * Keeps the view's text as the committed value; subclasses report it.
     */
    public void commitValue() {
        committed = inputView == null ? null : inputView.getText().toString();
    }

    protected void onTextChanged(String value) {
    }

    public void onFocusChanged(boolean gainFocus) {
    }

    /**
     * Input filters and type of the edited view; subclasses set them per cell.
     */
    public void applyInputFilters() {
    }

    public void show() {
        if (inputView == null) return;
        applyInputFilters();
        if (readOnly) return;
        committed = inputView.getText().toString();
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(committed)) BaseCellEditor.this.onTextChanged(s.toString());
            }
        };
        inputView.addTextChangedListener(watcher);
        inputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onFocusChanged(hasFocus);
                if (!hasFocus) {
                    inputView.removeTextChangedListener(watcher);
                    inputView.setOnFocusChangeListener(null);
                    if (!inputView.getText().toString().equals(committed)) commitValue();
                }
            }
        });
        SoftKeyboardHelper.getInstance().showKeyboard(inputView, new StickyListener() {
            @Override
            public void onPositionChanged(int position) {
            }

            @Override
            public void onReset() {
            }
        });
        onFocusChanged(true);
    }
}
