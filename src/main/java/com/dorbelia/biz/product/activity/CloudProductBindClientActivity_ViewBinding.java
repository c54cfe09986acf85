// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the toolbar, select-all box, title and client list of the bind-client activity, plus one
 * submit click. unbind clears them once.
 */
public class CloudProductBindClientActivity_ViewBinding implements Unbinder {
  private CloudProductBindClientActivity target;

  /**
   * The only clickable view. It is stored solely so that unbind can remove its listener.
   */
  private View view7f090123;

  @UiThread
  public CloudProductBindClientActivity_ViewBinding(CloudProductBindClientActivity target) {
    // The decor view is the search root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudProductBindClientActivity_ViewBinding(final CloudProductBindClientActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the toolbar id is missing or the view is not a BaseToolbar.
    // The same holds for the three lookups below.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", CheckBox.class);
    target.productClassifyTitle = Utils.findRequiredViewAsType(source, R.id.product_classify_title, "field 'productClassifyTitle'", TextView.class);
    target.clientList = Utils.findRequiredViewAsType(source, R.id.client_list, "field 'clientList'", RecyclerView.class);
    // btn_submit has no field, so this stored reference is the only one the binding keeps.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view7f090123 = view;
    // Debounced, so quick repeated taps do not submit twice before the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudProductBindClientActivity target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.selectAll = null;
    target.productClassifyTitle = null;
    target.clientList = null;

    // Removes the listener so that the view no longer holds the activity.
    view7f090123.setOnClickListener(null);
    view7f090123 = null;
  }
}
