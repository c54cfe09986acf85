/*
 * Binds the four views of a StaffFilterBarController's layout (set-role text, role-manager text,
 * sort and filter buttons) to its fields and sends their clicks to its single onClick. Each view
 * is looked up by id under the source view, and a missing or wrongly typed view throws with the
 * field named. The views are also held here so unbind can remove their listeners; unbind works
 * once and throws on a second call.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.view.ButtonArrowView;

public class StaffFilterBarController_ViewBinding implements Unbinder {
  private StaffFilterBarController target;

  private View viewTxvSetRole;

  private View viewTxvRoleManager;

  private View viewBtnSort;

  private View viewBtnFilter;

  public StaffFilterBarController_ViewBinding(final StaffFilterBarController target, View source) {
    this.target = target;

    // One lookup serves both field and listener; the message names both so a missing view shows
    // where it was required.
    viewTxvSetRole = Utils.findRequiredView(source, R.id.txv_setRole, "field 'txvSetRole' and method 'onClick'");
    target.txvSetRole = Utils.castView(viewTxvSetRole, R.id.txv_setRole, "field 'txvSetRole'", AppCompatTextView.class);
    // The debouncing listener lets a fast double tap open a dialog or activity only once.
    viewTxvSetRole.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls the same onClick, which picks its action from v.getId().
        target.onClick(v);
      }
    });
    viewTxvRoleManager = Utils.findRequiredView(source, R.id.txv_roleManager, "field 'txvRoleManager' and method 'onClick'");
    target.txvRoleManager = Utils.castView(viewTxvRoleManager, R.id.txv_roleManager, "field 'txvRoleManager'", AppCompatTextView.class);
    viewTxvRoleManager.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewBtnSort = Utils.findRequiredView(source, R.id.btn_sort, "field 'btnSort' and method 'onClick'");
    target.btnSort = Utils.castView(viewBtnSort, R.id.btn_sort, "field 'btnSort'", ButtonArrowView.class);
    viewBtnSort.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewBtnFilter = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onClick'");
    target.btnFilter = Utils.castView(viewBtnFilter, R.id.btn_filter, "field 'btnFilter'", ButtonArrowView.class);
    viewBtnFilter.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StaffFilterBarController target = this.target;
    // Throws on a repeat call, since target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvSetRole = null;
    target.txvRoleManager = null;
    target.btnSort = null;
    target.btnFilter = null;

    // Removing the listeners drops the views' references to the controller captured by the
    // anonymous classes.
    viewTxvSetRole.setOnClickListener(null);
    viewTxvSetRole = null;
    viewTxvRoleManager.setOnClickListener(null);
    viewTxvRoleManager = null;
    viewBtnSort.setOnClickListener(null);
    viewBtnSort = null;
    viewBtnFilter.setOnClickListener(null);
    viewBtnFilter = null;
  }
}
