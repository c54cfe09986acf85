// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.print.printCode;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PrintCodeVBinding_ViewBinding implements Unbinder {
  private PrintCodeVBinding target;

  /**
   * Only this constructor exists, so the caller must pass the inflated view that holds these ids;
   * every lookup runs on that view rather than on a window.
   */
  @UiThread
  public PrintCodeVBinding_ViewBinding(PrintCodeVBinding target, View source) {
    this.target = target;

    // All twelve lookups are required: the first missing id or wrong view type throws
    // IllegalStateException naming the field, and the fields after it stay unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // The view with button_enable_print_code must be a SlideSwitch, not a standard switch widget.
    target.buttonEnablePrintCode = Utils.findRequiredViewAsType(source, R.id.button_enable_print_code, "field 'buttonEnablePrintCode'", SlideSwitch.class);
    target.etFinalSection = Utils.findRequiredViewAsType(source, R.id.et_final_section, "field 'etFinalSection'", EditText.class);
    target.etChangeSection = Utils.findRequiredViewAsType(source, R.id.et_change_section, "field 'etChangeSection'", EditText.class);
    // Bound as a TextView, so the view with et_code_style may be a TextView or any subclass of it.
    target.etCodeStyle = Utils.findRequiredViewAsType(source, R.id.et_code_style, "field 'etCodeStyle'", TextView.class);
    target.etIncrease = Utils.findRequiredViewAsType(source, R.id.et_increase, "field 'etIncrease'", EditText.class);
    target.tvPageSize = Utils.findRequiredViewAsType(source, R.id.tv_page_size, "field 'tvPageSize'", TextView.class);
    target.etPaddingValue = Utils.findRequiredViewAsType(source, R.id.et_padding_value, "field 'etPaddingValue'", EditText.class);
    target.tvPaddingUnit = Utils.findRequiredViewAsType(source, R.id.tv_padding_unit, "field 'tvPaddingUnit'", TextView.class);
    // Bound as a plain View with no type check, so any view type with this id is accepted.
    target.viewPaddingDiver = Utils.findRequiredView(source, R.id.view_padding_diver, "field 'viewPaddingDiver'");
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The last lookup; reaching here means every field above is set.
    target.rl_no_content = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rl_no_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintCodeVBinding target = this.target;
    // Throws when unbind has already run, since the first call left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so the target holds no
    // view references afterwards; a new binding needs a line in both places.
    target.toolbar = null;
    target.buttonEnablePrintCode = null;
    target.etFinalSection = null;
    target.etChangeSection = null;
    target.etCodeStyle = null;
    target.etIncrease = null;
    target.tvPageSize = null;
    target.etPaddingValue = null;
    target.tvPaddingUnit = null;
    target.viewPaddingDiver = null;
    target.llContent = null;
    target.rl_no_content = null;
  }
}
