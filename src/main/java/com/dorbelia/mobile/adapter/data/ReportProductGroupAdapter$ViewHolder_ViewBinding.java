/*
 * Binds the nine view fields of the product-group row holder to views in a row layout and clears
 * them again. The constructor looks each view up by id through ButterKnife's Utils, which casts it
 * to the field's type and fails with the quoted field name if the layout lacks it. The holder's
 * constructor creates this binding through ButterKnife.bind. unbind may run once: it drops the
 * target and nulls every field, and a second call throws.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.fill.CustomFillLayout;

public class ReportProductGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind, so null here means the bindings are
     * already cleared.
     */
    private ReportProductGroupAdapter.ViewHolder target;

    public ReportProductGroupAdapter$ViewHolder_ViewBinding(ReportProductGroupAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", RoundAngleImageView.class);
        // The layout id is productDetail while the field is tv_productDetail, so this id must stay
        // in step with the holder's @BindView annotation rather than the field name.
        target.tv_productDetail = Utils.findRequiredViewAsType(source, R.id.productDetail, "field 'tv_productDetail'", TextView.class);
        target.tv_qty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tv_qty'", ThousandsTextView.class);
        target.tv_warehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
        target.tv_yards = Utils.findRequiredViewAsType(source, R.id.tv_yards, "field 'tv_yards'", ThousandsTextView.class);
        target.tv_batch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tv_batch'", TextView.class);
        target.cfv_produce = Utils.findRequiredViewAsType(source, R.id.cfv_produce, "field 'cfv_produce'", CustomFillLayout.class);
    }

    @Override
    public void unbind() {
        ReportProductGroupAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that any later unbind call hits the exception
        // above.
        this.target = null;

        target.iv_product = null;
        target.tv_productDetail = null;
        target.tv_qty = null;
        target.tv_warehouse = null;
        target.tv_remark = null;
        target.ll_remark = null;
        target.tv_yards = null;
        target.tv_batch = null;
        target.cfv_produce = null;
    }
}
