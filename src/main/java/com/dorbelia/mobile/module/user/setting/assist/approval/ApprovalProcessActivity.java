/*
 * Screen listing approval flows. initData2 configures the toolbar and then lets the controller
 * bind its views. The toolbar always shows the title entry. It adds a second entry with the add
 * icon only when the user holds the "base:company:approval:create" permission. That icon's click
 * path asks the controller to open the editor with null as the flow.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.setting.assist.approval.controller.ApprovalProcessController;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

/**
 * Description:  审批流程
 */
public class ApprovalProcessActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    private void initData() {
        ApprovalProcessController controller = getController(ApprovalProcessController.class);
        // Without a controller, the views are left unbound and nothing else runs.
        if (controller != null) {
            controller.bindViews();
        }
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.approval_process));
                // The permission is checked while apply builds the menu, so a user without it
                // never gets the add entry.
                if (PermissionManager.hasPermission("base:company:approval:create")) {
                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_add));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // openEditor is reached only when the clicked menu's id equals the add icon
                // resource; every click returns true.
                if (menu.getId() == R.mipmap.v26_icon_order_add) {
                    ApprovalProcessController controller = getController(ApprovalProcessController.class);
                    controller.openEditor(null);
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
        return R.layout.activity_approval_process;
    }
}
