/*
 * Shows the upgrade or change screen for one cloud-warehouse subscription, driven by three intent
 * extras: the boolean "upgrade", the int "type" and the serializable "item". initData2 picks the
 * toolbar title from "upgrade" and then passes all three extras to CloudWarehouseUpgradeController
 * before asking it to bind its views, so the controller already holds them when binding starts.
 */
package com.dorbelia.mobile.module.user.meal;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.meal.controller.CloudWarehouseUpgradeController;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalSetRstVO;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

/**
 * 云仓升级
 */
public class CloudWarehouseUpgradeActivity extends BaseSupportActivity implements Tag {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_warehouse_upgrade;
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
                // A missing "upgrade" extra reads as false and gives the value_alter title; true
                // gives upgrade_package.
                boolean upgrade = getIntent().getBooleanExtra("upgrade", false);
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(
                        upgrade ? R.string.upgrade_package : R.string.value_alter));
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
        CloudWarehouseUpgradeController controller = getController(CloudWarehouseUpgradeController.class);
        if (controller != null) {
            // The setters run before bindViews so that binding sees the mode, the change type and
            // the subscription set. The type is -1 when its extra is absent, and the set is null
            // when "item" is missing.
            controller.setUpgradeMode(getIntent().getBooleanExtra("upgrade", false));
            controller.setChangeType(getIntent().getIntExtra("type", -1));
            controller.setSubscribeRental((SubscribeRentalSetRstVO) getIntent().getSerializableExtra("item"));
            controller.bindViews();

        }
    }
}
