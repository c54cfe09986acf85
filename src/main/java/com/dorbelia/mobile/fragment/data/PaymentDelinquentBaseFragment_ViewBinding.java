// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.fragment.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four views on top of the ones the base refresh-list binding handles. Construction and
 * teardown both chain to the base class.
 */
public class PaymentDelinquentBaseFragment_ViewBinding extends BaseNormalRefreshListFragment_ViewBinding {
  private PaymentDelinquentBaseFragment target;

  @UiThread
  public PaymentDelinquentBaseFragment_ViewBinding(PaymentDelinquentBaseFragment target,
      View source) {
    // The base binding fills its own fields first, before this class looks up the rest.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or holds
    // another view type, so the layout must contain all four.
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'totalAmt'", TextView.class);
    target.ivExpandBranch = Utils.findRequiredViewAsType(source, R.id.iv_expand_branch, "field 'ivExpandBranch'", ImageView.class);
    target.lvExpandBranch = Utils.findRequiredViewAsType(source, R.id.lv_expand_branch, "field 'lvExpandBranch'", ListView.class);
  }

  @Override
  public void unbind() {
    PaymentDelinquentBaseFragment target = this.target;
    // A second unbind fails at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_no_data = null;
    target.totalAmt = null;
    target.ivExpandBranch = null;
    target.lvExpandBranch = null;

    // The base fields are cleared last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
