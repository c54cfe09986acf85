package com.dorbelia.mobile.yard.helper;

import android.view.View;
import android.view.ViewGroup;

/**
 * One cell of a yards row (YardItemView) or of a yards list header: a named text cell, or an
 * unnamed value cell with an optional label chip above it. Ids are applied only when positive.
 */
public class YardItemInfo {
    // Named cell
    public String name;
    public int nameId;
    public int nameColor;
    public int nameTextSize;
    public int contentId;
    // Value cell
    public int valueId;
    public int valueColor;
    public int valueTextSize;
    public int valueGravity;
    public int valueWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public int valueHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public View.OnClickListener valueClickListener;
    public int dividerId;
    // Label chip
    public boolean showLabel;
    public String label;
    public int labelId;
    // Layout of the list header cells
    public int visibility = View.VISIBLE;
    public boolean showLine = true;
    public int lineId;
    public int rootId;
    public int titleId;
    public int titleColor;
    public boolean useWeight = true;
    public int width;
    public int height;
    public int gravity;
    public boolean singleLine = true;
    // Flag chip beside the value
    public boolean showFlag;
    public int flagId;
    public String flagText;

    public YardItemInfo(String name) {
        this.name = name;
    }

    public YardItemInfo(String name, int contentId) {
        this.name = name;
        this.contentId = contentId;
    }

    public YardItemInfo(int valueId) {
        this.valueId = valueId;
    }

    public YardItemInfo(int valueId, int dividerId) {
        this.valueId = valueId;
        this.dividerId = dividerId;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public void setFlagId(int flagId) {
        this.flagId = flagId;
    }

    public void setFlagText(String flagText) {
        this.flagText = flagText;
    }
}
