/*
 * One row of a print layout, made of its PrintTabelItem cells, a height, a RowType and an index.
 * toString writes one line per cell. Each line joins the cell's content, cell width and row with
 * this row's height and type, separated by "--", and a dashed line closes the row.
 */
package com.zalvania.base.http.bean.print;

import java.util.List;

public class PrintRow {

  private List<PrintTabelItem> items;
  private int height;
  private RowType rowType;

  private int index;

  public int getIndex() {
    return index;
  }

  public List<PrintTabelItem> getItems() {
    return items;
  }

  public int getHeight() {
    return height;
  }

  public RowType getRowType() {
    return rowType;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    builder.append("\n");

    // items is not null-checked, so toString on a row built with PrintRow(RowType) throws
    // NullPointerException.
    for (PrintTabelItem printTabelItem : items) {

      builder.append(printTabelItem.content);
      builder.append("--");
      builder.append(printTabelItem.getCellWidth());
      builder.append("--");
      builder.append(printTabelItem.getRow());
      builder.append("--");
      builder.append(getHeight());
      builder.append("--");
      builder.append(getRowType());
      builder.append("\n");
    }
    builder.append("-------------------------------------------------------");
    return builder.toString();
  }

  /**
   * index is left at 0 by this constructor.
   */
  public PrintRow(List<PrintTabelItem> items, int height, RowType rowType) {
    this.items = items;
    this.height = height;
    this.rowType = rowType;
  }

  /**
   * Only the type is set: items is null, and height and index are 0.
   */
  public PrintRow(RowType rowType) {
    this.rowType = rowType;
  }

  public PrintRow(List<PrintTabelItem> items, int height, RowType rowType, int index) {
    this.items = items;
    this.height = height;
    this.rowType = rowType;
    this.index = index;
  }
}
