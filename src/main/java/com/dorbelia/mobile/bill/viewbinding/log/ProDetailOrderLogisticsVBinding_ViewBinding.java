// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.viewbinding.log;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.CustomListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the logistics section's views into a ProDetailOrderLogisticsVBinding and sends clicks on
 * two rows to its baseSalesDetailActivityClick; unbind releases both and may run only once.
 */
public class ProDetailOrderLogisticsVBinding_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null marks a binding already released.
   */
  private ProDetailOrderLogisticsVBinding target;

  /**
   * Kept only so unbind can remove the listener from rl_logistics; view7f090a71 does the same for
   * rl_more_logistics.
   */
  private View view7f090a6b;

  private View view7f090a71;

  /**
   * Main thread only. A missing id or a view of another class throws IllegalStateException here,
   * naming the field from its description string.
   */
  @UiThread
  public ProDetailOrderLogisticsVBinding_ViewBinding(final ProDetailOrderLogisticsVBinding target,
      View source) {
    this.target = target;

    View view;
    target.tv_logistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tv_logistics'", TextView.class);
    target.tv_logistics_label_tip = Utils.findRequiredViewAsType(source, R.id.tv_logistics_label_tip, "field 'tv_logistics_label_tip'", TextView.class);
    target.tv_more_logistics = Utils.findRequiredViewAsType(source, R.id.tv_more_logistics, "field 'tv_more_logistics'", TextView.class);
    // The view at lv_logistics_msg must be a CustomListView or subclass, or the cast fails.
    target.lv_logistics_msg = Utils.findRequiredViewAsType(source, R.id.lv_logistics_msg, "field 'lv_logistics_msg'", CustomListView.class);
    target.iv_open_close_logistics = Utils.findRequiredViewAsType(source, R.id.iv_open_close_logistics, "field 'iv_open_close_logistics'", ImageView.class);
    // logistics_click and vReserveTip are plain Views, so any view class at those ids passes, and
    // neither gets a listener.
    target.logistics_click = Utils.findRequiredView(source, R.id.logistics_click, "field 'logistics_click'");
    view = Utils.findRequiredView(source, R.id.rl_logistics, "field 'rl_logistics' and method 'baseSalesDetailActivityClick'");
    target.rl_logistics = Utils.castView(view, R.id.rl_logistics, "field 'rl_logistics'", RelativeLayout.class);
    view7f090a6b = view;
    // Both rows share one handler that receives the clicked view; DebouncingOnClickListener drops
    // a click that arrives before the previous debounced click is released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baseSalesDetailActivityClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_logistics, "field 'rl_more_logistics' and method 'baseSalesDetailActivityClick'");
    target.rl_more_logistics = Utils.castView(view, R.id.rl_more_logistics, "field 'rl_more_logistics'", RelativeLayout.class);
    view7f090a71 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baseSalesDetailActivityClick(p0);
      }
    });
    target.vReserveTip = Utils.findRequiredView(source, R.id.v_reserve_tip, "field 'vReserveTip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before this.target is cleared, since the fields are nulled through it.
    ProDetailOrderLogisticsVBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the target keeps no views after unbinding.
    target.tv_logistics = null;
    target.tv_logistics_label_tip = null;
    target.tv_more_logistics = null;
    target.lv_logistics_msg = null;
    target.iv_open_close_logistics = null;
    target.logistics_click = null;
    target.rl_logistics = null;
    target.rl_more_logistics = null;
    target.vReserveTip = null;

    // Removing the listeners frees the anonymous handlers, which captured target.
    view7f090a6b.setOnClickListener(null);
    view7f090a6b = null;
    view7f090a71.setOnClickListener(null);
    view7f090a71 = null;
  }
}
