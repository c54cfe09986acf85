// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the address dialog's views to its fields and its onClick handler, and reverses that in
 * unbind. An instance serves one dialog and can be unbound only once.
 */
public class AppAlipayApplyAddressDialog_ViewBinding implements Unbinder {
  private AppAlipayApplyAddressDialog target;

  /**
   * Holds the view that received a click listener so unbind can detach it. The other three view
   * fields below play the same role for their views.
   */
  private View view7f0901fa;

  private View view7f0901fb;

  private View view7f0901fc;

  private View view7f0901f9;

  @UiThread
  public AppAlipayApplyAddressDialog_ViewBinding(AppAlipayApplyAddressDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content must already be set.
    // Otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppAlipayApplyAddressDialog_ViewBinding(final AppAlipayApplyAddressDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, naming the field and method in the
    // message. castView then throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.cloud_shop_address_lay_title_level1, "field 'layTitleLevel1' and method 'onClick'");
    target.layTitleLevel1 = Utils.castView(view, R.id.cloud_shop_address_lay_title_level1, "field 'layTitleLevel1'", LinearLayout.class);
    view7f0901fa = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it
    // after the previous click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click sources call the same onClick with the clicked view, so that view is what
        // the dialog has to tell them apart by.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_shop_address_lay_title_level2, "field 'layTitleLevel2' and method 'onClick'");
    target.layTitleLevel2 = Utils.castView(view, R.id.cloud_shop_address_lay_title_level2, "field 'layTitleLevel2'", LinearLayout.class);
    view7f0901fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_shop_address_lay_title_level3, "field 'layTitleLevel3' and method 'onClick'");
    target.layTitleLevel3 = Utils.castView(view, R.id.cloud_shop_address_lay_title_level3, "field 'layTitleLevel3'", LinearLayout.class);
    view7f0901fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLevel1 = Utils.findRequiredViewAsType(source, R.id.cloud_shop_address_title_level1, "field 'titleLevel1'", AppCompatTextView.class);
    target.titleLevel2 = Utils.findRequiredViewAsType(source, R.id.cloud_shop_address_title_level2, "field 'titleLevel2'", AppCompatTextView.class);
    target.titleLevel3 = Utils.findRequiredViewAsType(source, R.id.cloud_shop_address_title_level3, "field 'titleLevel3'", AppCompatTextView.class);
    // The divider lines are bound as plain Views, with no type check.
    target.lineLevel1 = Utils.findRequiredView(source, R.id.cloud_shop_address_line_level1, "field 'lineLevel1'");
    target.lineLevel2 = Utils.findRequiredView(source, R.id.cloud_shop_address_line_level2, "field 'lineLevel2'");
    target.lineLevel3 = Utils.findRequiredView(source, R.id.cloud_shop_address_line_level3, "field 'lineLevel3'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cloud_shop_address_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The close button has no field. Its view is kept only so its listener can be removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.cloud_shop_address_close, "method 'onClick'");
    view7f0901f9 = view;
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
    AppAlipayApplyAddressDialog target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to views that belong to a window that may
    // already be gone.
    target.layTitleLevel1 = null;
    target.layTitleLevel2 = null;
    target.layTitleLevel3 = null;
    target.titleLevel1 = null;
    target.titleLevel2 = null;
    target.titleLevel3 = null;
    target.lineLevel1 = null;
    target.lineLevel2 = null;
    target.lineLevel3 = null;
    target.recyclerView = null;

    // Clearing each listener removes the views' hold on the anonymous classes, and through them on
    // the dialog.
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
    view7f0901f9.setOnClickListener(null);
    view7f0901f9 = null;
  }
}
