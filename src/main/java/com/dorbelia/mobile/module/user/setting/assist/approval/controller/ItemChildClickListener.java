/*
 * Sends taps on a flow row's child views to the list controller, chosen by view id. The check box
 * sets a default flow, edit opens the editor, and enable turns the flow on. Operate first asks the
 * service whether the flow already has data, and OperateResultObserver then picks the dialog. Rows
 * with no item and child ids not listed here are ignored.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.controller;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.setting.assist.approval.service.ApprovalFlowService;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.widget.utils.ToastUtils;

/**
 * 列表子项点击监听器
 */
class ItemChildClickListener implements OnItemChildClickListener {
    final ApprovalProcessController controller;

    ItemChildClickListener(ApprovalProcessController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ApproveFlowVO item = (ApproveFlowVO) adapter.getItem(position);

        if (item != null) {
            int subViewId = view.getId();
            if (subViewId == R.id.chk_choose) {//设置为默认流程
                // A disabled flow cannot become the default, so the user gets a toast instead.
                if (item.getAvailable()) {
                    // When commonFlag is already set, no request is sent.
                    if (!item.getCommonFlag()) {//已经是默认流程时不再设置
                        controller.setDefaultFlow(new ChooseResultObserver(this), item.getBizType(), item.getId());
                    }
                } else {
                    ToastUtils.showShortToastNoContext(controller.getContext2().getString(R.string.process_disabled_cannot_selected));
                }

            } else if (subViewId == R.id.txv_edit) {//编辑审批流程
                controller.openEditor(item);

            } else if (subViewId == R.id.txv_operate) {//停用、删除
                // Whether the user is offered delete or disable depends on the server's answer, so
                // the dialog appears only after checkFlowHasData returns.
                controller.getController(ApprovalFlowService.class)
                        .checkFlowHasData(Message.ofHost(controller.getHost()), item.getId())
                        .observeForever(new OperateResultObserver(this, item, position));

            } else if (subViewId == R.id.txv_enable) {//启用流程
                controller.setFlowAvailable(true, item, position);

            }
        }
    }
}
