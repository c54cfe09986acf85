/*
 * Screen for picking approvers. initData2 sets up a toolbar with a title entry and a save-icon
 * entry. It then gives the controller the user ids from the intent extra "ids" before the
 * controller binds its views. The save icon's click path asks the controller to confirm the
 * selection.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.setting.assist.approval.controller.ChooseApproverController;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.List;

public class ChooseApproverActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    private void initData() {
        ChooseApproverController controller = getController(ChooseApproverController.class);
        if (controller != null) {
            // The extra is cast unchecked to a list of longs; when the extra is absent,
            // getSerializableExtra returns null and the controller receives null.
            List<Long> ids = (List<Long>) getIntent().getSerializableExtra("ids");
            // The ids are set before bindViews, so they are already on the controller when it
            // binds.
            controller.setSelectedUserIds(ids);
            controller.bindViews();
        }
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.choose_approver))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_goods_save));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                // confirmSelection runs only when the clicked menu's id equals the save icon
                // resource; all clicks return true.
                if (menu.getId() == R.mipmap.v26_icon_order_goods_save) {
                    ChooseApproverController controller = getController(ChooseApproverController.class);
                    controller.confirmSelection();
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
        return R.layout.activity_choose_shop;
    }
}
