// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.notify;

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
 * Binds the OCR reject screen's title, remark, submit button and back layout as fields only; no
 * clicks are bound, so unbind has only fields to clear.
 */
public class OcrRejectActivity_ViewBinding implements Unbinder {
  private OcrRejectActivity target;

  @UiThread
  public OcrRejectActivity_ViewBinding(OcrRejectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OcrRejectActivity_ViewBinding(OcrRejectActivity target, View source) {
    this.target = target;

    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.reject_remark = Utils.findRequiredViewAsType(source, R.id.reject_remark, "field 'reject_remark'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    // The field reject_title_back_img is bound to the shared title_back_img id.
    target.reject_title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'reject_title_back_img'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OcrRejectActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.reject_remark = null;
    target.submitBtn = null;
    target.reject_title_back_img = null;
  }
}
