/*
 * Screen for editing one approval flow. initData2 first hands the controller the flow from the
 * intent extra "item" and the "allDisable" flag, then has the controller bind its views. Only
 * after that does it configure the toolbar, whose title depends on that flow. The toolbar's second
 * entry carries the save icon, and its click path calls the controller's save.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.setting.assist.approval.controller.ApprovalEditProcessController;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

/**
 * Description:  审批流程编辑
 */
public class ApprovalEditProcessActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    private void initData() {
        ApprovalEditProcessController controller = getController(ApprovalEditProcessController.class);
        // When no controller is found, none of the intent data is passed on and bindViews is
        // skipped.
        if (controller != null) {
            ApproveFlowVO flowVO = (ApproveFlowVO) getIntent().getSerializableExtra("item");
            controller.setFlow(flowVO);
            // A missing "allDisable" extra defaults to false.
            controller.setTypeDisabled(getIntent().getBooleanExtra("allDisable", false));
            controller.bindViews();
        }
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // A null flow id selects the add title, and any other id selects the update title.
                if (getController(ApprovalEditProcessController.class).getFlow().getId() != null) {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.update_approval_process));
                } else {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.add_approval_process));
                }
                toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_goods_save));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                if (menu.getId() == R.mipmap.v26_icon_order_goods_save) {
                    ApprovalEditProcessController controller = getController(ApprovalEditProcessController.class);
                    controller.save();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // initData must run before initToolbar because the toolbar's apply reads the flow that
        // initData stores on the controller.
        initData();
        initToolbar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_approval_edit_process;
    }
}
