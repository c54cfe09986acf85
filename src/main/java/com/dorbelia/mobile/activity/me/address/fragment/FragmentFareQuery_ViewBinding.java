/*
 * Binds FragmentFareQuery's view fields to views found in a source layout, sends clicks on three
 * of those views to the fragment's onClick, and undoes all of this in unbind. The constructor
 * looks up each required view by id, casts it to the field's type and assigns it to the fragment.
 * The three clickable views are also kept in this object so unbind can detach their listeners.
 * unbind clears the fragment reference first, so a second call throws IllegalStateException.
 */
package com.dorbelia.mobile.activity.me.address.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandEditText;
import com.zalvania.base.view.ThousandsTextView;

public class FragmentFareQuery_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value here means the bindings are already cleared.
     */
    private FragmentFareQuery fragment;
    /**
     * Kept only so unbind can remove the click listener set in the constructor; the next two
     * fields serve the same purpose.
     */
    private View transportQueryView;
    private View sendAddressView;
    private View onekeyCreateView;

    public FragmentFareQuery_ViewBinding(final FragmentFareQuery target, View source) {
        this.fragment = target;
        // findRequiredView fails with this description text when the id is absent from source, so
        // every view bound below must exist in the layout.
        View view = Utils.findRequiredView(source, R.id.btn_transport_query, "field 'btn_transport_query' and method 'onClick'");
        target.btn_transport_query = Utils.castView(view, R.id.btn_transport_query, "field 'btn_transport_query'", TextView.class);
        transportQueryView = view;
        // DebouncingOnClickListener drops clicks that follow too soon after an earlier one, then
        // calls the fragment's shared onClick, which tells the buttons apart by the view it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_forecast_freight = Utils.findRequiredViewAsType(source, R.id.tv_forecast_freight, "field 'tv_forecast_freight'", ThousandsTextView.class);
        target.tv_order_logistics_send_address = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_send_address, "field 'tv_order_logistics_send_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_order_logistics_send_address, "field 'rl_order_logistics_send_address' and method 'onClick'");
        target.rl_order_logistics_send_address = Utils.castView(view, R.id.rl_order_logistics_send_address, "field 'rl_order_logistics_send_address'", RelativeLayout.class);
        sendAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.list_receiving_address = Utils.findRequiredViewAsType(source, R.id.list_receiving_address, "field 'list_receiving_address'", ListView.class);
        target.et_box_qty = Utils.findRequiredViewAsType(source, R.id.et_box_qty, "field 'et_box_qty'", ThousandEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_onekey_create, "field 'btn_onekey_create' and method 'onClick'");
        // Assigned as a plain View with no cast, so this field accepts whatever view type the
        // layout uses for this id.
        target.btn_onekey_create = view;
        onekeyCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_goods_type = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tv_goods_type'", TextView.class);
        target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", ThousandEditText.class);
        target.et_volume = Utils.findRequiredViewAsType(source, R.id.et_volume, "field 'et_volume'", ThousandEditText.class);
    }

    @Override
    public void unbind() {
        // Read into a local before the field is cleared, so the view fields below can still be
        // reset after this.fragment becomes null.
        FragmentFareQuery target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        target.btn_transport_query = null;
        target.tv_forecast_freight = null;
        target.tv_order_logistics_send_address = null;
        target.rl_order_logistics_send_address = null;
        target.list_receiving_address = null;
        target.et_box_qty = null;
        target.btn_onekey_create = null;
        target.tv_goods_type = null;
        target.et_weight = null;
        target.et_volume = null;

        // Each anonymous listener captures the fragment, so detaching it stops the views from
        // keeping the fragment reachable.
        this.transportQueryView.setOnClickListener(null);
        this.transportQueryView = null;
        this.sendAddressView.setOnClickListener(null);
        this.sendAddressView = null;
        this.onekeyCreateView.setOnClickListener(null);
        this.onekeyCreateView = null;
    }
}
