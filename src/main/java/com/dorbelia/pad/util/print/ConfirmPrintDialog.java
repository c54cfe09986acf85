/*
 * Wraps AuthorizeDialog to confirm a cloud print. The remind checkbox starts checked and Cancel
 * has no listener. The temporary-authorization button syncs the stored cloud-print authorization
 * with the checkbox and then runs the callback.
 */
package com.dorbelia.pad.util.print;

import android.app.Activity;
import android.view.View;

import com.dorbelia.mobile.utility.print.CloudPrintHelper;
import com.dorbelia.mobile.utility.print.CloudPrintTool;
import com.dorbelia.mobile.view.dialog.AuthorizeDialog;
import com.dorbelia.pad.R;

public class ConfirmPrintDialog {
    private Activity activity;
    private ConfirmCallback callback;

    private ConfirmPrintDialog(Activity activity, ConfirmCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static ConfirmPrintDialog of(Activity activity, ConfirmCallback callback) {
        return new ConfirmPrintDialog(activity, callback);
    }

    /**
     * updateCloudPrintAuth runs only when the checkbox differs from the current state. For
     * example, stored false with the box checked sends true. The callback runs whether or not an
     * update was sent.
     */
    private void onButtonClicked(AuthorizeDialog dialog, View v) {
        if (CloudPrintHelper.isCloudPrintAuthorized() != dialog.isRemindChecked()) {
            CloudPrintTool.getInstance().updateCloudPrintAuth(dialog.isRemindChecked());
        }
        if (callback != null) {
            callback.onConfirm();
        }
    }

    public void show() {
        AuthorizeDialog dialog = new AuthorizeDialog(activity);
        // The dialog is shown before its checkbox and buttons are set on it.
        dialog.show();
        dialog
                .setRemindChecked(true)
                .setNegativeButton(activity.getResources().getString(R.string.cancel), null)
                .setPositiveButton(activity.getResources().getString(R.string.temporary_authorization), v -> onButtonClicked(dialog, v));

    }

    /**
     * Package-private, so only this package supplies callbacks. BatchPrintHelper passes lambdas
     * that carry on the print.
     */
    interface ConfirmCallback {
        void onConfirm();
    }
}
