package com.zalvania.base.http.bean.print;

/**
 * One cell of a printed table: its text, its share of the line width in percent (weight), the
 * width in characters given to it, and the number of lines its text takes.
 */
public class PrintTabelItem implements java.io.Serializable {

    public String content;
    public float weight;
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
