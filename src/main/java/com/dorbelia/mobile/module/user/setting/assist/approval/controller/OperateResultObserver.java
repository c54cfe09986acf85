/*
 * Chooses the dialog for the operate button from the has-data check. True means the flow has data
 * and may not be deleted, so the dialog says so and its confirm button disables the flow instead.
 * False or null offers deletion. The stored item and position are the ones from the tap, and the
 * dialog listeners read them back.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.controller;

import androidx.lifecycle.Observer;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;

/**
 * 停用、删除操作结果监听器
 */
class OperateResultObserver implements Observer<Boolean> {
    final ItemChildClickListener listener;
    final ApproveFlowVO vo;
    /**
     * Row index captured at tap time. It is reused after the network round trip to redraw that
     * row.
     */
    final int position;

    OperateResultObserver(ItemChildClickListener listener, ApproveFlowVO vo, int position) {
        this.listener = listener;
        this.vo = vo;
        this.position = position;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        // A null result falls through to the delete branch, the same as false.
        if (aBoolean != null && aBoolean) {
            MessageDialogFactory
                    .newAlertDialog(listener.controller.getContext2(),
                            new DisableClickListener(this),
                            listener.controller.getContext2().getString(R.string.approval_process_has_data_cannot_deleted)).show();
        } else {
            MessageDialogFactory
                    .newAlertDialog(listener.controller.getContext2(),
                            new DeleteClickListener(this),
                            listener.controller.getContext2().getString(R.string.dialog_delete)).show();
        }
    }
}
