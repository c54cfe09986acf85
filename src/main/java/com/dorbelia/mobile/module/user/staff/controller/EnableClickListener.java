/*
 * Runs when the confirm dialog for turning a role on is clicked. It marks the role available and
 * asks RoleViewModel to save it, passing an EnableResultCallback that later reads these fields to
 * redraw or revert the row.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.module.user.staff.viewmodel.RoleViewModel;
import com.dorbelia.mobile.module.user.staff.vo.RoleVO;
import com.zalvania.base.frame.base.Message;

class EnableClickListener implements View.OnClickListener {
    final RoleItemClickListener listener;
    final RoleVO role;
    final BaseQuickAdapter adapter;
    final int position;

    EnableClickListener(RoleItemClickListener listener, RoleVO role, BaseQuickAdapter adapter, int position) {
        this.listener = listener;
        this.role = role;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Changed before the request so the role handed to updateRoleAvailable already carries the
        // new state, and so the callback only has to undo it on failure.
        role.setAvailable(true);
        listener.controller.getController(RoleViewModel.class).updateRoleAvailable(
                Message.from(listener.controller.getHost()),
                new EnableResultCallback(this),
                role
        );
    }
}
