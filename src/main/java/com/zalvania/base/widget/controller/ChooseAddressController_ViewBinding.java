/*
 * Wires a ChooseAddressController to the views inside a given root. The constructor looks up each
 * required view and stores it in the controller's fields. It also routes clicks on the search view
 * and the intelligent-submit button to the controller's onClick. unbind reverses this by nulling
 * every field and detaching both click listeners, and it may run only once per binding.
 */
package com.zalvania.base.widget.controller;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.zalvania.base.R;

public class ChooseAddressController_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the controller's fields; it is set to null on unbind, which is how a
   * second unbind is detected.
   */
  private ChooseAddressController target;

  /**
   * Kept apart from the controller's field so unbind can still remove the click listener after
   * that field is nulled.
   */
  private View txvSearchView;

  private View btnSubmitView;

  public ChooseAddressController_ViewBinding(final ChooseAddressController target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from source or the view has another type, so a layout change fails here rather than as a
    // later null.
    target.layTabAddress = Utils.findRequiredViewAsType(source, R.id.lay_tabAddress, "field 'layTabAddress'", RadioGroup.class);
    target.layLogistics = Utils.findRequiredView(source, R.id.lay_logistics, "field 'layLogistics'");
    target.edtDestination = Utils.findRequiredViewAsType(source, R.id.edt_destination, "field 'edtDestination'", AppCompatEditText.class);
    // The search view is stored untyped, as a plain View, and it is also a click target.
    view = Utils.findRequiredView(source, R.id.txv_search, "field 'txvSearch' and method 'onClick'");
    target.txvSearch = view;
    txvSearchView = view;
    // DebouncingOnClickListener swallows clicks that arrive before the main thread has handled its
    // posted re-enable, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.edt_logistics_company, "field 'edtLogisticsCompany'", AppCompatEditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", AppCompatEditText.class);
    target.edtStreet = Utils.findRequiredViewAsType(source, R.id.edt_street, "field 'edtStreet'", AppCompatEditText.class);
    target.layIntelligentAddress = Utils.findRequiredView(source, R.id.lay_intelligent_address, "field 'layIntelligentAddress'");
    target.edtIntelligentAddress = Utils.findRequiredViewAsType(source, R.id.edt_intelligent_address, "field 'edtIntelligentAddress'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_intelligent_submit, "field 'btnIntelligentSubmit' and method 'onClick'");
    // castView checks the found view against AppCompatButton and raises the same kind of named
    // error on a mismatch.
    target.btnIntelligentSubmit = Utils.castView(view, R.id.btn_intelligent_submit, "field 'btnIntelligentSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", WheelView.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", WheelView.class);
    target.address3 = Utils.findRequiredViewAsType(source, R.id.address3, "field 'address3'", WheelView.class);
  }

  @Override
  public void unbind() {
    ChooseAddressController target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTabAddress = null;
    target.layLogistics = null;
    target.edtDestination = null;
    target.txvSearch = null;
    target.edtLogisticsCompany = null;
    target.edtPhone = null;
    target.edtStreet = null;
    target.layIntelligentAddress = null;
    target.edtIntelligentAddress = null;
    target.btnIntelligentSubmit = null;
    target.address1 = null;
    target.address2 = null;
    target.address3 = null;

    // Listeners are removed through the saved view references, which still hold the views after
    // the fields above are cleared.
    txvSearchView.setOnClickListener(null);
    txvSearchView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
