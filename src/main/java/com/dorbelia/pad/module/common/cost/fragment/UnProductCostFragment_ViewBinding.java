/*
 * Binds the views of an UnProductCostFragment layout to the fragment's fields and sends clicks on
 * five views to the fragment's single onClick. The constructor looks up each view by id in source
 * and casts it to the field's type. It keeps each clickable view in its own field so that unbind
 * can detach its listener. unbind clears the fragment's view fields and those listeners, and a
 * second call throws because target is already null.
 */
package com.dorbelia.pad.module.common.cost.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class UnProductCostFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have been released.
   */
  private UnProductCostFragment target;

  /**
   * Each of these fields holds one clickable view found below, kept only so unbind can remove its
   * listener.
   */
  private View view2131297732;

  private View view2131297731;

  private View view2131299817;

  private View view2131297936;

  private View view2131297931;

  public UnProductCostFragment_ViewBinding(final UnProductCostFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once, and so does a view whose type differs from the class given
    // here. The layout and the field types must therefore match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_app_selected_self, "field 'iv_app_selected_self' and method 'onClick'");
    target.iv_app_selected_self = Utils.castView(view, R.id.iv_app_selected_self, "field 'iv_app_selected_self'", SelectRadio.class);
    view2131297732 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_app_selected_partner, "field 'iv_app_selected_partner' and method 'onClick'");
    target.iv_app_selected_partner = Utils.castView(view, R.id.iv_app_selected_partner, "field 'iv_app_selected_partner'", SelectRadio.class);
    view2131297731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_other_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_other_pay_way, "field 'tv_other_pay_way'", TextView.class);
    target.tv_other_pay_way_mark = Utils.findRequiredViewAsType(source, R.id.tv_other_pay_way_mark, "field 'tv_other_pay_way_mark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_other_pay_way, "field 'rl_other_pay_way' and method 'onClick'");
    target.rl_other_pay_way = Utils.castView(view, R.id.rl_other_pay_way, "field 'rl_other_pay_way'", RelativeLayout.class);
    view2131299817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_type_add, "field 'iv_pay_type_add' and method 'onClick'");
    target.iv_pay_type_add = Utils.castView(view, R.id.iv_pay_type_add, "field 'iv_pay_type_add'", ImageView.class);
    view2131297936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_total_amt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tv_total_amt'", TextView.class);
    target.recycler_other_type = Utils.findRequiredViewAsType(source, R.id.recycler_other_type, "field 'recycler_other_type'", SwipeMenuRecyclerView.class);
    target.tv_order_num_label = Utils.findRequiredViewAsType(source, R.id.tv_order_num_label, "field 'tv_order_num_label'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    // Plain View lookups without a cast; these two views get no click handler.
    target.id_payment_view = Utils.findRequiredView(source, R.id.id_payment_view, "field 'id_payment_view'");
    target.line_1 = Utils.findRequiredView(source, R.id.line_1, "field 'line_1'");
    // iv_action has a click handler but no field on the fragment, so the view is kept only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_action, "method 'onClick'");
    view2131297931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target first and then nulling the field makes a second unbind fail fast instead of
    // clearing views twice.
    UnProductCostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_app_selected_self = null;
    target.iv_app_selected_partner = null;
    target.tv_other_pay_way = null;
    target.tv_other_pay_way_mark = null;
    target.rl_other_pay_way = null;
    target.iv_pay_type_add = null;
    target.tv_total_amt = null;
    target.recycler_other_type = null;
    target.tv_order_num_label = null;
    target.tv_order_num = null;
    target.id_payment_view = null;
    target.line_1 = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released fragment.
    view2131297732.setOnClickListener(null);
    view2131297732 = null;
    view2131297731.setOnClickListener(null);
    view2131297731 = null;
    view2131299817.setOnClickListener(null);
    view2131299817 = null;
    view2131297936.setOnClickListener(null);
    view2131297936 = null;
    view2131297931.setOnClickListener(null);
    view2131297931 = null;
  }
}
