/*
 * Looks up each view field of ProdLabelGroupAdapter.ViewHolder by id inside the item view when
 * constructed, and sets them all back to null on unbind.
 */
package com.dorbelia.biz.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.biz.product.R;

public class ProdLabelGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProdLabelGroupAdapter.ViewHolder target;

  public ProdLabelGroupAdapter$ViewHolder_ViewBinding(ProdLabelGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.tvProdLabelName = Utils.findRequiredViewAsType(source, R.id.tv_prod_label_name, "field 'tvProdLabelName'", TextView.class);
    target.ivProdLabelStatus = Utils.findRequiredViewAsType(source, R.id.iv_prod_label_status, "field 'ivProdLabelStatus'", ImageView.class);
    target.ivProdFavView = Utils.findRequiredViewAsType(source, R.id.iv_prod_fav, "field 'ivProdFavView'", ImageView.class);
    target.specListView = Utils.findRequiredViewAsType(source, R.id.rv_prod_spec, "field 'specListView'", RecyclerView.class);
    target.labelGroupContainerView = Utils.findRequiredViewAsType(source, R.id.ll_prod_label_group, "field 'labelGroupContainerView'", LinearLayout.class);
    target.view_only_show_dialog = Utils.findRequiredView(source, R.id.view_only_show_dialog, "field 'view_only_show_dialog'");
  }

  @Override
  public void unbind() {
    ProdLabelGroupAdapter.ViewHolder target = this.target;
    // unbind works once, and a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so nothing is cleared twice.
    this.target = null;

    target.tvProdLabelName = null;
    target.ivProdLabelStatus = null;
    target.ivProdFavView = null;
    target.specListView = null;
    target.labelGroupContainerView = null;
    target.view_only_show_dialog = null;
  }
}
