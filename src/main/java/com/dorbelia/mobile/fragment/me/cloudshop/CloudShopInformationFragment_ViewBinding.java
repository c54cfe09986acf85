// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.fragment.me.cloudshop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.CursorLocationEdit;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds nine views of the cloud shop form and sends clicks on three views to the fragment's
 * onClick. One of those clickable views has no fragment field at all.
 */
public class CloudShopInformationFragment_ViewBinding implements Unbinder {
  private CloudShopInformationFragment target;

  /**
   * These three fields keep the views that got a click listener, only so unbind can remove it.
   */
  private View view7f090580;

  private View view7f09060c;

  private View view7f090b05;

  /**
   * target is final because the click listeners capture it.
   */
  @UiThread
  public CloudShopInformationFragment_ViewBinding(final CloudShopInformationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or the view's type
    // differs from the class given.
    target.cle_cloud_name = Utils.findRequiredViewAsType(source, R.id.cle_cloud_name, "field 'cle_cloud_name'", CursorLocationEdit.class);
    target.cle_cloud_contract_name = Utils.findRequiredViewAsType(source, R.id.cle_cloud_contract_name, "field 'cle_cloud_contract_name'", CursorLocationEdit.class);
    target.cle_cloud_shop_phone = Utils.findRequiredViewAsType(source, R.id.cle_cloud_shop_phone, "field 'cle_cloud_shop_phone'", CursorLocationEdit.class);
    target.tv_address_count = Utils.findRequiredViewAsType(source, R.id.tv_address_count, "field 'tv_address_count'", TextView.class);
    target.lv_address = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lv_address'", ListView.class);
    // The description is bound as a plain EditText, while the three edits above are
    // CursorLocationEdit. The layout must match each type.
    target.cle_cloud_describe = Utils.findRequiredViewAsType(source, R.id.cle_cloud_describe, "field 'cle_cloud_describe'", EditText.class);
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", ScrollView.class);
    // Fetched untyped so the same view can serve both as a field and as the click source.
    view = Utils.findRequiredView(source, R.id.ll_cloud_shop_add_address, "field 'll_cloud_shop_add_address' and method 'onClick'");
    target.ll_cloud_shop_add_address = Utils.castView(view, R.id.ll_cloud_shop_add_address, "field 'll_cloud_shop_add_address'", LinearLayout.class);
    view7f090580 = view;
    // The debounced listener drops a second tap that follows right after the first, so adding an
    // address is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cloud_shop_logo, "field 'iv_cloud_shop_logo' and method 'onClick'");
    target.iv_cloud_shop_logo = Utils.castView(view, R.id.iv_cloud_shop_logo, "field 'iv_cloud_shop_logo'", ImageView.class);
    view7f09060c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is bound only for its click. No fragment field refers to it, so the stored view is
    // its only reference here.
    view = Utils.findRequiredView(source, R.id.rl_visitor_analyse, "method 'onClick'");
    view7f090b05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudShopInformationFragment target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all nine fields so the fragment stops holding the destroyed form.
    target.cle_cloud_name = null;
    target.cle_cloud_contract_name = null;
    target.cle_cloud_shop_phone = null;
    target.tv_address_count = null;
    target.lv_address = null;
    target.cle_cloud_describe = null;
    target.sv_view = null;
    target.ll_cloud_shop_add_address = null;
    target.iv_cloud_shop_logo = null;

    // Each listener is removed before its view is dropped, so the views no longer point back at
    // the fragment.
    view7f090580.setOnClickListener(null);
    view7f090580 = null;
    view7f09060c.setOnClickListener(null);
    view7f09060c = null;
    // The row bound only for its click is released here as well.
    view7f090b05.setOnClickListener(null);
    view7f090b05 = null;
  }
}
