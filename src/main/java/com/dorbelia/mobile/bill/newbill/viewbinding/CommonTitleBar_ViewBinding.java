// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.newbill.viewbinding;

import android.view.View;
import android.widget.ImageView;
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
 * Connects the title bar's views to its fields and sends taps on the back, right-text and button
 * views to onViewClicked.
 */
public class CommonTitleBar_ViewBinding implements Unbinder {
  private CommonTitleBar target;

  /**
   * This field and the next two keep the clickable views so unbind can remove their listeners.
   */
  private View view7f091066;

  private View view7f090a04;

  private View view7f090576;

  @UiThread
  public CommonTitleBar_ViewBinding(CommonTitleBar target) {
    // The bar is passed as its own root view, so CommonTitleBar is a View and its ids are looked
    // up inside it.
    this(target, target);
  }

  @UiThread
  public CommonTitleBar_ViewBinding(final CommonTitleBar target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    // R.id.title_back_img is bound to titleBackImg as a LinearLayout, so that view must be a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
    target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", LinearLayout.class);
    view7f091066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnIcon = Utils.findRequiredViewAsType(source, R.id.btnIcon, "field 'btnIcon'", ImageView.class);
    // right_txt and llBtn below also go to onViewClicked, which must tell the three apart by their
    // ids.
    view = Utils.findRequiredView(source, R.id.right_txt, "field 'right_txt' and method 'onViewClicked'");
    target.right_txt = Utils.castView(view, R.id.right_txt, "field 'right_txt'", TextView.class);
    view7f090a04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn, "field 'llBtn' and method 'onViewClicked'");
    target.llBtn = Utils.castView(view, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    view7f090576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // billDetailActionbar is the only view bound from R.id.bill_detail_actionbar, and it has no
    // listener.
    target.billDetailActionbar = Utils.findRequiredViewAsType(source, R.id.bill_detail_actionbar, "field 'billDetailActionbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTitleBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw.
    this.target = null;

    target.titleTxt = null;
    target.titleBackImg = null;
    target.btnIcon = null;
    target.right_txt = null;
    target.llBtn = null;
    target.billDetailActionbar = null;

    // Removing the listeners drops their reference to the bar.
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
    view7f090a04.setOnClickListener(null);
    view7f090a04 = null;
    view7f090576.setOnClickListener(null);
    view7f090576 = null;
  }
}
