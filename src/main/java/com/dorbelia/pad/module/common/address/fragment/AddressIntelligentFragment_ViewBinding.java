/*
 * Binds AddressIntelligentFragment's toolbar and search_view fields to views found by id in the
 * source view, failing if either is missing or has the wrong type. unbind nulls both fields and
 * the stored target; a second call throws IllegalStateException.
 */
package com.dorbelia.pad.module.common.address.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class AddressIntelligentFragment_ViewBinding implements Unbinder {
  private AddressIntelligentFragment target;

  public AddressIntelligentFragment_ViewBinding(AddressIntelligentFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", TitleSimpleSelectView.class);
  }

  @Override
  public void unbind() {
    AddressIntelligentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.search_view = null;
  }
}
