package com.dorbelia.biz.product.view;

import android.view.View;
import android.widget.TextView;
import com.dorbelia.biz.product.R;
import butterknife.Unbinder;

/**
 * Binds ProdInventoryBatchView's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProdInventoryBatchView_ViewBinding implements Unbinder {
  private ProdInventoryBatchView target;
  private View viewet_sn_batch_final_section;
  private View viewet_sn_batch_change_section;
  private View viewet_sn_batch_increase;
  private View viewet_sn_batch_number;
  private View viewet_sn_batch_inventory;

  public ProdInventoryBatchView_ViewBinding(final ProdInventoryBatchView target, View source) {
    this.target = target;
    View view;
    target.etSnBatchFinalSection = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_sn_batch_final_section, "field 'etSnBatchFinalSection'", TextView.class);
    target.etSnBatchChangeSection = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_sn_batch_change_section, "field 'etSnBatchChangeSection'", TextView.class);
    target.etSnBatchIncrease = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_sn_batch_increase, "field 'etSnBatchIncrease'", TextView.class);
    target.etSnBatchInventory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_sn_batch_inventory, "field 'etSnBatchInventory'", TextView.class);
    target.etSnBatchNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_sn_batch_number, "field 'etSnBatchNumber'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.et_sn_batch_final_section, "method 'onViewClicked'");
    viewet_sn_batch_final_section = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.et_sn_batch_change_section, "method 'onViewClicked'");
    viewet_sn_batch_change_section = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.et_sn_batch_increase, "method 'onViewClicked'");
    viewet_sn_batch_increase = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.et_sn_batch_number, "method 'onViewClicked'");
    viewet_sn_batch_number = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.et_sn_batch_inventory, "method 'onViewClicked'");
    viewet_sn_batch_inventory = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProdInventoryBatchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.etSnBatchFinalSection = null;
    target.etSnBatchChangeSection = null;
    target.etSnBatchIncrease = null;
    target.etSnBatchInventory = null;
    target.etSnBatchNumber = null;
    viewet_sn_batch_final_section.setOnClickListener(null);
    viewet_sn_batch_final_section = null;
    viewet_sn_batch_change_section.setOnClickListener(null);
    viewet_sn_batch_change_section = null;
    viewet_sn_batch_increase.setOnClickListener(null);
    viewet_sn_batch_increase = null;
    viewet_sn_batch_number.setOnClickListener(null);
    viewet_sn_batch_number = null;
    viewet_sn_batch_inventory.setOnClickListener(null);
    viewet_sn_batch_inventory = null;
  }
}
