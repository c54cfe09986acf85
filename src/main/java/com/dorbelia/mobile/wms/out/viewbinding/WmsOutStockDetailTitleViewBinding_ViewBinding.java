/*
 * Binds the title bar views of WmsOutStockDetailTitleViewBinding from a source view and routes
 * their clicks back to it, in the style of generated Butterknife code. The constructor looks up
 * each view by id and stores it in the target's fields. For the five clickable views it also keeps
 * a private reference and attaches a debouncing listener that calls target.onViewClicked with the
 * clicked view. unbind reverses this exactly once: it nulls the target's fields, detaches every
 * listener and drops the references.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.BillFilterButton;

public class WmsOutStockDetailTitleViewBinding_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as spent.
   */
  private WmsOutStockDetailTitleViewBinding target;

  /**
   * Kept only so unbind can detach the listener; the same view is also held in
   * target.titleBackImg.
   */
  private View titleBackImgView;

  private View printLayoutView;

  private View filterButtonView;

  private View submitLayoutView;

  private View titleTxtView;

  public WmsOutStockDetailTitleViewBinding_ViewBinding(WmsOutStockDetailTitleViewBinding target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
    target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", LinearLayout.class);
    titleBackImgView = view;
    // All five listeners call the same handler, so target.onViewClicked has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icons are bound for the target to use but get no listener; only their enclosing layouts
    // are made clickable here.
    target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'onViewClicked'");
    target.ll_print = Utils.castView(view, R.id.ll_print, "field 'll_print'", LinearLayout.class);
    printLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_button, "field 'filterButton' and method 'onViewClicked'");
    target.filterButton = Utils.castView(view, R.id.filter_button, "field 'filterButton'", BillFilterButton.class);
    filterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onViewClicked'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    submitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt' and method 'onViewClicked'");
    target.titleTxt = Utils.castView(view, R.id.title_txt, "field 'titleTxt'", TextView.class);
    titleTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WmsOutStockDetailTitleViewBinding target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.iv_print = null;
    target.ll_print = null;
    target.filterButton = null;
    target.iv_submit = null;
    target.ll_submit = null;
    target.titleTxt = null;

    // Listeners are removed before the references drop, because each anonymous listener holds the
    // target and would keep it reachable through the view.
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    printLayoutView.setOnClickListener(null);
    printLayoutView = null;
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
    submitLayoutView.setOnClickListener(null);
    submitLayoutView = null;
    titleTxtView.setOnClickListener(null);
    titleTxtView = null;
  }
}
