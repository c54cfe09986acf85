/*
 * Wires PayActivity's annotated fields and click handler to views under the given root. Both
 * clickable views get debouncing listeners that call payClick. The fields are filled by required
 * lookups, which fail with the quoted description when a view is missing or has the wrong type.
 * unbind nulls the fields and detaches the listeners. A second call throws because target is
 * already null.
 */
package com.dorbelia.mobile.activity.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    /**
     * These references are kept only so unbind can later detach the click listeners.
     */
    private View validateCodeView;
    private View backView;

    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_validatecode_pay, "field 'tv_validatecode_pay' and method 'payClick'");
        // The same view serves as a field and as a click target, so it is cast to TextView and
        // also given a listener.
        target.tv_validatecode_pay = Utils.castView(view, R.id.tv_validatecode_pay, "field 'tv_validatecode_pay'", TextView.class);
        validateCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.payClick(v);
            }
        });
        target.et_accountcoupon = Utils.findRequiredViewAsType(source, R.id.et_accountcoupon, "field 'et_accountcoupon'", EditText.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        // The back arrow has no field, so only its listener is bound.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'payClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.payClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // target doubles as the bound flag, and null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_validatecode_pay = null;
        target.et_accountcoupon = null;
        target.title_txt = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity.
        validateCodeView.setOnClickListener(null);
        validateCodeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
