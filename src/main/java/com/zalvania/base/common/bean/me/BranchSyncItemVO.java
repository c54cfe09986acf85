/*
 * Holds one sync item row: a check mark, the pay-way category shown, and the item's content and
 * detail text.
 */
package com.zalvania.base.common.bean.me;

import java.io.Serializable;

public class BranchSyncItemVO implements Serializable {

    /**
     * Primitive boolean, so false until setCheck runs.
     */
    private boolean check;
    /**
     * Display text stored as given; nothing here maps it from a category code.
     */
    private String displayPayWayCategory;
    private String itemContent;
    private String itemDetail;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getDisplayPayWayCategory() {
        return displayPayWayCategory;
    }

    public String getItemContent() {
        return itemContent;
    }

    public String getItemDetail() {
        return itemDetail;
    }

    public void setDisplayPayWayCategory(String displayPayWayCategory) {
        this.displayPayWayCategory = displayPayWayCategory;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public void setItemDetail(String itemDetail) {
        this.itemDetail = itemDetail;
    }
}
