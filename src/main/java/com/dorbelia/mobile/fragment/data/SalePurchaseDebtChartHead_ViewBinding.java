// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.fragment.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;
import java.lang.IllegalStateException;
import java.lang.Override;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * Binds ten header views, among them a hellocharts PieChartView and a ThousandsTextView. It sets
 * no click handlers, so unbind only has field references to clear.
 */
public class SalePurchaseDebtChartHead_ViewBinding implements Unbinder {
  private SalePurchaseDebtChartHead target;

  @UiThread
  public SalePurchaseDebtChartHead_ViewBinding(SalePurchaseDebtChartHead target, View source) {
    this.target = target;

    // Every lookup is required. The header layout must hold each id with a matching view type, or
    // the constructor throws IllegalStateException.
    target.tv_no_ratio = Utils.findRequiredViewAsType(source, R.id.tv_no_ratio, "field 'tv_no_ratio'", TextView.class);
    target.ivExpandBranch = Utils.findRequiredViewAsType(source, R.id.iv_expand_branch, "field 'ivExpandBranch'", ImageView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.rl_total_amt = Utils.findRequiredViewAsType(source, R.id.rl_total_amt, "field 'rl_total_amt'", RelativeLayout.class);
    target.rl_pie_nodata = Utils.findRequiredViewAsType(source, R.id.rl_pie_nodata, "field 'rl_pie_nodata'", RelativeLayout.class);
    target.tv_total_amt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tv_total_amt'", TextView.class);
    // The lookup casts to PieChartView, so the view under pie_chart must be that chart class.
    target.pie_chart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pie_chart'", PieChartView.class);
    target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    // The view under this id must be a ThousandsTextView, because the lookup casts to that class.
    target.tv_sales_purchase_percent = Utils.findRequiredViewAsType(source, R.id.tv_sales_purchase_percent, "field 'tv_sales_purchase_percent'", ThousandsTextView.class);
    target.lvExpandBranch = Utils.findRequiredViewAsType(source, R.id.lv_expand_branch, "field 'lvExpandBranch'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalePurchaseDebtChartHead target = this.target;
    // A second call throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all ten fields so the header object stops holding views that are no longer shown.
    target.tv_no_ratio = null;
    target.ivExpandBranch = null;
    target.ll_header = null;
    target.rl_total_amt = null;
    target.rl_pie_nodata = null;
    target.tv_total_amt = null;
    target.pie_chart = null;
    target.tv_client_name = null;
    target.tv_sales_purchase_percent = null;
    target.lvExpandBranch = null;
  }
}
