// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.sales;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CancleOcrChangeActivity_ViewBinding implements Unbinder {
  private CancleOcrChangeActivity target;

  /**
   * The submit and back views are held here as well as in the target's fields, so their listeners
   * can still be removed after those fields are nulled.
   */
  private View view7f091564;

  private View view7f091066;

  @UiThread
  public CancleOcrChangeActivity_ViewBinding(CancleOcrChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancleOcrChangeActivity_ViewBinding(final CancleOcrChangeActivity target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // Found once as a plain View so the same object can fill the field and receive a listener; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    // castView throws IllegalStateException if the view already found is not a TextView; the same
    // object is stored for unbind.
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view7f091564 = view;
    // Submit and back both go to onClick, so the activity must distinguish them by the view it
    // receives; debouncing drops a click that arrives while an earlier one is pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
    // The back view must be a LinearLayout; the cast check throws otherwise.
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    view7f091066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list gets no listener, so only the two clickable views need to be held.
    target.clv_res = Utils.findRequiredViewAsType(source, R.id.clv_res, "field 'clv_res'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleOcrChangeActivity target = this.target;
    // Rejects a second unbind, since the first left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.tv_submit = null;
    target.title_back_img = null;
    target.clv_res = null;

    // The target's fields are already null at this point, so listeners are removed through the
    // held views; the listeners capture the target and would otherwise keep it reachable.
    view7f091564.setOnClickListener(null);
    view7f091564 = null;
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
  }
}
