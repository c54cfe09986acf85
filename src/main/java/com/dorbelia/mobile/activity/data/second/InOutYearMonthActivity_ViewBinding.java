/*
 * Connects an InOutYearMonthActivity to its layout; ButterKnife.bind(this) in the activity's
 * onCreate leads here with the content view as source. The constructor stores fifteen typed views
 * on the activity's fields and wires the back image and the income and expense headers to its
 * single onClick through debouncing listeners. unbind may run once: it nulls those fields and
 * removes the three listeners.
 */
package com.dorbelia.mobile.activity.data.second;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.view.ThousandsTextView;

import lecho.lib.hellocharts.view.PieChartView;

public class InOutYearMonthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second call sees the null and throws.
   */
  private InOutYearMonthActivity target;

  /**
   * Kept only so that unbind can detach the listeners; none of these three views has a field on
   * the activity.
   */
  private View viewTitleBack;

  private View viewIncome;

  private View viewExpense;

  public InOutYearMonthActivity_ViewBinding(final InOutYearMonthActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is absent or has another type, so
    // the layout must contain all of them.
    target.ll_showData = Utils.findRequiredViewAsType(source, R.id.ll_showData, "field 'll_showData'", LinearLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.pv_balancemonth = Utils.findRequiredViewAsType(source, R.id.pv_balancemonth, "field 'pv_balancemonth'", PieChartView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tv_income_expense_percent = Utils.findRequiredViewAsType(source, R.id.tv_income_expense_percent, "field 'tv_income_expense_percent'", ThousandsTextView.class);
    target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", TextView.class);
    target.rl_pie_nodata = Utils.findRequiredViewAsType(source, R.id.rl_pie_nodata, "field 'rl_pie_nodata'", RelativeLayout.class);
    target.tv_cumulativeBalance = Utils.findRequiredViewAsType(source, R.id.tv_cumulativeBalance, "field 'tv_cumulativeBalance'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_expense = Utils.findRequiredViewAsType(source, R.id.tv_expense, "field 'tv_expense'", TextView.class);
    target.listview_income = Utils.findRequiredViewAsType(source, R.id.listview_income, "field 'listview_income'", CustomListView.class);
    target.listview_expense = Utils.findRequiredViewAsType(source, R.id.listview_expense, "field 'listview_expense'", CustomListView.class);
    target.im_updown_income = Utils.findRequiredViewAsType(source, R.id.im_updown_income, "field 'im_updown_income'", ImageView.class);
    target.im_updown_expense = Utils.findRequiredViewAsType(source, R.id.im_updown_expense, "field 'im_updown_expense'", ImageView.class);
    target.sl_data = Utils.findRequiredViewAsType(source, R.id.sl_data, "field 'sl_data'", ScrollView.class);
    // Only the method is bound for these ids, which is why they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBack = view;
    // Repeat clicks before the next main-thread frame are dropped, and the activity's own
    // throttler checks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The income and expense headers share onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_income, "method 'onClick'");
    viewIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_expense, "method 'onClick'");
    viewExpense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InOutYearMonthActivity target = this.target;
    // The guard makes a second unbind fail loudly instead of touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_showData = null;
    target.rl_no_data = null;
    target.pv_balancemonth = null;
    target.title_txt = null;
    target.tv_income_expense_percent = null;
    target.tv_amt = null;
    target.rl_pie_nodata = null;
    target.tv_cumulativeBalance = null;
    target.tv_income = null;
    target.tv_expense = null;
    target.listview_income = null;
    target.listview_expense = null;
    target.im_updown_income = null;
    target.im_updown_expense = null;
    target.sl_data = null;

    // Detaching the listeners drops the anonymous classes that still reference the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewIncome.setOnClickListener(null);
    viewIncome = null;
    viewExpense.setOnClickListener(null);
    viewExpense = null;
  }
}
