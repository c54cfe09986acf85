// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.fragment.me.cloudshop;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.PopWinSelectView;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the same selection row and three pickers as the visitor-data binding, on top of the base
 * refresh-list fields. Picker clicks go to this fragment's OnClick.
 */
public class CloudShopVisitorAnalyseDataPreviewProdFragment_ViewBinding extends BaseNormalRefreshListFragment_ViewBinding {
  private CloudShopVisitorAnalyseDataPreviewProdFragment target;

  /**
   * These three fields keep the views whose listeners unbind must detach.
   */
  private View view7f090981;

  private View view7f090980;

  private View view7f09097f;

  @UiThread
  public CloudShopVisitorAnalyseDataPreviewProdFragment_ViewBinding(
      final CloudShopVisitorAnalyseDataPreviewProdFragment target, View source) {
    // The base fields are bound first, so they already exist when the pickers are wired.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of another type makes this throw IllegalStateException.
    target.rl_select = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
    // The same ids as the visitor-data binding are required, so this fragment's layout must also
    // hold rl_select and all three psv_ views.
    view = Utils.findRequiredView(source, R.id.psv_sort, "field 'psv_sort' and method 'OnClick'");
    target.psv_sort = Utils.castView(view, R.id.psv_sort, "field 'psv_sort'", PopWinSelectView.class);
    view7f090981 = view;
    // The debounced listener ignores a tap that comes right after another. All three pickers share
    // OnClick, which must use the passed view to decide which picker was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.psv_prod_type, "field 'psv_prod_type' and method 'OnClick'");
    target.psv_prod_type = Utils.castView(view, R.id.psv_prod_type, "field 'psv_prod_type'", PopWinSelectView.class);
    view7f090980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.psv_date, "field 'psv_date' and method 'OnClick'");
    target.psv_date = Utils.castView(view, R.id.psv_date, "field 'psv_date'", PopWinSelectView.class);
    view7f09097f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudShopVisitorAnalyseDataPreviewProdFragment target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's picker fields are cleared before the listeners are removed.
    target.rl_select = null;
    target.psv_sort = null;
    target.psv_prod_type = null;
    target.psv_date = null;

    // Detaching each listener stops the picker from calling into a fragment whose view is gone.
    view7f090981.setOnClickListener(null);
    view7f090981 = null;
    view7f090980.setOnClickListener(null);
    view7f090980 = null;
    view7f09097f.setOnClickListener(null);
    view7f09097f = null;

    // The base binding is cleared last, after all of this class's own fields.
    super.unbind();
  }
}
