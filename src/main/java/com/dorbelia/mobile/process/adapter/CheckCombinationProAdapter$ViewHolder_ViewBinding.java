// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.process.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the fields of one CheckCombinationProAdapter.ViewHolder from a row view: image, name,
 * stock sum, yards and piece rows with their titles and values, a check box and a nested
 * unit-quantity list. No listeners are set here, so any click or check handling has to be wired by
 * the adapter.
 */
public class CheckCombinationProAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is what makes a second unbind
   * throw.
   */
  private CheckCombinationProAdapter.ViewHolder target;

  @UiThread
  public CheckCombinationProAdapter$ViewHolder_ViewBinding(
      CheckCombinationProAdapter.ViewHolder target, View source) {
    // The holder is bound against its own row view, so each row needs its own holder and its own
    // binding.
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class;
    // the quoted text names the field in that error.
    target.check_combination_img = Utils.findRequiredViewAsType(source, R.id.check_combination_img, "field 'check_combination_img'", ImageView.class);
    target.check_combination_name = Utils.findRequiredViewAsType(source, R.id.check_combination_name, "field 'check_combination_name'", TextView.class);
    target.check_combination_stock_sum = Utils.findRequiredViewAsType(source, R.id.check_combination_stock_sum, "field 'check_combination_stock_sum'", TextView.class);
    // The stock-sum, yards and piece rows are bound as containers beside their text views, so the
    // adapter can show or hide a whole row at once.
    target.rl_combination_stock_sum = Utils.findRequiredViewAsType(source, R.id.rl_combination_stock_sum, "field 'rl_combination_stock_sum'", RelativeLayout.class);
    target.rl_yards = Utils.findRequiredViewAsType(source, R.id.rl_yards, "field 'rl_yards'", RelativeLayout.class);
    target.check_yards_title = Utils.findRequiredViewAsType(source, R.id.check_yards_title, "field 'check_yards_title'", TextView.class);
    target.check_yards_value = Utils.findRequiredViewAsType(source, R.id.check_yards_value, "field 'check_yards_value'", TextView.class);
    target.rl_piece_num = Utils.findRequiredViewAsType(source, R.id.rl_piece_num, "field 'rl_piece_num'", RelativeLayout.class);
    target.check_piece_title = Utils.findRequiredViewAsType(source, R.id.check_piece_title, "field 'check_piece_title'", TextView.class);
    target.check_piece_value = Utils.findRequiredViewAsType(source, R.id.check_piece_value, "field 'check_piece_value'", TextView.class);
    target.check_pro_title = Utils.findRequiredViewAsType(source, R.id.check_pro_title, "field 'check_pro_title'", TextView.class);
    // Only the check box is bound here; whatever state it shows is set by the adapter.
    target.check_combination_box = Utils.findRequiredViewAsType(source, R.id.check_combination_box, "field 'check_combination_box'", CheckBox.class);
    // The nested ListView is bound like any other field; its adapter is not set here.
    target.lv_unit_qty_list = Utils.findRequiredViewAsType(source, R.id.lv_unit_qty_list, "field 'lv_unit_qty_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCombinationProAdapter.ViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder must not be reused for drawing until it is bound again.
    target.check_combination_img = null;
    target.check_combination_name = null;
    target.check_combination_stock_sum = null;
    target.rl_combination_stock_sum = null;
    target.rl_yards = null;
    target.check_yards_title = null;
    target.check_yards_value = null;
    target.rl_piece_num = null;
    target.check_piece_title = null;
    target.check_piece_value = null;
    target.check_pro_title = null;
    target.check_combination_box = null;
    target.lv_unit_qty_list = null;
  }
}
