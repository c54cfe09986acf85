/*
 * Dialog button handler that disables, rather than deletes, the observer's flow. It passes the
 * stored row position so the controller can redraw that row.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.controller;

import android.view.View;

/**
 * 停用审批流程的点击回调
 */
class DisableClickListener implements View.OnClickListener {
    final OperateResultObserver observer;

    DisableClickListener(OperateResultObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View view) {
        observer.listener.controller.setFlowAvailable(false, observer.vo, observer.position);
    }
}
