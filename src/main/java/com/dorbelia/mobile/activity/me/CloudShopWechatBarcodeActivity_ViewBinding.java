/*
 * Binds the toolbar and barcode image views of CloudShopWechatBarcodeActivity from an inflated
 * view and releases them again. The constructor looks up each required view by id and casts it,
 * failing if one is missing; unbind clears the target and both fields and may run only once.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class CloudShopWechatBarcodeActivity_ViewBinding implements Unbinder {

    private CloudShopWechatBarcodeActivity target;

    public CloudShopWechatBarcodeActivity_ViewBinding(CloudShopWechatBarcodeActivity cloudShopWechatBarcodeActivity, View view) {
        this.target = cloudShopWechatBarcodeActivity;
        cloudShopWechatBarcodeActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        cloudShopWechatBarcodeActivity.iv_barcode = Utils.findRequiredViewAsType(view, R.id.iv_barcode, "field 'iv_barcode'", ImageView.class);
    }

    @Override
    public void unbind() {
        CloudShopWechatBarcodeActivity cloudShopWechatBarcodeActivity = this.target;
        if (cloudShopWechatBarcodeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind call hits the exception above instead of
        // touching the activity again.
        this.target = null;
        cloudShopWechatBarcodeActivity.toolbar = null;
        cloudShopWechatBarcodeActivity.iv_barcode = null;
    }
}
