/*
 * Binds MainActivity's navigation menu: the constructor assigns the required PadNavigationMenu
 * found under R.id.nav_menu. unbind clears the field and the stored target, so a second unbind
 * call throws IllegalStateException.
 */
package com.dorbelia.pad.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadNavigationMenu;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.navigationMenu = Utils.findRequiredViewAsType(source, R.id.nav_menu, "field 'navigationMenu'", PadNavigationMenu.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationMenu = null;
    }
}
