// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.data;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.SwipeRefreshView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class FundFlowDetailsListReportActivity_ViewBinding implements Unbinder {
  private FundFlowDetailsListReportActivity target;

  /**
   * Holds the title_back_img view, so unbind can detach its listener.
   */
  private View view7f091066;

  /**
   * Holds the rl_title_back view for the same reason. Both views send clicks to onClick, which has
   * to tell them apart by the view it gets.
   */
  private View view7f090af7;

  @UiThread
  public FundFlowDetailsListReportActivity_ViewBinding(FundFlowDetailsListReportActivity target) {
    // Uses the activity's decor view as the root, so every id below must be in the layout already
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundFlowDetailsListReportActivity_ViewBinding(
      final FundFlowDetailsListReportActivity target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // swipeRefresh must be a SwipeRefreshView, lv_data a ListView and rl_no_data a RelativeLayout,
    // or the lookup throws with the quoted field name.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    // This view has only a handler, no field, so findRequiredView checks that it exists and does
    // not cast it.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    view7f091066 = view;
    // Debounced: further clicks before the main thread's next pass are ignored, so one tap leads
    // to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_title_back gets its own listener that calls the same onClick. A tap reaches onClick
    // through whichever of the two views takes the touch.
    view = Utils.findRequiredView(source, R.id.rl_title_back, "method 'onClick'");
    view7f090af7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundFlowDetailsListReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind fails at the check above.
    this.target = null;

    target.title_txt = null;
    target.swipeRefresh = null;
    target.lv_data = null;
    target.rl_no_data = null;

    // Each listener holds target; detaching it means a view kept alive elsewhere no longer keeps
    // the activity reachable.
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
    view7f090af7.setOnClickListener(null);
    view7f090af7 = null;
  }
}
