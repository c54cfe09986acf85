/*
 * Extends the base list binding so the base fields are bound first. It then binds the five wallet
 * views by id and type. unbind clears these five fields and then runs the base unbind. The
 * constructor throws if any of the views is missing or of the wrong class.
 */
package com.dorbelia.mobile.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment_ViewBinding;
import com.zalvania.base.view.ThousandsTextView;

public class MyWalletFragment_ViewBinding extends BaseNormalRefreshListFragment_ViewBinding {
  private MyWalletFragment target;

  public MyWalletFragment_ViewBinding(MyWalletFragment target, View source) {
    // The base binding must run first so the inherited list fields are in place alongside the
    // wallet fields.
    super(target, source);

    this.target = target;

    target.tv_advance_charge = Utils.findRequiredViewAsType(source, R.id.tv_advance_charge, "field 'tv_advance_charge'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", ThousandsTextView.class);
    target.tv_chongzhi = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi, "field 'tv_chongzhi'", TextView.class);
    target.iv_yue_tip = Utils.findRequiredViewAsType(source, R.id.iv_yue_tip, "field 'iv_yue_tip'", ImageView.class);
    target.rl_advance_charge = Utils.findRequiredViewAsType(source, R.id.rl_advance_charge, "field 'rl_advance_charge'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyWalletFragment target = this.target;
    // This subclass has its own guard, so a second unbind fails here before it reaches the base
    // class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_advance_charge = null;
    target.tv_total_money = null;
    target.tv_chongzhi = null;
    target.iv_yue_tip = null;
    target.rl_advance_charge = null;

    // The base fields are cleared last, after this subclass has released its own.
    super.unbind();
  }
}
