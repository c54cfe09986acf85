/*
 * Binds the four views PreferenceSettingViewHolder4 uses for its two-option choice: two row
 * layouts and their radio buttons. Each is found by id in source and checked for type, so a layout
 * lacking any of them fails when the holder is created. unbind clears all four fields and throws
 * if called again after the first time.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class PreferenceSettingFragment$PreferenceSettingViewHolder4_ViewBinding implements Unbinder {
  private PreferenceSettingFragment.PreferenceSettingViewHolder4 target;

  public PreferenceSettingFragment$PreferenceSettingViewHolder4_ViewBinding(PreferenceSettingFragment.PreferenceSettingViewHolder4 target, View source) {
    this.target = target;

    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    // These radio buttons are the views that selectFirst and selectSecond switch.
    target.radioFirst = Utils.findRequiredViewAsType(source, R.id.radio_first, "field 'radioFirst'", RadioButton.class);
    target.radioSecond = Utils.findRequiredViewAsType(source, R.id.radio_second, "field 'radioSecond'", RadioButton.class);
  }

  @Override
  public void unbind() {
    PreferenceSettingFragment.PreferenceSettingViewHolder4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFirst = null;
    target.llSecond = null;
    target.radioFirst = null;
    target.radioSecond = null;
  }
}
