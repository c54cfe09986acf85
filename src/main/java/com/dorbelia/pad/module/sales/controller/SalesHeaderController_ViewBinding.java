/*
 * Connects a sales header controller to its layout: the constructor looks up seven views in the
 * given root, stores them in the controller's fields, and gives five of them click listeners that
 * all call the controller's single onClick. unbind reverses this by clearing the controller's
 * fields and those listeners. It may run only once per binding, since a second call throws.
 */
package com.dorbelia.pad.module.sales.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadButtonArrowView;
import com.dorbelia.pad.widget.view.PadDateRangeView;
import com.dorbelia.pad.widget.view.PadSearchBar;

// view binding for controller
public class SalesHeaderController_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is how a repeated unbind is detected.
     */
    private SalesHeaderController target;

    /**
     * Kept so unbind can remove the click listeners from the same view objects the constructor
     * attached them to.
     */
    private View btnFilterView;
    private View txvBatchView;
    private View txvCancelView;
    private View txvConfirmView;
    private View layCreateView;

    public SalesHeaderController_ViewBinding(SalesHeaderController target, View source) {
        this.target = target;

        View view;
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", PadSearchBar.class);
        target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.date_range_view, "field 'dateRangeView'", PadDateRangeView.class);
        // The required lookups throw if the id is missing from source, so the layout must contain
        // every one of these views.
        view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onClick'");
        target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", PadButtonArrowView.class);
        btnFilterView = view;
        // Debouncing drops a quick repeat click. Because all five views share target.onClick, that
        // method has to tell them apart by the clicked view, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_batch, "field 'txvBatch' and method 'onClick'");
        target.txvBatch = Utils.castView(view, R.id.txv_batch, "field 'txvBatch'", AppCompatTextView.class);
        txvBatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_cancel, "field 'txvCancel' and method 'onClick'");
        target.txvCancel = Utils.castView(view, R.id.txv_cancel, "field 'txvCancel'", AppCompatTextView.class);
        txvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_confirm, "field 'txvConfirm' and method 'onClick'");
        target.txvConfirm = Utils.castView(view, R.id.txv_confirm, "field 'txvConfirm'", AppCompatTextView.class);
        txvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_create, "field 'layCreate' and method 'onClick'");
        // No cast here: layCreate is stored as a plain View, unlike the typed fields above.
        target.layCreate = view;
        layCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and nulling the field before clearing anything makes a second unbind fail fast
        // with IllegalStateException instead of touching the views twice.
        SalesHeaderController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.searchBar = null;
        target.dateRangeView = null;
        target.btnFilter = null;
        target.txvBatch = null;
        target.txvCancel = null;
        target.txvConfirm = null;
        target.layCreate = null;

        // Removing the listeners stops each view from keeping the controller reachable through its
        // anonymous listener after unbinding.
        btnFilterView.setOnClickListener(null);
        btnFilterView = null;
        txvBatchView.setOnClickListener(null);
        txvBatchView = null;
        txvCancelView.setOnClickListener(null);
        txvCancelView = null;
        txvConfirmView.setOnClickListener(null);
        txvConfirmView = null;
        layCreateView.setOnClickListener(null);
        layCreateView = null;
    }
}
