/*
 * Sorts cargo records by the Hanyu pinyin of the first character of their description, for either
 * of two cargo types. Null records sort last, while empty descriptions sort first. Equal strings
 * return 0 before any pinyin lookup. Only the first character is looked up, so two different
 * descriptions that start with the same character compare as equal.
 */
package com.dorbelia.mobile.wms.out.databinding;

import android.text.TextUtils;

import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.bean.wms.in.WmsInCargoDetailVO;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

public class CargoPinyinComparator implements Comparator<Object> {
    /**
     * Joins every reading of one character into one string. A null or empty array gives "", which
     * sorts before any non-empty reading.
     */
    private String join(String[] items) {
        StringBuffer sb = new StringBuffer();
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                sb.append(items[i]);
            }
        }
        return sb.toString();
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        if (lhs == null) {
            return 1;
        } else if (rhs == null) {
            return -1;
        } else if (lhs == rhs) {
            return 0;
        }
        String leftDescription = null;
        String rightDescription = null;
        // Both sides are cast to the type of lhs, so they must be the same class. Any other type
        // leaves both descriptions null, and they then compare as 0.
        if (lhs instanceof WMSCargoVO) {
            leftDescription = ((WMSCargoVO) lhs).getDescription();
            rightDescription = ((WMSCargoVO) rhs).getDescription();
        } else if (lhs instanceof WmsInCargoDetailVO) {
            leftDescription = ((WmsInCargoDetailVO) lhs).getDescription();
            rightDescription = ((WmsInCargoDetailVO) rhs).getDescription();
        }
        if (TextUtils.isEmpty(leftDescription)) {
            return TextUtils.isEmpty(rightDescription) ? 0 : -1;
        } else if (TextUtils.isEmpty(rightDescription)) {
            return 1;
        } else if (leftDescription.equals(rightDescription)) {
            return 0;
        }
        char lHeader = leftDescription.charAt(0);
        char rHeader = rightDescription.charAt(0);
        // 取得中文字符的拼音
        String[] lPinyin = PinyinHelper.toHanyuPinyinStringArray(lHeader);
        String[] rPinyin = PinyinHelper.toHanyuPinyinStringArray(rHeader);
        String lstr = join(lPinyin);
        String rstr = join(rPinyin);
        // Compares the joined readings. For example, descriptions "AB" and "AC" both look up 'A',
        // get the same string and return 0.
        int compareResult = lstr.compareTo(rstr);
        return compareResult;
    }
}
