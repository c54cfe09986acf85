// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.module.user.after.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the dialog's notice text, remark text and content container from a root view the caller
 * passes in, and clears them again on unbind.
 */
public class AfterSalePriceIntroDialog_ViewBinding implements Unbinder {
  private AfterSalePriceIntroDialog target;

  @UiThread
  public AfterSalePriceIntroDialog_ViewBinding(AfterSalePriceIntroDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when source lacks the id or the view there has
    // another type; the quoted string names the field in that message.
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalePriceIntroDialog target = this.target;
    // A second unbind fails here instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_notice = null;
    target.tv_remark = null;
    target.ll_content = null;
  }
}
