/*
 * Connects a NetProfitsAdapter.ViewHolderBranch to the views of a branch row. The constructor
 * looks up each of the six ids in the source view and stores it in the matching holder field, and
 * unbind clears those fields again. findRequiredView fails with a message naming the field when an
 * id is missing, so the row layout must contain all six.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.fill.CustomFillLayout;

public class NetProfitsAdapter$ViewHolderBranch_ViewBinding implements Unbinder {
  private NetProfitsAdapter.ViewHolderBranch target;

  public NetProfitsAdapter$ViewHolderBranch_ViewBinding(NetProfitsAdapter.ViewHolderBranch target,
      View source) {
    this.target = target;

    target.branchName = Utils.findRequiredViewAsType(source, R.id.tv_branchName, "field 'branchName'", TextView.class);
    target.sale_amount = Utils.findRequiredViewAsType(source, R.id.sale_amount, "field 'sale_amount'", TextView.class);
    target.tax_amount = Utils.findRequiredViewAsType(source, R.id.tax_amount, "field 'tax_amount'", TextView.class);
    target.cfv_detail = Utils.findRequiredViewAsType(source, R.id.cfv_detail, "field 'cfv_detail'", CustomFillLayout.class);
    target.padding_bottom_bar = Utils.findRequiredView(source, R.id.padding_bottom_bar, "field 'padding_bottom_bar'");
    target.divider_bottom_bar = Utils.findRequiredView(source, R.id.divider_bottom_bar, "field 'divider_bottom_bar'");
  }

  @Override
  public void unbind() {
    NetProfitsAdapter.ViewHolderBranch target = this.target;
    // A binding can be cleared only once: the target is dropped first, so a second call fails here
    // instead of touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branchName = null;
    target.sale_amount = null;
    target.tax_amount = null;
    target.cfv_detail = null;
    target.padding_bottom_bar = null;
    target.divider_bottom_bar = null;
  }
}
