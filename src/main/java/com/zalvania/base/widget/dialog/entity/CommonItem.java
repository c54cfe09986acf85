/*
 * A mutable ChooseItem whose fluent setters each return the same instance, so a row can be built
 * in one chained expression. A zero icon or zero check image means none, and the adapter then
 * falls back to its defaults. Every field is transient, so Java serialization writes none of them:
 * a deserialized copy has 0, false and null throughout.
 */
package com.zalvania.base.widget.dialog.entity;

import com.zalvania.base.widget.dialog.callback.ChooseItem;

import java.io.Serializable;

public class CommonItem implements ChooseItem, Serializable {

    private transient int itemIcon;
    private transient boolean itemChecked;
    private transient boolean itemGray = false;
    private transient int itemCheckedImageResource;
    private transient int itemGrayColor;
    private transient int itemResTitle;
    private transient String itemSubTitle;
    private transient String itemTitle;
    private transient long itemId;

    @Override
    public int getItemCheckedImageResource() {
        return itemCheckedImageResource;
    }

    public int getItemGrayColor() {
        return itemGrayColor;
    }

    @Override
    public int getItemIcon() {
        return this.itemIcon;
    }

    @Override
    public long getItemId() {
        return this.itemId;
    }

    @Override
    public int getItemResTitle() {
        return this.itemResTitle;
    }

    @Override
    public String getItemSubTitle() {
        return this.itemSubTitle;
    }

    @Override
    public String getItemTitle() {
        return this.itemTitle;
    }

    @Override
    public boolean isItemChecked() {
        return this.itemChecked;
    }

    @Override
    public boolean isItemGray() {
        return this.itemGray;
    }

    public CommonItem setItemChecked(boolean itemChecked) {
        this.itemChecked = itemChecked;
        return this;
    }

    public CommonItem setItemCheckedImageResource(int itemCheckedImageResource) {
        this.itemCheckedImageResource = itemCheckedImageResource;
        return this;
    }

    public CommonItem setItemGray(boolean itemGray) {
        this.itemGray = itemGray;
        return this;
    }

    public CommonItem setItemGrayColor(int itemGrayColor) {
        this.itemGrayColor = itemGrayColor;
        return this;
    }

    public CommonItem setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
        return this;
    }

    public CommonItem setItemId(long itemId) {
        this.itemId = itemId;
        return this;
    }

    /**
     * A non-zero resource title also becomes the id, so setItemResTitle(R.string.x) makes
     * getItemId() return that resource id. Passing 0 keeps the old id. Calling setItemId
     * afterwards overrides the id again, so the order of the two calls decides the result.
     */
    public CommonItem setItemResTitle(int itemResTitle) {
        this.itemResTitle = itemResTitle;
        if (itemResTitle != 0) {
            this.itemId = itemResTitle;
        }
        return this;
    }

    public CommonItem setItemSubTitle(String itemSubTitle) {
        this.itemSubTitle = itemSubTitle;
        return this;
    }

    public CommonItem setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
        return this;
    }

}
