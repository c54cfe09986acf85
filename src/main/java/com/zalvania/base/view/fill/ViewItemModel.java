/*
 * Holds the text, styling, alignment, expiry state and click listener for one cell that
 * CustomFillLayout turns into views. The accessors are plain, except getThousandDataList, which
 * creates an empty list on first call when none is set. CustomFillLayout treats zero sizes, zero
 * colour ids and null strings as "use the default".
 */
package com.zalvania.base.view.fill;

import android.view.View;

import com.zalvania.base.entity.ThousandsEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewItemModel implements Serializable {
    /**
     * 不展示千分位
     */
    public static final int NO_THOUSANDS = -2;
    /**
     * Shown as plain or HTML text depending on htmlFlag. spannableText is used only when this is
     * null or empty.
     */
    private String fillText;
    private CharSequence spannableText;
    private boolean singleLine;
    /**
     * Read only for the second cell of a row, where true gives it the left-cell layout.
     */
    private boolean isLeft;
    /**
     * The value "remindDetail" gives a second cell the same left-cell layout as isLeft.
     */
    private String reportName;
    private View.OnClickListener listener;
    private int textSize;
    /**
     * A colour resource id, where 0 means none was set.
     */
    private int colorId;
    private int paddingTop;
    private int paddingBottom;
    private boolean withRightIcon;
    /**
     * "warning", "expire" and "expired" change badge and width handling. Null, empty or "normal"
     * means no badge.
     */
    private String expireType;
    private boolean isHaveTip;
    private boolean htmlFlag;
    //千分位点
    private int thousandsFlag = NO_THOUSANDS;
    /**
     * Package-private so CustomFillLayout reads it without the getter. A non-empty list switches
     * the cell to ThousandsTextView.
     */
    List<ThousandsEntity.InnerTData> thousandDataList;

    public ViewItemModel() {
    }

    /**
     * Sets only spannableText. A String argument resolves to the String constructor instead and
     * sets fillText.
     */
    public ViewItemModel(CharSequence charSequence) {
        this.spannableText = charSequence;
    }

    public ViewItemModel(String fillText) {
        this.fillText = fillText;
    }

    public ViewItemModel(String fillText, boolean singleLine) {
        this.fillText = fillText;
        this.singleLine = singleLine;
    }

    public int getColorId() {
        return colorId;
    }

    public String getExpireType() {
        return expireType;
    }

    public String getFillText() {
        return fillText;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public String getReportName() {
        return reportName;
    }

    public CharSequence getSpannableText() {
        return spannableText;
    }

    public int getTextSize() {
        return textSize;
    }

    public List<ThousandsEntity.InnerTData> getThousandDataList() {
        // Creates and keeps an empty list on first access, so callers can add entries without a
        // null check.
        if (thousandDataList == null) {
            thousandDataList = new ArrayList<>();
        }
        return thousandDataList;
    }

    public int getThousandsFlag() {
        return thousandsFlag;
    }

    public boolean isHaveTip() {
        return isHaveTip;
    }

    public boolean isHtmlFlag() {
        return htmlFlag;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public boolean isWithRightIcon() {
        return withRightIcon;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setExpireType(String expireType) {
        this.expireType = expireType;
    }

    public void setFillText(String fillText) {
        this.fillText = fillText;
    }

    public void setHaveTip(boolean haveTip) {
        isHaveTip = haveTip;
    }

    public void setHtmlFlag(boolean htmlFlag) {
        this.htmlFlag = htmlFlag;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setThousandDataList(List<ThousandsEntity.InnerTData> thousandDataList) {
        this.thousandDataList = thousandDataList;
    }

    public void setThousandsFlag(int thousandsFlag) {
        this.thousandsFlag = thousandsFlag;
    }

    public void setWithRightIcon(boolean withRightIcon) {
        this.withRightIcon = withRightIcon;
    }
}
