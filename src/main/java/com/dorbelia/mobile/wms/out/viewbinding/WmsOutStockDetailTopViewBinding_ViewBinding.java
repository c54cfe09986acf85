/*
 * Binds the header views of WmsOutStockDetailTopViewBinding from a source view and treats every id
 * as optional, so one class serves layouts that lack some of them. Plain views are looked up with
 * findOptionalViewAsType and left null when missing. The four clickable rows are found with
 * findViewById and cast, and they get a debouncing listener only when present; each listener calls
 * target.onViewClicked. unbind runs once, nulls every field on the target and detaches only the
 * listeners that were attached.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.DateView;

public class WmsOutStockDetailTopViewBinding_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private WmsOutStockDetailTopViewBinding target;

  /**
   * Stays null when its row is missing from the layout, and unbind checks for that before
   * detaching.
   */
  private View rlClientView;

  private View rlAddressView;

  private View rlOutStockDateView;

  private View rlWarehouseView;

  public WmsOutStockDetailTopViewBinding_ViewBinding(WmsOutStockDetailTopViewBinding target,
      View source) {
    this.target = target;

    View view;
    // Returns null instead of throwing when the id is absent, so the target sees null for any view
    // its layout lacks.
    target.tv_client_type = Utils.findOptionalViewAsType(source, R.id.tv_client_type, "field 'tv_client_type'", TextView.class);
    target.tv_client_name = Utils.findOptionalViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    target.tv_client_tel = Utils.findOptionalViewAsType(source, R.id.tv_client_tel, "field 'tv_client_tel'", TextView.class);
    target.ll_client = Utils.findOptionalViewAsType(source, R.id.ll_client, "field 'll_client'", LinearLayout.class);
    // A missing row leaves the target field null and skips the listener below.
    view = source.findViewById(R.id.rl_client);
    target.rl_client = Utils.castView(view, R.id.rl_client, "field 'rl_client'", RelativeLayout.class);
    if (view != null) {
      rlClientView = view;
      // Every clickable row calls target.onViewClicked, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.rl_client2 = Utils.findOptionalViewAsType(source, R.id.rl_client2, "field 'rl_client2'", RelativeLayout.class);
    target.rl_address2 = Utils.findOptionalViewAsType(source, R.id.rl_address2, "field 'rl_address2'", RelativeLayout.class);
    target.iv_im_address_right = Utils.findOptionalViewAsType(source, R.id.iv_im_address_right, "field 'iv_im_address_right'", ImageView.class);
    target.address_listView = Utils.findOptionalViewAsType(source, R.id.address_listView, "field 'address_listView'", ListView.class);
    target.tv_no_item = Utils.findOptionalViewAsType(source, R.id.tv_no_item, "field 'tv_no_item'", TextView.class);
    view = source.findViewById(R.id.rl_address);
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    if (view != null) {
      rlAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.out_stock_path = Utils.findOptionalViewAsType(source, R.id.out_stock_path, "field 'out_stock_path'", ImageView.class);
    target.ll_out_stock_path = Utils.findOptionalViewAsType(source, R.id.ll_out_stock_path, "field 'll_out_stock_path'", LinearLayout.class);
    target.tv_out_stock_date = Utils.findOptionalViewAsType(source, R.id.tv_out_stock_date, "field 'tv_out_stock_date'", DateView.class);
    view = source.findViewById(R.id.rl_out_stock_date);
    target.rl_out_stock_date = Utils.castView(view, R.id.rl_out_stock_date, "field 'rl_out_stock_date'", RelativeLayout.class);
    if (view != null) {
      rlOutStockDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.tv_out_stock_date_label = Utils.findOptionalViewAsType(source, R.id.tv_out_stock_date_label, "field 'tv_out_stock_date_label'", TextView.class);
    target.tv_warehouse_label = Utils.findOptionalViewAsType(source, R.id.tv_warehouse_label, "field 'tv_warehouse_label'", TextView.class);
    target.iv_warehouse_path = Utils.findOptionalViewAsType(source, R.id.iv_warehouse_path, "field 'iv_warehouse_path'", ImageView.class);
    target.ll_warehouse_path = Utils.findOptionalViewAsType(source, R.id.ll_warehouse_path, "field 'll_warehouse_path'", LinearLayout.class);
    target.tv_warehouse = Utils.findOptionalViewAsType(source, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
    view = source.findViewById(R.id.rl_warehouse);
    target.rl_warehouse = Utils.castView(view, R.id.rl_warehouse, "field 'rl_warehouse'", RelativeLayout.class);
    if (view != null) {
      rlWarehouseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.et_client = Utils.findOptionalViewAsType(source, R.id.et_client, "field 'et_client'", EditText.class);
    target.et_address = Utils.findOptionalViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    // Bound as a plain View with no cast, because the target only changes its visibility.
    target.related_order = source.findViewById(R.id.related_order);
    target.tv_related_order_label = Utils.findOptionalViewAsType(source, R.id.tv_related_order_label, "field 'tv_related_order_label'", TextView.class);
    target.tv_related_order = Utils.findOptionalViewAsType(source, R.id.tv_related_order, "field 'tv_related_order'", TextView.class);
  }

  @Override
  public void unbind() {
    WmsOutStockDetailTopViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is cleared, whether or not its view was found.
    target.tv_client_type = null;
    target.tv_client_name = null;
    target.tv_client_tel = null;
    target.ll_client = null;
    target.rl_client = null;
    target.rl_client2 = null;
    target.rl_address2 = null;
    target.iv_im_address_right = null;
    target.address_listView = null;
    target.tv_no_item = null;
    target.rl_address = null;
    target.out_stock_path = null;
    target.ll_out_stock_path = null;
    target.tv_out_stock_date = null;
    target.rl_out_stock_date = null;
    target.tv_out_stock_date_label = null;
    target.tv_warehouse_label = null;
    target.iv_warehouse_path = null;
    target.ll_warehouse_path = null;
    target.tv_warehouse = null;
    target.rl_warehouse = null;
    target.et_client = null;
    target.et_address = null;
    target.related_order = null;
    target.tv_related_order_label = null;
    target.tv_related_order = null;

    // Guarded because a row that was missing at bind time never got a listener.
    if (rlClientView != null) {
      rlClientView.setOnClickListener(null);
      rlClientView = null;
    }
    if (rlAddressView != null) {
      rlAddressView.setOnClickListener(null);
      rlAddressView = null;
    }
    if (rlOutStockDateView != null) {
      rlOutStockDateView.setOnClickListener(null);
      rlOutStockDateView = null;
    }
    if (rlWarehouseView != null) {
      rlWarehouseView.setOnClickListener(null);
      rlWarehouseView = null;
    }
  }
}
