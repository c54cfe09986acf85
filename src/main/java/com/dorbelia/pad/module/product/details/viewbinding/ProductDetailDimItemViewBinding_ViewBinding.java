/*
 * Butter Knife binder for ProductDetailDimItemViewBinding. The constructor assigns the four
 * required views to the holder's fields and routes debounced clicks from one view to the holder's
 * onClick. unbind clears those fields and the click listener, and it may be called only once: a
 * second call throws because binding is already null. Because the holder fields are nulled, the
 * holder must not touch those views after unbind.
 */
package com.dorbelia.pad.module.product.details.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.NestHorizontalScrollView;
import com.zalvania.base.view.SwipeItemLayout;

public class ProductDetailDimItemViewBinding_ViewBinding implements Unbinder {
  private ProductDetailDimItemViewBinding binding;

  private View clickedView;

  public ProductDetailDimItemViewBinding_ViewBinding(final ProductDetailDimItemViewBinding binding,
      View source) {
    this.binding = binding;

    View view;
    binding.netScrollView = Utils.findRequiredViewAsType(source, R.id.net_scroll_view, "field 'netScrollView'", NestHorizontalScrollView.class);
    binding.dimContentLayout = Utils.findRequiredViewAsType(source, R.id.dim_content_layout, "field 'dimContentLayout'", LinearLayout.class);
    binding.swipeItemLayout = Utils.findRequiredViewAsType(source, R.id.view, "field 'swipeItemLayout'", SwipeItemLayout.class);
    binding.spaceView = Utils.findRequiredView(source, R.id.space_view, "field 'spaceView'");
    view = Utils.findRequiredView(source, 2131298586, "method 'onClick'");
    // This view is kept so that unbind can detach its click listener.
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
    ProductDetailDimItemViewBinding binding = this.binding;
    if (binding == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.binding = null;

    binding.netScrollView = null;
    binding.dimContentLayout = null;
    binding.swipeItemLayout = null;
    binding.spaceView = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
