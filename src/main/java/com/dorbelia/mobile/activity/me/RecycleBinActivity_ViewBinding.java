/*
 * Binds RecycleBinActivity's title text, submit icon and submit container to views found by id
 * under a source view. It also sends clicks on the submit container and the back image to the
 * activity's onClick. Clicked views are kept here so unbind can remove their listeners. unbind
 * clears the fields and listeners and throws if called a second time, because the first call nulls
 * target.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class RecycleBinActivity_ViewBinding implements Unbinder {
  private RecycleBinActivity target;

  private View viewTitleBackImg;

  private View viewLlSubmit;

  public RecycleBinActivity_ViewBinding(final RecycleBinActivity target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    // The submit container is found once and used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    viewLlSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image has no field on the activity, so viewTitleBackImg is the only reference kept
    // for removing its listener.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    viewTitleBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecycleBinActivity target = this.target;
    // Throws on a repeated unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.iv_submit = null;
    target.ll_submit = null;

    viewLlSubmit.setOnClickListener(null);
    viewLlSubmit = null;
    viewTitleBackImg.setOnClickListener(null);
    viewTitleBackImg = null;
  }
}
