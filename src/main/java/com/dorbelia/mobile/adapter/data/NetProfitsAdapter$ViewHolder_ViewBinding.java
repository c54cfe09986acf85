/*
 * Connects a NetProfitsAdapter.ViewHolder to the views of a group row. The constructor looks up
 * the seven ids in the source view, including the expand toggle's frame, text and icon, and stores
 * each in the matching holder field, and unbind sets them back to null. A missing id makes the
 * lookup fail with a message naming the field, so the group layout must contain every one of them.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.view.DateView;

public class NetProfitsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NetProfitsAdapter.ViewHolder target;

  public NetProfitsAdapter$ViewHolder_ViewBinding(NetProfitsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", DateView.class);
    target.sale_amount = Utils.findRequiredViewAsType(source, R.id.sale_amount, "field 'sale_amount'", TextView.class);
    target.tax_amount = Utils.findRequiredViewAsType(source, R.id.tax_amount, "field 'tax_amount'", TextView.class);
    target.cfv_detail = Utils.findRequiredViewAsType(source, R.id.cfv_detail, "field 'cfv_detail'", CustomFillLayout.class);
    target.expandSwitchLayout = Utils.findRequiredViewAsType(source, R.id.ll_expand_branch, "field 'expandSwitchLayout'", FrameLayout.class);
    target.expandText = Utils.findRequiredViewAsType(source, R.id.tv_expand_branch, "field 'expandText'", TextView.class);
    target.expandIcon = Utils.findRequiredViewAsType(source, R.id.iv_expand_branch, "field 'expandIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NetProfitsAdapter.ViewHolder target = this.target;
    // The target is cleared before its fields, so calling unbind a second time throws here rather
    // than acting on the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.sale_amount = null;
    target.tax_amount = null;
    target.cfv_detail = null;
    target.expandSwitchLayout = null;
    target.expandText = null;
    target.expandIcon = null;
  }
}
