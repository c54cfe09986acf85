/*
 * Binds the toolbar and the spec RecyclerView onto BaseProductSpecColorFragment from the source
 * view. findRequiredViewAsType throws if either id is missing or has the wrong type. unbind nulls
 * both fields and may run only once; subclass bindings chain into this one through super.
 */
package com.dorbelia.pad.module.common.spec_color;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class BaseProductSpecColorFragment_ViewBinding implements Unbinder {
  private BaseProductSpecColorFragment target;

  public BaseProductSpecColorFragment_ViewBinding(BaseProductSpecColorFragment target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.specListView = Utils.findRequiredViewAsType(source, R.id.list_spec, "field 'specListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseProductSpecColorFragment target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.specListView = null;
  }
}
