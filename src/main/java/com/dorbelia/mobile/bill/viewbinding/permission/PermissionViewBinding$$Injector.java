/*
 * Injector for PermissionViewBinding: it asks the target for client view permission and, only when
 * that is denied, removes the click listener from iv_client_right and makes it unclickable; with
 * permission the view is left as it is. The view is looked up through finder in source for every
 * null check and use, and a missing view is simply skipped.
 */
package com.dorbelia.mobile.bill.viewbinding.permission;

import com.dorbelia.mobile.R;
import com.zalvania.base.inject.binding.ViewInjector2;
import com.zalvania.base.inject.binding.finder.Finder;

public class PermissionViewBinding$$Injector implements ViewInjector2<PermissionViewBinding> {

    @Override
    public void inject(final PermissionViewBinding target, Object source, Finder finder) {
        // Besides returning the view permission, checkClientPermission records both the view and
        // create client flags in the model, so this runs even when nothing is changed.
        boolean clientVieWPermission = target.checkClientPermission();
        if (!clientVieWPermission) {
            if (finder.findView(source, R.id.iv_client_right) != null) {
                finder.findView(source, R.id.iv_client_right).setOnClickListener(null);
            }
            if (finder.findView(source, R.id.iv_client_right) != null) {
                finder.findView(source, R.id.iv_client_right).setClickable(false);
            }
        }
    }
}
