/*
 * Extends the ViewHolder2 binding: the super constructor first binds the inherited title and
 * SelectRadio, then the help ImageView is found. unbind clears help before delegating to the
 * parent, which clears the other two; each class keeps its own target, so a second unbind throws
 * here before reaching the parent.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class PreferenceSettingFragment$PreferenceSettingViewHolder6_ViewBinding extends PreferenceSettingFragment$PreferenceSettingViewHolder2_ViewBinding {
  private PreferenceSettingFragment.PreferenceSettingViewHolder6 target;

  public PreferenceSettingFragment$PreferenceSettingViewHolder6_ViewBinding(PreferenceSettingFragment.PreferenceSettingViewHolder6 target, View source) {
    super(target, source);
    this.target = target;

    target.help = Utils.findRequiredViewAsType(source, R.id.iv_yue_tip, "field 'help'", ImageView.class);
  }

  @Override
  public void unbind() {
    PreferenceSettingFragment.PreferenceSettingViewHolder6 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help = null;

    super.unbind();
  }
}
