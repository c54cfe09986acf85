// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.me;

import com.dorbelia.mobile.R;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the title and five other text views of a CloudVisitorDetailActivity, and routes taps on
 * the back arrow and the ll_tel row to its OnClick. Unbind clears the six fields and both
 * listeners.
 */
public class CloudVisitorDetailActivity_ViewBinding implements Unbinder {
  private CloudVisitorDetailActivity target;

  /**
   * Back arrow, held only so unbind can detach its listener.
   */
  private View view1cda;

  /**
   * The ll_tel row, which also gets only a listener; tv_tel is bound separately as a field.
   */
  private View view1776;

  @UiThread
  public CloudVisitorDetailActivity_ViewBinding(CloudVisitorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudVisitorDetailActivity_ViewBinding(final CloudVisitorDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // is not a TextView.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_yesterday = Utils.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'tv_yesterday'", TextView.class);
    target.tv_today = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tv_today'", TextView.class);
    target.tv_oneweek = Utils.findRequiredViewAsType(source, R.id.tv_oneweek, "field 'tv_oneweek'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'OnClick'");
    view1cda = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ll_tel must be present even though no field keeps it.
    view = Utils.findRequiredView(source, R.id.ll_tel, "method 'OnClick'");
    view1776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows reach the same OnClick; only the clicked view passed in differs.
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudVisitorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.tv_tel = null;
    target.tv_yesterday = null;
    target.tv_today = null;
    target.tv_oneweek = null;
    target.tv_name = null;

    // Detaching the listeners stops the views from holding the activity once it is gone.
    view1cda.setOnClickListener(null);
    view1cda = null;
    view1776.setOnClickListener(null);
    view1776 = null;
  }
}
