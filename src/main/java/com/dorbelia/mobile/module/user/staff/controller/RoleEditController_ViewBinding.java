/*
 * Connects RoleEditController's view fields to their views by id in the given source view, failing
 * fast if any view is missing or has the wrong type. Clicks on the default-permission row are
 * routed to RoleEditController.onClick through a debouncing listener, so rapid repeat taps are
 * ignored. unbind must run at most once: it nulls the fields and detaches the click listener, and
 * a second call throws.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class RoleEditController_ViewBinding implements Unbinder {
    private RoleEditController target;

    /**
     * Kept separately from the target field so unbind can still detach the click listener after
     * the target's fields have been nulled.
     */
    private View layDefaultPermissionView;

    public RoleEditController_ViewBinding(final RoleEditController target, View source) {
        this.target = target;

        View view;
        target.edtRoleName = Utils.findRequiredViewAsType(source, R.id.edt_roleName, "field 'edtRoleName'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.lay_default_permission, "field 'layDefaultPermission' and method 'onClick'");
        target.layDefaultPermission = view;
        layDefaultPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.txvDefaultPermission = Utils.findRequiredViewAsType(source, R.id.txv_default_permission, "field 'txvDefaultPermission'", AppCompatTextView.class);
        target.edtRoleDescription = Utils.findRequiredViewAsType(source, R.id.edt_roleDescription, "field 'edtRoleDescription'", AppCompatEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RoleEditController target = this.target;
        // A null target means unbind already ran, so a repeated call fails with an exception
        // instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edtRoleName = null;
        target.layDefaultPermission = null;
        target.txvDefaultPermission = null;
        target.edtRoleDescription = null;
        target.recyclerView = null;

        // Detaching the listener drops the anonymous listener's reference to the controller.
        layDefaultPermissionView.setOnClickListener(null);
        layDefaultPermissionView = null;
    }
}
