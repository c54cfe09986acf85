/*
 * Sends ESC/POS commands, text and images to a receipt printer over one output stream, and
 * subclasses supply printReceipt and close. Bitmaps, table rows and position commands go to the
 * stream as raw bytes, while text and control codes go through an OutputStreamWriter over the same
 * stream in the constructor's charset. Column layout measures text by its byte length in that
 * charset, cuts each column into slices that fit the column's byte width, and puts an absolute
 * position command before each slice. A whole block of rows is then sent in one write. Without a
 * stream, methods return early or log the content instead.
 */
package com.dorbelia.mobile.utility.print;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.zalvania.base.widget.utils.LogUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.List;
import java.util.Vector;

public abstract class ThermalPrinter {
    /**
     * Charset given to this instance's constructor; all width measuring and encoding below use it.
     */
    private String charset;

    /**
     * 两列打印时每列可打印的字节数 (主要用于字符换行)
     */
    public int columnCharWidth = 23;
    /**
     * 两列打印时右列的位置
     */
    public int bitmapWidth = 300;
    /**
     * 表格第二列的位置
     */
    public int bitmapHeight = 210;

    /**
     * 每一列的字节数(主要用于表格字符换行)
     */
    public int firstColumnWidth = 16;
    public int secondColumnWidth = 16;
    public int thirdColumnWidth = 16;
    public int fourthColumnWidth = 16;

    /**
     * 表格第三列的位置
     */
    public int labelWidth = 350;
    /**
     * 表格第四列的位置
     */
    public int labelHeight = 470;

    public int pageHeight = 770;

    public int printOffset = 0;

    private Socket socket = null;
    private OutputStream outputStream = null;

    /**
     * The writer buffers characters until it is flushed, so each method that writes through it
     * flushes before returning and its output stays ahead of later raw stream writes.
     * resetPosition is the exception and relies on the next flush.
     */
    private OutputStreamWriter outputWriter = null;

    public ThermalPrinter(OutputStream outputStream, String charset) throws IOException {
        this.charset = charset;
        // With a null stream, no writer is created and no init command is sent; afterwards,
        // methods that need output return early or log.
        if (outputStream != null) {
            this.outputWriter = new OutputStreamWriter(outputStream, charset);
            this.outputStream = outputStream;
            // Sends ESC @ so the printer starts from its default modes before anything else
            // arrives.
            initPrinter();
        }
    }


    /**
     * 将bitmap缩放成200*200
     */
    public static Bitmap resizeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        //改变图片的大小
        int newWidth = 200;
        int newHight = 200;
        Bitmap resizeBitmap = bitmap.createBitmap(newWidth, newHight, Bitmap.Config.ARGB_8888);
        //为现存画布设置颜色
        Canvas canvas = new Canvas(resizeBitmap);
        // Filling the canvas white first makes transparent source pixels read as light, so
        // getPixelBit leaves them unprinted.
        canvas.drawColor(Color.WHITE);
        // The full source rectangle is stretched to 200x200, so a non-square image is distorted
        // rather than padded.
        canvas.drawBitmap(bitmap, new Rect(0, 0, width, height),
                new Rect(0, 0, newWidth, newHight), null);

