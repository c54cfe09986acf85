// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.widget.WMSPaymentDetailFeeListWidget;
import com.dorbelia.mobile.bill.widget.WMSPaymentDetailLogWidget;
import com.dorbelia.mobile.bill.widget.WMSPaymentDetailTopWidget;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the payment detail screen's toolbar, mark image, scroll content, three detail widgets and
 * submit button, whose clicks go to onViewClicked.
 */
public class WMSPaymentDetailActivity_ViewBinding implements Unbinder {
  private WMSPaymentDetailActivity target;

  /**
   * Kept only so unbind can remove the submit button's click listener.
   */
  private View view7f091564;

  @UiThread
  public WMSPaymentDetailActivity_ViewBinding(WMSPaymentDetailActivity target) {
    // Resolves views against the activity window's decor view, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WMSPaymentDetailActivity_ViewBinding(final WMSPaymentDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException here, and the message
    // names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.iv_mark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'iv_mark'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    // Assigned without a cast, so the activity's tv_submit field is a plain View and any view type
    // under that id works.
    target.tv_submit = view;
    view7f091564 = view;
    // Rapid repeat taps on submit are filtered, so onViewClicked runs once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sc_content = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'sc_content'", ScrollView.class);
    target.wms_log_widget = Utils.findRequiredViewAsType(source, R.id.wms_log_widget, "field 'wms_log_widget'", WMSPaymentDetailLogWidget.class);
    target.wms_fee_widget = Utils.findRequiredViewAsType(source, R.id.wms_fee_widget, "field 'wms_fee_widget'", WMSPaymentDetailFeeListWidget.class);
    target.wms_top_widget = Utils.findRequiredViewAsType(source, R.id.wms_top_widget, "field 'wms_top_widget'", WMSPaymentDetailTopWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WMSPaymentDetailActivity target = this.target;
    // Guards against a second unbind; target is cleared first, so the next call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_mark = null;
    target.tv_submit = null;
    target.sc_content = null;
    target.wms_log_widget = null;
    target.wms_fee_widget = null;
    target.wms_top_widget = null;

    // The listener captures the activity, so it is dropped along with the field references.
    view7f091564.setOnClickListener(null);
    view7f091564 = null;
  }
}
