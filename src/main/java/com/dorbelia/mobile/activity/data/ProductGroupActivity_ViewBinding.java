/*
 * Binds ProductGroupActivity's title text view and back button by resource id. The constructor
 * finds both required views and routes back-button clicks to target.onClick. unbind clears the
 * field and the listener, and it can run only once: a second call throws IllegalStateException.
 */
package com.dorbelia.mobile.activity.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ProductGroupActivity_ViewBinding implements Unbinder {
  private ProductGroupActivity target;

  private View viewTitleBackImg;

  public ProductGroupActivity_ViewBinding(final ProductGroupActivity target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBackImg = view;
    // DebouncingOnClickListener drops a click that follows another too closely, before the
    // activity's own throttler is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;

    viewTitleBackImg.setOnClickListener(null);
    viewTitleBackImg = null;
  }
}
