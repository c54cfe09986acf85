/*
 * Connects SettingUnitModelDialog to its layout. The constructor looks up each view by id under
 * source, stores those the dialog declares as fields, and attaches a debouncing click listener to
 * every clickable one that forwards to the dialog's onClick. The views that received listeners are
 * kept here so unbind can detach them. unbind clears the dialog's view fields and these listeners,
 * and refuses a second call.
 */
package com.dorbelia.mobile.view.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SettingUnitModelDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingUnitModelDialog target;

  /**
   * The 18 views that received a listener, held only so unbind can remove it.
   */
  private View cbOnlyShowSelectView;
  private View cbShowBothView;
  private View cbMultipleUnitsIndependentView;
  private View cbMultipleUnitsFollowRatioView;
  private View cbShowMinPriceRatioView;
  private View cbPriceNotChangeView;
  private View llPriceNotChangeView;
  private View cbRatioNotChangeView;
  private View llRatioNotChangeView;
  private View llShowMultiUnitsRatioView;
  private View cbShowMultiUnitsRatioView;
  private View llOnlyShowSelectView;
  private View llShowBothView;
  private View llMultipleUnitsIndependentView;
  private View llMultipleUnitsFollowRatioView;
  private View llShowMinPriceRatioView;
  private View tvSetUnitModelCancelView;
  private View tvSetUnitModelOkView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws during binding,
   * with the quoted field or method description in the message, so the layout must keep all these
   * ids.
   */
  public SettingUnitModelDialog_ViewBinding(SettingUnitModelDialog target, View source) {
    this.target = target;

    View view;
    // The only-show-select checkbox is both stored in the dialog and given a listener.
    view = Utils.findRequiredView(source, R.id.cb_only_show_select, "field 'cb_only_show_select' and method 'onClick'");
    target.cb_only_show_select = Utils.castView(view, R.id.cb_only_show_select, "field 'cb_only_show_select'", CheckBox.class);
    cbOnlyShowSelectView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick; each listener
    // here only forwards the clicked view to onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The other half of the only-show-select pair, bound the same way.
    view = Utils.findRequiredView(source, R.id.cb_show_both, "field 'cb_show_both' and method 'onClick'");
    target.cb_show_both = Utils.castView(view, R.id.cb_show_both, "field 'cb_show_both'", CheckBox.class);
    cbShowBothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both multiple-unit calculation checkboxes are stored and listened to, since onClick sets
    // their checked states.
    view = Utils.findRequiredView(source, R.id.cb_multiple_units_independent, "field 'cb_multiple_units_independent' and method 'onClick'");
    target.cb_multiple_units_independent = Utils.castView(view, R.id.cb_multiple_units_independent, "field 'cb_multiple_units_independent'", CheckBox.class);
    cbMultipleUnitsIndependentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_multiple_units_follow_ratio, "field 'cb_multiple_units_follow_ratio' and method 'onClick'");
    target.cb_multiple_units_follow_ratio = Utils.castView(view, R.id.cb_multiple_units_follow_ratio, "field 'cb_multiple_units_follow_ratio'", CheckBox.class);
    cbMultipleUnitsFollowRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The min-price-ratio checkbox is stored because onClick and setSettings call setChecked on
    // it.
    view = Utils.findRequiredView(source, R.id.cb_show_min_price_ratio, "field 'cb_show_min_price_ratio' and method 'onClick'");
    target.cb_show_min_price_ratio = Utils.castView(view, R.id.cb_show_min_price_ratio, "field 'cb_show_min_price_ratio'", CheckBox.class);
    cbShowMinPriceRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Price-unchanged is bound as both checkbox and row, and the row is also kept in a dialog
    // field.
    view = Utils.findRequiredView(source, R.id.cb_price_not_change, "field 'cbPriceNotChange' and method 'onClick'");
    target.cbPriceNotChange = Utils.castView(view, R.id.cb_price_not_change, "field 'cbPriceNotChange'", CheckBox.class);
    cbPriceNotChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price_not_change, "field 'llPriceNotChange' and method 'onClick'");
    target.llPriceNotChange = Utils.castView(view, R.id.ll_price_not_change, "field 'llPriceNotChange'", LinearLayout.class);
    llPriceNotChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ratio-unchanged mirrors the price-unchanged binding, checkbox and row alike.
    view = Utils.findRequiredView(source, R.id.cb_ratio_not_change, "field 'cbRatioNotChange' and method 'onClick'");
    target.cbRatioNotChange = Utils.castView(view, R.id.cb_ratio_not_change, "field 'cbRatioNotChange'", CheckBox.class);
    cbRatioNotChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ratio_not_change, "field 'llRatioNotChange' and method 'onClick'");
    target.llRatioNotChange = Utils.castView(view, R.id.ll_ratio_not_change, "field 'llRatioNotChange'", LinearLayout.class);
    llRatioNotChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llDeputySetting is only stored, with no listener, because onClick only changes its
    // visibility.
    target.llDeputySetting = Utils.findRequiredViewAsType(source, R.id.ll_deputy_setting, "field 'llDeputySetting'", LinearLayout.class);
    // The multi-units-ratio row is both stored and listened to, unlike the other option rows
    // below.
    view = Utils.findRequiredView(source, R.id.ll_show_multi_units_ratio, "field 'll_show_multi_units_ratio' and method 'onClick'");
    target.ll_show_multi_units_ratio = Utils.castView(view, R.id.ll_show_multi_units_ratio, "field 'll_show_multi_units_ratio'", LinearLayout.class);
    llShowMultiUnitsRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Its checkbox is bound the same way, and both reach the same toggle branch in onClick.
    view = Utils.findRequiredView(source, R.id.cb_show_multi_units_ratio, "field 'cb_show_multi_units_ratio' and method 'onClick'");
    target.cb_show_multi_units_ratio = Utils.castView(view, R.id.cb_show_multi_units_ratio, "field 'cb_show_multi_units_ratio'", CheckBox.class);
    cbShowMultiUnitsRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views get a listener but no dialog field, so onClick sees only their ids.
    view = Utils.findRequiredView(source, R.id.ll_only_show_select, "method 'onClick'");
    llOnlyShowSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_both, "method 'onClick'");
    llShowBothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows for the multiple-unit pair, forwarding to the same branches as their checkboxes.
    view = Utils.findRequiredView(source, R.id.ll_multiple_units_independent, "method 'onClick'");
    llMultipleUnitsIndependentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_multiple_units_follow_ratio, "method 'onClick'");
    llMultipleUnitsFollowRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The min-price-ratio row is listened here while its checkbox was bound above; either one
    // flips the same field.
    view = Utils.findRequiredView(source, R.id.ll_show_min_price_ratio, "method 'onClick'");
    llShowMinPriceRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel and OK buttons route through onClick like the options.
    view = Utils.findRequiredView(source, R.id.tv_set_unit_model_cancel, "method 'onClick'");
    tvSetUnitModelCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_unit_model_ok, "method 'onClick'");
    tvSetUnitModelOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingUnitModelDialog target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are nulled first, so dialog methods that touch them must not run
    // after unbind.
    target.cb_only_show_select = null;
    target.cb_show_both = null;
    target.cb_multiple_units_independent = null;
    target.cb_multiple_units_follow_ratio = null;
    target.cb_show_min_price_ratio = null;
    target.cbPriceNotChange = null;
    target.llPriceNotChange = null;
    target.cbRatioNotChange = null;
    target.llRatioNotChange = null;
    target.llDeputySetting = null;
    target.ll_show_multi_units_ratio = null;
    target.cb_show_multi_units_ratio = null;

    // Each listener is removed before its reference is dropped, so these views no longer reach the
    // dialog through their listeners.
    cbOnlyShowSelectView.setOnClickListener(null);
    cbOnlyShowSelectView = null;
    cbShowBothView.setOnClickListener(null);
    cbShowBothView = null;
    cbMultipleUnitsIndependentView.setOnClickListener(null);
    cbMultipleUnitsIndependentView = null;
    cbMultipleUnitsFollowRatioView.setOnClickListener(null);
    cbMultipleUnitsFollowRatioView = null;
    cbShowMinPriceRatioView.setOnClickListener(null);
    cbShowMinPriceRatioView = null;
    cbPriceNotChangeView.setOnClickListener(null);
    cbPriceNotChangeView = null;
    llPriceNotChangeView.setOnClickListener(null);
    llPriceNotChangeView = null;
    cbRatioNotChangeView.setOnClickListener(null);
    cbRatioNotChangeView = null;
    llRatioNotChangeView.setOnClickListener(null);
    llRatioNotChangeView = null;
    llShowMultiUnitsRatioView.setOnClickListener(null);
    llShowMultiUnitsRatioView = null;
    cbShowMultiUnitsRatioView.setOnClickListener(null);
    cbShowMultiUnitsRatioView = null;
    llOnlyShowSelectView.setOnClickListener(null);
    llOnlyShowSelectView = null;
    llShowBothView.setOnClickListener(null);
    llShowBothView = null;
    llMultipleUnitsIndependentView.setOnClickListener(null);
    llMultipleUnitsIndependentView = null;
    llMultipleUnitsFollowRatioView.setOnClickListener(null);
    llMultipleUnitsFollowRatioView = null;
    llShowMinPriceRatioView.setOnClickListener(null);
    llShowMinPriceRatioView = null;
    tvSetUnitModelCancelView.setOnClickListener(null);
    tvSetUnitModelCancelView = null;
    tvSetUnitModelOkView.setOnClickListener(null);
    tvSetUnitModelOkView = null;
  }
}
