package com.dorbelia.table.core;

import android.graphics.Paint;

import com.dorbelia.table.data.cell.CellInfo;
import com.dorbelia.table.data.item.RowItem;
import com.dorbelia.table.format.CellBackgroundFormat;
import com.dorbelia.table.format.row.RowComparator;
import com.dorbelia.table.listener.OnLoadListener;
import com.dorbelia.table.style.background.ColorBackground;
import com.dorbelia.table.style.cell.TableBodyStyle;
import com.dorbelia.table.style.paint.FontStyle;
import com.dorbelia.table.style.paint.LineStyle;

/**
 * How a table is drawn: which parts show (title, row numbers, column letters, the count rows under the
 * content: a period row, the branch rows of a report's data, a total row), the text and line styles of
 * each part, paddings, the least row height and column width, the width the table fills, the colours per
 * cell, the row order and who hears when a layout starts and ends.
 */
public class TableRenderer {
    private boolean showTableTitle = true;
    private boolean showXSequence;
    private boolean showYSequence;
    private boolean fixedXSequence;
    private FontStyle contentStyle = new FontStyle();
    private FontStyle columnTitleStyle = new FontStyle();
    private FontStyle tableTitleStyle = new FontStyle();
    private FontStyle xSequenceStyle = new FontStyle();
    private FontStyle ySequenceStyle = new FontStyle();
    private FontStyle countStyle = new FontStyle();
    private LineStyle contentGridStyle = new LineStyle();
    private LineStyle columnTitleGridStyle = new LineStyle();
    private LineStyle sequenceGridStyle = new LineStyle();
    private ColorBackground columnTitleBackground;
    private int horizontalPadding = 10;
    private int verticalPadding = 10;
    private int columnTitleHorizontalPadding = 10;
    private int columnTitleVerticalPadding = 10;
    private int minRowHeight;
    private int minTableWidth;
    private CellBackgroundFormat<? super CellInfo> cellBackgroundFormat;
    private boolean showCount;
    private boolean showBranch;
    private boolean expandable;
    private boolean columnSortEnabled = true;
    private boolean headerFixed = true;
    private boolean firstColumnFrozen;
    private int minColumnWidth;
    private int countRowHeight;
    private RowComparator<RowItem> rowComparator;
    private OnLoadListener onLoadListener;
    private TableBodyStyle contentOverride;
    private TableBodyStyle columnTitleOverride;

    public boolean isShowTableTitle() {
        return showTableTitle;
    }

