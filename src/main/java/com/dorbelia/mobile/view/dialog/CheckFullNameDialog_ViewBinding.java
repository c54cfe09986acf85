// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.view.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds only the content text view to tv_content and sets no click listeners. It has no
 * constructor that takes just the dialog, so callers must pass the view to search.
 */
public class CheckFullNameDialog_ViewBinding implements Unbinder {
  private CheckFullNameDialog target;

  @UiThread
  public CheckFullNameDialog_ViewBinding(CheckFullNameDialog target, View source) {
    this.target = target;

    // Throws at bind time if tv_content is absent from source or is not a TextView.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckFullNameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's tv_content is null, so code that reads it after unbind fails.
    target.tv_content = null;
  }
}
