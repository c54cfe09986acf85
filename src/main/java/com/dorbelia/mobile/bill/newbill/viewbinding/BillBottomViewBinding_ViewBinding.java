// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.newbill.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the bill's bottom bar to its fields and sends taps on the chart, reject and commit
 * views to onViewClicked.
 */
public class BillBottomViewBinding_ViewBinding implements Unbinder {
  private BillBottomViewBinding target;

  /**
   * This field and the next two keep the clickable views so unbind can remove their listeners.
   */
  private View view7f0908ee;

  private View view7f090fa3;

  private View view7f091184;

  /**
   * The only constructor, so the caller supplies the root view that holds the bar's ids.
   */
  @UiThread
  public BillBottomViewBinding_ViewBinding(final BillBottomViewBinding target, View source) {
    this.target = target;

    View view;
    // Here ll_chart is clickable, unlike in the activity's binding.
    view = Utils.findRequiredView(source, R.id.ll_chart, "field 'll_chart' and method 'onViewClicked'");
    target.ll_chart = Utils.castView(view, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    view7f0908ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // onViewClicked gets all three clickable views and must tell them apart by their ids.
    view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tv_reject' and method 'onViewClicked'");
    target.tv_reject = Utils.castView(view, R.id.tv_reject, "field 'tv_reject'", TextView.class);
    view7f090fa3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The amount views are only bound; they have no click listener.
    target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", ThousandsTextView.class);
    target.tv_amt_label = Utils.findRequiredViewAsType(source, R.id.tv_amt_label, "field 'tv_amt_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    view7f091184 = view;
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
    BillBottomViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw.
    this.target = null;

    target.ll_chart = null;
    target.tv_reject = null;
    target.tv_amt = null;
    target.tv_amt_label = null;
    target.tv_commit = null;

    // Removing the listeners drops their reference to target.
    view7f0908ee.setOnClickListener(null);
    view7f0908ee = null;
    view7f090fa3.setOnClickListener(null);
    view7f090fa3 = null;
    view7f091184.setOnClickListener(null);
    view7f091184 = null;
  }
}
