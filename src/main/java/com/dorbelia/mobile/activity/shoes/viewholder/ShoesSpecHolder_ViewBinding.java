// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.shoes.viewholder;

import com.dorbelia.mobile.R;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ShoesSpecHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; cleared by unbind so a repeated call is detected.
   */
  private ShoesSpecHolder target;

  /**
   * The row view passed in is the only search root; these ids must exist inside that row.
   */
  @UiThread
  public ShoesSpecHolder_ViewBinding(ShoesSpecHolder target, View source) {
    this.target = target;

    target.llShoesSpec = Utils.findRequiredViewAsType(source, R.id.ll_shoes_spec, "field 'llShoesSpec'", LinearLayout.class);
    // The view with shoes_spec_total_view must be an OrderProductColumnView, the app's own view
    // type.
    target.shoes_spec_total_view = Utils.findRequiredViewAsType(source, R.id.shoes_spec_total_view, "field 'shoes_spec_total_view'", OrderProductColumnView.class);
    // The field listView is filled from shoes_spec_list_view and must be a RecyclerView, even
    // though the field name suggests otherwise.
    target.listView = Utils.findRequiredViewAsType(source, R.id.shoes_spec_list_view, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoesSpecHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any second unbind stops at the null check.
    this.target = null;

    target.llShoesSpec = null;
    target.shoes_spec_total_view = null;
    target.listView = null;
  }
}
