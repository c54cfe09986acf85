/*
 * Binds the two views of PreferenceSettingViewHolder1: the constructor finds the name TextView and
 * the rightText DateView by id inside source and stores them on the holder, throwing if either is
 * missing or of another type.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.DateView;

public class PreferenceSettingFragment$PreferenceSettingViewHolder1_ViewBinding implements Unbinder {
  private PreferenceSettingFragment.PreferenceSettingViewHolder1 target;

  public PreferenceSettingFragment$PreferenceSettingViewHolder1_ViewBinding(PreferenceSettingFragment.PreferenceSettingViewHolder1 target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_preference_name, "field 'name'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'rightText'", DateView.class);
  }

  @Override
  public void unbind() {
    PreferenceSettingFragment.PreferenceSettingViewHolder1 target = this.target;
    // unbind works only once: it clears both holder fields, and any later call throws because
    // target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.rightText = null;
  }
}
