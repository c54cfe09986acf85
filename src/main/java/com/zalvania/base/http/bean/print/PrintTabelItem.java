package com.zalvania.base.http.bean.print;

import java.io.Serializable;

/**
 * One cell of a printed table: its text, its share of the row width in percent (weight), and the
 * width in characters and number of lines it takes once laid out.
 */
public class PrintTabelItem implements Serializable {

    public String content;
    public int weight;
    private int cellWidth;
    private int row = 1;

    public PrintTabelItem() {
    }

    public PrintTabelItem(String content) {
        this.content = content;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }
}
