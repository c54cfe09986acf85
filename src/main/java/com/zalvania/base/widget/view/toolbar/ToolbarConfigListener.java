/*
 * Supplies BaseToolbar's menus through apply on each rebuild, and is the first to handle menu
 * clicks.
 */
package com.zalvania.base.widget.view.toolbar;

import android.view.View;

import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

/**
 * Toolbar的点击监听接口
 */
public interface ToolbarConfigListener {
    /**
     * 在这里设置菜单
     *
     * @param baseToolbar Toolbar
     */
    boolean apply(BaseToolbar baseToolbar);

    boolean onMenuClick(View view, ToolbarMenu menu);
}
