/*
 * Connects StockDetailInnerVBinding's annotated view fields to views found in a root view and
 * routes clicks on the "more" text and the back image to its billClick method. The constructor
 * does all lookups up front, so a missing or wrongly typed view fails at bind time rather than at
 * first use. unbind reverses the work: it nulls the target's fields, removes both click listeners
 * and refuses a second call.
 */
package com.dorbelia.mobile.activity.stock.StockDetailInner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;

public class StockDetailInnerVBinding_ViewBinding implements Unbinder {
  private StockDetailInnerVBinding target;

  /**
   * Kept only so unbind can remove the click listeners; the back image has no field of its own on
   * the target.
   */
  private View tvMoreView;
  private View backView;

  public StockDetailInnerVBinding_ViewBinding(final StockDetailInnerVBinding target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source view or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clientHeader = Utils.findRequiredViewAsType(source, R.id.client_header, "field 'clientHeader'", RelativeLayout.class);
    target.slideTitleView = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
    target.layoutTotalInfo = Utils.findRequiredViewAsType(source, R.id.layout_total_info, "field 'layoutTotalInfo'", TotalInfoView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", SwipeMenuRecyclerView.class);
    target.srvListContainer = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srvListContainer'", SwipeRefreshView.class);
    View view;
    // tv_more is both a field and a click target, so it is looked up once, cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'billClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before billClick, which applies its
    // own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billClick(p0);
      }
    });
    target.tvMoreHint = Utils.findRequiredViewAsType(source, R.id.tv_more_hint, "field 'tvMoreHint'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.popMainView = Utils.findRequiredViewAsType(source, R.id.pop_main_view, "field 'popMainView'", LinearLayout.class);
    // The back image is needed only for its click, so it is looked up without being stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.stocklist_title_back_img, "method 'billClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StockDetailInnerVBinding target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.clientHeader = null;
    target.slideTitleView = null;
    target.layoutTotalInfo = null;
    target.lvData = null;
    target.srvListContainer = null;
    target.tvMore = null;
    target.tvMoreHint = null;
    target.llBottom = null;
    target.ivNoData = null;
    target.rlNoData = null;
    target.popMainView = null;

    // Removing the listeners stops the views from keeping the anonymous classes, and through them
    // the target, reachable.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
