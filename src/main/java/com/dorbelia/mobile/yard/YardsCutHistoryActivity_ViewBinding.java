// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.yard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.SwipeRefreshView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class YardsCutHistoryActivity_ViewBinding implements Unbinder {
  private YardsCutHistoryActivity target;

  @UiThread
  public YardsCutHistoryActivity_ViewBinding(YardsCutHistoryActivity target) {
    // Searches from the window's decor view, so setContentView must have run before binding, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YardsCutHistoryActivity_ViewBinding(YardsCutHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType checks the class: the view under R.id.title_back_img must be a
    // LinearLayout or a subclass of it, or binding throws with the quoted field name.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    // SwipeRefreshView comes from the base library, and the layout must use that class for this
    // id.
    target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YardsCutHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so calling unbind a second time throws.
    this.target = null;

    // No listeners were set on these five views, so nulling the fields is all that unbinding
    // takes.
    target.title_back_img = null;
    target.title_txt = null;
    target.lv_data = null;
    target.rl_no_data = null;
    target.srv_list_container = null;
  }
}