    public void setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
    }

    public boolean isShowXSequence() {
        return showXSequence;
    }

    public void setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
    }

    public boolean isShowYSequence() {
        return showYSequence;
    }

    public void setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
    }

    /**
     * Column letters stay at the top while the content scrolls.
     */
    public boolean isFixedXSequence() {
        return fixedXSequence;
    }

    public void setFixedXSequence(boolean fixedXSequence) {
        this.fixedXSequence = fixedXSequence;
    }

    public FontStyle getContentStyle() {
        return contentStyle;
    }

    public FontStyle getColumnTitleStyle() {
        return columnTitleStyle;
    }

    public void setColumnTitleStyle(FontStyle columnTitleStyle) {
        this.columnTitleStyle = columnTitleStyle;
    }

    public FontStyle getTableTitleStyle() {
        return tableTitleStyle;
    }

    public void setTableTitleStyle(FontStyle tableTitleStyle) {
        this.tableTitleStyle = tableTitleStyle;
    }

    public FontStyle getXSequenceStyle() {
        return xSequenceStyle;
    }

    public void setXSequenceStyle(FontStyle xSequenceStyle) {
        this.xSequenceStyle = xSequenceStyle;
    }

    public FontStyle getYSequenceStyle() {
        return ySequenceStyle;
    }

    public void setYSequenceStyle(FontStyle ySequenceStyle) {
        this.ySequenceStyle = ySequenceStyle;
    }

    public FontStyle getCountStyle() {
        return countStyle;
    }

    public void setCountStyle(FontStyle countStyle) {
        this.countStyle = countStyle;
    }

    public LineStyle getContentGridStyle() {
        return contentGridStyle;
    }

    public void setContentGridStyle(LineStyle contentGridStyle) {
        this.contentGridStyle = contentGridStyle;
    }

    public LineStyle getColumnTitleGridStyle() {
        return columnTitleGridStyle;
    }

    public void setColumnTitleGridStyle(LineStyle columnTitleGridStyle) {
        this.columnTitleGridStyle = columnTitleGridStyle;
    }

    public LineStyle getSequenceGridStyle() {
        return sequenceGridStyle;
    }

    public void setSequenceGridStyle(LineStyle sequenceGridStyle) {
        this.sequenceGridStyle = sequenceGridStyle;
    }

    public ColorBackground getColumnTitleBackground() {
        return columnTitleBackground;
    }

    public void setColumnTitleBackground(ColorBackground columnTitleBackground) {
        this.columnTitleBackground = columnTitleBackground;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    public int getColumnTitleHorizontalPadding() {
        return columnTitleHorizontalPadding;
    }

    public void setColumnTitleHorizontalPadding(int columnTitleHorizontalPadding) {
        this.columnTitleHorizontalPadding = columnTitleHorizontalPadding;
    }

    public int getColumnTitleVerticalPadding() {
        return columnTitleVerticalPadding;
    }

    public void setColumnTitleVerticalPadding(int columnTitleVerticalPadding) {
        this.columnTitleVerticalPadding = columnTitleVerticalPadding;
    }

    public int getMinRowHeight() {
        return minRowHeight;
    }

    public void setMinRowHeight(int minRowHeight) {
        this.minRowHeight = minRowHeight;
    }

    /**
     * The width the table fills at least: wider columns share out the rest.
     */
    public int getMinTableWidth() {
        return minTableWidth;
    }

    public void setMinTableWidth(int minTableWidth) {
        this.minTableWidth = minTableWidth;
    }

    public void setTableWidth(int tableWidth) {
        setMinTableWidth(tableWidth);
    }

    public void setCellBackgroundFormat(CellBackgroundFormat<? super CellInfo> format) {
        this.cellBackgroundFormat = format;
    }

    public void setContentCellBackground(CellBackgroundFormat<? super CellInfo> format) {
        setCellBackgroundFormat(format);
    }

    /**
     * Column letters over the column titles (setShowColumnHeader) and row numbers beside the rows
     * (setShowRowHeader, with its text size).
     */
    public void setShowColumnHeader(boolean show) {
        setShowXSequence(show);
    }

    public void setShowRowHeader(boolean show) {
        setShowYSequence(show);
    }

    public void setColumnHeaderTextSize(int px) {
        columnTitleStyle.setTextSizePx(px);
    }

    public void setRowHeaderTextSize(int px) {
        ySequenceStyle.setTextSizePx(px);
    }

    public void setColumnHeaderBackground(ColorBackground background) {
        setColumnTitleBackground(background);
    }

    /**
     * Whether a tap on a column title reaches the table's column listener (which sorts).
     */
    public boolean isColumnSortEnabled() {
        return columnSortEnabled;
    }

    public void setColumnSortEnabled(boolean enabled) {
        this.columnSortEnabled = enabled;
    }

    /**
     * The least width of every column.
     */
    public int getMinColumnWidth() {
        return minColumnWidth;
    }

    public void setColumnWidth(int width) {
        this.minColumnWidth = width;
    }

    /**
     * The least height of each count row (the bar under the content).
     */
    public int getCountRowHeight() {
        return countRowHeight;
    }

    public void setPageBarSize(int height) {
        this.countRowHeight = height;
    }

    /**
     * Count rows under the content: the total row (and the period row where a column's count format has one).
     */
    public boolean isShowCount() {
        return showCount;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    public void setShowCountRow(boolean showCount) {
        setShowCount(showCount);
    }

    /**
     * The branch rows (the table data's extra data) among the count rows, while the data has them opened.
     */
    public boolean isShowBranch() {
        return showBranch;
    }

    public void setShowBranch(boolean showBranch) {
        this.showBranch = showBranch;
    }

    public void setShowBranchRows(boolean showBranch) {
        setShowBranch(showBranch);
    }

    /**
     * Whether the branch rows may be opened and closed (by the title column's listener).
     */
    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    /**
     * Column titles stay at the top while the content scrolls; else they scroll away with it.
     */
    public boolean isHeaderFixed() {
        return headerFixed;
    }

    public void setHeaderFixed(boolean headerFixed) {
        this.headerFixed = headerFixed;
    }

    /**
     * The first column stays at the left and is the title column of the count rows.
     */
    public boolean isFirstColumnFrozen() {
        return firstColumnFrozen;
    }

    public void setFirstColumnFrozen(boolean frozen) {
        this.firstColumnFrozen = frozen;
    }

    public RowComparator<RowItem> getRowComparator() {
        return rowComparator;
    }

    /**
     * Orders the rows by the comparator's key at each layout (rows with the same key keep their order).
     */
    public void setRowComparator(RowComparator<RowItem> rowComparator) {
        this.rowComparator = rowComparator;
    }

    public OnLoadListener getOnLoadListener() {
        return onLoadListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setRowColorProvider(CellBackgroundFormat<? super CellInfo> format) {
        setCellBackgroundFormat(format);
    }

    public void setCellFormat(CellBackgroundFormat<? super CellInfo> format) {
        setCellBackgroundFormat(format);
    }

    /**
     * The text colour the cell format gives a cell, 0 for the content style's own.
     */
    public int getTextColor(CellInfo cell) {
        return cellBackgroundFormat == null ? 0 : cellBackgroundFormat.getTextColor(cell);
    }

    public int getBackgroundColor(CellInfo cell) {
        return cellBackgroundFormat == null ? 0 : cellBackgroundFormat.getBackgroundColor(cell);
    }

    /**
     * Styles from the table data that stand above the content and column-title styles (null: none).
     */
    public void setStyleOverrides(TableBodyStyle columnTitle, TableBodyStyle content) {
        this.columnTitleOverride = columnTitle;
        this.contentOverride = content;
    }

    public void fillContentPaint(Paint paint) {
        (contentOverride != null ? contentOverride : contentStyle).fillPaint(paint);
    }

    public void fillColumnTitlePaint(Paint paint) {
        (columnTitleOverride != null ? columnTitleOverride : columnTitleStyle).fillPaint(paint);
    }
}
