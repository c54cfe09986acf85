// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.viewbinding.protop;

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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the WMS bill top section: the count label, the expand arrow, the hidden list row and the
 * add button. Both iv_updown and ll_hidden_listView call onIvUpdownClicked, so a tap on the arrow
 * or on the row has the same effect, and iv_add_product calls onAddProductClicked. The handlers
 * take no arguments, so the target cannot tell which view was tapped.
 */
public class BillDetailWMSTopViewBinding_ViewBinding implements Unbinder {
  private BillDetailWMSTopViewBinding target;

  /**
   * Kept views exist only so that unbind can detach their listeners.
   */
  private View view7f090466;

  private View view7f0905f5;

  private View view7f0905b4;

  @UiThread
  public BillDetailWMSTopViewBinding_ViewBinding(final BillDetailWMSTopViewBinding target,
      View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field when tv_product_count is absent or is not a
    // TextView.
    target.tv_product_count = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tv_product_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_updown, "field 'iv_updown' and method 'onIvUpdownClicked'");
    target.iv_updown = Utils.castView(view, R.id.iv_updown, "field 'iv_updown'", ImageView.class);
    view7f090466 = view;
    // The debouncing listener drops a click that comes before it re-enables itself on the main
    // thread, so a double tap toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvUpdownClicked();
      }
    });
    // The hidden list row must be a LinearLayout, otherwise castView throws at bind time.
    view = Utils.findRequiredView(source, R.id.ll_hidden_listView, "field 'll_hidden_listView' and method 'onIvUpdownClicked'");
    target.ll_hidden_listView = Utils.castView(view, R.id.ll_hidden_listView, "field 'll_hidden_listView'", LinearLayout.class);
    view7f0905f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvUpdownClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'iv_add_product' and method 'onAddProductClicked'");
    target.iv_add_product = Utils.castView(view, R.id.iv_add_product, "field 'iv_add_product'", ImageView.class);
    view7f0905b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProductClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailWMSTopViewBinding target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_product_count = null;
    target.iv_updown = null;
    target.ll_hidden_listView = null;
    target.iv_add_product = null;

    // Listeners are removed so the views no longer hold the target through the anonymous
    // listeners.
    view7f090466.setOnClickListener(null);
    view7f090466 = null;
    view7f0905f5.setOnClickListener(null);
    view7f0905f5 = null;
    view7f0905b4.setOnClickListener(null);
    view7f0905b4 = null;
  }
}
