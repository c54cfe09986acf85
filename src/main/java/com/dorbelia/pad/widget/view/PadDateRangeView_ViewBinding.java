package com.dorbelia.pad.widget.view;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

/**
 * Binds both style stubs. Both ids must exist in the inflated layout, or binding throws.
 */
public class PadDateRangeView_ViewBinding implements Unbinder {
    private PadDateRangeView target;

    public PadDateRangeView_ViewBinding(PadDateRangeView target, View source) {
        this.target = target;

        target.layHorizontal = Utils.findRequiredViewAsType(source, R.id.lay_horizontal, "field 'layHorizontal'", ViewStub.class);
        target.layVertical = Utils.findRequiredViewAsType(source, R.id.lay_vertical, "field 'layVertical'", ViewStub.class);
    }

    /**
     * Only one unbind is allowed, and the stub references are cleared afterwards.
     */
    @Override
    public void unbind() {
        PadDateRangeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layHorizontal = null;
        target.layVertical = null;
    }
}
