// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.comn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.DateView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ExpenseDetailActivity_ViewBinding implements Unbinder {
  private ExpenseDetailActivity target;

  /**
   * Each of these five fields keeps one clicked view, so unbind can detach its listener:
   * ll_submit, tv_order_num, title_back_img, rl_order_date and rl_pay_way, in that order.
   */
  private View view7f090a64;

  private View view7f090e89;

  private View view7f091066;

  private View view7f090a7d;

  private View view7f090a98;

  @UiThread
  public ExpenseDetailActivity_ViewBinding(ExpenseDetailActivity target) {
    // Lookups start at the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpenseDetailActivity_ViewBinding(final ExpenseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // ll_submit is both stored in a field and clicked; the single lookup is cast and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onViewClicked'");
    // castView throws naming 'll_submit' when the view is not a LinearLayout.
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    view7f090a64 = view;
    // All five click listeners call the same onViewClicked, so the activity branches on the view
    // passed in. Debouncing drops repeat taps until the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_payment_view = Utils.findRequiredViewAsType(source, R.id.id_payment_view, "field 'id_payment_view'", LinearLayout.class);
    // The amount view must be a ThousandsTextView; a plain TextView with this id would make the
    // cast throw.
    target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", ThousandsTextView.class);
    target.tv_payway = Utils.findRequiredViewAsType(source, R.id.tv_payway, "field 'tv_payway'", TextView.class);
    // tv_order_num is a field and a click target at once; its listener is kept in view7f090e89.
    view = Utils.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num' and method 'onViewClicked'");
    target.tv_order_num = Utils.castView(view, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    view7f090e89 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_orderDate must be a DateView and edit_remark a CursorLocationEdit, or these lookups
    // throw.
    target.tv_orderDate = Utils.findRequiredViewAsType(source, R.id.tv_orderDate, "field 'tv_orderDate'", DateView.class);
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", CursorLocationEdit.class);
    // title_back_img has no field here, only a handler, so findRequiredView checks its presence
    // and nothing else.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onViewClicked'");
    view7f091066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_order_date and rl_pay_way below are click-only rows, so the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.rl_order_date, "method 'onViewClicked'");
    view7f090a7d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_way, "method 'onViewClicked'");
    view7f090a98 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws instead of repeating the
    // work.
    this.target = null;

    target.title_txt = null;
    target.ll_submit = null;
    target.id_payment_view = null;
    target.tv_amt = null;
    target.tv_payway = null;
    target.tv_order_num = null;
    target.tv_orderDate = null;
    target.edit_remark = null;

    // All five listeners are removed because each one holds target; the view fields are then
    // nulled.
    view7f090a64.setOnClickListener(null);
    view7f090a64 = null;
    view7f090e89.setOnClickListener(null);
    view7f090e89 = null;
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
    view7f090a7d.setOnClickListener(null);
    view7f090a7d = null;
    view7f090a98.setOnClickListener(null);
    view7f090a98 = null;
  }
}
