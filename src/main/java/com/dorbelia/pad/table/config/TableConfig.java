/*
 * Holds a table's setup as public fields with chained setters. columns and converter decide what
 * rows show and how the server's list becomes rows; the style fields set the look of the cells,
 * header, body and footer; the listeners take paging, events and scrolling. title, autoLoad,
 * bodyStyle, footerStyle and scrollListener have no setters and are assigned directly.
 */
package com.dorbelia.pad.table.config;

import com.dorbelia.pad.widget.view.table.style.ListConverter;
import com.dorbelia.pad.widget.view.table.style.Mapper;
import com.dorbelia.pad.widget.view.table.style.TableStyle;
import com.dorbelia.table.listener.OnColumnClickListener;
import com.dorbelia.table.listener.TableEventListener;
import com.dorbelia.table.listener.TableScrollListener;
import com.dorbelia.table.style.cell.TableBodyStyle;
import com.dorbelia.table.style.title.TableHeaderStyle;

import java.util.List;

/**
 * What TableDataBinder.buildTable sets up a table with: T is the row type the table shows, N the type the
 * server returns, which converter turns into T.
 */
public class TableConfig<T, N> {
    public String title;
    public boolean autoLoad;
    public ListConverter<T> columns;
    /**
     * Works on the whole server list at once, List<N> in and List<T> out, rather than one item at
     * a time.
     */
    public Mapper<List<N>, List<T>> converter;
    /**
     * Starts as DefaultTableStyle, so cells have a style even if setCellStyle is never called;
     * setCellStyle(null) replaces it with null.
     */
    public TableStyle cellStyle = new TableStyle.DefaultTableStyle();
    public TableHeaderStyle headerStyle;
    public TableBodyStyle bodyStyle;
    public TableBodyStyle footerStyle;
    public OnColumnClickListener pager;
    public TableEventListener eventListener;
    public TableScrollListener scrollListener;

    public ListConverter<T> getColumns() {
        return columns;
    }

    /**
     * Returns this so that calls chain, as in new TableConfig<R,
     * S>().setColumns(c).setConverter(m).setPager(p).
     */
    public TableConfig<T, N> setColumns(ListConverter<T> columns) {
        this.columns = columns;
        return this;
    }

    public TableConfig<T, N> setConverter(Mapper<List<N>, List<T>> converter) {
        this.converter = converter;
        return this;
    }

    public TableConfig<T, N> setCellStyle(TableStyle cellStyle) {
        this.cellStyle = cellStyle;
        return this;
    }

    public TableConfig<T, N> setHeaderStyle(TableHeaderStyle headerStyle) {
        this.headerStyle = headerStyle;
        return this;
    }

    /**
     * The pager is stored under the OnColumnClickListener type, the same type used for column
     * clicks.
     */
    public TableConfig<T, N> setPager(OnColumnClickListener pager) {
        this.pager = pager;
        return this;
    }

    public TableConfig<T, N> setEventListener(TableEventListener eventListener) {
        this.eventListener = eventListener;
        return this;
    }
}
