/*
 * Connects SelectReceiverPopWin to its inflated layout. The constructor looks up each view by id
 * in the source view, fills the popup's annotated fields, and routes clicks on close, save and the
 * two default toggles to onLogisticsGoodsInfoClick. The four click views are kept here so unbind
 * can detach their listeners, and unbind also clears the popup's fields. The popup's constructor
 * does the binding, and its release method does the unbinding.
 */
package com.zalvania.logistics.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.logistics.R;

public class SelectReceiverPopWin_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is also what stops a second unbind.
   */
  private SelectReceiverPopWin target;

  private View nameDefaultView;

  private View phoneDefaultView;

  private View closeView;

  private View saveView;

  public SelectReceiverPopWin_ViewBinding(SelectReceiverPopWin target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
    // description names the field in that error. A layout lacking any of these ids therefore fails
    // at construction.
    target.tv_title_pop_printer_address = Utils.findRequiredViewAsType(source, R.id.tv_title_pop_printer_address, "field 'tv_title_pop_printer_address'", TextView.class);
    target.tv_receiver_name_label = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name_label, "field 'tv_receiver_name_label'", TextView.class);
    target.ll_set_receiver_name_default = Utils.findRequiredViewAsType(source, R.id.ll_set_receiver_name_default, "field 'll_set_receiver_name_default'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_set_receiver_name_default, "field 'tv_set_receiver_name_default' and method 'onLogisticsGoodsInfoClick'");
    target.tv_set_receiver_name_default = Utils.castView(view, R.id.tv_set_receiver_name_default, "field 'tv_set_receiver_name_default'", TextView.class);
    nameDefaultView = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread
    // re-enables it, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_receiver_phone_label = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone_label, "field 'tv_receiver_phone_label'", TextView.class);
    target.ll_set_receiver_phone_default = Utils.findRequiredViewAsType(source, R.id.ll_set_receiver_phone_default, "field 'll_set_receiver_phone_default'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_set_receiver_phone_default, "field 'tv_set_receiver_phone_default' and method 'onLogisticsGoodsInfoClick'");
    target.tv_set_receiver_phone_default = Utils.castView(view, R.id.tv_set_receiver_phone_default, "field 'tv_set_receiver_phone_default'", TextView.class);
    phoneDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // Close and save are bound only for clicks, so no popup field holds them.
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onLogisticsGoodsInfoClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onLogisticsGoodsInfoClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectReceiverPopWin target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_pop_printer_address = null;
    target.tv_receiver_name_label = null;
    target.ll_set_receiver_name_default = null;
    target.tv_set_receiver_name_default = null;
    target.et_name = null;
    target.tv_receiver_phone_label = null;
    target.ll_set_receiver_phone_default = null;
    target.tv_set_receiver_phone_default = null;
    target.et_phone = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the popup.
    nameDefaultView.setOnClickListener(null);
    nameDefaultView = null;
    phoneDefaultView.setOnClickListener(null);
    phoneDefaultView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
