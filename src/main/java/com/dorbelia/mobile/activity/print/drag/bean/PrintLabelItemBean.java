/*
 * Holds one field of a label print layout: which content key it shows, its font size and style,
 * where it sits, its display order, its alignment and whether it is selected. It is Serializable,
 * so it can be passed as a whole in an Intent or Bundle. The no-argument and single-key
 * constructors chain into the two-argument one, which sets the SMALL and NORMAL font defaults. The
 * four- and five-argument constructors take the font values from the caller instead.
 */
package com.dorbelia.mobile.activity.print.drag.bean;

import android.graphics.Rect;
import android.view.Gravity;

import java.io.Serializable;

/*******************************************************************************
 * Description: 标签打印设置字段实体类
 ******************************************************************************/

public class PrintLabelItemBean implements Serializable {

    private String fontSize;//文字字号

    private String fontStyle;//文字样式

    /**
     * Placement of the field on the label. No constructor sets it, so it stays null until setRect
     * is called.
     */
    private Rect rect;//坐标位置

    private String prop;//内容key

    private int sequence;//显示位置顺序

    /**
     * Starts as Gravity.START. Only the five-argument constructor or setContentGravity change it.
     */
    private int contentGravity = Gravity.START;  //对齐方式

    private boolean isSelect;//是否被选中

    /**
     * Ends up with an empty key, sequence 0 and the SMALL / NORMAL font defaults through the
     * chained constructors.
     */
    public PrintLabelItemBean() {
        this("");
    }

    public int getContentGravity() {
        return contentGravity;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public PrintLabelItemBean(String key) {
        this(key, 0);
    }

    public PrintLabelItemBean(String key, int sequence) {
        this.prop = key;
        this.sequence = sequence;
        fontSize = "SMALL";
        fontStyle = "NORMAL";//默认文字定义
    }

    public PrintLabelItemBean(String key, String fontSize, String fontStyle, int sequence) {
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.prop = key;
        this.sequence = sequence;
    }

    public PrintLabelItemBean(String key, String fontSize, String fontStyle, int sequence, int contentGravity) {
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.prop = key;
        this.sequence = sequence;
        this.contentGravity = contentGravity;
    }


}
