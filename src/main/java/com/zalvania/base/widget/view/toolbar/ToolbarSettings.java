/*
 * Holds process-wide toolbar defaults in one singleton, which BaseToolbar reads in its constructor
 * and at inflation. Setters return the instance so calls can be chained, and fields without a
 * setter keep their initial values.
 */
package com.zalvania.base.widget.view.toolbar;

import androidx.recyclerview.widget.RecyclerView;

public class ToolbarSettings {

    private ToolbarSettings() {
    }

    /**
     * The JVM initializes this nested class only on first access, so the instance is created
     * lazily and only once, without explicit locking.
     */
    private static class InstanceHolder {
        private static final ToolbarSettings instance = new ToolbarSettings();
    }

    public static ToolbarSettings getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Starts true, so BaseToolbar shows its divider line.
     */
    private boolean lineVisible = true;

    public boolean isLineVisible() {
        return lineVisible;
    }

    /**
     * 设置背景色
     */
    private int backgroundColor;

    /**
     * Expects a color resource id; BaseToolbar resolves it with getColor and treats 0 as unset.
     */
    public ToolbarSettings setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * 设置Menu左右两侧的外边距
     */
    private int paddingStart;
    private int paddingEnd;

    public int getPaddingStart() {
        return paddingStart;
    }

    public int getPaddingEnd() {
        return paddingEnd;
    }

    public int getElevation() {
        return elevation;
    }

    /*标题颜色*/
    private int titleColor;

    public int getTitleColor() {
        return titleColor;
    }


    public ToolbarSettings setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    /*图标颜色*/
    private int iconColor;

    public int getIconColor() {
        return iconColor;
    }

    /*菜单图标颜色*/
    private int menuColor;

    public int getMenuColor() {
        return menuColor;
    }

    public ToolbarSettings setMenuColor(int menuColor) {
        this.menuColor = menuColor;
        return this;
    }

    private RecyclerView.ItemDecoration itemDecoration;

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    private int dividerHeight;

    public int getDividerHeight() {
        return dividerHeight;
    }

    /*是否需要展开*/
    private boolean collapsed = false;
    /*是否可滑动*/
    private boolean scrollable = false;

    private int elevation;

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean isScrollable() {
        return scrollable;
    }
}
