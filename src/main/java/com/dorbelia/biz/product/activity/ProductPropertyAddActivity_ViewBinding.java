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
 * Binds the property-add activity's spec and color lists and two clickable views, both routed to
 * onViewClicked. unbind undoes this once.
 */
public class ProductPropertyAddActivity_ViewBinding implements Unbinder {
  private ProductPropertyAddActivity target;

  /**
   * This field and the next keep the clickable views so that unbind can remove their listeners.
   */
  private View view7f090a64;

  private View view7f09060f;

  @UiThread
  public ProductPropertyAddActivity_ViewBinding(ProductPropertyAddActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductPropertyAddActivity_ViewBinding(final ProductPropertyAddActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, when the id is missing
    // or has the wrong type.
    target.rvProdSpec = Utils.findRequiredViewAsType(source, R.id.rv_prod_spec, "field 'rvProdSpec'", RecyclerView.class);
    target.rvProdColor = Utils.findRequiredViewAsType(source, R.id.rv_prod_color, "field 'rvProdColor'", RecyclerView.class);
    // One lookup serves both the llSubmit field and the click handler.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    view7f090a64 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivColorTitleStatus must be an ImageView, or the cast throws.
    view = Utils.findRequiredView(source, R.id.iv_color_title_status, "field 'ivColorTitleStatus' and method 'onViewClicked'");
    target.ivColorTitleStatus = Utils.castView(view, R.id.iv_color_title_status, "field 'ivColorTitleStatus'", ImageView.class);
    view7f09060f = view;
    // Debounced: repeated taps before the listener re-enables are dropped. onViewClicked gets the
    // tapped view, which is how it receives which of the two fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPropertyAddActivity target = this.target;
    // The first unbind nulls target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProdSpec = null;
    target.rvProdColor = null;
    target.llSubmit = null;
    target.ivColorTitleStatus = null;

    // Removing both listeners drops their references to the activity.
    view7f090a64.setOnClickListener(null);
    view7f090a64 = null;
    view7f09060f.setOnClickListener(null);
    view7f09060f = null;
  }
}
