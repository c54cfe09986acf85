// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the name text and the fill container of ProdStoreDimAdapter.ViewHolder from the row view
 * the caller passes.
 */
public class ProdStoreDimAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProdStoreDimAdapter.ViewHolder target;

  @UiThread
  public ProdStoreDimAdapter$ViewHolder_ViewBinding(ProdStoreDimAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the field.
    target.tvDimName = Utils.findRequiredViewAsType(source, R.id.tvDimName, "field 'tvDimName'", TextView.class);
    target.fillLayoutContent = Utils.findRequiredViewAsType(source, R.id.fillLayoutContent, "field 'fillLayoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProdStoreDimAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDimName = null;
    target.fillLayoutContent = null;
  }
}
