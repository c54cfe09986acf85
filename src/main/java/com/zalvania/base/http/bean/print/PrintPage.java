/*
 * Holds the rows of one printed page. toString writes a line break, then each row's own text, then
 * pageNumber.
 */
package com.zalvania.base.http.bean.print;

import java.util.List;

public class PrintPage {

  private List<PrintRow> rows;
  private int pageNumber;

  public List<PrintRow> getRows() {
    return rows;
  }

  public void setRows(List<PrintRow> rows) {
    this.rows = rows;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("\r\n");
    // With null rows only the leading break and the page number are written.
    if (null != rows) {
      for (PrintRow printRow : rows) {
        builder.append(printRow.toString());
      }
    }
    builder.append(pageNumber);
    return builder.toString();
  }

  public PrintPage(List<PrintRow> rows) {
    this.rows = rows;
  }

  public PrintPage() {
  }
}
