package com.dorbelia.biz.product.viewbinding;

import android.view.View;
import android.widget.ListView;
import com.dorbelia.biz.product.R;
import butterknife.Unbinder;

/**
 * Binds ProdGroupFragViewBinding's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProdGroupFragViewBinding_ViewBinding implements Unbinder {
  private ProdGroupFragViewBinding target;

  public ProdGroupFragViewBinding_ViewBinding(final ProdGroupFragViewBinding target, View source) {
    this.target = target;
    View view;
    target.prodGroupListView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.prod_group_listView, "field 'prodGroupListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ProdGroupFragViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.prodGroupListView = null;
  }
}
