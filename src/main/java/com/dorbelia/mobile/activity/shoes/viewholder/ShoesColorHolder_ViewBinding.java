// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.shoes.viewholder;

import com.dorbelia.mobile.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalvania.base.view.SlideSwitch;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ShoesColorHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; null after unbind, which makes a second unbind throw.
   */
  private ShoesColorHolder target;

  /**
   * Takes the holder's row view as the search root; there is no window-based constructor, so the
   * caller must supply the inflated row.
   */
  @UiThread
  public ShoesColorHolder_ViewBinding(ShoesColorHolder target, View source) {
    this.target = target;

    // Every lookup below is required: a missing id or wrong type throws IllegalStateException
    // naming the field.
    target.ll_shoes_color = Utils.findRequiredViewAsType(source, R.id.ll_shoes_color, "field 'll_shoes_color'", LinearLayout.class);
    target.multi_select_switch_text = Utils.findRequiredViewAsType(source, R.id.multi_select_switch_text, "field 'multi_select_switch_text'", TextView.class);
    target.multi_select_switch = Utils.findRequiredViewAsType(source, R.id.multi_select_switch, "field 'multi_select_switch'", SlideSwitch.class);
    target.shoes_color_name = Utils.findRequiredViewAsType(source, R.id.shoes_color_name, "field 'shoes_color_name'", TextView.class);
    // The field gridView is filled from the id shoes_color_grid_view and must be a RecyclerView;
    // field and id names differ, so search by id when changing the layout.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.shoes_color_grid_view, "field 'gridView'", RecyclerView.class);
    // pullView comes from ll_price_pull with no type check, while pullImageView comes from
    // ll_price_pull_root and must be an ImageView.
    target.pullView = Utils.findRequiredView(source, R.id.ll_price_pull, "field 'pullView'");
    target.pullImageView = Utils.findRequiredViewAsType(source, R.id.ll_price_pull_root, "field 'pullImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoesColorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind fail at the check above.
    this.target = null;

    // All seven fields set in the constructor are cleared here in the same order.
    target.ll_shoes_color = null;
    target.multi_select_switch_text = null;
    target.multi_select_switch = null;
    target.shoes_color_name = null;
    target.gridView = null;
    target.pullView = null;
    target.pullImageView = null;
  }
}
