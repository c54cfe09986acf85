/*
 * Connects InternationalCallPrefixActivity's title bar views to its fields and routes back-button
 * taps to its onClick, on top of the base slide-activity bindings; unbind reverses all of it.
 */
package com.dorbelia.mobile.activity.reg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.pinyinslide.BasePinyinSlideActivity_ViewBinding;

public class InternationalCallPrefixActivity_ViewBinding extends BasePinyinSlideActivity_ViewBinding {
  private InternationalCallPrefixActivity target;

  private View titleBackImgView;

  public InternationalCallPrefixActivity_ViewBinding(final InternationalCallPrefixActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    titleBackImgView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so finish is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    InternationalCallPrefixActivity target = this.target;
    // A second unbind throws; the target is cleared first so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_txt = null;

    // Detaching the listener stops the view holding a reference back to the activity.
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;

    super.unbind();
  }
}
