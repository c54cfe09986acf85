/*
 * Connects BaseClientVendorDateActivity's title and ll_excision fields and sends clicks on the
 * back image through a DebouncingOnClickListener to onClick. unbind clears the fields and the
 * listener, and it throws if it is called a second time.
 */
package com.dorbelia.mobile.activity.data.second;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class BaseClientVendorDateActivity_ViewBinding implements Unbinder {
  private BaseClientVendorDateActivity target;

  /**
   * Kept only so unbind can detach the listener it set.
   */
  private View titleBackView;

  public BaseClientVendorDateActivity_ViewBinding(final BaseClientVendorDateActivity target,
      View source) {
    this.target = target;

    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // Must be found even though the activity only hides it; a layout without this id fails at bind
    // time.
    target.ll_excision = Utils.findRequiredViewAsType(source, R.id.ll_excision, "field 'll_excision'", LinearLayout.class);

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseClientVendorDateActivity target = this.target;
    // Clearing target after copying it is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.ll_excision = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
