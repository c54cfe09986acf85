/*
 * Holds an ordered list of text pieces, each tagged as a unit, a number or both, with a rich-text
 * flag. getOriginalText joins the pieces into a single string. The class also carries a tip flag,
 * an expire type and a click listener. build hands a fresh list to a DataFiller and wraps the
 * filled list. The add methods create the list again if it has become null.
 */
package com.zalvania.base.entity;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ThousandsEntity implements Serializable {

    /**
     * The field is public and can be set to null through the list constructor, which is why add
     * and addAll check for null.
     */
    public List<InnerTData> sourceData;
    private boolean isHaveTip;
    private CharSequence originalText;
    private String expireType;
    /**
     * transient because View.OnClickListener is not Serializable; after deserialization this field
     * is null and has to be set again.
     */
    private transient View.OnClickListener listener;

    public ThousandsEntity() {
        sourceData = new ArrayList<>();
    }

    /**
     * The entity keeps the same list the filler filled, not a copy of it.
     */
    public static ThousandsEntity build(DataFiller filler) {
        List<InnerTData> innerTData = new ArrayList<>();
        filler.fill(innerTData);
        return new ThousandsEntity(innerTData);
    }

    public void add(InnerTData innerTData) {
        if (sourceData == null) {
            sourceData = new ArrayList<>();
        }
        sourceData.add(innerTData);
    }

    public void addAll(List<InnerTData> innerTData) {
        if (sourceData == null) {
            sourceData = new ArrayList<>();
        }
        sourceData.addAll(innerTData);
    }

    public void clear() {
        // An empty or null list is left alone.
        if (sourceData != null && !sourceData.isEmpty()) {
            sourceData.clear();
        }
    }

    public String getExpireType() {
        return expireType;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public CharSequence getOriginalText() {
        // The text is rebuilt from the pieces on each call and overwrites anything stored through
        // setOriginalText; the stored value is returned only when there are no pieces. For
        // example, "1,", "234" and " USD" give "1,234 USD", and a null str adds "null".
        if (sourceData != null && !sourceData.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (InnerTData t : sourceData) {
                sb.append(t.str);
            }
            originalText = sb.toString();
        }
        return originalText;
    }

    public List<InnerTData> getSourceData() {
        return sourceData;
    }

    public boolean isHaveTip() {
        return isHaveTip;
    }

    public void setExpireType(String expireType) {
        this.expireType = expireType;
    }

    public void setHaveTip(boolean haveTip) {
        isHaveTip = haveTip;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setOriginalText(CharSequence originalText) {
        this.originalText = originalText;
    }

    /**
     * Sorts the list in place, so any reference from getSourceData sees the new order.
     */
    public void sortData(Comparator<InnerTData> comparator) {
        if (sourceData != null && !sourceData.isEmpty()) {
            Collections.sort(sourceData, comparator);
        }
    }


    /**
     * Values for InnerTData.Flag; 0 (unit) is the default for pieces built without a flag.
     */
    public static final int T_FLAG_IS_UNIT = 0;
    public static final int T_FLAG_IS_NUMBER = 1;
    public static final int T_FLAG_IS_UNIT_AND_NUMBER = 2;

    public interface DataFiller {

        void fill(List<InnerTData> sourceData);
    }

    public static class InnerTData implements Serializable {
        public String str;
        public int Flag;

        public boolean isRichFlag;

        public InnerTData(String str) {
            this.str = str;
            Flag = T_FLAG_IS_UNIT;
            isRichFlag = false;
        }

        public int getFlag() {
            return Flag;
        }

        public void setFlag(int flag) {
            Flag = flag;
        }

        public InnerTData(String str, int flag) {
            this.str = str;
            Flag = flag;
            isRichFlag = false;
        }

        public InnerTData(String str, int flag, boolean isRichFlag) {
            this.str = str;
            Flag = flag;
            this.isRichFlag = isRichFlag;
        }
    }

    /**
     * Keeps the given list itself, and null is accepted.
     */
    public ThousandsEntity(List<InnerTData> sourceData) {
        this.sourceData = sourceData;
    }

    public void add(String str, int flag, boolean isRichFlag) {
        add(new InnerTData(str, flag, isRichFlag));
    }

    /**
     * Overloads that fill in defaults: not rich, and for a bare string also the unit flag.
     */
    public void add(String str, int flag) {
        add(str, flag, false);
    }

    public void add(String str) {
        add(str, T_FLAG_IS_UNIT, false);
    }
}
