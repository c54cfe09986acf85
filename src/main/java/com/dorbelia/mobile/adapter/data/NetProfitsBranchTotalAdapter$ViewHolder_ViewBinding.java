// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.data;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills a net profit branch row holder with a branch name TextView and a TotalInfoView. unbind
 * sets both fields to null. Both views are required, so the row layout must declare both ids with
 * compatible classes. Each binding object can unbind only once.
 */
public class NetProfitsBranchTotalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NetProfitsBranchTotalAdapter.ViewHolder target;

  @UiThread
  public NetProfitsBranchTotalAdapter$ViewHolder_ViewBinding(
      NetProfitsBranchTotalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.branchName = Utils.findRequiredViewAsType(source, R.id.tv_branchName, "field 'branchName'", TextView.class);
    // TotalInfoView is this app's own view class from com.dorbelia.mobile.view.OrderProduct. The
    // view at tiv_total must be of that class or a subclass, or the lookup throws
    // IllegalStateException.
    target.tiv_total = Utils.findRequiredViewAsType(source, R.id.tiv_total, "field 'tiv_total'", TotalInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetProfitsBranchTotalAdapter.ViewHolder target = this.target;
    // Each binding object can unbind only once: the first call sets this.target to null and a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branchName = null;
    target.tiv_total = null;
  }
}
