/*
 * Puts the four child views of the vertical date-range layout into a
 * PadDateRangeView.StyleVertical holder, and nulls them on unbind. Each view is found by id in
 * source and must exist with the given type, or construction fails. unbind may run only once and
 * throws on a second call.
 */
package com.dorbelia.pad.widget.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.DateView;

public class PadDateRangeView$StyleVertical_ViewBinding implements Unbinder {
    private PadDateRangeView.StyleVertical target;

    public PadDateRangeView$StyleVertical_ViewBinding(PadDateRangeView.StyleVertical target,
            View source) {
        this.target = target;

        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
        target.viewStartDate = Utils.findRequiredViewAsType(source, R.id.view_start_date, "field 'viewStartDate'", DateView.class);
        target.viewEndDate = Utils.findRequiredViewAsType(source, R.id.view_end_date, "field 'viewEndDate'", DateView.class);
        // txv_spacer is required here but not by the horizontal holder, so only the vertical
        // layout must contain this id.
        target.txvSpacer = Utils.findRequiredViewAsType(source, R.id.txv_spacer, "field 'txvSpacer'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        PadDateRangeView.StyleVertical target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.viewStartDate = null;
        target.viewEndDate = null;
        target.txvSpacer = null;
    }
}
