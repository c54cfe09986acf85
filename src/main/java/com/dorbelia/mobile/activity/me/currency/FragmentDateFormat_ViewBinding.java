/*
 * Looks up the date format fragment's RecyclerView in its inflated view, using the same id as the
 * currency screen, and clears that field on unbind.
 */
package com.dorbelia.mobile.activity.me.currency;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class FragmentDateFormat_ViewBinding implements Unbinder {
  private FragmentDateFormat target;

  public FragmentDateFormat_ViewBinding(FragmentDateFormat target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_me_currency, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentDateFormat target = this.target;
    // A repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
