/*
 * Connects PrintLabelSettingActivity to the views of a view tree through the Butter Knife Unbinder
 * contract. The constructor looks up each required view by resource id and casts it to the
 * declared widget type. It stores the typed widgets in the activity's fields and, for 32 clickable
 * views, installs a debounced listener that forwards to the activity's single productClick
 * handler. The clickable views are also kept in this object's own fields, so that unbind() can
 * clear the activity's fields, detach every listener and drop those references. Binding must
 * happen once, before the activity reads its widgets, and unbind() may run only once afterwards.
 */
package com.dorbelia.mobile.activity.print;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.FourDecemberEditText;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.SelectRadio;

/**
 * Holds the activity while bound; the per-view fields below exist only so unbind() can later reach
 * the views whose click listeners it has to remove.
 */
public class PrintLabelSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null; that null is what unbind()
   * checks to reject a second call.
   */
  private PrintLabelSettingActivity target;

  /**
   * Each View field from here on keeps one clickable view as found in the tree, paired with the
   * listener installed on it in the constructor; unbind() clears its listener and then nulls the
   * field.
   */
  private View radioBarcodeView;

  private View radioQrCodeView;

  private View radioClassifyView;

  private View radioNameView;

  private View radioWarehouseView;

  private View radioSpecView;

  private View radioColorView;

  private View radioBatchView;

  private View radioPriceYardView;

  private View radioOutYardView;

  private View radioLabelYardView;

  /**
   * Unlike its neighbours this is a plain TextView, not a SelectRadio, yet clicks on it go to the
   * same productClick handler.
   */
  private View tvAddressView;

  private View radioGapView;

  private View radioOutGapView;

  private View radioRemarkView;

  private View radioAddressView;

  private View radioPhoneView;

  private View radioColorNumView;

  private View radioMuchUnit1View;

  private View radioMuchUnit2View;

  private View radioMuchUnit3View;

  private View radioMerchantNameView;

  /**
   * The whole print-size row is clickable, not a radio inside it, so the row layout itself is both
   * stored on the activity and given a listener.
   */
  private View rlPrintSizeView;

  private View tvSettingView;

  /**
   * Print button: found only to attach a listener, never assigned to an activity field, so this
   * reference is the only one unbind() can use to detach it.
   */
  private View btPrintView;

  private View llBackView;

  /**
   * The three yard-type options (normal, multiplication, division) are click-only views, like the
   * three label-out-type options further down; the activity receives no field for any of them.
   */
  private View yardsTypeNormalView;

  private View yardsTypeMultiplicationView;

  private View yardsTypeDivisionView;

  private View labelOutTypeNormalView;

  private View labelOutTypeMultiplicationView;

  private View labelOutTypeDivisionView;

  /**
   * Binds in field order. Each required lookup throws an IllegalStateException naming the field or
   * method when the id is absent or the view has the wrong type. A throw midway leaves the earlier
   * activity fields set and the later ones untouched. Every listener closure captures the target
   * parameter, not the field, so it keeps the activity reachable until the listener is removed.
   */
  public PrintLabelSettingActivity_ViewBinding(PrintLabelSettingActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: each lookup result is cast into the activity's field,
    // copied into this object's matching field, and given its listener before the next lookup
    // overwrites it.
    View view;
    // findRequiredViewAsType combines lookup and cast. The quoted string is used only to build the
    // error message when the id is missing or the view is not a RelativeLayout.
    target.rl_classify = Utils.findRequiredViewAsType(source, R.id.rl_classify, "field 'rl_classify'", RelativeLayout.class);
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.rl_spec = Utils.findRequiredViewAsType(source, R.id.rl_spec, "field 'rl_spec'", RelativeLayout.class);
    target.rl_warehouse = Utils.findRequiredViewAsType(source, R.id.rl_warehouse, "field 'rl_warehouse'", RelativeLayout.class);
    target.rl_remark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rl_remark'", RelativeLayout.class);
    target.tv_print_remark = Utils.findRequiredViewAsType(source, R.id.tv_print_remark, "field 'tv_print_remark'", TextView.class);
    // The description names both the field and the productClick method, because a missing view
    // here would break both the field assignment and the click wiring.
    view = Utils.findRequiredView(source, R.id.radio_barcode, "field 'radio_barcode' and method 'productClick'");
    // castView checks the already found view against SelectRadio. A layout that uses another
    // widget under this id fails here with an error naming the field.
    target.radio_barcode = Utils.castView(view, R.id.radio_barcode, "field 'radio_barcode'", SelectRadio.class);
    // Kept so unbind() can detach the listener without a fresh lookup in the view tree.
    radioBarcodeView = view;
    // Butter Knife's DebouncingOnClickListener uses one enabled flag shared by all its instances.
    // A click runs doClick only while the flag is set, and the flag is restored by a runnable
    // posted to the view. For example, if radio_barcode and radio_qr_code are both tapped within
    // the same pass of the main loop, only the first reaches productClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method, so productClick has to tell
        // the 32 sources apart by the passed view, typically by its id.
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_qr_code, "field 'radio_qr_code' and method 'productClick'");
    target.radio_qr_code = Utils.castView(view, R.id.radio_qr_code, "field 'radio_qr_code'", SelectRadio.class);
    radioQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_classify, "field 'radio_classify' and method 'productClick'");
    target.radio_classify = Utils.castView(view, R.id.radio_classify, "field 'radio_classify'", SelectRadio.class);
    radioClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_name, "field 'radio_name' and method 'productClick'");
    target.radio_name = Utils.castView(view, R.id.radio_name, "field 'radio_name'", SelectRadio.class);
    radioNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_warehouse, "field 'radio_warehouse' and method 'productClick'");
    target.radio_warehouse = Utils.castView(view, R.id.radio_warehouse, "field 'radio_warehouse'", SelectRadio.class);
    radioWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_spec, "field 'radio_spec' and method 'productClick'");
    target.radio_spec = Utils.castView(view, R.id.radio_spec, "field 'radio_spec'", SelectRadio.class);
    radioSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_color, "field 'radio_color' and method 'productClick'");
    target.radio_color = Utils.castView(view, R.id.radio_color, "field 'radio_color'", SelectRadio.class);
    radioColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_batch, "field 'radio_batch' and method 'productClick'");
    target.radio_batch = Utils.castView(view, R.id.radio_batch, "field 'radio_batch'", SelectRadio.class);
    radioBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_price_yard, "field 'radio_price_yard' and method 'productClick'");
    target.radio_price_yard = Utils.castView(view, R.id.radio_price_yard, "field 'radio_price_yard'", SelectRadio.class);
    radioPriceYardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_out_yard, "field 'radio_out_yard' and method 'productClick'");
    target.radio_out_yard = Utils.castView(view, R.id.radio_out_yard, "field 'radio_out_yard'", SelectRadio.class);
    radioOutYardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // Both gap inputs are looked up as FourDecemberEditText, so the layout must supply that class
    // or a subclass under these ids, not a plain EditText.
    target.et_out_gap = Utils.findRequiredViewAsType(source, R.id.et_out_gap, "field 'et_out_gap'", FourDecemberEditText.class);
    target.et_gap = Utils.findRequiredViewAsType(source, R.id.et_gap, "field 'et_gap'", FourDecemberEditText.class);
    view = Utils.findRequiredView(source, R.id.radio_label_yard, "field 'radio_label_yard' and method 'productClick'");
    target.radio_label_yard = Utils.castView(view, R.id.radio_label_yard, "field 'radio_label_yard'", SelectRadio.class);
    radioLabelYardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    target.rl_color = Utils.findRequiredViewAsType(source, R.id.rl_color, "field 'rl_color'", RelativeLayout.class);
    target.rl_batch = Utils.findRequiredViewAsType(source, R.id.rl_batch, "field 'rl_batch'", RelativeLayout.class);
    target.rl_price_yard = Utils.findRequiredViewAsType(source, R.id.rl_price_yard, "field 'rl_price_yard'", RelativeLayout.class);
    target.rl_label_yard = Utils.findRequiredViewAsType(source, R.id.rl_label_yard, "field 'rl_label_yard'", RelativeLayout.class);
    target.rl_out_yard = Utils.findRequiredViewAsType(source, R.id.rl_out_yard, "field 'rl_out_yard'", RelativeLayout.class);
    target.rl_out_gap = Utils.findRequiredViewAsType(source, R.id.rl_out_gap, "field 'rl_out_gap'", RelativeLayout.class);
    target.rl_gap = Utils.findRequiredViewAsType(source, R.id.rl_gap, "field 'rl_gap'", RelativeLayout.class);
    // The address label is clickable and routed to productClick like the radios, while the phone
    // value below is an editable field with no listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'productClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // Despite the tv_ prefix this is cast to EditText. The layout view under tv_phone must be an
    // EditText or subclass, or binding fails with an error naming this field.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.ll_left_print_info = Utils.findRequiredViewAsType(source, R.id.ll_left_print_info, "field 'll_left_print_info'", LinearLayout.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.ll_mz_tip_right = Utils.findRequiredViewAsType(source, R.id.ll_mz_tip_right, "field 'll_mz_tip_right'", LinearLayout.class);
    target.ll_mz_tip = Utils.findRequiredViewAsType(source, R.id.ll_mz_tip, "field 'll_mz_tip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.radio_gap, "field 'radio_gap' and method 'productClick'");
    target.radio_gap = Utils.castView(view, R.id.radio_gap, "field 'radio_gap'", SelectRadio.class);
    radioGapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_out_gap, "field 'radio_out_gap' and method 'productClick'");
    target.radio_out_gap = Utils.castView(view, R.id.radio_out_gap, "field 'radio_out_gap'", SelectRadio.class);
    radioOutGapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_remark, "field 'radio_remark' and method 'productClick'");
    target.radio_remark = Utils.castView(view, R.id.radio_remark, "field 'radio_remark'", SelectRadio.class);
    radioRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_address, "field 'radio_address' and method 'productClick'");
    target.radio_address = Utils.castView(view, R.id.radio_address, "field 'radio_address'", SelectRadio.class);
    radioAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_phone, "field 'radio_phone' and method 'productClick'");
    target.radio_phone = Utils.castView(view, R.id.radio_phone, "field 'radio_phone'", SelectRadio.class);
    radioPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // tv_title, et_remark and the views up to tv_out_yard_name are plain lookups with no listener;
    // they are only assigned to the activity.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    // The print-count input is a CursorLocationEdit, the same type later used for the merchant
    // name input.
    target.et_print_num = Utils.findRequiredViewAsType(source, R.id.et_print_num, "field 'et_print_num'", CursorLocationEdit.class);
    target.tv_out_yard_name = Utils.findRequiredViewAsType(source, R.id.tv_out_yard_name, "field 'tv_out_yard_name'", TextView.class);
    target.rl_color_num = Utils.findRequiredViewAsType(source, R.id.rl_color_num, "field 'rl_color_num'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.radio_color_num, "field 'radio_color_num' and method 'productClick'");
    target.radio_color_num = Utils.castView(view, R.id.radio_color_num, "field 'radio_color_num'", SelectRadio.class);
    radioColorNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // Each of the three unit rows is bound as a triple: the container row, its text label and its
    // SelectRadio toggle. Only the radio is clickable.
    target.rl_much_unit1 = Utils.findRequiredViewAsType(source, R.id.rl_much_unit1, "field 'rl_much_unit1'", RelativeLayout.class);
    target.tv_much_unit1 = Utils.findRequiredViewAsType(source, R.id.tv_much_unit1, "field 'tv_much_unit1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.radio_much_unit1, "field 'radio_much_unit1' and method 'productClick'");
    target.radio_much_unit1 = Utils.castView(view, R.id.radio_much_unit1, "field 'radio_much_unit1'", SelectRadio.class);
    radioMuchUnit1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    target.rl_much_unit2 = Utils.findRequiredViewAsType(source, R.id.rl_much_unit2, "field 'rl_much_unit2'", RelativeLayout.class);
    target.tv_much_unit2 = Utils.findRequiredViewAsType(source, R.id.tv_much_unit2, "field 'tv_much_unit2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.radio_much_unit2, "field 'radio_much_unit2' and method 'productClick'");
    target.radio_much_unit2 = Utils.castView(view, R.id.radio_much_unit2, "field 'radio_much_unit2'", SelectRadio.class);
    radioMuchUnit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    target.rl_much_unit3 = Utils.findRequiredViewAsType(source, R.id.rl_much_unit3, "field 'rl_much_unit3'", RelativeLayout.class);
    target.tv_much_unit3 = Utils.findRequiredViewAsType(source, R.id.tv_much_unit3, "field 'tv_much_unit3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.radio_much_unit3, "field 'radio_much_unit3' and method 'productClick'");
    target.radio_much_unit3 = Utils.castView(view, R.id.radio_much_unit3, "field 'radio_much_unit3'", SelectRadio.class);
    radioMuchUnit3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // The field name does not follow the id here: the view with id tv_text is stored in
    // mTvOutInPrefix, so searching the layout for the field name finds nothing.
    target.mTvOutInPrefix = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvOutInPrefix'", TextView.class);
    target.ll_print_label_container = Utils.findRequiredViewAsType(source, R.id.ll_print_label_container, "field 'll_print_label_container'", LinearLayout.class);
    target.ll_print_label_holder = Utils.findRequiredViewAsType(source, R.id.ll_print_label_holder, "field 'll_print_label_holder'", LinearLayout.class);
    target.rl_merchant_name = Utils.findRequiredViewAsType(source, R.id.rl_merchant_name, "field 'rl_merchant_name'", RelativeLayout.class);
    // Two separate merchant-name rows are bound, rl_merchant_name and rl_merchant_name_up, and
    // both must exist in the layout, since each lookup is required.
    target.rl_merchant_name_up = Utils.findRequiredViewAsType(source, R.id.rl_merchant_name_up, "field 'rl_merchant_name_up'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.radio_merchant_name, "field 'radio_merchant_name' and method 'productClick'");
    target.radio_merchant_name = Utils.castView(view, R.id.radio_merchant_name, "field 'radio_merchant_name'", SelectRadio.class);
    radioMerchantNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // Merchant-name input with no listener of its own; only radio_merchant_name above forwards
    // clicks.
    target.et_merchant_name = Utils.findRequiredViewAsType(source, R.id.et_merchant_name, "field 'et_merchant_name'", CursorLocationEdit.class);
    // Stored in the activity as a RelativeLayout and also wired to productClick, so the activity
    // can both change the row and react to taps on it.
    view = Utils.findRequiredView(source, R.id.rl_print_size, "field 'rl_print_size' and method 'productClick'");
    target.rl_print_size = Utils.castView(view, R.id.rl_print_size, "field 'rl_print_size'", RelativeLayout.class);
    rlPrintSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    target.tv_print_size = Utils.findRequiredViewAsType(source, R.id.tv_print_size, "field 'tv_print_size'", TextView.class);
    // Another field whose name differs from its id: the view tv_setting is assigned to mTvSetting
    // and is also clickable.
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'productClick'");
    target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // From here on every lookup carries only the method description, because none of these views
    // is assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.bt_print, "method 'productClick'");
    btPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // The back row shares the handler too, so leaving the screen goes through productClick rather
    // than a separate callback.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'productClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // The yard-type choices are three sibling views sharing one handler; telling normal,
    // multiplication and division apart is left entirely to productClick.
    view = Utils.findRequiredView(source, R.id.tv_yards_type_normal, "method 'productClick'");
    yardsTypeNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yards_type_multiplication, "method 'productClick'");
    yardsTypeMultiplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yards_type_division, "method 'productClick'");
    yardsTypeDivisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // The label-out-type options mirror the yard-type ones: three views, one handler, with nothing
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_label_out_type_normal, "method 'productClick'");
    labelOutTypeNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_out_type_multiplication, "method 'productClick'");
    labelOutTypeMultiplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_out_type_division, "method 'productClick'");
    labelOutTypeDivisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
  }

  /**
   * Reverses the constructor in two passes. It first nulls every activity widget field, then
   * detaches and forgets each stored clickable view. Any activity code that touches a widget field
   * after this call finds null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the remaining lines still reach
    // the activity.
    PrintLabelSettingActivity target = this.target;
    // A second unbind() finds the field already null and fails loudly instead of nulling listeners
    // on views it no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a call that throws partway through still counts as unbound
    // and is not retried.
    this.target = null;

    // Every field the constructor assigned on the activity is reset here, 62 in total. The eight
    // click-only views never had an activity field and so have nothing to reset.
    target.rl_classify = null;
    target.rl_name = null;
    target.rl_spec = null;
    target.rl_warehouse = null;
    target.rl_remark = null;
    target.tv_print_remark = null;
    target.radio_barcode = null;
    target.radio_qr_code = null;
    target.radio_classify = null;
    target.radio_name = null;
    target.radio_warehouse = null;
    target.radio_spec = null;
    target.radio_color = null;
    target.radio_batch = null;
    target.radio_price_yard = null;
    target.radio_out_yard = null;
    target.et_out_gap = null;
    target.et_gap = null;
    target.radio_label_yard = null;
    target.rl_color = null;
    target.rl_batch = null;
    target.rl_price_yard = null;
    target.rl_label_yard = null;
    target.rl_out_yard = null;
    target.rl_out_gap = null;
    target.rl_gap = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.iv_code = null;
    target.ll_left_print_info = null;
    target.ll_left = null;
    target.ll_right = null;
    target.ll_mz_tip_right = null;
    target.ll_mz_tip = null;
    target.radio_gap = null;
    target.radio_out_gap = null;
    target.radio_remark = null;
    target.radio_address = null;
    target.radio_phone = null;
    target.tv_title = null;
    target.et_remark = null;
    target.et_print_num = null;
    target.tv_out_yard_name = null;
    target.rl_color_num = null;
    target.radio_color_num = null;
    target.rl_much_unit1 = null;
    target.tv_much_unit1 = null;
    target.radio_much_unit1 = null;
    target.rl_much_unit2 = null;
    target.tv_much_unit2 = null;
    target.radio_much_unit2 = null;
    target.rl_much_unit3 = null;
    target.tv_much_unit3 = null;
    target.radio_much_unit3 = null;
    target.mTvOutInPrefix = null;
    target.ll_print_label_container = null;
    target.ll_print_label_holder = null;
    target.rl_merchant_name = null;
    target.rl_merchant_name_up = null;
    target.radio_merchant_name = null;
    target.et_merchant_name = null;
    target.rl_print_size = null;
    target.tv_print_size = null;
    // Last activity field cleared; from here on only this binding's own view references remain to
    // release.
    target.mTvSetting = null;

    // Removing the listener matters because each closure holds the activity through its captured
    // parameter. Nulling the field alone would leave the view still able to call productClick on
    // an unbound activity.
    radioBarcodeView.setOnClickListener(null);
    radioBarcodeView = null;
    radioQrCodeView.setOnClickListener(null);
    radioQrCodeView = null;
    radioClassifyView.setOnClickListener(null);
    radioClassifyView = null;
    radioNameView.setOnClickListener(null);
    radioNameView = null;
    radioWarehouseView.setOnClickListener(null);
    radioWarehouseView = null;
    radioSpecView.setOnClickListener(null);
    radioSpecView = null;
    radioColorView.setOnClickListener(null);
    radioColorView = null;
    radioBatchView.setOnClickListener(null);
    radioBatchView = null;
    radioPriceYardView.setOnClickListener(null);
    radioPriceYardView = null;
    radioOutYardView.setOnClickListener(null);
    radioOutYardView = null;
    radioLabelYardView.setOnClickListener(null);
    radioLabelYardView = null;
    // The address text view is released the same way as the radios, since it received an identical
    // listener.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    radioGapView.setOnClickListener(null);
    radioGapView = null;
    radioOutGapView.setOnClickListener(null);
    radioOutGapView = null;
    radioRemarkView.setOnClickListener(null);
    radioRemarkView = null;
    radioAddressView.setOnClickListener(null);
    radioAddressView = null;
    radioPhoneView.setOnClickListener(null);
    radioPhoneView = null;
    radioColorNumView.setOnClickListener(null);
    radioColorNumView = null;
    radioMuchUnit1View.setOnClickListener(null);
    radioMuchUnit1View = null;
    radioMuchUnit2View.setOnClickListener(null);
    radioMuchUnit2View = null;
    radioMuchUnit3View.setOnClickListener(null);
    radioMuchUnit3View = null;
    radioMerchantNameView.setOnClickListener(null);
    radioMerchantNameView = null;
    // The print-size row is detached too; its activity field was already nulled above, but the
    // view itself still carried the listener.
    rlPrintSizeView.setOnClickListener(null);
    rlPrintSizeView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    // For the print and back views this is the only release path, because no activity field ever
    // referenced them.
    btPrintView.setOnClickListener(null);
    btPrintView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    // The six type options are detached last, matching the order in which the constructor wired
    // them; each one is removed on its own, so the order does not change the result.
    yardsTypeNormalView.setOnClickListener(null);
    yardsTypeNormalView = null;
    yardsTypeMultiplicationView.setOnClickListener(null);
    yardsTypeMultiplicationView = null;
    yardsTypeDivisionView.setOnClickListener(null);
    yardsTypeDivisionView = null;
    labelOutTypeNormalView.setOnClickListener(null);
    labelOutTypeNormalView = null;
    labelOutTypeMultiplicationView.setOnClickListener(null);
    labelOutTypeMultiplicationView = null;
    labelOutTypeDivisionView.setOnClickListener(null);
    labelOutTypeDivisionView = null;
  }
}
