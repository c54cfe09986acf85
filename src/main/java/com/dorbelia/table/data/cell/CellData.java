/*
 * Holds what a table shows: its title, rows, columns, sort column, part styles and listeners. The
 * constructor and setColumns put an empty list in place of a null one, so getDataList and
 * getColumns never give null. getRows returns the same list as getDataList, and setCellListener
 * does the same as setEventListener. The title and titleStyle are fixed at construction; the rest
 * may change later.
 */
package com.dorbelia.table.data.cell;

import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.listener.TableEventListener;
import com.dorbelia.table.listener.TableScrollListener;
import com.dorbelia.table.style.cell.TableBodyStyle;
import com.dorbelia.table.style.title.TableHeaderStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * What a table shows: its title, its rows (the caller's own list, read at each layout), its columns, the
 * column that it is sorted by, the styles of its parts and its cell listener.
 */
public class CellData<T> {
    private final String title;
    private final List<T> dataList;
    private List<SortHeader> columns;
    private final TableHeaderStyle titleStyle;
    /**
     * Null until setSortColumn is called.
     */
    private SortHeader sortColumn;
    private TableBodyStyle headerStyle;
    private TableBodyStyle bodyStyle;
    private TableBodyStyle footerStyle;
    private TableEventListener eventListener;
    private TableScrollListener scrollListener;

    public CellData(String title, List<T> dataList, List<SortHeader> columns, TableHeaderStyle titleStyle) {
        this.title = title;
        // A list that is not null is kept as given and not copied, so the caller's later changes
        // show through.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        this.columns = columns == null ? new ArrayList<SortHeader>() : columns;
        this.titleStyle = titleStyle;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public List<T> getRows() {
        return dataList;
    }

    public List<SortHeader> getColumns() {
        return columns;
    }

    public void setColumns(List<SortHeader> columns) {
        // Keeps the same rule as the constructor: a null list becomes an empty one.
        this.columns = columns == null ? new ArrayList<SortHeader>() : columns;
    }

    public TableHeaderStyle getTitleStyle() {
        return titleStyle;
    }

    public SortHeader getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(SortHeader sortColumn) {
        this.sortColumn = sortColumn;
    }

    public TableBodyStyle getHeaderStyle() {
        return headerStyle;
    }

    public void setHeaderStyle(TableBodyStyle headerStyle) {
        this.headerStyle = headerStyle;
    }

    public TableBodyStyle getBodyStyle() {
        return bodyStyle;
    }

    public void setBodyStyle(TableBodyStyle bodyStyle) {
        this.bodyStyle = bodyStyle;
    }

    public TableBodyStyle getFooterStyle() {
        return footerStyle;
    }

    public void setFooterStyle(TableBodyStyle footerStyle) {
        this.footerStyle = footerStyle;
    }

    public TableEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(TableEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Stores the same listener that getEventListener returns.
     */
    public void setCellListener(TableEventListener eventListener) {
        setEventListener(eventListener);
    }

    public TableScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(TableScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
