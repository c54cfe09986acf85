/*
 * Wires a row holder to three views of its item layout: the constructor looks each one up by id
 * and expected type and fails at once if any is absent, and unbind sets those fields back to null
 * so the holder stops holding the views.
 */
package com.dorbelia.pad.matrix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.matrix.view.ScrollRecyclerView;

public class MatrixColorAndContentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MatrixColorAndContentAdapter.ItemViewHolder target;

  public MatrixColorAndContentAdapter$ItemViewHolder_ViewBinding(
      MatrixColorAndContentAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tvColorName = Utils.findRequiredViewAsType(source, R.id.tv_color_name, "field 'tvColorName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.contentListView = Utils.findRequiredViewAsType(source, R.id.content_recyclerview, "field 'contentListView'", ScrollRecyclerView.class);
  }

  @Override
  public void unbind() {
    MatrixColorAndContentAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvColorName = null;
    target.tvProductName = null;
    target.contentListView = null;
  }
}
