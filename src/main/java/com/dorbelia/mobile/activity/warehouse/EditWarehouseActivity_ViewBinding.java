/*
 * Wires the views of an edit-warehouse screen into an EditWarehouseActivity and later releases
 * them. The constructor looks up each required view in source by resource id, stores it in a field
 * of the activity, and attaches a click listener to five of them. Every one of those listeners
 * forwards to the activity's single onClick method. unbind undoes this: it clears the activity
 * fields, then detaches the listeners, and it may be called only once.
 */
package com.dorbelia.mobile.activity.warehouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.CursorLocationEdit;

public class EditWarehouseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private EditWarehouseActivity target;

  /**
   * Views that get a click listener are kept here so unbind can detach those listeners.
   * title_back_img and rl_warehouse_keeper have no activity field, so viewTitleBack and
   * viewWarehouseKeeper are the only references to them.
   */
  private View viewSubmit;

  private View viewAddress;

  private View viewWarehouseStore;

  private View viewTitleBack;

  private View viewWarehouseKeeper;

  public EditWarehouseActivity_ViewBinding(final EditWarehouseActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener as well as a field.
    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tv_warehouse_name = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tv_warehouse_name'", TextView.class);
    // Throws if the id is missing from source, with the description string in the error message.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    viewSubmit = view;
    // All five listeners call the same target.onClick, so the activity must tell the views apart
    // by v, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_warehouse_keeper = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_keeper, "field 'tv_warehouse_keeper'", TextView.class);
    target.address_detail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'address_detail'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", CursorLocationEdit.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onClick'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", LinearLayout.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_rightarrow_2 = Utils.findRequiredViewAsType(source, R.id.iv_rightarrow_2, "field 'iv_rightarrow_2'", ImageView.class);
    target.wmsMark = Utils.findRequiredViewAsType(source, R.id.wms_mark, "field 'wmsMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_warehouse_store, "field 'rl_warehouse_store' and method 'onClick'");
    // Assigned as a plain View, with no type check.
    target.rl_warehouse_store = view;
    viewWarehouseStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_warehouse_store = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_store, "field 'tv_warehouse_store'", TextView.class);
    // This view is bound only for its click listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_warehouse_keeper, "method 'onClick'");
    viewWarehouseKeeper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditWarehouseActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.title_txt = null;
    target.tv_warehouse_name = null;
    target.ll_submit = null;
    target.tv_warehouse_keeper = null;
    target.address_detail = null;
    target.et_remark = null;
    target.rl_address = null;
    target.iv_rightarrow_2 = null;
    target.wmsMark = null;
    target.rl_warehouse_store = null;
    target.tv_warehouse_store = null;

    // Each anonymous listener captures target, so removing the listeners also drops the views'
    // references to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewWarehouseStore.setOnClickListener(null);
    viewWarehouseStore = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewWarehouseKeeper.setOnClickListener(null);
    viewWarehouseKeeper = null;
  }
}
