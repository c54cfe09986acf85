// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.module.user.online.module.alipay.controller;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the category list's RecyclerView from a root view its caller supplies and releases it on
 * unbind.
 */
public class ChooseMerchantCategoryController_ViewBinding implements Unbinder {
  private ChooseMerchantCategoryController target;

  @UiThread
  public ChooseMerchantCategoryController_ViewBinding(ChooseMerchantCategoryController target,
      View source) {
    this.target = target;

    // Throws IllegalStateException when source has no recyclerView id or that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMerchantCategoryController target = this.target;
    // Only the first unbind succeeds; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
