/*
 * Fills BaseScanActivity's view fields from the given root view and routes clicks on four views to
 * zxingClicked. It keeps those four views so unbind can detach their listeners. Every lookup is
 * required and throws when the id is missing or the view has another type, except
 * tv_storage_code_tip, which is optional and may stay null. unbind clears each field and listener
 * and may run only once.
 */
package com.zalvania.base.zbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.base.R;

public class BaseScanActivity_ViewBinding implements Unbinder {
  private BaseScanActivity activity;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View stockMoveView;
  private View submitView;
  private View editZxingView;
  private View titleBackView;

  public BaseScanActivity_ViewBinding(BaseScanActivity activity, View view) {
    this.activity = activity;
    // The optional lookup returns null instead of throwing when tv_tip is absent.
    activity.tv_storage_code_tip = Utils.findOptionalViewAsType(view, R.id.tv_tip, "field 'tv_storage_code_tip'", TextView.class);
    activity.back_img = Utils.findRequiredViewAsType(view, R.id.back_img, "field 'back_img'", ImageView.class);
    activity.title_txt = Utils.findRequiredViewAsType(view, R.id.title_txt, "field 'title_txt'", TextView.class);
    activity.tv_showCN = Utils.findRequiredViewAsType(view, R.id.tv_showCN, "field 'tv_showCN'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.tv_stock_move, "field 'tv_stock_move' and method 'zxingClicked'");
    activity.tv_stock_move = Utils.castView(view2, R.id.tv_stock_move, "field 'tv_stock_move'", TextView.class);
    stockMoveView = view2;
    // The debouncing listener ignores rapid repeat taps; each wrapped view forwards to the same
    // zxingClicked.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.zxingClicked(p0);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.ll_submit, "field 'll_submit' and method 'zxingClicked'");
    activity.ll_submit = Utils.castView(view3, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    submitView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.zxingClicked(p0);
      }
    });
    activity.iv_submit = Utils.findRequiredViewAsType(view, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    View view4 = Utils.findRequiredView(view, R.id.lledit_zxing, "field 'lledit_zxing' and method 'zxingClicked'");
    activity.lledit_zxing = Utils.castView(view4, R.id.lledit_zxing, "field 'lledit_zxing'", LinearLayout.class);
    editZxingView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.zxingClicked(p0);
      }
    });
    activity.client_header = Utils.findRequiredViewAsType(view, R.id.client_header, "field 'client_header'", RelativeLayout.class);
    activity.searchBarCodeView = Utils.findRequiredViewAsType(view, R.id.tv_scan_barcode, "field 'searchBarCodeView'", TextView.class);
    activity.scanContainerView = Utils.findRequiredView(view, R.id.ll_scan_switch_container, "field 'scanContainerView'");
    activity.searchSNView = Utils.findRequiredViewAsType(view, R.id.tv_scan_SN, "field 'searchSNView'", TextView.class);
    activity.captureTitleView = Utils.findRequiredViewAsType(view, R.id.tv_capture_title, "field 'captureTitleView'", TextView.class);
    // view2 is reused for title_back_img, which has no field, only the click binding.
    view2 = Utils.findRequiredView(view, R.id.title_back_img, "method 'zxingClicked'");
    titleBackView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.zxingClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseScanActivity activity = this.activity;
    // A second call throws, because the first call set activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.tv_storage_code_tip = null;
    activity.back_img = null;
    activity.title_txt = null;
    activity.tv_showCN = null;
    activity.tv_stock_move = null;
    activity.ll_submit = null;
    activity.iv_submit = null;
    activity.lledit_zxing = null;
    activity.client_header = null;
    activity.searchBarCodeView = null;
    activity.scanContainerView = null;
    activity.searchSNView = null;
    activity.captureTitleView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    stockMoveView.setOnClickListener(null);
    stockMoveView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    editZxingView.setOnClickListener(null);
    editZxingView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
