// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.view;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds five TextViews of ProdInventoryBatchView, each of which is also clickable, and routes
 * every click to its onViewClicked with the clicked view.
 */
public class ProdInventoryBatchView_ViewBinding implements Unbinder {
  private ProdInventoryBatchView target;

  /**
   * These fields are held only so unbind can detach each view's listener; each one is the same
   * object as one of the target's TextView fields.
   */
  private View view7f0903ad;

  private View view7f0903ac;

  private View view7f0903ae;

  private View view7f0903af;

  private View view7f0903b0;

  @UiThread
  public ProdInventoryBatchView_ViewBinding(final ProdInventoryBatchView target, View source) {
    this.target = target;

    View view;
    // Each view is looked up once by id, cast into its field and then given a listener. A missing
    // id, or a view that is not a TextView, throws an exception naming the field before that
    // view's listener is set.
    view = Utils.findRequiredView(source, R.id.et_sn_batch_final_section, "field 'etSnBatchFinalSection' and method 'onViewClicked'");
    target.etSnBatchFinalSection = Utils.castView(view, R.id.et_sn_batch_final_section, "field 'etSnBatchFinalSection'", TextView.class);
    view7f0903ad = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so fast taps on any of these fields cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same pattern follows for the change section, increase, inventory and number fields, and
    // all five share the one onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.et_sn_batch_change_section, "field 'etSnBatchChangeSection' and method 'onViewClicked'");
    target.etSnBatchChangeSection = Utils.castView(view, R.id.et_sn_batch_change_section, "field 'etSnBatchChangeSection'", TextView.class);
    view7f0903ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sn_batch_increase, "field 'etSnBatchIncrease' and method 'onViewClicked'");
    target.etSnBatchIncrease = Utils.castView(view, R.id.et_sn_batch_increase, "field 'etSnBatchIncrease'", TextView.class);
    view7f0903ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sn_batch_inventory, "field 'etSnBatchInventory' and method 'onViewClicked'");
    target.etSnBatchInventory = Utils.castView(view, R.id.et_sn_batch_inventory, "field 'etSnBatchInventory'", TextView.class);
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sn_batch_number, "field 'etSnBatchNumber' and method 'onViewClicked'");
    target.etSnBatchNumber = Utils.castView(view, R.id.et_sn_batch_number, "field 'etSnBatchNumber'", TextView.class);
    view7f0903b0 = view;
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
    ProdInventoryBatchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    // After unbind the target's five fields are null, so code in the view that runs later must not
    // touch them.
    target.etSnBatchFinalSection = null;
    target.etSnBatchChangeSection = null;
    target.etSnBatchIncrease = null;
    target.etSnBatchInventory = null;
    target.etSnBatchNumber = null;

    // Removing the listeners drops the anonymous listeners that captured the target, so the views
    // no longer reach it.
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f0903ac.setOnClickListener(null);
    view7f0903ac = null;
    view7f0903ae.setOnClickListener(null);
    view7f0903ae = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
  }
}
