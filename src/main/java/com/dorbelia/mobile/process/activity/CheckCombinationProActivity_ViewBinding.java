// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.process.activity;

import android.view.View;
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
 * Looks up the views of CheckCombinationProActivity by id and routes clicks on the ignore-message
 * row, the back area, submit and cancel to target.proClick. proClick receives the clicked view, so
 * it has to tell the four apart by their ids.
 */
public class CheckCombinationProActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is what makes a second unbind
   * throw.
   */
  private CheckCombinationProActivity target;

  /**
   * The four View fields keep the clickable views so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View view7f090950;

  private View view7f091066;

  private View view7f091564;

  private View view7f091157;

  @UiThread
  public CheckCombinationProActivity_ViewBinding(CheckCombinationProActivity target) {
    // Binds against the activity's decor view, so it has to run after setContentView, or the
    // required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCombinationProActivity_ViewBinding(final CheckCombinationProActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is fetched once and then cast, kept and given its listener; a missing id or a wrong
    // view class throws, and the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_ignore_message, "field 'll_ignore_message' and method 'proClick'");
    target.ll_ignore_message = Utils.castView(view, R.id.ll_ignore_message, "field 'll_ignore_message'", LinearLayout.class);
    view7f090950 = view;
    // The debouncing listener drops repeated clicks in quick succession, so a fast double tap on
    // submit reaches proClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'proClick'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    view7f091066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'proClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view7f091564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'proClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view7f091157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proClick(p0);
      }
    });
    // Title and ignore text are display-only and get no listener.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tv_ignore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tv_ignore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCombinationProActivity target = this.target;
    // A second unbind throws here instead of failing on the already-null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null the activity must not touch the views through its fields.
    target.ll_ignore_message = null;
    target.title_back_img = null;
    target.tv_submit = null;
    target.tv_cancel = null;
    target.title_txt = null;
    target.tv_ignore = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view7f090950.setOnClickListener(null);
    view7f090950 = null;
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
    view7f091564.setOnClickListener(null);
    view7f091564 = null;
    view7f091157.setOnClickListener(null);
    view7f091157 = null;
  }
}
