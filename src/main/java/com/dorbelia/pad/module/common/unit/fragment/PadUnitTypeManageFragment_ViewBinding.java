/*
 * Adds the toolbar field of PadUnitTypeManageFragment on top of the parent binding, which binds
 * the shared list, switch and click views.
 */
package com.dorbelia.pad.module.common.unit.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadUnitTypeManageFragment_ViewBinding extends UnitTypeManageFragment_ViewBinding {
    private PadUnitTypeManageFragment target;

    public PadUnitTypeManageFragment_ViewBinding(PadUnitTypeManageFragment target, View source) {
        // The parent binds its fields first. unbind mirrors this by clearing the toolbar before
        // calling super.unbind.
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    }

    @Override
    public void unbind() {
        PadUnitTypeManageFragment target = this.target;
        // A second unbind throws here, before the parent binding is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        super.unbind();
    }
}
