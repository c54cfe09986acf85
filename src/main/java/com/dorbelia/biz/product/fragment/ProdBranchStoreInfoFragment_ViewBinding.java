package com.dorbelia.biz.product.fragment;

import android.view.View;
import android.widget.ListView;
import com.dorbelia.biz.product.R;
import butterknife.Unbinder;

/**
 * Binds ProdBranchStoreInfoFragment's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProdBranchStoreInfoFragment_ViewBinding implements Unbinder {
  private ProdBranchStoreInfoFragment target;

  public ProdBranchStoreInfoFragment_ViewBinding(final ProdBranchStoreInfoFragment target, View source) {
    this.target = target;
    View view;
    target.lv_data = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
  }

  @Override
  public void unbind() {
    ProdBranchStoreInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.lv_data = null;
  }
}
