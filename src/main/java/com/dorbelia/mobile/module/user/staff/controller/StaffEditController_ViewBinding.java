/*
 * Binds the views of a StaffEditController's layout to its fields and sends clicks on the shop
 * text, phone text and both gender radio buttons to the controller's single onClick; unbind undoes
 * all of it. The constructor looks up each view by id under the given source view and fails with
 * an exception naming the field if a view is missing or has the wrong type. The four clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners.
 * unbind works once; a second call throws.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.CursorLocationEdit;

public class StaffEditController_ViewBinding implements Unbinder {
  /**
   * Controller whose fields are filled; set to null by unbind, which also makes it the marker for
   * whether bindings are still active.
   */
  private StaffEditController target;

  /**
   * Kept here, apart from the controller field, so unbind can still reach the view to remove its
   * click listener after the controller field is nulled.
   */
  private View viewTxvShop;

  private View viewTxvPhone;

  private View viewRdbMan;

  private View viewRdbWoman;

  public StaffEditController_ViewBinding(final StaffEditController target, View source) {
    this.target = target;

    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edt_userName, "field 'edtUserName'", AppCompatEditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", CursorLocationEdit.class);
    target.layShop = Utils.findRequiredView(source, R.id.lay_shop, "field 'layShop'");
    // One lookup serves both the field and the click listener; the description names both so a
    // missing view reports where it was needed.
    viewTxvShop = Utils.findRequiredView(source, R.id.txv_shop, "field 'txvShop' and method 'onClick'");
    target.txvShop = Utils.castView(viewTxvShop, R.id.txv_shop, "field 'txvShop'", AppCompatTextView.class);
    // The debouncing listener lets a quick double tap reach onClick only once instead of twice.
    viewTxvShop.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share this one handler, so the controller's onClick must tell
        // them apart by v.getId().
        target.onClick(v);
      }
    });
    viewTxvPhone = Utils.findRequiredView(source, R.id.txv_phone, "field 'txvPhone' and method 'onClick'");
    target.txvPhone = Utils.castView(viewTxvPhone, R.id.txv_phone, "field 'txvPhone'", AppCompatTextView.class);
    viewTxvPhone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", CursorLocationEdit.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", CursorLocationEdit.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", CursorLocationEdit.class);
    target.edtCheckPassword = Utils.findRequiredViewAsType(source, R.id.edt_check_password, "field 'edtCheckPassword'", CursorLocationEdit.class);
    viewRdbMan = Utils.findRequiredView(source, R.id.rdb_man, "field 'rdbMan' and method 'onClick'");
    target.rdbMan = Utils.castView(viewRdbMan, R.id.rdb_man, "field 'rdbMan'", RadioButton.class);
    viewRdbMan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewRdbWoman = Utils.findRequiredView(source, R.id.rdb_woman, "field 'rdbWoman' and method 'onClick'");
    target.rdbWoman = Utils.castView(viewRdbWoman, R.id.rdb_woman, "field 'rdbWoman'", RadioButton.class);
    viewRdbWoman.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The recycler_role layout id is bound to the field spelled recycleRole.
    target.recycleRole = Utils.findRequiredViewAsType(source, R.id.recycler_role, "field 'recycleRole'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StaffEditController target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later unbind call hits the check above.
    this.target = null;

    target.edtUserName = null;
    target.edtName = null;
    target.layShop = null;
    target.txvShop = null;
    target.txvPhone = null;
    target.edtPhone = null;
    target.edtEmail = null;
    target.edtPassword = null;
    target.edtCheckPassword = null;
    target.rdbMan = null;
    target.rdbWoman = null;
    target.recycleRole = null;

    // Each anonymous listener captures the controller, so detaching them stops the views from
    // keeping the controller reachable.
    viewTxvShop.setOnClickListener(null);
    viewTxvShop = null;
    viewTxvPhone.setOnClickListener(null);
    viewTxvPhone = null;
    viewRdbMan.setOnClickListener(null);
    viewRdbMan = null;
    viewRdbWoman.setOnClickListener(null);
    viewRdbWoman = null;
  }
}
