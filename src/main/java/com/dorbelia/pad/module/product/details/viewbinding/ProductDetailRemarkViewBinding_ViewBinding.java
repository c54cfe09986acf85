/*
 * Butter Knife binder for ProductDetailRemarkViewBinding. It binds no fields; it only routes
 * debounced clicks on the remark view to the holder's onClick. unbind removes that listener and
 * may be called only once, since a second call throws.
 */
package com.dorbelia.pad.module.product.details.viewbinding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class ProductDetailRemarkViewBinding_ViewBinding implements Unbinder {
  private ProductDetailRemarkViewBinding binding;

  private View clickedView;

  public ProductDetailRemarkViewBinding_ViewBinding(final ProductDetailRemarkViewBinding binding,
      View source) {
    this.binding = binding;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_remark, "method 'onClick'");
    clickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        binding.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailRemarkViewBinding binding = this.binding;
    if (binding == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.binding = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
