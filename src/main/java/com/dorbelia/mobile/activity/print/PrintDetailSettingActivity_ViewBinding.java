/*
 * Binds PrintDetailSettingActivity's own layout views on top of what the parent binding class sets
 * up. Clicks on the remote print row, the title back image and the submit area all go to
 * printClick(View), which receives the tapped view and so can tell them apart by id. Only the
 * remote print row is stored in a field; the back and submit views are kept just so unbind can
 * remove their listeners.
 */
package com.dorbelia.mobile.activity.print;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SlideItemView;
import com.zalvania.base.view.CustomListView;

public class PrintDetailSettingActivity_ViewBinding extends BasePrintCheckActivity_ViewBinding {
  private PrintDetailSettingActivity target;

  private View remotePrintView;

  private View backView;

  private View submitView;

  public PrintDetailSettingActivity_ViewBinding(final PrintDetailSettingActivity target,
      View source) {
    // The parent binds its views first, so both sets of fields are set before any click can
    // arrive.
    super(target, source);

    this.target = target;

    View view;
    // The field print_layout is mapped to the id print_layout1.
    target.print_layout = Utils.findRequiredViewAsType(source, R.id.print_layout1, "field 'print_layout'", LinearLayout.class);
    target.ll_print_remote = Utils.findRequiredViewAsType(source, R.id.ll_print_remote, "field 'll_print_remote'", LinearLayout.class);
    // Clicking this row calls printClick rather than a method of its own.
    view = Utils.findRequiredView(source, R.id.siv_remote_print, "field 'siv_remote_print' and method 'printClick'");
    target.siv_remote_print = Utils.castView(view, R.id.siv_remote_print, "field 'siv_remote_print'", SlideItemView.class);
    remotePrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printClick(p0);
      }
    });
    target.lv_header_footer = Utils.findRequiredViewAsType(source, R.id.lv_header_footer, "field 'lv_header_footer'", CustomListView.class);
    target.tv_header_footer = Utils.findRequiredViewAsType(source, R.id.tv_header_footer, "field 'tv_header_footer'", TextView.class);
    // Only a listener is attached to the back image; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'printClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'printClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrintDetailSettingActivity target = this.target;
    // target is cleared on the first call, so a repeat unbind throws before reaching the parent's
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.print_layout = null;
    target.ll_print_remote = null;
    target.siv_remote_print = null;
    target.lv_header_footer = null;
    target.tv_header_footer = null;

    remotePrintView.setOnClickListener(null);
    remotePrintView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The parent's fields and listeners are released last, after this class's own.
    super.unbind();
  }
}
