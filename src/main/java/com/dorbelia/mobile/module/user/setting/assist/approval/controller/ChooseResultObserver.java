/*
 * Handles the result of the set-default-flow request. When the service reports true, it reloads
 * the flow list through the controller held by the row click listener. A null or false result does
 * nothing.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.controller;

import androidx.lifecycle.Observer;

/**
 * 设置为默认流程的结果监听器
 */
class ChooseResultObserver implements Observer<Boolean> {
    final ItemChildClickListener listener;

    ChooseResultObserver(ItemChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        if (aBoolean != null && aBoolean) {
            listener.controller.reloadFlows();
        }
    }
}