        return resizeBitmap;
    }


    /**
     * 获得像素点对应的打印位：深色为1，其余为0
     */
    public static byte getPixelBit(int i, int j, Bitmap bitmap) {
        byte n;
        // Coordinates past the right or bottom edge give 0. This pads the last 24-dot band with
        // blank dots when the image height is not a multiple of 24.
        if (bitmap.getWidth() <= i || bitmap.getHeight() <= j) {
            n = (byte) 0;
        } else {
            int pixel1 = bitmap.getPixel(i, j);

            int grey = toGray((pixel1 & 0x00FF0000) >> 16, (pixel1 & 0x0000FF00) >> 8, pixel1 & 0x000000FF);
            // Dark means grey below 128. Pure red (255, 0, 0) gives 0.299 * 255 = 76 and prints,
            // while pure yellow gives 225 and stays blank.
            if (grey < 128) {
                n = 1;
            } else {
                n = 0;
            }
        }
        return n;
    }

    private static int toGray(int r, int g, int b) {
        // The weights sum to 1, so channels in 0..255 give a truncated grey in 0..255.
        return (int) (0.299 * r + 0.587 * g + 0.114 * b);
    }


    /**
     * Vector<Byte>转换为byte[]
     */
    protected byte[] toByteArray(Vector<Byte> datas) {
        int dataSize = datas.size();
        byte[] printBytes = new byte[dataSize];

        for (int i = 0; i < dataSize; i++) {
            printBytes[i] = datas.get(i);
        }

        return printBytes;
    }

    protected void appendBytes(Vector<Byte> stream, byte[] append) {
        for (byte b : append) {
            stream.add(b);
        }
    }

    public void printBitmap(Bitmap bmp) throws IOException {
        if (outputStream == null) {
            return;
        }

        int resHandle = 0;
        // 3 bytes of line spacing plus, per 24-dot band, 5 + 3 * width + 1 bytes. A 200x200 image
        // needs 9 bands of 5 + 600 + 1 bytes plus 3, which is 5457.
        byte[] result = new byte[3 + (bmp.getHeight() + 23) / 24 * (6 + bmp.getWidth() * 3)];

        // ESC 3 0 sets the line spacing to 0 dots before the image bands.
        result[resHandle++] = 27;
        result[resHandle++] = 51;
        result[resHandle++] = 0;

        // Float division rounds the band count up: height 200 gives 8.33, so 9 bands are sent,
        // which matches the buffer size above.
        for (int r = 0; r < bmp.getHeight() / 24f; r++) {
            // ESC * 33 starts a 24-dot double-density image row. The next two bytes give the width
            // in dots, low byte first, so width 300 gives 44 and 1.
            result[resHandle++] = 27;
            result[resHandle++] = 42;
            result[resHandle++] = 33;
            result[resHandle++] = (byte) (bmp.getWidth() % 256);
            result[resHandle++] = (byte) (bmp.getWidth() / 256);

            for (int x = 0; x < bmp.getWidth(); x++) {
                for (int k = 0; k < 3; k++) {
                    for (int b = 0; b < 8; b++) {
                        byte b1 = getPixelBit(x, r * 24 + k * 8 + b, bmp);
                        // Each column takes 3 bytes covering 24 vertical dots. Doubling the byte
                        // and adding the new bit shifts earlier pixels up, so the top dot of each
                        // group of 8 ends in the most significant bit.
                        result[resHandle] += result[resHandle] + b1;
                    }
                    resHandle++;
                }
            }
            result[resHandle++] = 10;
        }

        outputStream.write(result);
        outputStream.flush();

    }

    /**
     * 切纸
     *
     * @throws IOException
     */
    public void cutPaper() throws IOException {
        // Sends GS V 65 with 0x64 (100) as the feed amount before the cut; nothing is sent without
        // a stream.
        if (outputWriter == null) {
            return;
        }
        // 切纸
        outputWriter.write(29);
        outputWriter.write(86);
        outputWriter.write(65);
        outputWriter.write(0x64);
        outputWriter.flush();

    }

    /**
     * 获取字符串的字节数
     *
     * @throws IOException
     */
    public int getByteLength(String str) throws IOException {
        // Measures through toBytes, so a half-width yen sign is counted as the full-width one.
        byte[] bytes = toBytes(str);
        if (bytes != null) {
            return bytes.length;
        } else {
            return 0;
        }

    }

    /**
     * 计算字符串所占行数
     *
     * @throws IOException
     */
    public int countLines(String str, int limit) throws IOException {
        // Null counts as one line, and so does any string whose byte length fits the limit.
        if (str == null)
            return 1;
        if (getByteLength(str) <= limit) {
            return 1;
        }

        String temp = str;
        int lineNum = 1;
        boolean flag = false;
        try {
            // Each pass grows a prefix of the remaining text until its byte length exceeds the
            // limit, counts a new line and restarts from the character that overflowed. The pass
            // that reaches the end without overflowing stops the loop. Example: limit 4 and 10
            // single-byte characters give 3 lines (4 + 4 + 2).
            while (flag == false) {
                for (int i = 0; i < temp.length(); i++) {
                    if (temp.substring(0, i + 1).getBytes(charset).length > limit) {
                        lineNum++;
                        temp = temp.substring(i, temp.length());
                        break;
                    }
                    if (i == temp.length() - 1) {
                        flag = true;
                    }
                }
            }
        } catch (Exception e) {
            lineNum = getByteLength(str);
            e.printStackTrace();
        }
        return lineNum;
    }

    public byte[] toBytes(String str) throws IOException {
        String newStr;
        // The half-width yen U+00A5 is replaced by the full-width U+FFE5 before encoding, for all
        // text that is measured or sent through this method.
        if (str != null && str.contains("\u00A5")) {
            newStr = str.replace("\u00A5", "\uFFE5");
        } else {
            newStr = str;
        }
        byte[] bytes = newStr.getBytes(charset);
        return bytes;
    }

    public OutputStream getOutputStream() {
        return this.outputStream;
    }

    /**
     * 获取每列字符串的结束位置
     */
    public int findBreakIndex(String str, int startIndex, int columnCharWidth) {
        // Returns the exclusive end index of the longest slice from startIndex whose byte length
        // fits columnCharWidth, or the string length when the rest fits. Example: abcdef from 0
        // with width 4 returns 4, which gives the slice abcd.
        try {
            for (int i = startIndex + 1; i <= str.length(); i++) {
                String cmpStr = str.substring(startIndex, i);
                if (cmpStr.getBytes(charset).length > columnCharWidth) {
                    return i - 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str.length();
    }

    public void initPrinter() throws IOException {
        outputStream.write(0x1B);
        outputStream.write('@');
        outputStream.flush();
    }

    public void writeBytes(byte[] bytes) throws IOException {
        if (outputStream != null) {
            outputStream.write(bytes);
        }else{
            // Without a stream, the bytes are decoded back with the charset and logged instead of
            // printed.
            LogUtils.logTaggedEvent("ch_print_content",new String(bytes,charset));
        }
    }

    /**
     * 表格内4个字段打印(支持多行字符串换行)
     */
    public void printTable(String firstColumnStr, String secondColumnStr,
                           String thirdColumnStr, String fourthColumnStr,
                           int bytesOfChinese) throws IOException {
        // All rows for the four columns are collected here and written in one writeBytes call at
        // the end. An exception while building them is only printed, and whatever was collected up
        // to that point is still written.
        Vector<Byte> printData = new Vector<Byte>();
        try {
            // 计算每一列占几行 - 总行数
            int firstColumnLines = countLines(firstColumnStr, firstColumnWidth);
            int secondColumnLines = countLines(secondColumnStr, secondColumnWidth);
            int thirdColumnLines = countLines(thirdColumnStr, thirdColumnWidth);
            int fourthColumnLines = countLines(fourthColumnStr, fourthColumnWidth);

            // The row count is the largest line count among the four columns. Every column still
            // gets its position command on every row after its own text has run out, so that
            // column stays blank.
            int lines = 0;
            // 取所有列中的最大行，作为总打印次数
            if (firstColumnLines > secondColumnLines) {
                lines = firstColumnLines;
            } else {
                lines = secondColumnLines;
            }
            if (lines <= thirdColumnLines) {
                lines = thirdColumnLines;
            }
            if (lines <= fourthColumnLines) {
                lines = fourthColumnLines;
            }

            int firstStartIndex = 0;
            int secondStartIndex = 0;
            int thirdStartIndex = 0;
            int fourthStartIndex = 0;

            for (int line = 0; line < lines; line++) {

                // Rows after the first are separated by a newline placed before the next row's
                // position commands.
                if (line > 0) {
                    byte[] byteArray = toBytes("\n");
                    appendBytes(printData, byteArray);
                }

                // 打印第一列
                byte[] _bytes = getPositionCommand(0);
                // ESC $ places each column at an absolute dot position: 0 for the first column,
                // then bitmapHeight, labelWidth and labelHeight for columns two to four.
                appendBytes(printData, _bytes);
                if (line < firstColumnLines) {
                    // 寻找结束位置
                    int lastIndex = findBreakIndex(firstColumnStr, firstStartIndex, firstColumnWidth);
                    // Each column keeps its own start index, so a long value continues on the next
                    // row from where this slice ended.
                    String printStr = firstColumnStr.substring(firstStartIndex, lastIndex);
                    // 将字符串转换成byte[]
                    byte[] bytes = toBytes(printStr);
                    // 将每一行的打印结果添加到vector
                    appendBytes(printData, bytes);
                    firstStartIndex = lastIndex;
                }

                // 打印第二列
                _bytes = getPositionCommand(bitmapHeight);
                appendBytes(printData, _bytes);
                if (line < secondColumnLines) {
                    // 寻找结束位置
                    int lastIndex = findBreakIndex(secondColumnStr, secondStartIndex, secondColumnWidth);
                    String printStr = secondColumnStr.substring(secondStartIndex, lastIndex);
                    byte[] bytes = toBytes(printStr);
                    appendBytes(printData, bytes);
                    secondStartIndex = lastIndex;
                }

                 // 打印第三列
                _bytes = getPositionCommand(labelWidth);
                appendBytes(printData, _bytes);
                if (line < thirdColumnLines) {
                    // 寻找结束位置
                    int lastIndex = findBreakIndex(thirdColumnStr, thirdStartIndex, thirdColumnWidth);
                    String printStr = thirdColumnStr.substring(thirdStartIndex, lastIndex);
                    byte[] bytes = toBytes(printStr);
                    appendBytes(printData, bytes);
                    thirdStartIndex = lastIndex;
                }

                // 打印第四列
                _bytes = getPositionCommand(labelHeight);
                appendBytes(printData, _bytes);
                if (line < fourthColumnLines) {
                    // 寻找结束位置
                    int lastIndex = findBreakIndex(fourthColumnStr, fourthStartIndex, fourthColumnWidth);
                    String printStr = fourthColumnStr.substring(fourthStartIndex, lastIndex);
                    byte[] bytes = toBytes(printStr);
                    appendBytes(printData, bytes);
                    fourthStartIndex = lastIndex;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        writeBytes(toByteArray(printData));
    }

    public abstract void printReceipt(final List<String> text, final int iPrintLine, final int lableWidth) throws IOException;

    public abstract void close() throws IOException;

    public void printLargeText(String text) throws IOException {
        if (outputWriter == null) {
            LogUtils.logTaggedEvent("ch_print_content",text);
            return;
        }

        // GS ! 0x11 doubles both the width and the height of the text that follows; GS ! 0
        // afterwards restores normal size.
        outputWriter.write(0x1D);
        outputWriter.write(0x21);
        outputWriter.write(0x11);
        outputWriter.write(text);
        // 恢复默认的打印方式
        outputWriter.write(0x1D);
        outputWriter.write(0x21);
        outputWriter.write(0x00);
        outputWriter.flush();
    }

    protected void feedLine() throws IOException {
        if (outputWriter == null) {
            return;
        }
        outputWriter.write("\n");
        outputWriter.flush();
    }

    public void feedLines(int line) throws IOException {
        // A count of 0 or less sends nothing but a flush.
        if (outputWriter == null) {
            return;
        }
        for (int i = 0; i < line; i++) {
            outputWriter.write("\n");
        }
        outputWriter.flush();
    }

    protected void feedLineWithAlign(int align) throws IOException {
        if (outputWriter == null) {
            return;
        }
        outputWriter.write("\n");
        outputWriter.flush();
        // After the newline, the horizontal position is reset to 0 and the alignment is applied
        // again; setAlign's flush also sends the position bytes that resetPosition left buffered.
        resetPosition();
        setAlign(align);
    }

    // 设置对齐方式
    public void setAlign(int align) throws IOException {
        if (outputWriter == null) {
            return;
        }
        // ESC a n; in ESC/POS, n of 0, 1 and 2 means left, centre and right.
        outputWriter.write(0x1b);
        outputWriter.write(0x61);
        outputWriter.write(align);
        outputWriter.flush();
    }

    public void printTitle(String title) throws IOException {
        if (outputWriter == null) {
            LogUtils.logTaggedEvent("ch_print_content",title);
            return;
        }
        // GS ! 0x01 doubles only the height, and the size is reset to normal after the title, as
        // in printLargeText.
        outputWriter.write(0x1D);
        outputWriter.write(0x21);
        outputWriter.write(0x01);
        outputWriter.write(title);
        // 恢复默认的打印方式
        outputWriter.write(0x1D);
        outputWriter.write(0x21);
        outputWriter.write(0x00);

        outputWriter.flush();
    }

    public void printGbk(String content) throws IOException {
        if (outputStream == null) {
            LogUtils.logTaggedEvent("ch_print_content",content);
            return;
        }
        String chinese = content;
        // Always encodes as GBK and writes to the raw stream, whatever charset the constructor was
        // given.
        byte[] bytes = chinese.getBytes("gbk");
        outputStream.write(bytes);
        outputStream.flush();
    }


    /**
     * 表格两列打印(支持多行字符串换行)
     *
     * @throws IOException
     */
    public void printTwoColumns(String leftStr, String rightStr) throws IOException {
        // Same row scheme as printTable, but with two columns at dot positions 0 and bitmapWidth,
        // both wrapped to columnCharWidth bytes.
        Vector<Byte> printData = new Vector<Byte>();
        try {
            // 计算每一列占几行 - 总行数
            int leftColumnLines = getByteLength(leftStr) > 0 ? countLines(leftStr, columnCharWidth) : 0;
            // Unlike printTable, an empty string here takes zero lines, so two empty strings lead
            // to an empty byte array being written.
            int rightColumnLines = getByteLength(rightStr) > 0 ? countLines(rightStr, columnCharWidth) : 0;

            int lines = leftColumnLines > rightColumnLines ? leftColumnLines : rightColumnLines;

            int leftStartIndex = 0;
            int rightStartIndex = 0;

            for (int line = 0; line < lines; line++) {
                if (line > 0) {
                    byte[] byteArray = toBytes("\n");
                    appendBytes(printData, byteArray);
                }
                // 打印左列
                byte[] _bytes = getPositionCommand(0);
                appendBytes(printData, _bytes);
                if (line < leftColumnLines) {
                    // 寻找结束位置
                    int lastIndex = findBreakIndex(leftStr, leftStartIndex, columnCharWidth);
                    String printStr = leftStr.substring(leftStartIndex, lastIndex);
                    // 将字符串转换成byte[]
                    byte[] bytes = toBytes(printStr);
                    // 将每一行的打印结果添加到vector
                    appendBytes(printData, bytes);
                    leftStartIndex = lastIndex;
                }

                // 打印右列
                _bytes = getPositionCommand(bitmapWidth);
                appendBytes(printData, _bytes);
                if (line < rightColumnLines) {
                    // 寻找结束位置
                    int lastIndex = findBreakIndex(rightStr, rightStartIndex, columnCharWidth);
                    String printStr = rightStr.substring(rightStartIndex, lastIndex);
                    byte[] bytes = toBytes(printStr);
                    appendBytes(printData, bytes);
                    rightStartIndex = lastIndex;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        writeBytes(toByteArray(printData));
    }

    protected void resetPosition() {
        if (outputWriter == null) {
            return;
        }
        try {
            // 移动位置到0
            outputWriter.write(0x1B);
            // ESC $ 0 0 moves to absolute position 0; it is left unflushed here.
            outputWriter.write(0x24);
            outputWriter.write(0x00);
            outputWriter.write(0x00);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public byte[] getPositionCommand(int width) throws IOException {
        byte[] result = new byte[4];
        // Without a stream, a single encoded space is returned so that rows built for logging keep
        // a gap between columns.
        if(outputStream==null){
            String tempStr = " ";
            return tempStr.getBytes(charset);
        }

        result[0] = 0x1b;
        result[1] = 0x24;
        // The position is in dots, low byte then high byte: 470 gives 214 and 1.
        result[2] = (byte) (width % 256);
        result[3] = (byte) (width / 256);
        return result;
    }
}
