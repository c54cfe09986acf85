/*
 * Binds the eight view fields of NormalTotalInfoAdapter.TotalViewHolder by id from the inflated
 * item view, in the way ButterKnife does. findRequiredViewAsType throws if a view is missing or
 * has the wrong type. unbind nulls every field and drops the holder reference, and a second call
 * throws IllegalStateException.
 */
package com.dorbelia.mobile.adapter.totalInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;

public class NormalTotalInfoAdapter$TotalViewHolder_ViewBinding implements Unbinder {
    private NormalTotalInfoAdapter.TotalViewHolder holder;

    public NormalTotalInfoAdapter$TotalViewHolder_ViewBinding(NormalTotalInfoAdapter.TotalViewHolder target, View source) {
        this.holder = target;

        target.ll_total_info = Utils.findRequiredViewAsType(source, R.id.ll_total_info, "field 'll_total_info'", LinearLayout.class);
        target.tv_total_label = Utils.findRequiredViewAsType(source, R.id.tv_total_label, "field 'tv_total_label'", TextView.class);
        target.iv_total_icon = Utils.findRequiredViewAsType(source, R.id.iv_total_icon, "field 'iv_total_icon'", ImageView.class);
        // The content and unit views must be ThousandsTextView in the layout, because both
        // adapters call its formatting methods on them.
        target.tv_total_content = Utils.findRequiredViewAsType(source, R.id.tv_total_content, "field 'tv_total_content'", ThousandsTextView.class);
        target.tv_total_unit = Utils.findRequiredViewAsType(source, R.id.tv_total_unit, "field 'tv_total_unit'", ThousandsTextView.class);
        target.tv_total_amount_symbol = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_symbol, "field 'tv_total_amount_symbol'", TextView.class);
        target.tip_total_info = Utils.findRequiredViewAsType(source, R.id.tip_total_info, "field 'tip_total_info'", ImageView.class);
        target.tip_total_info_left = Utils.findRequiredViewAsType(source, R.id.tip_total_info_left, "field 'tip_total_info_left'", ImageView.class);
    }

    @Override
    public void unbind() {
        NormalTotalInfoAdapter.TotalViewHolder target = this.holder;
        // A null holder means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.ll_total_info = null;
        target.tv_total_label = null;
        target.iv_total_icon = null;
        target.tv_total_content = null;
        target.tv_total_unit = null;
        target.tv_total_amount_symbol = null;
        target.tip_total_info = null;
        target.tip_total_info_left = null;
    }
}
