/*
 * Describes one sort option by key and display name, with its direction held in sortState. Setters
 * return this, so an option can be built by chaining from build(). state is a separate int matched
 * against the ASC and DESC constants; it is never derived from sortState, so setting one leaves
 * the other as it was.
 */
package com.zalvania.base.bean;

import java.io.Serializable;

public class SortModel implements Serializable {
    public static final int ASC = 1;
    public static final int DESC = 2;
    private String key;
    private String name;
    /**
     * Stays false unless setClear is called, since no constructor sets it.
     */
    private boolean clear = false;
    //false 降序 true 升序
    private boolean sortState;
    /**
     * Stays 0 until setState is called, which is neither ASC nor DESC.
     */
    private int state;
    /**
     * Set only by the four-argument constructor or setChecked; every other constructor leaves it
     * false.
     */
    private boolean checked;

    public SortModel() {
    }

    public SortModel(String name, boolean sortState) {
        this.name = name;
        this.sortState = sortState;
    }

    public SortModel(String key, String name, boolean sortState) {
        this.key = key;
        this.name = name;
        this.sortState = sortState;
    }

    public SortModel(String key, String name, boolean sortState, boolean checked) {
        this.key = key;
        this.name = name;
        this.sortState = sortState;
        this.checked = checked;
    }

    public SortModel(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public static SortModel build() {
        return new SortModel();
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean getSortState() {
        return sortState;
    }

    public int getState() {
        return state;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isClear() {
        return clear;
    }

    /**
     * Returns the same field as getSortState.
     */
    public boolean isSortState() {
        return sortState;
    }

    public SortModel setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public SortModel setClear(boolean clear) {
        this.clear = clear;
        return this;
    }

    public SortModel setKey(String key) {
        this.key = key;
        return this;
    }

    public SortModel setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Chained setter; true means ascending.
     */
    public SortModel setSortState(boolean isAsc) {
        this.sortState = isAsc;
        return this;
    }

    public SortModel setState(int state) {
        this.state = state;
        return this;
    }
}
