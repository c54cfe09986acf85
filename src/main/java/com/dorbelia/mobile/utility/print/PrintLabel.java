/*
 * Describes one area of a label: content, position and size in dots, alignment, and either a code
 * type or a line limit with font. The code-type constructor leaves maxLines at 0 and both fonts
 * null; the line-limit constructors leave codeType null. Position and size can be changed
 * afterwards through setters, while content, code type, line limit and fonts are fixed once built.
 */
package com.dorbelia.mobile.utility.print;

import thermal.Gravity;

/**
 * One printed area of a label: its text (or code content), position and size in dots, alignment,
 * and either the code type (BARCODE, QRCODE) or the line limit and font of a text area.
 */
public class PrintLabel {

    private String printValue;
    private int x;
    private int y;
    private int width;
    private int height;
    private String codeType;
    private int maxLines;
    private String fontSize;
    private String fontStyle;
    /**
     * Left unless setGravity is called; no constructor takes an alignment.
     */
    private Gravity gravity = Gravity.LEFT;

    public PrintLabel(String printValue, int x, int y, int width, int height, String codeType) {
        this.printValue = printValue;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.codeType = codeType;
    }

    /**
     * Text-area form: codeType stays null here.
     */
    public PrintLabel(String printValue, int x, int y, int width, int height, int maxLines) {
        this.printValue = printValue;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.maxLines = maxLines;
    }

    public PrintLabel(String printValue, int x, int y, int width, int height, int maxLines, String fontSize, String fontStyle) {
        // Delegates so value, position, size and line limit are set in one place; only the two
        // font strings are added.
        this(printValue, x, y, width, height, maxLines);
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
    }

    public String getPrintValue() {
        return printValue;
    }

    public int getX() {
        return x;
    }

    /**
     * Only position, size and gravity have setters, so a label can be moved or resized but its
     * content cannot be swapped.
     */
    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCodeType() {
        return codeType;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public String getFontSize() {
        return fontSize;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public Gravity getGravity() {
        return gravity;
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }
}
