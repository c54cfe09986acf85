/*
 * Connects BaseClientVendorProductActivity's title field and sends back-image clicks through a
 * DebouncingOnClickListener to onClick. unbind clears both, and it throws IllegalStateException if
 * called again.
 */
package com.dorbelia.mobile.activity.data.second;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class BaseClientVendorProductActivity_ViewBinding implements Unbinder {
  private BaseClientVendorProductActivity target;

  /**
   * Kept so unbind can remove the listener.
   */
  private View titleBackView;

  public BaseClientVendorProductActivity_ViewBinding(final BaseClientVendorProductActivity target,
      View source) {
    this.target = target;

    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseClientVendorProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target is what makes a repeated unbind throw.
    this.target = null;

    target.title_txt = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
