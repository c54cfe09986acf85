/*
 * Binds the activity's views and its back-arrow click through ButterKnife. The constructor looks
 * up each required view in the source, assigns it to the matching field and sends back-arrow
 * clicks to onTitleBackImgClicked. unbind reverses this by clearing those fields and the click
 * listener, and it can run only once.
 */
package com.zalvania.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.base.R;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;

public class SimpleRefreshSwipeMenuListActivity_ViewBinding implements Unbinder {
  private SimpleRefreshSwipeMenuListActivity target;

  private View viewTitleBackImg;

  public SimpleRefreshSwipeMenuListActivity_ViewBinding(SimpleRefreshSwipeMenuListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call fails if the id is missing from the layout, and its message names the
    // field or method that needed it.
    target.rtIcon1 = Utils.findRequiredViewAsType(source, R.id.rt_icon1, "field 'rtIcon1'", ImageView.class);
    target.flIcon1 = Utils.findRequiredView(source, R.id.fl_icon1, "field 'flIcon1'");
    target.rtIcon2 = Utils.findRequiredViewAsType(source, R.id.rt_icon2, "field 'rtIcon2'", ImageView.class);
    target.flIcon2 = Utils.findRequiredView(source, R.id.fl_icon2, "field 'flIcon2'");
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", SwipeMenuListView.class);
    target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    // The back-arrow view is kept so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onTitleBackImgClicked'");
    viewTitleBackImg = view;
    // DebouncingOnClickListener drops rapid repeated clicks before passing a click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleBackImgClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SimpleRefreshSwipeMenuListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtIcon1 = null;
    target.flIcon1 = null;
    target.rtIcon2 = null;
    target.flIcon2 = null;
    target.titleTxt = null;
    target.lv_data = null;
    target.srv_list_container = null;
    target.rl_no_data = null;

    viewTitleBackImg.setOnClickListener(null);
    viewTitleBackImg = null;
  }
}
