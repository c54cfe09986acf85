/*
 * Orders OrderDetailSnVO items by the pinyin of the first character of their serial number, using
 * pinyin4j. Null items sort last, and empty serial numbers sort before non-empty ones. Identical
 * strings compare as zero. Only the first character can decide the order, so strings that share
 * it, or whose first characters both lack a reading, tie.
 */
package com.dorbelia.mobile.utility.sort;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

public class OrderDetailSnPinyinComparator implements Comparator<Object> {

    /**
     * Concatenates every reading pinyin4j returns for one character, with no separator. A null or
     * empty array gives "".
     */
    private String joinPinyin(String[] pinyinNames) {
        StringBuffer sbPinyin = new StringBuffer();
        if (pinyinNames != null && pinyinNames.length > 0) {
            for (int cn = 0; cn < pinyinNames.length; cn++) {
                sbPinyin.append(pinyinNames[cn]);
            }
        }
        return sbPinyin.toString();
    }

    @Override
    public int compare(Object o1, Object o2) {
        OrderDetailSnVO lopper1 = (OrderDetailSnVO) o1;
        OrderDetailSnVO lopper2 = (OrderDetailSnVO) o2;

        if (lopper1 == null) {
            return 1;
        } else if (lopper2 == null) {
            return -1;
        } else if (lopper1 == lopper2) {
            return 0;
        }
        String snNumber1 = lopper1.getSnNumber();
        String snNumber2 = lopper2.getSnNumber();
        // An empty serial number is treated as smaller than any non-empty one, and two empty ones
        // tie.
        if (TextUtils.isEmpty(snNumber1)) {
            if (TextUtils.isEmpty(snNumber2)) {
                return 0;
            } else {
                return -1;
            }
        }
        if (TextUtils.isEmpty(snNumber2)) {
            return 1;
        }
        if (snNumber1.equals(snNumber2)) {
            return 0;
        }
        // Only the first characters are converted. ASCII letters and digits have no pinyin reading
        // and give "", so "A1" and "B2" compare equal.
        char first1 = snNumber1.charAt(0);
        char first2 = snNumber2.charAt(0);
        String pinyin1 = joinPinyin(PinyinHelper.toHanyuPinyinStringArray(first1));
        String pinyin2 = joinPinyin(PinyinHelper.toHanyuPinyinStringArray(first2));
        return pinyin1.compareTo(pinyin2);
    }
}
