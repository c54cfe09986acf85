// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.viewbinding.actbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.BillFilterButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the title bar's views into a BillDetailTitleVBinding's fields and sends clicks on five of
 * them to its onViewClicked; unbind releases all of it and may run only once.
 */
public class BillDetailTitleVBinding_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which reads a null here as a binding already
   * released.
   */
  private BillDetailTitleVBinding target;

  /**
   * Kept only so unbind can remove the listener from the filter_button view; the four fields below
   * do the same for ll_print, ll_submit, title_back_img and title_txt.
   */
  private View view7f0903ee;

  private View view7f0909d1;

  private View view7f090a64;

  private View view7f091066;

  private View view7f09106b;

  @UiThread
  public BillDetailTitleVBinding_ViewBinding(final BillDetailTitleVBinding target, View source) {
    this.target = target;

    View view;
    // iv_print and iv_submit get no listener, so they need no field of their own.
    target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.filter_button, "field 'filterButton' and method 'onViewClicked'");
    target.filterButton = Utils.castView(view, R.id.filter_button, "field 'filterButton'", BillFilterButton.class);
    view7f0903ee = view;
    // A DebouncingOnClickListener drops a click that arrives before the previous debounced click
    // is released on the main thread, and that gate is shared by every such listener; all five
    // handlers pass the clicked view to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'onViewClicked'");
    target.ll_print = Utils.castView(view, R.id.ll_print, "field 'll_print'", LinearLayout.class);
    view7f0909d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onViewClicked'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    view7f090a64 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
    target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", LinearLayout.class);
    view7f091066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt' and method 'onViewClicked'");
    target.titleTxt = Utils.castView(view, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view7f09106b = view;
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
    // Read into a local because this.target is cleared next and the lines below still need it.
    BillDetailTitleVBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the views go even if the target outlives this binding.
    target.iv_print = null;
    target.filterButton = null;
    target.iv_submit = null;
    target.ll_print = null;
    target.ll_submit = null;
    target.titleBackImg = null;
    target.titleTxt = null;

    // Removing a listener also drops the anonymous handler, which holds target.
    view7f0903ee.setOnClickListener(null);
    view7f0903ee = null;
    view7f0909d1.setOnClickListener(null);
    view7f0909d1 = null;
    view7f090a64.setOnClickListener(null);
    view7f090a64 = null;
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
    view7f09106b.setOnClickListener(null);
    view7f09106b = null;
  }
}
