package com.dorbelia.biz.product.view;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Small view helpers.
 */
public class UiUtils {

    /**
     * Limits the field to maxLen characters; the filters already on the field stay in force.
     */
    public static void setMaxInputLen(EditText editText, int maxLen) {
        InputFilter[] current = editText.getFilters();
        InputFilter[] filters = new InputFilter[current.length + 1];
        System.arraycopy(current, 0, filters, 0, current.length);
        filters[current.length] = new InputFilter.LengthFilter(maxLen);
        editText.setFilters(filters);
    }
}
