/*
 * Connects a UserNewActivity to its layout. Required views are looked up and assigned to the
 * activity's fields, and the Know, Previous and Next buttons each get a debounced listener that
 * calls buttonClick. unbind, allowed once, nulls the fields and detaches those listeners.
 */
package com.dorbelia.mobile.activity.comn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class UserNewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, after which a second unbind throws IllegalStateException.
   */
  private UserNewActivity target;

  /**
   * This field and the two below are kept so unbind can remove the listeners after the activity's
   * fields are nulled.
   */
  private View viewTvNext;

  private View viewTvKnow;

  private View viewTvLast;

  public UserNewActivity_ViewBinding(final UserNewActivity target, View source) {
    this.target = target;

    View view;
    target.vp_guide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vp_guide'", ViewPager.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.iv_red = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'iv_red'", ImageView.class);
    // Found once as a plain View and cast for the field, so the field and the click target are the
    // same instance.
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'tv_know' and method 'buttonClick'");
    target.tv_know = Utils.castView(view, R.id.tv_know, "field 'tv_know'", TextView.class);
    viewTvKnow = view;
    // The debouncing listener drops further clicks until the current one is handled; buttonClick
    // adds its own throttle keyed by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'tv_last' and method 'buttonClick'");
    target.tv_last = Utils.castView(view, R.id.tv_last, "field 'tv_last'", TextView.class);
    viewTvLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'buttonClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
    target.rl_new_button = Utils.findRequiredViewAsType(source, R.id.rl_new_button, "field 'rl_new_button'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_guide = null;
    target.ll_container = null;
    target.iv_red = null;
    target.tv_know = null;
    target.tv_last = null;
    target.tv_next = null;
    target.rl_new_button = null;

    // Listeners are detached through the binding's references, since the activity's fields were
    // nulled just above.
    viewTvKnow.setOnClickListener(null);
    viewTvKnow = null;
    viewTvLast.setOnClickListener(null);
    viewTvLast = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
