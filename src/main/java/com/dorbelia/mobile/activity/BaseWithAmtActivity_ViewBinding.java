// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.PrePayReceiveBtn;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the confirm row and the pay-receive button of a BaseWithAmtActivity, and clears both on
 * unbind.
 */
public class BaseWithAmtActivity_ViewBinding implements Unbinder {
  private BaseWithAmtActivity target;

  /**
   * Takes the activity window's decor view as the root, so the content view must already be set.
   */
  @UiThread
  public BaseWithAmtActivity_ViewBinding(BaseWithAmtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWithAmtActivity_ViewBinding(BaseWithAmtActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw, naming the field.
    target.ll_confirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'll_confirm'", LinearLayout.class);
    target.id_payreceive_btn = Utils.findRequiredViewAsType(source, R.id.id_payreceive_btn, "field 'id_payreceive_btn'", PrePayReceiveBtn.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing the fields makes any second unbind throw.
    BaseWithAmtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_confirm = null;
    target.id_payreceive_btn = null;
  }
}
