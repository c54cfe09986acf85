/*
 * Connects BindLoginController to its layout. The constructor finds the two edit fields and the
 * terms checkbox in source and stores them in the controller's fields. It then registers listeners
 * that send checkbox changes to onCheckedChanged, bind taps to onClick and the four agreement taps
 * to onAgreementClick. It keeps each listened-to view so unbind can detach its listener. unbind
 * works only once, and a second call throws.
 */
package com.dorbelia.biz_login.controller;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.biz_login.ui.view.ClearEditText;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.biz_login.R;

public class BindLoginController_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private BindLoginController target;

    private View chkTermsView;
    private View btnBindView;
    private View agreement1View;
    private View agreement2View;
    private View agreement3View;
    private View agreement4View;

    public BindLoginController_ViewBinding(final BindLoginController target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when an id is missing from source, and the quoted text names
        // the field or method that needed the view.
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", ClearEditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", CursorLocationEdit.class);
        view = Utils.findRequiredView(source, R.id.chk_terms, "field 'chkTerms' and method 'onCheckedChanged'");
        target.chkTerms = Utils.castView(view, R.id.chk_terms, "field 'chkTerms'", AppCompatCheckBox.class);
        chkTermsView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onClick'");
        btnBindView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so quick double taps on bind are
        // collapsed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All four links share one handler, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.txv_agreement1, "method 'onAgreementClick'");
        agreement1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAgreementClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_agreement2, "method 'onAgreementClick'");
        agreement2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAgreementClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_agreement3, "method 'onAgreementClick'");
        agreement3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAgreementClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_agreement4, "method 'onAgreementClick'");
        agreement4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAgreementClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local first lets the null check reject a repeated unbind before
        // anything is changed.
        BindLoginController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The controller's view fields are nulled and every listener set in the constructor is
        // removed. After this, taps no longer reach the controller, and it no longer holds the
        // views.
        target.edtUsername = null;
        target.edtPassword = null;
        target.chkTerms = null;

        ((CompoundButton) chkTermsView).setOnCheckedChangeListener(null);
        chkTermsView = null;
        btnBindView.setOnClickListener(null);
        btnBindView = null;
        agreement1View.setOnClickListener(null);
        agreement1View = null;
        agreement2View.setOnClickListener(null);
        agreement2View = null;
        agreement3View.setOnClickListener(null);
        agreement3View = null;
        agreement4View.setOnClickListener(null);
        agreement4View = null;
    }
}
