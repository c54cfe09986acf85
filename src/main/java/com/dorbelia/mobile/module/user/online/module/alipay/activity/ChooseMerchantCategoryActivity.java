/*
 * Shows one level of a merchant-category picker. The "level" extra (default 1) chooses the toolbar
 * title. The level and the "code" extra are then handed to ChooseMerchantCategoryController before
 * bindViews, so the controller knows which level it is on and which parent category to list. The
 * controller starts further instances of this activity for deeper levels.
 */
package com.dorbelia.mobile.module.user.online.module.alipay.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.online.module.alipay.controller.ChooseMerchantCategoryController;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class ChooseMerchantCategoryActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Only levels 1, 2 and 3 add a title menu. Any other level leaves the toolbar
                // without one.
                int level = getIntent().getIntExtra("level", 1);
                switch (level) {
                    case 1:
                        toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.choose_level_1_merchant_category));
                        break;
                    case 2:
                        toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.choose_level_2_merchant_category));
                        break;
                    case 3:
                        toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.choose_level_3_merchant_category));
                        break;
                }

                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu item) {
                return true;
            }
        });
        toolbar.rebuild();
    }

    private void setupController() {
        ChooseMerchantCategoryController controller = getController(ChooseMerchantCategoryController.class);
        if (controller != null) {
            // setLevel and setCode run before bindViews because the controller reads both when its
            // page view is created. If no "code" extra was sent, null is passed.
            controller.setLevel(getIntent().getIntExtra("level", 1));
            controller.setCode(getIntent().getStringExtra("code"));
            controller.bindViews();
        }
    }




    @Override
    public void initData2(Bundle savedInstanceState) {
        setupToolbar();
        setupController();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_merchant_category;
    }
}
