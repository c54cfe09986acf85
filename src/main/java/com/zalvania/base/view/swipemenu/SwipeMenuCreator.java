/*
 * Called on each getView with a row's empty menu, to fill in its items.
 */
package com.zalvania.base.view.swipemenu;

/**
 * 给每一行建侧滑菜单。
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
