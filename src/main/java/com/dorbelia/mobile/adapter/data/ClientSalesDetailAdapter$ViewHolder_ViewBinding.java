/*
 * Connects the four row views of ClientSalesDetailAdapter.ViewHolder to their views in an inflated
 * row, and clears them again on unbind.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;

public class ClientSalesDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ClientSalesDetailAdapter.ViewHolder holder;

    /**
     * Looks up each view by id under source and casts it to the field's type; ButterKnife's
     * findRequiredViewAsType throws if an id is absent, so the layout must contain all four views.
     */
    public ClientSalesDetailAdapter$ViewHolder_ViewBinding(ClientSalesDetailAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.tv_clientName = Utils.findRequiredViewAsType(source, R.id.tv_clientName, "field 'tv_clientName'", TextView.class);
        holder.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
        holder.tv_totalQty = Utils.findRequiredViewAsType(source, R.id.tv_totalQty, "field 'tv_totalQty'", ThousandsTextView.class);
        holder.tv_totalCartons = Utils.findRequiredViewAsType(source, R.id.tv_totalCartons, "field 'tv_totalCartons'", ThousandsTextView.class);
    }

    @Override
    public void unbind() {
        // Clearing holder first makes a second unbind call fail with IllegalStateException instead
        // of nulling the fields twice.
        ClientSalesDetailAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.tv_clientName = null;
        holder.tv_totalAmt = null;
        holder.tv_totalQty = null;
        holder.tv_totalCartons = null;
    }
}
