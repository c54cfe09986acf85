/*
 * ButterKnife binder that fills the toolbar and select view fields of
 * SelectClientSupplierActivity2 from its layout, and nulls them again on unbind.
 */
package com.dorbelia.mobile.activity.client;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class SelectClientSupplierActivity2_ViewBinding implements Unbinder {
    private SelectClientSupplierActivity2 activity;

    public SelectClientSupplierActivity2_ViewBinding(SelectClientSupplierActivity2 target, View source) {
        this.activity = target;

        // findRequiredViewAsType throws if either view id is missing or of another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", TitleSimpleSelectView.class);
    }

    @Override
    public void unbind() {
        SelectClientSupplierActivity2 target = this.activity;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.toolbar = null;
        target.selectView = null;
    }
}
