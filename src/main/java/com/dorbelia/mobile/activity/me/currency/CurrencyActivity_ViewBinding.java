/*
 * Connects CurrencyActivity to its inflated layout. The constructor looks up each required view by
 * id and assigns the five annotated fields. It attaches a DebouncingOnClickListener to the back
 * image and to the left, right and submit views, and each listener forwards the click to the
 * activity's onClick. Those four clickable views are also kept here so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.dorbelia.mobile.activity.me.currency;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CurrencyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CurrencyActivity target;

  private View viewTitleBack;

  private View viewLeftButton;

  private View viewSubmit;

  private View viewRightButton;

  public CurrencyActivity_ViewBinding(final CurrencyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is absent or the
    // view has another type.
    target.ll_pageChange = Utils.findRequiredViewAsType(source, R.id.ll_pageChange, "field 'll_pageChange'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "field 'left_button' and method 'onClick'");
    target.left_button = Utils.castView(view, R.id.left_button, "field 'left_button'", TextView.class);
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "field 'right_button' and method 'onClick'");
    target.right_button = Utils.castView(view, R.id.right_button, "field 'right_button'", TextView.class);
    viewRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The back image is looked up only to receive a click listener; the activity keeps no field
    // for it.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurrencyActivity target = this.target;
    // A second call throws here instead of touching listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_pageChange = null;
    target.left_button = null;
    target.right_button = null;
    target.ll_submit = null;
    target.viewPager = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewRightButton.setOnClickListener(null);
    viewRightButton = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
