// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.product.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the five views of a process step row holder: name, price, two icons and remark. unbind
 * sets them back to null.
 */
public class ProductProcessStepAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductProcessStepAdapter.ViewHolder target;

  /**
   * An id missing from the row, or a view of the wrong class, makes findRequiredViewAsType throw
   * IllegalStateException with the quoted field name.
   */
  @UiThread
  public ProductProcessStepAdapter$ViewHolder_ViewBinding(
      ProductProcessStepAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tvPrice is taken from the view with id tv_introduction, so that id must exist in the row
    // layout and be a ThousandsTextView.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvPrice'", ThousandsTextView.class);
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
    target.ivMachining = Utils.findRequiredViewAsType(source, R.id.iv_machining, "field 'ivMachining'", ImageView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before the fields makes any later unbind call throw.
    ProductProcessStepAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.ivGroup = null;
    target.ivMachining = null;
    target.tvRemark = null;
  }
}
