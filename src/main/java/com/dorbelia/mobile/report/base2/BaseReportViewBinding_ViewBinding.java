/*
 * Binds the report title, filter button, submit icon and submit area for the same target, on top
 * of the views BaseHelperFuncViewBinding_ViewBinding binds. The constructor lets the superclass
 * bind first and then looks up its own four views. unbind clears its own four and then hands over
 * to the superclass, which throws if it has already run.
 */
package com.dorbelia.mobile.report.base2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.BillFilterButton;

/**
 * Binds the @BindView fields of BaseReportViewBinding (title, filter button, submit button) after
 * the base class's fields; the bindings of the report subclasses extend it.
 */
public class BaseReportViewBinding_ViewBinding extends BaseHelperFuncViewBinding_ViewBinding {
  /**
   * Its own copy of the target, typed to the subclass; the superclass keeps a separate one.
   */
  private BaseReportViewBinding target;

  @UiThread
  public BaseReportViewBinding_ViewBinding(BaseReportViewBinding target, View source) {
    super(target, source);

    this.target = target;

    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.filter_button = Utils.findRequiredViewAsType(source, R.id.filter_button, "field 'filter_button'", BillFilterButton.class);
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseReportViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.filter_button = null;
    target.iv_submit = null;
    target.ll_submit = null;

    // Called last, so the base fields are cleared after these and the base class's once-only check
    // also runs.
    super.unbind();
  }
}
