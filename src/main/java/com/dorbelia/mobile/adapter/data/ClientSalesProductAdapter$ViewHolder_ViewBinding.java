/*
 * Connects the four row views of ClientSalesProductAdapter.ViewHolder to their views in an
 * inflated row and clears them on unbind.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;

public class ClientSalesProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ClientSalesProductAdapter.ViewHolder holder;

    /**
     * Each field is found by id under source and cast to its declared type; tv_totalCartons is a
     * plain TextView here, and findRequiredViewAsType throws if any id is missing from the layout.
     */
    public ClientSalesProductAdapter$ViewHolder_ViewBinding(ClientSalesProductAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.tv_clientName = Utils.findRequiredViewAsType(source, R.id.tv_clientName, "field 'tv_clientName'", TextView.class);
        holder.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
        holder.tv_totalQty = Utils.findRequiredViewAsType(source, R.id.tv_totalQty, "field 'tv_totalQty'", ThousandsTextView.class);
        holder.tv_totalCartons = Utils.findRequiredViewAsType(source, R.id.tv_totalCartons, "field 'tv_totalCartons'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling holder before the fields makes any later unbind call throw
        // IllegalStateException.
        ClientSalesProductAdapter.ViewHolder holder = this.holder;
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
