/*
 * Binds FinanceServiceDialog's three view fields and routes clicks on the image and the cancel
 * button to onViewClicked through ButterKnife's debouncing listener, which ignores rapid repeat
 * taps. The two clickable views are kept so unbind can detach their listeners. Lookups throw if an
 * id is missing or the view has the wrong type.
 */
package com.dorbelia.mobile.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class FinanceServiceDialog_ViewBinding implements Unbinder {
    private FinanceServiceDialog target;

    private View imageClickView;
    private View cancelView;

    public FinanceServiceDialog_ViewBinding(FinanceServiceDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.image_finance_service, "field 'imageFinanceService' and method 'onViewClicked'");
        target.imageFinanceService = Utils.castView(view, R.id.image_finance_service, "field 'imageFinanceService'", ImageView.class);
        imageClickView = view;
        // The listener captures the constructor's target parameter, not the field, so it keeps
        // reaching the dialog until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.qrCodeFinanceService = Utils.findRequiredViewAsType(source, R.id.qr_code_finance_service, "field 'qrCodeFinanceService'", ImageView.class);
        target.imageLayoutFinanceService = Utils.findRequiredViewAsType(source, R.id.image_layout_finance_service, "field 'imageLayoutFinanceService'", RelativeLayout.class);
        // The cancel button is looked up only for its click; the dialog has no field for it.
        view = Utils.findRequiredView(source, R.id.button_cancel_finance_service, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FinanceServiceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageFinanceService = null;
        target.qrCodeFinanceService = null;
        target.imageLayoutFinanceService = null;

        // Removing the listeners drops their hold on the dialog. Because target was nulled first,
        // a second unbind throws before reaching this point.
        imageClickView.setOnClickListener(null);
        imageClickView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
