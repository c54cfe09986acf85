/*
 * Dialog button handler that deletes the flow held by its OperateResultObserver. It reaches the
 * list controller through that observer's row click listener.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.controller;

import android.view.View;

/**
 * 删除审批流程的回调事件处理
 */
class DeleteClickListener implements View.OnClickListener {
    final OperateResultObserver observer;

    DeleteClickListener(OperateResultObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View view) {
        observer.listener.controller.deleteFlow(observer.vo.getId());
    }
}
