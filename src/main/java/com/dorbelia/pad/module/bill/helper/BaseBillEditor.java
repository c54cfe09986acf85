package com.dorbelia.pad.module.bill.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Base of the bill table's choosers (product name, unit, spec/color, client SKU, barcode search): the order
 * row they edit (position; index for the barcode search) and the cell views they open from. show() puts the
 * soft keyboard away and opens the chooser (showChooser, which subclasses build).
 */
public abstract class BaseBillEditor {
    protected int position;
    protected int index;
    protected TextView inputView;
    protected TextView anchorView;
    protected TextView textView;

    protected void show() {
        hideKeyboard();
        showChooser();
    }

    protected void showChooser() {
        hideKeyboard();
    }

    private void hideKeyboard() {
        View view = inputView != null ? inputView : anchorView != null ? anchorView : textView;
        if (view == null) return;
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
