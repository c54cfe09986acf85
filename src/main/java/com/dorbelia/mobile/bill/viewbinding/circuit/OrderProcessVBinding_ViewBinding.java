/*
 * Assigns each annotated field of OrderProcessVBinding to its view in the source view, and routes
 * clicks on the select row and the refresh icon to its onViewClicked. unbind undoes both steps,
 * leaving the target without view references.
 */
package com.dorbelia.mobile.bill.viewbinding.circuit;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class OrderProcessVBinding_ViewBinding implements Unbinder {
  private OrderProcessVBinding target;

  /**
   * Kept so that unbind can remove the click listeners it set.
   */
  private View selectProcessView;
  private View refreshProcessView;

  public OrderProcessVBinding_ViewBinding(final OrderProcessVBinding target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method when the id is missing from the source
    // view, so a layout without this view cannot bind.
    view = Utils.findRequiredView(source, R.id.rl_select_process, "field 'rl_select_process' and method 'onViewClicked'");
    target.rl_select_process = Utils.castView(view, R.id.rl_select_process, "field 'rl_select_process'", RelativeLayout.class);
    selectProcessView = view;
    // Debounced listener; onViewClicked also applies its own guard per view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_process_right = Utils.findRequiredViewAsType(source, R.id.iv_process_right, "field 'iv_process_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh_process, "field 'iv_refresh_process' and method 'onViewClicked'");
    target.iv_refresh_process = Utils.castView(view, R.id.iv_refresh_process, "field 'iv_refresh_process'", ImageView.class);
    refreshProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_process_name_select = Utils.findRequiredViewAsType(source, R.id.tv_process_name_select, "field 'tv_process_name_select'", TextView.class);
    target.rc_process = Utils.findRequiredViewAsType(source, R.id.rc_process, "field 'rc_process'", RecyclerView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  /**
   * Can run only once; a second call throws because target has already been cleared.
   */
  @Override
  public void unbind() {
    OrderProcessVBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_select_process = null;
    target.iv_process_right = null;
    target.iv_refresh_process = null;
    target.tv_process_name_select = null;
    target.rc_process = null;
    target.view_line = null;

    // Removing the listeners drops their references to the target, so a view that outlives the
    // holder no longer calls into it.
    selectProcessView.setOnClickListener(null);
    selectProcessView = null;
    refreshProcessView.setOnClickListener(null);
    refreshProcessView = null;
  }
}
