// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.newbill;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the activity's views to its fields and sends taps on the back, delete and submit views
 * to onViewClick. unbind undoes this.
 */
public class SelectedBillActivity3_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private SelectedBillActivity3 target;

  /**
   * This field and the next two keep each clickable view, so unbind can remove its listener.
   */
  private View view7f091066;

  private View view7f090a64;

  private View view7f090c67;

  @UiThread
  public SelectedBillActivity3_ViewBinding(SelectedBillActivity3 target) {
    // Uses the window's decor view as the root, so the ids are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedBillActivity3_ViewBinding(final SelectedBillActivity3 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, so the
    // layout must contain every id bound below.
    target.ll_fragment_containner = Utils.findRequiredViewAsType(source, R.id.ll_fragment_containner, "field 'll_fragment_containner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'll_back' and method 'onViewClick'");
    // The field ll_back is bound to R.id.title_back_img. When editing the layout, follow the id,
    // not the field name.
    target.ll_back = Utils.castView(view, R.id.title_back_img, "field 'll_back'", LinearLayout.class);
    view7f091066 = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_delete' and method 'onViewClick'");
    // The field ll_delete is bound to R.id.ll_submit, and onViewClick gets this view.
    target.ll_delete = Utils.castView(view, R.id.ll_submit, "field 'll_delete'", LinearLayout.class);
    view7f090a64 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.productSubmit, "field 'tv_submit' and method 'onViewClick'");
    // tv_submit comes from R.id.productSubmit and is the third view routed to onViewClick, which
    // must tell the three apart by their ids.
    target.tv_submit = Utils.castView(view, R.id.productSubmit, "field 'tv_submit'", TextView.class);
    view7f090c67 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // ll_chart is bound here without a click listener.
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    target.ivChart = Utils.findRequiredViewAsType(source, R.id.ivChart, "field 'ivChart'", ImageView.class);
    target.leftCart = Utils.findRequiredViewAsType(source, R.id.leftCart, "field 'leftCart'", FrameLayout.class);
    target.tv_cart_money_sign = Utils.findRequiredViewAsType(source, R.id.tv_cart_money_sign, "field 'tv_cart_money_sign'", TextView.class);
    target.tv_cart_money = Utils.findRequiredViewAsType(source, R.id.tv_cart_money, "field 'tv_cart_money'", ThousandsTextView.class);
    target.tv_cart_money_label = Utils.findRequiredViewAsType(source, R.id.tv_cart_money_label, "field 'tv_cart_money_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedBillActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat call hits the exception above.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.ll_fragment_containner = null;
    target.ll_back = null;
    target.tv_title = null;
    target.iv_delete = null;
    target.ll_delete = null;
    target.tv_submit = null;
    target.ll_chart = null;
    target.ivChart = null;
    target.leftCart = null;
    target.tv_cart_money_sign = null;
    target.tv_cart_money = null;
    target.tv_cart_money_label = null;

    // Removing the listeners drops their reference to target.
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
    view7f090a64.setOnClickListener(null);
    view7f090a64 = null;
    view7f090c67.setOnClickListener(null);
    view7f090c67 = null;
  }
}
