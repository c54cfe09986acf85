package com.zalvania.base.view.dialog;

import android.content.Context;

/**
 * The input dialog that names its field by a content line (e.g. "Unit name") and asks for a
 * confirmation of the typed value.
 */
public class ConfirmDialog extends BaseInputDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    /** The name of the field. */
    public ConfirmDialog setContent(String content) {
        setLabelText(content);
        return this;
    }
}
