/*
 * Builds a two-part styled Spanned by wrapping each text in a custom ycfont tag that carries its
 * own color and size attributes, then parsing the markup with Html.fromHtml and a FontTagHandler
 * registered for that tag name. FontEntity is a serializable holder for one segment's text, color,
 * size and custom-font flag, filled through its constructors or setters.
 */
package com.zalvania.base.widget.utils;

import android.text.Html;
import android.text.Spanned;

import com.zalvania.base.view.FontTagHandler;

import java.io.Serializable;

/**
 * Html工具类
 */
public class HtmlUtils {

    /**
     * 将两段文字按各自的颜色和字号拼成富文本，解析失败时返回 null
     */
    public static Spanned buildDualFontText(String firstText, String firstColor, String firstFontSize,
                                            String secondText, String secondColor, String secondFontSize) {
        try {
            // The tag name here must match the one given to FontTagHandler below, because
            // Html.fromHtml passes tags it does not recognize to the tag handler.
            String tag = "ycfont";
            String formatText = "<%s color='%s' size='%s'>%s</%s><%s color='%s' size='%s'>%s</%s>";
            // With first "12", "#FF0000", "14" and second "kg", "#999999", "10", the markup
            // becomes <ycfont color='#FF0000' size='14'>12</ycfont><ycfont color='#999999'
            // size='10'>kg</ycfont>, with both texts inserted as they stand.
            formatText = String.format(formatText,
                    tag, firstColor, firstFontSize, firstText, tag,
                    tag, secondColor, secondFontSize, secondText, tag);
            // No image getter is supplied, so ycfont is the only tag given custom handling.
            return Html.fromHtml(formatText, null, new FontTagHandler("ycfont"));
        } catch (Exception e) {
            // Any exception during formatting or parsing is printed and turned into a null return,
            // so callers must null-check the result before setting it on a view.
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Declared as a non-static inner class, so creating an instance requires an enclosing
     * HtmlUtils instance.
     */
    public class FontEntity implements Serializable {
        /**
         * 原始文案
         */
        private String originText;

        /**
         * 文字颜色
         */
        private String fontColor;

        /**
         * 字号
         */
        private String fontSize;

        /**
         * 是否自定义字体类型，默认为false
         */
        private boolean customFontType;

        public String getFontColor() {
            return fontColor;
        }

        public String getFontSize() {
            return fontSize;
        }

        public String getOriginText() {
            return originText;
        }

        public boolean isCustomFontType() {
            return customFontType;
        }

        public void setCustomFontType(boolean customFontType) {
            this.customFontType = customFontType;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }

        public void setOriginText(String originText) {
            this.originText = originText;
        }


        public FontEntity(String originText, String fontColor, String fontSize, boolean customFontType) {
            this.originText = originText;
            this.fontColor = fontColor;
            this.fontSize = fontSize;
            this.customFontType = customFontType;
        }

        /**
         * Fields that a shorter constructor does not take keep their defaults: null for the
         * strings and false for customFontType.
         */
        public FontEntity(String originText, String fontColor, String fontSize) {
            this.originText = originText;
            this.fontColor = fontColor;
            this.fontSize = fontSize;
        }

        public FontEntity(String originText, boolean customFontType) {
            this.originText = originText;
            this.customFontType = customFontType;
        }
        public FontEntity(String originText, String fontColor) {
            this.originText = originText;
            this.fontColor = fontColor;
        }

        public FontEntity(String originText) {
            this.originText = originText;
        }

    }
}
