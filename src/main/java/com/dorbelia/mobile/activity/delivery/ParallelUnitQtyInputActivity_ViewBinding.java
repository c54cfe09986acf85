/*
 * Connects ParallelUnitQtyInputActivity's fields and click handler to its inflated views, and
 * disconnects them again. The constructor looks up the back and submit containers, the title text
 * and the list, and fails if any required view is missing. It routes taps on both containers to
 * onViewClick through ButterKnife's debouncing listener, which drops rapid repeat taps. The two
 * clickable views are kept so that unbind can remove their listeners; unbind then nulls the
 * activity's fields, and a second call throws IllegalStateException.
 */
package com.dorbelia.mobile.activity.delivery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ParallelUnitQtyInputActivity_ViewBinding implements Unbinder {
  private ParallelUnitQtyInputActivity target;

  private View backView;

  private View submitView;

  public ParallelUnitQtyInputActivity_ViewBinding(final ParallelUnitQtyInputActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves as both the llBack field and a click source.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'llBack' and method 'onViewClick'");
    target.llBack = Utils.castView(view, R.id.title_back_img, "field 'llBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClick'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tvTitle'", TextView.class);
    target.rvParallelUnitQty = Utils.findRequiredViewAsType(source, R.id.rv_parallel_unit_qty, "field 'rvParallelUnitQty'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ParallelUnitQtyInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llSubmit = null;
    target.tvTitle = null;
    target.rvParallelUnitQty = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
