// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the back button, title text and order container of an OrderListSingleActivity, and sends
 * back-button clicks to the activity's onClick; unbind undoes both.
 */
public class OrderListSingleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value afterwards marks the binding as cleared.
   */
  private OrderListSingleActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view7f091066;

  @UiThread
  public OrderListSingleActivity_ViewBinding(OrderListSingleActivity target) {
    // With no root given, the activity window's decor view is searched, so ids are found anywhere
    // in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListSingleActivity_ViewBinding(final OrderListSingleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    view7f091066 = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.rl_order_container = Utils.findRequiredViewAsType(source, R.id.rl_order_container, "field 'rl_order_container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListSingleActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_txt = null;
    target.rl_order_container = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
  }
}
