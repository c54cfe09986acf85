/*
 * Connects PadNavigationMenu to its inflated views. The constructor looks up the list, the header
 * frame, the header image and the switch by id, stores them in the menu's fields, and attaches
 * listeners that forward header clicks to onClick and switch changes to onCheckedClick. unbind
 * reverses this once by clearing the fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.dorbelia.pad.widget.view;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PadNavigationMenu_ViewBinding implements Unbinder {

    private PadNavigationMenu target;

    /**
     * Kept, together with the switch view below, so that unbind can detach the listeners.
     */
    private View viewMenuHeader;

    private View viewMenuDrawerSwitch;

    /**
     * DebouncingOnClickListener passes a click on to doClick but drops further clicks that arrive
     * in quick succession.
     */
    class HeaderClickListener extends DebouncingOnClickListener {

        final PadNavigationMenu menu;

        HeaderClickListener(PadNavigationMenu padNavigationMenu) {
            this.menu = padNavigationMenu;
        }

        @Override
        public void doClick(View view) {
            this.menu.onClick(view);
        }
    }

    class DrawerSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

        final PadNavigationMenu menu;

        DrawerSwitchCheckedListener(PadNavigationMenu padNavigationMenu) {
            this.menu = padNavigationMenu;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            this.menu.onCheckedClick(compoundButton, isChecked);
        }
    }

    /**
     * findRequiredView throws when the id is missing, using the quoted text to name the field and
     * method in the message; castView throws when the view has a different type.
     */
    public PadNavigationMenu_ViewBinding(PadNavigationMenu padNavigationMenu, View view) {
        this.target = padNavigationMenu;
        padNavigationMenu.recyclerView = Utils.findRequiredViewAsType(view, 2131298387, "field 'recyclerView'", RecyclerView.class);
        padNavigationMenu.menuHeaderFrame = Utils.findRequiredView(view, 2131298390, "field 'menuHeaderFrame'");
        View findRequiredView = Utils.findRequiredView(view, 2131298389, "field 'menuHeader' and method 'onClick'");
        padNavigationMenu.menuHeader = Utils.castView(findRequiredView, 2131298389, "field 'menuHeader'", AppCompatImageView.class);
        this.viewMenuHeader = findRequiredView;
        findRequiredView.setOnClickListener(new HeaderClickListener(padNavigationMenu));
        View findRequiredView2 = Utils.findRequiredView(view, 2131298388, "field 'menuDrawerSwitch' and method 'onCheckedClick'");
        padNavigationMenu.menuDrawerSwitch = Utils.castView(findRequiredView2, 2131298388, "field 'menuDrawerSwitch'", AppCompatCheckBox.class);
        this.viewMenuDrawerSwitch = findRequiredView2;
        ((CompoundButton) findRequiredView2).setOnCheckedChangeListener(new DrawerSwitchCheckedListener(padNavigationMenu));
    }

    /**
     * target also acts as the bound flag: it is cleared first, so a second call reaches the throw.
     */
    @Override
    public void unbind() {
        PadNavigationMenu padNavigationMenu = this.target;
        if (padNavigationMenu != null) {
            this.target = null;
            padNavigationMenu.recyclerView = null;
            padNavigationMenu.menuHeaderFrame = null;
            padNavigationMenu.menuHeader = null;
            padNavigationMenu.menuDrawerSwitch = null;
            this.viewMenuHeader.setOnClickListener(null);
            this.viewMenuHeader = null;
            ((CompoundButton) this.viewMenuDrawerSwitch).setOnCheckedChangeListener(null);
            this.viewMenuDrawerSwitch = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
