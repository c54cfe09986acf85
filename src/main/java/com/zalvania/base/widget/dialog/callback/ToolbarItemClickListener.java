/*
 * Handles a tap on a toolbar menu in PadChooseDialog. Its boolean result is what the toolbar's
 * onMenuClick returns for that tap.
 */
package com.zalvania.base.widget.dialog.callback;

import android.view.View;

import com.zalvania.base.widget.dialog.pad.PadChooseDialog;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public interface ToolbarItemClickListener {

    /**
     * 点击事件回调
     */
    boolean onMenuItemClick(PadChooseDialog dialog, View view, ToolbarMenu menu);

}
