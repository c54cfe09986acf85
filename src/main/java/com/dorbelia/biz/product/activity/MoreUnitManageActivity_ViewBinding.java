package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dorbelia.biz.product.R;
import com.zalvania.base.view.NoRollSwipeMenuListView;
import butterknife.Unbinder;

/**
 * Binds MoreUnitManageActivity's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class MoreUnitManageActivity_ViewBinding implements Unbinder {
  private MoreUnitManageActivity target;
  private View viewtitle_back_img;
  private View viewll_submit;
  private View viewtv_small_unit;

  public MoreUnitManageActivity_ViewBinding(final MoreUnitManageActivity target, View source) {
    this.target = target;
    View view;
    target.ll_submit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    target.tv_small_unit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_small_unit, "field 'tv_small_unit'", TextView.class);
    target.lv_more_unit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_more_unit, "field 'lv_more_unit'", NoRollSwipeMenuListView.class);
    target.title_txt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.title_back_img, "method 'unitTypeClick'");
    viewtitle_back_img = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unitTypeClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_submit, "method 'unitTypeClick'");
    viewll_submit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unitTypeClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_small_unit, "method 'unitTypeClick'");
    viewtv_small_unit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unitTypeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreUnitManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ll_submit = null;
    target.tv_small_unit = null;
    target.lv_more_unit = null;
    target.title_txt = null;
    viewtitle_back_img.setOnClickListener(null);
    viewtitle_back_img = null;
    viewll_submit.setOnClickListener(null);
    viewll_submit = null;
    viewtv_small_unit.setOnClickListener(null);
    viewtv_small_unit = null;
  }
}
