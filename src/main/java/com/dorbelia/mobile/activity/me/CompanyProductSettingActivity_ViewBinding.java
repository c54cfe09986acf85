// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds three views of CompanyProductSettingActivity on top of the views that the
 * BaseCompanyIndustrySettingActivity binding handles, so this binding has to stay in step with the
 * activity's base class.
 */
public class CompanyProductSettingActivity_ViewBinding extends BaseCompanyIndustrySettingActivity_ViewBinding {
  private CompanyProductSettingActivity target;

  @UiThread
  public CompanyProductSettingActivity_ViewBinding(CompanyProductSettingActivity target) {
    // Binding against the window's decor view means the activity's content view must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyProductSettingActivity_ViewBinding(CompanyProductSettingActivity target,
      View source) {
    // The parent binds its fields first; unbind reverses the order, clearing this class's fields
    // before calling super.unbind.
    super(target, source);

    this.target = target;

    target.rv_print_container = Utils.findRequiredViewAsType(source, R.id.rv_print_container, "field 'rv_print_container'", RecyclerView.class);
    target.tv_tip_print_size = Utils.findRequiredViewAsType(source, R.id.tv_tip_print_size, "field 'tv_tip_print_size'", TextView.class);
    target.tv_tip_effect_pro = Utils.findRequiredViewAsType(source, R.id.tv_tip_effect_pro, "field 'tv_tip_effect_pro'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyProductSettingActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_print_container = null;
    target.tv_tip_print_size = null;
    target.tv_tip_effect_pro = null;

    super.unbind();
  }
}
