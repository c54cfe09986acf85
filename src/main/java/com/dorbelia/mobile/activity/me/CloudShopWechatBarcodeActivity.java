/*
 * Shows a barcode image that Glide loads from the "barcode_url" extra, and saves it on long press.
 * A long press captures the image view as a bitmap and passes it to saveBitmapToFile with the
 * "showToast" flag. With that flag the image also goes into the shared image store, and a success
 * or failure toast appears.
 */
package com.dorbelia.mobile.activity.me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class CloudShopWechatBarcodeActivity extends BaseSaveImageActivity {

    @BindView(R.id.iv_barcode)
    ImageView iv_barcode;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    private String barcodeUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        name = CloudShopWechatBarcodeActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_shop_wechat_barcode);
        ButterKnife.bind(this);
        activity = this;
        setupToolbar();
        loadBarcode();
    }

    private void loadBarcode() {
        barcodeUrl = getIntent().getStringExtra("barcode_url");
        // With no URL nothing is loaded, but the long-press handler below is still attached.
        if (!TextUtils.isEmpty(barcodeUrl)) {
            Glide.with(this).load(barcodeUrl).into(iv_barcode);
        }
        iv_barcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Captures what the view currently draws, at its laid-out size.
                Bitmap bitmap = captureView(iv_barcode);
                saveBitmapToFile("showToast", bitmap);
                return true;
            }
        });
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.cloud_shop_wechat_barcode_title));
                return true;
            }

            // Menu clicks are reported as handled, with no action taken.
            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                return true;
            }
        });
        toolbar.rebuild();
    }
}
