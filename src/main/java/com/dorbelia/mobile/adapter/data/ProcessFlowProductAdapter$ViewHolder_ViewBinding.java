/*
 * ButterKnife-style binder that looks up the five views of ProcessFlowProductAdapter.ViewHolder by
 * resource id and releases them again. The constructor fills the holder's fields from the inflated
 * row; unbind() clears the same fields and may be called only once.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.fill.CustomFillLayout;

public class ProcessFlowProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProcessFlowProductAdapter.ViewHolder target;

    /**
     * Each lookup throws if the id is missing from the source view or the view has a different
     * type; the quoted field name goes into that error message.
     */
    public ProcessFlowProductAdapter$ViewHolder_ViewBinding(ProcessFlowProductAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
        target.cfvOut = Utils.findRequiredViewAsType(source, R.id.cfv_out, "field 'cfvOut'", CustomFillLayout.class);
        target.cfvIn = Utils.findRequiredViewAsType(source, R.id.cfv_in, "field 'cfvIn'", CustomFillLayout.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.rl_remark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rl_remark'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ProcessFlowProductAdapter.ViewHolder target = this.target;
        // A second unbind() call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the holder's fields are cleared.
        this.target = null;

        target.tv_productName = null;
        target.cfvOut = null;
        target.cfvIn = null;
        target.tv_remark = null;
        target.rl_remark = null;
    }
}
