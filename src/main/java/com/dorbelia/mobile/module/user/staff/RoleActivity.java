/*
 * Role and authority screen that only sets a fixed toolbar title and lets its controller bind the
 * views. When the activity is destroyed, it posts an access log entry before the base teardown.
 */
package com.dorbelia.mobile.module.user.staff;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.controller.RoleController;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class RoleActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_permissions;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initToolbar();
        initController();
    }

    private void initController() {
        RoleController controller = getController(RoleController.class);
        if(controller != null) {
            controller.bindViews();
        }
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.me_role_authority));
                return true;
            }

            @Override
            public boolean onMenuClick(View anchor, ToolbarMenu item) {
                // No menu item has an action; every click returns true without doing anything.
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    public void onDestroy() {
        // The entry is posted before super.onDestroy, with the moment of destruction as its
        // timestamp.
        AccessLogHelper.postAccessLog(this, System.currentTimeMillis(), "分配角色", "编辑", 23L);
        super.onDestroy();
    }
}
