/*
 * Binds CostTypeDialog's six view fields from a source view and clears them on unbind. Each lookup
 * throws if its id is missing or the view has another type. No click listeners are set here; the
 * dialog attaches its own in bindListeners.
 */
package com.dorbelia.mobile.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CostTypeDialog_ViewBinding implements Unbinder {
    private CostTypeDialog target;

    public CostTypeDialog_ViewBinding(CostTypeDialog target, View source) {
        this.target = target;

        target.ivMoveSelect = Utils.findRequiredViewAsType(source, R.id.iv_move_select, "field 'ivMoveSelect'", ImageView.class);
        target.llMove = Utils.findRequiredViewAsType(source, R.id.ll_move, "field 'llMove'", LinearLayout.class);
        target.ivFixSelect = Utils.findRequiredViewAsType(source, R.id.iv_fix_select, "field 'ivFixSelect'", ImageView.class);
        target.llFix = Utils.findRequiredViewAsType(source, R.id.ll_fix, "field 'llFix'", LinearLayout.class);
        target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negativeButton, "field 'negativeButton'", Button.class);
        target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", Button.class);
    }

    @Override
    public void unbind() {
        CostTypeDialog target = this.target;
        // A second unbind fails here because the first one sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the dialog's references to the bound views so none of them is reached through the
        // dialog after unbinding.
        target.ivMoveSelect = null;
        target.llMove = null;
        target.ivFixSelect = null;
        target.llFix = null;
        target.negativeButton = null;
        target.positiveButton = null;
    }
}
