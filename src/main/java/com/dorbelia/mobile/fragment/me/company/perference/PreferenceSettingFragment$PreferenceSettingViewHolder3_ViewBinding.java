/*
 * Binds PreferenceSettingViewHolder3's single title TextView by id, failing if the view is missing
 * or not a TextView; unbind clears it again.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class PreferenceSettingFragment$PreferenceSettingViewHolder3_ViewBinding implements Unbinder {
  private PreferenceSettingFragment.PreferenceSettingViewHolder3 target;

  public PreferenceSettingFragment$PreferenceSettingViewHolder3_ViewBinding(PreferenceSettingFragment.PreferenceSettingViewHolder3 target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.preference_title_3, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    PreferenceSettingFragment.PreferenceSettingViewHolder3 target = this.target;
    // A repeated unbind throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
