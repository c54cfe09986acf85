/*
 * Connects BindRegisterController to its view tree. The constructor looks up each view, stores it
 * in the controller's fields, and attaches listeners that forward clicks to onClick or
 * onAgreementClick and check changes to OnCheckedChanged. Every view that has a listener is also
 * kept in this object's own fields, including eight with no controller field, so that unbind can
 * detach the listeners later. unbind reverses the constructor: it clears the controller's view
 * fields and removes every listener, and it may run only once.
 */
package com.dorbelia.biz_login.controller;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.biz_login.R;

public class BindRegisterController_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as released.
   */
  private BindRegisterController target;

  /**
   * Each of these view fields is held only so unbind can detach the listener attached to that
   * view.
   */
  private View viewImgPictureCode;

  private View viewBtnGetCode;

  private View viewChkTerms;

  private View viewLayAreaCode;

  private View viewLayOpenInvite;

  private View viewBtnInvite;

  private View viewBtnSubmit;

  private View viewTxvAgreement1;

  private View viewTxvAgreement2;

  private View viewTxvAgreement3;

  private View viewTxvAgreement4;

  /**
   * Every lookup uses a required variant, so a missing id fails with an exception naming the field
   * or method, and later views are never bound.
   */
  public BindRegisterController_ViewBinding(final BindRegisterController target, View source) {
    this.target = target;

    View view;
    target.txvAreaCode = Utils.findRequiredViewAsType(source, R.id.txv_areaCode, "field 'txvAreaCode'", AppCompatTextView.class);
    target.edtPhoneEmail = Utils.findRequiredViewAsType(source, R.id.edt_phoneEmail, "field 'edtPhoneEmail'", AppCompatEditText.class);
    target.edtPictureCode = Utils.findRequiredViewAsType(source, R.id.edt_pictureCode, "field 'edtPictureCode'", AppCompatEditText.class);
    // A view with both a field and a click method is found once, cast for the field, and reused as
    // the owner of the listener.
    view = Utils.findRequiredView(source, R.id.img_pictureCode, "field 'imgPictureCode' and method 'onClick'");
    target.imgPictureCode = Utils.castView(view, R.id.img_pictureCode, "field 'imgPictureCode'", AppCompatImageView.class);
    viewImgPictureCode = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_getCode, "field 'btnGetCode'", AppCompatButton.class);
    viewBtnGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", AppCompatEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", AppCompatEditText.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", AppCompatImageView.class);
    // layInvite and layInviter are plain Views, so no cast is needed.
    target.layInvite = Utils.findRequiredView(source, R.id.lay_register_invite, "field 'layInvite'");
    target.edtInvite = Utils.findRequiredViewAsType(source, R.id.edt_invite, "field 'edtInvite'", AppCompatEditText.class);
    target.layInviter = Utils.findRequiredView(source, R.id.lay_inviter, "field 'layInviter'");
    target.txvInviter = Utils.findRequiredViewAsType(source, R.id.txv_inviter, "field 'txvInviter'", AppCompatTextView.class);
    target.txvPrincipal = Utils.findRequiredViewAsType(source, R.id.txv_principal, "field 'txvPrincipal'", AppCompatTextView.class);
    // The terms box gets a check-change listener instead of a click listener, so OnCheckedChanged
    // also runs when the box is changed from code.
    view = Utils.findRequiredView(source, R.id.chk_terms, "field 'chkTerms' and method 'OnCheckedChanged'");
    target.chkTerms = Utils.castView(view, R.id.chk_terms, "field 'chkTerms'", AppCompatCheckBox.class);
    viewChkTerms = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.OnCheckedChanged(buttonView, isChecked);
      }
    });
    // These views exist only for their listeners, so their lookup message names the method alone.
    view = Utils.findRequiredView(source, R.id.lay_areaCode, "method 'onClick'");
    viewLayAreaCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_open_invite, "method 'onClick'");
    viewLayOpenInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onClick'");
    viewBtnInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The four agreement labels share onAgreementClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.txv_agreement1, "method 'onAgreementClick'");
    viewTxvAgreement1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAgreementClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_agreement2, "method 'onAgreementClick'");
    viewTxvAgreement2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAgreementClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_agreement3, "method 'onAgreementClick'");
    viewTxvAgreement3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAgreementClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_agreement4, "method 'onAgreementClick'");
    viewTxvAgreement4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAgreementClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw instead of touching released
    // views.
    BindRegisterController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the controller's fields means callbacks that run late see null, which
    // refreshPictureCode checks for imgPictureCode.
    target.txvAreaCode = null;
    target.edtPhoneEmail = null;
    target.edtPictureCode = null;
    target.imgPictureCode = null;
    target.edtCode = null;
    target.btnGetCode = null;
    target.edtUsername = null;
    target.edtPassword = null;
    target.imgArrow = null;
    target.layInvite = null;
    target.edtInvite = null;
    target.layInviter = null;
    target.txvInviter = null;
    target.txvPrincipal = null;
    target.chkTerms = null;

    // Each listener is removed before its reference is dropped. The terms box needs the
    // CompoundButton cast to clear its check-change listener.
    viewImgPictureCode.setOnClickListener(null);
    viewImgPictureCode = null;
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    ((CompoundButton) viewChkTerms).setOnCheckedChangeListener(null);
    viewChkTerms = null;
    viewLayAreaCode.setOnClickListener(null);
    viewLayAreaCode = null;
    viewLayOpenInvite.setOnClickListener(null);
    viewLayOpenInvite = null;
    viewBtnInvite.setOnClickListener(null);
    viewBtnInvite = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTxvAgreement1.setOnClickListener(null);
    viewTxvAgreement1 = null;
    viewTxvAgreement2.setOnClickListener(null);
    viewTxvAgreement2 = null;
    viewTxvAgreement3.setOnClickListener(null);
    viewTxvAgreement3 = null;
    viewTxvAgreement4.setOnClickListener(null);
    viewTxvAgreement4 = null;
  }
}
