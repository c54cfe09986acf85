/*
 * Generated ButterKnife binding: the constructor looks up the toolbar and select view in the
 * source view and assigns them to the fragment, failing if either is absent, and unbind sets them
 * back to null.
 */
package com.dorbelia.pad.module.common.client.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class SelectClientFragment_ViewBinding implements Unbinder {
  private SelectClientFragment target;

  public SelectClientFragment_ViewBinding(SelectClientFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.selectView, "field 'selectView'", TitleSimpleSelectView.class);
  }

  @Override
  public void unbind() {
    SelectClientFragment target = this.target;
    // Unbinding twice throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.selectView = null;
  }
}
