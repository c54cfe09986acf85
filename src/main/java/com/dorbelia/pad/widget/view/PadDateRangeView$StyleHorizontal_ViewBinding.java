/*
 * Puts the four child views of the horizontal date-range layout into a
 * PadDateRangeView.StyleHorizontal holder, and clears them again later. The constructor finds each
 * view by id in source through ButterKnife's Utils. That lookup fails if an id is missing or the
 * view has another type. unbind nulls the fields once and rejects a second call.
 */
package com.dorbelia.pad.widget.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.DateView;

public class PadDateRangeView$StyleHorizontal_ViewBinding implements Unbinder {
    private PadDateRangeView.StyleHorizontal target;

    public PadDateRangeView$StyleHorizontal_ViewBinding(PadDateRangeView.StyleHorizontal target,
            View source) {
        this.target = target;

        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
        target.viewStartDate = Utils.findRequiredViewAsType(source, R.id.view_start_date, "field 'viewStartDate'", DateView.class);
        target.viewEndDate = Utils.findRequiredViewAsType(source, R.id.view_end_date, "field 'viewEndDate'", DateView.class);
        target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        PadDateRangeView.StyleHorizontal target = this.target;
        // The target is nulled before its fields, so a repeated unbind reaches this guard and
        // throws instead of clearing a holder that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.viewStartDate = null;
        target.viewEndDate = null;
        target.imgArrow = null;
    }
}
