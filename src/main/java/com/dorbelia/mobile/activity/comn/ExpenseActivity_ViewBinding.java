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
import java.lang.IllegalStateException;
import java.lang.Override;

public class ExpenseActivity_ViewBinding implements Unbinder {
  private ExpenseActivity target;

  /**
   * Holds the title_back_img view for unbind to detach its listener.
   */
  private View view7f091066;

  /**
   * Holds the ll_expense view for the same purpose. Both clicks go to the single onViewClicked,
   * which must tell them apart by the view it receives.
   */
  private View view7f0905ba;

  @UiThread
  public ExpenseActivity_ViewBinding(ExpenseActivity target) {
    // The decor view is the root for every lookup, so this constructor works only after the
    // activity's layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpenseActivity_ViewBinding(final ExpenseActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text covers both uses of this view, the field and the click handler, and appears
    // in the exception if the id is not found.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onViewClicked'");
    // Throws when the view found is not a LinearLayout, before any listener is attached.
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    view7f091066 = view;
    // Each debounced listener ignores clicks arriving before the main thread's next pass, which
    // keeps a double tap from opening a second screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // Same pattern as the back image: one lookup, a checked cast into ll_expense, and a listener
    // kept in view7f0905ba.
    view = Utils.findRequiredView(source, R.id.ll_expense, "field 'll_expense' and method 'onViewClicked'");
    target.ll_expense = Utils.castView(view, R.id.ll_expense, "field 'll_expense'", LinearLayout.class);
    view7f0905ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining six TextViews are only stored; no listener is attached, so unbind does not
    // need to detach anything for them.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_expense_remark = Utils.findRequiredViewAsType(source, R.id.tv_expense_remark, "field 'tv_expense_remark'", TextView.class);
    target.tv_expense = Utils.findRequiredViewAsType(source, R.id.tv_expense, "field 'tv_expense'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.title_back_img = null;
    target.title_txt = null;
    target.ll_expense = null;
    target.tv_date = null;
    target.tv_pay_way = null;
    target.tv_remark = null;
    target.tv_expense_remark = null;
    target.tv_expense = null;
    target.tv_number = null;

    // Both listeners hold target, so they are removed here to stop the views from keeping the
    // activity reachable.
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
    view7f0905ba.setOnClickListener(null);
    view7f0905ba = null;
  }
}
