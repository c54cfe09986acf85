/*
 * Holds one row's swipe menu: the items in the order they were added, plus the row's view type and
 * position. SwipeMenuAdapter sets these before handing the menu to the creator, so the creator can
 * build a different menu for each row.
 */
package com.zalvania.base.view.swipemenu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单：按加入的顺序排列的菜单项。
 */
public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();
    private int viewType;
    private int position;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public SwipeMenuItem getMenuItem(int index) {
        return menuItems.get(index);
    }

    /**
     * Returns the live list, so changes made through it change the menu itself.
     */
    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /** 菜单所在行 */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
