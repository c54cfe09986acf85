package com.dorbelia.pad.module.user.fragment.message.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

/**
 * Fills toolbar and listView from the given root view; a missing id or wrong view type fails here.
 */
public class FragmentInfoCenter_ViewBinding implements Unbinder {
  private FragmentInfoCenter target;

  public FragmentInfoCenter_ViewBinding(FragmentInfoCenter target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    FragmentInfoCenter target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
  }
}
