/*
 * Connects ClientDetailsActivity's layout to its fields and click handler, in the ButterKnife
 * style. The constructor first lets the parent binding handle its own views, then looks up each
 * required view in source by id and stores it in the activity's field. It attaches a debounced
 * listener to six views, each forwarding to target.onClick, and keeps those views in private
 * fields. unbind later uses those fields to detach the listeners, clears the activity's fields and
 * this binding's target, and then hands off to the parent's unbind.
 */
package com.dorbelia.mobile.activity.client;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ClientDetailsActivity_ViewBinding extends PayReceiveListActivity_ViewBinding {
    private ClientDetailsActivity target;

    public ClientDetailsActivity_ViewBinding(ClientDetailsActivity target, View source) {
        // The parent binding runs first, so the fields it owns are set before any of the ones
        // below.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when the id is missing from source; the quoted text names
        // the field in that failure message.
        target.ll_print = Utils.findRequiredViewAsType(source, R.id.ll_print, "field 'll_print'", LinearLayout.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
        target.client_kind = Utils.findRequiredViewAsType(source, R.id.client_kind, "field 'client_kind'", TextView.class);
        target.client_kind_mark = Utils.findRequiredViewAsType(source, R.id.client_kind_mark, "field 'client_kind_mark'", TextView.class);
        target.ll_bottom_operate = Utils.findRequiredViewAsType(source, R.id.ll_bottom_operate, "field 'll_bottom_operate'", LinearLayout.class);
        // The id is looked up once and used twice: cast into the target's field and given a click
        // listener.
        View account_action = Utils.findRequiredView(source, R.id.account_action, "field 'account_action' and method 'onClick'");
        target.account_action = Utils.castView(account_action, R.id.account_action, "field 'account_action'", TextView.class);
        // Kept so unbind can detach this listener after the activity's field has been cleared.
        viewAccountAction = account_action;
        // Every debounced view forwards to the same target.onClick, so that method has to tell the
        // views apart by the view it receives.
        account_action.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }


        });
        View tv_create_order = Utils.findRequiredView(source, R.id.tv_create_order, "field 'tv_create_order' and method 'onClick'");
        target.tv_create_order = Utils.castView(tv_create_order, R.id.tv_create_order, "field 'tv_create_order'", TextView.class);
        viewCreateOrder = tv_create_order;
        tv_create_order.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }


        });
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.client_branch_name = Utils.findRequiredViewAsType(source, R.id.client_branch_name, "field 'client_branch_name'", TextView.class);
        // Bound only for its click, so the activity has no field for it and just the private
        // reference below keeps hold of it.
        View title_back_img = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        viewTitleBack = title_back_img;
        title_back_img.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }


        });
        View im_phone = Utils.findRequiredView(source, R.id.im_phone, "method 'onClick'");
        viewPhone = im_phone;
        im_phone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }


        });
        View editClientInfoButton = Utils.findRequiredView(source, R.id.editClientInfoButton, "method 'onClick'");
        viewEditClientInfo = editClientInfoButton;
        editClientInfoButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }


        });
        View ll_submit = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
        viewSubmit = ll_submit;
        ll_submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }


        });
    }

    /**
     * These six views are held only by this binding, so unbind can reach the listeners it
     * attached.
     */
    private View viewAccountAction;
    private View viewCreateOrder;
    private View viewTitleBack;
    private View viewPhone;
    private View viewEditClientInfo;
    private View viewSubmit;

    @Override
    public void unbind() {


        ClientDetailsActivity target = this.target;
        // A second unbind reaches this branch because target was set to null the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {


            target.ll_print = null;
            target.companyName = null;
            target.client_kind = null;
            target.client_kind_mark = null;
            target.ll_bottom_operate = null;
            target.account_action = null;
            target.tv_create_order = null;
            target.tv_state = null;
            target.client_branch_name = null;

            // Each listener captures target, so detaching them stops the views from keeping the
            // activity reachable after unbind.
            viewAccountAction.setOnClickListener(null);
            viewAccountAction = null;
            viewCreateOrder.setOnClickListener(null);
            viewCreateOrder = null;
            viewTitleBack.setOnClickListener(null);
            viewTitleBack = null;
            viewPhone.setOnClickListener(null);
            viewPhone = null;
            viewEditClientInfo.setOnClickListener(null);
            viewEditClientInfo = null;
            viewSubmit.setOnClickListener(null);
            viewSubmit = null;


            this.target = null;


        }

        // Runs only when the checks above passed, so the parent clears its own bindings after this
        // class has cleared its own.
        super.unbind();
    }
}
