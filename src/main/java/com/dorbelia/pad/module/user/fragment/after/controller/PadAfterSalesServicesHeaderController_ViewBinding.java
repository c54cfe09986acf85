/*
 * Connects the header's fields and click handlers to the views of the inflated layout and undoes
 * this on unbind. The constructor lets the parent binding run first, then looks up each required
 * view, where the ButterKnife helpers throw when an id is missing or has the wrong type. Clicks on
 * sort, filter and create go to the target's onClick through debouncing listeners. The three
 * clicked views are kept so that unbind can detach their listeners.
 */
package com.dorbelia.pad.module.user.fragment.after.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.module.user.after.controller.AfterSalesServicesHeaderController_ViewBinding;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadButtonArrowView;
import com.dorbelia.pad.widget.view.PadDateRangeView;

public class PadAfterSalesServicesHeaderController_ViewBinding extends AfterSalesServicesHeaderController_ViewBinding {

    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private PadAfterSalesServicesHeaderController target;

    private View sortClickView;
    private View filterClickView;
    private View createClickView;

    public PadAfterSalesServicesHeaderController_ViewBinding(PadAfterSalesServicesHeaderController target, View view) {
        super(target, view);
        this.target = target;

        target.dateRangeView = Utils.findRequiredViewAsType(view, R.id.dateRangeView, "field 'dateRangeView'", PadDateRangeView.class);
        View sortView = Utils.findRequiredView(view, R.id.btnSort, "field 'btnSort' and method 'onClick'");
        target.btnSort = Utils.castView(sortView, R.id.btnSort, "field 'btnSort'", PadButtonArrowView.class);
        sortClickView = sortView;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled.
        sortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View filterView = Utils.findRequiredView(view, R.id.btnFilter, "field 'btnFilter' and method 'onClick'");
        target.btnFilter = Utils.castView(filterView, R.id.btnFilter, "field 'btnFilter'", PadButtonArrowView.class);
        filterClickView = filterView;
        filterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // layCreate is bound as a plain View, so no cast is needed, unlike the two buttons.
        View createView = Utils.findRequiredView(view, R.id.layCreate, "field 'layCreate' and method 'onClick'");
        target.layCreate = createView;
        createClickView = createView;
        createView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.txvCreate = Utils.findRequiredViewAsType(view, R.id.txvCreate, "field 'txvCreate'", AppCompatTextView.class);

        target.layVIP = Utils.findRequiredView(view, R.id.layVIP, "field 'layVIP'");
        target.txvVIPVisits = Utils.findRequiredViewAsType(view, R.id.txvVIPVisits, "field 'txvVIPVisits'", AppCompatTextView.class);
        target.txvImportCount = Utils.findRequiredViewAsType(view, R.id.txvImportCount, "field 'txvImportCount'", AppCompatTextView.class);
        target.txvExportCount = Utils.findRequiredViewAsType(view, R.id.txvExportCount, "field 'txvExportCount'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        PadAfterSalesServicesHeaderController localTarget = this.target;
        if (localTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        localTarget.dateRangeView = null;
        localTarget.btnSort = null;
        localTarget.btnFilter = null;
        localTarget.layCreate = null;
        localTarget.txvCreate = null;
        localTarget.layVIP = null;
        localTarget.txvVIPVisits = null;
        localTarget.txvImportCount = null;
        localTarget.txvExportCount = null;

        // Removing the listeners stops the views from calling back into a controller that is no
        // longer bound.
        sortClickView.setOnClickListener(null);
        sortClickView = null;
        filterClickView.setOnClickListener(null);
        filterClickView = null;
        createClickView.setOnClickListener(null);
        createClickView = null;

        super.unbind();
    }
}
