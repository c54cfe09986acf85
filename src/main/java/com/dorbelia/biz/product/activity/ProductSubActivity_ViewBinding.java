// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ProductSubActivity's views on top of BaseProductListActivity_ViewBinding and sends clicks
 * on productSubmit and left_cart to productListClickExtend.
 */
public class ProductSubActivity_ViewBinding extends BaseProductListActivity_ViewBinding {
  private ProductSubActivity target;

  /**
   * Kept so that unbind can remove the listener from this view.
   */
  private View view7f090c67;

  private View view7f090850;

  @UiThread
  public ProductSubActivity_ViewBinding(ProductSubActivity target) {
    // Without a given view, ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSubActivity_ViewBinding(final ProductSubActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    target.select_product_je = Utils.findRequiredViewAsType(source, R.id.select_product_je, "field 'select_product_je'", TextView.class);
    target.amt_log = Utils.findRequiredViewAsType(source, R.id.amt_log, "field 'amt_log'", TextView.class);
    // productSubmit is bound here as a field and again below as a click target.
    target.productSubmit = Utils.findRequiredViewAsType(source, R.id.productSubmit, "field 'productSubmit'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.totalPriceTv, "field 'totalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.productSubmit, "method 'productListClickExtend'");
    view7f090c67 = view;
    // Both listeners call the same method with the clicked view, so productListClickExtend must
    // tell the two views apart. DebouncingOnClickListener drops a repeat click that comes before
    // the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productListClickExtend(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_cart, "method 'productListClickExtend'");
    view7f090850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productListClickExtend(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductSubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_chart = null;
    target.select_product_je = null;
    target.amt_log = null;
    target.productSubmit = null;
    target.totalPriceTv = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // target.
    view7f090c67.setOnClickListener(null);
    view7f090c67 = null;
    view7f090850.setOnClickListener(null);
    view7f090850 = null;

    // Base fields are cleared after this class's own fields.
    super.unbind();
  }
}
