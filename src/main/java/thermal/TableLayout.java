/*
 * Lays out a list of texts as a two-slot receipt table and sends it to an EscPrinter. Texts 0, 2
 * and 3 are stacked in the left slot, and text 1 sits beside them, right-aligned. print resets the
 * static overflow flags, then computes widths, builds rows, prints them and returns the row count.
 * The flags and alignedColumn are static, so every caller shares them.
 */
package thermal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列布局 只支持1个,2个或3个,4个内容列
 */

public class TableLayout {

    /**
     * Set to true only inside columnSpan and buildRows, and cleared only by print.
     */
    public static boolean columnOverflow = false;//列溢出
    public static boolean rowOverflow = false;//行溢出
    /**
     * A value of 0 or 1 gives that column the wider share in columnWidths; any other value splits
     * the width evenly.
     */
    public static int alignedColumn = -1;//对齐的列，-1为居中，0为左...

    /**
     * Given the wrapped row counts of texts 0, 1 and 2, returns how many rows are needed when text
     * 1 sits beside texts 0 and 2 stacked. Worked cases: {2,5,1} gives 5 because 5 >= 3; {2,3,2}
     * gives 4 because 3 < 4 but 3 > 2; {3,2,1} gives 3 and sets columnOverflow.
     */
    private static int columnSpan(int[] columnLengths) {
        int row = 0;
        if (columnLengths[1] >= columnLengths[0] + columnLengths[2]) {
            row = columnLengths[1];

        } else if (columnLengths[1] > columnLengths[0]) {
            row = columnLengths[0] + columnLengths[2];

        } else {// 第二列后边的实在无法与第一列同行，则直接按照第一列的列数量占用行
            row = columnLengths[0];
            columnOverflow = true;//第2列发生了横向溢出
        }
        return row;
    }

    /**
     * 计算列的长度关系
     *
     * @param maxWidth     最大长度
     */
    public static List<Integer> columnWidths(List<String> textContents, int maxWidth) {

        // A zero width defaults to 576 dots, the same width that Thermal80Printer sets.
        if (maxWidth == 0) {//设置默认长度
            maxWidth = 72 * 8;
        }

        List<Integer> lengthByteList = new ArrayList<>();
        textContents.size();
        // Exactly two widths are produced, whatever the number of texts.
        int columnCount = 2;// 固定按两列计算宽度

        //赋值
        if (TableLayout.alignedColumn >= 0 && TableLayout.alignedColumn < columnCount) {//靠左或靠右，需要平均
            // Example with maxWidth 576 and alignedColumn 0: left is 192, so column 0 gets 576 -
            // 192 = 384 and column 1 gets 192.
            int left = maxWidth / (columnCount + 1);//左列参考长度

            for (int i = 0; i < columnCount; i++) {//赋初值
                int pLen = (left);
                lengthByteList.add(pLen);
            }

            lengthByteList.set(alignedColumn, maxWidth - (left * (columnCount - 1)));
        } else {//居中，两边应平均

            // Example: 576 splits into 288 and 288. An odd width such as 577 gives 288, and the
            // last column gets the remaining 289.
            int length = maxWidth / columnCount;

            for (int i = 0; i < columnCount; i++) {//赋初值
                int pLen = (length);
                lengthByteList.add(pLen);
            }

            //有尾数就调整后边列的长度
            if (maxWidth % columnCount != 0) {
                lengthByteList.set(columnCount - 1, maxWidth - (length * (columnCount - 1)));
            }
        }

        int pLen = 0;
        for (Integer len : lengthByteList) {
            pLen += len;
        }
        if (!(pLen == maxWidth)) {
            throw new IllegalArgumentException("所有列的长度的合必须等于最大长度");
        }

        return lengthByteList;
    }

