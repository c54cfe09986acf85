// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the spec-color activity's list, submit icon and two clickable views. unbind reverses that
 * once.
 */
public class BaseProductSpecColorActivity_ViewBinding implements Unbinder {
  private BaseProductSpecColorActivity target;

  /**
   * Holds the submit view only so that unbind can reach its listener.
   */
  private View view7f090a64;

  private View view7f091066;

  @UiThread
  public BaseProductSpecColorActivity_ViewBinding(BaseProductSpecColorActivity target) {
    // Uses the decor view as the search root. The layout must be set first, or every required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseProductSpecColorActivity_ViewBinding(final BaseProductSpecColorActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if specListView is missing from the layout or is not a
    // RecyclerView.
    target.specListView = Utils.findRequiredViewAsType(source, R.id.specListView, "field 'specListView'", RecyclerView.class);
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    // The description string names both the field and the method. It appears only in the exception
    // message when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'specClicked'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    view7f090a64 = view;
    // Debounced: repeated taps that arrive before the listener re-enables itself are dropped, so
    // specClicked runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specClicked(p0);
      }
    });
    // The back button and ll_submit both call specClicked and pass the tapped view.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'specClicked'");
    view7f091066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseProductSpecColorActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specListView = null;
    target.iv_submit = null;
    target.ll_submit = null;

    // The listeners are removed after the fields are nulled, which works because these fields
    // still hold the views.
    view7f090a64.setOnClickListener(null);
    view7f090a64 = null;
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
  }
}
