/*
 * Holds the text of one drop-down entry; DropMenuPopup reads getName once, when it builds that
 * entry's row.
 */
package com.zalvania.base.view.dropmenu;

/**
 * One entry of a drop-down menu.
 */
public class DropMenuModel {

    private String name;

    public DropMenuModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
