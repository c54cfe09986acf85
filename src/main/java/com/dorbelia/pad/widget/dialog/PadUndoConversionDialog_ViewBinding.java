// Generated code from Butter Knife. Do not modify!
package com.dorbelia.pad.widget.dialog;

import android.view.View;
import android.widget.CompoundButton;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.pad.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the dialog's confirm button, its six check boxes and their six labels from a root view,
 * and sends each check box's change to the dialog's onCheckedChanged; unbind undoes both.
 */
public class PadUndoConversionDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PadUndoConversionDialog target;

  /**
   * Each of the six view fields keeps one check box so that unbind can take off the listener put
   * on it here.
   */
  private View view7f090173;

  private View view7f090170;

  private View view7f09016e;

  private View view7f090172;

  private View view7f09016d;

  private View view7f090171;

  @UiThread
  public PadUndoConversionDialog_ViewBinding(final PadUndoConversionDialog target, View source) {
    this.target = target;

    View view;
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    // The cast to CompoundButton holds because the same id is looked up again below as an
    // AppCompatCheckBox.
    view = Utils.findRequiredView(source, R.id.ck_unit_price, "method 'onCheckedChanged'");
    view7f090173 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // All six check boxes call the same dialog method with themselves and their new state, so
        // the dialog tells them apart by the button it is given.
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_order_balance, "method 'onCheckedChanged'");
    view7f090170 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_order_amount, "method 'onCheckedChanged'");
    view7f09016e = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_received_amount, "method 'onCheckedChanged'");
    view7f090172 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_commission_amount, "method 'onCheckedChanged'");
    view7f09016d = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_prepayment_amount, "method 'onCheckedChanged'");
    view7f090171 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // The check boxes are looked up a second time to fill the array; its order (unit price, order
    // balance, order amount, received, commission, prepayment) is the same as that of labels, so
    // index i in one belongs with index i in the other.
    target.checkBoxes = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ck_unit_price, "field 'checkBoxes'", AppCompatCheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.ck_order_balance, "field 'checkBoxes'", AppCompatCheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.ck_order_amount, "field 'checkBoxes'", AppCompatCheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.ck_received_amount, "field 'checkBoxes'", AppCompatCheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.ck_commission_amount, "field 'checkBoxes'", AppCompatCheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.ck_prepayment_amount, "field 'checkBoxes'", AppCompatCheckBox.class));
    // Same order as checkBoxes, one label per check box.
    target.labels = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.txv_unit_price, "field 'labels'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txv_order_balance, "field 'labels'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txv_order_amount, "field 'labels'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txv_received_amount, "field 'labels'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txv_commission_amount, "field 'labels'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txv_prepayment_amount, "field 'labels'", AppCompatTextView.class));
  }

  /**
   * Clears the target first, so a repeated call fails at the check below. It then empties the
   * dialog's bound fields and takes each listener off its check box, so that neither side keeps
   * the other.
   */
  @Override
  @CallSuper
  public void unbind() {
    PadUndoConversionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSure = null;
    target.checkBoxes = null;
    target.labels = null;

    ((CompoundButton) view7f090173).setOnCheckedChangeListener(null);
    view7f090173 = null;
    ((CompoundButton) view7f090170).setOnCheckedChangeListener(null);
    view7f090170 = null;
    ((CompoundButton) view7f09016e).setOnCheckedChangeListener(null);
    view7f09016e = null;
    ((CompoundButton) view7f090172).setOnCheckedChangeListener(null);
    view7f090172 = null;
    ((CompoundButton) view7f09016d).setOnCheckedChangeListener(null);
    view7f09016d = null;
    ((CompoundButton) view7f090171).setOnCheckedChangeListener(null);
    view7f090171 = null;
  }
}
