/*
 * Connects LabelPrintPreferencesActivity's annotated fields to views in the given layout, and its
 * tip click handler to the tip icon. The constructor looks up each required view and stores it in
 * the activity. unbind clears those fields and the listener, and it may be called only once.
 */
package com.dorbelia.mobile.utility.print.labelprint2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class LabelPrintPreferencesActivity_ViewBinding implements Unbinder {
  private LabelPrintPreferencesActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field is cleared.
   */
  private View ivTipView;

  public LabelPrintPreferencesActivity_ViewBinding(final LabelPrintPreferencesActivity target, View source) {
    this.target = target;

    View view;
    // A view id that is missing, or a view of another type, makes the lookup throw with the field
    // name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.switchOld = Utils.findRequiredViewAsType(source, R.id.switch_old, "field 'switchOld'", SlideSwitch.class);
    target.mEt70 = Utils.findRequiredViewAsType(source, R.id.et_70, "field 'mEt70'", EditText.class);
    target.mEt80 = Utils.findRequiredViewAsType(source, R.id.et_80, "field 'mEt80'", EditText.class);
    target.mEt100 = Utils.findRequiredViewAsType(source, R.id.et_100, "field 'mEt100'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_tip, "field 'mIvTip' and method 'onViewClicked'");
    target.mIvTip = Utils.castView(view, R.id.iv_tip, "field 'mIvTip'", ImageView.class);
    ivTipView = view;
    // Routes the click to onViewClicked and drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mGroupNew = Utils.findRequiredViewAsType(source, R.id.group_new, "field 'mGroupNew'", Group.class);
  }

  @Override
  public void unbind() {
    LabelPrintPreferencesActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.switchOld = null;
    target.mEt70 = null;
    target.mEt80 = null;
    target.mEt100 = null;
    target.mIvTip = null;
    target.mGroupNew = null;

    ivTipView.setOnClickListener(null);
    ivTipView = null;
  }
}
