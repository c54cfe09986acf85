/*
 * Holds the state of one totals cell, as a plain bean, for the view that draws it. Strings, flags,
 * the icon int and the thousands data travel with Java serialization. The styled content, the
 * spannable builder and the tip listener are transient, so they read null after the bean is
 * serialized and restored. Content can be set as a String or as styled text, and only the styled
 * setter fills both the styled and the plain copy.
 */
package com.dorbelia.mobile.bean.order2;

import android.text.SpannableStringBuilder;
import android.view.View;
import com.zalvania.base.entity.ThousandsEntity;
import java.io.Serializable;

/**
 * One cell of a totals strip (label and value) under a list, a bill or a report, with how the value is drawn: font, thousands spans, unit, icon, tip and visibility.
 */
public class TotalInfoBean implements Serializable {
    private String type;
    private String label;
    private String content;
    private String unit;
    private String fontFormat;
    /**
     * Zero until set, as for any int field.
     */
    private int icon;
    private boolean amountSymbol;
    private boolean needThousands;
    private boolean closeEyeVisible;
    private boolean editEnable;
    private boolean showTip;
    private boolean showTipLeft;
    private boolean visible = true; // a cell shows until it is hidden (eye toggle)
    private ThousandsEntity thousandData;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getContent() {
        return content;
    }

    /**
     * Only the plain text changes here; charSequenceContent keeps whatever styled value was set
     * before.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFontFormat() {
        return fontFormat;
    }

    public void setFontFormat(String fontFormat) {
        this.fontFormat = fontFormat;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isAmountSymbol() {
        return amountSymbol;
    }

    public void setAmountSymbol(boolean amountSymbol) {
        this.amountSymbol = amountSymbol;
    }

    public boolean isNeedThousands() {
        return needThousands;
    }

    public void setNeedThousands(boolean needThousands) {
        this.needThousands = needThousands;
    }

    public boolean isCloseEyeVisible() {
        return closeEyeVisible;
    }

    public void setCloseEyeVisible(boolean closeEyeVisible) {
        this.closeEyeVisible = closeEyeVisible;
    }

    public boolean isEditEnable() {
        return editEnable;
    }

    public void setEditEnable(boolean editEnable) {
        this.editEnable = editEnable;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    public boolean isShowTipLeft() {
        return showTipLeft;
    }

    public void setShowTipLeft(boolean showTipLeft) {
        this.showTipLeft = showTipLeft;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public ThousandsEntity getThousandData() {
        return thousandData;
    }

    public void setThousandData(ThousandsEntity thousandData) {
        this.thousandData = thousandData;
    }

    /**
     * Held as a String and not transient, so, unlike the three fields below, it survives
     * serialization.
     */
    private String expression;
    /**
     * Transient: after the bean is restored this reads null, while content still holds the plain
     * text.
     */
    private transient CharSequence charSequenceContent;
    private transient SpannableStringBuilder spannableStringBuilder;
    /**
     * A view listener does not travel with the bean; after the bean is restored it must be set
     * again.
     */
    private transient View.OnClickListener onTipClickListener;

    /**
     * Styled content (spans) is kept as it is for display; getContent gives its plain text.
     */
    public void setContent(CharSequence content) {
        // A String argument never lands here, because Java picks setContent(String) as the more
        // specific overload; a SpannableStringBuilder, for example, does land here.
        this.charSequenceContent = content;
        // toString keeps the characters and drops the spans, so both fields show the same text;
        // null clears both.
        this.content = content == null ? null : content.toString();
    }

    public CharSequence getCharSequenceContent() {
        return charSequenceContent;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(CharSequence expression) {
        // Spans are dropped the same way, and null stays null.
        this.expression = expression == null ? null : expression.toString();
    }

    public SpannableStringBuilder getSpannableStringBuilder() {
        return spannableStringBuilder;
    }

    public void setSpannableStringBuilder(SpannableStringBuilder spannableStringBuilder) {
        this.spannableStringBuilder = spannableStringBuilder;
    }

    public View.OnClickListener getOnTipClickListener() {
        return onTipClickListener;
    }

    public void setOnTipClickListener(View.OnClickListener onTipClickListener) {
        this.onTipClickListener = onTipClickListener;
    }
}
