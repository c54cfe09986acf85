/*
 * Permission settings screen for a named role. The title extra becomes both the toolbar title and
 * the controller's role name, and the data extra supplies the permission map. The save item
 * follows the same custom/submit rule as the permissions screen, and tapping it makes the
 * controller submit.
 */
package com.dorbelia.mobile.module.user.staff;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.controller.PermissionsSettingController;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.Map;

public class PermissionsSettingActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        // Shares the permissions layout with the other permission and role screens.
        return R.layout.activity_permissions;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initToolbar();
        bindIntentArgs();
    }

    private void bindIntentArgs() {
        PermissionsSettingController controller = getController(PermissionsSettingController.class);
        if(controller != null) {
            controller.bindViews();
            // The title extra is read here and again in the toolbar, so both show the same text; a
            // missing extra gives null in both places.
            controller.setRoleName(getIntent().getStringExtra("title"));
            controller.setPermissions((Map) getIntent().getSerializableExtra("data"));
        }
    }


    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setTitle(getIntent().getStringExtra("title")));

                // With custom unset the save item is always present; with custom set it also needs
                // submit=true.
                if (!getIntent().getBooleanExtra("custom", false)) {
                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_goods_save));
                } else {
                    if (getIntent().getBooleanExtra("submit", false)) {
                        toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_goods_save));
                    }
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View anchor, ToolbarMenu item) {
                if(item.getId() == R.mipmap.v26_icon_order_goods_save) {
                    PermissionsSettingController controller = getController(PermissionsSettingController.class);
                    // Submission is left to the controller; the activity stays open and sets no
                    // result itself.
                    controller.submit();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }
}
