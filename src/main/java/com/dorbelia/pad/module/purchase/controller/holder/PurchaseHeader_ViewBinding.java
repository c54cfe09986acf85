/*
 * Binds the three header containers of a PurchaseHeader by id from a given view and clears them
 * again on unbind.
 */
package com.dorbelia.pad.module.purchase.controller.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;

public class PurchaseHeader_ViewBinding implements Unbinder {
    private PurchaseHeader target;

    public PurchaseHeader_ViewBinding(PurchaseHeader target, View view) {
        this.target = target;

        // A missing view, or one of another type, makes Utils.findRequiredViewAsType fail with the
        // quoted field name in its message.
        target.horizontalScrollView = Utils.findRequiredViewAsType(view, R.id.horizontal_scroll_view, "field 'horizontalScrollView'", PadLinkageHorizontalScrollView.class);
        target.fixedContent = Utils.findRequiredViewAsType(view, R.id.fixed_content, "field 'fixedContent'", LinearLayout.class);
        target.slideContent = Utils.findRequiredViewAsType(view, R.id.slide_content, "field 'slideContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PurchaseHeader target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.horizontalScrollView = null;
        target.fixedContent = null;
        target.slideContent = null;
    }
}
