/*
 * Fills the header controller's view fields from whatever layout source holds and clears them on
 * unbind, accepting layouts that lack some of the ids. Absent views leave their fields null, so
 * the controller has to check each one before use.
 */
package com.dorbelia.mobile.module.user.after.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mobile.widget.view.ButtonArrowView;

/**
 * Binder for AfterSalesServicesHeaderController. Every view is optional: the pad header binds its
 * own layout through this class first, and that layout has only some of these ids. The date range
 * is taken only when the view under its id is the phone's AppDateRangeView.
 */
public class AfterSalesServicesHeaderController_ViewBinding implements Unbinder {
    private AfterSalesServicesHeaderController target;

    public AfterSalesServicesHeaderController_ViewBinding(AfterSalesServicesHeaderController target, View source) {
        this.target = target;

        // The four lay fields come from plain findViewById, which returns null for an id the
        // layout lacks.
        target.layVIP = source.findViewById(R.id.lay_vip);
        target.layVIPVisits = source.findViewById(R.id.lay_vipVisits);
        target.layImportCount = source.findViewById(R.id.lay_importCount);
        target.layExportCount = source.findViewById(R.id.lay_exportCount);
        // findOptionalViewAsType also returns null for an absent id, but throws
        // IllegalStateException if the id holds a view that is not an AppCompatTextView.
        target.txvVIPVisits = Utils.findOptionalViewAsType(source, R.id.txv_vipVisits, "field 'txvVIPVisits'", AppCompatTextView.class);
        target.txvImportCount = Utils.findOptionalViewAsType(source, R.id.txv_importCount, "field 'txvImportCount'", AppCompatTextView.class);
        target.txvExportCount = Utils.findOptionalViewAsType(source, R.id.txv_exportCount, "field 'txvExportCount'", AppCompatTextView.class);
        View range = source.findViewById(R.id.dateRangeView);
        // The instanceof test skips both null and any other view type; in either case
        // dateRangeView keeps whatever it held before instead of being set to null.
        if (range instanceof AppDateRangeView) {
            target.dateRangeView = (AppDateRangeView) range;
        }
        // Both buttons must be ButtonArrowView when present, or the lookup throws.
        target.btnSort = Utils.findOptionalViewAsType(source, R.id.btn_sort, "field 'btnSort'", ButtonArrowView.class);
        target.btnFilter = Utils.findOptionalViewAsType(source, R.id.btn_filter, "field 'btnFilter'", ButtonArrowView.class);
    }

    @Override
    public void unbind() {
        AfterSalesServicesHeaderController target = this.target;
        // A second unbind throws here, since target is nulled on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field the constructor touched is nulled, including dateRangeView even when the
        // constructor left it as it was.
        target.layVIP = null;
        target.layVIPVisits = null;
        target.layImportCount = null;
        target.layExportCount = null;
        target.txvVIPVisits = null;
        target.txvImportCount = null;
        target.txvExportCount = null;
        target.dateRangeView = null;
        target.btnSort = null;
        target.btnFilter = null;
    }
}
