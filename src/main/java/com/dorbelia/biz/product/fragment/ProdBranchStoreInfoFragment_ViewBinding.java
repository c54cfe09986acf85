// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.fragment;

import android.view.View;
import android.widget.ListView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the fragment's single ListView and clears it again on unbind.
 */
public class ProdBranchStoreInfoFragment_ViewBinding implements Unbinder {
  private ProdBranchStoreInfoFragment target;

  @UiThread
  public ProdBranchStoreInfoFragment_ViewBinding(ProdBranchStoreInfoFragment target, View source) {
    this.target = target;

    // Throws an exception naming 'lv_data' if the source has no view with this id or that view is
    // not a ListView.
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProdBranchStoreInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.lv_data = null;
  }
}
