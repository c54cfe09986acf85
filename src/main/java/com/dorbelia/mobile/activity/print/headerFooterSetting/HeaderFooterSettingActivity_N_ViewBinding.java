// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.print.headerFooterSetting;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseTabViewPagerActivity_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

public class HeaderFooterSettingActivity_N_ViewBinding extends BaseTabViewPagerActivity_ViewBinding {
  private HeaderFooterSettingActivity_N target;

  /**
   * The back view and the add button are kept here so unbind can remove their click listeners.
   */
  private View view7f091066;

  private View view7f090479;

  @UiThread
  public HeaderFooterSettingActivity_N_ViewBinding(HeaderFooterSettingActivity_N target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeaderFooterSettingActivity_N_ViewBinding(final HeaderFooterSettingActivity_N target,
      View source) {
    // The base binding fills its tab and pager views first, so this class binds only the title and
    // the two clickable views.
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if title_txt is missing or is not a TextView.
    target.tv_title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'billClick'");
    view7f091066 = view;
    // A debouncing listener drops a click that arrives while an earlier one is still pending, so a
    // fast double tap reaches billClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billClick(p0);
      }
    });
    // The add button calls the same billClick as the back view, so the activity must tell the two
    // apart by the view it receives, such as by its id.
    view = Utils.findRequiredView(source, R.id.ib_add, "method 'billClick'");
    view7f090479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeaderFooterSettingActivity_N target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_txt = null;

    // The anonymous listeners capture the target, so they are detached through the held views
    // before those references are dropped.
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
    view7f090479.setOnClickListener(null);
    view7f090479 = null;

    // The base class's views are cleared last, after this class's own field and listeners.
    super.unbind();
  }
}
