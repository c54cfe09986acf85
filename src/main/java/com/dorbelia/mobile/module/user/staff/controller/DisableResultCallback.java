/*
 * Receives the outcome of a disable request and either redraws the row through renderRoleStatus or
 * puts the role back to available.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import androidx.lifecycle.Observer;

class DisableResultCallback implements Observer<Boolean> {
    final DisableClickListener clickListener;

    DisableResultCallback(DisableClickListener clickListener) {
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
            clickListener.role.setAvailable(true);
        }
    }
}
