/*
 * Serializable item that holds a title, either as a resource id or as a string, along with a key
 * and enabled and checked flags. Items are made with build() and then filled through chained
 * setters that return this.
 */
package com.zalvania.base.entity;

import java.io.Serializable;

public class ItemEntity implements Serializable {

    /**
     * resTitle defaults to 0 and title to null; nothing in this class chooses which of the two is
     * shown.
     */
    private int resTitle;
    private String title;
    private String key;
    /**
     * New items start enabled and unchecked.
     */
    private boolean enabled = true;
    private boolean checked;

    public static ItemEntity build() {
        return new ItemEntity();
    }

    public String getKey() {
        return key;
    }

    public int getResTitle() {
        return resTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ItemEntity setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public ItemEntity setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ItemEntity setKey(String key) {
        this.key = key;
        return this;
    }

    public ItemEntity setResTitle(int resTitle) {
        this.resTitle = resTitle;
        return this;
    }

    public ItemEntity setTitle(String title) {
        this.title = title;
        return this;
    }
}
