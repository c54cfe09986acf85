/*
 * ButterKnife view binding for HeaderFooterSettingActivity: it fills the title TextView and sends
 * clicks on the add and title back buttons to billClick. The button views are kept so that unbind
 * can detach their listeners. unbind then clears the activity reference and the title field.
 */
package com.dorbelia.mobile.activity.print.headerFooterSetting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseTabViewPagerActivity_ViewBinding;

public class HeaderFooterSettingActivity_ViewBinding extends BaseTabViewPagerActivity_ViewBinding {
  private HeaderFooterSettingActivity activity;

  private View ibAddView;

  private View titleBackImgView;

  @UiThread
  public HeaderFooterSettingActivity_ViewBinding(final HeaderFooterSettingActivity activity,
      View source) {
    super(activity, source);

    this.activity = activity;

    // findRequiredView fails when the layout lacks the id. The message string names the field or
    // method being bound.
    activity.tv_title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title_txt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_add, "method 'billClick'");
    ibAddView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while an earlier click is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.billClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'billClick'");
    titleBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.billClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HeaderFooterSettingActivity activity = this.activity;
    // A second unbind call throws instead of clearing twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tv_title_txt = null;

    ibAddView.setOnClickListener(null);
    ibAddView = null;
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;

    super.unbind();
  }
}
