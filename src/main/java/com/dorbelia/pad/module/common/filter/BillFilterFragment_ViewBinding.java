/*
 * ButterKnife-style binder that looks up the required SlideSelectView with id slideView in the
 * source view and assigns it to the fragment. On unbind it clears both references.
 */
package com.dorbelia.pad.module.common.filter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.slideview.SlideSelectView;

public class BillFilterFragment_ViewBinding implements Unbinder {

    private BillFilterFragment fragment;

    public BillFilterFragment_ViewBinding(BillFilterFragment fragment, View source) {
        this.fragment = fragment;
        fragment.slideSelectView = Utils.findRequiredViewAsType(source, R.id.slideView, "field 'slideSelectView'", SlideSelectView.class);
    }

    @Override
    public void unbind() {
        BillFilterFragment fragment = this.fragment;
        // A second unbind finds the fragment reference already null and throws instead of silently
        // succeeding.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.slideSelectView = null;
        }
    }
}
