package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of AppAlipayApplyAddressDialog by id and its clicks.
 */
public class AppAlipayApplyAddressDialog_ViewBinding implements Unbinder {
    private AppAlipayApplyAddressDialog target;

    private View viewCloudShopAddressLayTitleLevel1;
    private View viewCloudShopAddressLayTitleLevel2;
    private View viewCloudShopAddressLayTitleLevel3;
    private View viewCloudShopAddressClose;

    public AppAlipayApplyAddressDialog_ViewBinding(final AppAlipayApplyAddressDialog target, View source) {
        this.target = target;

        View view;
        target.layTitleLevel1 = Utils.findRequiredViewAsType(source, R.id.cloud_shop_address_lay_title_level1, "field 'layTitleLevel1'", android.widget.LinearLayout.class);
        target.layTitleLevel2 = Utils.findRequiredViewAsType(source, R.id.cloud_shop_address_lay_title_level2, "field 'layTitleLevel2'", android.widget.LinearLayout.class);
        target.layTitleLevel3 = Utils.findRequiredViewAsType(source, R.id.cloud_shop_address_lay_title_level3, "field 'layTitleLevel3'", android.widget.LinearLayout.class);
        target.titleLevel1 = Utils.findRequiredViewAsType(source, R.id.cloud_shop_address_title_level1, "field 'titleLevel1'", androidx.appcompat.widget.AppCompatTextView.class);
        target.titleLevel2 = Utils.findRequiredViewAsType(source, R.id.cloud_shop_address_title_level2, "field 'titleLevel2'", androidx.appcompat.widget.AppCompatTextView.class);
        target.titleLevel3 = Utils.findRequiredViewAsType(source, R.id.cloud_shop_address_title_level3, "field 'titleLevel3'", androidx.appcompat.widget.AppCompatTextView.class);
        target.lineLevel1 = Utils.findRequiredViewAsType(source, R.id.cloud_shop_address_line_level1, "field 'lineLevel1'", android.view.View.class);
        target.lineLevel2 = Utils.findRequiredViewAsType(source, R.id.cloud_shop_address_line_level2, "field 'lineLevel2'", android.view.View.class);
        target.lineLevel3 = Utils.findRequiredViewAsType(source, R.id.cloud_shop_address_line_level3, "field 'lineLevel3'", android.view.View.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cloud_shop_address_recycler_view, "field 'recyclerView'", androidx.recyclerview.widget.RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cloud_shop_address_lay_title_level1, "method 'onClick'");
        viewCloudShopAddressLayTitleLevel1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cloud_shop_address_lay_title_level2, "method 'onClick'");
        viewCloudShopAddressLayTitleLevel2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cloud_shop_address_lay_title_level3, "method 'onClick'");
        viewCloudShopAddressLayTitleLevel3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cloud_shop_address_close, "method 'onClick'");
        viewCloudShopAddressClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AppAlipayApplyAddressDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layTitleLevel1 = null;
        target.layTitleLevel2 = null;
        target.layTitleLevel3 = null;
        target.titleLevel1 = null;
        target.titleLevel2 = null;
        target.titleLevel3 = null;
        target.lineLevel1 = null;
        target.lineLevel2 = null;
        target.lineLevel3 = null;
        target.recyclerView = null;
        viewCloudShopAddressLayTitleLevel1.setOnClickListener(null);
        viewCloudShopAddressLayTitleLevel1 = null;
        viewCloudShopAddressLayTitleLevel2.setOnClickListener(null);
        viewCloudShopAddressLayTitleLevel2 = null;
        viewCloudShopAddressLayTitleLevel3.setOnClickListener(null);
        viewCloudShopAddressLayTitleLevel3 = null;
        viewCloudShopAddressClose.setOnClickListener(null);
        viewCloudShopAddressClose = null;
    }
}
