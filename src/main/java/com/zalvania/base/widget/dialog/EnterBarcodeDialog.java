/*
 * Shows a dialog with one text field for a barcode or, in mode 2, a serial number, capped at 50
 * characters. On confirm it hands the whitespace-free input to a BarcodeSubmitListener. Mode and
 * listener are set through the chained setters before the content is built, since onContentReady
 * reads mode to choose the hint and the input filter. createConfig sizes and places the dialog
 * from the DialogBuilder.
 */
package com.zalvania.base.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvania.base.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.ToastUtils;

public class EnterBarcodeDialog extends BaseDialog {

  @BindView(2851) AppCompatEditText edtBarcode;

  private DialogBuilder builder;
  private BarcodeSubmitListener barcodeListener;

  /**
   * 2 为SN输入，其它为条码输入
   */
  private int mode;

  public EnterBarcodeDialog(Context context, DialogBuilder builder) {
    super(context);
    this.builder = builder;
  }

  /**
   * Closing only dismisses. Confirming dismisses and calls the listener only when validateInput
   * passes, so empty input keeps the dialog open with a toast.
   */
  @OnClick({ 2751, 2760 }) public void onClick(View view) {
    if (view.getId() == R.id.btn_close) {
      dismiss();
    } else if (view.getId() == R.id.btn_sure && validateInput()) {
      dismiss();
      if (barcodeListener != null) {
        // The code is trimmed and then stripped of all whitespace, e.g. " 12 34 " becomes "1234".
        // The dialog is passed as a ManagedDialog after it has been dismissed.
        barcodeListener.onSubmit(view, EnterBarcodeDialog.this,
            edtBarcode.getText().toString().trim().replaceAll("\\s*", ""));
      }
    }
  }

  @Override public void onContentReady(View view) {
    if (mode == 2) {
      edtBarcode.setHint(getContext().getString(R.string.dialog_enter_sn_title_hint));
    } else {
      edtBarcode.setHint(getContext().getString(R.string.dialog_enter_barcode_title_hint));
      // Only barcode mode limits typed characters to those in the barcode_scan_digits resource; SN
      // mode accepts any character.
      edtBarcode.setKeyListener(
          DigitsKeyListener.getInstance(getContext().getString(R.string.barcode_scan_digits)));
    }
    edtBarcode.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // Text longer than 50 characters is cut back to its first 50. Clearing and appending fire
        // this watcher again, but the 50-character text ends that recursion.
        if (s.toString().length() > 50) {
          ToastUtils.showShortToast(getContext(), getContext().getString(
              (mode == 2) ? R.string.str_enter_sn_over_50 : R.string.str_enter_bar_over_50));
          String newStr = s.toString().substring(0, 50);
          s.clear();
          s.append(newStr);
        }
      }
    });
    edtBarcode.requestFocus();
    // The keyboard is requested 300 ms after focus, through the field's message queue, instead of
    // immediately.
    edtBarcode.postDelayed(new Runnable() {
      @Override public void run() {
        KeyboardUtils.showKeyboard(getContext());
      }
    }, 300);
  }

  @Override protected DialogConfig createConfig() {
    // A non-zero builder width is used as given while the 300 default goes through dp2px; a
    // builder gravity of -1 means centred.
    return new DialogConfig().setWidth(
        (builder.getDialogWidth() != 0) ? builder.getDialogWidth() : DensityUtils.dp2px(getContext(),
            300)).setGravity((builder.getGravity() != -1) ? builder.getGravity() : Gravity.CENTER)
        .setDimEnabled(builder.isDarker());
  }

  @Override public int getLayoutResId() {
    return R.layout.dialog_enter_barcode;
  }

  private boolean validateInput() {
    String inputCode = edtBarcode.getText().toString().trim();
    // Whitespace-only input counts as empty because the text is trimmed first.
    if (TextUtils.isEmpty(inputCode)) {
      ToastUtils.showShortToast(getContext(), getContext().getString(R.string.str_input_null_tip));
      return false;
    } else {
      if (inputCode.length() > 50) {
        ToastUtils.showShortToast(getContext(), getContext().getString(
            (mode == 2) ? R.string.str_enter_sn_over_50 : R.string.str_enter_bar_over_50));
        return false;
      } else {
        return true;
      }
    }
  }

  public interface BarcodeSubmitListener {
    /**
     * 输入条码内容回调
     *
     * @param view 按钮View
     * @param dialog Dialog
     * @param code 输入的条码内容
     */
    void onSubmit(View view, DialogManager.ManagedDialog dialog, String code);
  }

  public EnterBarcodeDialog setBarcodeListener(BarcodeSubmitListener barcodeListener) {
    this.barcodeListener = barcodeListener;
    return this;
  }

  /**
   * 设置Dialog模式，默认是条码输入
   *
   * @param mode 2 为SN输入，其它为条码输入
   */
  public EnterBarcodeDialog setMode(int mode) {
    this.mode = mode;
    return EnterBarcodeDialog.this;
  }
}
