/*
 * Binds and releases the no-data image view of BaseSelectClientSupplierFragment on top of the base
 * list bindings. The constructor looks up the required iv_no_data view and assigns it. unbind
 * clears it before the base unbinding and throws if called a second time.
 */
package com.dorbelia.mobile.fragment.client;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment_ViewBinding;

public class BaseSelectClientSupplierFragment_ViewBinding extends BaseNormalRefreshListFragment_ViewBinding {
  private BaseSelectClientSupplierFragment fragment;

  public BaseSelectClientSupplierFragment_ViewBinding(BaseSelectClientSupplierFragment fragment,
      View source) {
    super(fragment, source);
    this.fragment = fragment;
    fragment.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseSelectClientSupplierFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.ivNoData = null;
    super.unbind();
  }
}
