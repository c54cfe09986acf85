/*
 * Closes the parallel-unit dialog without copying any edited quantity into the original order
 * units or calling the confirm listener.
 */
package com.dorbelia.mobile.component;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final UnitDialogBinder binder;

    CancelClickListener(UnitDialogBinder binder) {
        this.binder = binder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        binder.component.dialog.dismiss();
    }
}
