/*
 * Binds the row's views and click handlers to a PadBillDetailProductTableViewBinding. The
 * constructor looks up each view by id in source, stores it in the target's fields, and wires
 * debounced clicks: the label and the sort area call onSortClick, and the options image calls
 * onClick. unbind reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.NestHorizontalScrollView;

public class PadBillDetailProductTableViewBinding_ViewBinding implements Unbinder {
  private PadBillDetailProductTableViewBinding target;

  /**
   * Views that carry listeners are kept so unbind can detach them.
   */
  private View tvLabelView;

  private View leftPicView;

  private View sortView;

  @UiThread
  public PadBillDetailProductTableViewBinding_ViewBinding(
      final PadBillDetailProductTableViewBinding target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, if the id is missing from source or the view has
    // the wrong type.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLabel, "field 'tvLabel' and method 'onSortClick'");
    target.tvLabel = Utils.castView(view, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    tvLabelView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // advances the sort only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortClick(v);
      }
    });
    target.pro_content = Utils.findRequiredViewAsType(source, R.id.pro_content, "field 'pro_content'", LinearLayout.class);
    target.nest_scroll = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nest_scroll'", NestHorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.left_pic, "field 'left_pic' and method 'onClick'");
    target.left_pic = Utils.castView(view, R.id.left_pic, "field 'left_pic'", ImageView.class);
    leftPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_product_list_sort = Utils.findRequiredViewAsType(source, R.id.iv_product_list_sort, "field 'iv_product_list_sort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_product_list_sort, "field 'll_product_list_sort' and method 'onSortClick'");
    target.ll_product_list_sort = view;
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortClick(v);
      }
    });
    target.id_ll_label = Utils.findRequiredView(source, R.id.id_ll_label, "field 'id_ll_label'");
    // newProduct is optional: a layout without that id leaves the field null instead of failing.
    target.newProduct = Utils.findOptionalViewAsType(source, R.id.newProduct, "field 'newProduct'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadBillDetailProductTableViewBinding target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvLabel = null;
    target.pro_content = null;
    target.nest_scroll = null;
    target.left_pic = null;
    target.iv_product_list_sort = null;
    target.ll_product_list_sort = null;
    target.id_ll_label = null;
    target.newProduct = null;

    // Listeners are detached so the views no longer hold a reference to the target.
    tvLabelView.setOnClickListener(null);
    tvLabelView = null;
    leftPicView.setOnClickListener(null);
    leftPicView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
