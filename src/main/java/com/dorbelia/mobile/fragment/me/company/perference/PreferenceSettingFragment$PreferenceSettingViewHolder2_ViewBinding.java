/*
 * Binds PreferenceSettingViewHolder2's title TextView and SelectRadio by id, throwing if either
 * view is missing or of another type. unbind nulls both fields and may run only once; a second
 * call throws IllegalStateException. The ViewHolder6 binding extends this class and runs both this
 * constructor and this unbind.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SelectRadio;

public class PreferenceSettingFragment$PreferenceSettingViewHolder2_ViewBinding implements Unbinder {
  private PreferenceSettingFragment.PreferenceSettingViewHolder2 target;

  public PreferenceSettingFragment$PreferenceSettingViewHolder2_ViewBinding(PreferenceSettingFragment.PreferenceSettingViewHolder2 target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.preference_title, "field 'name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.preference_box, "field 'image'", SelectRadio.class);
  }

  @Override
  public void unbind() {
    PreferenceSettingFragment.PreferenceSettingViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.image = null;
  }
}
