/*
 * Shows a bottom-anchored dialog offering two billing modes, fast and routine, as two rows whose
 * checkboxes each row tap sets so only that row's mode is ticked, with fast preselected once the
 * content is ready. Confirming dismisses the dialog and reports the chosen mode through the
 * listener, while cancelling or releasing the back key only dismisses it.
 */
package com.zalvania.logistics.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.logistics.R;

public class SelectBillModeDialog extends BaseDialog implements DialogInterface.OnKeyListener {

  @BindView(R.id.lay_dialog_select_bill_mode_item_fast)
  LinearLayout layFast;

  @BindView(R.id.chk_dialog_select_bill_mode_item_fast)
  AppCompatCheckBox chkFast;

  @BindView(R.id.lay_dialog_select_bill_mode_item_routine)
  LinearLayout layRoutine;

  @BindView(R.id.chk_dialog_select_bill_mode_item_routine)
  AppCompatCheckBox chkRoutine;

  /**
   * Optional; when null, confirming still dismisses the dialog but reports nothing.
   */
  private BillModeListener listener;

  public void setListener(BillModeListener listener) {
    this.listener = listener;
  }

  public SelectBillModeDialog(Context context) {
    super(context);
  }

  @OnClick({R.id.dialog_select_bill_mode_cancel, R.id.dialog_select_bill_mode_sure})
  public void onClick(View view) {
    int viewId = view.getId();
    if (viewId == R.id.dialog_select_bill_mode_cancel) {
      dismiss();
    } else if (viewId == R.id.dialog_select_bill_mode_sure){
      dismiss();
      if (listener != null) {
        if (chkFast.isChecked()) {
          listener.onFastMode();
        } else {
          listener.onRoutineMode();
        }
      }
    }
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Acts only on the key-up of back, so one press dismisses once; returning false leaves the
    // event unconsumed for other handlers.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      dismiss();
    }
    return false;
  }

  @Override
  public void onContentReady(View view) {
    // Each row tap ticks its own checkbox and clears the other, so after a tap exactly that row's
    // mode is ticked.
    layFast.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        chkFast.setChecked(true);
        chkRoutine.setChecked(false);
      }
    });
    layRoutine.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        chkFast.setChecked(false);
        chkRoutine.setChecked(true);
      }
    });
    // Runs the fast row's click listener, making fast the default each time the content is set up.
    layFast.performClick();
  }

  @Override
  protected DialogConfig createConfig() {
    return new DialogConfig()
        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setGravity(Gravity.BOTTOM)
        .setCanceledOnTouchOutside(true)
        .setNoLimits(true)
        .setDimEnabled(true)
        .setAnimation(R.style.DialogPushUpAnimation);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.dialog_select_bill_mode;
  }

  public interface BillModeListener {

    void onFastMode();

    void onRoutineMode();

  }
}
