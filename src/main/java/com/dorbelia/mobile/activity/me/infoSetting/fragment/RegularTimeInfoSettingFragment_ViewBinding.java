// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.me.infoSetting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the regular-time settings fragment's list, default push time row and tip views. Only the
 * push time text is clickable, and its click calls onViewClicked with no arguments.
 */
public class RegularTimeInfoSettingFragment_ViewBinding implements Unbinder {
  private RegularTimeInfoSettingFragment target;

  private View view7f090264;

  /**
   * There is no single-argument constructor: the fragment must pass its own root view as the
   * source.
   */
  @UiThread
  public RegularTimeInfoSettingFragment_ViewBinding(final RegularTimeInfoSettingFragment target,
      View source) {
    this.target = target;

    View view;
    target.infoSettingList = Utils.findRequiredViewAsType(source, R.id.info_setting_list, "field 'infoSettingList'", RecyclerView.class);
    // The field defaultPushTimeTitle is bound to the id default_push_time_tile exactly as that id
    // is spelled.
    target.defaultPushTimeTitle = Utils.findRequiredViewAsType(source, R.id.default_push_time_tile, "field 'defaultPushTimeTitle'", TextView.class);
    // The push time text is both a field and a click target, so it is also kept in view7f090264
    // for unbind.
    view = Utils.findRequiredView(source, R.id.default_push_time, "field 'defaultPushTime' and method 'onViewClicked'");
    target.defaultPushTime = Utils.castView(view, R.id.default_push_time, "field 'defaultPushTime'", TextView.class);
    view7f090264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.defaultTimeLayout = Utils.findRequiredViewAsType(source, R.id.default_time_layout, "field 'defaultTimeLayout'", LinearLayout.class);
    target.tipWindow2 = Utils.findRequiredViewAsType(source, R.id.tip_window_2, "field 'tipWindow2'", TextView.class);
    target.tipWindow = Utils.findRequiredViewAsType(source, R.id.tip_window, "field 'tipWindow'", TextView.class);
    target.iconTipRegular = Utils.findRequiredViewAsType(source, R.id.icon_tip_regular, "field 'iconTipRegular'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegularTimeInfoSettingFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoSettingList = null;
    target.defaultPushTimeTitle = null;
    target.defaultPushTime = null;
    target.defaultTimeLayout = null;
    target.tipWindow2 = null;
    target.tipWindow = null;
    target.iconTipRegular = null;

    // Only this one view has a listener to remove; the others were bound as fields only.
    view7f090264.setOnClickListener(null);
    view7f090264 = null;
  }
}
