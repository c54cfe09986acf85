// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the batch price activity's toolbar and a confirm click, and clears both once in unbind.
 */
public class ProdPriceBatchModifyActivity_ViewBinding implements Unbinder {
  private ProdPriceBatchModifyActivity target;

  /**
   * Holds the confirm view only so that unbind can remove its listener.
   */
  private View view7f0900f6;

  @UiThread
  public ProdPriceBatchModifyActivity_ViewBinding(ProdPriceBatchModifyActivity target) {
    // The decor view is the search root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProdPriceBatchModifyActivity_ViewBinding(final ProdPriceBatchModifyActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the toolbar id is missing or the view is not a BaseToolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // btn_confirm has no field, so this binding keeps the only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, and the handler takes no view, so repeated taps within a burst confirm once.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProdPriceBatchModifyActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Clearing the listener drops its reference to the activity.
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
  }
}
