/*
 * Describes one property entry on a label print template: the prop to print, its font size and
 * style as strings, a sequence number and an id.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class LabelPrintTemplatePropVO implements Serializable {

    private String fontSize;
    private String fontStyle;
    private long id;
    private String prop;
    private int sequence;

    /**
     * This is the only constructor, so every instance starts with prop, font size, font style and
     * sequence set. id is not a parameter and stays 0 until setId is called.
     */
    public LabelPrintTemplatePropVO(String prop, String fontSize, String fontStyle, int sequence) {
        this.prop = prop;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.sequence = sequence;
    }

    public String getFontSize() {
        return fontSize;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public long getId() {
        return id;
    }

    public String getProp() {
        return prop;
    }

    /**
     * sequence is a primitive int, so it can't be null; nothing here checks it for range or
     * uniqueness among a template's props.
     */
    public int getSequence() {
        return sequence;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

}
