// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.data.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.view.AppDateView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class InOutYearReportActivity_ViewBinding implements Unbinder {
  private InOutYearReportActivity target;

  /**
   * Holds the ll_full_look view, the only clicked view here, so unbind can remove its listener.
   */
  private View view7f090940;

  @UiThread
  public InOutYearReportActivity_ViewBinding(InOutYearReportActivity target) {
    // The lookups run against the window's decor view, so the activity must have set its layout
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InOutYearReportActivity_ViewBinding(final InOutYearReportActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws when the id is missing or the view has another type. Its
    // quoted text names the field in that exception.
    target.mlistview = Utils.findRequiredViewAsType(source, R.id.mlistview, "field 'mlistview'", ListView.class);
    // dateView must be an AppDateView and toolbar a BaseToolbar; views of other types with these
    // ids would fail the cast.
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", AppDateView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.tv_totalBalance = Utils.findRequiredViewAsType(source, R.id.tv_totalBalance, "field 'tv_totalBalance'", TextView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.rl_left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    target.slideSelectView = Utils.findRequiredViewAsType(source, R.id.slideSelectView, "field 'slideSelectView'", SlideSelectView.class);
    // drawer_layout is taken from the androidx DrawerLayout class, so a layout using a different
    // drawer class would make this lookup throw.
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    // ll_full_look is both a field and a click target; one lookup serves both, and the quoted text
    // covers both uses.
    view = Utils.findRequiredView(source, R.id.ll_full_look, "field 'll_full_look' and method 'onClick'");
    // castView checks that the view is a LinearLayout before the listener is attached.
    target.ll_full_look = Utils.castView(view, R.id.ll_full_look, "field 'll_full_look'", LinearLayout.class);
    view7f090940 = view;
    // Debounced: clicks arriving before the main thread's next pass are ignored, so onClick runs
    // once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InOutYearReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.mlistview = null;
    target.dateView = null;
    target.toolbar = null;
    target.tv_totalBalance = null;
    target.ll_select = null;
    target.rl_left = null;
    target.slideSelectView = null;
    target.drawer_layout = null;
    target.ll_full_look = null;

    // The listener holds target, so it is removed to keep the view from holding on to the activity
    // after unbinding.
    view7f090940.setOnClickListener(null);
    view7f090940 = null;
  }
}
