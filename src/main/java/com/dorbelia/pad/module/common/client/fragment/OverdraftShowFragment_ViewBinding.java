/*
 * Assigns the eight views that OverdraftShowFragment uses from views found by id under the root
 * view, and clears those fields on unbind so the fragment no longer holds them.
 */
package com.dorbelia.pad.module.common.client.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class OverdraftShowFragment_ViewBinding implements Unbinder {
    private OverdraftShowFragment target;

    public OverdraftShowFragment_ViewBinding(OverdraftShowFragment target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent or the view's class
        // does not match, so layout changes must keep these ids and types.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.tv_paid_amt_label = Utils.findRequiredViewAsType(source, R.id.tv_paid_amt_label, "field 'tv_paid_amt_label'", TextView.class);
        target.ll_paid_amt = Utils.findRequiredViewAsType(source, R.id.ll_paid_amt, "field 'll_paid_amt'", LinearLayout.class);
        // The layout id txv_amount_paid feeds the field txvAmountPaid, so renaming either side
        // means updating this line.
        target.txvAmountPaid = Utils.findRequiredViewAsType(source, R.id.txv_amount_paid, "field 'txvAmountPaid'", AppCompatTextView.class);
        target.rv_paid_amt = Utils.findRequiredViewAsType(source, R.id.rv_paid_amt, "field 'rv_paid_amt'", RecyclerView.class);
        target.tv_write_off_label = Utils.findRequiredViewAsType(source, R.id.tv_write_off_label, "field 'tv_write_off_label'", TextView.class);
        target.ll_write_off = Utils.findRequiredViewAsType(source, R.id.ll_write_off, "field 'll_write_off'", LinearLayout.class);
        target.rv_write_off = Utils.findRequiredViewAsType(source, R.id.rv_write_off, "field 'rv_write_off'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OverdraftShowFragment target = this.target;
        // target is nulled right after this check, so a repeated unbind throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_paid_amt_label = null;
        target.ll_paid_amt = null;
        target.txvAmountPaid = null;
        target.rv_paid_amt = null;
        target.tv_write_off_label = null;
        target.ll_write_off = null;
        target.rv_write_off = null;
    }
}
