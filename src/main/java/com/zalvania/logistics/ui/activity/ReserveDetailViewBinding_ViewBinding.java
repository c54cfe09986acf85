/*
 * Butter Knife binder for a ReserveDetailViewBinding. The constructor looks up each required view
 * in the given root and writes it into the target's fields. It routes clicks on five views to the
 * target's clickViews and reads two colors from the root's context. It keeps the target and those
 * five views so that unbind can null the fields and detach the listeners. unbind may run once per
 * binder, and a second call throws because target is already null. The target's fields hold views
 * only between construction and unbind.
 */
package com.zalvania.logistics.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.logistics.R;

public class ReserveDetailViewBinding_ViewBinding implements Unbinder {
    /**
     * Target whose fields are filled; it is null after unbind, which is how a repeated unbind is
     * detected.
     */
    private ReserveDetailViewBinding target;
    /**
     * The five clickable views are kept here only so that unbind can remove their listeners.
     */
    private View sendAddressView;
    private View planSendDateView;
    private View senderView;
    private View setDefaultView;
    private View backView;

    /**
     * Each findRequiredView call fails with its description string if the id is absent from the
     * root, so the layout must contain every id used here; the description text appears only in
     * that failure message.
     */
    public ReserveDetailViewBinding_ViewBinding(final ReserveDetailViewBinding reserveDetailViewBinding, View view) {
        this.target = reserveDetailViewBinding;
        reserveDetailViewBinding.title_txt = Utils.findRequiredViewAsType(view, R.id.title_txt, "field 'title_txt'", TextView.class);
        reserveDetailViewBinding.tv_delivery_method = Utils.findRequiredViewAsType(view, R.id.tv_delivery_method, "field 'tv_delivery_method'", TextView.class);
        reserveDetailViewBinding.ll_reserve_content = Utils.findRequiredViewAsType(view, R.id.ll_reserve_content, "field 'll_reserve_content'", LinearLayout.class);
        reserveDetailViewBinding.tv_submit = Utils.findRequiredViewAsType(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        // For clickable fields the view is looked up once and cast to the field type, and that
        // same instance then gets the listener, so the field and the click source are one view.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_order_logistics_send_address, "field 'tv_order_logistics_send_address' and method 'clickViews'");
        reserveDetailViewBinding.tv_order_logistics_send_address = Utils.castView(findRequiredView, R.id.tv_order_logistics_send_address, "field 'tv_order_logistics_send_address'", TextView.class);
        this.sendAddressView = findRequiredView;
        // DebouncingOnClickListener drops a click that follows another too closely; all five
        // listeners call the same clickViews, so the target must tell the sources apart by view
        // id.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                reserveDetailViewBinding.clickViews(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_set_order_logistics_send_address_default, "field 'tv_set_order_logistics_send_address_default' and method 'clickViews'");
        reserveDetailViewBinding.tv_set_order_logistics_send_address_default = Utils.castView(findRequiredView2, R.id.tv_set_order_logistics_send_address_default, "field 'tv_set_order_logistics_send_address_default'", TextView.class);
        this.setDefaultView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                reserveDetailViewBinding.clickViews(view2);
            }
        });
        // Bound as a plain View with no cast, so any view type with this id fits.
        reserveDetailViewBinding.view_order_logistics_send_address_right = Utils.findRequiredView(view, R.id.view_order_logistics_send_address_right, "field 'view_order_logistics_send_address_right'");
        // The field name ends in _2 but the id is iv_order_logistics_send_address_right; renaming
        // either side must keep this pairing.
        reserveDetailViewBinding.iv_order_logistics_send_address_right_2 = Utils.findRequiredViewAsType(view, R.id.iv_order_logistics_send_address_right, "field 'iv_order_logistics_send_address_right_2'", ImageView.class);
        reserveDetailViewBinding.etProName = Utils.findRequiredViewAsType(view, R.id.et_proName, "field 'etProName'", EditText.class);
        reserveDetailViewBinding.etTotalBox = Utils.findRequiredViewAsType(view, R.id.et_totalBox, "field 'etTotalBox'", EditText.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_logistics_sender, "field 'tv_logistics_sender' and method 'clickViews'");
        reserveDetailViewBinding.tv_logistics_sender = Utils.castView(findRequiredView3, R.id.tv_logistics_sender, "field 'tv_logistics_sender'", TextView.class);
        this.senderView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                reserveDetailViewBinding.clickViews(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_logistics_plan_send_date, "field 'tv_logistics_plan_send_date' and method 'clickViews'");
        reserveDetailViewBinding.tv_logistics_plan_send_date = Utils.castView(findRequiredView4, R.id.tv_logistics_plan_send_date, "field 'tv_logistics_plan_send_date'", TextView.class);
        this.planSendDateView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                reserveDetailViewBinding.clickViews(view2);
            }
        });
        reserveDetailViewBinding.tv_logistic_order_number = Utils.findRequiredViewAsType(view, R.id.tv_logistic_order_number, "field 'tv_logistic_order_number'", TextView.class);
        // Cast to CursorLocationEdit, so the view with et_remark in the layout must be that class
        // or the cast fails.
        reserveDetailViewBinding.et_remark = Utils.findRequiredViewAsType(view, R.id.et_remark, "field 'et_remark'", CursorLocationEdit.class);
        reserveDetailViewBinding.ll_logistic_remind = Utils.findRequiredViewAsType(view, R.id.ll_logistic_remind, "field 'll_logistic_remind'", LinearLayout.class);
        reserveDetailViewBinding.tv_logistic_remind = Utils.findRequiredViewAsType(view, R.id.tv_logistic_remind, "field 'tv_logistic_remind'", TextView.class);
        reserveDetailViewBinding.iv_logistic_remind = Utils.findRequiredViewAsType(view, R.id.iv_logistic_remind, "field 'iv_logistic_remind'", ImageView.class);
        // The back image has no field on the target; it is looked up only to attach the click
        // handler.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.title_back_img, "method 'clickViews'");
        this.backView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                reserveDetailViewBinding.clickViews(view2);
            }
        });
        // Colors are resolved once at bind time from the root view's context and stored as ints,
        // so later resource changes don't reach them.
        Context context = view.getContext();
        reserveDetailViewBinding.color_default = ContextCompat.getColor(context, R.color.tab_font_bg);
        reserveDetailViewBinding.content_font_bg = ContextCompat.getColor(context, R.color.color_333333);
    }

    @Override
    public void unbind() {
        // Copied to a local so that target can be cleared before the fields, which makes a second
        // unbind reach the throw below.
        ReserveDetailViewBinding reserveDetailViewBinding = this.target;
        if (reserveDetailViewBinding != null) {
            this.target = null;
            reserveDetailViewBinding.title_txt = null;
            reserveDetailViewBinding.tv_delivery_method = null;
            reserveDetailViewBinding.ll_reserve_content = null;
            reserveDetailViewBinding.tv_submit = null;
            reserveDetailViewBinding.tv_order_logistics_send_address = null;
            reserveDetailViewBinding.tv_set_order_logistics_send_address_default = null;
            reserveDetailViewBinding.view_order_logistics_send_address_right = null;
            reserveDetailViewBinding.iv_order_logistics_send_address_right_2 = null;
            reserveDetailViewBinding.etProName = null;
            reserveDetailViewBinding.etTotalBox = null;
            reserveDetailViewBinding.tv_logistics_sender = null;
            reserveDetailViewBinding.tv_logistics_plan_send_date = null;
            reserveDetailViewBinding.tv_logistic_order_number = null;
            reserveDetailViewBinding.et_remark = null;
            reserveDetailViewBinding.ll_logistic_remind = null;
            reserveDetailViewBinding.tv_logistic_remind = null;
            reserveDetailViewBinding.iv_logistic_remind = null;
            // Listeners are detached before the references are dropped, so these views no longer
            // call into the released target.
            this.sendAddressView.setOnClickListener(null);
            this.sendAddressView = null;
            this.setDefaultView.setOnClickListener(null);
            this.setDefaultView = null;
            this.senderView.setOnClickListener(null);
            this.senderView = null;
            this.planSendDateView.setOnClickListener(null);
            this.planSendDateView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        // Reached only when target is already null, that is after an earlier unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
