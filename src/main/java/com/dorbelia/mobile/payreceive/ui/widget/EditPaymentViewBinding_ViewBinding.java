/*
 * Connects an EditPaymentViewBinding to its layout. The constructor finds twenty ids in source and
 * stores each view in the target field of the matching name. Clicks on seven of them go to the
 * target's single onClick method: order date row, amount field, pay-way row, delete, submit, back
 * and order amount label. unbind, allowed once, nulls the fields and removes the seven listeners.
 * Every lookup is required, so a layout that lacks one of these ids, or holds one as another view
 * type, fails when this constructor runs.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.DateView;

public class EditPaymentViewBinding_ViewBinding implements Unbinder {
  private EditPaymentViewBinding target;

  /**
   * The seven clickable views are held apart from the target fields so unbind can still reach them
   * to detach listeners after it has nulled those fields.
   */
  private View orderDateView;

  private View amtView;

  private View payWayView;

  private View deleteView;

  private View submitView;

  private View backView;

  private View orderAmtView;

  public EditPaymentViewBinding_ViewBinding(final EditPaymentViewBinding target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is found, cast into the target field, saved and
    // given its listener before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_order_date, "field 'rl_order_date' and method 'onClick'");
    target.rl_order_date = Utils.castView(view, R.id.rl_order_date, "field 'rl_order_date'", RelativeLayout.class);
    orderDateView = view;
    // Every listener forwards to the same onClick, which gets the clicked view to tell them apart.
    // DebouncingOnClickListener ignores clicks until its posted re-enable runs on the main thread,
    // so a double tap on submit or delete arrives once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_orderDate is checked against DateView, not TextView, so the layout must use that class
    // for this id.
    target.tv_orderDate = Utils.findRequiredViewAsType(source, R.id.tv_orderDate, "field 'tv_orderDate'", DateView.class);
    view = Utils.findRequiredView(source, R.id.tv_amt, "field 'tv_amt' and method 'onClick'");
    target.tv_amt = Utils.castView(view, R.id.tv_amt, "field 'tv_amt'", TextView.class);
    amtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_way, "field 'rl_pay_way' and method 'onClick'");
    target.rl_pay_way = Utils.castView(view, R.id.rl_pay_way, "field 'rl_pay_way'", RelativeLayout.class);
    payWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_payway = Utils.findRequiredViewAsType(source, R.id.tv_payway, "field 'tv_payway'", TextView.class);
    // The remark field is bound as an EditText with no listener; its text is left to the target to
    // read.
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClick'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
    // The back control is cast to LinearLayout, so the layout must use a LinearLayout or a
    // subclass for title_back_img.
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.order_date_text = Utils.findRequiredViewAsType(source, R.id.order_date_text, "field 'order_date_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderAmt_text, "field 'orderAmt_text' and method 'onClick'");
    target.orderAmt_text = Utils.castView(view, R.id.orderAmt_text, "field 'orderAmt_text'", TextView.class);
    orderAmtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payway_text = Utils.findRequiredViewAsType(source, R.id.payway_text, "field 'payway_text'", TextView.class);
    target.tv_order_num_label = Utils.findRequiredViewAsType(source, R.id.tv_order_num_label, "field 'tv_order_num_label'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    // These three are stored as plain View with no cast, so the layout may use any view type for
    // them.
    target.id_payment_view = Utils.findRequiredView(source, R.id.id_payment_view, "field 'id_payment_view'");
    target.icon_yd = Utils.findRequiredView(source, R.id.icon_yd, "field 'icon_yd'");
    // The field payWayArr is filled from the id path2, so the layout must keep that id for this
    // lookup to succeed.
    target.payWayArr = Utils.findRequiredView(source, R.id.path2, "field 'payWayArr'");
    target.tv_pay_way_mark = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_mark, "field 'tv_pay_way_mark'", TextView.class);
    target.tv_order_pay_mark = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_mark, "field 'tv_order_pay_mark'", TextView.class);
  }

  @Override
  public void unbind() {
    EditPaymentViewBinding target = this.target;
    // target is nulled first, so a second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_order_date = null;
    target.tv_orderDate = null;
    target.tv_amt = null;
    target.rl_pay_way = null;
    target.tv_payway = null;
    target.edit_remark = null;
    target.btn_delete = null;
    target.btn_submit = null;
    target.title_txt = null;
    target.title_back_img = null;
    target.order_date_text = null;
    target.orderAmt_text = null;
    target.payway_text = null;
    target.tv_order_num_label = null;
    target.tv_order_num = null;
    target.id_payment_view = null;
    target.icon_yd = null;
    target.payWayArr = null;
    target.tv_pay_way_mark = null;
    target.tv_order_pay_mark = null;

    // Removing the listeners drops the anonymous classes' hold on target, which they captured as a
    // final parameter.
    orderDateView.setOnClickListener(null);
    orderDateView = null;
    amtView.setOnClickListener(null);
    amtView = null;
    payWayView.setOnClickListener(null);
    payWayView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    orderAmtView.setOnClickListener(null);
    orderAmtView = null;
  }
}
