/*
 * Runs when the user confirms the duplicate-name alert, and saves the pending type anyway by
 * passing true as the name-check flag.
 */
package com.dorbelia.mobile.activity.comn;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final NameCheckCallback callback;

    ConfirmClickListener(NameCheckCallback nameCheckCallback) {
        callback = nameCheckCallback;
    }

    @Override
    public void onClick(View v) {
        callback.dialogListener.owner.saveAmtType(callback.typeName, callback.amtText, true);
    }
}
