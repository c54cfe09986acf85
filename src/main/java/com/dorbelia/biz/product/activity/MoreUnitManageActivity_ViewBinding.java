// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import com.zalvania.base.view.NoRollSwipeMenuListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the unit-management activity's list, title and three clickable views. All three clicks go
 * to unitTypeClick, and unbind reverses everything once.
 */
public class MoreUnitManageActivity_ViewBinding implements Unbinder {
  private MoreUnitManageActivity target;

  /**
   * This field and the two below exist so that unbind can remove each view's listener.
   */
  private View view7f090a64;

  private View view7f09152c;

  private View view7f091066;

  @UiThread
  public MoreUnitManageActivity_ViewBinding(MoreUnitManageActivity target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreUnitManageActivity_ViewBinding(final MoreUnitManageActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ll_submit field and its click handler.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'unitTypeClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    view7f090a64 = view;
    // Debounced: a second tap before the listener re-enables is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unitTypeClick(p0);
      }
    });
    // tv_small_unit is both a field and a click source. Like ll_submit, it must be a view of the
    // cast type or the cast throws.
    view = Utils.findRequiredView(source, R.id.tv_small_unit, "field 'tv_small_unit' and method 'unitTypeClick'");
    target.tv_small_unit = Utils.castView(view, R.id.tv_small_unit, "field 'tv_small_unit'", TextView.class);
    view7f09152c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unitTypeClick(p0);
      }
    });
    // Fails with IllegalStateException unless lv_more_unit is a NoRollSwipeMenuListView.
    target.lv_more_unit = Utils.findRequiredViewAsType(source, R.id.lv_more_unit, "field 'lv_more_unit'", NoRollSwipeMenuListView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // The back button has no field. unitTypeClick receives the tapped view, which is how the one
    // handler gets which of the three was tapped.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'unitTypeClick'");
    view7f091066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unitTypeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreUnitManageActivity target = this.target;
    // The first unbind nulls target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_submit = null;
    target.tv_small_unit = null;
    target.lv_more_unit = null;
    target.title_txt = null;

    // All three listeners are cleared, dropping their references to the activity.
    view7f090a64.setOnClickListener(null);
    view7f090a64 = null;
    view7f09152c.setOnClickListener(null);
    view7f09152c = null;
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
  }
}
