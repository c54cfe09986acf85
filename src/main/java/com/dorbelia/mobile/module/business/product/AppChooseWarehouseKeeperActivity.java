/*
 * Hosts the warehouse keeper picker. It passes the previously chosen user ids and the branch ids
 * from the launching intent to ChooseWarehouseKeeperController, and builds a toolbar with a title
 * and a save icon. On the save path it asks the controller for the checked users and returns them
 * as the activity result. The launcher supplies "sysUserIdList" and "branchIds" as serializable
 * lists of Long, and reads back "warehouseKeeper", an ArrayList of UsernameVO, when the result is
 * RESULT_OK. Setup runs in initData2, toolbar first and then the controller.
 */
package com.dorbelia.mobile.module.business.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.business.product.controller.ChooseWarehouseKeeperController;
import com.dorbelia.mobile.module.user.staff.vo.UsernameVO;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;

/**
 * 选择仓管员
 */
public class AppChooseWarehouseKeeperActivity extends BaseSupportActivity implements Tag {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_warehouse_keeper;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setupToolbar();
        initController();
    }

    /**
     * 设置标题栏
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Two menus are added: id 1 carries the title text and id 2 carries the save icon.
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setResTitle(R.string.warehouse_select))
                        .addMenu(ToolbarMenu.build(2)
                                .setIcon(R.drawable.v26_icon_order_goods_save));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu item) {
                // The checked users are collected and returned only when the clicked menu's id
                // equals the save icon's drawable resource id.
                if (item.getId() == R.drawable.v26_icon_order_goods_save) {
                    getController(ChooseWarehouseKeeperController.class)
                            .submitCheckedUsers(new Observer<ArrayList<UsernameVO>>() {
                                @Override
                                public void onChanged(ArrayList<UsernameVO> warehouseKeeper) {
                                    // submitCheckedUsers calls this observer synchronously with
                                    // the checked users, which may be an empty list, so the result
                                    // is set and the screen closes within the same click.
                                    Intent data = new Intent();
                                    data.putExtra("warehouseKeeper", warehouseKeeper);
                                    setResult(RESULT_OK, data);
                                    finish();
                                }
                            });
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * 初始化 Controller
     */
    private void initController() {
        // If the controller is null, both extras are ignored and nothing is loaded.
        ChooseWarehouseKeeperController controller = getController(ChooseWarehouseKeeperController.class);
        if (controller != null) {
            // A missing extra yields null, which the controller treats as nothing preselected.
            // Both setters run before bindViews so the ids are in place before the controller
            // loads users in initView.
            controller.setSelectedUserIds((ArrayList<Long>) getIntent().getSerializableExtra("sysUserIdList"));

            // 根据仓库查询仓管用户
            controller.setBranchIds((ArrayList<Long>) getIntent().getSerializableExtra("branchIds"));
            controller.bindViews();
        }
    }

}
