package com.zalvania.base.http.bean;

import com.zalvania.base.widget.dialog.callback.ChooseItem;

import java.io.Serializable;

/**
 * Common base of the value objects sent to and read from the server: the record id, and the
 * defaults that let any of them stand as a row of the choose dialogs (subclasses name their
 * title and subtitle).
 */
public class BaseVO implements Serializable, ChooseItem {

    private Long id;

    /** Who created the record and when, and when it last changed, as the server sends them. */
    private String createBy;
    private String createDate;
    private String lastUpdateBy;
    private String lastUpdateDate;

    private transient boolean itemChecked;
    private transient String itemTitle;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    @Override
    public long getItemId() {
        return id == null ? 0 : id;
    }

    @Override
    public String getItemTitle() {
        return itemTitle;
    }

    /** The text a choose dialog shows for this record. */
    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    @Override
    public String getItemSubTitle() {
        return null;
    }

    @Override
    public boolean isItemChecked() {
        return itemChecked;
    }

    public void setItemChecked(boolean itemChecked) {
        this.itemChecked = itemChecked;
    }

    @Override
    public int getItemCheckedImageResource() {
        return 0;
    }

    @Override
    public int getItemIcon() {
        return 0;
    }

    @Override
    public int getItemResTitle() {
        return 0;
    }

    @Override
    public boolean isItemGray() {
        return false;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
