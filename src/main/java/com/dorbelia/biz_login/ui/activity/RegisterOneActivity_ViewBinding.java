/*
 * View binding for RegisterOneActivity. The constructor looks up each view in source, casts it
 * into the matching activity field, and attaches debouncing click listeners that call onPick or
 * onClick. unbind reverses this, nulling the fields and detaching the listeners. Views that have
 * click handlers are also kept in this object's own fields, so unbind can still reach them after
 * the activity's fields are cleared.
 */
package com.dorbelia.biz_login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.biz_login.R;

public class RegisterOneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private RegisterOneActivity target;

  /**
   * Each of these view fields holds a clicked view so unbind can remove its listener. The four
   * agreement views have no field on the activity and are reachable only from here.
   */
  private View titleBackImgView;

  private View btnSubmitView;

  private View imRegonePicturecodeView;

  private View llRegisterCallPrefixView;

  private View btnGetCodeView;

  private View txvAgreement1View;

  private View txvAgreement2View;

  private View txvAgreement3View;

  private View txvAgreement4View;

  /**
   * findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the field or
   * method when the id is missing from source, and castView throws when the view has another type.
   * A layout mismatch therefore fails at bind time rather than at first use.
   */
  public RegisterOneActivity_ViewBinding(final RegisterOneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onPick'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    titleBackImgView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // run its re-enable post, so a quick double tap calls onPick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPick(v);
      }
    });
    // Views without a click handler are found and cast in one step by findRequiredViewAsType.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onPick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPick(v);
      }
    });
    target.tv_regone_picturecode = Utils.findRequiredViewAsType(source, R.id.tv_regone_picturecode, "field 'tv_regone_picturecode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_regone_picturecode, "field 'im_regone_picturecode' and method 'onPick'");
    target.im_regone_picturecode = Utils.castView(view, R.id.im_regone_picturecode, "field 'im_regone_picturecode'", ImageView.class);
    imRegonePicturecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPick(v);
      }
    });
    target.tv_reg_telephone_email = Utils.findRequiredViewAsType(source, R.id.tv_reg_telephone_email, "field 'tv_reg_telephone_email'", TextView.class);
    target.ll_register_phone_email = Utils.findRequiredViewAsType(source, R.id.ll_register_phone_email, "field 'll_register_phone_email'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_register_call_prefix, "field 'll_register_call_prefix' and method 'onPick'");
    target.ll_register_call_prefix = Utils.castView(view, R.id.ll_register_call_prefix, "field 'll_register_call_prefix'", LinearLayout.class);
    llRegisterCallPrefixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPick(v);
      }
    });
    target.tv_register_call_prefix = Utils.findRequiredViewAsType(source, R.id.tv_register_call_prefix, "field 'tv_register_call_prefix'", TextView.class);
    target.edit_reg_code = Utils.findRequiredViewAsType(source, R.id.edit_reg_code, "field 'edit_reg_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btn_getCode' and method 'onPick'");
    target.btn_getCode = Utils.castView(view, R.id.btn_getCode, "field 'btn_getCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPick(v);
      }
    });
    target.chkTerms = Utils.findRequiredViewAsType(source, R.id.chk_terms, "field 'chkTerms'", AppCompatCheckBox.class);
    // Agreement links are bound for clicks only, so the description passed for error messages
    // names just the method.
    view = Utils.findRequiredView(source, R.id.txv_agreement1, "method 'onClick'");
    txvAgreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_agreement2, "method 'onClick'");
    txvAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_agreement3, "method 'onClick'");
    txvAgreement3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_agreement4, "method 'onClick'");
    txvAgreement4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears this.target first, so a second call throws. It then nulls every activity view field,
   * after which resetGetCodeButton and the captcha callback find null views and skip their work.
   */
  @Override
  public void unbind() {
    RegisterOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_txt = null;
    target.btn_submit = null;
    target.tv_regone_picturecode = null;
    target.im_regone_picturecode = null;
    target.tv_reg_telephone_email = null;
    target.ll_register_phone_email = null;
    target.ll_register_call_prefix = null;
    target.tv_register_call_prefix = null;
    target.edit_reg_code = null;
    target.btn_getCode = null;
    target.chkTerms = null;

    // Detaching each listener keeps a late click from reaching the activity after unbind. The
    // local fields are then dropped so this object holds no views.
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    imRegonePicturecodeView.setOnClickListener(null);
    imRegonePicturecodeView = null;
    llRegisterCallPrefixView.setOnClickListener(null);
    llRegisterCallPrefixView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    txvAgreement1View.setOnClickListener(null);
    txvAgreement1View = null;
    txvAgreement2View.setOnClickListener(null);
    txvAgreement2View = null;
    txvAgreement3View.setOnClickListener(null);
    txvAgreement3View = null;
    txvAgreement4View.setOnClickListener(null);
    txvAgreement4View = null;
  }
}
