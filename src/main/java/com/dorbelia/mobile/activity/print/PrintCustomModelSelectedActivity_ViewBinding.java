/*
 * Connects PrintCustomModelSelectedActivity's view fields to views in its layout, and routes
 * clicks on the submit area and the remote print row to chooseCustomModel and
 * startRemotePrintAccount. The constructor looks up each view by id and fails with the quoted
 * field text when the view is missing or of the wrong type. unbind nulls the fields and removes
 * the listeners, and works only once.
 */
package com.dorbelia.mobile.activity.print;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SlideItemView;
import com.zalvania.base.view.CustomListView;

public class PrintCustomModelSelectedActivity_ViewBinding implements Unbinder {
  private PrintCustomModelSelectedActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View submitView;

  private View remotePrintView;

  public PrintCustomModelSelectedActivity_ViewBinding(final PrintCustomModelSelectedActivity target,
      View source) {
    this.target = target;

    View view;
    target.lvCustomModelList = Utils.findRequiredViewAsType(source, R.id.lv_custom_model_list, "field 'lvCustomModelList'", CustomListView.class);
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'chooseCustomModel'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    submitView = view;
    // ButterKnife's debouncing listener drops repeated taps that arrive before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCustomModel();
      }
    });
    target.ll_print_remote = Utils.findRequiredViewAsType(source, R.id.ll_print_remote, "field 'll_print_remote'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.siv_remote_print, "field 'siv_remote_print' and method 'startRemotePrintAccount'");
    target.siv_remote_print = Utils.castView(view, R.id.siv_remote_print, "field 'siv_remote_print'", SlideItemView.class);
    remotePrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRemotePrintAccount();
      }
    });
    target.rl_no_data = Utils.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
  }

  @Override
  public void unbind() {
    PrintCustomModelSelectedActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCustomModelList = null;
    target.llSubmit = null;
    target.ll_print_remote = null;
    target.siv_remote_print = null;
    target.rl_no_data = null;

    // Removing the listeners drops their references to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    remotePrintView.setOnClickListener(null);
    remotePrintView = null;
  }
}
