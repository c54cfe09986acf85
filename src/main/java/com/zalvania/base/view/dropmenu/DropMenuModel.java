package com.zalvania.base.view.dropmenu;

/**
 * One entry of a DropMenuPopup: the text it shows, by which the caller also recognises it.
 */
public class DropMenuModel {
    private final String name;

    public DropMenuModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
