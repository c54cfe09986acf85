// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.me.infoSetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseTabViewPagerActivity_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the title bar and submit button of InfoSettingActivity on top of the base tab pager
 * bindings, and sends back and submit clicks to onViewClicked with the clicked view.
 */
public class InfoSettingActivity_ViewBinding extends BaseTabViewPagerActivity_ViewBinding {
  private InfoSettingActivity target;

  /**
   * The clickable views are kept only so unbind can take their listeners off.
   */
  private View view7f091066;

  private View view7f090a64;

  @UiThread
  public InfoSettingActivity_ViewBinding(InfoSettingActivity target) {
    // Without an explicit source view, every lookup runs on the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoSettingActivity_ViewBinding(final InfoSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
    target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", LinearLayout.class);
    view7f091066 = view;
    // Clicks go through Butter Knife's debouncing listener, which drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    view7f090a64 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoSettingActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.titleTxt = null;
    target.ivSubmit = null;
    target.llSubmit = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // handlers.
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
    view7f090a64.setOnClickListener(null);
    view7f090a64 = null;

    // The base pager bindings are cleared last, after this class's own.
    super.unbind();
  }
}
