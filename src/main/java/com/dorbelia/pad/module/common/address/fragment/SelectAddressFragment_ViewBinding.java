/*
 * Binds SelectAddressFragment's toolbar, recyclerView and rl_no_data to required views found by
 * id, and resolves color_default_back to a color int from the source view's context. unbind nulls
 * the three view fields but leaves the color, a plain int; a second call throws
 * IllegalStateException.
 */
package com.dorbelia.pad.module.common.address.fragment;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class SelectAddressFragment_ViewBinding implements Unbinder {
  private SelectAddressFragment target;

  public SelectAddressFragment_ViewBinding(SelectAddressFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    
    Context context = source.getContext();
    // The color is resolved once at bind time from the view's context, not read again later.
    target.color_default_back = ContextCompat.getColor(context, R.color.color_default_back);
  }

  @Override
  public void unbind() {
    SelectAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.rl_no_data = null;
    
  }
}
