/*
 * Screen for choosing which document types use approval. initData2 sets up a toolbar with a title
 * entry and a save-icon entry, then lets the controller bind its views. The save icon's click path
 * calls the controller's saveApproveSettings, and every click returns true.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.setting.assist.approval.controller.ApprovalSettingTypeController;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class ApprovalSettingTypeActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    private void initData() {
        ApprovalSettingTypeController controller = getController(ApprovalSettingTypeController.class);
        // A missing controller leaves the views unbound.
        if (controller != null) {
            controller.bindViews();
        }
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // The result of addMenu is chained, so the title entry with id 1 is added before
                // the save icon with id 2.
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.open_approval_document_type))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_goods_save));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // saveApproveSettings runs only when the clicked menu's id equals the save icon
                // resource.
                if (menu.getId() == R.mipmap.v26_icon_order_goods_save) {
                    ApprovalSettingTypeController controller = getController(ApprovalSettingTypeController.class);
                    controller.saveApproveSettings();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initToolbar();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_approval_setting_type;
    }
}
