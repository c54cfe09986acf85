// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.activity;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import com.zalvania.base.activity.BaseTabViewPagerActivity_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Extends the tab view-pager binding and adds only a debounced back-button click that calls
 * onClick.
 */
public class ProdBranchStoreInfoActivity_ViewBinding extends BaseTabViewPagerActivity_ViewBinding {
  /**
   * This class's own target field, separate from the parent's, and checked by this class's unbind.
   */
  private ProdBranchStoreInfoActivity target;

  private View view7f091066;

  @UiThread
  public ProdBranchStoreInfoActivity_ViewBinding(ProdBranchStoreInfoActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProdBranchStoreInfoActivity_ViewBinding(final ProdBranchStoreInfoActivity target,
      View source) {
    // The parent binds its tab views first. A missing parent view throws before the back button is
    // looked up.
    super(target, source);

    this.target = target;

    View view;
    // The back button is bound for its click only, so this class sets no field on the activity.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    view7f091066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Checks this level's target field directly. There are no activity fields of its own to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view7f091066.setOnClickListener(null);
    view7f091066 = null;

    // The parent clears its fields and listeners after this level's listener is gone.
    super.unbind();
  }
}
