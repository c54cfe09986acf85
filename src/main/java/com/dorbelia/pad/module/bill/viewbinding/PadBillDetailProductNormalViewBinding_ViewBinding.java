/*
 * Finds the views of one product row in a bill detail layout by their resource ids and assigns
 * them to the fields of a PadBillDetailProductNormalViewBinding, then sets those fields back to
 * null in unbind. The row's menu, copy, delete and gift parts, its number, label text and label
 * input, and its scroll and swipe containers all come from the one source view. The constructor
 * must run before unbind, and unbind works only once.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.NestHorizontalScrollView;
import com.zalvania.base.view.SwipeItemLayout;

public class PadBillDetailProductNormalViewBinding_ViewBinding implements Unbinder {
  private PadBillDetailProductNormalViewBinding binding;

  /**
   * Every lookup is required: a missing id or a view of another class makes Utils throw at once,
   * naming the field from the quoted text. The fields assigned before that point stay set.
   */
  public PadBillDetailProductNormalViewBinding_ViewBinding(
      PadBillDetailProductNormalViewBinding binding, View source) {
    this.binding = binding;

    binding.child_product_menu = Utils.findRequiredViewAsType(source, R.id.child_product_menu, "field 'child_product_menu'", TextView.class);
    binding.copy_menu = Utils.findRequiredViewAsType(source, R.id.copy_menu, "field 'copy_menu'", ImageView.class);
    binding.ll_copy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'll_copy'", LinearLayout.class);
    binding.delete_menu = Utils.findRequiredViewAsType(source, R.id.delete_menu, "field 'delete_menu'", ImageView.class);
    binding.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    binding.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    binding.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    binding.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    binding.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    binding.etLabel = Utils.findRequiredViewAsType(source, R.id.et_label, "field 'etLabel'", EditText.class);
    // This field is found under the pay_content id, not an id of its own, so the row layout must
    // hold a LinearLayout with that id.
    binding.pro_content = Utils.findRequiredViewAsType(source, R.id.pay_content, "field 'pro_content'", LinearLayout.class);
    binding.nest_scroll = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nest_scroll'", NestHorizontalScrollView.class);
    binding.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SwipeItemLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing this.binding before the view fields makes any later call hit the null check and
    // throw IllegalStateException.
    PadBillDetailProductNormalViewBinding binding = this.binding;
    if (binding == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.binding = null;

    // The view references are dropped here so the binding target does not keep the row's views
    // reachable after unbinding.
    binding.child_product_menu = null;
    binding.copy_menu = null;
    binding.ll_copy = null;
    binding.delete_menu = null;
    binding.ll_delete = null;
    binding.tvNumber = null;
    binding.iv_gift = null;
    binding.ll_gift = null;
    binding.tvLabel = null;
    binding.etLabel = null;
    binding.pro_content = null;
    binding.nest_scroll = null;
    binding.swipe_layout = null;
  }
}
