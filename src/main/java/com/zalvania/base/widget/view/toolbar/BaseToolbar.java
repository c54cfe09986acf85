/*
 * A Toolbar whose menus are split over three child views found by id after inflation (left, title
 * and right), plus an optional divider line. Menus gather in a list through addMenu, usually from
 * inside a ToolbarConfigListener's apply. rebuild refills that list, hands each menu to the child
 * view of its type and then has those views draw. Clicks from all three views pass through one
 * adapter made in setConfigToolbar, and a ToolbarLifecycle listens for events while the view is
 * attached.
 */
package com.zalvania.base.widget.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.zalvania.base.R;
import com.zalvania.base.widget.view.toolbar.lifecycle.ToolbarLifecycle;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.base.widget.view.toolbar.view.ToolbarLeft;
import com.zalvania.base.widget.view.toolbar.view.ToolbarRight;
import com.zalvania.base.widget.view.toolbar.view.ToolbarTitle;

import java.util.ArrayList;
import java.util.List;

public class BaseToolbar extends Toolbar {

    /**
     * Main listener: rebuild calls its apply last so it fills the menu list, and its onMenuClick
     * is asked first on every click.
     */
    private ToolbarConfigListener configListener;

    private ToolbarLeft leftView;
    private ToolbarTitle titleView;
    private ToolbarRight rightView;
    private View lineView;

    /**
     * Null until the first addMenu; holds at most one menu per id, in insertion order.
     */
    private List<ToolbarMenu> menus;
    private List<ToolbarConfigListener> extraListeners = new ArrayList<>();

    private ToolbarLifecycle lifecycle;

    // 菜单颜色
    int menuColor;

    public BaseToolbar(Context context) {
        this(context, null);
    }

    public BaseToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (lifecycle == null) {
            lifecycle = ToolbarLifecycle.create();
        }

