package com.dorbelia.table.core;

import android.graphics.Paint;

import com.dorbelia.table.data.cell.CellInfo;
import com.dorbelia.table.format.CellBackgroundFormat;
import com.dorbelia.table.style.background.ColorBackground;
import com.dorbelia.table.style.cell.TableBodyStyle;
import com.dorbelia.table.style.paint.FontStyle;
import com.dorbelia.table.style.paint.LineStyle;

/**
 * How a table is drawn: which parts show (title, row numbers, column letters), the text and line styles of
 * each part, paddings, the least row height, the width the table fills and the colours per cell.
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
    private CellBackgroundFormat<CellInfo> cellBackgroundFormat;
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

    public void setCellBackgroundFormat(CellBackgroundFormat<CellInfo> format) {
        this.cellBackgroundFormat = format;
    }

    public void setRowColorProvider(CellBackgroundFormat<CellInfo> format) {
        setCellBackgroundFormat(format);
    }

    public void setCellFormat(CellBackgroundFormat<CellInfo> format) {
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
