// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.fragment.me.cloudshop;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomViewPager;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds two TextViews, two plain Views, the rl_browse_prod RelativeLayout and vp_change, and
 * routes taps on rl_browse_prod and rl_browse_count to OnClick.
 */
public class CloudShopVisitorBrowseTypeFragment_ViewBinding implements Unbinder {
  private CloudShopVisitorBrowseTypeFragment target;

  private View view7f090a2b;

  private View view7f090a2a;

  @UiThread
  public CloudShopVisitorBrowseTypeFragment_ViewBinding(
      final CloudShopVisitorBrowseTypeFragment target, View source) {
    this.target = target;

    View view;
    target.tv_browse_count = Utils.findRequiredViewAsType(source, R.id.tv_browse_count, "field 'tv_browse_count'", TextView.class);
    target.tv_browse_prod = Utils.findRequiredViewAsType(source, R.id.tv_browse_prod, "field 'tv_browse_prod'", TextView.class);
    // v_browse_count and v_browse_prod are bound as plain View, so no cast is done and any view
    // type with these ids is accepted.
    target.v_browse_count = Utils.findRequiredView(source, R.id.v_browse_count, "field 'v_browse_count'");
    target.v_browse_prod = Utils.findRequiredView(source, R.id.v_browse_prod, "field 'v_browse_prod'");
    view = Utils.findRequiredView(source, R.id.rl_browse_prod, "field 'rl_browse_prod' and method 'OnClick'");
    target.rl_browse_prod = Utils.castView(view, R.id.rl_browse_prod, "field 'rl_browse_prod'", RelativeLayout.class);
    view7f090a2b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.vp_change = Utils.findRequiredViewAsType(source, R.id.vp_change, "field 'vp_change'", CustomViewPager.class);
    // No fragment field is set for rl_browse_count, so view7f090a2a is the only reference to it,
    // and unbind needs that reference to detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_browse_count, "method 'OnClick'");
    view7f090a2a = view;
    // Both rows call the same OnClick, which receives the tapped view.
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
    CloudShopVisitorBrowseTypeFragment target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_browse_count = null;
    target.tv_browse_prod = null;
    target.v_browse_count = null;
    target.v_browse_prod = null;
    target.rl_browse_prod = null;
    target.vp_change = null;

    // Each anonymous listener captures the fragment; without this removal, a retained view would
    // keep the fragment reachable.
    view7f090a2b.setOnClickListener(null);
    view7f090a2b = null;
    view7f090a2a.setOnClickListener(null);
    view7f090a2a = null;
  }
}
