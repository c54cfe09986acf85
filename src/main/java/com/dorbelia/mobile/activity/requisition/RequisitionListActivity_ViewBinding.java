/*
 * Connects a requisition list screen's layout to its activity. The constructor looks up each view
 * in source and stores it in the matching field of target. The back and submit views also get
 * debounced click listeners that call the same requisitionListClick method. unbind must follow the
 * constructor and run only once: it clears every field, then detaches the two listeners.
 */
package com.dorbelia.mobile.activity.requisition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;

public class RequisitionListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RequisitionListActivity target;

  /**
   * Kept apart from the target field so unbind can still reach the view to remove its listener
   * after the fields are cleared.
   */
  private View viewTitleBackImg;

  private View viewLlSubmit;

  /**
   * Each lookup is required: ButterKnife's Utils throws if the id is absent from source or the
   * view has another type, and puts the quoted field description in the message.
   */
  public RequisitionListActivity_ViewBinding(final RequisitionListActivity target, View source) {
    this.target = target;

    View view;
    target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
    // Found as a plain View first so the same reference can be cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'requisitionListClick'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    viewTitleBackImg = view;
    // ButterKnife's debouncing listener ignores repeat clicks that come in too quickly, so one tap
    // reaches requisitionListClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requisitionListClick(p0);
      }
    });
    // Shares the back button's handler, so requisitionListClick must tell the two apart by the
    // view passed to it.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'requisitionListClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    viewLlSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requisitionListClick(p0);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
    target.rl_sale_container = Utils.findRequiredViewAsType(source, R.id.rl_sale_container, "field 'rl_sale_container'", RelativeLayout.class);
    // The layout id is drawer_layout while the field is named drawer.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.slideTitleView = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
    target.slideSelectView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideSelectView'", SlideSelectView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RequisitionListActivity target = this.target;
    // A second call fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateRangeView = null;
    target.title_back_img = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.title_txt = null;
    target.vPager = null;
    target.rl_sale_container = null;
    target.drawer = null;
    target.left = null;
    target.slideTitleView = null;
    target.slideSelectView = null;
    target.ll_view = null;

    // Uses the kept view references, because the target's fields were set to null just above.
    viewTitleBackImg.setOnClickListener(null);
    viewTitleBackImg = null;
    viewLlSubmit.setOnClickListener(null);
    viewLlSubmit = null;
  }
}
