package com.zalvania.base.view.dialog;

import android.content.Context;

/**
 * The input dialog of the product, unit and scan screens.
 */
public class InputDialog extends BaseInputDialog {

    public InputDialog(Context context) {
        super(context);
    }

    /** The text the field starts with. */
    public InputDialog setContent(String text) {
        setInputText(text);
        return this;
    }

    /** The heading above the field. */
    public InputDialog setType(String type) {
        setMessageText(type);
        return this;
    }

    public interface InputCallback extends OnConfirmListener {
    }
}
