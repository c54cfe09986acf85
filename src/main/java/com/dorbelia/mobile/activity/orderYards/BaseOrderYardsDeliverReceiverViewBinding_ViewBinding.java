// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.orderYards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills sixteen view fields of a BaseOrderYardsDeliverReceiverViewBinding from a given root view
 * and sends clicks on the back button and the submit row to its onClick. It has only the
 * two-argument constructor, so the caller must always supply the root view.
 */
public class BaseOrderYardsDeliverReceiverViewBinding_ViewBinding implements Unbinder {
  private BaseOrderYardsDeliverReceiverViewBinding target;

  /**
   * The back button view, kept so unbind can remove its listener.
   */
  private View view7f091066;

  /**
   * The submit row view, kept for the same reason.
   */
  private View view7f090a64;

  @UiThread
  public BaseOrderYardsDeliverReceiverViewBinding_ViewBinding(
      final BaseOrderYardsDeliverReceiverViewBinding target, View source) {
    this.target = target;

    // Reused for each click-target lookup below.
    View view;
    // The back button is looked up twice by the same id: once here as a typed field, and again
    // below as a click target.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tv_yards_sales_piece_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_sales_piece_qty, "field 'tv_yards_sales_piece_qty'", TextView.class);
    target.tv_yards_sales_piece_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_sales_piece_qty_unit, "field 'tv_yards_sales_piece_qty_unit'", TextView.class);
    target.tv_yards_sum_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_qty, "field 'tv_yards_sum_qty'", TextView.class);
    target.tv_yards_sum_piece_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_piece_qty_unit, "field 'tv_yards_sum_piece_qty_unit'", TextView.class);
    target.tv_yards_sum_qty_name = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_qty_name, "field 'tv_yards_sum_qty_name'", TextView.class);
    target.tv_yards_price_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_price_qty, "field 'tv_yards_price_qty'", TextView.class);
    target.tv_yards_order_type = Utils.findRequiredViewAsType(source, R.id.tv_yards_order_type, "field 'tv_yards_order_type'", TextView.class);
    target.tv_yards_sum_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_qty_unit, "field 'tv_yards_sum_qty_unit'", TextView.class);
    target.tv_yards_sum_piece_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_piece_qty, "field 'tv_yards_sum_piece_qty'", TextView.class);
    target.tv_yards_sum_piece_name = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_piece_name, "field 'tv_yards_sum_piece_name'", TextView.class);
    target.tv_yards_price_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_price_qty_unit, "field 'tv_yards_price_qty_unit'", TextView.class);
    target.tv_yards_price_qty_name = Utils.findRequiredViewAsType(source, R.id.tv_yards_price_qty_name, "field 'tv_yards_price_qty_name'", TextView.class);
    // ll_submit is stored in a field here and looked up again below to attach its click listener.
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    // The message names only the method, because this lookup exists only to attach the listener;
    // it throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    view7f091066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both listeners call the same onClick, so any difference in handling has to come from the
    // View passed in.
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    view7f090a64 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOrderYardsDeliverReceiverViewBinding target = this.target;
    // Throws on a second unbind, since target is nulled just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the target from holding references to the views after unbind.
    target.title_back_img = null;
    target.title_txt = null;
    target.tv_yards_sales_piece_qty = null;
    target.tv_yards_sales_piece_qty_unit = null;
    target.tv_yards_sum_qty = null;
    target.tv_yards_sum_piece_qty_unit = null;
    target.tv_yards_sum_qty_name = null;
    target.tv_yards_price_qty = null;
    target.tv_yards_order_type = null;
    target.tv_yards_sum_qty_unit = null;
    target.tv_yards_sum_piece_qty = null;
    target.tv_yards_sum_piece_name = null;
    target.tv_yards_price_qty_unit = null;
    target.tv_yards_price_qty_name = null;
    target.ll_submit = null;
    target.lv_data = null;

    // These fields are non-null here, because the constructor either set them or threw, so no null
    // check is needed before removing the listeners.
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
    view7f090a64.setOnClickListener(null);
    view7f090a64 = null;
  }
}
