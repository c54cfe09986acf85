/*
 * Connects a RequisitionDetailTopVBinding to the views under a source view and routes their clicks
 * to its onViewClicked. The constructor fills the target's view fields and attaches debounced
 * click listeners to the five clickable views, keeping each one it found so its listener can later
 * be removed. unbind clears the target's fields and listeners and may run only once per instance.
 */
package com.dorbelia.mobile.bill.viewbinding.top;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.DateView;

public class RequisitionDetailTopVBinding_ViewBinding implements Unbinder {
  private RequisitionDetailTopVBinding target;

  private View allotDateView;
  private View allotNumberView;
  private View inStoreView;
  private View outStoreView;
  private View salesManView;

  public RequisitionDetailTopVBinding_ViewBinding(final RequisitionDetailTopVBinding target,
      View source) {
    this.target = target;

    // Fields without a click handler are filled in one call; a missing view leaves the field null.
    target.tv_allot_date_label = Utils.findOptionalViewAsType(source, R.id.tv_allot_date_label, "field 'tv_allot_date_label'", TextView.class);
    View view;
    view = source.findViewById(R.id.tv_allot_date);
    target.tv_allot_date = Utils.castView(view, R.id.tv_allot_date, "field 'tv_allot_date'", DateView.class);
    // Each clickable view is kept in its own field so unbind can detach exactly the listeners set
    // here.
    if (view != null) {
      allotDateView = view;
      // The debouncing listener forwards each accepted tap with the tapped view, which
      // onViewClicked tells apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.et_allot_number);
    target.et_allot_number = Utils.castView(view, R.id.et_allot_number, "field 'et_allot_number'", TextView.class);
    if (view != null) {
      allotNumberView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.rl_in_store);
    target.rl_in_store = Utils.castView(view, R.id.rl_in_store, "field 'rl_in_store'", RelativeLayout.class);
    if (view != null) {
      inStoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.rl_out_store);
    target.rl_out_store = Utils.castView(view, R.id.rl_out_store, "field 'rl_out_store'", RelativeLayout.class);
    if (view != null) {
      outStoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // tv_print_number, datePicker and presenter are not set here; the target fills them itself.
    target.tv_in_store_content = Utils.findOptionalViewAsType(source, R.id.tv_in_store_content, "field 'tv_in_store_content'", TextView.class);
    target.tv_out_store_content = Utils.findOptionalViewAsType(source, R.id.tv_out_store_content, "field 'tv_out_store_content'", TextView.class);
    view = source.findViewById(R.id.rl_sales_man);
    target.rl_sales_man = view;
    if (view != null) {
      salesManView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.tv_sales_man = Utils.findOptionalViewAsType(source, R.id.tv_sales_man, "field 'tv_sales_man'", TextView.class);
    target.tv_out_wms_flag = Utils.findOptionalViewAsType(source, R.id.tv_out_wms_flag, "field 'tv_out_wms_flag'", TextView.class);
    target.tv_in_wms_flag = Utils.findOptionalViewAsType(source, R.id.tv_in_wms_flag, "field 'tv_in_wms_flag'", TextView.class);
    target.tv_branch_shop = Utils.findOptionalViewAsType(source, R.id.tv_branch_shop, "field 'tv_branch_shop'", TextView.class);
    target.rl_branch_shop = Utils.findOptionalViewAsType(source, R.id.rl_branch_shop, "field 'rl_branch_shop'", RelativeLayout.class);
    target.iv_branch_shop_left = Utils.findOptionalViewAsType(source, R.id.iv_branch_shop_left, "field 'iv_branch_shop_left'", ImageView.class);
  }

  @Override
  public void unbind() {
    RequisitionDetailTopVBinding target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the instance no longer holds the binding after
    // this call.
    this.target = null;

    target.tv_allot_date_label = null;
    target.tv_allot_date = null;
    target.et_allot_number = null;
    target.rl_in_store = null;
    target.rl_out_store = null;
    target.tv_in_store_content = null;
    target.tv_out_store_content = null;
    target.rl_sales_man = null;
    target.tv_sales_man = null;
    target.tv_out_wms_flag = null;
    target.tv_in_wms_flag = null;
    target.tv_branch_shop = null;
    target.rl_branch_shop = null;
    target.iv_branch_shop_left = null;

    // Only the listeners actually attached in the constructor are removed; absent views were never
    // stored.
    if (allotDateView != null) {
      allotDateView.setOnClickListener(null);
      allotDateView = null;
    }
    if (allotNumberView != null) {
      allotNumberView.setOnClickListener(null);
      allotNumberView = null;
    }
    if (inStoreView != null) {
      inStoreView.setOnClickListener(null);
      inStoreView = null;
    }
    if (outStoreView != null) {
      outStoreView.setOnClickListener(null);
      outStoreView = null;
    }
    if (salesManView != null) {
      salesManView.setOnClickListener(null);
      salesManView = null;
    }
  }
}
