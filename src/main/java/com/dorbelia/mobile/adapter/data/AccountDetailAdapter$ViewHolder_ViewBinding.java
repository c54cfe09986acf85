/*
 * Implements ButterKnife's Unbinder for AccountDetailAdapter$ViewHolder, starting from a lookup of
 * the required iv_right_icon image view in the source.
 */
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AccountDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountDetailAdapter$ViewHolder target;

  public AccountDetailAdapter$ViewHolder_ViewBinding(AccountDetailAdapter$ViewHolder target, View source) {
    // findRequiredViewAsType throws IllegalStateException if no view has this id or it is not an
    // ImageView.
    Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    // The holder has no field to receive the bound view, so binding cannot complete.
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
