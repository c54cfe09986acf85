/*
 * Click callback for toolbar menus; returning false marks the click consumed, true passes it on.
 */
package com.zalvania.base.widget.view.toolbar;

import android.view.View;

import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public interface MenuClickListener {
    /**
     * 菜单按钮点击事件
     *
     * @return 如果点击事件被自己消耗，需要返回false
     * 否则返回true
     */
    boolean onMenuClick(View view, ToolbarMenu menu);
}
