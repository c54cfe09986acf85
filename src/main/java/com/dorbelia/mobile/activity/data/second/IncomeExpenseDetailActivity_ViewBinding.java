// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.data.second;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sends clicks on the back arrow of an IncomeExpenseDetailActivity to its income_expenseClick
 * method and removes that listener again on unbind; no view is stored in the activity.
 */
public class IncomeExpenseDetailActivity_ViewBinding implements Unbinder {
  private IncomeExpenseDetailActivity target;

  /**
   * The back arrow, kept only so unbind can detach its listener.
   */
  private View view7f091066;

  @UiThread
  public IncomeExpenseDetailActivity_ViewBinding(IncomeExpenseDetailActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeExpenseDetailActivity_ViewBinding(final IncomeExpenseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'income_expenseClick'");
    view7f091066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.income_expenseClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // With no activity fields to reset, target is cleared without a local copy; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view7f091066.setOnClickListener(null);
    view7f091066 = null;
  }
}
