package com.dorbelia.mobile.module.user.after.vo;

import com.zalvania.base.widget.dialog.entity.CommonItem;

import java.io.Serializable;

/**
 * A choice in the after-sales option lists (service type, process flow ...): its label, its value and whether it is selected.
 */
public class AfterServiceSelectedVO extends CommonItem implements Serializable {

    private String name;
    private String type;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The label is the row's title in the pad's choose dialogs.
     */
    @Override
    public String getItemTitle() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
