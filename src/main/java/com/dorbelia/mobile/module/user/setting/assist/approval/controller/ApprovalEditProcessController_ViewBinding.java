/*
 * Butter Knife binding for the edit controller. The constructor finds the document type, process
 * name and approver views in the source view and writes them into the controller's fields. It also
 * routes approver clicks to the controller's onClick through a debouncing listener. unbind
 * reverses all of this and may run only once.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ApprovalEditProcessController_ViewBinding implements Unbinder {
    private ApprovalEditProcessController target;

    private View approverView;

    public ApprovalEditProcessController_ViewBinding(final ApprovalEditProcessController target, View source) {
        this.target = target;

        target.txvDocumentType = Utils.findRequiredViewAsType(source, R.id.txv_documentType, "field 'txvDocumentType'", AppCompatTextView.class);
        target.edtProcessName = Utils.findRequiredViewAsType(source, R.id.edt_processName, "field 'edtProcessName'", AppCompatEditText.class);
        // The approver view is both a field and a click target. It is found once, cast for the
        // field, and kept so its listener can be removed in unbind.
        View view = Utils.findRequiredView(source, R.id.txv_approver, "field 'txvApprover' and method 'onClick'");
        target.txvApprover = Utils.castView(view, R.id.txv_approver, "field 'txvApprover'", AppCompatTextView.class);
        approverView = view;
        approverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ApprovalEditProcessController target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvDocumentType = null;
        target.edtProcessName = null;
        target.txvApprover = null;

        // Removing the listener stops later clicks from reaching a controller whose fields are now
        // null.
        approverView.setOnClickListener(null);
        approverView = null;
    }
}
