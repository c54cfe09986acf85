/*
 * Binds the EditStockFragment list view and its swipe-refresh container by id. unbind nulls both
 * fields and the target, so a second call throws IllegalStateException.
 */
package com.dorbelia.mobile.fragment.stock;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SwipeRefreshView;

public class EditStockFragment_ViewBinding implements Unbinder {
  private EditStockFragment target;

  public EditStockFragment_ViewBinding(EditStockFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here if the layout lacks the id or holds a view of another
    // type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'swipeRefreshView'", SwipeRefreshView.class);
  }

  @Override
  public void unbind() {
    EditStockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.swipeRefreshView = null;
  }
}
