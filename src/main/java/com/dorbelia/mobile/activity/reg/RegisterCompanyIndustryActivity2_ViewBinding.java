/*
 * Connects RegisterCompanyIndustryActivity2's company-name field and routes logout taps to its
 * onClick, on top of the base industry-setting bindings; unbind reverses it.
 */
package com.dorbelia.mobile.activity.reg;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.BaseCompanyIndustrySettingActivity_ViewBinding;

public class RegisterCompanyIndustryActivity2_ViewBinding extends BaseCompanyIndustrySettingActivity_ViewBinding {
  private RegisterCompanyIndustryActivity2 target;

  private View logoutView;

  public RegisterCompanyIndustryActivity2_ViewBinding(final RegisterCompanyIndustryActivity2 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", EditText.class);
    // The logout view is bound only for its click, so it is kept here to detach the listener
    // later, not stored on the activity.
    view = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterCompanyIndustryActivity2 target = this.target;
    // Unbinding twice throws; the target is cleared before the fields so repeats are caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_txt = null;

    logoutView.setOnClickListener(null);
    logoutView = null;

    super.unbind();
  }
}
