/*
 * Sort settings for a query, as a column name and a direction string, with DESC and ASC as the two
 * direction values. The setters return this for chaining. For example,
 * QuerySortVO.build().setDefaultValue() yields column createDate and order desc, while build()
 * alone leaves both null.
 */
package com.zalvania.base.http.bean;

import java.io.Serializable;

public class QuerySortVO implements Serializable {

    public static final String DESC = "desc";
    public static final String ASC = "asc";

    private String sortColumn;
    private String sortOrder;

    public QuerySortVO() {
    }

    public static QuerySortVO build() {
        QuerySortVO querySortVO = new QuerySortVO();
        return querySortVO;
    }

    public String getSortColumn() {
        return sortColumn;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * Overwrites both fields, including any set before, with createDate and descending order.
     */
    public QuerySortVO setDefaultValue() {
        this.sortColumn = "createDate";
        this.sortOrder = "desc";
        return this;
    }

    public QuerySortVO setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
        return this;
    }

    public QuerySortVO setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public QuerySortVO(String sortColumn, String sortOrder) {
        this.sortColumn = sortColumn;
        this.sortOrder = sortOrder;
    }

}
