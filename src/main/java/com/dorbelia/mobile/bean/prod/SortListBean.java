/*
 * Mutable pair of a column name and a sort direction string. Neither value is checked, so any
 * text, null included, passes through as given.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

/**
 * One sort key of a list query: the column and "asc" or "desc".
 */
public class SortListBean implements Serializable {
    private String sortColumn;
    private String sortOrder;

    public String getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Leaves both fields null so the bean can be filled field by field through the setters.
     */
    public SortListBean() {
    }

    public SortListBean(String sortColumn, String sortOrder) {
        this.sortColumn = sortColumn;
        this.sortOrder = sortOrder;
    }
}
