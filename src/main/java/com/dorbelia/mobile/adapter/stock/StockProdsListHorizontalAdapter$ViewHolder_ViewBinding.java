/*
 * Wires a row holder to the views of its inflated row, then detaches them again. The constructor
 * looks up each required view by id, assigns it to the holder's field, casting where the field has
 * a narrower type, and routes clicks on the label and the warehouse area to the holder's onClick.
 * It keeps its own references to those two clickable views so that unbind can later remove their
 * listeners. unbind may run only once per binding. A second call throws, because target has
 * already been cleared.
 */
package com.dorbelia.mobile.adapter.stock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.RelRecycleView;

public class StockProdsListHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private StockProdsListHorizontalAdapter.ViewHolder target;

  private View tvLabelView;

  private View llWarehouseView;

  public StockProdsListHorizontalAdapter$ViewHolder_ViewBinding(
      final StockProdsListHorizontalAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'tvLabel' and method 'onClick'");
    target.tvLabel = Utils.castView(view, R.id.tv_label, "field 'tvLabel'", TextView.class);
    tvLabelView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast in one step. It is used where the
    // view needs no listener, so no extra reference is kept.
    target.ivWarehouse = Utils.findRequiredViewAsType(source, R.id.iv_warehouse, "field 'ivWarehouse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_warehouse, "field 'llWarehouse' and method 'onClick'");
    target.llWarehouse = view;
    llWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", RelRecycleView.class);
    target.bottomDivier = Utils.findRequiredView(source, R.id.bottom_divier, "field 'bottomDivier'");
  }

  @Override
  public void unbind() {
    StockProdsListHorizontalAdapter.ViewHolder target = this.target;
    // Guards against a double unbind. Clearing target first also makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.ivWarehouse = null;
    target.llWarehouse = null;
    target.tvColor = null;
    target.lvData = null;
    target.bottomDivier = null;

    // The listeners are removed through the saved views rather than the holder fields, which were
    // nulled just above.
    tvLabelView.setOnClickListener(null);
    tvLabelView = null;
    llWarehouseView.setOnClickListener(null);
    llWarehouseView = null;
  }
}
