/*
 * Connects a SelectOtherAmtActivity3 to its layout. The constructor looks up each required view in
 * source, assigns it to the activity's fields, and attaches debounced click listeners that all
 * route to onViewClicked. unbind reverses this once, nulling the fields and detaching the
 * listeners; the binding keeps its own references to the clickable views so it can still reach
 * them after the fields are cleared.
 */
package com.dorbelia.mobile.activity.comn;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class SelectOtherAmtActivity3_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw IllegalStateException.
   */
  private SelectOtherAmtActivity3 target;

  /**
   * This field and the next three are held only so unbind can remove the click listener from each
   * view.
   */
  private View viewRlOtherPayWay;

  private View viewIvPayTypeAdd;

  private View viewRlOtherSelf;

  private View viewRlOtherPartner;

  public SelectOtherAmtActivity3_ViewBinding(final SelectOtherAmtActivity3 target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised if the view is missing or has the
    // wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.iv_app_selected_self = Utils.findRequiredViewAsType(source, R.id.iv_app_selected_self, "field 'iv_app_selected_self'", SelectRadio.class);
    target.iv_app_selected_partner = Utils.findRequiredViewAsType(source, R.id.iv_app_selected_partner, "field 'iv_app_selected_partner'", SelectRadio.class);
    target.tv_other_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_other_pay_way, "field 'tv_other_pay_way'", TextView.class);
    // Views that are both a field and a click target are found once as a plain View and then cast
    // for the field, so the listener goes on the same instance.
    view = Utils.findRequiredView(source, R.id.rl_other_pay_way, "field 'rl_other_pay_way' and method 'onViewClicked'");
    target.rl_other_pay_way = Utils.castView(view, R.id.rl_other_pay_way, "field 'rl_other_pay_way'", RelativeLayout.class);
    viewRlOtherPayWay = view;
    // Debouncing drops further clicks until the current one has been handled, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_type_add, "field 'iv_pay_type_add' and method 'onViewClicked'");
    target.iv_pay_type_add = Utils.castView(view, R.id.iv_pay_type_add, "field 'iv_pay_type_add'", ImageView.class);
    viewIvPayTypeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_total_amt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tv_total_amt'", TextView.class);
    target.recycler_other_type = Utils.findRequiredViewAsType(source, R.id.recycler_other_type, "field 'recycler_other_type'", SwipeMenuRecyclerView.class);
    target.tv_order_num_label = Utils.findRequiredViewAsType(source, R.id.tv_order_num_label, "field 'tv_order_num_label'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    // Bound without a type check, so the field holds a plain View.
    target.id_payment_view = Utils.findRequiredView(source, R.id.id_payment_view, "field 'id_payment_view'");
    target.tv_pay_way_mark = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_mark, "field 'tv_pay_way_mark'", TextView.class);
    // rl_other_self and rl_other_partner have no field in the activity; they are looked up only to
    // receive clicks.
    view = Utils.findRequiredView(source, R.id.rl_other_self, "method 'onViewClicked'");
    viewRlOtherSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_other_partner, "method 'onViewClicked'");
    viewRlOtherPartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectOtherAmtActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds views after unbinding.
    target.toolbar = null;
    target.iv_app_selected_self = null;
    target.iv_app_selected_partner = null;
    target.tv_other_pay_way = null;
    target.rl_other_pay_way = null;
    target.iv_pay_type_add = null;
    target.tv_total_amt = null;
    target.recycler_other_type = null;
    target.tv_order_num_label = null;
    target.tv_order_num = null;
    target.id_payment_view = null;
    target.tv_pay_way_mark = null;

    // Listeners are removed through the binding's own references, because the activity's fields
    // are already null here and two of these views never had a field.
    viewRlOtherPayWay.setOnClickListener(null);
    viewRlOtherPayWay = null;
    viewIvPayTypeAdd.setOnClickListener(null);
    viewIvPayTypeAdd = null;
    viewRlOtherSelf.setOnClickListener(null);
    viewRlOtherSelf = null;
    viewRlOtherPartner.setOnClickListener(null);
    viewRlOtherPartner = null;
  }
}
