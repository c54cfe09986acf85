package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.dorbelia.biz.product.R;
import butterknife.Unbinder;

/**
 * Binds BaseDiscountSettingActivity's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class BaseDiscountSettingActivity_ViewBinding implements Unbinder {
  private BaseDiscountSettingActivity target;
  private View viewtitle_back_img;
  private View viewll_submit;

  public BaseDiscountSettingActivity_ViewBinding(final BaseDiscountSettingActivity target, View source) {
    this.target = target;
    View view;
    target.list_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
    target.rl_no_data = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.llSubmit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.title_back_img, "method 'onViewClicked'");
    viewtitle_back_img = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_submit, "method 'onViewClicked'");
    viewll_submit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseDiscountSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.list_view = null;
    target.rl_no_data = null;
    target.llSubmit = null;
    viewtitle_back_img.setOnClickListener(null);
    viewtitle_back_img = null;
    viewll_submit.setOnClickListener(null);
    viewll_submit = null;
  }
}
