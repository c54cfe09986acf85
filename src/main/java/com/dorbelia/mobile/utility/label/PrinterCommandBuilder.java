/*
 * Accumulates printer command bytes in one growing list, in call order. Command text is encoded as
 * GB2312, and each command ends with CR LF. Every setter returns this, so calls can be chained,
 * and the caller decides the order of commands. toBytes copies everything accumulated so far into
 * an array, and clear empties the list so the builder can be reused.
 */
package com.dorbelia.mobile.utility.label;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Vector;

/**
 * 用于标签打印机的命令构造
 */
public class PrinterCommandBuilder {
    /**
     * Shared by every method and emptied only by clear. Building a second label without calling
     * clear appends its commands after the first.
     */
    private Vector<Byte> commands = new Vector<>();

    /**
     * If GB2312 is unavailable, the exception is printed and that whole command is dropped from
     * the list.
     */
    private void appendString(String command) {
        try {
            for (byte b : command.getBytes("GB2312")) {
                commands.add(b);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 标签的宽/高 单位：毫米
     */
    public PrinterCommandBuilder setSize(int width, int height) {
        appendString(String.format(Locale.getDefault(), "SIZE %d mm,%d mm\r\n", width, height));
        return this;
    }

    /**
     * 当前的格式定义的起始位置的设定
     *
     * @param deltaX 水平
     * @param deltaY 垂直
     */
    public PrinterCommandBuilder setReference(int deltaX, int deltaY) {
        appendString(String.format(Locale.getDefault(), "REFERENCE %d,%d\r\n", deltaX, deltaY));
        return this;
    }

    /**
     * 打印出指定格式中的东西
     *
     * @param copy 打印份数
     */
    public PrinterCommandBuilder print(int copy) {
        // %s prints the int in decimal, so print(2) emits "PRINT 1,2" followed by CR LF.
        appendString(String.format("PRINT 1,%s\r\n", copy));
        return this;
    }

    public PrinterCommandBuilder addText(int x, int y, String fontName, int xScale, int yScale, String content) {
        // Rotation is always written as 0. Example: addText(10, 20, "TSS24.BF2", 1, 1, "A") emits
        // TEXT 10,20,"TSS24.BF2",0,1,1,"A".
        appendString(String.format("TEXT %s,%s,\"%s\",0,%s,%s,\"%s\"\r\n", x, y, fontName, xScale, yScale, content));
        return this;
    }

    public PrinterCommandBuilder addDefaultText(int x, int y, String content) {
        return addText(x, y, "TSS24.BF2", 1, 1, content);
    }

    public PrinterCommandBuilder addBitmap(int x, int y, int width, int height, byte[] data) {
        // Only the header goes through GB2312. The data bytes are added raw, so binary image data
        // such as the output of BitmapBytesHelper.toBytes passes through unchanged. width and
        // height are written exactly as given.
        appendString("BITMAP " + x + "," + y + "," + width + "," + height + ",0,");
        for (byte b : data) {
            commands.add(b);
        }
        appendString("\r\n");
        return this;
    }

    public PrinterCommandBuilder addCls() {
        appendString("CLS\r\n");
        return this;
    }

    /**
     * 生成最终的数据字节
     */
    public byte[] toBytes() {
        // Unboxes each stored Byte into the array. The list is left intact, so calling toBytes
        // twice returns equal bytes.
        byte[] result = new byte[commands.size()];
        for (int i = 0; i < commands.size(); i++) {
            result[i] = commands.get(i);
        }
        return result;
    }

    /**
     * 清除所有已经添加的字节中的数据
     */
    public PrinterCommandBuilder clear() {
        commands.clear();
        return this;
    }

    /**
     * 打印浓度
     *
     * @param level 浓度，0到15
     */
    public PrinterCommandBuilder setDensity(int level) {
        appendString(String.format(Locale.getDefault(), "DENSITY %d\r\n", level));
        return this;
    }

    /**
     * 标签的蜂鸣器输出
     *
     * @param level    声音大小
     * @param interval 间隔
     */
    public PrinterCommandBuilder setSound(int level, int interval) {
        appendString(String.format(Locale.getDefault(), "SOUND %d,%d\r\n", level, interval));
        return this;
    }

    /**
     * 标签的间距参数，用于进纸定位
     *
     * @param n 标签的间距大小，单位：mm
     */
    public PrinterCommandBuilder setGap(int n) {
        appendString(String.format(Locale.getDefault(), "GAP %d mm,0 mm\r\n", n));
        return this;
    }

    /**
     * 标签出纸方向及方向镜像的设定
     *
     * @param direction 出纸方向
     * @param mirror    镜像设定
     */
    public PrinterCommandBuilder setDirection(int direction, int mirror) {
        appendString(String.format(Locale.getDefault(), "DIRECTION %d,%d\r\n", direction, mirror));
        return this;
    }
}