        // ToolbarSettings holds a color resource id, with 0 meaning none set; getColor turns that
        // id into the color value before it is applied.
        if (ToolbarSettings.getInstance().getBackgroundColor() != 0)
            super.setBackgroundColor(getResources().getColor(ToolbarSettings.getInstance().getBackgroundColor()));


    }

    public BaseToolbar addMenu(ToolbarMenu menu) {
        if (menus == null) {
            menus = new ArrayList<>();
        }

        // Ids decide duplicates and the first menu wins: adding a menu with id 5 when one with id
        // 5 is already listed leaves the list unchanged. Menus that never got an icon or title
        // resource all have id 0, so only the first of them is kept.
        boolean canAdd = true;
        for (ToolbarMenu m : menus) {
            if (m.getId() == menu.getId()) {
                canAdd = false;
                break;
            }
        }
        if (canAdd) menus.add(menu);

        return this;
    }

    /**
     * 根据ID 查询 ToolbarMenu
     *
     * @param id ID
     * @return ToolbarMenu
     */
    public ToolbarMenu findMenuById(int id) {
        // Linear scan returning the first menu with this id, or null when the list was never
        // created or nothing matches.
        if (menus == null) return null;
        for (ToolbarMenu m : menus) {
            if (m.getId() == id) {
                return m;
            }
        }
        return null;
    }

    /**
     * Order matters: the list is emptied so menus from an earlier run are not kept, extra
     * listeners add theirs before the main one, and because addMenu keeps the first of each id, an
     * extra listener's menu beats a main-listener menu with the same id.
     */
    public void rebuild() {

        // Without a main listener nothing is cleared or re-applied, and the current list is only
        // handed out again.
        if (configListener != null) {

            // 释放之前已经构建的按钮
            if (menus != null) {
                menus.clear();
            }

            // 初始化其他Listener
            if (extraListeners.size() != 0) {
                for (ToolbarConfigListener listener : extraListeners) {
                    listener.apply(this);
                }
            }

            // 构建ToolbarMenu
            configListener.apply(this);
        }

        // An empty or missing list returns before the child views are cleared, so they keep
        // whatever they last showed.
        if (menus != null && menus.size() != 0) {

            if (leftView != null) leftView.clearMenus();
            if (titleView != null) titleView.clearMenus();
            if (rightView != null) rightView.clearMenus();

            for (ToolbarMenu menu : menus) {
                switch (menu.getType()) {
                    case ToolbarMenu.LEFT:
                        if (leftView != null) leftView.addMenu(menu);
                        break;
                    case ToolbarMenu.TITLE:
                        if (titleView != null) titleView.addMenu(menu);
                        break;
                    case ToolbarMenu.RIGHT:
                        if (rightView != null) rightView.addMenu(menu);
                        break;
                }
            }

            if (leftView != null) leftView.render();
            if (titleView != null) titleView.layoutMenus();
            if (rightView != null) rightView.render();
        }
    }

    /** Other names the callers use for rebuild(). */
    public void refresh() {
        rebuild();
    }

    public void build() {
        rebuild();
    }

    public void applyConfig() {
        rebuild();
    }

    public void refreshMenu() {
        rebuild();
    }

    public void refreshToolbar() {
        rebuild();
    }

    /** Other names the callers use for addMenu(); the menu keeps the type it was built with. */
    public BaseToolbar addToolbarMenu(ToolbarMenu menu) {
        return addMenu(menu);
    }

    public BaseToolbar rightView(ToolbarMenu menu) {
        return addMenu(menu);
    }

    /**
     * An index at or past the list size removes nothing, but rebuild still runs.
     */
    public void removeMenu(int index) {
        if (menus != null && menus.size() > index) {
            menus.remove(index);
        }
        rebuild();
    }

    public ToolbarLeft getLeftView() {
        return leftView;
    }

    /**
     * Returns the live list rather than a copy, and null before the first addMenu.
     */
    public List<ToolbarMenu> getMenus() {
        return menus;
    }

    public ToolbarRight getRightView() {
        return rightView;
    }

    public ToolbarTitle getTitleView() {
        return titleView;
    }

    public ToolbarLifecycle getToolbarLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach means ToolbarEvents reach the lifecycle
        // callback only while this view is in a window.
        if (lifecycle != null) {
            lifecycle.register();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (lifecycle != null) {
            lifecycle.unregister();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftView = findViewById(R.id.toolbar_left);
        titleView = findViewById(R.id.toolbar_title);
        rightView = findViewById(R.id.toolbar_right);
        lineView = findViewById(R.id.toolbar_line);

        if (lineView != null) {
            if (ToolbarSettings.getInstance().isLineVisible()) {
                lineView.setVisibility(VISIBLE);
            } else {
                lineView.setVisibility(GONE);
            }
        }
    }

    /**
     * Must be called after onFinishInflate has found the three child views, because they get the
     * adapter without null checks; calling it again replaces the main listener and the adapters.
     */
    public void setConfigToolbar(ToolbarConfigListener configListener) {
        this.configListener = configListener;

        MenuClickAdapter adapter = new MenuClickAdapter() {

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                // 第一个回调
                boolean isconsumed = true;
                // The main listener goes first; by the MenuClickListener contract, false means it
                // took the click, and then the extra listeners are not asked.
                if (BaseToolbar.this.configListener != null) {
                    isconsumed = BaseToolbar.this.configListener.onMenuClick(view, menu);
                }

                if (extraListeners.size() != 0 && isconsumed) {
                    for (ToolbarConfigListener listener : extraListeners) {
                        // Once the loop is entered, each extra listener is called whatever the
                        // previous one returned, and the last one's answer is returned.
                        isconsumed = listener.onMenuClick(view, menu);
                    }
                }
                return isconsumed;
            }
        };

        leftView.setToolbarListener(adapter);
        titleView.setToolbarListener(adapter);
        rightView.setToolbarListener(adapter);
    }

    public void setMenuColor(int menuColor) {
        this.menuColor = menuColor;
    }
}
