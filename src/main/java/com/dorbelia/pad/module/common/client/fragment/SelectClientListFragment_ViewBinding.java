/*
 * Generated ButterKnife binding: the base binding binds the inherited views first, then this one
 * looks up the side bar, the letter popup text and the no-data image, failing if any is absent.
 * Unbind clears these three fields before calling the base unbind, which clears the inherited
 * ones.
 */
package com.dorbelia.pad.module.common.client.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.fragment.client.BaseSelectClientSupplierFragment_ViewBinding;
import com.dorbelia.pad.R;
import com.zalvania.base.view.productTypeLayout.ProdTypeListSideBar;

public class SelectClientListFragment_ViewBinding extends BaseSelectClientSupplierFragment_ViewBinding {
  private SelectClientListFragment target;

  public SelectClientListFragment_ViewBinding(SelectClientListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.prodTypeListSideBar = Utils.findRequiredViewAsType(source, R.id.prod_sid_bar, "field 'prodTypeListSideBar'", ProdTypeListSideBar.class);
    target.tvSlideDialog = Utils.findRequiredViewAsType(source, R.id.tv_slide_dialog, "field 'tvSlideDialog'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectClientListFragment target = this.target;
    // A second unbind throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prodTypeListSideBar = null;
    target.tvSlideDialog = null;
    target.ivNoData = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
