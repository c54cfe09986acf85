/*
 * Receives the outcome of an enable request and either redraws the row through renderRoleStatus or
 * puts the role back to unavailable.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import androidx.lifecycle.Observer;

class EnableResultCallback implements Observer<Boolean> {
    final EnableClickListener clickListener;

    EnableResultCallback(EnableClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onChanged(Boolean result) {
        // A null result counts as failure, the same as false, so the local role is restored.
        if (result != null && result) {
            clickListener.listener.controller.renderRoleStatus(
                    clickListener.role,
                    clickListener.adapter,
                    clickListener.position
            );
        } else {
            clickListener.role.setAvailable(false);
        }
    }
}
