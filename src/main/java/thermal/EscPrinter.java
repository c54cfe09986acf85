package thermal;

import com.zalvania.base.widget.utils.LogUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 小票打印机使用ESC_POS 打印命令的基类
 */
public abstract class EscPrinter {

    protected int width;

    private OutputStream out;
    /**
     * 设置为false，即不使用ESC_POS指令
     */
    public static boolean escSupported = true;

    /**
     * 居中的列
     */
    private int centerColumn = -1;

    /**
     * Creates a new Printer to write data to the given stream.
     */
    public EscPrinter(OutputStream out) {
        this.out = out;
    }

    private void newLine() {
        feedLines(1);
    }

    /**
     * Feeds the given number of lines.
     */
    private void feedLines(int lines) {
        for (int i = 0; i < lines; i++) {
            writeText("\n");
        }
    }

    private void writeText(String text) {
        try {
            // Text is encoded as GB2312, matching how TextLayout measures byte widths. Write
            // failures are only printed, so that output is lost.
            out.write(text.getBytes("GB2312"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 相对偏移打印
     *
     * @param pos 偏移量
     */
    private void writeRelativeOffset(int pos) {
        if (out == null) {
            return;
        }
        try {
            byte[] b = new byte[4];
            b[0] = 0x1b;
            b[1] = 0x5c;// ESC \ [NL] 相对偏移打印
            // The offset is split as low and high parts in base 256. For example, 600 is sent as
            // 88 and 2, because 2 * 256 + 88 = 600.
            b[2] = (byte) (pos % 256);
            b[3] = (byte) (pos / 256);
            out.write(b);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getWidth() {
        return width;
    }

    /**
     * 根据printContents中的内容打印，不足或超出的部分按照列长取整
     *
     * @param leftPadding     左留白
     * @param rightPadding    右留白
     * @param width           台面宽度 表格宽度
     * @param alignment       表格对齐方式
     * @param printContents   列内容
     * @param columnLengthLis 若该参数不为空，则表示各列的实际长度，多余的部分会换行，不足的则补0 否则 所有列的长度都是自动计算的
     */
    protected void printColumns(boolean dotUnits, int leftPadding, int rightPadding, int width, Gravity alignment, List<String> printContents, List<Integer> columnLengthLis) {

        // Padding is removed from the usable width. It is added back below as empty edge columns.
        width -= (leftPadding + rightPadding);
        if (columnLengthLis == null) {
            columnLengthLis = new ArrayList<>();

            if (centerColumn >= 0 && centerColumn < printContents.size()) {
                // With a centre column, 576 over 3 items gives 144 each, and the centre column
                // takes 576 - 288 = 288.
                int columnLength = width / (printContents.size() + 1);
                for (String s : printContents) {
                    columnLengthLis.add(columnLength);
                }

                // 调整指定列为C位列
                columnLengthLis.set(centerColumn, width - (columnLength * (columnLengthLis.size() - 1)));

            } else {
                // An empty printContents divides by zero here. Otherwise the last column absorbs
                // any remainder.
                int columnLength = width / printContents.size();
                for (String s : printContents) {
                    columnLengthLis.add(columnLength);
                }

                if (width % printContents.size() != 0) {
                    columnLengthLis.set(columnLengthLis.size() - 1, width - (columnLength * (columnLengthLis.size() - 1)));
                }
            }
        }

        int totalLen = 0;

        if (leftPadding != 0) {
            // Inserts padding columns into the caller's list, so that list must be modifiable and
            // is changed afterwards.
            columnLengthLis.add(0, leftPadding);
            printContents.add(0, "");
        }

        if (rightPadding != 0) {
            columnLengthLis.add(rightPadding);
            printContents.add("");
        }

        if (printContents.size() != columnLengthLis.size()) {
            throw new IllegalArgumentException("printContents的长度必须等于columnLengthList的长度");
        }

        for (Integer len : columnLengthLis) {
            totalLen += len;
        }

        // The widths plus padding must add back up to the original width passed in.
        if (!(totalLen == width + leftPadding + rightPadding)) {
            throw new IllegalArgumentException("所有列的长度的合必须等于最大长度");
        }

        List<List<PrintCell>> cells = TextLayout.layoutRows(dotUnits, alignment, printContents, columnLengthLis);
        printRows(cells);
    }

    /**
     * In ESC mode each cell is sent as left offset, text, right offset, and a newline ends the
     * row. Otherwise the offsets become spaces in the buffer, and that row text is logged and
     * written.
     */
    public void printRows(List<List<PrintCell>> rows) {
        for (List<PrintCell> row : rows) {
            StringBuffer buffer = new StringBuffer("");
            for (PrintCell pc : row) {
                if (!escSupported) {
                    // 对不支持ESC_POS指令的小票打印机进行兼容处理
                    int space1 = (pc.leftOffset() / 60) + 1;
                    int space2 = (pc.rightOffset() / 60) + 1;
                    if (pc.leftOffset() > 0) {
                        //有左边距离
                        for (int i = 0; i < space1; i++) {
                            buffer.append(" ");
                        }
                    }
                    buffer.append(pc.text());
                    if (pc.rightOffset() > 0) {
                        // 有右边距离
                        for (int i = 0; i < space2; i++) {
                            buffer.append(" ");
                        }
                    }
                } else {
                    writeRelativeOffset(pc.leftOffset());
                    writeText(pc.text());
                    writeRelativeOffset(pc.rightOffset());
                }
            }

            // In ESC mode the buffer stays empty, so an empty line is logged per row.
            LogUtils.logTaggedEvent("ch_print_content", buffer.toString());

            if (!EscPrinter.escSupported) {
                writeText(buffer.toString());
            }
            newLine();
        }
    }

    public abstract void printText(List<String> printContents);

}
