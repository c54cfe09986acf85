/*
 * Pairs an int code with a label for a picker; getPickerViewText supplies the label shown, and the
 * code has no accessor outside this package.
 */
package com.zalvania.base.common.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class PickerTextItem implements IPickerViewData {
    int code;
    String text;

    public PickerTextItem(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
