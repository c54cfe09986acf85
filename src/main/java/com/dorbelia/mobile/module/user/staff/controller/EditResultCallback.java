/*
 * Called when RoleEditActivity returns, and reloads the role list only when the result intent
 * carries a true "refresh" extra.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import android.content.Intent;

import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;

class EditResultCallback extends ActivityResultRequest.Callback {
    final RoleItemClickListener listener;

    EditResultCallback(RoleItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no intent or no extra leaves the list as it is, because the missing extra
        // defaults to false.
        if (data != null) {
            boolean needRefresh = data.getBooleanExtra("refresh", false);
            if (needRefresh) {
                listener.controller.loadRoles();
            }
        }
    }
}
