/*
 * Finds seventeen required views of a WMSBillDetailVBinding by resource id and stores them in its
 * fields; the bind fails if any view is missing or has the wrong type. The four header rows also
 * get a debouncing click listener that forwards to baseSalesDetailActivityClick. Their views are
 * kept in fields of this binding so unbind can detach those listeners after it clears the target's
 * fields. The layout must contain the monthly section and the operating section alike, even though
 * initView hides one of the two.
 */
package com.dorbelia.mobile.bill.viewbinding.wms;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.CustomListView;

public class WMSBillDetailVBinding_ViewBinding implements Unbinder {
  private WMSBillDetailVBinding target;

  /**
   * Held only so unbind can remove the listener; the same view is also stored in the target field
   * that unbind clears first.
   */
  private View viewHiddenList;

  private View viewHiddenListLog;

  private View viewHiddenListIn;

  private View viewHiddenListOut;

  /**
   * target is final so the anonymous listeners below can capture it; they call the target
   * directly, not through this binding.
   */
  public WMSBillDetailVBinding_ViewBinding(final WMSBillDetailVBinding target, View source) {
    this.target = target;

    View view;
    target.ll_month_expenses = Utils.findRequiredViewAsType(source, R.id.ll_month_expenses, "field 'll_month_expenses'", LinearLayout.class);
    // The header row is fetched once as a plain View. castView then checks its type for the field,
    // while the same view receives the listener; the description string names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_hidden_listView, "field 'll_hidden_listView' and method 'baseSalesDetailActivityClick'");
    target.ll_hidden_listView = Utils.castView(view, R.id.ll_hidden_listView, "field 'll_hidden_listView'", LinearLayout.class);
    viewHiddenList = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the previous one has been
    // released on the main thread; the target's own antiShake check adds a second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baseSalesDetailActivityClick(p0);
      }
    });
    target.iv_updown = Utils.findRequiredViewAsType(source, R.id.iv_updown, "field 'iv_updown'", ImageView.class);
    target.lv_month_expenses_detail = Utils.findRequiredViewAsType(source, R.id.lv_month_expenses_detail, "field 'lv_month_expenses_detail'", CustomListView.class);
    target.ll_month_expenses_log = Utils.findRequiredViewAsType(source, R.id.ll_month_expenses_log, "field 'll_month_expenses_log'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_hidden_listView_log, "field 'll_hidden_listView_log' and method 'baseSalesDetailActivityClick'");
    target.ll_hidden_listView_log = Utils.castView(view, R.id.ll_hidden_listView_log, "field 'll_hidden_listView_log'", LinearLayout.class);
    viewHiddenListLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baseSalesDetailActivityClick(p0);
      }
    });
    target.iv_updown_log = Utils.findRequiredViewAsType(source, R.id.iv_updown_log, "field 'iv_updown_log'", ImageView.class);
    target.lv_month_expenses_detail_log = Utils.findRequiredViewAsType(source, R.id.lv_month_expenses_detail_log, "field 'lv_month_expenses_detail_log'", CustomListView.class);
    target.ll_operating_expenses = Utils.findRequiredViewAsType(source, R.id.ll_operating_expenses, "field 'll_operating_expenses'", LinearLayout.class);
    target.ll_wms_in_detail = Utils.findRequiredViewAsType(source, R.id.ll_wms_in_detail, "field 'll_wms_in_detail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_hidden_listView_in, "field 'll_hidden_listView_in' and method 'baseSalesDetailActivityClick'");
    target.ll_hidden_listView_in = Utils.castView(view, R.id.ll_hidden_listView_in, "field 'll_hidden_listView_in'", LinearLayout.class);
    viewHiddenListIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baseSalesDetailActivityClick(p0);
      }
    });
    target.iv_updown_in = Utils.findRequiredViewAsType(source, R.id.iv_updown_in, "field 'iv_updown_in'", ImageView.class);
    target.lv_wms_in_detail = Utils.findRequiredViewAsType(source, R.id.lv_wms_in_detail, "field 'lv_wms_in_detail'", CustomListView.class);
    target.ll_wms_out_detail = Utils.findRequiredViewAsType(source, R.id.ll_wms_out_detail, "field 'll_wms_out_detail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_hidden_listView_out, "field 'll_hidden_listView_out' and method 'baseSalesDetailActivityClick'");
    target.ll_hidden_listView_out = Utils.castView(view, R.id.ll_hidden_listView_out, "field 'll_hidden_listView_out'", LinearLayout.class);
    viewHiddenListOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baseSalesDetailActivityClick(p0);
      }
    });
    target.iv_updown_out = Utils.findRequiredViewAsType(source, R.id.iv_updown_out, "field 'iv_updown_out'", ImageView.class);
    target.lv_wms_out_detail = Utils.findRequiredViewAsType(source, R.id.lv_wms_out_detail, "field 'lv_wms_out_detail'", CustomListView.class);
  }

  @Override
  public void unbind() {
    // Taking the target and nulling it first makes a repeated unbind throw instead of running
    // twice.
    WMSBillDetailVBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_month_expenses = null;
    target.ll_hidden_listView = null;
    target.iv_updown = null;
    target.lv_month_expenses_detail = null;
    target.ll_month_expenses_log = null;
    target.ll_hidden_listView_log = null;
    target.iv_updown_log = null;
    target.lv_month_expenses_detail_log = null;
    target.ll_operating_expenses = null;
    target.ll_wms_in_detail = null;
    target.ll_hidden_listView_in = null;
    target.iv_updown_in = null;
    target.lv_wms_in_detail = null;
    target.ll_wms_out_detail = null;
    target.ll_hidden_listView_out = null;
    target.iv_updown_out = null;
    target.lv_wms_out_detail = null;

    // Removing the listeners stops later clicks on views that are still alive from calling into a
    // target whose fields are now null.
    viewHiddenList.setOnClickListener(null);
    viewHiddenList = null;
    viewHiddenListLog.setOnClickListener(null);
    viewHiddenListLog = null;
    viewHiddenListIn.setOnClickListener(null);
    viewHiddenListIn = null;
    viewHiddenListOut.setOnClickListener(null);
    viewHiddenListOut = null;
  }
}
