/*
 * Binds DeliveryReceivingDetailsItemViewBinding2's title, ignore-message row, ignore label and
 * list view from a source view. Clicks on the ignore row and the back image go to the target's
 * onClick. unbind clears these fields and listeners, and can run only once.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class DeliveryReceivingDetailsItemViewBinding2_ViewBinding implements Unbinder {
  private DeliveryReceivingDetailsItemViewBinding2 target;

  private View viewIgnoreMessage;

  /**
   * The back image has no field on the target. It is looked up only to attach a listener, so this
   * reference is the only handle for detaching it.
   */
  private View viewTitleBack;

  public DeliveryReceivingDetailsItemViewBinding2_ViewBinding(
      final DeliveryReceivingDetailsItemViewBinding2 target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ignore_message, "field 'll_ignore_message' and method 'onClick'");
    target.ll_ignore_message = Utils.castView(view, R.id.ll_ignore_message, "field 'll_ignore_message'", LinearLayout.class);
    viewIgnoreMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_ignore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tv_ignore'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryReceivingDetailsItemViewBinding2 target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.ll_ignore_message = null;
    target.tv_ignore = null;
    target.listview = null;

    // Both clickable views stay referenced here until unbind detaches their listeners.
    viewIgnoreMessage.setOnClickListener(null);
    viewIgnoreMessage = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
