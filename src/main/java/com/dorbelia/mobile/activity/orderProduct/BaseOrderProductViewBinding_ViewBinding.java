/*
 * Looks up the order product screen's views in a source view and stores them in the target's
 * fields, failing at once with a descriptive exception if any required id is missing or of the
 * wrong type. Five views route clicks to the target's billClick: the popup container, the commit
 * button, the popup close area, the popup layout and the product image. Each clickable view is
 * kept in its own field so unbind can detach its listener; unbind also nulls every injected target
 * field and may run only once.
 */
package com.dorbelia.mobile.activity.orderProduct;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.OrderProductHeaderView.OrderProductHeaderNewView;
import com.dorbelia.mobile.view.OrderProductHeaderView.OrderProductHeaderOldView;

public class BaseOrderProductViewBinding_ViewBinding implements Unbinder {

  /**
   * Also the one-shot guard for unbind: null means the bindings were already cleared.
   */
  private BaseOrderProductViewBinding target;

  /**
   * These view fields exist only so unbind can remove the click listeners installed in the
   * constructor.
   */
  private View view8107;

  private View view7480;

  private View view7866;

  private View view8108;

  private View view7875;

  public BaseOrderProductViewBinding_ViewBinding(final BaseOrderProductViewBinding target, View source) {
    this.target = target;

    View view;
    // rl_pop_container is both injected as a field and wired to billClick, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.rl_pop_container, "field 'rl_pop_container' and method 'billClick'");
    // castView checks the view's class and throws with the given description if it is not a
    // RelativeLayout.
    target.rl_pop_container = Utils.castView(view, R.id.rl_pop_container, "field 'rl_pop_container'", RelativeLayout.class);
    view8107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billClick(p0);
      }
    });
    // findRequiredViewAsType combines the required lookup and the type check in one call.
    target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", TextView.class);
    target.tv_amt_label = Utils.findRequiredViewAsType(source, R.id.tv_amt_label, "field 'tv_amt_label'", TextView.class);
    target.rl_continue = Utils.findRequiredViewAsType(source, R.id.rl_continue, "field 'rl_continue'", RelativeLayout.class);
    target.view_header_old = Utils.findRequiredViewAsType(source, R.id.view_header_old, "field 'view_header_old'", OrderProductHeaderOldView.class);
    target.view_header_new = Utils.findRequiredViewAsType(source, R.id.view_header_new, "field 'view_header_new'", OrderProductHeaderNewView.class);
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    target.tv_continue_add = Utils.findRequiredViewAsType(source, R.id.tv_continue_add, "field 'tv_continue_add'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'billClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    view7480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'recyclerView'", RecyclerView.class);
    target.sr_refresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'sr_refresh'", SwipeRefreshLayout.class);
    // tv_reject is stored as a plain View with no cast.
    target.tv_reject = Utils.findRequiredView(source, R.id.tv_reject, "field 'tv_reject'");
    // The next three ids are click-only: they get listeners but no target field.
    view = Utils.findRequiredView(source, R.id.rl_close_pop, "method 'billClick'");
    view7866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pop_layout, "method 'billClick'");
    view8108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_img, "method 'billClick'");
    view7875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be nulled before the views are cleared.
    BaseOrderProductViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the target from keeping views alive after unbinding.
    target.rl_pop_container = null;
    target.tv_amt = null;
    target.tv_amt_label = null;
    target.rl_continue = null;
    target.view_header_old = null;
    target.view_header_new = null;
    target.ll_chart = null;
    target.tv_continue_add = null;
    target.tv_commit = null;
    target.recyclerView = null;
    target.sr_refresh = null;
    target.tv_reject = null;

    // Detaches each billClick listener so the views no longer reference the target.
    view8107.setOnClickListener(null);
    view8107 = null;
    view7480.setOnClickListener(null);
    view7480 = null;
    view7866.setOnClickListener(null);
    view7866 = null;
    view8108.setOnClickListener(null);
    view8108 = null;
    view7875.setOnClickListener(null);
    view7875 = null;
  }
}
