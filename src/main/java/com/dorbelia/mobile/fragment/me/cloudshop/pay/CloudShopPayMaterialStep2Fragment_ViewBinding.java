/*
 * Wires the step-2 fragment to its inflated layout. The previous and next buttons get debounced
 * click listeners that both forward to fragment.onClick, and fourteen required layout views are
 * collected into fragment.views in a fixed order. unbind clears the fragment reference, the list
 * and both listeners; a second unbind throws IllegalStateException.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CloudShopPayMaterialStep2Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null here to detect that it was
     * already called.
     */
    private CloudShopPayMaterialStep2Fragment fragment;
    private View nextButton;
    private View lastButton;

    public CloudShopPayMaterialStep2Fragment_ViewBinding(final CloudShopPayMaterialStep2Fragment fragment, View view) {
        this.fragment = fragment;
        // findRequiredView throws when the id is absent from the layout; the quoted text only
        // names the binding in that error message.
        View nextView = Utils.findRequiredView(view, R.id.tv_step_next, "method 'onClick'");
        this.nextButton = nextView;
        // ButterKnife's debouncing listener drops repeat taps that arrive before the first one is
        // dispatched, so a double tap reaches onClick once.
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        View lastView = Utils.findRequiredView(view, R.id.tv_step_last, "method 'onClick'");
        this.lastButton = lastView;
        lastView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        // The array order is the order the fragment sees in views. Since findRequiredView never
        // yields null, all fourteen entries survive the null filter.
        fragment.views = Utils.listFilteringNull(new View[]{Utils.findRequiredView(view, R.id.lay_step2_business_license_photo, "field 'views'"), Utils.findRequiredView(view, R.id.lay_step2_business_license_registration_number, "field 'views'"), Utils.findRequiredView(view, R.id.lay_step2_certificate_photo, "field 'views'"), Utils.findRequiredView(view, R.id.lay_step2_certificate_number, "field 'views'"), Utils.findRequiredView(view, R.id.lay_step2_certificate_validity_period, "field 'views'"), Utils.findRequiredView(view, R.id.lay_step2_business_name, "field 'views'"), Utils.findRequiredView(view, R.id.lay_step2_name_operator_legal_person, "field 'views'"), Utils.findRequiredView(view, R.id.lay_step2_document_holder_type, "field 'views'"), Utils.findRequiredView(view, R.id.lay_step2_type_certificate, "field 'views'"), Utils.findRequiredView(view, R.id.lay_step2_positive_photo, "field 'views'"), Utils.findRequiredView(view, R.id.lay_step2_reverse_photo, "field 'views'"), Utils.findRequiredView(view, R.id.lay_step2_ID_number, "field 'views'"), Utils.findRequiredView(view, R.id.lay_step2_document_holder_name, "field 'views'"), Utils.findRequiredView(view, R.id.lay_step2_document_validity_date, "field 'views'")});
    }

    public void unbind() {
        CloudShopPayMaterialStep2Fragment target = this.fragment;
        if (target != null) {
            this.fragment = null;
            target.views = null;
            // Listeners are removed before the view references are dropped, so the views no longer
            // reach the fragment after unbind.
            this.nextButton.setOnClickListener((View.OnClickListener) null);
            this.nextButton = null;
            this.lastButton.setOnClickListener((View.OnClickListener) null);
            this.lastButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
