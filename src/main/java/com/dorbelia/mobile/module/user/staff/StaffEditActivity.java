/*
 * Staff create/edit screen driven by two intent extras. key_user_id is read into userId before the
 * toolbar is set up, because the title depends on it: 0, which is also the default when the extra
 * is absent, gives the create title, and any other value gives the details title.
 * StaffEditController then binds its views and receives the user id and the key_branch_id branch
 * id, which also defaults to 0. Tapping the save icon calls saveUser on that controller.
 */
package com.dorbelia.mobile.module.user.staff;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.controller.StaffEditController;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

/**
 * 员工编辑页
 */
public class StaffEditActivity extends BaseSupportActivity implements Tag {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * Zero means create mode; setupToolbar picks the title from this value.
     */
    private long userId;

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Assigned first so userId is already set whenever the toolbar's apply callback reads it
        // for the title.
        userId = getIntent().getLongExtra("key_user_id", 0);
        setupToolbar();
        initControllers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_edit;
    }

    private void initControllers() {
        StaffEditController controller = getController(StaffEditController.class);
        // If getController returns null, neither bindViews runs nor are the user and branch ids
        // delivered.
        if (controller != null) {
            controller.bindViews();
            controller.setUserId(userId);
            controller.setBranchId(getIntent().getLongExtra("key_branch_id", 0));
        }
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Example: opened from StaffActivity's add menu with no extra, userId is 0 and the
                // title is create_stuff.
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setResTitle(userId != 0 ? R.string.stuff_details : R.string.create_stuff))
                        .addMenu(ToolbarMenu.build(2)
                                .setIcon(R.mipmap.v26_icon_order_goods_save));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu item) {
                // Only the save icon acts; any other menu tap just returns true.
                if (item.getId() == R.mipmap.v26_icon_order_goods_save) {
                    StaffEditController controller = getController(StaffEditController.class);
                    controller.saveUser();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }
}
