/*
 * Butter Knife view binding for the sort-row holder. The constructor finds the required TextView
 * tv_sort_cn in the row view and assigns it to the holder. unbind sets that field back to null,
 * and it can run only once.
 */
package com.zalvania.base.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.base.R;

public class SelectPopWin$SortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectPopWin.SortAdapter.ViewHolder target;

  public SelectPopWin$SortAdapter$ViewHolder_ViewBinding(SelectPopWin.SortAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_sort_cn = Utils.findRequiredViewAsType(source, R.id.tv_sort_cn, "field 'tv_sort_cn'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPopWin.SortAdapter.ViewHolder target = this.target;
    // Because target is set to null on the first unbind, a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sort_cn = null;
  }
}
