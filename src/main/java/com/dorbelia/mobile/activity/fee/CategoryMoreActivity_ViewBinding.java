// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.fee;

import android.view.View;
import android.widget.GridView;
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
 * Binds the category grid, submit row, category container and title of a CategoryMoreActivity, and
 * routes taps on the submit row and the back arrow to one onClick method. Unbind clears the four
 * fields and both listeners.
 */
public class CategoryMoreActivity_ViewBinding implements Unbinder {
  private CategoryMoreActivity target;

  /**
   * Submit row, stored separately so its listener can be removed after the activity field is
   * cleared.
   */
  private View view7f090a64;

  /**
   * Back arrow; it has no activity field, so this is the only reference unbind has.
   */
  private View view7f091066;

  @UiThread
  public CategoryMoreActivity_ViewBinding(CategoryMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryMoreActivity_ViewBinding(final CategoryMoreActivity target, View source) {
    this.target = target;

    View view;
    target.mgv_category = Utils.findRequiredViewAsType(source, R.id.mgv_category, "field 'mgv_category'", GridView.class);
    // Looked up once, both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    view7f090a64 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and it is all that tells the shared onClick which view
        // fired.
        target.onClick(p0);
      }
    });
    target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // Only a listener is attached here; no field receives the back arrow.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    view7f091066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mgv_category = null;
    target.ll_submit = null;
    target.ll_category = null;
    target.title_txt = null;

    // Detaching the listeners stops the views from keeping the activity reachable through them.
    view7f090a64.setOnClickListener(null);
    view7f090a64 = null;
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
  }
}