    /**
     * Every text is wrapped at the first width only; text 1 is right-aligned and all others are
     * left-aligned. With fewer than two texts, an empty list is returned.
     */
    public static List<List<PrintCell>> buildRows(boolean dotUnits, List<String> textContents, List<Integer> widthList) {

        List<List<PrintCell>> cellList = new ArrayList<>();

        // 首列不换行

        int firstWidth = widthList.get(0);

        int columns = textContents.size();
        int[] rowsPerColumn = new int[columns];

        Gravity alignment = Gravity.LEFT;


        for (int i = 0; i < textContents.size(); i++) {
            if (i == 1) {
                alignment = Gravity.RIGHT;
            } else {
                alignment = Gravity.LEFT;
            }

            // Removes the literal marker "!@^159$", turns ¥ into the full-width ￥, and trims,
            // before measuring.
            String text = textContents.get(i).replace("!@^159$", "").replaceAll("¥", "￥").trim();
            List<PrintCell> list = TextLayout.wrapText(dotUnits, firstWidth, text, alignment);
            rowsPerColumn[i] = list.size();
            cellList.add(list);
        }
        int rows = 0;

        List<List<PrintCell>> cells = new ArrayList<>();

        if (columns > 1) {

            if (columns == 2) { // 两个元素时，直接两行显示
                rows = rowsPerColumn[1] > rowsPerColumn[0] ? rowsPerColumn[1] : rowsPerColumn[0];
            } else if (columns == 3) {
                rows = columnSpan(rowsPerColumn);
            } else if (columns == 4) {
                // For four texts, text 1 is compared with the stacked height of texts 0, 2 and 3.
                // If neither test passes, the count falls back to columnSpan and rowOverflow is
                // set.
                if (rowsPerColumn[1] >= rowsPerColumn[0] + rowsPerColumn[2] + rowsPerColumn[3]) {
                    rows = rowsPerColumn[1];
                } else if (rowsPerColumn[1] > rowsPerColumn[0] + rowsPerColumn[2]) {
                    rows = rowsPerColumn[0] + rowsPerColumn[2] + rowsPerColumn[3];
                } else {// 第二列后边的实在无法与第一列同行，则直接按照第一列的列数量占用行
                    rows = columnSpan(rowsPerColumn);
                    rowOverflow = true;//发生了竖向溢出
                }
            }

            // Row i takes its left cell from text 0 first, then text 2, then text 3, by offsetting
            // the index past the rows already used. Example with counts {1,2,1}: row 0 holds text
            // 0's cell and row 1 holds text 2's cell, while text 1 fills the right side of both
            // rows.
            for (int i = 0; i < rows; i++) {
                cells.add(new ArrayList<>());

                if (i < rowsPerColumn[0]) {
                    cells.get(i).add(cellList.get(0).get(i));
                } else if (columns > 2 && i < (rowsPerColumn[0] + rowsPerColumn[2])) {// 第3列内容
                    cells.get(i).add(cellList.get(2).get(i - rowsPerColumn[0]));
                } else if (columns > 3 && i < (rowsPerColumn[0] + rowsPerColumn[2] + rowsPerColumn[3])) {//第4列内容
                    cells.get(i).add(cellList.get(3).get(i - rowsPerColumn[0] - rowsPerColumn[2]));
                }

                // Filling an empty left slot with a PrintCell built from firstWidth keeps text 1's
                // cell in the second position.
                if (cells.get(i).size() == 0) {
                    // 对齐打印空字符
                    cells.get(i).add(new PrintCell(firstWidth));
                }

                if (i < rowsPerColumn[1]) {//第二列内容
                    cells.get(i).add(cellList.get(1).get(i));
                }

                // After this step every row holds exactly two cells, left then right.
                if (cells.get(i).size() == 1) {
                    // 对齐打印空字符
                    cells.get(i).add(new PrintCell(firstWidth));
                }


            }
        }

        return cells;

    }

    /**
     * Uses the printer's own width and dot units, and returns the number of printed rows.
     */
    public static int print(List<String> printContents, EscPrinter printer) {
        columnOverflow = false;
        rowOverflow = false;

        List<Integer> columnWidthList = columnWidths(printContents, printer.getWidth());

        List<List<PrintCell>> contentRows = buildRows(true, printContents, columnWidthList);

        printer.printRows(contentRows);//显示打印内容

        return contentRows.size();
    }

}
