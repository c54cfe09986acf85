/*
 * Connects BaseScanActivity's annotated fields and click handler to the views inside a given
 * source view. The constructor finds each required view by id and type and stores it on the
 * target. On the three clickable ids it sets a DebouncingOnClickListener that forwards to
 * zxingClicked, and keeps those views in fields so unbind can detach them. unbind nulls the
 * target's view fields, removes the listeners, and throws if the bindings were already cleared.
 */
package com.dorbelia.mobile.activity.zxing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.QRCodeView;

public class BaseScanActivity_ViewBinding implements Unbinder {
  private BaseScanActivity target;

  /**
   * This and the next two fields hold the click views only so that unbind can remove their
   * listeners.
   */
  private View view5999;

  private View view7386;

  private View view6062;

  public BaseScanActivity_ViewBinding(final BaseScanActivity target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // ll_submit is both a field and a click target, so it is found once, cast, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'zxingClicked'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    view5999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zxingClicked(p0);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.client_header = Utils.findRequiredViewAsType(source, R.id.client_header, "field 'client_header'", RelativeLayout.class);
    target.searchBarCodeView = Utils.findRequiredViewAsType(source, R.id.tv_scan_barcode, "field 'searchBarCodeView'", TextView.class);
    target.scanContainerView = Utils.findRequiredView(source, R.id.ll_scan_switch_container, "field 'scanContainerView'");
    target.searchSNView = Utils.findRequiredViewAsType(source, R.id.tv_scan_SN, "field 'searchSNView'", TextView.class);
    target.capture_preview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'capture_preview'", QRCodeView.class);
    // title_back_img and lledit_zxing have no field on the target; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'zxingClicked'");
    view7386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zxingClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lledit_zxing, "method 'zxingClicked'");
    view6062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zxingClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseScanActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.client_header = null;
    target.searchBarCodeView = null;
    target.scanContainerView = null;
    target.searchSNView = null;
    target.capture_preview = null;

    view5999.setOnClickListener(null);
    view5999 = null;
    view7386.setOnClickListener(null);
    view7386 = null;
    view6062.setOnClickListener(null);
    view6062 = null;
  }
}
