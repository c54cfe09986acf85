package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of AppChooseDialog by id.
 */
public class AppChooseDialog_ViewBinding implements Unbinder {
    private AppChooseDialog target;

    public AppChooseDialog_ViewBinding(final AppChooseDialog target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", com.zalvania.base.widget.view.toolbar.BaseToolbar.class);
        target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", com.contrarywind.view.WheelView.class);
    }

    @Override
    public void unbind() {
        AppChooseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.wheelView = null;
    }
}
