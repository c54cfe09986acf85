/*
 * Binds ShareTwoCodeActivity's ten view fields to the layout and routes clicks on the back button
 * and the refresh panel to Onclcik. unbind clears the fields and detaches both listeners again,
 * and it can run only once per binding.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class ShareTwoCodeActivity_ViewBinding implements Unbinder {
  private ShareTwoCodeActivity target;

  /**
   * Kept, along with the refresh panel view, so unbind can detach the click listener after the
   * activity's fields have been nulled.
   */
  private View viewTitleBackImg;

  private View viewRefreshLayoutQrcode;

  public ShareTwoCodeActivity_ViewBinding(final ShareTwoCodeActivity target, View source) {
    this.target = target;

    View view;
    target.im_qrcode = Utils.findRequiredViewAsType(source, R.id.im_qrcode, "field 'im_qrcode'", ImageView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // findRequiredView followed by castView is used where the view also needs a listener. The
    // untyped view is kept for unbind, while the field gets the typed one.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'Onclcik'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    viewTitleBackImg = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too closely,
    // and Onclcik then applies its own throttler as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclcik(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ll_final_code = Utils.findRequiredViewAsType(source, R.id.ll_final_code, "field 'll_final_code'", LinearLayout.class);
    target.im_user = Utils.findRequiredViewAsType(source, R.id.im_user, "field 'im_user'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refresh_layout_qrcode, "field 'refreshLayoutQrcode' and method 'Onclcik'");
    target.refreshLayoutQrcode = Utils.castView(view, R.id.refresh_layout_qrcode, "field 'refreshLayoutQrcode'", LinearLayout.class);
    viewRefreshLayoutQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclcik(v);
      }
    });
    target.rl_arrow_left = Utils.findRequiredViewAsType(source, R.id.rl_arrow_left, "field 'rl_arrow_left'", RelativeLayout.class);
    target.rl_arrow_right = Utils.findRequiredViewAsType(source, R.id.rl_arrow_right, "field 'rl_arrow_right'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShareTwoCodeActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_qrcode = null;
    target.title_txt = null;
    target.title_back_img = null;
    target.tv_name = null;
    target.tv_address = null;
    target.ll_final_code = null;
    target.im_user = null;
    target.refreshLayoutQrcode = null;
    target.rl_arrow_left = null;
    target.rl_arrow_right = null;

    // The listeners are removed so the views no longer hold callbacks into the activity.
    viewTitleBackImg.setOnClickListener(null);
    viewTitleBackImg = null;
    viewRefreshLayoutQrcode.setOnClickListener(null);
    viewRefreshLayoutQrcode = null;
  }
}
