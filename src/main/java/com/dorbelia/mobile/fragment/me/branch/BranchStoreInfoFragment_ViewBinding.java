// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.fragment.me.branch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.CustomListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds twenty-two views of the branch store form and sends clicks on five of them to the
 * fragment's single onClick. Each clicked view is also kept in its own field so unbind can detach
 * its listener.
 */
public class BranchStoreInfoFragment_ViewBinding implements Unbinder {
  private BranchStoreInfoFragment target;

  /**
   * This field and the four like it hold the views that got a click listener. Their generated
   * names are used as they stand, and they are read only in unbind.
   */
  private View view7f0905ed;

  private View view7f090a27;

  private View view7f0905e9;

  private View view7f0905ef;

  private View view7f0905f3;

  /**
   * target is final because the anonymous click listeners capture it.
   */
  @UiThread
  public BranchStoreInfoFragment_ViewBinding(final BranchStoreInfoFragment target, View source) {
    this.target = target;

    // A shared temporary for each view that needs both a field and a click listener.
    View view;
    // Plain required lookups throw IllegalStateException if the id is missing or the view has
    // another type. So the layout's view under each id must match the CursorLocationEdit or
    // EditText type given here.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", CursorLocationEdit.class);
    target.et_branch_booth_Number = Utils.findRequiredViewAsType(source, R.id.et_branch_booth_Number, "field 'et_branch_booth_Number'", CursorLocationEdit.class);
    target.et_branch_contact = Utils.findRequiredViewAsType(source, R.id.et_branch_contact, "field 'et_branch_contact'", CursorLocationEdit.class);
    target.et_branch_english = Utils.findRequiredViewAsType(source, R.id.et_branch_english, "field 'et_branch_english'", EditText.class);
    target.et_branch_name = Utils.findRequiredViewAsType(source, R.id.et_branch_name, "field 'et_branch_name'", EditText.class);
    target.et_branch_number = Utils.findRequiredViewAsType(source, R.id.et_branch_number, "field 'et_branch_number'", EditText.class);
    target.et_branch_phone = Utils.findRequiredViewAsType(source, R.id.et_branch_phone, "field 'et_branch_phone'", CursorLocationEdit.class);
    target.et_branch_simple = Utils.findRequiredViewAsType(source, R.id.et_branch_simple, "field 'et_branch_simple'", EditText.class);
    target.fax = Utils.findRequiredViewAsType(source, R.id.fax, "field 'fax'", CursorLocationEdit.class);
    target.companyQQ = Utils.findRequiredViewAsType(source, R.id.companyQQ, "field 'companyQQ'", CursorLocationEdit.class);
    // A clickable view is first fetched untyped so the same object can be cast into its field and
    // also given a listener. The description string names both uses for the error raised when the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.iv_branch_logo, "field 'iv_branch_logo' and method 'onClick'");
    // castView throws if the view under this id is not an ImageView.
    target.iv_branch_logo = Utils.castView(view, R.id.iv_branch_logo, "field 'iv_branch_logo'", ImageView.class);
    view7f0905ed = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a quick double
    // tap runs the action once. All five listeners call the same onClick, which must tell them
    // apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_branch_image = Utils.findRequiredViewAsType(source, R.id.rl_branch_image, "field 'rl_branch_image'", RelativeLayout.class);
    target.tv_branch_id = Utils.findRequiredViewAsType(source, R.id.tv_branch_id, "field 'tv_branch_id'", TextView.class);
    target.tv_branch_manager = Utils.findRequiredViewAsType(source, R.id.tv_branch_manager, "field 'tv_branch_manager'", TextView.class);
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", ScrollView.class);
    // The whole manager row takes the click, not just its text or arrow.
    view = Utils.findRequiredView(source, R.id.rl_branch_manager, "field 'rl_branch_manager' and method 'onClick'");
    target.rl_branch_manager = Utils.castView(view, R.id.rl_branch_manager, "field 'rl_branch_manager'", RelativeLayout.class);
    view7f090a27 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_branch_manager_right = Utils.findRequiredViewAsType(source, R.id.iv_branch_manager_right, "field 'iv_branch_manager_right'", ImageView.class);
    // The add-address icon follows the same fetch, cast, store and listen steps as the logo.
    view = Utils.findRequiredView(source, R.id.iv_branch_address_add, "field 'iv_branch_address_add' and method 'onClick'");
    target.iv_branch_address_add = Utils.castView(view, R.id.iv_branch_address_add, "field 'iv_branch_address_add'", ImageView.class);
    view7f0905e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_branch_address = Utils.findRequiredViewAsType(source, R.id.lv_branch_address, "field 'lv_branch_address'", CustomListView.class);
    target.tv_branch_address_count = Utils.findRequiredViewAsType(source, R.id.tv_branch_address_count, "field 'tv_branch_address_count'", TextView.class);
    // Both tip icons route to the same onClick as the form's other clickable views.
    view = Utils.findRequiredView(source, R.id.iv_branch_number_tip, "field 'iv_branch_number_tip' and method 'onClick'");
    target.iv_branch_number_tip = Utils.castView(view, R.id.iv_branch_number_tip, "field 'iv_branch_number_tip'", ImageView.class);
    view7f0905ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_branch_simple_tip, "field 'iv_branch_simple_tip' and method 'onClick'");
    target.iv_branch_simple_tip = Utils.castView(view, R.id.iv_branch_simple_tip, "field 'iv_branch_simple_tip'", ImageView.class);
    view7f0905f3 = view;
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
    BranchStoreInfoFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field references are cleared first, then the listeners.
    target.email = null;
    target.et_branch_booth_Number = null;
    target.et_branch_contact = null;
    target.et_branch_english = null;
    target.et_branch_name = null;
    target.et_branch_number = null;
    target.et_branch_phone = null;
    target.et_branch_simple = null;
    target.fax = null;
    target.companyQQ = null;
    target.iv_branch_logo = null;
    target.rl_branch_image = null;
    target.tv_branch_id = null;
    target.tv_branch_manager = null;
    target.sv_view = null;
    target.rl_branch_manager = null;
    target.iv_branch_manager_right = null;
    target.iv_branch_address_add = null;
    target.lv_branch_address = null;
    target.tv_branch_address_count = null;
    target.iv_branch_number_tip = null;
    target.iv_branch_simple_tip = null;

    // Removing each listener ends its capture of the fragment, so a view that outlives the binding
    // can no longer call into it. Each stored view is then dropped.
    view7f0905ed.setOnClickListener(null);
    view7f0905ed = null;
    view7f090a27.setOnClickListener(null);
    view7f090a27 = null;
    view7f0905e9.setOnClickListener(null);
    view7f0905e9 = null;
    view7f0905ef.setOnClickListener(null);
    view7f0905ef = null;
    view7f0905f3.setOnClickListener(null);
    view7f0905f3 = null;
  }
}
