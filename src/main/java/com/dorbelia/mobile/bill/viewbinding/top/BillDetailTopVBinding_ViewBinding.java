/*
 * Binds the views of a bill detail header layout to the fields of a BillDetailTopVBinding and
 * sends clicks on nine of them to the target's single onViewClicked handler. Every lookup is
 * optional, so the same binding works for layouts that include only some of these ids; absent
 * views leave their field null and get no listener. For each clickable view the constructor stores
 * a private reference, which unbind uses to detach the listener after it has nulled all target
 * fields. unbind may run only once, and it checks each stored view for null because any of them
 * may never have been found.
 */
package com.dorbelia.mobile.bill.viewbinding.top;

import android.view.View;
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

/**
 * One instance binds one target to one source view and cannot be reused after unbind.
 */
public class BillDetailTopVBinding_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private BillDetailTopVBinding target;

  /**
   * These nine fields are non-null only when the matching id was present in the source view, which
   * is why unbind tests each one before detaching.
   */
  private View viewAddress;

  private View viewOrderNumber;

  private View viewClient;

  private View viewDeliveryDate;

  private View viewPlanDate;

  private View viewProcessSteps;

  private View viewSalesMan;

  private View viewWarehouse;

  private View viewClientRight;

  /**
   * No lookup here throws for a missing id, but a view that is present with the wrong widget type
   * still makes the cast throw IllegalStateException.
   */
  public BillDetailTopVBinding_ViewBinding(final BillDetailTopVBinding target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType returns null when the id is absent and throws only when a view exists
    // but is not a TextView.
    target.tv_client_type = Utils.findOptionalViewAsType(source, R.id.tv_client_type, "field 'tv_client_type'", TextView.class);
    target.tv_client_name = Utils.findOptionalViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    target.tv_client_tel = Utils.findOptionalViewAsType(source, R.id.tv_client_tel, "field 'tv_client_tel'", TextView.class);
    target.ll_client = Utils.findOptionalViewAsType(source, R.id.ll_client, "field 'll_client'", LinearLayout.class);
    // Clickable views use findViewById followed by castView instead of findOptionalViewAsType,
    // because the raw view is also needed for the listener; a missing id gives null for both.
    view = source.findViewById(R.id.rl_client);
    target.rl_client = Utils.castView(view, R.id.rl_client, "field 'rl_client'", RelativeLayout.class);
    // The null check, not the cast, decides whether a listener is attached, so a missing rl_client
    // simply yields no click handling.
    if (view != null) {
      viewClient = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // All nine listeners call the same onViewClicked and pass the clicked view, so the
          // target must branch on that view, for example on its id.
          target.onViewClicked(v);
        }
      });
    }
    target.iv_im_address_right = Utils.findOptionalViewAsType(source, R.id.iv_im_address_right, "field 'iv_im_address_right'", ImageView.class);
    target.address_listView = Utils.findOptionalViewAsType(source, R.id.address_listView, "field 'address_listView'", ListView.class);
    target.tv_no_item = Utils.findOptionalViewAsType(source, R.id.tv_no_item, "field 'tv_no_item'", TextView.class);
    view = source.findViewById(R.id.rl_address);
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    if (view != null) {
      viewAddress = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    target.process_step = Utils.findOptionalViewAsType(source, R.id.process_step, "field 'process_step'", TextView.class);
    target.arr_process_step = Utils.findOptionalViewAsType(source, R.id.arr_process_step, "field 'arr_process_step'", ImageView.class);
    target.ll_arr_process_step = Utils.findOptionalViewAsType(source, R.id.ll_arr_process_step, "field 'll_arr_process_step'", LinearLayout.class);
    // tv_process_step, like the other date fields in this section, must be a DateView if present;
    // a plain TextView at that id would make the cast throw.
    target.tv_process_step = Utils.findOptionalViewAsType(source, R.id.tv_process_step, "field 'tv_process_step'", DateView.class);
    view = source.findViewById(R.id.rl_process_steps);
    target.rl_process_steps = Utils.castView(view, R.id.rl_process_steps, "field 'rl_process_steps'", RelativeLayout.class);
    if (view != null) {
      viewProcessSteps = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    target.tv_delivery_date_label = Utils.findOptionalViewAsType(source, R.id.tv_delivery_date_label, "field 'tv_delivery_date_label'", TextView.class);
    target.delivery_path = Utils.findOptionalViewAsType(source, R.id.delivery_path, "field 'delivery_path'", ImageView.class);
    target.ll_delivery_path = Utils.findOptionalViewAsType(source, R.id.ll_delivery_path, "field 'll_delivery_path'", LinearLayout.class);
    target.tv_delivery_date = Utils.findOptionalViewAsType(source, R.id.tv_delivery_date, "field 'tv_delivery_date'", DateView.class);
    view = source.findViewById(R.id.rl_delivery_date);
    target.rlDeliveryDate = Utils.castView(view, R.id.rl_delivery_date, "field 'rlDeliveryDate'", RelativeLayout.class);
    if (view != null) {
      viewDeliveryDate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    target.tv_plan_date_label = Utils.findOptionalViewAsType(source, R.id.tv_plan_date_label, "field 'tv_plan_date_label'", TextView.class);
    target.plan_path = Utils.findOptionalViewAsType(source, R.id.plan_path, "field 'plan_path'", ImageView.class);
    target.ll_plan_path = Utils.findOptionalViewAsType(source, R.id.ll_plan_path, "field 'll_plan_path'", LinearLayout.class);
    target.tv_plan_date = Utils.findOptionalViewAsType(source, R.id.tv_plan_date, "field 'tv_plan_date'", DateView.class);
    view = source.findViewById(R.id.rl_plan_date);
    target.rl_plan_date = Utils.castView(view, R.id.rl_plan_date, "field 'rl_plan_date'", RelativeLayout.class);
    if (view != null) {
      viewPlanDate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    target.tv_sale_purchase_date_label = Utils.findOptionalViewAsType(source, R.id.tv_sale_purchase_date_label, "field 'tv_sale_purchase_date_label'", TextView.class);
    target.iv_sale_purchase_path = Utils.findOptionalViewAsType(source, R.id.iv_sale_purchase_path, "field 'iv_sale_purchase_path'", ImageView.class);
    target.ll_sale_purchase_path = Utils.findOptionalViewAsType(source, R.id.ll_sale_purchase_path, "field 'll_sale_purchase_path'", LinearLayout.class);
    target.tv_sale_purchase_date = Utils.findOptionalViewAsType(source, R.id.tv_sale_purchase_date, "field 'tv_sale_purchase_date'", TextView.class);
    // rl_sale_purchase_date gets no listener, unlike the other date rows, so taps on it reach no
    // handler here.
    target.rl_sale_purchase_date = Utils.findOptionalViewAsType(source, R.id.rl_sale_purchase_date, "field 'rl_sale_purchase_date'", RelativeLayout.class);
    target.tv_warehouse_label = Utils.findOptionalViewAsType(source, R.id.tv_warehouse_label, "field 'tv_warehouse_label'", TextView.class);
    target.iv_warehouse_path = Utils.findOptionalViewAsType(source, R.id.iv_warehouse_path, "field 'iv_warehouse_path'", ImageView.class);
    target.ll_warehouse_path = Utils.findOptionalViewAsType(source, R.id.ll_warehouse_path, "field 'll_warehouse_path'", LinearLayout.class);
    target.tv_warehouse = Utils.findOptionalViewAsType(source, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
    view = source.findViewById(R.id.rl_warehouse);
    target.rl_warehouse = Utils.castView(view, R.id.rl_warehouse, "field 'rl_warehouse'", RelativeLayout.class);
    if (view != null) {
      viewWarehouse = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    target.tv_order_number = Utils.findOptionalViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    view = source.findViewById(R.id.et_order_number);
    // The cast is to TextView, so an EditText or any other TextView subclass at et_order_number is
    // accepted.
    target.et_order_number = Utils.castView(view, R.id.et_order_number, "field 'et_order_number'", TextView.class);
    if (view != null) {
      viewOrderNumber = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    view = source.findViewById(R.id.rl_sales_man);
    // rl_sales_man is stored as a plain View with no type check, so any widget type at that id is
    // accepted.
    target.rl_sales_man = view;
    if (view != null) {
      viewSalesMan = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    target.tv_sales_man = Utils.findOptionalViewAsType(source, R.id.tv_sales_man, "field 'tv_sales_man'", TextView.class);
    // ll_plan_path2 is taken straight from findViewById with no cast helper, so there is no
    // descriptive exception for it and a missing id just leaves it null.
    target.ll_plan_path2 = source.findViewById(R.id.ll_plan_path2);
    target.tv_branch_shop = Utils.findOptionalViewAsType(source, R.id.tv_branch_shop, "field 'tv_branch_shop'", TextView.class);
    target.rl_branch_shop = Utils.findOptionalViewAsType(source, R.id.rl_branch_shop, "field 'rl_branch_shop'", RelativeLayout.class);
    target.iv_branch_shop_left = Utils.findOptionalViewAsType(source, R.id.iv_branch_shop_left, "field 'iv_branch_shop_left'", ImageView.class);
    target.iv_branch_shop_right = Utils.findOptionalViewAsType(source, R.id.iv_branch_shop_right, "field 'iv_branch_shop_right'", ImageView.class);
    // iv_client_right is wired for clicks only and stored in no target field, so the target sees
    // it solely as the view passed to onViewClicked.
    view = source.findViewById(R.id.iv_client_right);
    if (view != null) {
      viewClientRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  /**
   * Nulls all target fields and then detaches whichever listeners were attached; calling it a
   * second time throws IllegalStateException.
   */
  @Override
  public void unbind() {
    BillDetailTopVBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled even if they were never found, which is harmless since they were already
    // null.
    target.tv_client_type = null;
    target.tv_client_name = null;
    target.tv_client_tel = null;
    target.ll_client = null;
    target.rl_client = null;
    target.iv_im_address_right = null;
    target.address_listView = null;
    target.tv_no_item = null;
    target.rl_address = null;
    target.process_step = null;
    target.arr_process_step = null;
    target.ll_arr_process_step = null;
    target.tv_process_step = null;
    target.rl_process_steps = null;
    target.tv_delivery_date_label = null;
    target.delivery_path = null;
    target.ll_delivery_path = null;
    target.tv_delivery_date = null;
    target.rlDeliveryDate = null;
    target.tv_plan_date_label = null;
    target.plan_path = null;
    target.ll_plan_path = null;
    target.tv_plan_date = null;
    target.rl_plan_date = null;
    target.tv_sale_purchase_date_label = null;
    target.iv_sale_purchase_path = null;
    target.ll_sale_purchase_path = null;
    target.tv_sale_purchase_date = null;
    target.rl_sale_purchase_date = null;
    target.tv_warehouse_label = null;
    target.iv_warehouse_path = null;
    target.ll_warehouse_path = null;
    target.tv_warehouse = null;
    target.rl_warehouse = null;
    target.tv_order_number = null;
    target.et_order_number = null;
    target.rl_sales_man = null;
    target.tv_sales_man = null;
    target.ll_plan_path2 = null;
    target.tv_branch_shop = null;
    target.rl_branch_shop = null;
    target.iv_branch_shop_left = null;
    target.iv_branch_shop_right = null;

    // Each stored view is checked because the constructor only stored views whose ids were
    // present; removing the listener releases the anonymous class that captured target.
    if (viewClient != null) {
      viewClient.setOnClickListener(null);
      viewClient = null;
    }
    if (viewAddress != null) {
      viewAddress.setOnClickListener(null);
      viewAddress = null;
    }
    if (viewProcessSteps != null) {
      viewProcessSteps.setOnClickListener(null);
      viewProcessSteps = null;
    }
    if (viewDeliveryDate != null) {
      viewDeliveryDate.setOnClickListener(null);
      viewDeliveryDate = null;
    }
    if (viewPlanDate != null) {
      viewPlanDate.setOnClickListener(null);
      viewPlanDate = null;
    }
    if (viewWarehouse != null) {
      viewWarehouse.setOnClickListener(null);
      viewWarehouse = null;
    }
    if (viewOrderNumber != null) {
      viewOrderNumber.setOnClickListener(null);
      viewOrderNumber = null;
    }
    if (viewSalesMan != null) {
      viewSalesMan.setOnClickListener(null);
      viewSalesMan = null;
    }
    if (viewClientRight != null) {
      viewClientRight.setOnClickListener(null);
      viewClientRight = null;
    }
  }
}
