/*
 * Attaches and releases the slide_title_view field of a BaseHelperFuncViewBinding and serves as
 * the parent of the screen bindings; construction throws if the layout lacks that view.
 */
package com.dorbelia.mobile.client_supplier.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.slideview.SlideTitleView;

public class BaseHelperFuncViewBinding_ViewBinding implements Unbinder {
    private BaseHelperFuncViewBinding target;

    public BaseHelperFuncViewBinding_ViewBinding(BaseHelperFuncViewBinding target, View source) {
        this.target = target;

        target.slide_title_view = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slide_title_view'", SlideTitleView.class);
    }

    @Override
    public void unbind() {
        BaseHelperFuncViewBinding target = this.target;
        // A second unbind throws; the target reference is dropped before its field is cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.slide_title_view = null;
        }
    }
}
