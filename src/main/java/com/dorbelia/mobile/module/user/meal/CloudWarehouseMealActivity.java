/*
 * Shows the cloud-warehouse package screen the same way as the change-log screen: getLayoutId
 * supplies the layout, and initData2 first adds a titled menu item to the toolbar and then has
 * CloudWarehouseMealController bind its views. No state is kept beyond the bound toolbar.
 */
package com.dorbelia.mobile.module.user.meal;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.meal.controller.CloudWarehouseMealController;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

/**
 * 云仓套餐
 */
public class CloudWarehouseMealActivity extends BaseSupportActivity implements Tag {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_warehouse_meal;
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
                // A single menu item with id 1 carries the cloud_warehouse_meal title, and clicks
                // on it are consumed with no further action.
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.cloud_warehouse_meal));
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
        CloudWarehouseMealController controller = getController(CloudWarehouseMealController.class);
        // A null controller leaves the screen with only its layout, because bindViews is never
        // reached.
        if (controller != null) {
            controller.bindViews();
        }
    }
}
