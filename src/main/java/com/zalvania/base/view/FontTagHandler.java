/*
 * Applies size, color and font spans to text enclosed by one custom tag name while Html parses a
 * string. handleTag records the output length when the tag opens and reads the tag's attributes
 * from the XMLReader through reflection. When the tag closes, applyStyle spans from the recorded
 * start to the current end. The start index and the attribute map are instance state, so nested
 * tags of the same name share one start position.
 */
package com.zalvania.base.view;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.zalvania.base.entity.NumberSpan;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.FontManager;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

//**标签, 使用typeface 字体
public class FontTagHandler implements Html.TagHandler {

    private int startIndex = 0;
    private int endIndex = 0;
    private String tagName;
    /**
     * Filled by readAttributes and cleared only when a matching tag opens.
     */
    final HashMap<String, String> attributes = new HashMap<String, String>();

    public FontTagHandler(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Reads private fields of the reader's current element to reach its attribute array. Each
     * attribute takes five consecutive slots; slot 1 is used as the name and slot 4 as the value.
     * Any reflection failure is caught and leaves the map as it was.
     */
    private void readAttributes(XMLReader xmlReader) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            for (int i = 0; i < len; i++) {
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
        }
    }

    public void applyStyle(String tag, final Editable output, final XMLReader xmlReader) {
        endIndex = output.length();

        String color = attributes.get("color");
        String size = attributes.get("size");
        if (size != null) {
            // Strips a px suffix, so "14px" becomes "14" and gives a 14-pixel AbsoluteSizeSpan; a
            // non-integer such as "14.5px" makes parseInt throw NumberFormatException.
            size = size.split("px")[0];
        }
        String fontFamily = attributes.get("font-family");

        if (!TextUtils.isEmpty(size)) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(Integer.parseInt(size));
            output.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor accepts forms such as "#FF0000" or known color names and throws
            // IllegalArgumentException for anything else.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
            output.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        if (!TextUtils.isEmpty(fontFamily)) {
            NumberSpan numberSpan ;
            // The value "char" selects the fallback font wrapper; every other non-empty
            // font-family selects the other wrapper.
            if("char".equals(fontFamily)){
                numberSpan = FontManager.getInstance(AppContextHolder.getInstance().getContext()).getFallbackFontWrapper();
            }else {
                numberSpan = FontManager.getInstance(AppContextHolder.getInstance().getContext()).getBebasFontWrapper();
            }
            // Returning here skips only the font span, because size and color were already
            // applied.
            if (numberSpan == null) {
                return;
            }
            output.setSpan(numberSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


    }

    public void markStart(String tag, final Editable output, final XMLReader xmlReader) {
        startIndex = output.length();
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase(tagName)) {
            // The map is not cleared on the closing tag, so attributes read then are merged with
            // those read at the opening tag.
            if (opening) attributes.clear();
            readAttributes(xmlReader);
            if (opening) markStart(tag, output, xmlReader);
            else applyStyle(tag, output, xmlReader);
        }
    }
}
