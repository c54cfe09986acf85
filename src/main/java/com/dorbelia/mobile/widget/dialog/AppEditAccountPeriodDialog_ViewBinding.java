// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.widget.dialog;

import android.view.View;
import android.widget.CompoundButton;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the account-period dialog: a title, two text fields, two checkable buttons wired to
 * onClickChecked, and close/sure wired to onClick.
 */
public class AppEditAccountPeriodDialog_ViewBinding implements Unbinder {
  private AppEditAccountPeriodDialog target;

  /**
   * Each of the four view fields keeps a view that got a listener, so unbind can remove it.
   */
  private View view7f0909c7;

  private View view7f0909c5;

  private View view7f090126;

  private View view7f090156;

  @UiThread
  public AppEditAccountPeriodDialog_ViewBinding(AppEditAccountPeriodDialog target) {
    // Searches from the decor view, so the content must already be set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppEditAccountPeriodDialog_ViewBinding(final AppEditAccountPeriodDialog target,
      View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", AppCompatEditText.class);
    target.edtRemarks = Utils.findRequiredViewAsType(source, R.id.edt_remarks, "field 'edtRemarks'", AppCompatEditText.class);
    // Only the method is bound for this view, so the dialog has no field for it. The cast below
    // throws if the view is not a CompoundButton.
    view = Utils.findRequiredView(source, R.id.rdb_right, "method 'onClickChecked'");
    view7f0909c7 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // A checked-change listener is not debounced and fires on every state change, unchecking
      // included, with the new state in p1.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Both checkable buttons call the same handler, which receives the button and its new
        // state to tell them apart.
        target.onClickChecked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdb_left, "method 'onClickChecked'");
    view7f0909c5 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickChecked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    view7f090126 = view;
    // Close and sure use the debounced click listener, so a click that arrives before the main
    // thread re-enables it is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Close and sure share onClick and are told apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppEditAccountPeriodDialog target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.edtName = null;
    target.edtRemarks = null;

    ((CompoundButton) view7f0909c7).setOnCheckedChangeListener(null);
    // The checkable views are cast again to clear their checked-change listeners, matching how
    // those listeners were set.
    view7f0909c7 = null;
    ((CompoundButton) view7f0909c5).setOnCheckedChangeListener(null);
    view7f0909c5 = null;
    // The plain click listeners are cleared the same way for the two buttons.
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
  }
}
