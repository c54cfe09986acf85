/*
 * Default MenuClickListener that returns true, leaving the click unconsumed; subclasses override
 * onMenuClick.
 */
package com.zalvania.base.widget.view.toolbar;

import android.view.View;

import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class MenuClickAdapter implements MenuClickListener {

    @Override
    public boolean onMenuClick(View view, ToolbarMenu menu) {
        return true;
    }
}
