// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the activity's views by id into its fields and wires three views to one click handler;
 * unbind undoes both so the views and the activity can be released.
 */
public class BillSelectLabelPrintActivity_ViewBinding implements Unbinder {
  private BillSelectLabelPrintActivity target;

  /**
   * Each of these three holds a clicked view only so unbind can clear its listener; the back
   * button and ll_select have no activity field of their own.
   */
  private View view7f090e4f;

  private View view7f091066;

  private View view7f090a25;

  @UiThread
  public BillSelectLabelPrintActivity_ViewBinding(BillSelectLabelPrintActivity target) {
    // Searches the whole window through its decor view, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillSelectLabelPrintActivity_ViewBinding(final BillSelectLabelPrintActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has another type.
    target.fl_icon1 = Utils.findRequiredViewAsType(source, R.id.fl_icon1, "field 'fl_icon1'", FrameLayout.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.recycler_product = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'recycler_product'", SwipeMenuRecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    // tv_next, title_back_img and ll_select all call billPrintLabelActivityClick with the clicked
    // view, so that method must tell them apart by the view it gets.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'billPrintLabelActivityClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view7f090e4f = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap does not start the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billPrintLabelActivityClick(p0);
      }
    });
    target.tv_select_count = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tv_select_count'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", SelectRadio.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'billPrintLabelActivityClick'");
    view7f091066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billPrintLabelActivityClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'billPrintLabelActivityClick'");
    view7f090a25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billPrintLabelActivityClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillSelectLabelPrintActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_icon1 = null;
    target.title_txt = null;
    target.recycler_product = null;
    target.rl_no_data = null;
    target.tv_next = null;
    target.tv_select_count = null;
    target.iv_select = null;

    // The listeners hold the activity through their final target, so they are removed as well as
    // the fields.
    view7f090e4f.setOnClickListener(null);
    view7f090e4f = null;
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
    view7f090a25.setOnClickListener(null);
    view7f090a25 = null;
  }
}
