/*
 * Binds the toolbar onto PurchaseListFragment after the base binding fills its own fields. unbind
 * clears the toolbar and then calls the base unbind.
 */
package com.dorbelia.pad.module.common.purchase;

import android.view.View;

import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment_ViewBinding;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PurchaseListFragment_ViewBinding extends BaseNormalRefreshListFragment_ViewBinding {
  private PurchaseListFragment target;

  public PurchaseListFragment_ViewBinding(PurchaseListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  public void unbind() {
    PurchaseListFragment target = this.target;
    // unbind can run only once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    super.unbind();
  }
}
