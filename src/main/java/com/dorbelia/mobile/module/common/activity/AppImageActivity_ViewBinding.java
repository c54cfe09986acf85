/*
 * Connects AppImageActivity's annotated fields and handlers to its layout. The constructor looks
 * up the toolbar row, the toolbar and the image view by id, then routes the image view's tap and
 * long press to onClick and onLongClick. unbind nulls the fields and removes both listeners.
 */
package com.dorbelia.mobile.module.common.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.image.SubsamplingScaleImageView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class AppImageActivity_ViewBinding implements Unbinder {
  private AppImageActivity target;

  /**
   * Kept so unbind can remove the listeners after the target's field has been nulled.
   */
  private View viewImageView;

  public AppImageActivity_ViewBinding(final AppImageActivity target, View source) {
    this.target = target;

    View view;
    target.layRootToolbar = Utils.findRequiredView(source, R.id.lay_root_toolbar, "field 'layRootToolbar'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // findRequiredView throws if the id is missing; the description names every member bound to
    // this view for that error message.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView', method 'onClick', and method 'onLongClick'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", SubsamplingScaleImageView.class);
    viewImageView = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AppImageActivity target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layRootToolbar = null;
    target.toolbar = null;
    target.imageView = null;

    viewImageView.setOnClickListener(null);
    viewImageView.setOnLongClickListener(null);
    viewImageView = null;
  }
}
