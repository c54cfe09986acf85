// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the discount-setting activity's views by id, attaches its click handlers, and undoes
 * both in unbind. Each instance can be unbound only once.
 */
public class BaseDiscountSettingActivity_ViewBinding implements Unbinder {
  private BaseDiscountSettingActivity target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View view7f090a64;

  private View view7f091066;

  @UiThread
  public BaseDiscountSettingActivity_ViewBinding(BaseDiscountSettingActivity target) {
    // Searches the whole window, so setContentView must already have run or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDiscountSettingActivity_ViewBinding(final BaseDiscountSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is missing or the view has another type.
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    // The view is held here as well as in llSubmit, because unbind nulls llSubmit before it
    // removes the listener.
    view7f090a64 = view;
    // The debouncing listener ignores a second click that arrives before its posted re-enable
    // runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets no field, only a click. Both clicks go to onViewClicked with the tapped
    // view.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onViewClicked'");
    view7f091066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDiscountSettingActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_view = null;
    target.rl_no_data = null;
    target.llSubmit = null;

    // Clearing the listeners drops each anonymous listener's reference to the activity.
    view7f090a64.setOnClickListener(null);
    view7f090a64 = null;
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
  }
}
