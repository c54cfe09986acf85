// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the swipe-menu list, refresh container, empty-state layout, title and title bar icons of a
 * SimpleRefreshSwipeMenuListActivity, and sends back-image taps to onTitleBackImgClicked.
 */
public class SimpleRefreshSwipeMenuListActivity_ViewBinding implements Unbinder {
  private SimpleRefreshSwipeMenuListActivity target;

  /**
   * The back image, stored so that unbind can detach its click listener.
   */
  private View view7f091066;

  @UiThread
  public SimpleRefreshSwipeMenuListActivity_ViewBinding(SimpleRefreshSwipeMenuListActivity target) {
    // Roots all lookups at the activity window's decor view; setContentView has to have run before
    // this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleRefreshSwipeMenuListActivity_ViewBinding(
      final SimpleRefreshSwipeMenuListActivity target, View source) {
    this.target = target;

    View view;
    // lv_data must be a SwipeMenuListView here; a missing id or another view type throws and names
    // the field.
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", SwipeMenuListView.class);
    target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The two frames are taken as plain View, so no type check applies to them.
    target.flIcon1 = Utils.findRequiredView(source, R.id.fl_icon1, "field 'flIcon1'");
    target.rtIcon1 = Utils.findRequiredViewAsType(source, R.id.rt_icon1, "field 'rtIcon1'", ImageView.class);
    target.flIcon2 = Utils.findRequiredView(source, R.id.fl_icon2, "field 'flIcon2'");
    target.rtIcon2 = Utils.findRequiredViewAsType(source, R.id.rt_icon2, "field 'rtIcon2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onTitleBackImgClicked'");
    view7f091066 = view;
    // Taps pass through ButterKnife's debouncing listener, which ignores further taps until the
    // main thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleBackImgClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleRefreshSwipeMenuListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail on the null check.
    this.target = null;

    target.lv_data = null;
    target.srv_list_container = null;
    target.rl_no_data = null;
    target.titleTxt = null;
    target.flIcon1 = null;
    target.rtIcon1 = null;
    target.flIcon2 = null;
    target.rtIcon2 = null;

    // Detaching the listener drops the back view's hold on the activity through the click
    // callback.
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
  }
}
