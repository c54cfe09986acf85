/*
 * Assigns the activity's toolbar and PDF view from the inflated layout and clears them again on
 * unbind. ButterKnife throws when a required id is missing, so the constructor must run after
 * setContentView.
 */
package com.dorbelia.mobile.activity.print;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class BluetoothPrintPreviewActivity_ViewBinding implements Unbinder {
    private BluetoothPrintPreviewActivity target;

    public BluetoothPrintPreviewActivity_ViewBinding(BluetoothPrintPreviewActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.view_pdf = Utils.findRequiredViewAsType(source, R.id.view_pdf, "field 'view_pdf'", PDFView.class);
    }

    @Override
    public void unbind() {
        BluetoothPrintPreviewActivity target = this.target;
        // Unbinding a second time throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.view_pdf = null;
    }
}
