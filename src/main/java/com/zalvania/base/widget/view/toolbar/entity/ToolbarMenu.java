/*
 * Describes one toolbar menu entry: its position type, icon or title, colors, spacing, badge and
 * click hooks, set through chained setters and read by the toolbar's child views. Its id is what
 * BaseToolbar uses to drop duplicates and to look menus up. The id comes from the icon resource
 * when that is nonzero, otherwise from the title resource, and it is recomputed whenever either
 * one is set. The badge helper caps the shown count and hides the badge at zero.
 */
package com.zalvania.base.widget.view.toolbar.entity;

import android.text.style.ClickableSpan;
import android.view.View;

import com.jauker.widget.BadgeView;
import com.zalvania.base.navigation.NavigationBuilder;

import java.io.Serializable;
import com.zalvania.base.R;

public class ToolbarMenu implements Serializable {

    /**
     * Type values that BaseToolbar.rebuild matches to pick the left, title or right child view; 0
     * is also the type of a menu built without one.
     */
    public static final int LEFT = 0;
    public static final int TITLE = 1;
    public static final int RIGHT = 2;

    /**
     * Zero until an icon, a title resource or setId gives it a value; menus left at 0 count as
     * duplicates of each other in BaseToolbar.addMenu.
     */
    private int id;
    private int type;
    private ClickCallback callBack;
    private boolean selected = false;
    private int linkId;
    private BadgeView badgeView;
    private int resTitle;
    private int icon;
    private String title;
    private int tabTextColor;
    private int selectedColor;
    private boolean joinTab = true;
    private ClickableSpan clickableSpan;
    private int color;
    private View.OnClickListener onClickListener;
    private int leftPadding;
    private int rightPadding;
    private int leftMargin;
    private int rightMargin;
    private NavigationBuilder backEntity;

    public NavigationBuilder getBackEntity() {
        return backEntity;
    }

    /**
     * Returns the builder passed in rather than this menu, so a chain continues on the
     * NavigationBuilder.
     */
    public NavigationBuilder setBackEntity(NavigationBuilder backEntity) {
        this.backEntity = backEntity;
        return backEntity;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getColor() {
        return color;
    }

    public ToolbarMenu setColor(int color) {
        this.color = color;
        return this;
    }

    public ClickableSpan getClickableSpan() {
        return clickableSpan;
    }

    public ToolbarMenu setClickableSpan(ClickableSpan clickableSpan) {
        this.clickableSpan = clickableSpan;
        return this;
    }

    public int getTabTextColor() {
        return tabTextColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getResTitle() {
        return resTitle;
    }

    public BadgeView getBadgeView() {
        return badgeView;
    }

    public boolean isSelected() {
        return selected;
    }

    public ClickCallback getCallBack() {
        return callBack;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getLinkId() {
        return linkId;
    }

    /**
     * Leaves type at 0, which is LEFT.
     */
    public ToolbarMenu() {
    }

    public ToolbarMenu(int type) {
        this.type = type;
    }

    /**
     * 设置菜单类型，具体参见常量 LEFT TITLE RIGHT
     *
     * @param type LEFT TITLE RIGHT
     * @return 返回自身，方便链式调用
     */
    public ToolbarMenu setType(final int type) {
        this.type = type;
        return this;
    }

    /**
     * 设置显示的图标资源；图标不为0时以图标作为ID，否则以标题资源作为ID
     *
     * @return 当前ToolbarMenu实例
     */
    public ToolbarMenu setIcon(int resId) {
        // Example: after setResTitle(7) the id is 7, setIcon(9) then makes it 9, and setIcon(0)
        // falls back to 7.
        this.icon = resId;
        if (icon != 0) {
            this.id = icon;
        } else {
            this.id = resTitle;
        }
        return this;
    }

    /**
     * The string title does not affect the id; only resTitle and icon do.
     */
    public ToolbarMenu setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolbarMenu setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public ToolbarMenu setBackgroundResource(int resId) {
        this.backgroundResource = resId;
        return this;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    private int backgroundResource;

    public ToolbarMenu setCallBack(ClickCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    public interface ClickCallback {
        void onViewCreated(View view);
    }

    public ToolbarMenu setLinkId(int id) {
        this.linkId = id;
        return this;
    }

    /**
     * Static factories matching the two constructors, for starting a chain of setters.
     */
    public static ToolbarMenu build() {
        return new ToolbarMenu();
    }

    public static ToolbarMenu build(int type) {
        return new ToolbarMenu(type);
    }

    public ToolbarMenu setBadgeView(BadgeView badgeView) {
        this.badgeView = badgeView;

        return this;
    }

    /**
     * Badge rule by count: 150 shows the text 99+, 5 shows 5, and 0 or any negative count sets
     * that count and hides the badge. Nothing happens when no badge view is set.
     */
    public void updateBadgeView(int unreadCount) {
        if (badgeView != null) {
            if (unreadCount > 0) {
                if (unreadCount > 99) {
                    badgeView.setText("99+");
                    badgeView.setVisibility(View.VISIBLE);
                } else {
                    badgeView.setBadgeCount(unreadCount);
                    badgeView.setVisibility(View.VISIBLE);
                }
            } else {
                badgeView.setBadgeCount(unreadCount);
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    public ToolbarMenu setResTitle(int resTitle) {
        this.resTitle = resTitle;
        // Same rule as setIcon: a nonzero icon keeps priority, so with icon 9 set, setResTitle(7)
        // leaves the id at 9.
        if (icon != 0) {
            this.id = icon;
        } else {
            this.id = resTitle;
        }
        return this;
    }


    public boolean isJoinTab() {
        return joinTab;
    }

    public ToolbarMenu setJoinTab(boolean joinTab) {
        this.joinTab = joinTab;
        return this;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public ToolbarMenu setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public ToolbarMenu setLeftPadding(int padding) {
        this.leftPadding = padding;
        return this;
    }

    public ToolbarMenu setRightPadding(int padding) {
        this.rightPadding = padding;
        return this;
    }

    public ToolbarMenu setRightMargin(int margin) {
        this.rightMargin = margin;
        return this;
    }

    public ToolbarMenu setLeftMargin(int margin) {
        this.leftMargin = margin;
        return this;
    }

    public ToolbarMenu setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public ToolbarMenu setTabTextColor(int tabTextColor) {
        this.tabTextColor = tabTextColor;
        return this;
    }

    /**
     * Sets the id directly, but a later setIcon or setResTitle recomputes and overwrites it.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getTextSize() {
        return textSize;
    }

    public ToolbarMenu setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    private int textSize;
}
