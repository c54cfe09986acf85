/*
 * Connects an EditPaywayActivity to its inflated layout. The constructor looks up each required
 * view by id and stores it in the matching field of the activity. It also gives the submit row,
 * the store row and the back icon a debounced click listener that forwards to the activity's
 * onClick. unbind reverses this once: it nulls the activity's fields and removes the three
 * listeners. A second unbind throws.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.CursorLocationEdit;

public class EditPaywayActivity_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind, and a null value here is how a repeated unbind is detected.
   */
  private EditPaywayActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so that unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View viewSubmit;

  private View viewPaywayStore;

  private View viewTitleBack;

  public EditPaywayActivity_ViewBinding(final EditPaywayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // The quoted string only names this binding in that error message.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'",
        TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'",
        LinearLayout.class);
    viewSubmit = view;
    // The debounced listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.tv_payway_name = Utils.findRequiredViewAsType(source, R.id.tv_payway_name,
        "field 'tv_payway_name'", CursorLocationEdit.class);

    target.ll_payway_init_balance = Utils.findRequiredViewAsType(source, R.id.ll_payway_init_balance,
        "field 'll_payway_init_balance'", LinearLayout.class);
    target.ll_payway_store_root = Utils.findRequiredViewAsType(source, R.id.ll_payway_store_root,
        "field 'll_payway_store_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_payway_store, "field 'll_payway_store' and method 'onClick'");
    target.ll_payway_store = Utils.castView(view, R.id.ll_payway_store, "field 'll_payway_store'",
        LinearLayout.class);
    viewPaywayStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.tv_payway_init_balance = Utils.findRequiredViewAsType(source, R.id.tv_payway_init_balance,
        "field 'tv_payway_init_balance'", CursorLocationEdit.class);
    target.tv_payway_store = Utils.findRequiredViewAsType(source, R.id.tv_payway_store,
        "field 'tv_payway_store'", TextView.class);

    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'",
        EditText.class);

    // The back icon is bound only for its click and has no activity field, so viewTitleBack is the
    // only reference unbind has to detach it.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPaywayActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else makes a later unbind fail at once instead of nulling
    // the fields a second time.
    this.target = null;

    target.title_txt = null;
    target.ll_submit = null;
    target.tv_payway_name = null;
    target.ll_payway_init_balance = null;
    target.ll_payway_store_root = null;
    target.ll_payway_store = null;
    target.tv_payway_init_balance = null;
    target.tv_payway_store = null;
    target.et_remark = null;

    // Removing the listeners drops the anonymous objects that captured target, so the views no
    // longer hold the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPaywayStore.setOnClickListener(null);
    viewPaywayStore = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
