// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the dialog's title, two item titles and two radio images to its fields. Clicks on both
 * select rows and on the positive and negative buttons go to one onViewClicked(View) handler,
 * which tells them apart by the view it receives.
 */
public class BillTipModeDialog_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null marks the binding as cleared.
   */
  private BillTipModeDialog target;

  /**
   * Kept so unbind can detach the click listener from the first select row.
   */
  private View view7f090798;

  private View view7f090799;

  private View view7f090c28;

  private View view7f090b6d;

  @UiThread
  public BillTipModeDialog_ViewBinding(BillTipModeDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillTipModeDialog_ViewBinding(final BillTipModeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // class; the quoted text names the field in that message.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemTitle2 = Utils.findRequiredViewAsType(source, R.id.item_title2, "field 'itemTitle2'", TextView.class);
    target.ivRadio = Utils.findRequiredViewAsType(source, R.id.iv_radio, "field 'ivRadio'", ImageView.class);
    target.ivRadio2 = Utils.findRequiredViewAsType(source, R.id.iv_radio2, "field 'ivRadio2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_item, "method 'onViewClicked'");
    view7f090798 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the main thread has moved on, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_item2, "method 'onViewClicked'");
    view7f090799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveButton, "method 'onViewClicked'");
    view7f090c28 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.negativeButton, "method 'onViewClicked'");
    view7f090b6d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillTipModeDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views; any use of them after unbind
    // meets null.
    target.tvDialogTitle = null;
    target.itemTitle = null;
    target.itemTitle2 = null;
    target.ivRadio = null;
    target.ivRadio2 = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the dialog.
    view7f090798.setOnClickListener(null);
    view7f090798 = null;
    view7f090799.setOnClickListener(null);
    view7f090799 = null;
    view7f090c28.setOnClickListener(null);
    view7f090c28 = null;
    view7f090b6d.setOnClickListener(null);
    view7f090b6d = null;
  }
}
