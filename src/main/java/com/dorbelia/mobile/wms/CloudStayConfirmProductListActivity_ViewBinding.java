// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.wms;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CloudStayConfirmProductListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind reads it into a local, then sets this field to null so a
   * second call throws IllegalStateException.
   */
  private CloudStayConfirmProductListActivity target;

  /**
   * Kept apart from the activity's own field so unbind can still remove the listener after it has
   * nulled iv_stay_all_select; the next three fields do the same for the other clickable views.
   */
  private View view7f090456;

  private View view7f091007;

  private View view7f090c9a;

  private View view7f090c9f;

  @UiThread
  public CloudStayConfirmProductListActivity_ViewBinding(
      CloudStayConfirmProductListActivity target) {
    // Binds against the decor view, so lookups cover the whole window; this form needs the
    // activity's content already set, otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudStayConfirmProductListActivity_ViewBinding(
      final CloudStayConfirmProductListActivity target, View source) {
    this.target = target;

    View view;
    // For views that are both a field and a click target, the view is found once, cast for the
    // field, stored for unbind and given a listener; the description string names both uses in the
    // error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_stay_all_select, "field 'iv_stay_all_select' and method 'onClick'");
    target.iv_stay_all_select = Utils.castView(view, R.id.iv_stay_all_select, "field 'iv_stay_all_select'", ImageView.class);
    view7f090456 = view;
    // Each of the four clickable views routes to the same onClick, which receives the clicked
    // view; the debouncing base drops a repeat tap that lands before its reset runs on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain required lookups; any id missing from the layout aborts construction with
    // IllegalStateException, leaving the fields set so far in place.
    target.tv_stay_count = Utils.findRequiredViewAsType(source, R.id.tv_stay_count, "field 'tv_stay_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_stay_ok, "field 'tv_stay_ok' and method 'onClick'");
    target.tv_stay_ok = Utils.castView(view, R.id.tv_stay_ok, "field 'tv_stay_ok'", TextView.class);
    view7f091007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch_ignore, "field 'tv_batch_ignore' and method 'onClick'");
    target.tv_batch_ignore = Utils.castView(view, R.id.tv_batch_ignore, "field 'tv_batch_ignore'", TextView.class);
    view7f090c9a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch_update, "field 'tv_batch_update' and method 'onClick'");
    target.tv_batch_update = Utils.castView(view, R.id.tv_batch_update, "field 'tv_batch_update'", TextView.class);
    view7f090c9f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookups from here on bind fields only, with no listener, so unbind just nulls them.
    target.ll_stay_select_bottom = Utils.findRequiredViewAsType(source, R.id.ll_stay_select_bottom, "field 'll_stay_select_bottom'", LinearLayout.class);
    target.ll_client = Utils.findRequiredViewAsType(source, R.id.ll_client, "field 'll_client'", LinearLayout.class);
    target.tv_client_tel = Utils.findRequiredViewAsType(source, R.id.tv_client_tel, "field 'tv_client_tel'", TextView.class);
    target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.rl_order_number = Utils.findRequiredViewAsType(source, R.id.rl_order_number, "field 'rl_order_number'", RelativeLayout.class);
    target.stay_list = Utils.findRequiredViewAsType(source, R.id.stay_list, "field 'stay_list'", SwipeMenuListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.tv_order_number_label = Utils.findRequiredViewAsType(source, R.id.tv_order_number_label, "field 'tv_order_number_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudStayConfirmProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 14 view fields so the activity no longer references the old view tree.
    target.iv_stay_all_select = null;
    target.tv_stay_count = null;
    target.tv_stay_ok = null;
    target.tv_batch_ignore = null;
    target.tv_batch_update = null;
    target.ll_stay_select_bottom = null;
    target.ll_client = null;
    target.tv_client_tel = null;
    target.tv_client_name = null;
    target.tv_order_number = null;
    target.rl_order_number = null;
    target.stay_list = null;
    target.toolbar = null;
    target.tv_order_number_label = null;

    // Detaching the four listeners matters because each anonymous listener holds the activity
    // through the captured constructor argument, which the field reset above does not reach.
    view7f090456.setOnClickListener(null);
    view7f090456 = null;
    view7f091007.setOnClickListener(null);
    view7f091007 = null;
    view7f090c9a.setOnClickListener(null);
    view7f090c9a = null;
    view7f090c9f.setOnClickListener(null);
    view7f090c9f = null;
  }
}
