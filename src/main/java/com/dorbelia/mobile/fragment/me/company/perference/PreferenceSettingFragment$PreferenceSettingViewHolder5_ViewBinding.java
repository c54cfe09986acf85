/*
 * Binds PreferenceSettingViewHolder5's name and add-text TextViews by id; a missing or mistyped
 * view throws during construction. The name id is the same tv_preference_name the ViewHolder1
 * binding uses. unbind nulls both fields once, and a second call throws IllegalStateException
 * because target is already cleared.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class PreferenceSettingFragment$PreferenceSettingViewHolder5_ViewBinding implements Unbinder {
  private PreferenceSettingFragment.PreferenceSettingViewHolder5 target;

  public PreferenceSettingFragment$PreferenceSettingViewHolder5_ViewBinding(PreferenceSettingFragment.PreferenceSettingViewHolder5 target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_preference_name, "field 'name'", TextView.class);
    target.nameAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'nameAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    PreferenceSettingFragment.PreferenceSettingViewHolder5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.nameAdd = null;
  }
}
