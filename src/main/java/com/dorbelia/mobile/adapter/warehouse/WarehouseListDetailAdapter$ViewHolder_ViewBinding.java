/*
 * Connects a WarehouseListDetailAdapter.ViewHolder to its row views through ButterKnife. The
 * constructor looks up each required view by id in source and casts it to the field's type, and
 * unbind sets the same nine fields back to null. A binding can be cleared only once: the holder
 * reference is dropped before the fields, so a second unbind call throws IllegalStateException.
 */
package com.dorbelia.mobile.adapter.warehouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class WarehouseListDetailAdapter$ViewHolder_ViewBinding implements Unbinder {

    private WarehouseListDetailAdapter.ViewHolder holder;

    /**
     * findRequiredViewAsType fails when an id is absent from the layout or the view has another
     * type. The quoted field description names the field in that failure.
     */
    public WarehouseListDetailAdapter$ViewHolder_ViewBinding(WarehouseListDetailAdapter.ViewHolder holder, View source) {

        this.holder = holder;

        holder.tv_warehouse_name_mark = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name_mark, "field 'tv_warehouse_name_mark'", TextView.class);

        holder.tv_warehouse_name = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tv_warehouse_name'", TextView.class);

        holder.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);

        holder.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);

        holder.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);

        holder.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);

        holder.ll_fav = Utils.findRequiredViewAsType(source, R.id.ll_fav, "field 'll_fav'", LinearLayout.class);

        holder.iv_fav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'iv_fav'", ImageView.class);

        holder.tv_warehouse_wms_mark = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_wms_mark, "field 'tv_warehouse_wms_mark'", TextView.class);

    }

    @Override
    public void unbind() {

        WarehouseListDetailAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Dropped before the fields are cleared, so any later unbind reaches the null check above
        // and throws.
        this.holder = null;

        holder.tv_warehouse_name_mark = null;

        holder.tv_warehouse_name = null;

        holder.tv_client_name = null;

        holder.tv_store = null;

        holder.tv_address = null;

        holder.tv_remark = null;

        holder.ll_fav = null;

        holder.iv_fav = null;

        holder.tv_warehouse_wms_mark = null;

    }

}
