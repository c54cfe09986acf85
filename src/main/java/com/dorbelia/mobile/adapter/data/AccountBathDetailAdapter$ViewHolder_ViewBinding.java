// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.data;

import com.dorbelia.mobile.R;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalvania.base.view.RoundAngleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills six fields of an account detail row holder from the row's root view: five TextViews and
 * one rounded image view. unbind clears the same six fields in the same order. Every lookup is
 * required, so any layout used for this row must declare all six ids with compatible view types.
 * The object is single use: after unbind it throws rather than clearing again.
 */
public class AccountBathDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountBathDetailAdapter.ViewHolder target;

  @UiThread
  public AccountBathDetailAdapter$ViewHolder_ViewBinding(AccountBathDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each line looks up one id under source and casts the view to the named class. A missing id
    // or a wrong view type throws IllegalStateException here, while the row is being bound, not
    // later when the field is first read.
    target.tv_clientName_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_clientName_orderNo, "field 'tv_clientName_orderNo'", TextView.class);
    target.tv_orderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tv_orderType'", TextView.class);
    target.tv_noPaid_amt = Utils.findRequiredViewAsType(source, R.id.tv_noPaid_amt, "field 'tv_noPaid_amt'", TextView.class);
    target.tv_paid_amt = Utils.findRequiredViewAsType(source, R.id.tv_paid_amt, "field 'tv_paid_amt'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // This view's class is RoundAngleImageView from com.zalvania.base.view. The layout must
    // declare that class or a subclass of it, because a plain ImageView would fail the cast.
    target.im_flow_dot = Utils.findRequiredViewAsType(source, R.id.im_flow_dot, "field 'im_flow_dot'", RoundAngleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBathDetailAdapter.ViewHolder target = this.target;
    // The local copy lets the fields be cleared after this.target is set to null, so a repeated
    // unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_clientName_orderNo = null;
    target.tv_orderType = null;
    target.tv_noPaid_amt = null;
    target.tv_paid_amt = null;
    target.tv_remark = null;
    target.im_flow_dot = null;
  }
}
