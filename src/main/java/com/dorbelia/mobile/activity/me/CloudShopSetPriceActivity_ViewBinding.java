// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the selection icon, texts, price list, title and submit row of a
 * CloudShopSetPriceActivity, and routes taps on the submit row, the back arrow and the
 * rl_cloud_muti_price row to its OnClick. Unbind clears the six fields and the three listeners.
 */
public class CloudShopSetPriceActivity_ViewBinding implements Unbinder {
  private CloudShopSetPriceActivity target;

  /**
   * Submit row, kept so its listener can be detached.
   */
  private View view7f090a64;

  /**
   * Back arrow, which has no activity field.
   */
  private View view7f091066;

  /**
   * The rl_cloud_muti_price row, which also gets only a listener.
   */
  private View view7f090a36;

  @UiThread
  public CloudShopSetPriceActivity_ViewBinding(CloudShopSetPriceActivity target) {
    // Uses the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudShopSetPriceActivity_ViewBinding(final CloudShopSetPriceActivity target,
      View source) {
    this.target = target;

    View view;
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    // The field All is bound to the view with id All, which must be a TextView.
    target.All = Utils.findRequiredViewAsType(source, R.id.All, "field 'All'", TextView.class);
    target.tv_priceName = Utils.findRequiredViewAsType(source, R.id.tv_priceName, "field 'tv_priceName'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // One lookup serves both the ll_submit field and its click listener.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'OnClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    view7f090a64 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same OnClick with the clicked view, the only way it can
        // tell them apart.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'OnClick'");
    view7f091066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Required even though no field keeps it: a layout without rl_cloud_muti_price fails here.
    view = Utils.findRequiredView(source, R.id.rl_cloud_muti_price, "method 'OnClick'");
    view7f090a36 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudShopSetPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_select = null;
    target.All = null;
    target.tv_priceName = null;
    target.lv_data = null;
    target.title_txt = null;
    target.ll_submit = null;

    // Listeners are removed from the stored views because each one holds the activity.
    view7f090a64.setOnClickListener(null);
    view7f090a64 = null;
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
    view7f090a36.setOnClickListener(null);
    view7f090a36 = null;
  }
}
