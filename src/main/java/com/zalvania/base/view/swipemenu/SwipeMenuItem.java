/*
 * Describes one menu item. The resource overloads resolve the string or drawable at once, through
 * the context given to the constructor, so the item keeps that value after it is set.
 */
package com.zalvania.base.view.swipemenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 侧滑菜单的一项：背景、宽度、文字（大小、颜色）和图标。
 */
public class SwipeMenuItem {

    private final Context context;
    private String title;
    /**
     * Defaults are title size 15, title color 0, no icon, and width and padding 0.
     */
    private int titleSize = 15;
    private int titleColor;
    private Drawable icon;
    /**
     * The default background is an opaque gray ColorDrawable, used until setBackground is called.
     */
    private Drawable background = new ColorDrawable(0xFFC9C9CE);
    private int width;
    private int padding;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * An int argument picks this overload and is looked up as a string resource; getString throws
     * if the id does not exist.
     */
    public void setTitle(int resId) {
        this.title = context.getString(resId);
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIcon(int resId) {
        this.icon = ContextCompat.getDrawable(context, resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setBackground(int resId) {
        // ContextCompat.getDrawable loads the resource using this context's theme.
        this.background = ContextCompat.getDrawable(context, resId);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }
}
