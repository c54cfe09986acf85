// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Extends the product-list activity's binding. The parent binds its views first, this class adds
 * the cart and total views, and unbind clears this level before it calls the parent's unbind.
 */
public class BaseSelectProductActivity_ViewBinding extends BaseProductListActivity_ViewBinding {
  /**
   * A separate field from the parent's, so that each level can null and check its own target.
   */
  private BaseSelectProductActivity target;

  private View view7f0908eb;

  private View view7f090c67;

  @UiThread
  public BaseSelectProductActivity_ViewBinding(BaseSelectProductActivity target) {
    // Searches the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSelectProductActivity_ViewBinding(final BaseSelectProductActivity target,
      View source) {
    // The parent binds first. A missing parent view therefore throws before any field of this
    // class is set.
    super(target, source);

    this.target = target;

    View view;
    target.pop_main_view = Utils.findRequiredViewAsType(source, R.id.pop_main_view, "field 'pop_main_view'", RelativeLayout.class);
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    // The id is ll_cart_money while the field is ll_chart_money. The description string quotes the
    // field name for error messages.
    view = Utils.findRequiredView(source, R.id.ll_cart_money, "field 'll_chart_money' and method 'productListClickExtend'");
    target.ll_chart_money = Utils.castView(view, R.id.ll_cart_money, "field 'll_chart_money'", LinearLayout.class);
    view7f0908eb = view;
    // Debounced: ll_chart_money and productSubmit both call productListClickExtend with the tapped
    // view, at most once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productListClickExtend(p0);
      }
    });
    // amt_log, totalPriceTv and select_product_je are fields only and get no click handler.
    target.amt_log = Utils.findRequiredViewAsType(source, R.id.amt_log, "field 'amt_log'", TextView.class);
    view = Utils.findRequiredView(source, R.id.productSubmit, "field 'productSubmit' and method 'productListClickExtend'");
    target.productSubmit = Utils.castView(view, R.id.productSubmit, "field 'productSubmit'", TextView.class);
    view7f090c67 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productListClickExtend(p0);
      }
    });
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.totalPriceTv, "field 'totalPriceTv'", TextView.class);
    target.select_product_je = Utils.findRequiredViewAsType(source, R.id.select_product_je, "field 'select_product_je'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseSelectProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here, before super.unbind runs.
    this.target = null;

    target.pop_main_view = null;
    target.ll_chart = null;
    target.ll_chart_money = null;
    target.amt_log = null;
    target.productSubmit = null;
    target.totalPriceTv = null;
    target.select_product_je = null;

    // Removing the listeners drops their hold on the activity.
    view7f0908eb.setOnClickListener(null);
    view7f0908eb = null;
    view7f090c67.setOnClickListener(null);
    view7f090c67 = null;

    // Called last, so the parent's fields and listeners are cleared after this class's own.
    super.unbind();
  }
}
