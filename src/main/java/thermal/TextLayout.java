/*
 * Wraps texts into PrintCells whose left and right offsets place them within a column, measuring
 * each character by its GB2312 byte count. With dotUnits set, each byte counts as 12 dots and
 * offsets are in dots. Otherwise widths count bytes and offsets are multiplied by 12. layoutRows
 * wraps every column on its own, pads shorter columns up to the tallest, and then transposes the
 * columns into printable rows.
 */
package thermal;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class TextLayout {


    /**
     * 适用于独立的每列内容可直接按指定的长度换行再对各列排版和打印
     */
    public static List<List<PrintCell>> layoutRows(boolean dotUnits, Gravity alignment, List<String> printContents, List<Integer> columnLengthLis) {

        List<List<PrintCell>> content = new ArrayList<>();
        for (int i = 0; i < printContents.size(); i++) {
            String s = printContents.get(i).replace("!@^159$", "").replaceAll("¥", "￥").trim();

            int length = columnLengthLis.get(i);
            List<PrintCell> items = wrapText(dotUnits, length, s, alignment);
            content.add(items);
        }

        // The row count is the tallest column. Example: columns with 2 cells and 1 cell give 2
        // rows.
        int rows = 0;//总行数
        for (List<PrintCell> list : content) {
            if (list.size() > rows) {
                rows = list.size();
            }
        }

        // 打印输出
        List<List<PrintCell>> results = new ArrayList<>();
        for (int m = 0; m < content.size(); m++) {

            List<PrintCell> col = content.get(m);
            int length = columnLengthLis.get(m);
            int size = col.size();
            // In dot units the padding cell has no text and a left offset of the whole column
            // width. Otherwise it holds one space per byte of width.
            if (size < rows) { // 对齐打印空字符
                for (int i = 0; i < rows - size; i++) {
                    PrintCell PrintCell = new PrintCell();
                    if (dotUnits) {
                        PrintCell.setLeftOffset(length);
                    } else {
                        StringBuilder emptyTextBuff = new StringBuilder();
                        for (int j = 0; j < length; j++) {
                            emptyTextBuff.append(" ");
                        }
                        PrintCell.setText(emptyTextBuff.toString());
                    }
                    col.add(PrintCell);

                }
            }
        }

        // Row i holds the i-th cell of each column, in column order. This works because the
        // padding above made every column rows long.
        for (int i = 0; i < rows; i++) {

            List<PrintCell> row = new ArrayList<>();

            for (List<PrintCell> col : content) {
                row.add(col.get(i));
            }
            results.add(row);
        }

        return results;
    }

    private static byte[] charBytes(char c) {
        return gb2312Bytes(String.valueOf(c));
    }

    private static byte[] gb2312Bytes(String text) {
        return text.getBytes(Charset.forName("GB2312"));
    }

    static public List<PrintCell> wrapText(boolean dotUnits, int width, String text, Gravity alignment) {

        // Reserves the width of two bytes. Example: 288 dots minus 24 leaves 264, which fits 22
        // one-byte or 11 two-byte characters.
        int lineWidth = width - scaleWidth(1, dotUnits) * 2;// 留 2个字符的空白

        List<String> wraps = new ArrayList<>();

        int index = 0;//一行起始索引

        int charWidth = 0;//一行已赋值的字节长度

        for (int m = 0; m < text.length(); m++) {

            char c = text.charAt(m);

            charWidth += scaleWidth(charBytes(c).length, dotUnits);

            // When character m would overflow, the line ends before m, and the count restarts with
            // m's own width.
            if (charWidth > lineWidth) {
                //大于一行的长度就另起一行
                wraps.add(text.substring(index, m));
                index = m;

                char b = text.charAt(m);

                charWidth = scaleWidth(charBytes(b).length, dotUnits);

            }
        }
        // Appends whatever follows the last break. Empty text yields no wraps, and therefore no
        // cells.
        int l = 0;
        for (String s : wraps) {
            l += s.length();
        }

        //加上剩余的
        if (l < text.length()) {
            wraps.add(text.substring(l));
        }

        List<PrintCell> cells = new ArrayList<>();

        for (String wrap : wraps) {
            // realWidth is the space left after the text. Example in dots: width 288 with a 2-byte
            // wrap gives 264, so LEFT puts 264 on the right, CENTER gives 132 on each side, and
            // RIGHT puts 263 on the left.
            int realWidth = width - scaleWidth(1, dotUnits) * gb2312Bytes(wrap).length;
            int realLeft = 0;
            int realRight = 0;

            switch (alignment) {
                case LEFT:
                    realLeft = 0;
                    realRight = dotUnits ? realWidth : realWidth * 12;
                    break;
                case CENTER:
                    realLeft = realWidth / 2;
                    realLeft = dotUnits ? realLeft : realLeft * 12;
                    realRight = dotUnits ? realWidth : realWidth * 12;
                    realRight -= realLeft;
                    break;
                case RIGHT:
                    realRight = 0;
                    realLeft = dotUnits ? (realWidth - 1) : (realWidth - 1) * 12;
                    break;
            }

            PrintCell cell = new PrintCell();

            cell.setText(wrap);
            cell.setLeftOffset(realLeft);
            cell.setRightOffset(realRight);

            cells.add(cell);
        }

        return cells;
    }

    /**
     * Converts a byte count to dots at 12 dots per byte when dotUnits is set; otherwise it returns
     * the count unchanged.
     */
    private static int scaleWidth(int width, boolean dotUnits) {
        return dotUnits ? 12 * width : width;
    }

}
