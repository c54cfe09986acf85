/*
 * Wires an EmptyDataActivity to its layout. The constructor finds each required view by id and
 * stores it in the activity's annotated field. It attaches debounced click listeners to the code
 * button, the submit text, the phone prefix and both payment rows, all forwarding to the single
 * OnClick method, which tells them apart by view id. unbind then runs once, nulling every field
 * and detaching all five listeners; calling it again throws IllegalStateException.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class EmptyDataActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EmptyDataActivity target;

  /**
   * These five references hold the clickable views apart from the activity's fields. The two
   * payment rows have no field at all, and unbind must still reach every listener.
   */
  private View viewGetCode;

  private View viewSubmit;

  private View viewPhonePrefix;

  private View viewPayWeixin;

  private View viewPayZhifubao;

  public EmptyDataActivity_ViewBinding(final EmptyDataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The quoted text only names the binding in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
        BaseToolbar.class);

    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'",
        CursorLocationEdit.class);

    target.tv_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tv_verification_code'",
        CursorLocationEdit.class);

    View view;
    // findRequiredView followed by castView is used where one view serves both a field and a click
    // handler. The single lookup feeds the field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btn_getCode' and method 'OnClick'");
    target.btn_getCode = Utils.castView(view, R.id.btn_getCode, "field 'btn_getCode'", Button.class);
    viewGetCode = view;
    // The debounced listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap on the code button calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);

    view = Utils.findRequiredView(source, R.id.txv_phone, "field 'txvPhone' and method 'OnClick'");
    target.txvPhone = Utils.castView(view, R.id.txv_phone, "field 'txvPhone'", AppCompatTextView.class);
    viewPhonePrefix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    target.ll_empty_tip = Utils.findRequiredViewAsType(source, R.id.ll_empty_tip, "field 'll_empty_tip'", LinearLayout.class);
    target.tv_empty_tip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tv_empty_tip'", TextView.class);
    target.tv_pay_amt = Utils.findRequiredViewAsType(source, R.id.tv_pay_amt, "field 'tv_pay_amt'", TextView.class);
    target.tv_pay_original_amt = Utils.findRequiredViewAsType(source, R.id.tv_pay_original_amt, "field 'tv_pay_original_amt'", TextView.class);

    target.iv_weixin_selected = Utils.findRequiredViewAsType(source, R.id.iv_weixin_selected, "field 'iv_weixin_selected'",
        SelectRadio.class);
    target.iv_zhifubao_selected = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_selected, "field 'iv_zhifubao_selected'",
        SelectRadio.class);

    // The WeChat and Alipay rows have only click handlers. Their selection is shown through
    // iv_weixin_selected and iv_zhifubao_selected instead.
    view = Utils.findRequiredView(source, R.id.rl_pay_weixin, "method 'OnClick'");
    viewPayWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_pay_zhifubao, "method 'OnClick'");
    viewPayZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmptyDataActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind fail at once instead of repeating the work.
    this.target = null;

    target.toolbar = null;
    target.tv_phone_number = null;
    target.tv_verification_code = null;
    target.btn_getCode = null;
    target.tv_submit = null;
    target.tv_type = null;

    target.txvPhone = null;
    target.ll_empty_tip = null;
    target.tv_empty_tip = null;
    target.tv_pay_amt = null;
    target.tv_pay_original_amt = null;

    target.iv_weixin_selected = null;
    target.iv_zhifubao_selected = null;

    // Removing each listener drops the anonymous object that captured target, so the views stop
    // holding the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPhonePrefix.setOnClickListener(null);
    viewPhonePrefix = null;
    viewPayWeixin.setOnClickListener(null);
    viewPayWeixin = null;
    viewPayZhifubao.setOnClickListener(null);
    viewPayZhifubao = null;
  }
}
