/*
 * Binds the report layout's toolbar, date range, three quantity views, select radio and branch
 * layout onto a DeliveryReceivingRemindReportViewBinding2 and routes clicks on the radio to its
 * OnClick method. Each lookup uses a required-view helper that throws when the id is missing from
 * the source view. unbind clears every bound field and the click listener before the base unbind
 * runs, and a second call throws IllegalStateException.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class DeliveryReceivingRemindReportViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
  private DeliveryReceivingRemindReportViewBinding2 target;
  /**
   * Kept so unbind can detach the click listener from the radio.
   */
  private View selectView;

  public DeliveryReceivingRemindReportViewBinding2_ViewBinding(final DeliveryReceivingRemindReportViewBinding2 target, View source) {
    super(target, source);

    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
    target.saleQty = Utils.findRequiredViewAsType(source, R.id.sale_purchase_qty, "field 'saleQty'", ThousandsTextView.class);
    target.deliveriedQty = Utils.findRequiredViewAsType(source, R.id.deliveried_receivied_qty, "field 'deliveriedQty'", ThousandsTextView.class);
    target.noDeliveriedQty = Utils.findRequiredViewAsType(source, R.id.no_deliveried_receivied_qty, "field 'noDeliveriedQty'", ThousandsTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'OnClick'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", SelectRadio.class);
    selectView = view;
    // The debouncing listener drops repeated clicks that arrive before the first is handled, then
    // forwards to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.layoutExpandBranch = Utils.findRequiredViewAsType(source, R.id.layout_expand_branch, "field 'layoutExpandBranch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeliveryReceivingRemindReportViewBinding2 target = this.target;
    // target doubles as the bound marker; it is nulled before the fields so a repeated unbind
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dateRangeView = null;
    target.saleQty = null;
    target.deliveriedQty = null;
    target.noDeliveriedQty = null;
    target.iv_select = null;
    target.layoutExpandBranch = null;

    selectView.setOnClickListener(null);
    selectView = null;

    super.unbind();
  }
}
