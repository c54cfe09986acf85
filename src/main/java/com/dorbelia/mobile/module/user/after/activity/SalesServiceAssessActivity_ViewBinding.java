// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.module.user.after.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SalesServiceAssessActivity_ViewBinding implements Unbinder {
  private SalesServiceAssessActivity target;

  /**
   * Held only so unbind can remove the save view's listener.
   */
  private View view7f090c81;

  @UiThread
  public SalesServiceAssessActivity_ViewBinding(SalesServiceAssessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Needs every id inside source; a missing id or a view of another type throws before the later
   * fields are set.
   */
  @UiThread
  public SalesServiceAssessActivity_ViewBinding(final SalesServiceAssessActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.rbServiceAssess = Utils.findRequiredViewAsType(source, R.id.rb_serviceAssess, "field 'rbServiceAssess'", RatingBar.class);
    target.tvAssessDes = Utils.findRequiredViewAsType(source, R.id.tv_assessDes, "field 'tvAssessDes'", TextView.class);
    // tv_assessSave is both the tvAssessSave field and the only click target in this binder.
    view = Utils.findRequiredView(source, R.id.tv_assessSave, "field 'tvAssessSave' and method 'onViewClicked'");
    target.tvAssessSave = Utils.castView(view, R.id.tv_assessSave, "field 'tvAssessSave'", TextView.class);
    view7f090c81 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so p0 is dropped; with a single target there is nothing
        // to tell apart.
        target.onViewClicked();
      }
    });
    // etAssessContent is bound after the listener is attached, so if its id is missing the
    // constructor throws with the save view already listening.
    target.etAssessContent = Utils.findRequiredViewAsType(source, R.id.et_assessContent, "field 'etAssessContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesServiceAssessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rbServiceAssess = null;
    target.tvAssessDes = null;
    target.tvAssessSave = null;
    target.etAssessContent = null;

    // Removing the listener drops the final target the anonymous listener captured.
    view7f090c81.setOnClickListener(null);
    view7f090c81 = null;
  }
}
