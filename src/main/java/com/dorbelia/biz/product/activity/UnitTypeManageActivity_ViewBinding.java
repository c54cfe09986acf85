/*
 * Attaches views from the activity's layout to its annotated fields and routes clicks on submit,
 * add-more, back and add-unit to unitTypeClick through debouncing listeners. The constructor does
 * the binding, and unbind undoes it exactly once by clearing the fields and removing the
 * listeners. The four clickable views are kept in fields only so that unbind can detach their
 * listeners.
 */
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.biz.product.R;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;

public class UnitTypeManageActivity_ViewBinding implements Unbinder {
  private UnitTypeManageActivity target;

  private View llSubmitView;
  private View tvAddMoreUnitView;
  private View titleBackImgView;
  private View tvAddUnitView;

  public UnitTypeManageActivity_ViewBinding(UnitTypeManageActivity target, View source) {
    this.target = target;

    // The required lookups throw when an id is missing from the layout, so a layout without one of
    // these views fails at bind time.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'unitTypeClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    llSubmitView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap on submit does not post the save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unitTypeClick(p0);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.lv_unit = Utils.findRequiredViewAsType(source, R.id.lv_unit, "field 'lv_unit'", SwipeMenuListView.class);
    target.ll_add_unit = Utils.findRequiredViewAsType(source, R.id.ll_add_unit, "field 'll_add_unit'", LinearLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_more_unit, "field 'tv_add_more_unit' and method 'unitTypeClick'");
    target.tv_add_more_unit = Utils.castView(view, R.id.tv_add_more_unit, "field 'tv_add_more_unit'", TextView.class);
    tvAddMoreUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unitTypeClick(p0);
      }
    });
    // The back image and the add-unit text have no fields in the activity. Only their listeners
    // are bound.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'unitTypeClick'");
    titleBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unitTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_unit, "method 'unitTypeClick'");
    tvAddUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unitTypeClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. Otherwise it nulls every bound field and
   * removes all four click listeners.
   */
  @Override
  public void unbind() {
    UnitTypeManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.lv_unit = null;
    target.ll_add_unit = null;
    target.rl_no_data = null;
    target.tv_add_more_unit = null;

    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
    tvAddMoreUnitView.setOnClickListener(null);
    tvAddMoreUnitView = null;
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    tvAddUnitView.setOnClickListener(null);
    tvAddUnitView = null;
  }
}
