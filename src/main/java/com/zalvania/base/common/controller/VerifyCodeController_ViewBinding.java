/*
 * Binds VerifyCodeController's four view fields from a source view and routes taps on the captcha
 * image and the send-code button to target.onClick. The constructor looks up each view by id and
 * fails if the view is missing or of the wrong type, naming the quoted field in the error. unbind
 * clears the fields and listeners and can succeed only once.
 */
package com.zalvania.base.common.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.base.R;

public class VerifyCodeController_ViewBinding implements Unbinder {

    private VerifyCodeController target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View imvCodeView;
    private View btnVerifyCodeView;

    public VerifyCodeController_ViewBinding(final VerifyCodeController target, View source) {
        this.target = target;

        target.edtCode = Utils.findRequiredViewAsType(source, R.id.verify_code_edt_code,
                "field 'edtCode'", AppCompatEditText.class);
        View view = Utils.findRequiredView(source, R.id.verify_code_imv_code,
                "field 'imvCode' and method 'onClick'");
        target.imvCode = Utils.castView(view, R.id.verify_code_imv_code,
                "field 'imvCode'", AppCompatImageView.class);
        imvCodeView = view;
        // DebouncingOnClickListener ignores clicks that follow in quick succession, so a double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code_edt_verifyCode,
                "field 'edtVerifyCode'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.verify_code_btn_verifyCode,
                "field 'btnVerifyCode' and method 'onClick'");
        target.btnVerifyCode = Utils.castView(view, R.id.verify_code_btn_verifyCode,
                "field 'btnVerifyCode'", AppCompatButton.class);
        btnVerifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target reference is cleared first, so a second unbind throws instead of clearing the
        // fields again.
        VerifyCodeController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edtCode = null;
        target.imvCode = null;
        target.edtVerifyCode = null;
        target.btnVerifyCode = null;

        imvCodeView.setOnClickListener(null);
        imvCodeView = null;
        btnVerifyCodeView.setOnClickListener(null);
        btnVerifyCodeView = null;
    }
}
