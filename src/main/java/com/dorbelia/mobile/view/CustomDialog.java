package com.dorbelia.mobile.view;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog in the given theme whose content the caller builds (the barcode print count
 * dialog).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
