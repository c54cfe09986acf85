/*
 * Shows the cloud-warehouse change application log screen: getLayoutId supplies the layout, and
 * initData2 first configures the toolbar and then asks CloudWarehouseChangeLogController to bind
 * its views. The toolbar is set up before the controller binds, and the class keeps no state
 * beyond the bound toolbar.
 */
package com.dorbelia.mobile.module.user.meal;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.meal.controller.CloudWarehouseChangeLogController;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

/**
 * 云仓变更申请记录
 */
public class CloudWarehouseChangeLogActivity extends BaseSupportActivity implements Tag {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_warehouse_change_log;
    }

    @Override
    public void initData2(Bundle bundle) {
        setupToolbar();
        loadController();
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // One menu item with id 1, titled by the change_log string; apply returns true,
                // and onMenuClick returns true without acting on the click.
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.change_log));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                return true;
            }
        });
        toolbar.rebuild();
    }

    private void loadController() {
        CloudWarehouseChangeLogController controller = getController(CloudWarehouseChangeLogController.class);
        // getController can yield null; binding is then skipped and the screen keeps only its
        // inflated layout.
        if (controller != null) {
            controller.bindViews();
        }
    }
}
